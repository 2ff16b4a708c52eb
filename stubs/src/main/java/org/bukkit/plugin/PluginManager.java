// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * Loads a plug-in jar (or classes folder) as Bukkit does: its plugin.yml names the plug-in,
	 * its main class and its commands. Then enables it.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name);
		plugins.put(name, plugin);
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
				.forEach((command, options) -> commands.put(command, new Command(options.get("usage"), plugin)));
		// Bukkit's loadPlugin only loads the plug-in; enabling it is a separate enablePlugin call.
		plugin.onEnable();
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Finds the listener's @EventHandler methods. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found and the plugin argument is unused, whereas Bukkit also
		// finds declared handlers and orders them by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Hands the event to every registered handler that takes its type. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Bukkit.getLogger().severe("Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler.listener.getClass().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}
}
