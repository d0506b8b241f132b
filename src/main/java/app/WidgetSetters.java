/*
 * Static helpers that cast a class_339 to BackpackSettings and forward height, width or active
 * state. A widget that does not implement BackpackSettings throws ClassCastException.
 */
package app;

import net.minecraft.class_339;

public final class WidgetSetters {
   public static void setHeight(class_339 widget, int value) {
      ((BackpackSettings)widget).setHeight(value);
   }

   public static void setWidth(class_339 widget, int value) {
      ((BackpackSettings)widget).setWidth(value);
   }

   public static void setActive(class_339 widget, boolean active) {
      ((BackpackSettings)widget).setActive(active);
   }
}
