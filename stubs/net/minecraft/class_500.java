// Stand-in for Minecraft's MultiplayerScreen: loads the saved server list into its list widget, selects rows and connects to the selected server.
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 field_3049;
    protected class_4267 field_3043;
    private class_641 field_3040;
    private boolean initialized;

    public class_500(class_437 parent) {
        super(new class_2588("multiplayer.title"));
        this.field_3049 = parent;
    }

    @Override
    protected void method_25426() {
        if (!initialized) {
            initialized = true;
            field_3040 = new class_641(field_22787);
            field_3040.method_2981();
            field_3043 = new class_4267(this, field_22787, field_22789, field_22790, 32, field_22790 - 64, 36);
            field_3043.method_20125(field_3040);
        }
        method_25429(field_3043);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (field_3043 != null) {
            field_3043.method_25394(matrices, mouseX, mouseY, delta);
        }
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(field_3049);
        }
    }

    public class_641 method_2529() {
        return field_3040;
    }

    public void method_2531(class_4267.class_504 entry) {
        field_3043.method_20122(entry);
    }

    /** Connects to the selected saved or LAN server. */
    public void method_2536() {
        class_4267.class_504 entry = field_3043.method_25334();
        if (entry instanceof class_4267.class_4270 serverEntry) {
            connect(serverEntry.method_20133());
        } else if (entry instanceof class_4267.class_4269 lanEntry) {
            class_1131 lan = lanEntry.method_20132();
            connect(new class_642(lan.method_4813(), lan.method_4812(), true));
        }
    }

    private void connect(class_642 server) {
        class_412.method_36877(this, field_22787, class_639.method_2950(server.field_3761), server);
    }
}
