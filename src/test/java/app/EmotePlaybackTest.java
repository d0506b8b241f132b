package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_591;
import net.minecraft.class_630;

import org.junit.jupiter.api.Test;

class EmotePlaybackTest {
    private static final String[] PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg",
            "left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket", "cloak"};

    @Test
    void emotePlaysOntoThePlayerModelInTicks() throws Exception {
        var player = new Host.Player();
        player.setEmote(emote("{\"isLoop\":false,\"endTick\":20,\"stopTick\":40,\"degrees\":true,\"moves\":["
                + "{\"tick\":0,\"head\":{\"pitch\":0},\"torso\":{\"x\":0,\"yaw\":0}},"
                + "{\"tick\":20,\"head\":{\"pitch\":90},\"torso\":{\"x\":2,\"yaw\":90}}]}"), "wave");
        var animator = player.getEmoteAnimator();
        var model = model();

        rewind(animator, 10);
        animator.applyTo(model);

        // Ten ticks and a half of twenty: 47.25 degrees, and 1.05 of the torso's offset of 2
        // (within a fifth of a tick, for the time the test itself takes)
        assertEquals(Math.toRadians(47.25), model.field_3398.field_3654, Math.toRadians(0.9));
        assertEquals(1.05, animator.getPosition().method_4943(), 0.02);
        assertEquals(Math.toRadians(47.25), animator.getRotation().method_4945(), Math.toRadians(0.9));
        assertSame(animator, player.getEmoteAnimator());
    }

    @Test
    void loopReturnsAtTheEndTickAndPlaybackEndsAtTheStopTick() throws Exception {
        var player = new Host.Player();
        player.setEmote(emote("{\"isLoop\":true,\"returnTick\":10,\"endTick\":20,\"stopTick\":100,\"moves\":["
                + "{\"tick\":0,\"torso\":{\"pitch\":0}},{\"tick\":10,\"torso\":{\"pitch\":10}},{\"tick\":20,\"torso\":{\"pitch\":20}}]}"), null);
        var looping = player.getEmoteAnimator();
        rewind(looping, 21);
        looping.applyTo(model());
        // Twenty ticks reach the end and go back to tick 10; the 21st is tick 11
        assertEquals(11.5, looping.getRotation().method_4943(), 0.3);

        player.setEmote(emote("{\"isLoop\":false,\"endTick\":5,\"stopTick\":5,\"moves\":[{\"tick\":0,\"head\":{\"yaw\":1}}]}"), null);
        var once = player.getEmoteAnimator();
        rewind(once, 4);
        once.applyTo(model());
        assertSame(once, player.getEmoteAnimator());
        rewind(once, 1);
        once.applyTo(model());
        assertFalse(once.isRunning());
        assertNull(player.getEmoteAnimator());
    }

    @Test
    void aKeyframeKeepsItsEqualityAndHashOnceItsCurveIsRead() {
        String json = "{\"tick\":5,\"easing\":\"linear\",\"head\":{\"pitch\":1}}";
        Keyframe read = new Gson().fromJson(json, Keyframe.class);
        Keyframe unread = new Gson().fromJson(json, Keyframe.class);
        Set<Keyframe> kept = new HashSet<>(List.of(read));

        assertSame(EasingCurve.LINEAR, read.getEasingCurve());
        assertEquals(unread, read);
        assertTrue(kept.contains(read));
    }

    private static PackUpdate emote(String animation) {
        return new Gson().fromJson("{\"name\":\"wave\",\"emote\":" + animation + "}", PackUpdate.class);
    }

    /** Moves the animator's clock back by whole ticks and half a tick more, as if that time had passed. */
    private static void rewind(ModelAnimator animator, int ticks) throws ReflectiveOperationException {
        Field lastTime = ModelAnimator.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.setLong(animator, System.currentTimeMillis() - ticks * 50L - 25L);
    }

    private static class_591<?> model() {
        Map<String, class_630> parts = new HashMap<>();
        for (String part : PARTS) {
            parts.put(part, new class_630(List.of(), Map.of()));
        }
        return new class_591<>(new class_630(List.of(), parts), false);
    }
}
