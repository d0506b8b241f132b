// Stand-in for Minecraft's ItemRenderer: keeps its z offset and hands out armor consumers, doubled onto a glint type when the item glints.
package net.minecraft;

public class class_918 {
    public float field_4730;

    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
        class_4588 base = provider.getBuffer(layer);
        if (!glint) {
            return base;
        }
        class_4588 shine = provider.getBuffer(new class_1921(solid ? "armor_glint" : "armor_entity_glint", null));
        return new class_4588() {
            public class_4588 method_22912(double x, double y, double z) { shine.method_22912(x, y, z); base.method_22912(x, y, z); return this; }
            public class_4588 method_1336(int r, int g, int b, int a) { shine.method_1336(r, g, b, a); base.method_1336(r, g, b, a); return this; }
            public class_4588 method_22913(float u, float v) { shine.method_22913(u, v); base.method_22913(u, v); return this; }
            public class_4588 method_22917(int u, int v) { shine.method_22917(u, v); base.method_22917(u, v); return this; }
            public class_4588 method_22921(int u, int v) { shine.method_22921(u, v); base.method_22921(u, v); return this; }
            public class_4588 method_22914(float x, float y, float z) { shine.method_22914(x, y, z); base.method_22914(x, y, z); return this; }
            public void method_1344() { shine.method_1344(); base.method_1344(); }
        };
    }
}
