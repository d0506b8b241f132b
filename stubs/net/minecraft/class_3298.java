// Stand-in for Minecraft's Resource: one resource of a resource manager, read through its stream.
package net.minecraft;

import java.io.InputStream;

public interface class_3298 {
    InputStream method_14482();
}
