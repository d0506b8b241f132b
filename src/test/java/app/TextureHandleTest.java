package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1047;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class TextureHandleTest {
    @Test
    void aTextureIsRegisteredOnceUnderItsIdAndASecondHandleReusesIt() throws Exception {
        class_1060 textures = class_310.method_1551().method_1531();
        class_2960 id = new class_2960("test", "handle/once");

        TextureHandle first = TextureHandle.fromBytes(id, png());
        class_1044 registered = textures.method_34590(id, class_1047.method_4540());
        assertInstanceOf(class_1043.class, registered);

        AtomicInteger built = new AtomicInteger();
        TextureHandle second = TextureHandle.fromSupplier(id, () -> {
            built.incrementAndGet();
            return new class_1043(class_1011.method_4324(ByteBuffer.wrap(png())));
        });
        class_1011 image = class_1011.method_4324(ByteBuffer.wrap(png()));
        TextureHandle third = TextureHandle.fromImage(id, image);

        assertEquals(0, built.get());
        assertSame(registered, textures.method_34590(id, class_1047.method_4540()));
        assertEquals(id, second.getLocation());
        assertEquals(id, third.getLocation());
        assertEquals(0L, Host.get(image, "field_4988"), "the image the registered id did not take is closed");
        Reference.reachabilityFence(first);
    }

    @Test
    void aRepeatLoadOfARegisteredIdMakesNoImage() throws Exception {
        class_2960 id = new class_2960("test", "handle/repeat");
        TextureHandle.fromBytes(id, png());
        // Bytes that decode to no image: a repeat load never decodes them
        TextureHandle repeat = TextureHandle.fromBytes(id, new byte[] {1, 2, 3});
        assertEquals(id, repeat.getLocation());
    }

    @Test
    void theCleanerFreesATextureNoLongerHeldUnlessAnotherHandleHoldsIt() throws Exception {
        class_310 client = class_310.method_1551();
        class_1060 textures = client.method_1531();
        class_2960 dropped = new class_2960("test", "cleaner/dropped");
        class_2960 shared = new class_2960("test", "cleaner/shared");
        AtomicBoolean droppedClosed = new AtomicBoolean();
        AtomicBoolean sharedClosed = new AtomicBoolean();

        dropHandle(dropped, droppedClosed);
        dropHandle(shared, sharedClosed);
        TextureHandle holder = TextureHandle.fromSupplier(shared, () -> new class_1043(class_1011.method_4324(ByteBuffer.wrap(png()))));

        long deadline = System.currentTimeMillis() + 20_000;
        while ((!droppedClosed.get() || trackedFor(shared) > 1) && System.currentTimeMillis() < deadline) {
            System.gc();
            Thread.sleep(20);
            client.method_1523(false);
        }

        assertTrue(droppedClosed.get());
        assertSame(class_1047.method_4540(), textures.method_34590(dropped, class_1047.method_4540()));
        assertEquals(1, trackedFor(shared));
        assertFalse(sharedClosed.get());
        assertEquals(shared, holder.getLocation());
        Reference.reachabilityFence(holder);
    }

    /** Registers a texture through a handle that is not kept. */
    private static void dropHandle(class_2960 id, AtomicBoolean closed) {
        TextureHandle.fromSupplier(id, () -> new class_1044() {
            @Override
            public void close() {
                closed.set(true);
            }
        });
    }

    /** How many tracked handles the cleaner holds for the id. */
    private static long trackedFor(class_2960 id) throws ReflectiveOperationException {
        Field field = TextureCleaner.class.getDeclaredField("trackedRefs");
        field.setAccessible(true);
        long count = 0;
        for (Object ref : (Set<?>) field.get(null)) {
            Field textureId = ref.getClass().getDeclaredField("textureId");
            textureId.setAccessible(true);
            if (id.equals(textureId.get(ref))) {
                count++;
            }
        }
        return count;
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }
}
