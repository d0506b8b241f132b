// Stand-in for Minecraft's ControlsOptionsScreen: the controls options page, with a Done button back to its parent.
package net.minecraft;

public class class_458 extends class_4667 {
    public class_458(class_437 parent, class_315 options) {
        super(parent, options, new class_2588("controls.title"));
    }

    @Override
    protected void method_25426() {
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 - 29, 200, 20, class_5244.field_24334,
                button -> field_22787.method_1507(field_21335)));
    }
}
