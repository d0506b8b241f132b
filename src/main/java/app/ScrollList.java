/*
 * Lays out server rows from class_4267 in a rectangle given by setBounds, and adds one button row
 * after the entries each time the saved or LAN servers are loaded. Rendering runs between
 * ScissorHelper.enable(this) and disable, tints the area, draws the rows shifted by the scroll
 * amount and, when there is scroll range, a 6-pixel scrollbar at the right edge. The button opens
 * a confirm dialog for a new server entry. On confirm the entry joins the screen's saved list and
 * the rows are rebuilt, which appends the button again.
 */
package app;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_1131;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_422;
import net.minecraft.class_4267;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_500;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;

/**
 * Server list widget that adds a button entry after the server entries;
 * rendering is clipped to the widget bounds.
 */
public class ScrollList extends class_4267 implements Dimensions {

    private final class_437 screen;

    public ScrollList(class_500 serverScreen, class_437 screen, class_310 client) {
        // The sizes passed here are placeholders; setBounds must be called to give the real
        // position and size.
        super(serverScreen, client, 1, 1, 0, 1, 36);
        this.screen = screen;
    }

    /**
     * Sets the left, top, right and bottom edges and the width and height together, so they stay
     * consistent; the Dimensions getters read these fields and render uses bottom minus top as the
     * visible height.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.field_19088 = x;
        this.field_19085 = y;
        this.field_19087 = x + width;
        this.field_19086 = y + height;
        this.field_22742 = width;
        this.field_22743 = height;
    }

    @Override
    protected int method_25321(class_4267.class_504 entry) {
        // A class_4268 entry is never handed to the superclass method; the index of the current
        // last entry is returned instead, which is -1 on an empty list.
        if ((Object) entry instanceof class_4267.class_4268) {
            return method_25396().size() - 1;
        }
        return super.method_25321(entry);
    }

    @Override
    public void method_20125(class_641 serverList) {
        // The button is appended only after the superclass has placed the server entries, so it
        // follows them.
        super.method_20125(serverList);
        method_25321(new ButtonEntry());
    }

    @Override
    public void method_20126(List<class_1131> LanServers) {
        super.method_20126(LanServers);
        method_25321(new ButtonEntry());
    }

    private void showConfirmDialog() {
        // The entry is created once and captured, so the dialog and the confirm callback share the
        // same object; the second argument is a fresh empty string.
        class_642 serverInfo = new class_642(
                class_1074.method_4662(decodeLabel(), new Object[0]),
                emptyString(),
                false
        );
        // The cast succeeds only if the runtime object also implements ScreenHolder, which this
        // class does not declare itself; otherwise it throws ClassCastException.
        class_641 savedServers = ((ScreenHolder) this).getScreen().method_2529();

        field_22740.method_1507(new class_422(
            screen,
            confirmed -> {
                // The entry is added and method_2987 is called before the rows are rebuilt from
                // the same list, so the new entry appears; the client returns to screen on both
                // answers.
                if (confirmed) {
                    savedServers.method_2988(serverInfo);
                    savedServers.method_2987();
                    method_20122(null);
                    method_20125(savedServers);
                }
                field_22740.method_1507(screen);
            },
            serverInfo
        ));
    }

    @Override
    public int method_25322() {
        // Rows are 16 narrower than the widget; a width of 200 gives 184.
        return this.field_22742 - 16;
    }

    @Override
    protected int method_25329() {
        // The scrollbar takes the last 6 pixels before the right edge; a right edge of 300 puts it
        // at 294 to 300.
        return this.field_19087 - 6;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        ScissorHelper.enable(this);

        // The 0 to 9999 quad below covers far more than the widget, and the clipping limits the
        // tint to the widget area; blending is enabled and texturing disabled only for these
        // untextured coloured vertices, then restored.
        this.method_25325(matrices);
        int leftEdge = this.method_25329();
        int rightEdge = leftEdge + 6;
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();
        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buffer.method_22912(0.0D, 9999.0D, 0.0).method_39415(-1275056580).method_1344();
        buffer.method_22912(9999.0D, 9999.0D, 0.0).method_39415(-1275056580).method_1344();
        buffer.method_22912(9999.0D, 0.0D, 0.0).method_39415(-1275056580).method_1344();
        buffer.method_22912(0.0D, 0.0D, 0.0).method_39415(-1275056580).method_1344();
        tessellator.method_1350();
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();

        int rowLeft = this.method_25342();
        // Rows start 4 below the top minus the scroll amount; with top 40 and a scroll of 30 the
        // first row sits at 14 and is clipped.
        int rowTop = this.field_19085 + 4 - (int) this.method_25341();
        this.method_25311(matrices, rowLeft, rowTop, mouseX, mouseY, delta);

        int maxScroll = this.method_25331();
        if (maxScroll > 0) {
            // Thumb height is height squared over method_25317, bounded by 32 and height less 8; a
            // height of 100 and a method_25317 of 400 give 25, raised to 32.
            int thumbHeight = class_3532.method_15340(
                (int) ((float) ((this.field_19086 - this.field_19085) * (this.field_19086 - this.field_19085)) / this.method_25317()),
                    32,
                    this.field_19086 - this.field_19085 - 8
            );

            // Integer maths maps the scroll amount onto the free track; height 100, thumb 32,
            // maxScroll 300 and scroll 150 give 150 * 68 / 300 = 34 below the top, and at full
            // scroll the thumb reaches the bottom.
            int thumbY = (int) this.method_25341() * (this.field_19086 - this.field_19085 - thumbHeight) / maxScroll + this.field_19085;
            // Keeps the thumb from starting above the top edge if the scroll amount is negative.
            if (thumbY < this.field_19085) {
                thumbY = this.field_19085;
            }

            RenderSystem.enableBlend();
            RenderSystem.disableTexture();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34540);
            buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
            buffer.method_22912(leftEdge, this.field_19086, 0.0).method_39415(-1275056580).method_1344();
            buffer.method_22912(rightEdge, this.field_19086, 0.0).method_39415(-1275056580).method_1344();
            buffer.method_22912(rightEdge, this.field_19085, 0.0).method_39415(-1275056580).method_1344();
            buffer.method_22912(leftEdge, this.field_19085, 0.0).method_39415(-1275056580).method_1344();
            // The grey thumb quad is drawn after the track quad, then a lighter quad one pixel
            // short at right and bottom covers it, leaving a darker one-pixel rim on those two
            // sides.
            buffer.method_22912(leftEdge, thumbY + thumbHeight, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(rightEdge, thumbY + thumbHeight, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(rightEdge, thumbY, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(leftEdge, thumbY, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(leftEdge, thumbY + thumbHeight - 1, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(rightEdge - 1, thumbY + thumbHeight - 1, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(rightEdge - 1, thumbY, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(leftEdge, thumbY, 0.0).method_1336(192, 192, 192, 255).method_1344();
            tessellator.method_1350();
            RenderSystem.enableTexture();
            RenderSystem.disableBlend();
        }

        ScissorHelper.disable();
    }

    @Override public int getX()      { return this.field_19088; }
    @Override public int getY()      { return this.field_19085; }
    @Override public int method_25368() { return this.field_22742; }
    @Override public int method_25364() { return this.field_22743; }

    @Override
    public int method_25337(int entryIndex) {
        return super.method_25337(entryIndex);
    }

    public boolean isRowVisible(int rowTop, int rowHeight) {
        // True only when the whole row lies inside the widget; with top 40 and height 100, a
        // 36-high row at 120 ends at 156 and fails.
        return rowTop >= this.field_19085 && rowTop + rowHeight <= this.field_19085 + this.field_22743;
    }

    @Nullable
    public class_364 method_25399() {
        // Returns the superclass's method_25336 result.
        return super.method_25336();
    }

    /**
     * Unpacks each 64-bit block, XORed with the supplied key, into eight
     * little-endian bytes.
     */
    private static byte[] decodeLongs(long[] blocks, long key) {
        // The output is always eight bytes per block, so three blocks give 24 bytes.
        byte[] encoded = new byte[blocks.length * 8];
        for (int i = 0; i < blocks.length; i++) {
            for (int j = 0; j < 8; j++) {
                encoded[i * 8 + j] = (byte) ((blocks[i] ^ key) >> (j * 8) & 0xFF);
            }
        }
        return encoded;
    }

    private static String decodeLabel() {
        byte[] b = decodeLongs(new long[]{ 7895401139996405358L, 7972508013266877807L, 7902705380171660924L }, 630906241075333917L);
        // Keeps all 24 bytes and decodes them with the platform default charset, unlike the
        // button's label.
        return new String(b);
    }

    private static String emptyString() {
        // Returns a new empty string each call.
        return new String();
    }

    /**
     * Forwards drawing, clicks and text to one 100×20 class_4185 button; the static decodeLabel
     * declared here shadows the outer one, so the button text and the dialog's entry name come
     * from different blocks.
     */
    private final class ButtonEntry extends class_4267.class_504 {
        private final class_4185 button;

        ButtonEntry() {
            // Clicking the button calls showConfirmDialog on the enclosing list.
            this.button = new class_4185(
                    0, 0, 100, 20,
                    new class_2585(decodeLabel()),
                    clicked -> showConfirmDialog()
            );
        }

        @Override
        public void method_25343(
                class_4587 matrices, int index, int y, int x,
                int entryWidth, int entryHeight,
                int mouseX, int mouseY,
                boolean isSelected, float tickDelta
        ) {
            // Centres the button in the row; x 10, row width 184 and button width 100 give 52, and
            // y 50, row height 36 and button height 20 give 58. The casts need the button to
            // implement BackpackSettings at run time.
            this.button.field_22760 = x + (entryWidth - ((BackpackSettings) this.button).getWidth()) / 2;
            this.button.field_22761 = y + (entryHeight - ((BackpackSettings) this.button).getHeight()) / 2;
            this.button.method_25394(matrices, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean method_25402(double x, double y, int button) {
            // Returns the button's own result for the click at these coordinates.
            return this.button.method_25402(x, y, button);
        }

        public class_2561 method_37006() {
            return this.button.method_25369();
        }

        /**
         * Unpacks each 64-bit block, XORed with the supplied key, into eight
         * little-endian bytes.
         */
        private static byte[] decodeLongs(long[] blocks, long key) {
            byte[] encoded = new byte[blocks.length * 8];
            for (int i = 0; i < blocks.length; i++) {
                for (int j = 0; j < 8; j++) {
                    encoded[i * 8 + j] = (byte) ((blocks[i] ^ key) >> (j * 8) & 0xFF);
                }
            }
            return encoded;
        }

        private static String decodeLabel() {
            byte[] b = decodeLongs(new long[]{ -114506555527031992L, -4438293146407029432L, -7045511624529357128L, 5672707818264647466L }, 5672707267188426648L);
            // Four blocks give 32 bytes; only the first 29 are kept and decoded as UTF-8.
            b = Arrays.copyOf(b, 29);
            return new String(b, 0, 29, StandardCharsets.UTF_8);
        }
    }
}
