// Stand-in for Minecraft's ChatOptionsScreen: one button per chat option in its static option list.
package net.minecraft;

public class class_404 extends class_4667 {
    private static class_316[] field_2352 = new class_316[0];

    public class_404(class_437 parent, class_315 options) {
        super(parent, options, new class_2588("options.chat.title"));
    }

    @Override
    protected void method_25426() {
        for (int i = 0; i < field_2352.length; i++) {
            int x = field_22789 / 2 - 155 + i % 2 * 160;
            int y = field_22790 / 6 + 24 * (i / 2);
            method_37063(field_2352[i].method_18520(field_21336, x, y, 150));
        }
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 6 + 24 * ((field_2352.length + 1) / 2), 200, 20,
                class_5244.field_24334, button -> field_22787.method_1507(field_21335)));
    }
}
