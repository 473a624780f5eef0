package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Stand-in for Minecraft's game client: one client, a 640 x 480 window (-Dgame.height sets another
 * height), the game thread's task queue, and no player or connection until the player joins.
 */
public class class_310 implements Executor {
    public static final int WIDTH = 640;
    public static final int HEIGHT = Integer.getInteger("game.height", 480);
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724 = null;
    public class_437 field_1755 = null;
    final class_327 font = new class_327();
    private class_634 connection = null;
    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return connection;
    }

    /**
     * Unlike the game's, this never calls removed() on the old screen, and null with no world just
     * closes rather than opening the title screen.
     */
    public void method_1507(class_437 screen) {
        boolean wasOpen = field_1755 != null;
        field_1755 = screen;
        if (screen != null) {
            System.out.println("[screen] " + screen.getTitle().getString());
            screen.method_25423(this, WIDTH, HEIGHT);
        } else if (wasOpen) {
            System.out.println("[screen] closed");
        }
    }

    // Runs the task now on the game thread, else queues it for the game thread
    @Override
    public void execute(Runnable task) {
        if (onGameThread()) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    boolean onGameThread() {
        return Thread.currentThread() == gameThread;
    }

    // The game loop runs the queued tasks
    public void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    // The player joins a world: the player and the connection appear
    public void join() {
        field_1724 = new class_746();
        connection = new class_634();
    }
}
