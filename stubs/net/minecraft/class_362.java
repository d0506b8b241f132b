// Stand-in for Minecraft's AbstractParentElement: keeps the focused child and the dragging flag, and hands input to its children until one takes it.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_362 extends class_332 implements class_364 {
    @Nullable
    private class_364 focused;
    private boolean dragging;

    public abstract List<? extends class_364> method_25396();

    @Nullable
    public class_364 method_25399() {
        return focused;
    }

    public void method_25395(@Nullable class_364 focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) {
                    dragging = true;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        for (class_364 child : method_25396()) {
            if (child.method_25406(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_364 target = method_25399();
        return target != null && dragging && button == 0 && target.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : method_25396()) {
            if (child.method_25401(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 target = method_25399();
        return target != null && target.method_25404(keyCode, scanCode, modifiers);
    }
}
