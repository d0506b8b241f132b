// Stand-in for Minecraft's ButtonWidget: a clickable widget that runs its press action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4241 field_22767;

    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!super.method_25402(mouseX, mouseY, button)) {
            return false;
        }
        field_22767.onPress(this);
        return true;
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
