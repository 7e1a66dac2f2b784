/*
 * Fills gaps in the plugin's config.yml from the bundled config_reference.yml without overwriting
 * anything already set. fix() walks the reference's top-level keys, copies over any key that is
 * missing outright, and hands sections that exist in both files to fixSection, which adds missing
 * nested paths. The file is written back only if at least one value was added. Both methods share
 * a single changed flag through their return values.
 */
package net.dalmetec.luna.fluffyLobby.config;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFixer {

    private final FluffyLobby plugin;

    public ConfigFixer(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void fix() {
        try {
            File configFile = new File(plugin.getDataFolder(), "config.yml");

            YamlConfiguration current =
                    YamlConfiguration.loadConfiguration(configFile);

            InputStream in = plugin.getResource("config_reference.yml");
            if (in == null) {
                plugin.getLogger().severe("Missing config_reference.yml in resources!");
                return;
            }

            YamlConfiguration reference =
                    new YamlConfiguration();
            reference.load(new InputStreamReader(in));

            boolean changed = false;

            // Only top-level keys are checked here, so a section missing from config.yml is copied
            // whole by the branch below rather than path by path.
            Set<String> refKeys = reference.getKeys(false);

            for (String key : refKeys) {
                if (!current.contains(key)) {
                    current.set(key, reference.get(key));
                    plugin.getLogger().info("Added missing section: " + key);
                    changed = true;
                    continue;
                }

                if (reference.isConfigurationSection(key)) {
                    changed |= fixSection(current, reference, key);
                }
            }

            // Saving is the last step, so a failure anywhere earlier leaves config.yml as it was,
            // and a config with nothing missing is never rewritten.
            if (changed) {
                current.save(configFile);
                plugin.getLogger().info("Config successfully fixed.");
            } else {
                plugin.getLogger().info("Config is already valid.");
            }

        } catch (Exception e) {
            plugin.getLogger().severe("Error while fixing config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private boolean fixSection(YamlConfiguration current,
                               YamlConfiguration reference,
                               String sectionKey) {

        boolean changed = false;

        // Deep keys include intermediate section paths: for reference a.b.c with current lacking
        // a.b, the loop meets b first, copies the whole a.b section, then finds a.b.c present and
        // skips it.
        Set<String> keys =
                reference.getConfigurationSection(sectionKey).getKeys(true);

        for (String subKey : keys) {

            String fullPath = sectionKey + "." + subKey;

            // Existing values are never replaced; only absent paths get the reference value.
            if (!current.contains(fullPath)) {
                current.set(fullPath, reference.get(fullPath));
                plugin.getLogger().info(" → added: " + fullPath);
                changed = true;
            }
        }

        return changed;
    }
}
