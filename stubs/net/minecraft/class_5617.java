// Stand-in for Minecraft's EntityRendererFactory: makes an entity renderer from a context that hands out model parts.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
        private final class_5599 field_27767;

        public class_5618(class_5599 modelLoader) {
            this.field_27767 = modelLoader;
        }

        public class_630 method_32167(class_5601 layer) {
            return field_27767.method_32072(layer);
        }

        public class_5599 method_32170() {
            return field_27767;
        }
    }
}
