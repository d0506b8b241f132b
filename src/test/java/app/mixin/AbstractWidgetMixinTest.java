package app.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

class AbstractWidgetMixinTest {
    @Test
    void aLabelWiderThanItsButtonIsDrawnSmallerAndCentredAtGuiScaleTwo() throws Exception {
        class_310 client = class_310.method_1551();
        int guiScale = client.field_1690.field_1868;
        client.field_1690.field_1868 = 2;
        try {
            // The host's widget: at 10, 20, 40 by 20, opaque and active.
            AbstractWidgetMixin widget = new AbstractWidgetMixin() {
            };
            for (Object[] shadow : new Object[][] {{"field_22760", 10}, {"field_22761", 20}, {"field_22758", 40},
                    {"field_22759", 20}, {"field_22765", 1.0F}, {"field_22763", true}}) {
                var field = AbstractWidgetMixin.class.getDeclaredField((String) shadow[0]);
                field.setAccessible(true);
                field.set(widget, shadow[1]);
            }
            class_327 font = client.field_1772;
            class_4587 matrices = new class_4587();
            class_2561 label = new class_2585("a label too long");

            widget.drawButtonLabel(matrices, font, label, 30, 26, 0xFFFFFF);
            class_327.Drawn drawn = last(font.getDrawn());
            float[] m = drawn.matrix().get();
            assertEquals(0.5F, m[0]);
            assertEquals(30F, m[0] * (drawn.x() + font.method_27525(label) / 2F) + m[3], "centred across the button");
            assertEquals(30F, m[5] * (drawn.y() + 4) + m[7], "centred down the button");
            assertEquals(0xFFFFFFFF, drawn.color());
            assertEquals(1, matrices.depth());

            widget.drawButtonLabel(matrices, font, new class_2585("ok"), 30, 26, 0xFFFFFF);
            assertEquals(1F, last(font.getDrawn()).matrix().get()[0]);
        } finally {
            client.field_1690.field_1868 = guiScale;
        }
    }

    private static class_327.Drawn last(List<class_327.Drawn> drawn) {
        return drawn.get(drawn.size() - 1);
    }
}
