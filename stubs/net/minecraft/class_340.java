// Stand-in for Minecraft's DebugHud: collects the game-information lines and draws them down the left side.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_340 {
    private final class_310 client;

    public class_340(class_310 client) {
        this.client = client;
    }

    /** The left-hand lines; the game's own readings are not stood in, so the list starts empty and stays mutable. */
    protected List<String> method_1835() {
        return new ArrayList<>();
    }

    protected void method_1846(class_4587 matrices) {
        List<String> lines = method_1835();
        for (int i = 0; i < lines.size(); i++) {
            client.field_1772.method_30881(matrices, new class_2585(lines.get(i)), 2.0F, 2.0F + 9 * i, 0xE0E0E0);
        }
    }
}
