package app;

import java.io.IOException;

/**
 * The index of a cosmetic's asset files: which names it holds, and the bytes under a name.
 */
public interface KeyFunction {
    boolean contains(String name);

    byte[] read(String name) throws IOException;
}
