// Stand-in for Minecraft's ClickableWidget: keeps position, size, message, alpha and the active, visible, hovered and focused flags; takes a left click inside its bounds.
package net.minecraft;

public abstract class class_339 extends class_332 implements class_4068, class_364, class_6383 {
    public int field_22760;
    public int field_22761;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected float field_22765 = 1.0F;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        field_22762 = mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        method_25359(matrices, mouseX, mouseY, delta);
    }

    /** Draws the button face (grey when inactive, lighter when hovered) and the centred message. */
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        int alpha = class_3532.method_15386(field_22765 * 255.0F) << 24;
        int face = !field_22763 ? 0x404040 : (field_22762 || focused) ? 0xA0A0A0 : 0x707070;
        method_25294(matrices, field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, alpha | face);
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1772 != null) {
            int color = field_22763 ? 0xFFFFFF : 0xA0A0A0;
            method_27534(matrices, client.field_1772, message, field_22760 + field_22758 / 2,
                    field_22761 + (field_22759 - 8) / 2, color | alpha);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return field_22763 && field_22764 && button == 0 && method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return button == 0;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return button == 0;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    @Override
    public boolean method_25407(boolean lookForwards) {
        if (!field_22763 || !field_22764) {
            return false;
        }
        focused = !focused;
        return focused;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** The focused flag that method_25407 toggles. */
    protected void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    @Override
    public void method_37020(class_6382 builder) {
    }
}
