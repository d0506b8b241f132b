package app;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_156;
import net.minecraft.class_310;

/**
 * Textures downloaded from a URL, registered under an id made from the URL as the panels' icons
 * are.
 */
public final class TextureLoader {
    /**
     * Downloads on the game's worker executor and registers on the render thread. A failed
     * download completes the future exceptionally.
     */
    public static CompletableFuture<TextureHandle> load(String url) {
        class_310 client = class_310.method_1551();
        return CompletableFuture.supplyAsync(() -> {
            try {
                return BackendHttp.get(URI.create(url));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, class_156.method_27958()).thenApplyAsync(bytes -> {
            try {
                return TextureHandle.fromBytes(ServerInfoScreen.iconIdFor(url), bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, client::method_18858);
    }
}
