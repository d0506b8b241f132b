package app;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;

// The base of the mod's menu screens: made at the client's scaled size, its contents drawn under its children
public abstract class BaseScreen extends class_437 {
    protected BaseScreen(class_2561 title) {
        super(title);
        this.field_22787 = class_310.method_1551();
        this.field_22789 = this.field_22787.method_22683().method_4486();
        this.field_22790 = this.field_22787.method_22683().method_4502();
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        renderContents(matrices, mouseX, mouseY, delta);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    /**
     * What the screen draws under its children; by default its background.
     */
    protected void renderContents(class_4587 matrices, int mouseX, int mouseY, float delta) {
        drawBackground(matrices);
    }

    protected void drawBackground(class_4587 matrices) {
        method_25420(matrices);
    }

    /**
     * The screen's own overlay: its title, centred at the top.
     */
    protected void drawElements(int mouseX, int mouseY, float delta) {
        method_27534(new class_4587(), this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }

    protected boolean isListScreen() {
        return false;
    }

    protected float getButtonWidth() {
        return 100.0F;
    }
}
