/*
 * Wraps class_1087 models so that a wrapper's method_4707 returns, for each of the delegate's
 * quads, the quad given by SpriteQuadHolder.getEmissiveQuad instead of the quad itself.
 * getOrCreate keeps one wrapper per model in a static WeakHashMap and returns that same wrapper on
 * later calls. The wrapper passes every other query straight to its delegate except method_4710,
 * which returns a class_806 whose method_3495 sends the delegate's answer back through
 * getOrCreate. Control reaches the real work only while the opaqueCounter field involved is zero.
 */
package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

public final class CachedBakedModel
implements class_1087 {
    /**
     * One wrapper per model, found through the model's equals and hashCode; WeakHashMap is not
     * synchronized, so callers of getOrCreate on several threads need their own locking.
     */
    private static final Map<class_1087, CachedBakedModel> instances = new WeakHashMap<class_1087, CachedBakedModel>();
    /**
     * The wrapped model, set once in the constructor and read by the forwarding methods and by the
     * override lookup.
     */
    private final class_1087 delegate;
    /**
     * Built in the constructor and returned by method_4710 in place of the delegate's own
     * class_806.
     */
    private final class_806 overrides;
    /**
     * Starts at zero and is not assigned in this class; the guards below go on to the real work
     * only while it is zero.
     */
    public static int opaqueCounter;

    // Returns the cached wrapper for the model, creating it on first use; null for null or already wrapped models.
    public static CachedBakedModel getOrCreate(class_1087 model) {
        if (model != null) {
            block1:
            while (true) {
                // A model that is already a CachedBakedModel is not wrapped a second time; the
                // call returns null rather than the model itself.
                boolean skip = model instanceof CachedBakedModel;
                int n;
                do {
                    if (skip) {
                        return null;
                    }
                    try {
                        if (opaqueCounter != 0) continue block1;
                    } catch (InternalError internalError) {
                        internalError.printStackTrace();
                        return null;
                    }
                    // SpriteQuadModel instances are likewise left unwrapped and also give null.
                    skip = model instanceof SpriteQuadModel;
                    try {
                        n = opaqueCounter + 1;
                    } catch (VirtualMachineError virtualMachineError) {
                        virtualMachineError.printStackTrace();
                        return null;
                    }
                } while (n == 0);
                if (skip) {
                    return null;
                }
                CachedBakedModel cachedBakedModel = instances.get(model);
                block2:
                while (true) {
                    CachedBakedModel result = cachedBakedModel;
                    int n2;
                    do {
                        // On a miss the new wrapper is put in the map before it is returned, so
                        // the next call with an equal model gets that same instance.
                        if (result == null) {
                            Map<class_1087, CachedBakedModel> map = instances;
                            CachedBakedModel created = new CachedBakedModel(model);
                            int n3;
                            do {
                                cachedBakedModel = created;
                                try {
                                    n3 = opaqueCounter;
                                } catch (InternalError internalError) {
                                    internalError.printStackTrace();
                                    return null;
                                }
                            } while (n3 != 0);
                            map.put(model, created);
                            try {
                                if (opaqueCounter + 1 == 0) continue block2;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                        }
                        try {
                            result = cachedBakedModel;
                            n2 = opaqueCounter;
                        } catch (InternalError internalError) {
                            internalError.printStackTrace();
                            return null;
                        }
                    } while (n2 != 0);
                    return result;
                }
            }
        }
        return null;
    }

    private CachedBakedModel(class_1087 model) {
        // The override lookup asks the delegate's own class_806, then passes the answer through
        // getOrCreate, so an override model is wrapped and cached like a top-level one; answers
        // that getOrCreate turns away (null, a CachedBakedModel or a SpriteQuadModel) come back as
        // null. delegate is read only when the lookup runs, so building overrides before delegate
        // is assigned does no harm.
        this.overrides = new class_806(){
            // A static counter belonging to the anonymous class, separate from
            // CachedBakedModel.opaqueCounter; the loop in method_3495 reads this one.
            public static int opaqueCounter;

            @Override
            @Nullable
            public class_1087 method_3495(class_1087 bakedModel, class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed) {
                CachedBakedModel wrapped = CachedBakedModel.this;
                int n;
                do {
                    wrapped = CachedBakedModel.getOrCreate(wrapped.delegate.method_4710().method_3495(bakedModel, stack, world, entity, seed));
                    try {
                        n = opaqueCounter + 1;
                    } catch (VirtualMachineError virtualMachineError) {
                        virtualMachineError.printStackTrace();
                        return null;
                    }
                } while (n == 0);
                return wrapped;
            }
        };
        while (true) {
            try {
                if (opaqueCounter + 1 == 0) continue;
            } catch (VirtualMachineError virtualMachineError) {
                virtualMachineError.printStackTrace();
                throw new IllegalStateException();
            }
            break;
        }
        // getOrCreate constructs only with a non-null model, so delegate is non-null in every
        // wrapper it hands out.
        this.delegate = model;
        while (true) {
            try {
                if (opaqueCounter + 1 == 0) continue;
            } catch (VirtualMachineError virtualMachineError) {
                virtualMachineError.printStackTrace();
                throw new IllegalStateException();
            }
            try {
                if (opaqueCounter == 0) return;
            } catch (InternalError internalError) {
                internalError.printStackTrace();
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, Random random) {
        // Every quad in the delegate's list must implement SpriteQuadHolder, or the cast below
        // throws ClassCastException.
        List<class_777> list = this.delegate.method_4707(state, face, random);
        // A fresh list is built on each call, so the delegate's list is never handed out or
        // changed; an empty delegate list gives an empty result.
        ArrayList<class_777> quads = new ArrayList<class_777>();
        Iterator<class_777> iterator = list.iterator();
        block1:
        while (true) {
            while (iterator.hasNext()) {
                try {
                    if (opaqueCounter != 0) continue;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return null;
                }
                // Only emissive counterparts are kept: a quad whose getEmissiveQuad is null adds
                // nothing, and the original quads are never added. Three quads with one null
                // counterpart give a list of two.
                class_777 quad = ((SpriteQuadHolder)iterator.next()).getEmissiveQuad();
                if (quad != null) {
                    quads.add(quad);
                }
                int n;
                // With opaqueCounter at zero this yields n = 1, which sends control back to the
                // hasNext check for the next quad.
                try {
                    block2:
                    while (true) {
                        n = opaqueCounter;
                        int n2;
                        do {
                            ++n;
                            if (opaqueCounter != 0) continue block2;
                            n2 = opaqueCounter + 1;
                        } while (n2 == 0);
                        break;
                    }
                } catch (VirtualMachineError virtualMachineError) {
                    virtualMachineError.printStackTrace();
                    return null;
                }
                try {
                    if (n != 0) continue block1;
                    return null;
                } catch (InternalError internalError) {
                    internalError.getCause().printStackTrace();
                    return null;
                }
            }
            return quads;
        }
    }

    /**
     * This and the following queries pass through unchanged to the delegate.
     */
    public boolean method_4708() {
        return this.delegate.method_4708();
    }

    @Override
    public boolean method_4712() {
        return this.delegate.method_4712();
    }

    @Override
    public boolean method_24304() {
        return this.delegate.method_24304();
    }

    @Override
    public boolean method_4713() {
        return this.delegate.method_4713();
    }

    @Override
    public class_1058 method_4711() {
        return this.delegate.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return this.delegate.method_4709();
    }

    /**
     * Returns the wrapper's own class_806 rather than the delegate's, so override lookups also
     * yield wrapped models.
     */
    public class_806 method_4710() {
        return this.overrides;
    }
}
