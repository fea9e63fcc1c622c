package net.fabricmc.api;

/**
 * Stand-in for Fabric's common entrypoint, run by the launcher from fabric.mod.json "main".
 */
public interface ModInitializer {
    void onInitialize();
}
