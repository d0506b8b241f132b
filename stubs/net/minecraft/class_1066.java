// Stand-in for Minecraft's ClientBuiltinResourcePackProvider: the pack provider for the game's built-in client packs.
package net.minecraft;

import java.util.function.Consumer;

public class class_1066 implements class_3285 {
    /** The game's built-in packs are not stood in, so there is none to offer. */
    @Override
    public void method_14453(Consumer<class_3288> profileAdder, class_3288.class_5351 factory) {
    }
}
