// Stand-in for Minecraft's AddServerScreen: name and address fields for a server entry; Done copies them into the entry and answers true, Cancel answers false.
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class class_422 extends class_437 {
    private final class_437 parent;
    private final BooleanConsumer callback;
    private final class_642 server;
    private class_342 field_2471;
    private class_342 addressField;

    public class_422(class_437 parent, BooleanConsumer callback, class_642 server) {
        super(new class_2588("addServer.title"));
        this.parent = parent;
        this.callback = callback;
        this.server = server;
    }

    @Override
    protected void method_25426() {
        field_2471 = new class_342(field_22793, field_22789 / 2 - 100, 66, 200, 20, new class_2588("addServer.enterName"));
        field_2471.method_1852(server.field_3752);
        method_25429(field_2471);
        addressField = new class_342(field_22793, field_22789 / 2 - 100, 106, 200, 20, new class_2588("addServer.enterIp"));
        addressField.method_1852(server.field_3761);
        method_25429(addressField);
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 4 + 96 + 18, 200, 20, class_5244.field_24334, button -> {
            server.field_3752 = field_2471.method_1882();
            server.field_3761 = addressField.method_1882();
            callback.accept(true);
        }));
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 4 + 120 + 18, 200, 20, class_5244.field_24335,
                button -> callback.accept(false)));
        method_20085(field_2471);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25420(matrices);
        field_2471.method_25394(matrices, mouseX, mouseY, delta);
        addressField.method_25394(matrices, mouseX, mouseY, delta);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
