package app;

import net.minecraft.class_5617;

/**
 * The client's state holder.
 */
public final class RandomHolder {
    public static final RandomHolder instance = new RandomHolder();

    /**
     * The entity renderers' context of the latest resource reload, handed on by the player renderer.
     */
    public class_5617.class_5618 rendererContext;
}
