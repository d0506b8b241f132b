// Stand-in for Minecraft's ResourcePackManager: keeps the profile factory and the pack providers it was built with.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_3283 {
    private final class_3288.class_5351 profileFactory;
    private final List<class_3285> providers;

    public class_3283(class_3288.class_5351 profileFactory, class_3285... providers) {
        this.profileFactory = profileFactory;
        this.providers = new ArrayList<>(Arrays.asList(providers));
    }
}
