// Stand-in for Minecraft's DisconnectedScreen: shows the title and the wrapped disconnect reason centred, with a button back to the parent.
package net.minecraft;

import java.util.List;

public class class_419 extends class_437 {
    private final class_437 parent;
    private final class_2561 field_2457;
    private int field_2454;
    private List<class_5348> reasonLines = List.of();

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.parent = parent;
        this.field_2457 = reason;
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    protected void method_25426() {
        reasonLines = field_22793 != null
                ? field_22793.method_27527().method_27495(field_2457, field_22789 - 50, class_2583.field_24360) : List.of();
        field_2454 = reasonLines.size() * 9;
        method_37063(new class_4185(field_22789 / 2 - 100, Math.min(field_22790 / 2 + field_2454 / 2 + 9, field_22790 - 30),
                200, 20, new class_2588("gui.toMenu"), button -> field_22787.method_1507(parent)));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25420(matrices);
        if (field_22793 != null) {
            method_27534(matrices, field_22793, field_22785, field_22789 / 2, field_22790 / 2 - field_2454 / 2 - 18, 0xAAAAAA);
            int y = field_22790 / 2 - field_2454 / 2;
            for (class_5348 line : reasonLines) {
                float x = field_22789 / 2 - field_22793.method_27525(line) / 2;
                field_22793.method_27517(matrices, class_5481.of(line), x, (float) y, 0xFFFFFF);
                y += 9;
            }
        }
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
