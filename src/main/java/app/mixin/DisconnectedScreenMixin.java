package app.mixin;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5348;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mixin that extends the {@link class_419} with hoverable, clickable disconnection messages.
 */
@Mixin(class_419.class)
public abstract class DisconnectedScreenMixin extends class_437 {
    /**
     * Shadow reference to the text component containing the disconnection reason.
     */
    @Shadow
    @Final
    private class_2561 field_2457;
    /**
     * Shadow reference to the message height used for layout calculations.
     */
    @Shadow
    private int field_2454;

    /**
     * Required by the superclass; never called.
     *
     * @param pTitle the title of the screen.
     */
    protected DisconnectedScreenMixin(class_2561 pTitle) {
        // The mixin system never runs this constructor; the super call exists only to satisfy the
        // superclass.
        super(pTitle);
        throw new AbstractMethodError();
    }

    /**
     * Renders the hover effect when the player hovers over specific text styles in the disconnection message.
     *
     * @param pPoseStack   the current pose matrix stack.
     * @param pMouseX      the x-coordinate of the mouse.
     * @param pMouseY      the y-coordinate of the mouse.
     * @param pPartialTick the fraction of time elapsed between the last and current tick.
     * @param info         the callback information for the injection.
     */
    @Inject(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;IIF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/MultiLineLabel;renderCentered(Lcom/mojang/blaze3d/vertex/PoseStack;II)I"))
    private void renderHoverText(class_4587 pPoseStack, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo info) {
        // This runs just before the message label is drawn, using the same hit test as clicks.
        class_2583 style = findStyleAt(pMouseX, pMouseY);
        if (style != null) {
            method_25418(pPoseStack, style, pMouseX, pMouseY);
        }
    }

    /**
     * Overrides the default mouse click handling to handle clicks on styled text.
     *
     * @param x      the x-coordinate of the mouse.
     * @param y      the y-coordinate of the mouse.
     * @param button the button that was clicked.
     * @return false if a style was under the mouse, otherwise the result of the superclass method.
     */
    @Override
    public boolean method_25402(double x, double y, int button) {
        class_2583 style = findStyleAt(x, y);
        if (style != null) {
            method_25430(style);
            // A click on styled text goes to method_25430 only; the superclass handler is not
            // called.
            return false;
        }
        return super.method_25402(x, y, button);
    }

    /**
     * Resolves the {@link class_2583} under the specified screen coordinates within the message area.
     *
     * @param x the x-coordinate to query.
     * @param y the y-coordinate to query.
     * @return the style at the location, or null if no text is present.
     */
    @Unique
    @Nullable
    private class_2583 findStyleAt(double x, double y) {
        // The message block is centered vertically. Example: field_22790 200 and field_2454 40
        // give 80 to 120, both ends inclusive.
        int topY = this.field_22790 / 2 - this.field_2454 / 2;
        int bottomY = topY + this.field_2454;

        if (y >= topY && y <= bottomY) {
            class_310 minecraft = Objects.requireNonNull(this.field_22787);
            // The message is wrapped again on every call, at the width the screen draws it with.
            List<class_5348> lines = minecraft.field_1772.method_27527().method_27495(this.field_2457, this.field_22789 - 50, class_2583.field_24360);

            double lineY = topY;
            for (class_5348 line : lines) {
                // Lines are 9 units apart with inclusive bounds, so a y on a boundary is tested
                // against both adjacent lines.
                if (y >= lineY && y <= lineY + 9) {
                    int lineWidth = minecraft.field_1772.method_27525(line);
                    // Each line is centered with integer division. Example: width 300 and
                    // lineWidth 101 start the line at 99, so x=150 gives offset 51.
                    int xOffset = (int) (x - (this.field_22789 - lineWidth) / 2);

                    if (xOffset >= 0 && xOffset < lineWidth) {
                        class_2583 style = minecraft.field_1772.method_27527().method_27489(line, xOffset);
                        if (style != null) {
                            return style;
                        }
                    }
                }
                lineY += 9;
            }
        }
        return null;
    }
}
