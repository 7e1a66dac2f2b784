package net.dalmetec.luna.fluffyLobby.inventory;

import me.clip.placeholderapi.PlaceholderAPI;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class manages the lobby items for the FluffyLobby plugin.
 * It loads the lobby items for a player based on the configuration file
 * and places them into the player's inventory.
 */
public class LobbyItemManager {

    private final FluffyLobby plugin;

    /**
     * Constructor for the LobbyItemManager class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public LobbyItemManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Method to load the lobby items for a given player.
     * The lobby items are loaded based on the configuration
     * file and placed into the player's inventory.
     *
     * @param player The player for whom the items will be loaded
     */
    public void loadLobbyItems(Player player) {
        FileConfiguration config = plugin.getConfig();
        ConfigurationSection itemsSection = config.getConfigurationSection("lobby_items");  // Get the items section from config

        if (itemsSection != null) {
            // Loop through each item in the configuration
            for (String key : itemsSection.getKeys(false)) {
                ConfigurationSection itemSection = itemsSection.getConfigurationSection(key);
                if (itemSection == null) continue;  // Skip if the item section is missing

                String itemName = itemSection.getString("name");
                Material itemType = Material.matchMaterial(itemSection.getString("material"));
                int slot = itemSection.getInt("slot");

                if (itemName == null || itemType == null) {
                    continue;  // Skip if item name or material is invalid
                }

                // If PlaceholderAPI is enabled, set placeholders in the item name
                if (plugin.isPlaceholderAPIEnabled()) {
                    itemName = PlaceholderAPI.setPlaceholders(player, itemName);
                }

                // Convert the item name from color codes to ChatColor
                itemName = ChatColor.translateAlternateColorCodes('&', itemName);

                // Create the item and set its display name
                ItemStack itemStack = new ItemStack(itemType);
                ItemMeta meta = itemStack.getItemMeta();
                meta.setDisplayName(itemName);
                itemStack.setItemMeta(meta);

                // Place the item in the specified slot
                player.getInventory().setItem(slot - 1, itemStack);  // -1 because index is zero-based
            }
        }
    }
}
