/*
 * Widget that owns a list of child widgets and forwards drawing, mouse press, release, drag and
 * focus calls to them in the order they were added. Drawing reaches every child. Each event call
 * stops at the first child that reports it handled the event, and returns false when no child does
 * or the list is empty.
 */
package app;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_339;
import net.minecraft.class_4587;

public abstract class WidgetContainer extends class_339 implements EventHandler {
    public WidgetContainer(int x, int y, int width, int height) {
        super(x, y, width, height, class_2585.field_24366);
    }

    /**
     * Insertion order sets both the drawing order and which child gets an event first.
     */
    private final List<class_339> children = new ArrayList<>();

    protected void addChild(class_339 child) {
        children.add(child);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float partialTicks) {
        // No short-circuit here, so every child draws on each call.
        for (class_339 child : children) {
            child.method_25394(matrices, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // anyMatch stops at the first child returning true. For example, if the first of two
        // children handles a click, the second never sees it.
        return children.stream().anyMatch(child -> child.method_25402(mouseX, mouseY, button));
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.method_25406(mouseX, mouseY, button));
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return children.stream().anyMatch(child -> child.method_25403(mouseX, mouseY, button, dragX, dragY));
    }

    @Override
    public boolean method_25407(boolean focus) {
        // Focus changes stop at the first child that accepts them, like the mouse events.
        return children.stream().anyMatch(child -> child.method_25407(focus));
    }
}
