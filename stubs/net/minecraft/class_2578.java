// Stand-in for Minecraft's ScoreText: a scoreboard name and objective; unresolved here, so it reads as empty.
package net.minecraft;

public class class_2578 extends class_2554 {
    private final String name;
    private final String objective;

    public class_2578(String name, String objective) {
        this.name = name;
        this.objective = objective;
    }

    public String getName() {
        return name;
    }

    public String getObjective() {
        return objective;
    }

    @Override
    public String asString() {
        return "";
    }
}
