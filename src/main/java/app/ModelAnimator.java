/*
 * Plays an emote's keyframes back onto a player model, moving a tick counter forward with
 * wall-clock time. The constructor groups the emote's moves by body part and channel. applyTo
 * first catches up on whole 50 ms ticks. It then interpolates each grouped channel between the
 * keyframes around the current fractional tick and writes the result into the model part.
 * getPosition and getRotation sample the torso's translation and rotation channels the same way,
 * but do not move time forward. The emote's loop flag and its end, return and stop ticks decide
 * when time wraps, when extrapolation turns on and when running becomes false.
 */
package app;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1160;
import net.minecraft.class_591;
import net.minecraft.class_630;

public final class ModelAnimator {
    private final PackUpdate source;
    /**
     * Holds only the body parts and channels for which some move defines a value, so no list is
     * ever empty. interpolate takes the first keyframe at or past the time as the next one, so it
     * relies on each list being in tick order.
     */
    private final Map<BodyPart, Map<Channel, List<Keyframe>>> keyframes = new EnumMap<>(BodyPart.class);

    /**
     * Marks the start of the current tick, while time counts whole ticks; together they give the
     * fractional time.
     */
    private long lastTime = System.currentTimeMillis();
    private float time;
    /**
     * Set once a looping emote has wrapped, so that times before the first keyframe blend from the
     * last keyframe before the end tick.
     */
    private boolean allowExtrapolation;
    private boolean running = true;

    public ModelAnimator(final PackUpdate source) {
        this.source = source;

        // One move can land in many lists, once for each body part and channel it defines.
        for (final var move : source.getEmote().getMoves()) {
            for (final var bodyPart : BodyPart.values()) {
                final var moveTransform = bodyPart.transformGetter.apply(move);
                if (moveTransform == null) {
                    continue;
                }

                for (final var channel : Channel.values()) {
                    if (channel.transformGetter.apply(moveTransform) == null) {
                        continue;
                    }

                    this.keyframes
                            .computeIfAbsent(bodyPart, k -> new EnumMap<>(Channel.class))
                            .computeIfAbsent(channel, k -> new ArrayList<>())
                            .add(move);
                }
            }
        }
    }

    private void advanceTime() {
        final var currentTime = System.currentTimeMillis();

        // One tick per 50 ms elapsed
        while (currentTime - this.lastTime > 50) {
            this.updateState();

            this.lastTime += 50;
        }
    }

    private void updateState() {
        this.time += 1;

        // Jump back to the return tick once a looping emote reaches its end
        if (this.source.getEmote().isLoop() && this.time >= this.source.getEmote().getEndTick()) {
            this.time = this.source.getEmote().getReturnTick();
            this.allowExtrapolation = true;
        }

        // Stop once we reach the stop tick
        if (this.time >= this.source.getEmote().getStopTick()) {
            this.stop();
        }
    }

    public void stop() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    private float currentTime() {
        // For example, 12 whole ticks plus 20 ms since lastTime gives 12.4.
        return this.time + (float) (System.currentTimeMillis() - this.lastTime) / 50;
    }

    public void applyTo(final class_591<?> playerModel) {
        if (!this.isRunning()) {
            return;
        }

        // Time may reach the stop tick inside this call, yet the pose is still applied this once.
        this.advanceTime();

        final var time = this.currentTime();

        for (final var bodyPart : BodyPart.values()) {
            final var keyframes = this.keyframes.get(bodyPart);
            if (keyframes == null) {
                continue;
            }

            final class_630 modelPart = bodyPart.getter.apply(playerModel);

            for (final var channel : Channel.values()) {
                // Only the torso's bend channels reach the model. Its translation and rotation are
                // read through getPosition and getRotation instead.
                if (bodyPart == BodyPart.TORSO && channel != Channel.BEND && channel != Channel.BEND_AXIS) {
                    continue;
                }

                final var channelKeyframes = keyframes.get(channel);
                if (channelKeyframes == null) {
                    continue;
                }

                // The part's current value becomes the fallback endpoint when no keyframe lies on
                // one side of the time.
                final var def = channel.getter.apply(bodyPart.getter.apply(playerModel));

                channel.setter.accept(modelPart, this.interpolate(time, bodyPart, channel, channelKeyframes, def));
            }
        }
    }

    public class_1160 getPosition() {
        final var time = this.currentTime();
        return new class_1160(
                this.sampleChannel(BodyPart.TORSO, Channel.X, time),
                this.sampleChannel(BodyPart.TORSO, Channel.Y, time),
                this.sampleChannel(BodyPart.TORSO, Channel.Z, time)
        );
    }

    public class_1160 getRotation() {
        final var time = this.currentTime();
        return new class_1160(
                this.sampleChannel(BodyPart.TORSO, Channel.PITCH, time),
                this.sampleChannel(BodyPart.TORSO, Channel.YAW, time),
                this.sampleChannel(BodyPart.TORSO, Channel.ROLL, time)
        );
    }

    private float sampleChannel(
            final BodyPart bodyPart,
            final Channel channel,
            final float time
    ) {
        final var bodyPartKeyframes = this.keyframes.get(bodyPart);
        if (bodyPartKeyframes == null || !bodyPartKeyframes.containsKey(channel)) {
            return 0;
        }

        // Passing 0 as the fallback makes missing keyframes blend toward zero rather than toward
        // the model's own values.
        return this.interpolate(time, bodyPart, channel, bodyPartKeyframes.get(channel), 0);
    }

    private float interpolate(final float time, final BodyPart bodyPart, final Channel channel, final List<Keyframe> keyframes, final float def) {
        int previousTick = -1;
        float previousValue = 0;
        int nextTick = -1;
        float nextValue = 0;
        EasingCurve easingCurve = null;

        for (final var keyframe : keyframes) {
            final var keyframeValue = this.valueAt(keyframe, bodyPart, channel);
            if (keyframe.getTick() < time) {
                previousValue = keyframeValue;
                previousTick = keyframe.getTick();
                easingCurve = keyframe.getEasingCurve();
                continue;
            }

            nextValue = keyframeValue;
            nextTick = keyframe.getTick();
            break;
        }

        if (previousTick == -1 && nextTick == -1) {
            // Only an empty list could reach this, and the constructor never builds one.
            throw new IllegalStateException();
        }

        if (previousTick == -1) {
            Keyframe prev = null;

            // After a wrap, the last keyframe at or before the end tick is placed one tick behind
            // the current time. At time 10.5 it sits at tick 9.
            if (this.allowExtrapolation) {
                for (Keyframe keyframe : keyframes) {
                    if (keyframe.getTick() > this.source.getEmote().getEndTick()) {
                        break;
                    }
                    prev = keyframe;
                }
                if (prev != null) {
                    previousValue = this.valueAt(prev, bodyPart, channel);
                    previousTick = (int) (time - 1);
                    easingCurve = prev.getEasingCurve();
                }
            }
            if (previousTick == -1) {
                previousValue = def;
                previousTick = 0;
                easingCurve = EasingCurve.LINEAR;
            }
        }

        if (nextTick == -1) {
            // When looping, the first keyframe at or after the return tick is placed one tick
            // ahead, at (int)(time + 1).
            if (this.source.getEmote().isLoop()) {
                Keyframe next = null;
                for (Keyframe keyframe : keyframes) {
                    if (keyframe.getTick() < this.source.getEmote().getReturnTick()) {
                        continue;
                    }
                    next = keyframe;
                    break;
                }
                if (next != null) {
                    nextValue = this.valueAt(next, bodyPart, channel);
                    nextTick = (int) (time + 1);
                }
            }
            if (nextTick == -1) {
                // Otherwise the value blends back to the fallback, arriving at the stop tick.
                nextValue = def;
                nextTick = this.source.getEmote().getStopTick();
            }
        }

        // Guards the division below when both endpoints share a tick.
        if (nextTick == previousTick) {
            return nextValue;
        }

        // The fraction of the way from the previous tick to the next is eased with the previous
        // keyframe's curve and weights the two values. If the eased fraction equals the raw one,
        // time 15 between ticks 10 and 20 gives their midpoint.
        return (previousValue * (1.0f - EasingRegistry.ease(easingCurve, (time - previousTick) / (float) (nextTick - previousTick)))) + (nextValue * EasingRegistry.ease(easingCurve, (time - previousTick) / (float) (nextTick - previousTick)));
    }

    private float valueAt(final Keyframe keyframe, final BodyPart bodyPart, final Channel channel) {
        final var moveTransform = bodyPart.transformGetter.apply(keyframe);

        // The transform cannot be null here, because a keyframe only joins a channel's list when
        // that channel's value is present.
        return this.toRadians(channel, channel.transformGetter.apply(moveTransform).floatValue());
    }

    private float toRadians(final Channel channel, final float value) {
        if (!this.source.getEmote().isDegrees()) {
            return value;
        }

        return switch (channel) {
            // The factor is pi/180, so angular channels are converted to radians. Translation
            // channels pass through unchanged.
            case YAW, PITCH, ROLL, BEND, BEND_AXIS -> value * 0.017453292f;
            default -> value;
        };
    }
}
