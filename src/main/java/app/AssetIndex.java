package app;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

/**
 * The backend's index of the cosmetics' asset files, each listed with its .sha1 sidecar beside it;
 * a file is read from the backend by its name.
 */
public final class AssetIndex implements KeyFunction {
    private final Set<String> names;

    private AssetIndex(Set<String> names) {
        this.names = names;
    }

    public static AssetIndex fetch() throws IOException {
        return new AssetIndex(Set.copyOf(Arrays.asList(BackendHttp.getJson("/assets", null, String[].class))));
    }

    @Override
    public boolean contains(String name) {
        return names.contains(name);
    }

    @Override
    public byte[] read(String name) throws IOException {
        return BackendHttp.get("/assets/" + name, null);
    }

    /** {@link #read} as the entries' loader takes it: a failure is thrown unchecked. */
    public byte[] load(String name) {
        try {
            return read(name);
        } catch (IOException e) {
            SneakyThrow.sneakyThrow(e);
            return null;
        }
    }
}
