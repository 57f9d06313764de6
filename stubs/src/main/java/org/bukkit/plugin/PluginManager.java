/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
	}

	/** Hands the event to each registered handler whose parameter takes it. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		// Handlers run in registration order; Bukkit orders them by EventHandler priority.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}
