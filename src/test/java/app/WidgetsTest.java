package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

import org.junit.jupiter.api.Test;

class WidgetsTest {
    @Test
    void containerDrawsChildrenInOrderAndAClickGoesToTheFirstChildThatTakesIt() {
        List<String> pressed = new ArrayList<>();
        WidgetContainer container = new WidgetContainer(0, 0, 100, 100) {
            {
                addChild(new class_4185(10, 10, 50, 20, new class_2585("first"), b -> pressed.add("first")));
                addChild(new class_4185(10, 10, 50, 20, new class_2585("second"), b -> pressed.add("second")));
            }
        };
        class_327 font = class_310.method_1551().field_1772;
        int before = font.getDrawn().size();

        container.method_25394(new class_4587(), 0, 0, 0);
        assertTrue(container.method_25402(20, 20, 0));
        assertFalse(container.method_25402(80, 80, 0));

        assertEquals(List.of("first", "second"), font.getDrawn().subList(before, font.getDrawn().size()).stream()
                .map(class_327.Drawn::text).toList());
        assertEquals(List.of("first"), pressed);
    }

    @Test
    void fadedTextureIsStretchedOverTheWidgetsBoxWithItsAlpha() {
        Host.Widget widget = new Host.Widget(10, 20, 30, 40);
        widget.setAlpha(0.5F);
        class_2960 texture = new class_2960("test", "faded");
        try {
            TextureButton.drawFadedTexture(new class_4587(), widget, texture);

            assertEquals(0.5F, RenderSystem.getShaderColor()[3]);
            assertEquals(texture, RenderSystem.getShaderTexture(0));
            List<class_287.Vertex> quad = lastDraw();
            assertEquals(List.of(10F, 40F, 40F, 10F), quad.stream().map(class_287.Vertex::x).toList());
            assertEquals(List.of(60F, 60F, 20F, 20F), quad.stream().map(class_287.Vertex::y).toList());
            assertEquals(List.of(0F, 1F, 1F, 0F), quad.stream().map(class_287.Vertex::u).toList());
        } finally {
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }
    }

    @Test
    void wrappedTextButtonWrapsItsLabelAndDrawsItsWidgetInsideItsClip() {
        int[][] clipSeen = new int[1][];
        Host.Widget inner = new Host.Widget(0, 0, 1, 1) {
            @Override
            public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
                clipSeen[0] = RenderSystem.getScissor();
            }
        };
        WrappedTextButton button = new WrappedTextButton(10, 20, 60, 40, new class_2585("one two three four"), inner, b -> {
        });
        class_327 font = class_310.method_1551().field_1772;
        int before = font.getDrawn().size();

        button.method_25394(new class_4587(), 0, 0, 0);

        assertEquals(List.of(10, 20, 60, 40), List.of(inner.field_22760, inner.field_22761, inner.method_25368(), inner.method_25364()));
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        assertArrayEquals(new int[] {(int) (10 * scale), (int) (window.method_4506() - 60 * scale), (int) (60 * scale), (int) (40 * scale)},
                clipSeen[0]);
        assertNull(RenderSystem.getScissor());
        List<class_327.Drawn> lines = font.getDrawn().subList(before, font.getDrawn().size());
        assertEquals("one two three four", String.join(" ", lines.stream().map(d -> d.text().strip()).toList()));
        assertTrue(lines.size() > 1);
        for (class_327.Drawn line : lines) {
            assertEquals(16F, line.x());
            assertTrue(font.method_27525(new class_2585(line.text().strip())) <= 48);
        }
        assertEquals(60F - 9 - 4, lines.get(lines.size() - 1).y(), "the last line ends 4 above the bottom");

        // A resized button hands the widget its new height
        Host.set(button, "field_22759", 30);
        button.method_25394(new class_4587(), 0, 0, 0);
        assertEquals(30, inner.method_25364());
    }

    @Test
    void bordersFrameTheBoxThinOrThick() {
        class_4587 matrices = new class_4587();
        int before = class_286.getDraws().size();
        Borders.drawBorder(matrices, 10, 10, 20, 20);
        Borders.drawThickBorder(matrices, 10, 10, 20, 20);

        List<class_286.Draw> draws = class_286.getDraws().subList(before, class_286.getDraws().size());
        assertEquals(8, draws.size());
        // The left side of each frame: one pixel wide, then two.
        assertEquals(List.of(11F, 10F, 10F, 11F), draws.get(0).vertices().stream().map(class_287.Vertex::x).toList());
        assertEquals(List.of(12F, 10F, 10F, 12F), draws.get(4).vertices().stream().map(class_287.Vertex::x).toList());
    }

    private static List<class_287.Vertex> lastDraw() {
        List<class_286.Draw> draws = class_286.getDraws();
        return draws.get(draws.size() - 1).vertices();
    }
}
