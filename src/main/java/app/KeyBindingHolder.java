/*
 * Exposes the class_3675.class_306 key an implementing object is bound to.
 */
package app;

import net.minecraft.class_3675;

public interface KeyBindingHolder {

    public class_3675.class_306 getBoundKey();

}
