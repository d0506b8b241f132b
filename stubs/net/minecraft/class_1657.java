// Stand-in for Minecraft's PlayerEntity: the player's profile and display name, shown skin parts, and the cape and stride values (with last tick's).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.Set;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    /** The skin parts the player shows; all of them unless changed. */
    public final Set<class_1664> modelParts = EnumSet.allOf(class_1664.class);

    public double field_7524;
    public double field_7502;
    public double field_7522;
    public double field_7500;
    public double field_7521;
    public double field_7499;
    public float field_7505;
    public float field_7483;

    protected class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        field_6283 = yaw;
        field_6220 = yaw;
    }

    public GameProfile method_7334() {
        return profile;
    }

    /** The name shown for the player: its profile's name. */
    public class_2561 method_5476() {
        return new class_2585(profile.getName());
    }

    public boolean method_7348(class_1664 part) {
        return modelParts.contains(part);
    }
}
