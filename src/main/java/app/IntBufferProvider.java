/*
 * Interface for any object that supplies an IntBuffer.
 */
package app;

import java.nio.IntBuffer;

public interface IntBufferProvider {

    IntBuffer getIntBuffer();
}
