package app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_382;

import org.jetbrains.annotations.Nullable;

/**
 * Frames stay null until the texture loads asynchronously, so callers must handle a null
 * currentFrame() until then.
 */
public final class AnimatedSkin {
    private final GlyphInfo source;
    /**
     * Volatile because the load callback may run on another thread than the readers.
     */
    private volatile TextureHandle currentSkin;
    private volatile List<class_382> frames;

    public AnimatedSkin(GlyphInfo source) {
        this.source = source;
        TextureLoader.load(source.getUrl()).thenAccept(this::onSkinLoaded);
    }

    private void onSkinLoaded(TextureHandle skin) {
        currentSkin = skin;

        class_2960 location = skin.getLocation();
        final int width = source.getWidth(),
                height = source.getHeight();

        class_1921 layer1 = class_1921.method_23028(location);
        class_1921 layer2 = class_1921.method_23030(location);
        class_1921 layer3 = class_1921.method_37345(location);

        final var frameCount = source.getFrameCount();
        // Slicing needs more than one frame and a frame duration of at least one millisecond;
        // otherwise one full-texture frame is used.
        if (frameCount > 1 && source.getFrameDelayMillis() >= 1) {
            // Split the texture into equal frames, each with its own V range.

            // The frames are filled before the list is published, so a reader never sees it
            // part-filled.
            List<class_382> sliced = new ArrayList<>(frameCount);
            // Each frame covers an equal V band, e.g. 4 frames give 0.25, so frame 2 spans 0.5 to
            // 0.75.
            final float frameSpan = (float) 1 / frameCount;

            for (int i = 0; i < frameCount; i++) {
                sliced.add(new class_382(
                        layer1,
                        layer2,
                        layer3,
                        0f,
                        1f,
                        frameSpan * i,
                        frameSpan * (i + 1),
                        width,
                        width + source.getX(),
                        height,
                        height + source.getY()));
            }
            frames = sliced;
        } else {
            // Single frame covering the whole texture.
            frames = Collections.singletonList(new class_382(
                    layer1,
                    layer2,
                    layer3,
                    0f,
                    1f,
                    0f,
                    1f,
                    width,
                    width + source.getX(),
                    height,
                    height + source.getY()));
        }
    }

    @Nullable
    public class_382 currentFrame() {
        // Read the field once so the null check, size and index all use the same list.
        List<class_382> snapshot = frames;

        if (snapshot == null) {
            return null;
        }

        // This early return keeps a single frame from dividing by getFrameDelayMillis().
        if (snapshot.size() == 1) {
            return snapshot.get(0);
        }

        // getFrameDelayMillis() is milliseconds per frame, e.g. 20 ms on the clock with 5 ms and 4
        // frames gives 20 / 5 mod 4 = 0; the floor modulus keeps a negative clock on a frame too.
        return snapshot.get(Math.floorMod(RandomHolder.instance.getTimeMillis() / source.getFrameDelayMillis(), snapshot.size()));
    }
}
