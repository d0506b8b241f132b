package app;

import net.minecraft.class_2561;

/**
 * Interface for objects that can provide a descriptive text representation.
 */
public interface Describable {
  /**
   * Returns a descriptive component for this object.
   *
   * @return a component describing this object
   */
  class_2561 getDescription();
}
