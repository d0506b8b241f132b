/*
 * Lets callers multiply a vector by this 3x3 matrix without building a vector object. Each compute
 * method returns one component of the product: the dot product of one matrix row, in the field
 * order shown, with (x, y, z).
 */
package app.mixin;

import app.VectorAccessor;

import net.minecraft.class_4581;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_4581.class)
public abstract class Matrix3fMixin implements VectorAccessor {
	// The nine matrix entries, row by row
	@Shadow protected float field_21633;
	@Shadow protected float field_21634;
	@Shadow protected float field_21635;
	@Shadow protected float field_21636;
	@Shadow protected float field_21637;
	@Shadow protected float field_21638;
	@Shadow protected float field_21639;
	@Shadow protected float field_21640;
	@Shadow protected float field_21641;
	
	// Apply the matrix calculations
	@Override
	@Unique
	public float computeX(float x, float y, float z) { return (field_21633 * x) + (field_21634 * y) + (field_21635 * z); }
	/**
	 * Uses the second row; with an identity matrix, computeY(1, 2, 3) returns 2.
	 */
	@Override
	@Unique
	public float computeY(float x, float y, float z) { return (field_21636 * x) + (field_21637 * y) + (field_21638 * z); }
	/**
	 * Uses the third row, so the three methods together give the full product.
	 */
	@Override
	@Unique
	public float computeZ(float x, float y, float z) { return (field_21639 * x) + (field_21640 * y) + (field_21641 * z); }
}
