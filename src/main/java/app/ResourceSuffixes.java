package app;

public final class ResourceSuffixes {
    private ResourceSuffixes() {
    }

    /**
     * Put after a texture's name for its emissive texture beside it, e.g. block/lamp and
     * block/lamp_e.
     */
    public static String glowSuffix() {
        return "_e";
    }
}
