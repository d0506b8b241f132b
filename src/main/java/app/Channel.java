package app;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_630;

/**
 * The values of a model part an emote sets: the pivot, the three angles and the bend (its axis
 * and amount, kept in the part's two scales).
 */
public enum Channel {
    X(part -> part.field_3657, (part, value) -> part.field_3657 = value, ModelRotation::getOffsetX),
    Y(part -> part.field_3656, (part, value) -> part.field_3656 = value, ModelRotation::getOffsetY),
    Z(part -> part.field_3655, (part, value) -> part.field_3655 = value, ModelRotation::getOffsetZ),
    YAW(part -> part.field_3675, (part, value) -> part.field_3675 = value, ModelRotation::getYaw),
    PITCH(part -> part.field_3654, (part, value) -> part.field_3654 = value, ModelRotation::getPitch),
    ROLL(part -> part.field_3674, (part, value) -> part.field_3674 = value, ModelRotation::getRoll),
    BEND_AXIS(part -> ModelPartAccessor.of(part).getScaleX(), (part, value) -> ModelPartAccessor.of(part).setScaleX(value), ModelRotation::getAxis),
    BEND(part -> ModelPartAccessor.of(part).getScaleY(), (part, value) -> ModelPartAccessor.of(part).setScaleY(value), ModelRotation::getBend);

    public static final Channel[] ALL = values();

    public final Function<class_630, Float> getter;
    public final BiConsumer<class_630, Float> setter;
    public final Function<ModelRotation, Float> transformGetter;

    Channel(Function<class_630, Float> getter, BiConsumer<class_630, Float> setter, Function<ModelRotation, Float> transformGetter) {
        this.getter = getter;
        this.setter = setter;
        this.transformGetter = transformGetter;
    }
}
