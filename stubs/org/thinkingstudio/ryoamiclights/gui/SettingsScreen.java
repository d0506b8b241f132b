// Stand-in for another mod's settings screen (package org.thinkingstudio.ryoamiclights.gui): a plain screen that goes back to its parent when closed.
package org.thinkingstudio.ryoamiclights.gui;

import net.minecraft.class_2585;
import net.minecraft.class_437;

public class SettingsScreen extends class_437 {
    private final class_437 parent;

    public SettingsScreen(class_437 parent) {
        super(new class_2585("Settings"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
