// Stand-in for Minecraft's AbstractClientPlayerEntity: a player on the client, with its skin (the default for its id), cape and elytra textures and elytra angles.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import org.jetbrains.annotations.Nullable;

public abstract class class_742 extends class_1657 {
    @Nullable
    public class_2960 capeTexture;
    @Nullable
    public class_2960 elytraTexture;
    public float field_3900;
    public float field_3899;
    public float field_3898;

    protected class_742(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
    }

    public boolean method_3125() {
        return capeTexture != null;
    }

    public boolean method_3126() {
        return elytraTexture != null;
    }

    @Nullable
    public class_2960 method_3119() {
        return capeTexture;
    }

    @Nullable
    public class_2960 method_3122() {
        return elytraTexture;
    }

    public class_2960 method_3117() {
        return class_1068.method_4648(method_7334().getId());
    }

    public String method_3121() {
        return class_1068.method_4647(method_7334().getId());
    }
}
