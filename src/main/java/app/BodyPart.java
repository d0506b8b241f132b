package app;

import java.util.function.Function;

import net.minecraft.class_591;
import net.minecraft.class_630;

/**
 * The parts of a player model an emote moves, each with its model part and its rotation in a
 * keyframe.
 */
public enum BodyPart {
    HEAD(model -> model.field_3398, Keyframe::getHead),
    TORSO(model -> model.field_3391, Keyframe::getTorso),
    RIGHT_ARM(model -> model.field_3401, Keyframe::getRightArm),
    LEFT_ARM(model -> model.field_27433, Keyframe::getLeftArm),
    RIGHT_LEG(model -> model.field_3392, Keyframe::getRightLeg),
    LEFT_LEG(model -> model.field_3397, Keyframe::getLeftLeg);

    public static final BodyPart[] ALL = values();

    public final Function<class_591<?>, class_630> getter;
    public final Function<Keyframe, ModelRotation> transformGetter;

    BodyPart(Function<class_591<?>, class_630> getter, Function<Keyframe, ModelRotation> transformGetter) {
        this.getter = getter;
        this.transformGetter = transformGetter;
    }
}
