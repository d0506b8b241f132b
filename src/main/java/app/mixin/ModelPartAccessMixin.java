package app.mixin;

import app.CubeListAccess;
import app.ModelPartAccessor;

import java.util.List;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every model part its bend (axis and angle, kept as the two scales, 0 until set), its
 * visible flag and its own list of cubes.
 */
@Mixin(class_630.class)
public abstract class ModelPartAccessMixin implements ModelPartAccessor, CubeListAccess {
    @Shadow public boolean field_3665;
    @Shadow @Final private List<class_630.class_628> field_3663;

    @Unique private float scaleX;
    @Unique private float scaleY;

    @Override
    @Unique
    public float getScaleX() { return scaleX; }

    @Override
    @Unique
    public float getScaleY() { return scaleY; }

    @Override
    @Unique
    public boolean isVisible() { return field_3665; }

    @Override
    @Unique
    public void setScaleX(float value) { scaleX = value; }

    @Override
    @Unique
    public void setScaleY(float value) { scaleY = value; }

    @Override
    @Unique
    public void setVisible(boolean value) { field_3665 = value; }

    @Override
    @Unique
    public List<class_630.class_628> getCubes() { return field_3663; }
}
