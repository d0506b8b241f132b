// Stand-in for Minecraft's AbstractFileResourcePack: a resource pack backed by a base file, whose subclasses open and test entries by path.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class class_3255 implements class_3262 {
    private static final Logger LOGGER = LogManager.getLogger();
    protected final File base;

    public class_3255(File base) {
        this.base = base;
    }

    protected abstract InputStream method_14391(String name) throws IOException;

    protected abstract boolean method_14393(String name);

    protected void method_14394(String namespace) {
        LOGGER.warn("Resource pack namespace \"{}\" in {} is not all lowercase", namespace, base);
    }
}
