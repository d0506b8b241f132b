// Stand-in for Minecraft's CrossbowPosing: the idle sway of both arms from an animation progress.
package net.minecraft;

public class class_4896 {
    public static void method_32789(class_630 rightArm, class_630 leftArm, float progress) {
        float roll = class_3532.method_15362(progress * 0.09F) * 0.05F + 0.05F;
        float pitch = class_3532.method_15374(progress * 0.067F) * 0.05F;
        rightArm.field_3674 += roll;
        leftArm.field_3674 -= roll;
        rightArm.field_3654 += pitch;
        leftArm.field_3654 -= pitch;
    }
}
