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
    private final float u;
    private final float v;
    private final int normalX;
    private final int normalY;
    private final int normalZ;

    public PulseGlow(float baseX, float baseY, float baseZ,
                     float u, float v,
                     int normalX, int normalY, int normalZ) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.u = u;
        this.v = v;
        this.normalX = normalX;
        this.normalY = normalY;
        this.normalZ = normalZ;
    }

    /**
     * One cycle is 2.5 seconds.
     */
    private static final long CYCLE_PERIOD_NS = TimeUnit.MILLISECONDS.toNanos(2500L);

    private static final float OSC_AMPLITUDE = 5F;
    private static final float OSC_MIN = -5F;
    private static final class_1160 ROTATION_PIVOT =
            new class_1160(0.5F, 0.0F, 0.05F);

    /**
     * 2500 ms / 16 ms gives 156 frames; the fraction .25 is dropped by the integer division.
     */
    private static final int FRAMES_PER_CYCLE =
            (int) (CYCLE_PERIOD_NS / TimeUnit.MILLISECONDS.toNanos(16L));

    private static final class_1159[] RIGHT_EDGE_FRAMES =
            new class_1159[FRAMES_PER_CYCLE];

    private static final class_1159[] LEFT_EDGE_FRAMES  =
            new class_1159[FRAMES_PER_CYCLE];

    /**
     * These objects are shared by every call. A result must be read before the next render reuses
     * them, so calls must not overlap.
     */
    private static final class_1160 RING_SCRATCH = new class_1160();
    private static final class_1162 ROTATION_SCRATCH = new class_1162();

    static {
        class_1160 yAxis = new class_1160(0f, 1f, 0f);
        for (int frame = 0; frame < FRAMES_PER_CYCLE; frame++) {
            // t runs from 0 to (n-1)/n and never reaches 1, so the first frame is not repeated at
            // the end.
            float t = (float) frame / FRAMES_PER_CYCLE;
            float wave = class_3532.method_15374(t * ((float) Math.PI * 2f));
            RIGHT_EDGE_FRAMES[frame] =
                    new class_1159(new class_1158(yAxis, OSC_AMPLITUDE * wave + OSC_MIN, true));
            LEFT_EDGE_FRAMES [frame] =
                    new class_1159(new class_1158(yAxis, -OSC_AMPLITUDE * wave - OSC_MIN, true));
        }
    }

    /**
     * Emits this vertex; with {@code animation} set, the frame is picked from
     * {@code animationTime} within the cycle.
     */
    public void render(class_4588 consumer, class_1159 modelMatrix,
                       class_4581 normalMatrix, int packedLight,
                       boolean animation, long animationTime) {
        MatrixTransform modelTransform = MatrixTransform.of(modelMatrix);
        VectorAccessor normalTransform = VectorAccessor.of(normalMatrix);
        final float vx, vy, vz;
        if (animation) {
            // The fraction of the cycle in [0, 1), negative time included; a double, since a float
            // rounds a time just short of the cycle's end up to 1. For example, 3.75 s gives 1.25 s
            // into the cycle, which is 0.5.
            double ringProgress = (double) Math.floorMod(animationTime, CYCLE_PERIOD_NS) / CYCLE_PERIOD_NS;

            class_1160 position = RING_SCRATCH;
            position.method_4949(this.baseX, this.baseY, this.baseZ);

            final class_1159[] frames;
            // Only vertices with x below 0.25 or above 0.75 sway; the middle band stays fixed.
            if      (this.baseX < 0.25F) frames = LEFT_EDGE_FRAMES;
            else if (this.baseX > 0.75F) frames = RIGHT_EDGE_FRAMES;
            else                         frames = null;

            if (frames != null) {
                // Because ringProgress is below 1, idx stays below FRAMES_PER_CYCLE; 0.5 gives 78.
                int idx = (int) (ringProgress * FRAMES_PER_CYCLE) ;
                rotateAroundPivot(position, ROTATION_PIVOT, frames[idx]);
            }
            vx = position.method_4943();
            vy = position.method_4945();
            vz = position.method_4947();
        } else {
            vx = this.baseX;
            vy = this.baseY;
            vz = this.baseZ;
        }

        consumer.method_23919(
            /* x, y, z    */ modelTransform.transformX(vx, vy, vz, 1.0f),
                             modelTransform.transformY(vx, vy, vz, 1.0f),
                             modelTransform.transformZ(vx, vy, vz, 1.0f),
            /* r, g, b, a */ 1.0f, 1.0f, 1.0f, 1.0f,
            /* u, v       */ this.u, this.v,
            /* overlay    */ class_4608.field_21444,
            /* light      */ packedLight,
            /* nx, ny, nz */ normalTransform.computeX(this.normalX, this.normalY, this.normalZ),
                             normalTransform.computeY(this.normalX, this.normalY, this.normalZ),
                             normalTransform.computeZ(this.normalX, this.normalY, this.normalZ)
        );

    }

    /**
     * Rotate {@code target} about {@code pivot} by {@code rotation}.
     */
    private static void rotateAroundPivot(class_1160 target, class_1160 pivot, class_1159 rotation) {
        // Subtracts the pivot, applies the rotation with w set to 1, then adds the pivot back, so
        // the point turns about the pivot, not the origin.
        class_1162 point = ROTATION_SCRATCH;
        ROTATION_SCRATCH.method_23851(
            target.method_4943() - pivot.method_4943(),
            target.method_4945() - pivot.method_4945(),
            target.method_4947() - pivot.method_4947(),
            1f
        );
        point.method_22674(rotation);
        target.method_4949(
            point.method_4953() + pivot.method_4943(),
            point.method_4956() + pivot.method_4945(),
            point.method_4957() + pivot.method_4947()
        );
    }
}
