// Stand-in for Minecraft's JsonUnbakedModel: a block model's elements and display transforms.
package net.minecraft;

import java.util.List;

public class class_793 {
    private final List<class_785> field_4253;
    private final class_809 field_4250;

    public class_793(List<class_785> elements, class_809 transformations) {
        this.field_4253 = elements;
        this.field_4250 = transformations;
    }

    public List<class_785> method_3433() {
        return field_4253;
    }

    public class_809 method_3443() {
        return field_4250;
    }
}
