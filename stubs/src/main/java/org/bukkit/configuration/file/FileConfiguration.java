// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/** A YAML file read into nested maps, with dotted paths; ItemStacks are stored under the tag !item. */
public class FileConfiguration {
	/**
	 * Bukkit stores an ItemStack as a map keyed ==, while this stub tags it !item instead.
	 */
	private static final Tag ITEM = new Tag("!item");
	private final Map<Object, Object> root;
	private final FileConfiguration defaults;

	/** in may be null for an empty file; a path missing here is read from the defaults. */
	public FileConfiguration(InputStream in, FileConfiguration defaults) {
		Map<Object, Object> map = in == null ? null : yaml().load(in);
		root = map == null ? new LinkedHashMap<>() : map;
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<>());
			}
			map = (Map<Object, Object>) map.get(keys[i]);
		}
		// A null value stays as a null entry, whereas Bukkit removes the key.
		map.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void save(File file) {
		// Missing parent folders are not created, so this throws, whereas Bukkit's save creates
		// them first.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			yaml().dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {
			{
				representers.put(ItemStack.class, data -> representMapping(ITEM, Map.of("type", ((ItemStack) data).getType().name(),
						"amount", ((ItemStack) data).getAmount()), DumperOptions.FlowStyle.FLOW));
			}
		};
		SafeConstructor constructor = new SafeConstructor(new LoaderOptions()) {
			{
				yamlConstructors.put(ITEM, new AbstractConstruct() {
					@Override
					public Object construct(Node node) {
						Map<Object, Object> item = constructMapping((MappingNode) node);
						return new ItemStack(Material.valueOf((String) item.get("type")), (Integer) item.get("amount"));
					}
				});
			}
		};
		return new Yaml(constructor, representer, options);
	}
}
