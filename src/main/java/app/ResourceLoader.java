package app;

import java.io.IOException;
import java.util.function.Function;

public interface ResourceLoader {

    String getName();

    /**
     * Output bytes come from loader; failures surface as IOException.
     */
    void writeTo(final KeyFunction source, final Function<String, byte[]> loader) throws IOException;

}
