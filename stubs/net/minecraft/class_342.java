// Stand-in for Minecraft's TextFieldWidget: keeps its text, tells a change listener about new text, and counts ticks for the cursor blink.
package net.minecraft;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    @Nullable
    private Consumer<String> changedListener;
    private int focusedTicks;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1865() {
        focusedTicks++;
    }

    public int getFocusedTicks() {
        return focusedTicks;
    }

    public void method_1876(boolean focused) {
        setFocused(focused);
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25294(matrices, field_22760 - 1, field_22761 - 1, field_22760 + field_22758 + 1, field_22761 + field_22759 + 1,
                isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        method_25294(matrices, field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, 0xFF000000);
        if (font != null) {
            method_27535(matrices, font, new class_2585(text), field_22760 + 4, field_22761 + (field_22759 - 8) / 2,
                    field_22763 ? 0xE0E0E0 : 0x707070);
        }
    }
}
