package app.mixin;

import app.ResourceSuffixes;
import app.SpriteQuad;
import app.SpriteQuadHolder;

import net.minecraft.class_1047;
import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_777;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_777.class)
public abstract class BakedQuadMixin implements SpriteQuadHolder {
    @Shadow @Final protected int[] field_4175;
    @Shadow @Final protected int field_4174;
    @Shadow @Final protected class_2350 field_4176;
    @Shadow @Final protected class_1058 field_4177;
    @Shadow @Final private boolean field_22896;
    @Unique
    private class_777 emissiveQuad;

    /**
     * The emissive sprite is the one stitched on the block atlas under the sprite's id with the
     * glow suffix; the atlas answers the missing sprite when there is none.
     */
    @Override
    public class_777 getEmissiveQuad() {
        if (emissiveQuad == null) {
            class_2960 id = field_4177.method_4598();
            class_1058 emissive = class_310.method_1551().method_1554().method_24153(class_1723.field_21668)
                    .method_4608(new class_2960(id.method_12836(), id.method_12832() + ResourceSuffixes.glowSuffix()));
            if (emissive.method_4598().equals(class_1047.method_4539())) {
                return null;
            }
            // This quad's own data as a plain quad, the base SpriteQuad moves.
            emissiveQuad = new SpriteQuad(new class_777(field_4175, field_4174, field_4176, field_4177, field_22896), emissive);
        }
        return emissiveQuad;
    }
}
