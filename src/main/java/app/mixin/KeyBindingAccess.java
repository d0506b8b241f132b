package app.mixin;

import java.util.Set;

import net.minecraft.class_1664;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_315.class)
public interface KeyBindingAccess {

    /**
     * The skin parts the options show, the options' own live set.
     */
    @Accessor("field_1892")
    Set<class_1664> getEnabledParts();

}
