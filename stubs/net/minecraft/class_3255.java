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

    /** A file at the pack's root, such as pack.mcmeta; a path is refused. */
    @Override
    public InputStream method_14410(String fileName) throws IOException {
        if (fileName.contains("/") || fileName.contains("\\")) {
            throw new IllegalArgumentException("Root resources can only be filenames, not paths (no / allowed!)");
        }
        return method_14391(fileName);
    }

    @Override
    public InputStream method_14405(class_3264 type, class_2960 id) throws IOException {
        return method_14391(path(type, id));
    }

    @Override
    public boolean method_14411(class_3264 type, class_2960 id) {
        return method_14393(path(type, id));
    }

    private static String path(class_3264 type, class_2960 id) {
        return type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832();
    }

    protected abstract InputStream method_14391(String name) throws IOException;

    protected abstract boolean method_14393(String name);

    protected void method_14394(String namespace) {
        LOGGER.warn("Resource pack namespace \"{}\" in {} is not all lowercase", namespace, base);
    }
}
