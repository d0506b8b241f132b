// Stand-in for Minecraft's BakedQuad: one quad's packed vertex data with its tint index, facing side, sprite and shade flag.
package net.minecraft;

public class class_777 {
    protected final int[] field_4175;
    protected final int field_4174;
    protected final class_2350 field_4176;
    protected final class_1058 field_4177;
    private final boolean field_22896;

    public class_777(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.field_4175 = vertexData;
        this.field_4174 = colorIndex;
        this.field_4176 = face;
        this.field_4177 = sprite;
        this.field_22896 = shade;
    }

    public int[] method_3357() {
        return field_4175;
    }

    public int method_3359() {
        return field_4174;
    }

    public class_1058 method_35788() {
        return field_4177;
    }

    public boolean method_24874() {
        return field_22896;
    }
}
