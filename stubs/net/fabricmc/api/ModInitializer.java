// Stand-in for Fabric's ModInitializer: the entrypoint the loader calls once at startup.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
