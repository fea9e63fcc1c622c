package net.minecraft;

/**
 * Stand-in for the game's ClientWorld: only its clock, one tick more each client tick.
 */
public class class_638 {
    private long time;

    public long method_75260() {
        return time;
    }

    /**
     * Stand-in helper: advances the world clock by one tick.
     */
    public void tick() {
        time++;
    }
}
