package app;

import org.lwjgl.opengl.GL11;

public final class GpuInfo {

    // The renderer string is queried once and cached.
    public static synchronized String getRenderer() {
        if (!initialized) {
            // The flag is set before the query, so a null result is also cached and never queried
            // again.
            initialized = true;
            rendererName = GL11.glGetString(GL11.GL_RENDERER);
        }
        return rendererName;
    }

    private static String rendererName; // Null
    private static boolean initialized; // False

    public static int checkCount;

}
