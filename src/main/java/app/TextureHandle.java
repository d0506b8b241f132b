/*
 * Binds a texture to a location in the game's texture manager and keeps that location. The texture
 * is built only when nothing is yet registered there. fromBytes and fromImage both wrap their
 * input in a supplier and pass it through fromSupplier to the constructor, which must run on the
 * render thread. After the check-and-register step, every handle is passed to TextureCleaner.
 */
package app;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.ByteBuffer;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1047;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.lwjgl.system.MemoryUtil;

public final class TextureHandle {
    private final class_2960 location;

    public static TextureHandle fromBytes(class_2960 location, byte[] bytes) throws IOException {
        // The image is decoded only when the texture is registered, so a repeat load of an id
        // leaves no image open.
        return fromSupplier(location, () -> {
            ByteBuffer buffer = MemoryUtil.memAlloc(bytes.length);
            class_1011 image;
            try {
                buffer.put(bytes);
                buffer.flip();
                image = class_1011.method_4324(buffer);
            } finally {
                // Frees the native buffer in the finally block, so it is released whether decoding
                // succeeds or throws.
                MemoryUtil.memFree(buffer);
            }

            return new class_1043(image);
        });
    }

    public static TextureHandle fromImage(class_2960 location, class_1011 image) {
        // A location already registered keeps its texture, so the image is then closed, not left
        // open.
        class_1043[] made = new class_1043[1];
        TextureHandle handle = fromSupplier(location, () -> made[0] = new class_1043(image));
        // made[0] stays null only when the constructor never called the supplier, which happens
        // when the location was already taken.
        if (made[0] == null) image.close();
        return handle;
    }

    /**
     * The generic E lets a checked exception thrown by the supplier reach the caller. fromBytes
     * declares IOException for this reason.
     */
    public static <E extends Throwable> TextureHandle fromSupplier(class_2960 location, ThrowingSupplier<E> supplier) throws E {
        return new TextureHandle(location, supplier);
    }

    private <E extends Throwable> TextureHandle(class_2960 location, ThrowingSupplier<E> supplier) throws E {
        // Fails before any field is set or any texture is touched when called from another thread.
        RenderSystem.assertOnRenderThread();

        this.location = location;

        class_1060 textureManager = class_310.method_1551().method_1531();
        // The lookup returns the passed fallback when nothing is registered under the location.
        // Comparing identity against that same fallback detects a free location, so the supplier
        // runs only then.
        if (textureManager.method_34590(location, class_1047.method_4540()) == class_1047.method_4540()) {
            textureManager.method_4616(location, supplier.get());
        }

        // Runs whether a new texture was registered or an existing one was kept.
        TextureCleaner.track(this);
    }

    public class_2960 getLocation() {
        return location;
    }

    @FunctionalInterface
    public interface ThrowingSupplier<E extends Throwable> {
        class_1044 get() throws E;
    }
}
