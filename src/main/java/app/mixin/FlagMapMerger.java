/*
 * Merges another instance's flag map into this one. For every class_5421 value, this map takes
 * what method_30191 returns for the other's entry, with its open flag set to the AND of both
 * sides, so true and false give false.
 */
package app.mixin;

import java.util.Map;

import net.minecraft.class_5411;
import net.minecraft.class_5421;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_5411.class)
public abstract class FlagMapMerger {

    @Shadow @Final private Map<class_5421, class_5411.class_5412> field_25736;

    @Overwrite
    public void method_30179(class_5411 other) {
        Map<class_5421, class_5411.class_5412> otherMap = ((FlagMapMerger) (Object) other).field_25736;

        for (class_5421 k : class_5421.values()) {
            class_5411.class_5412 origin = this.field_25736.get(k);
            // Both maps need an entry for every key, since a missing one makes get return null and
            // the dereference throw.
            class_5411.class_5412 flag = otherMap.get(k).method_30191();

            boolean open = ((OpenFlagAccessor) (Object) flag).getOpen() & ((OpenFlagAccessor) (Object) origin).getOpen();

            ((OpenFlagAccessor) (Object) flag).setOpen(open);

            this.field_25736.put(k, flag);
        }
    }

}
