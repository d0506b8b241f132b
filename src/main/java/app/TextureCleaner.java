/*
 * Frees game textures once the TextureHandle objects that own them have been garbage-collected.
 * track() registers a phantom reference that remembers the handle's texture id. A daemon thread
 * blocks on the reference queue and passes each dead reference to the client through method_18858.
 * There, every queued reference is drained and its id is released only if no live handle still
 * uses that id. trackedRefs is touched by track() and by the client-side release, so ordering
 * relies on those running on the same thread.
 */
package app;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_1044;
import net.minecraft.class_1047;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TextureCleaner {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Keeps the phantom references themselves reachable, because a reference that is collected is
     * never enqueued. It uses identity equality so each registration counts separately.
     */
    private static final Set<TrackedTexture> trackedRefs = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final ReferenceQueue<TextureHandle> refQueue;
    public static int guardCounter;

    public TextureCleaner() {
    }

    /**
     * Batches work: the reference that woke the thread plus all others already queued. Example:
     * handles H1 and H2 both use id A. When only H1 dies, H2's reference still holds A, so A is
     * logged and kept. Once H2 dies too, A is freed and counted.
     */
    private static void releaseQueued(final TrackedTexture firstDead) {
        Set<class_2960> idsToFree = new HashSet<>();
        collectIds(firstDead, idsToFree);

        // Drain every other handle that has already been collected.
        TrackedTexture dead;
        while ((dead = (TrackedTexture)refQueue.poll()) != null) {
            collectIds(dead, idsToFree);
        }

        // Built after removing the dead references, so it lists only ids of handles still alive.
        Set<class_2960> active = new HashSet<>();
        for (TrackedTexture tracked : trackedRefs) {
            active.add(tracked.textureId);
        }

        int freed = 0;
        for (class_2960 id : idsToFree) {
            if (active.contains(id)) {
                logger.debug("{} is freed from one holder, but is allocated in another", id);
            } else if (releaseTexture(id)) {
                ++freed;
            }
        }

        logger.debug("{} textures freed", freed);
    }

    /**
     * Removing the reference from trackedRefs lets it be collected and keeps its id out of the
     * active set.
     */
    private static void collectIds(final TrackedTexture tracked, final Set<class_2960> into) {
        trackedRefs.remove(tracked);
        into.add(tracked.textureId);
    }

    /**
     * The lookup falls back to class_1047.method_4540(). If that same object comes back, there is
     * nothing to release and the method returns false. Otherwise the id is passed to method_4615,
     * the texture is closed, and the method returns true.
     */
    public static boolean releaseTexture(final class_2960 id) {
        class_310 mc = class_310.method_1551();
        class_1060 mgr = mc.method_1531();
        class_1044 tex = mgr.method_34590(id, class_1047.method_4540());
        if (tex == class_1047.method_4540()) {
            return false;
        }
        mgr.method_4615(id);
        tex.close();
        return true;
    }

    public static void track(final TextureHandle texture) {
        trackedRefs.add(new TrackedTexture(texture, refQueue));
    }

    static {
        // The queue is created before the thread starts, so track() and the cleaner always share
        // the same instance.
        refQueue = new ReferenceQueue<>();
        // Waits for collected handles and frees their textures on the client thread.
        Thread cleaner = new Thread(() -> {
            while (true) {
                try {
                    TrackedTexture dead = (TrackedTexture)refQueue.remove();
                    class_310.method_1551().method_18858(() -> {
                        releaseQueued(dead);
                    });
                } catch (InterruptedException e) {
                    logger.warn("Interrupted", e);
                }
            }
        }, "Texture Cleaner");

        // Daemon, so the endless wait on the queue does not keep the JVM running at shutdown.
        cleaner.setDaemon(true);
        cleaner.start();
    }

    /**
     * Phantom reference whose get() always returns null, so the texture id must be copied while
     * the handle is still reachable.
     */
    private static final class TrackedTexture extends PhantomReference<TextureHandle> {
        public final class_2960 textureId;
        public static int guardCounter;

        public TrackedTexture(final TextureHandle texture, final ReferenceQueue<? super TextureHandle> queue) {
            super(texture, queue);
            this.textureId = texture.getLocation();
        }
    }
}
