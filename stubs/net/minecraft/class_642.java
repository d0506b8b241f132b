// Stand-in for Minecraft's ServerInfo: a saved server's name, address, status label and whether it is a LAN server.
package net.minecraft;

public class class_642 {
    public String field_3752;
    public String field_3761;
    public class_2561 field_3757;
    private final boolean local;

    public class_642(String name, String address, boolean local) {
        this.field_3752 = name;
        this.field_3761 = address;
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }

    /** Copies the other entry's name and address into this one. */
    public void method_2996(class_642 other) {
        this.field_3752 = other.field_3752;
        this.field_3761 = other.field_3761;
    }
}
