// Stand-in for Minecraft's Screen: keeps its title, client, size, font, children, drawables and selectables; init clears and rebuilds them, render draws the drawables, close goes back via the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_364> selectables = new ArrayList<>();
    @Nullable
    protected class_310 field_22787;
    protected class_918 field_22788;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(matrices, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        selectables.add(child);
        return child;
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        selectables.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        selectables.remove(child);
        if (child instanceof class_4068) {
            drawables.remove(child);
        }
    }

    /** Focuses the element and lets it take keyboard focus. */
    protected void method_20085(class_364 element) {
        method_25395(element);
        element.method_25407(true);
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22788 = client != null ? client.method_1480() : null;
        this.field_22793 = client != null ? client.field_1772 : null;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        selectables.clear();
        method_25395(null);
        method_25426();
    }

    public void method_25410(class_310 client, int width, int height) {
        method_25423(client, width, height);
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public void method_25420(class_4587 matrices) {
        method_25294(matrices, 0, 0, field_22789, field_22790, 0xC0101010);
    }

    public static boolean method_25442() {
        return class_3675.isKeyDown(340) || class_3675.isKeyDown(344);
    }

    /** Draws the hover text of a style next to the cursor. */
    protected void method_25418(class_4587 matrices, @Nullable class_2583 style, int x, int y) {
        if (style == null || style.method_10969() == null || field_22793 == null) {
            return;
        }
        class_2561 text = style.method_10969().getValue(class_2568.class_5247.field_24342);
        if (text != null) {
            field_22793.method_30881(matrices, text, x + 12, y - 12, 0xFFFFFF);
        }
    }

    /** Copies a copy-to-clipboard click's value to the clipboard; running the others (links, commands) is not stood in. */
    public boolean method_25430(@Nullable class_2583 style) {
        class_2558 click = style != null ? style.method_10970() : null;
        if (click != null && click.method_10845() == class_2558.class_2559.field_21462 && field_22787 != null) {
            field_22787.field_1774.method_1455(click.method_10844());
        }
        return click != null;
    }

    private void method_32633(class_4587 matrices, List<class_5684> components, int x, int y) {
        if (components.isEmpty() || field_22793 == null) {
            return;
        }
        class_4597.class_4598 immediate = class_4597.method_22991(class_289.method_1348().method_1349());
        int lineY = y - 12;
        for (class_5684 component : components) {
            component.method_32665(field_22793, x + 12, lineY, matrices.method_23760().method_23761(), immediate);
            lineY += component.method_32661();
        }
        immediate.method_22993();
    }
}
