package net.fabricmc.fabric.api.datagen.v1;

/**
 * Stand-in for Fabric's data generation entrypoint, run by the launcher from fabric.mod.json
 * "fabric-datagen".
 */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
