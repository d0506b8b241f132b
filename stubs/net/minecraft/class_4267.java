// Stand-in for Minecraft's MultiplayerServerListWidget: rows for the saved servers, a LAN-scanning row and the LAN servers found; selecting a row tells the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_4267 extends class_350<class_4267.class_504> {
    private final class_500 field_19108;
    private final List<class_4270> servers = new ArrayList<>();
    private final List<class_4269> lanServers = new ArrayList<>();
    private final class_4268 scanningEntry = new class_4268();

    public class_4267(class_500 screen, class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        super(client, width, height, top, bottom, itemHeight);
        this.field_19108 = screen;
    }

    private void updateEntries() {
        method_25339();
        servers.forEach(this::method_25321);
        method_25321(scanningEntry);
        lanServers.forEach(this::method_25321);
    }

    public void method_20122(@Nullable class_504 entry) {
        method_25313(entry);
    }

    public void method_20125(class_641 serverList) {
        servers.clear();
        for (int i = 0; i < serverList.method_2984(); i++) {
            servers.add(new class_4270(field_19108, serverList.method_2982(i)));
        }
        updateEntries();
    }

    public void method_20126(List<class_1131> lanServerList) {
        lanServers.clear();
        for (class_1131 server : lanServerList) {
            lanServers.add(new class_4269(field_19108, server));
        }
        updateEntries();
    }

    public abstract static class class_504 extends class_350.class_351<class_504> {
    }

    /** The row that stands for the ongoing LAN scan; it draws nothing here. */
    public static class class_4268 extends class_504 {
        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta) {
        }
    }

    public static class class_4270 extends class_504 {
        private final class_500 screen;
        private final class_642 server;

        public class_4270(class_500 screen, class_642 server) {
            this.screen = screen;
            this.server = server;
        }

        public class_642 method_20133() {
            return server;
        }

        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta) {
            class_310 client = class_310.method_1551();
            if (client != null && client.field_1772 != null) {
                class_332.method_27535(matrices, client.field_1772, new class_2585(server.field_3752), x + 35, y + 1, 0xFFFFFF);
            }
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            screen.method_2531(this);
            return true;
        }
    }

    public static class class_4269 extends class_504 {
        private final class_500 screen;
        private final class_1131 server;

        public class_4269(class_500 screen, class_1131 server) {
            this.screen = screen;
            this.server = server;
        }

        public class_1131 method_20132() {
            return server;
        }

        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta) {
            class_310 client = class_310.method_1551();
            if (client != null && client.field_1772 != null) {
                class_332.method_27535(matrices, client.field_1772, new class_2585(server.method_4813()), x + 35, y + 1, 0xFFFFFF);
            }
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            screen.method_2531(this);
            return true;
        }
    }
}
