package app;

import java.io.IOException;
import java.util.function.Function;

/**
 * Holds an entry with the index and loader of its assets. The first getEntry loads the assets and
 * builds the runtime part; later calls return that part.
 */
public final class PackHolder<T extends ResourceLoader, R> {
    private final T data;
    private final KeyFunction keys;
    private final Function<String, byte[]> loader;
    private final Factory<T, R> factory;
    private R entry;

    public PackHolder(T data, KeyFunction keys, Function<String, byte[]> loader, Factory<T, R> factory) {
        this.data = data;
        this.keys = keys;
        this.loader = loader;
        this.factory = factory;
    }

    public T getData() {
        return data;
    }

    /**
     * The factory registers textures, so the first call must run on the render thread. An
     * IOException is rethrown unchecked, and the next call tries again.
     */
    public R getEntry() {
        if (entry == null) {
            try {
                data.writeTo(keys, loader);
                entry = factory.create(data);
            } catch (IOException e) {
                SneakyThrow.sneakyThrow(e);
            }
        }
        return entry;
    }

    @FunctionalInterface
    public interface Factory<T, R> {
        R create(T data) throws IOException;
    }
}
