// Stand-in for Minecraft's ClientPlayerEntity: the player the client plays as, under the session's profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    public class_746(class_310 client, class_638 world) {
        this(world, client.method_1548().method_1677());
    }

    /** The local player under the profile the connection hands it. */
    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** One movement step of the local player. */
    public void method_6007() {
    }
}
