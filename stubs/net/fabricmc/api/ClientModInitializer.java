package net.fabricmc.api;

/**
 * Stand-in for Fabric's client entrypoint, run by the launcher from fabric.mod.json "client".
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
