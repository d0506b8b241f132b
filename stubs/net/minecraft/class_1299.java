// Stand-in for Minecraft's EntityType: a kind of entity, known by its name.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");

    private final String name;

    public class_1299(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
