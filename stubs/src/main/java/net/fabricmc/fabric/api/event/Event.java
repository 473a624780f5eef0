package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Fabric API's event: keeps its listeners so that the game stand-in can fire them.
 */
public class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Fabric's Event has no listener list and is fired through invoker() instead.
     */
    public List<T> listeners() {
        return listeners;
    }
}
