package app.mixin;

import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.class_293;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_293.class)
public interface VertexFormatAccessor {

    /**
     * The byte offset of each element of the format, in element order.
     */
    @Accessor("field_1597")
    IntList getOffsets();

}
