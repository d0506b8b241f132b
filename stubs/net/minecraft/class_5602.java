// Stand-in for Minecraft's EntityModelLayers: the model layers the code asks for (elytra, player, slim player).
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27559 = new class_5601(new class_2960("minecraft", "elytra"), "main");
    public static final class_5601 field_27577 = new class_5601(new class_2960("minecraft", "player"), "main");
    public static final class_5601 field_27581 = new class_5601(new class_2960("minecraft", "player_slim"), "main");
}
