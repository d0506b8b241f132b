package app;

/**
 * The kind of a cosmetic, read by Gson from cosmeticType.
 */
public enum CosmeticType {
    CAPE,
    HAT,
    BACKPACK,
    EMOTION
}
