// Stand-in for Minecraft's OptionsScreen: the options menu over a parent screen, with a Done button back to it.
package net.minecraft;

public class class_429 extends class_437 {
    private final class_437 field_2501;
    private final class_315 field_2502;

    public class_429(class_437 parent, class_315 options) {
        super(new class_2588("options.title"));
        this.field_2501 = parent;
        this.field_2502 = options;
    }

    @Override
    protected void method_25426() {
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 6 + 168, 200, 20, class_5244.field_24334,
                button -> field_22787.method_1507(field_2501)));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25420(matrices);
        if (field_22793 != null) {
            method_27534(matrices, field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFF);
        }
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
