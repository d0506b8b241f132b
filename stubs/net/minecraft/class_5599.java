// Stand-in for Minecraft's EntityModelLoader: builds a fresh model part tree for each model layer it was given.
package net.minecraft;

import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {
    private final Map<class_5601, Supplier<class_630>> models;

    public class_5599(Map<class_5601, Supplier<class_630>> models) {
        this.models = models;
    }

    public class_630 method_32072(class_5601 layer) {
        Supplier<class_630> model = models.get(layer);
        if (model == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return model.get();
    }
}
