/*
 * Implementers of class_6383 get a do-nothing default for method_37020.
 */
package app;

import net.minecraft.class_6382;
import net.minecraft.class_6383;

public interface EventHandler extends class_6383 {
	@Override
	default void method_37020(class_6382 controller) {}
}
