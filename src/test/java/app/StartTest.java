package app;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_2378;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderStartsTheModWhichRegistersItsSoundEvent() throws Exception {
        Launcher.start();

        assertSame(ModSounds.SOUND_EVENT,
                class_2378.field_11156.method_10223(ModSounds.SOUND_EVENT.method_14833()));
    }
}
