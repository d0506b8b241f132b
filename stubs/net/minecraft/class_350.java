// Stand-in for Minecraft's EntryListWidget: keeps its entries, bounds, scroll amount and selection; lays out rows and hands a click to the row under the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_350<E extends class_350.class_351<E>> extends class_362 implements class_4068 {
    protected final class_310 field_22740;
    protected final int field_22741;
    private final List<E> children = new ArrayList<>();
    protected int field_22742;
    protected int field_22743;
    protected int field_19085;
    protected int field_19086;
    protected int field_19087;
    protected int field_19088;
    private double scrollAmount;
    @Nullable
    private E selected;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22740 = client;
        this.field_22742 = width;
        this.field_22743 = height;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_22741 = itemHeight;
        this.field_19088 = 0;
        this.field_19087 = width;
    }

    @Override
    public List<E> method_25396() {
        return children;
    }

    /** Adds the entry at the end and returns its index. */
    protected int method_25321(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected void method_25339() {
        children.clear();
    }

    @Nullable
    public E method_25334() {
        return selected;
    }

    public void method_25313(@Nullable E entry) {
        this.selected = entry;
    }

    /** The focused element, which for a list is its selected entry. */
    @Nullable
    public E method_25336() {
        return selected;
    }

    public int method_25322() {
        return 220;
    }

    public int method_25342() {
        return field_19088 + field_22742 / 2 - method_25322() / 2 + 2;
    }

    protected int method_25329() {
        return field_22742 / 2 + 124;
    }

    protected int method_25317() {
        return children.size() * field_22741;
    }

    public int method_25331() {
        return Math.max(0, method_25317() - (field_19086 - field_19085 - 4));
    }

    public double method_25341() {
        return scrollAmount;
    }

    public void method_25307(double amount) {
        this.scrollAmount = class_3532.method_15350(amount, 0.0, method_25331());
    }

    public int method_25337(int index) {
        return field_19085 + 4 - (int) scrollAmount + index * field_22741;
    }

    protected void method_25325(class_4587 matrices) {
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25325(matrices);
        method_25311(matrices, method_25342(), field_19085 + 4 - (int) scrollAmount, mouseX, mouseY, delta);
    }

    /** Renders every row that lies at least partly between top and bottom. */
    protected void method_25311(class_4587 matrices, int x, int y, int mouseX, int mouseY, float delta) {
        int rowWidth = method_25322();
        int entryHeight = field_22741 - 4;
        for (int i = 0; i < children.size(); i++) {
            int rowTop = y + i * field_22741;
            if (rowTop + entryHeight >= field_19085 && rowTop <= field_19086) {
                boolean hovered = mouseX >= x && mouseX < x + rowWidth && mouseY >= rowTop && mouseY < rowTop + entryHeight;
                children.get(i).method_25343(matrices, i, rowTop, x, rowWidth, entryHeight, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= field_19085 && mouseY <= field_19086 && mouseX >= field_19088 && mouseX <= field_19087;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY)) {
            return false;
        }
        int index = (int) Math.floor(mouseY - field_19085 - 4 + scrollAmount) / field_22741;
        int left = method_25342();
        if (mouseY < field_19085 + 4 - scrollAmount || index < 0 || index >= children.size()
                || mouseX < left || mouseX >= left + method_25322()) {
            return false;
        }
        E entry = children.get(index);
        if (entry.method_25402(mouseX, mouseY, button)) {
            method_25395(entry);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        method_25307(scrollAmount - amount * field_22741 / 2.0);
        return true;
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
