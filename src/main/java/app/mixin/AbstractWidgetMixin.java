/*
 * Replaces the centred label drawing inside the widget's renderButton so that a label that is too
 * wide can be drawn smaller but still centred on the widget. At GUI scale 1 the label is drawn at
 * full size. At any other scale it is shrunk whenever it does not fit in field_22758. The same
 * class also exposes the shadowed fields through BackpackSettings, which read and write them
 * directly.
 */
package app.mixin;

import app.BackpackSettings;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_339.class)
public abstract class AbstractWidgetMixin extends class_332 implements BackpackSettings {
	@Shadow public int field_22760;
	@Shadow public int field_22761;
	@Shadow protected int field_22758;
	@Shadow protected int field_22759;
	@Shadow protected float field_22765;
	@Shadow public boolean field_22763;

	/**
	 * Each drawCenteredString call made by renderButton lands here. The passed colour and
	 * coordinates are ignored and rebuilt from the widget's own fields: white when field_22763 is
	 * set, grey otherwise, with field_22765 times 255 in the top byte as alpha.
	 */
	@Redirect(method = "renderButton(Lcom/mojang/blaze3d/vertex/PoseStack;IIF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/AbstractWidget;drawCenteredString(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)V"))
	public void drawButtonLabel(class_4587 poseStack, class_327 font, class_2561 text, int centerX, int y, int color) {
		class_310 minecraft = class_310.method_1551();
		// Fallback to vanilla method if the scale is just 1
		int fontColor = field_22763 ? 0xFFFFFF : 0xA0A0A0;
		// This integer scale picks the path: only the value 1 keeps the full-size branch.
		int scale = minecraft.method_22683().method_4476(minecraft.field_1690.field_1868, minecraft.method_1573());
		if (scale == 1) {
			method_27534(poseStack, font, text, this.field_22760 + this.field_22758 / 2, this.field_22761 + (this.field_22759 - 8) / 2, fontColor | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
		} else {
			// Shrink the label when it is wider than the button
			float ratio = font.method_27525(text) + 2 > this.field_22758 ? (scale % 2 == 1 ? 2.0F / 3.0F : 0.5F) : 1;
			// ratio is 1 unless the label width plus a 2-pixel margin exceeds field_22758. When it
			// does, ratio is 2/3 at odd scales and 1/2 at even ones; for example, scale 3, width
			// 100 and label 120 give 2/3. The same ratio test guards the pop below, so push and
			// pop stay paired.
			if(ratio != 1){
				poseStack.method_22903();
				poseStack.method_22905(ratio, ratio, 1);
			}
			// Coordinates are divided by ratio because they are applied inside the scaled stack,
			// so the label lands on the unscaled centre. For example, x 10, width 100 and ratio
			// 0.5 give (10+50)/0.5 = 120, which scales back to 60. 8*ratio is the shrunk label
			// height.
			method_27534(poseStack, font, text, (int) ((this.field_22760 + this.field_22758 / 2) / ratio), (int) ((this.field_22761 + (this.field_22759 - 8 * ratio) / 2) / ratio), fontColor | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
			if (ratio != 1) poseStack.method_22909();
		}
	}

	// BackpackSettings as an accessor of any widget: its width and height, its active flag and its
	// alpha.
	@Override
	public int getWidth() {
		return field_22758;
	}

	@Override
	public int getHeight() {
		return field_22759;
	}

	@Override
	public boolean isActive() {
		return field_22763;
	}

	@Override
	public void setHeight(int value) {
		field_22759 = value;
	}

	@Override
	public void setWidth(int value) {
		field_22758 = value;
	}

	@Override
	public void setActive(boolean value) {
		field_22763 = value;
	}

	@Override
	public float getAlpha() {
		return field_22765;
	}
}
