// Stand-in for Minecraft's BaseText: the common base of the game's texts, keeping a style and a list of siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_2554 implements class_5250 {
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + asString() + ", style=" + style + ", siblings=" + siblings + "}";
    }
}
