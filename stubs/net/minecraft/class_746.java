// Stand-in for Minecraft's ClientPlayerEntity: the player the client plays as, under the session's profile.
package net.minecraft;

public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    public class_746(class_310 client, class_638 world) {
        super(world, client.method_1548().method_1677());
    }

    /** One movement step of the local player. */
    public void method_6007() {
    }
}
