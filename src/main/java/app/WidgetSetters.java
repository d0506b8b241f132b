package app;

import net.minecraft.class_339;

/**
 * Each setter casts the widget to BackpackSettings, so other widgets throw ClassCastException.
 */
public final class WidgetSetters {
   public static void setColumns(class_339 widget, int value) {
      ((BackpackSettings)widget).setColumns(value);
   }

   public static void setRows(class_339 widget, int value) {
      ((BackpackSettings)widget).setRows(value);
   }

   public static void setLocked(class_339 widget, boolean active) {
      ((BackpackSettings)widget).setLocked(active);
   }
}
