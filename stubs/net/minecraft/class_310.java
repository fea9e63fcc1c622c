package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the game's MinecraftClient: the one client, its open screen, player and world, and
 * the task queue run on each tick. It has no window of its own: the launcher draws the open screen
 * into one, tests into an image.
 */
public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    /**
     * The open screen, null when none is.
     */
    public class_437 field_1755;
    private int width;
    private int height;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /**
     * Makes the client the one method_1551 returns, with a scaled window size.
     */
    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // Unlike the game, the previous screen is not told it was removed.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Stand-in helper, one client tick: the queued tasks, the world clock, the open screen's tick.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        if (field_1687 != null) {
            field_1687.tick();
        }
        if (field_1755 != null) {
            field_1755.method_25393();
        }
    }

    /**
     * Stand-in helper: the window was resized; the open screen is laid out for the new size.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (field_1755 != null) {
            field_1755.method_25423(this, width, height);
        }
    }
}
