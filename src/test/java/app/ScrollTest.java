package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_339;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

class ScrollTest {
    private static final ClickListener CELL = new ClickListener() {
        @Override
        public void render(class_4587 stack, int mouseX, int mouseY, float tickDelta, int width, int height, int alpha, int light) {
        }

        @Override
        public boolean mouseClicked(double x, double y, int button) {
            return false;
        }
    };

    @Test
    void scrollAmountStaysWithinBoundsOnWheelKeysAndDrag() {
        // Cells of side 30 in 3 columns: 10 give 4 rows, 126 high, so 26 to scroll; 2 fit.
        EntryList tallGrid = new EntryList(0, 50, 100, 100, class_2585.field_24366, 3, Collections.nCopies(10, CELL));
        EntryList fittingGrid = new EntryList(0, 50, 100, 100, class_2585.field_24366, 3, Collections.nCopies(2, CELL));
        // Children at y 0 and 120, 30 high: 150 of content, so 50 to scroll; one child fits.
        ScrollableWidgetList tallList = new ScrollableWidgetList(0, 50, 100, 100, class_2585.field_24366,
                List.of(new Host.Widget(0, 0, 80, 30), new Host.Widget(0, 120, 80, 30)));
        ScrollableWidgetList fittingList = new ScrollableWidgetList(0, 50, 100, 100, class_2585.field_24366,
                new ArrayList<class_339>(List.of(new Host.Widget(0, 0, 80, 30))));

        for (ScrollableWidget list : List.of(tallGrid, fittingGrid, tallList, fittingList)) {
            double max = list == tallGrid ? 26 : list == tallList ? 50 : 0;

            list.method_25401(50, 100, -10);
            assertEquals(max, list.scrollAmount);
            list.method_25401(50, 100, 10);
            assertEquals(0, list.scrollAmount);
            list.method_25404(264, 0, 0);
            assertEquals(Math.min(max, list.getScrollRate()), list.scrollAmount);
            list.method_25404(265, 0, 0);
            assertEquals(0, list.scrollAmount);

            // Press on the bar (the rightmost 6 columns), then drag it.
            assertTrue(list.method_25402(97, 100, 0));
            for (double dragY : new double[] {0, 5, 1000}) {
                assertTrue(list.method_25403(97, 100, 0, 0, dragY));
                assertTrue(list.scrollAmount >= 0 && list.scrollAmount <= max, "after a drag of " + dragY);
            }
            assertEquals(max, list.scrollAmount);
            list.method_25403(97, 100, 0, 0, -1000);
            assertEquals(0, list.scrollAmount);
        }
    }
}
