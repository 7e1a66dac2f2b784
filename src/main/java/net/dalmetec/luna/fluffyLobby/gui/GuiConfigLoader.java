/*
 * Loads the GUI menu definitions from guimaker.yml in the plugin's data folder, copying the
 * bundled default there first if the file does not exist. Each subsection under "menus" becomes a
 * GuiMenu stored by its YAML key, and that key is the menu name used by GuiManager and the click
 * listener. reload() repeats the existence check and the load. The menu map is one long-lived
 * instance that each load clears and refills.
 */
package net.dalmetec.luna.fluffyLobby.gui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class GuiConfigLoader {

    private final FluffyLobby plugin;
    /**
     * Keys are the YAML section names under "menus", e.g. menus.navigator gives the key
     * "navigator".
     */
    private final Map<String, GuiMenu> menus = new HashMap<>();
    private File configFile;
    private YamlConfiguration config;

    public GuiConfigLoader(FluffyLobby plugin) {
        this.plugin = plugin;
        ensureConfigExists();
        loadConfig();
    }

    private void ensureConfigExists() {
        configFile = new File(plugin.getDataFolder(), "guimaker.yml");
        if (!configFile.exists()) {
            // With replace set to false the bundled copy never overwrites an existing file; it is
            // only written when the file is absent.
            plugin.saveResource("guimaker.yml", false);
            plugin.getLogger().info("guimaker.yml has been created.");
        }
    }
    
    public void loadConfig() {
        if (!configFile.exists()) {
            plugin.getLogger().severe("guimaker.yml not found!");
            return;
        }

        config = YamlConfiguration.loadConfiguration(configFile);

        ConfigurationSection menuSection = config.getConfigurationSection("menus");

        // Returning before menus.clear() keeps the previously loaded menus when a reload finds no
        // "menus" section.
        if (menuSection == null) {
            plugin.getLogger().severe("No 'menus' section found in guimaker.yml!");
            return;
        }

        menus.clear();

        // Entries under "menus" that are plain values rather than sections are skipped without a
        // log line.
        for (String key : menuSection.getKeys(false)) {
            ConfigurationSection menuConfig = menuSection.getConfigurationSection(key);
            if (menuConfig != null) {
                menus.put(key, new GuiMenu(menuConfig));
                plugin.getLogger().info("Loaded menu: " + key);
            }
        }

        if (menus.isEmpty()) {
            plugin.getLogger().severe("No menus loaded from guimaker.yml!");
        } else {
            plugin.getLogger().info(menus.size() + " menus loaded successfully.");
        }
    }

    public void reload() {
        ensureConfigExists();
        loadConfig();
        plugin.getLogger().info("guimaker.yml has been reloaded.");
    }

    /**
     * Returns the internal map itself, so a later reload changes what the caller holds; this is
     * why the click listener iterates over a copy.
     */
    public Map<String, GuiMenu> getMenuList() {
        return menus;
    }

    public GuiMenu getMenu(String menuName) {
        return menus.get(menuName);
    }
}
