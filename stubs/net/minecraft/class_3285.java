// Stand-in for Minecraft's ResourcePackProvider: a source of resource pack profiles handed to the pack manager.
package net.minecraft;

import java.util.function.Consumer;

public interface class_3285 {
    /** Offers each of its packs to the adder, as a profile the factory makes. */
    void method_14453(Consumer<class_3288> profileAdder, class_3288.class_5351 factory);
}
