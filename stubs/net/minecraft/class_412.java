// Stand-in for Minecraft's ConnectScreen: becomes the current screen and keeps the address and server it was asked to join (the connection itself is not stood in).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_412 extends class_437 {
    private final class_437 parent;
    private final class_639 address;
    @Nullable
    private final class_642 server;

    private class_412(class_437 parent, class_639 address, @Nullable class_642 server) {
        super(new class_2588("connect.connecting"));
        this.parent = parent;
        this.address = address;
        this.server = server;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, @Nullable class_642 server) {
        client.method_1507(new class_412(parent, address, server));
    }

    public class_639 getAddress() {
        return address;
    }

    @Nullable
    public class_642 getServer() {
        return server;
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
