package app;

import java.util.concurrent.TimeUnit;

import net.minecraft.class_1158;
import net.minecraft.class_1159;
import net.minecraft.class_1160;
import net.minecraft.class_1162;
import net.minecraft.class_3532;
import net.minecraft.class_4581;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

/**
 * A single vertex with position, texture coordinates and normal. When
 * animated, vertices whose x lies near either edge sway around a fixed
 * pivot with a precomputed per-frame rotation.
 */
public final class PulseGlow {

    private final float baseX;
    private final float baseY;
    private final float baseZ;
    private final float amplitude;
    private final float phase;
    private final int worldX;
    private final int worldY;
    private final int worldZ;

    public PulseGlow(float baseX, float baseY, float baseZ,
                     float amplitude, float phase,
                     int worldX, int worldY, int worldZ) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.amplitude = amplitude;
        this.phase = phase;
        this.worldX = worldX;
        this.worldY = worldY;
        this.worldZ = worldZ;
    }

    /**
     * One cycle is 2.5 seconds.
     */
    private static final long CYCLE_PERIOD_NS = TimeUnit.MILLISECONDS.toNanos(2500L);

    private static final float OSC_AMPLITUDE = 5F;
    private static final float OSC_MIN = -5F;
    private static final class_1160 ANIM_ROTATION_AXIS =
            new class_1160(0.5F, 0.0F, 0.05F);

    /**
     * 2500 ms / 16 ms gives 156 frames; the fraction .25 is dropped by the integer division.
     */
    private static final int FRAMES_PER_CYCLE =
            (int) (CYCLE_PERIOD_NS / TimeUnit.MILLISECONDS.toNanos(16L));

    private static final class_1159[] VANILLA_FRAMES =
            new class_1159[FRAMES_PER_CYCLE];

    private static final class_1159[] ELYTRA_FRAMES  =
            new class_1159[FRAMES_PER_CYCLE];

    /**
     * These objects are shared by every call. A result must be read before the next render reuses
     * them, so calls must not overlap.
     */
    private static final class_1160 RING_SCRATCH = new class_1160();
    private static final class_1162 ROTATION_SCRATCH = new class_1162();

    static {
        class_1160 CENTER_SLOT = new class_1160(0f, 1f, 0f);
        for (int frame = 0; frame < FRAMES_PER_CYCLE; frame++) {
            // t runs from 0 to (n-1)/n and never reaches 1, so the first frame is not repeated at
            // the end.
            float t = (float) frame / FRAMES_PER_CYCLE;
            float wave = class_3532.method_15374(t * ((float) Math.PI * 2f));
            VANILLA_FRAMES[frame] =
                    new class_1159(new class_1158(CENTER_SLOT, OSC_AMPLITUDE * wave + OSC_MIN, true));
            ELYTRA_FRAMES [frame] =
                    new class_1159(new class_1158(CENTER_SLOT, -OSC_AMPLITUDE * wave - OSC_MIN, true));
        }
    }

    /**
     * Emits this vertex; with {@code animation} set, the frame is picked from
     * {@code animationTime} within the cycle.
     */
    public void render(class_4588 consumer, class_1159 peasantModelTransform,
                       class_4581 peasantNormalTransform, int packedOverlayLight,
                       boolean animation, long animationTime) {
        MatrixTransform peasantModelTransform2 = MatrixTransform.of(peasantModelTransform);
        VectorAccessor peasantNormalTransform2 = VectorAccessor.of(peasantNormalTransform);
        final float vx, vy, vz;
        if (animation) {
            // The fraction of the cycle in [0, 1), negative time included; a double, since a float
            // rounds a time just short of the cycle's end up to 1. For example, 3.75 s gives 1.25 s
            // into the cycle, which is 0.5.
            double ringProgress = (double) Math.floorMod(animationTime, CYCLE_PERIOD_NS) / CYCLE_PERIOD_NS;

            class_1160 baseAxis2 = RING_SCRATCH;
            baseAxis2.method_4949(this.baseX, this.baseY, this.baseZ);

            final class_1159[] frames;
            // Only vertices with x below 0.25 or above 0.75 sway; the middle band stays fixed.
            if      (this.baseX < 0.25F) frames = ELYTRA_FRAMES;
            else if (this.baseX > 0.75F) frames = VANILLA_FRAMES;
            else                         frames = null;

            if (frames != null) {
                // Because ringProgress is below 1, idx stays below FRAMES_PER_CYCLE; 0.5 gives 78.
                int idx = (int) (ringProgress * FRAMES_PER_CYCLE) ;
                rotateAroundAxis(baseAxis2, ANIM_ROTATION_AXIS, frames[idx]);
            }
            vx = baseAxis2.method_4943();
            vy = baseAxis2.method_4945();
            vz = baseAxis2.method_4947();
        } else {
            vx = this.baseX;
            vy = this.baseY;
            vz = this.baseZ;
        }

        final float nx = vx, ny = vy, nz = vz;
        final int wx = this.worldX, wy = this.worldY, wz = this.worldZ;


        consumer.method_23919(
            /* x, y, z    */ peasantModelTransform2.transformX(nx, ny, nz, 1.0f),
                             peasantModelTransform2.transformY(nx, ny, nz, 1.0f),
                             peasantModelTransform2.transformZ(nx, ny, nz, 1.0f),
            /* r, g, b, a */ 1.0f, 1.0f, 1.0f, 1.0f,
            /* u, v       */ this.amplitude, this.phase,
            /* overlay    */ class_4608.field_21444,
            /* light      */ packedOverlayLight,
            /* nx, ny, nz */ peasantNormalTransform2.computeX(wx, wy, wz),
                             peasantNormalTransform2.computeY(wx, wy, wz),
                             peasantNormalTransform2.computeZ(wx, wy, wz)
        );

    }

    /**
     * Rotate {@code target} about the pivot {@code axis} by {@code rotation}.
     */
    private static void rotateAroundAxis(class_1160 target, class_1160 axis, class_1159 rotation) {
        // Subtracts the pivot, applies the rotation with w set to 1, then adds the pivot back, so
        // the point turns about axis, not the origin.
        class_1162 quaternion = ROTATION_SCRATCH;
        ROTATION_SCRATCH.method_23851(
            target.method_4943() - axis.method_4943(),
            target.method_4945() - axis.method_4945(),
            target.method_4947() - axis.method_4947(),
            1f
        );
        quaternion.method_22674(rotation);
        target.method_4949(
            quaternion.method_4953() + axis.method_4943(),
            quaternion.method_4956() + axis.method_4945(),
            quaternion.method_4957() + axis.method_4947()
        );
    }
}
