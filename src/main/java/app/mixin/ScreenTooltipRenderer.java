/*
 * Draws tooltip lines near x, y in place of class_437's method_32633. It measures the lines and
 * places the box right of and above the point, moving it to stay on screen and shrinking large
 * ones by one GUI-scale step. It then draws the background quads, then each line's text pass and
 * its second pass at a raised depth.
 */
package app.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1159;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_362;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5684;
import net.minecraft.class_757;
import net.minecraft.class_918;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_437.class)
public abstract class ScreenTooltipRenderer extends class_362 {

    @Shadow @Nullable protected class_310 field_22787;
    @Shadow protected class_918 field_22788;
    @Shadow public int field_22789;
    @Shadow public int field_22790;
    @Shadow protected class_327 field_22793;

    @Overwrite
    private void method_32633(class_4587 matrices, List<class_5684> components, int x, int y) {
        if (components.isEmpty()) {
            return;
        }

        int guiScale;
        int renderZ;
        int maxY;
        int maxX;
        int width = 0;
        // A lone line starts from -2, so one line of height 10 gives 8 while two give 20.
        int height = components.size() == 1 ? -2 : 0;

        for (class_5684 component : components) {
            maxX = component.method_32664(field_22793);
            if (maxX > width) {
                width = maxX;
            }
            height += component.method_32661();
        }

        maxX = x + 12;
        maxY = y - 12;

        // If the box would pass the right edge, it moves left by 28 plus its width, to the other
        // side of the point.
        if (maxX + width > field_22789) {
            maxX -= 28 + width;
        }

        // Bottom overflow is clamped so that the box's bottom plus 6 pixels of padding meets the
        // screen height.
        if (maxY + height + 6 > field_22790) {
            maxY = field_22790 - height - 6;
        }

        float scale = 1f;
        class_310 client = Objects.requireNonNull(this.field_22787);
        guiScale = client.method_22683().method_4476(client.field_1690.field_1868, client.method_1573());
        int iterations = 0;

        // This runs at most once, since iterations only goes from 0 to 1. With guiScale 3, a
        // tooltip wider or taller than half the screen, padding included, is drawn at 2/3 size;
        // with guiScale 1 it never shrinks.
        if (guiScale - iterations > 1 && ((width + 6) * scale > field_22789 / 2f || (height + 6) * scale > field_22790 / 2f)) {
            iterations++;
            scale = ((float) (guiScale - iterations)) / guiScale;

            // Placement is redone with the scaled size, and the vertical test here counts the
            // 6-pixel padding in the scaled height.
            maxX = x + 12;
            if (maxX + width * scale > field_22789) {
                maxX = (int) (maxX - (28 + width * scale));
            }

            maxY = y - 12;
            if (maxY + (height + 6) * scale > field_22790) {
                maxY = (int) (field_22790 - (height + 6) * scale);
            }
        }

        matrices.method_22903();
        renderZ = 400;

        // The item renderer's z offset is raised to 400 for the second pass and restored on the
        // last line.
        float savedZOffset = this.field_22788.field_4730;
        this.field_22788.field_4730 = renderZ;
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        RenderSystem.setShader(class_757::method_34540);
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

        matrices.method_22904(maxX, maxY, 0);
        if (scale != 1f) {
            matrices.method_22905(scale, scale, 1);
        }

        class_1159 matrix4f = matrices.method_23760().method_23761();

        // The first five quads share one color and form the background with one-pixel edges. The
        // last four use two other color values at their two ends.
        method_27533(matrix4f, bufferBuilder, -3, -4, width + 3, -3, renderZ, -267386864, -267386864);
        method_27533(matrix4f, bufferBuilder, -3, height + 3, width + 3, height + 4, renderZ, -267386864, -267386864);
        method_27533(matrix4f, bufferBuilder, -3, -3, width + 3, height + 3, renderZ, -267386864, -267386864);
        method_27533(matrix4f, bufferBuilder, -4, -3, -3, height + 3, renderZ, -267386864, -267386864);
        method_27533(matrix4f, bufferBuilder, width + 3, -3, width + 4, height + 3, renderZ, -267386864, -267386864);
        method_27533(matrix4f, bufferBuilder, -3, -2, -2, height + 3 - 1, renderZ, 1347420415, 1344798847);
        method_27533(matrix4f, bufferBuilder, width + 2, -2, width + 3, height + 3 - 1, renderZ, 1347420415, 1344798847);
        method_27533(matrix4f, bufferBuilder, -3, -3, width + 3, -2, renderZ, 1347420415, 1347420415);
        method_27533(matrix4f, bufferBuilder, -3, height + 2, width + 3, height + 3, renderZ, 1344798847, 1344798847);

        RenderSystem.enableDepthTest();
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        bufferBuilder.method_1326();
        class_286.method_1309(bufferBuilder);
        RenderSystem.disableBlend();
        RenderSystem.enableTexture();

        class_4597.class_4598 immediate = class_4597.method_22991(class_289.method_1348().method_1349());
        // Text moves 400 further along z so it draws in front of the background.
        matrices.method_22904(0, 0, renderZ);

        int yOffset = 0;

        for (int i = 0; i < components.size(); ++i) {
            class_5684 component = components.get(i);
            component.method_32665(this.field_22793, 0, yOffset, matrix4f, immediate);
            // Lines get 2 extra pixels after the first, and the second loop recomputes the same
            // offsets so both passes line up.
            yOffset += component.method_32661() + (i == 0 ? 2 : 0);
        }

        yOffset = 0;

        for (int i = 0; i < components.size(); ++i) {
            class_5684 component = components.get(i);
            component.method_32666(this.field_22793, 0, yOffset, matrices, this.field_22788, renderZ);
            yOffset += component.method_32661() + (i == 0 ? 2 : 0);
        }

        // Flushes what the first loop buffered, then pops the matrix pushed before drawing.
        immediate.method_22993();
        matrices.method_22909();

        this.field_22788.field_4730 = savedZOffset;
    }

}
