/*
 * Lays out click listeners as a grid of square cells inside a scrollable widget, with a fixed
 * column count and a 2-pixel gap. Cell size, content height, drawing, hover hit-testing and
 * scrolling to an entry each recompute positions the same way. They walk the entries in order from
 * the widget top minus the scroll amount, moving down one side plus gap whenever a row of columns
 * fills. Clicks go to entries until one accepts; dragging and wheel scrolling both re-run the
 * hover update.
 */
package app;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

public final class EntryList extends ScrollableWidget {
    private static final int GAP = 2;

    private final int columns;
    private final List<? extends ClickListener> entries;

    /**
     * Entry last found under the cursor; null when the cursor has left the widget.
     */
    private ClickListener hovered;

    public EntryList(int x, int y, int width, int height, class_2561 title, int columns, List<? extends ClickListener> entries) {
        super(x, y, width, height, title);
        this.columns = columns;
        this.entries = entries;
    }

    /**
     * Writes x, y, width and height directly, then passes the current scroll amount back through
     * setScrollAmount so that setter sees the new size.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.setScrollAmount(this.scrollAmount);
    }

    public void scrollToEntry(int i) {
        int side = this.getEntryWidth();
        int adjustedY = this.getEntryY(i, side);
        // Negative when the entry's top is less than one cell side below the widget top, so the
        // view scrolls up by that shortfall. Example: top 0, entry at 10, side 20 gives -10.
        int moveAmount = adjustedY - this.field_22761 - side;
        if (moveAmount < 0) {
            this.scrollBy(moveAmount);
        }
        // Negative when fewer than two cell sides remain between the entry's top and the widget
        // bottom, so the view scrolls down. This uses the Y measured before any first scroll.
        moveAmount = this.field_22761 + this.field_22759 - adjustedY - side - side;
        if (moveAmount < 0) {
            this.scrollBy(-moveAmount);
        }
    }

    /**
     * Each column gets an equal share of the width left after (columns - 1) gaps and the
     * scrollbar. Integer division drops leftover pixels, and cells use this one value for both
     * width and height.
     */
    private int getEntryWidth() {
        return (this.field_22758 - (GAP * (this.columns - 1)) - SCROLLBAR_WIDTH) / this.columns;
    }

    /**
     * Returns the scrolled top Y of the entry's row. Throws if the index is not below the entry
     * count.
     */
    private int getEntryY(int index, int side) {
        int adjustedY = (int) (this.field_22761 - this.scrollAmount);
        int columnNumber = 0;
        int i = 0;
        while (i < this.entries.size()) {
            if (i == index) {
                return adjustedY;
            }
            columnNumber++;
            if (columnNumber == this.columns) {
                columnNumber = 0;
                adjustedY += side + GAP;
            }
            i++;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    protected int getContentHeight() {
        if (this.entries.size() == 0) {
            return 0;
        }
        // Rounds the row count up so a partly filled last row counts. Example: 7 entries in 3
        // columns give 3 rows, so the height is 3 × side + 2 × GAP.
        int rows = (int) Math.ceil(((double) this.entries.size()) / this.columns);
        return rows * this.getEntryWidth() + (rows - 1) * GAP;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float partialTicks) {
        // Entries draw first, then render() draws over them, both inside the ScissorHelper enable
        // and disable pair.
        ScissorHelper.enable(this);
        this.renderEntries(matrices, mouseX, mouseY, partialTicks);
        this.render();
        ScissorHelper.disable();
    }

    private void renderEntries(class_4587 matrices, int mouseX, int mouseY, float partialTicks) {
        int side = this.getEntryWidth();
        int adjustedX = this.field_22760;
        int adjustedY = (int) (this.field_22761 - this.scrollAmount);
        int columnNumber = 0;
        for (ClickListener entry : this.entries) {
            // Draws an entry when its top lies between one widget height above the top edge and
            // the bottom edge, so rows partly above the view still draw.
            if (adjustedY + this.field_22759 >= this.field_22761 && adjustedY <= this.field_22761 + this.field_22759) {
                entry.render(matrices, mouseX, mouseY, partialTicks, adjustedX, adjustedY, side, side);
            }
            columnNumber++;
            if (columnNumber == this.columns) {
                columnNumber = 0;
                adjustedX = this.field_22760;
                adjustedY += side + GAP;
            } else {
                adjustedX += side + GAP;
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Updates drag state before the bounds check, so this runs even for clicks outside the
        // widget.
        this.updateDragging(mouseX, button);
        if (!this.method_25405(mouseX, mouseY)) {
            return false;
        }
        // Each entry gets the raw mouse coordinates and decides for itself whether it was hit; the
        // first entry to return true ends the search.
        for (ClickListener entry : this.entries) {
            if (entry.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return this.draggingHandle;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Handles only button 0 while the scrollbar handle is being dragged; all other drags
        // return false.
        if (button == 0 && this.draggingHandle) {
            if (mouseY < this.field_22761) {
                this.setScrollAmount(0);
            } else if (mouseY > this.field_22761 + this.field_22759) {
                this.setScrollAmount(this.getMaxScroll());
            } else {
                double maxScroll = Math.max(1, this.getMaxScroll());
                int height = this.field_22759;
                // The handle is height²/contentHeight clamped to [32, height], and each pixel of
                // drag moves the view by maxScroll over the free track, at least 1. Example:
                // height 100 and content 400 give handle 25, clamped to 32; a max scroll of 300
                // gives 300/68 ≈ 4.41. Empty content makes the float division infinite, which
                // casts to Integer.MAX_VALUE and clamps to height, and the Math.max(1, …) keeps
                // the divisor nonzero.
                double scrollPerPixel = Math.max(1.0D,
                        maxScroll / Math.max(1, height - class_3532.method_15340((int) ((float) (height * height) / this.getContentHeight()), 32, height)));
                this.setScrollAmount(this.scrollAmount + dragY * scrollPerPixel);
                // Re-runs hover tracking because the content moved under the cursor.
                this.method_16014(mouseX, mouseY);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        if (!this.method_25405(mouseX, mouseY)) {
            // The old hovered entry receives mouseMoved as its notice that the cursor left.
            if (this.hovered != null) {
                this.hovered.mouseMoved(mouseX, mouseY);
                this.hovered = null;
            }
            return;
        }
        int side = this.getEntryWidth();
        int adjustedX = this.field_22760;
        int adjustedY = (int) (this.field_22761 - this.scrollAmount);
        int columnNumber = 0;
        for (ClickListener entry : this.entries) {
            // Cell edges are inclusive and the first match wins. If the cursor falls in a gap,
            // hovered keeps its previous value.
            if (mouseX >= adjustedX && mouseX <= adjustedX + side && mouseY >= adjustedY && mouseY <= adjustedY + side) {
                // A different previously hovered entry gets mouseMoved before the new entry takes
                // over and receives mouseDragged.
                if (this.hovered != entry && this.hovered != null) {
                    this.hovered.mouseMoved(mouseX, mouseY);
                }
                this.hovered = entry;
                this.hovered.mouseDragged(mouseX, mouseY);
                return;
            }
            columnNumber++;
            if (columnNumber == this.columns) {
                columnNumber = 0;
                adjustedX = this.field_22760;
                adjustedY += side + GAP;
            } else {
                adjustedX += side + GAP;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        boolean scrolled = super.method_25401(mouseX, mouseY, delta);
        this.method_16014(mouseX, mouseY);
        return scrolled;
    }

    @Override
    protected int getScrollRate() {
        // One wheel step scrolls by one cell side, not including the gap.
        return this.getEntryWidth();
    }
}
