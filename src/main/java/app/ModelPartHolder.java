package app;

import net.minecraft.class_630;

/**
 * Interface for classes that can provide a ModelPart reference.
 */
public interface ModelPartHolder {
   /**
    * Pairs one class_630 with a flag. Neither is constrained here.
    */
   class_630 getModelPart();

   boolean isSlim();
}
