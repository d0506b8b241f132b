package app;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;

import net.minecraft.class_1011;

/**
 * Downloads images, such as the store's icons, into the game's native images.
 */
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public class_1011 fetchImage(String url) throws IOException {
        return class_1011.method_4309(new ByteArrayInputStream(BackendHttp.get(URI.create(url))));
    }
}
