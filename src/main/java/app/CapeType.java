package app;

/**
 * How a cape is drawn, read by Gson from the cape entry's renderType.
 */
public enum CapeType {
    TEXTURE,
    PARALLAX,
    END_PORTAL
}
