// Stand-in for Minecraft's ConfirmScreen: a title, a message and yes/no buttons that hand true or false to its callback.
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class class_410 extends class_437 {
    protected final BooleanConsumer field_2403;
    private final class_2561 message;
    private final class_2561 yesText;
    private final class_2561 noText;

    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message, class_2561 yesText, class_2561 noText) {
        super(title);
        this.field_2403 = callback;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    protected void method_25426() {
        method_37063(new class_4185(field_22789 / 2 - 155, field_22790 / 6 + 96, 150, 20, yesText, button -> field_2403.accept(true)));
        method_37063(new class_4185(field_22789 / 2 + 5, field_22790 / 6 + 96, 150, 20, noText, button -> field_2403.accept(false)));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25420(matrices);
        if (field_22793 != null) {
            method_27534(matrices, field_22793, field_22785, field_22789 / 2, 70, 0xFFFFFF);
            method_27534(matrices, field_22793, message, field_22789 / 2, 90, 0xFFFFFF);
        }
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
