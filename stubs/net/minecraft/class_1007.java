// Stand-in for Minecraft's PlayerEntityRenderer: a living-entity renderer with the wide or slim player model and the cape, elytra and shoulder layers.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5F);
        method_4046(new class_972(this));
        method_4046(new class_979<>(this, context.method_32170()));
        method_4046(new class_983<>(this));
    }

    @Override
    protected void method_4058(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        super.method_4058(player, matrices, animationProgress, bodyYaw, tickDelta);
    }
}
