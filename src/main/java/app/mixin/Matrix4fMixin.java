package app.mixin;

import app.MatrixTransform;

import net.minecraft.class_1159;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Each transform method returns one component of this matrix times (x, y, z, w), using one row per
 * component. For example, a row of 1, 2, 3, 4 applied to (1, 1, 1, 1) gives 10.
 */
@Mixin(class_1159.class)
public abstract class Matrix4fMixin implements MatrixTransform {
	// The sixteen matrix entries, row by row
	@Shadow protected float field_21652;
	@Shadow protected float field_21653;
	@Shadow protected float field_21654;
	@Shadow protected float field_21655;
	@Shadow protected float field_21656;
	@Shadow protected float field_21657;
	@Shadow protected float field_21658;
	@Shadow protected float field_21659;
	@Shadow protected float field_21660;
	@Shadow protected float field_21661;
	@Shadow protected float field_21662;
	@Shadow protected float field_21663;

	// Apply the matrix calculations
	@Override
	@Unique
	public float transformX(float x, float y, float z, float wp) { return (field_21652 * x) + (field_21653 * y) + (field_21654 * z) + (field_21655 * wp); }
	@Override
	@Unique
	public float transformY(float x, float y, float z, float wp) { return (field_21656 * x) + (field_21657 * y) + (field_21658 * z) + (field_21659 * wp); }
	@Override
	@Unique
	public float transformZ(float x, float y, float z, float wp) { return (field_21660 * x) + (field_21661 * y) + (field_21662 * z) + (field_21663 * wp); }
}
