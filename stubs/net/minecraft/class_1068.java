// Stand-in for Minecraft's DefaultSkinHelper: picks the default skin (texture and model) from a player's UUID.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
    private static final class_2960 STEVE = new class_2960("textures/entity/steve.png");
    private static final class_2960 ALEX = new class_2960("textures/entity/alex.png");

    private static boolean isSlim(UUID uuid) {
        return (uuid.hashCode() & 1) == 1;
    }

    public static class_2960 method_4648(UUID uuid) {
        return isSlim(uuid) ? ALEX : STEVE;
    }

    public static String method_4647(UUID uuid) {
        return isSlim(uuid) ? "slim" : "default";
    }
}
