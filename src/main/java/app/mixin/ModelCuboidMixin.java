package app.mixin;

import app.ColorComponents;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * The bend pivot of a cube, in sixteenths. Nothing sets one, so each is the cube's own centre.
 */
@Mixin(class_630.class_628.class)
public abstract class ModelCuboidMixin implements ColorComponents {
    // The cube's corners
    @Shadow @Final public float field_3645;
    @Shadow @Final public float field_3644;
    @Shadow @Final public float field_3643;
    @Shadow @Final public float field_3648;
    @Shadow @Final public float field_3647;
    @Shadow @Final public float field_3646;

    @Override
    @Unique
    public float getRed() { return (field_3645 + field_3648) / 2.0F; }

    @Override
    @Unique
    public float getGreen() { return (field_3644 + field_3647) / 2.0F; }

    @Override
    @Unique
    public float getBlue() { return (field_3643 + field_3646) / 2.0F; }
}
