package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.ClientTickMixin;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_156;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5458;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

class SnapshotAndReportTest {
    @Test
    void entitySnapshotKeepsTypeIdAndBiomeAndTheLookupFollowsTheWorld() {
        class_310 client = Host.client();
        class_638 world = new class_638();
        world.defaultBiome = new class_1959();
        class_742 entity = new class_742(world, new GameProfile(UUID.randomUUID(), "Steve")) { };
        class_742 other = new class_742(world, new GameProfile(UUID.randomUUID(), "Alex")) { };

        EntityRenderData data = new EntityRenderData(entity);
        assertSame(entity.method_5864(), data.getEntityType());
        assertEquals(entity.method_5628(), data.getEntityId());
        assertNotEquals(other.method_5628(), data.getEntityId());
        assertSame(world.defaultBiome, data.getBiome());

        class_2960 id = new class_2960("test", "snapshot_biome");
        class_1959 builtIn = class_2378.method_10230(class_5458.field_25933, id, new class_1959());
        class_1959 worlds = class_2378.method_10230(world.method_30349().method_33309(class_2378.field_25114), id, new class_1959());
        client.field_1687 = null;
        BiomeLookup lookup = new BiomeLookup(id);
        assertSame(builtIn, lookup.getBiome());
        client.field_1687 = world;
        try {
            assertSame(worlds, lookup.getBiome());
        } finally {
            client.field_1687 = null;
        }
    }

    @Test
    void fpsReportIsFedEachFrameAndGoesToChatAtTheEndOfItsWindow() {
        List<class_2561> chat = Host.client().field_1705.method_1743().getMessages();
        ClientTickMixin frame = new ClientTickMixin() { };
        PlayTimeTracker.INSTANCE.start();
        Host.call(frame, "onRunTick", true, Host.info());
        assertEquals(0, Host.get(PlayTimeTracker.INSTANCE, "tickCount"));

        int before = chat.size();
        Host.set(PlayTimeTracker.INSTANCE, "startNanos", class_156.method_648() - TimeUnit.SECONDS.toNanos(61));
        Host.call(frame, "onRunTick", true, Host.info());
        assertEquals(before + 3, chat.size());
        class_2558 click = chat.get(0).method_10866().method_10970();
        assertEquals(class_2558.class_2559.field_21462, click.method_10845());
        assertTrue(click.method_10844().contains("46"));
        assertEquals(0L, Host.get(PlayTimeTracker.INSTANCE, "startNanos"));
    }
}
