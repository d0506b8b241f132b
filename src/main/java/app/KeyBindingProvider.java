package app;

import net.minecraft.class_304;

/**
 * Interface for classes that provide keybinding access.
 */
public interface KeyBindingProvider {
   /**
    * Implementers return one class_304. This interface adds no null rule.
    */
   class_304 getKeyBinding();
}
