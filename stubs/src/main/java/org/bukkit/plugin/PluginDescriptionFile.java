// Stand-in for Paper's org.bukkit.plugin.PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, List<String>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> yml = new Yaml().load(in);
        // Missing keys become "null" here; Paper throws for a missing name, version or main.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        authors.addAll(listOf(yml.get("author")));
        authors.addAll(listOf(yml.get("authors")));
        if (yml.get("commands") instanceof Map<?, ?> map) {
            // Keeps only aliases per command, unlike Paper, which keeps every setting.
            map.forEach((command, settings) -> commands.put(String.valueOf(command),
                    settings instanceof Map<?, ?> s ? listOf(s.get("aliases")) : List.of()));
        }
    }

    /** A YAML value that is one string or a list of them, as a list. */
    private static List<String> listOf(Object value) {
        if (value == null) return List.of();
        return value instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(String.valueOf(value));
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    public List<String> getAuthors() { return authors; }

    /** Each command's name with its aliases. */
    public Map<String, List<String>> getCommands() { return commands; }
}
