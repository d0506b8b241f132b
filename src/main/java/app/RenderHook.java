/*
 * Declares two callbacks, preRender and postRender, each taking a class_4587.
 */
package app;

import net.minecraft.class_4587;

public interface RenderHook {
	void preRender(class_4587 matrices);

	void postRender(class_4587 matrices);
}
