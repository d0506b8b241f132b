/*
 * Mixin accessor that reads and writes the open field of class_5411.class_5412; callers reach it
 * by casting through Object.
 */
package app.mixin;

import net.minecraft.class_5411;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5411.class_5412.class)
public interface OpenFlagAccessor {

    @Accessor("open")
    boolean getOpen();

    @Accessor("open")
    void setOpen(boolean open);

}
