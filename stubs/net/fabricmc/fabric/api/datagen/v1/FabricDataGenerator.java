package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric's data generator: the packs the entrypoints create. Providers write a pack's
 * files; this stand-in takes none, so its packs are empty and write nothing.
 */
public class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /**
     * Stand-in helper: the packs created so far.
     */
    public List<Pack> getPacks() {
        return packs;
    }

    public static class Pack {
    }
}
