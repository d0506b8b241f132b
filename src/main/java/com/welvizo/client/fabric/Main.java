/*
 * Fabric mod entry point whose onInitialize delegates to ModSounds.register.
 */
package com.welvizo.client.fabric;

import app.ModSounds;

import net.fabricmc.api.ModInitializer;

public final class Main implements ModInitializer {
    public void onInitialize() {
        ModSounds.register();
    }
}
