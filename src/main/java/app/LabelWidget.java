package app;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_4587;
import net.minecraft.class_6382;

// A text drawn aligned and scaled in its box; it takes no input
public class LabelWidget extends class_339 {
    public enum Alignment { START, CENTER, END }

    private final Alignment horizontal;
    private final Alignment vertical;
    private final float scale;
    private final boolean multiline;

    public LabelWidget(int x, int y, int width, int height, Alignment horizontal, Alignment vertical, class_2561 text) {
        this(x, y, width, height, horizontal, vertical, text, 1.0F, false);
    }

    /**
     * With multiline set, the text holds line breaks and each line is drawn on its own.
     */
    public LabelWidget(int x, int y, int width, int height, Alignment horizontal, Alignment vertical, class_2561 text, float scale, boolean multiline) {
        super(x, y, width, height, text);
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.scale = scale;
        this.multiline = multiline;
    }

    private static float align(Alignment alignment, float start, float room, float size) {
        return switch (alignment) {
            case START -> start;
            case CENTER -> start + (room - size) / 2.0F;
            case END -> start + room - size;
        };
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        class_2561[] lines = multiline
                ? Arrays.stream(method_25369().getString().split("\n")).map(line -> new class_2585(line).method_10862(method_25369().method_10866())).toArray(class_2561[]::new)
                : new class_2561[] { method_25369() };
        float lineHeight = 9 * scale;
        float top = align(vertical, field_22761, field_22759, lineHeight * lines.length);
        for (int i = 0; i < lines.length; i++) {
            float left = align(horizontal, field_22760, field_22758, font.method_27525(lines[i]) * scale);
            matrices.method_22903();
            matrices.method_22904(left, top + i * lineHeight, 0.0);
            matrices.method_22905(scale, scale, 1.0F);
            font.method_30881(matrices, lines[i], 0.0F, 0.0F, 0xFFFFFF | ((int) (field_22765 * 255.0F) << 24));
            matrices.method_22909();
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    @Override
    public boolean method_25407(boolean lookForwards) {
        return false;
    }

    @Override
    public void method_37020(class_6382 builder) {
    }
}
