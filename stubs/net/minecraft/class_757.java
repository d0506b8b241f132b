// Stand-in for Minecraft's GameRenderer: loads the core shaders on reload and hands them out through static getters.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_757 {
    private static class_5944 positionColorShader;
    private static class_5944 positionTexShader;

    public static class_5944 method_34540() {
        return positionColorShader;
    }

    public static class_5944 method_34542() {
        return positionTexShader;
    }

    /** Reload: builds each core shader, then hands each to its setter. */
    public void method_34538(class_3300 manager) {
        List<Pair<class_5944, Consumer<class_5944>>> list = new ArrayList<>();
        try {
            list.add(Pair.of(new class_5944(manager, "position_color", class_290.field_1576), s -> positionColorShader = s));
            list.add(Pair.of(new class_5944(manager, "position_tex", class_290.field_1585), s -> positionTexShader = s));
        } catch (IOException e) {
            throw new UncheckedIOException("could not reload shaders", e);
        }
        list.forEach(pair -> pair.getSecond().accept(pair.getFirst()));
    }
}
