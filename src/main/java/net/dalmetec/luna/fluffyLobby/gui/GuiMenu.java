/*
 * Parses one menu section from guimaker.yml into an immutable set of values. These are a
 * MiniMessage title, a row count, the material of the item that opens the menu, a click-action
 * string, an optional background item and a list of GuiItem entries built from the "items" list.
 * Every missing setting gets a default, and list entries that are not maps are reported and
 * skipped. GuiManager and GuiClickListener read these values through the getters.
 */
package net.dalmetec.luna.fluffyLobby.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiMenu {

    private final Component title;
    private final int rows;
    private final Material openItemMaterial;
    private final String clickAction;
    private final ItemStack backgroundItem;
    private final List<GuiItem> items;

    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiMenu(ConfigurationSection section) {
        // The title is MiniMessage text, parsed once here; the default is "Menu".
        this.title = miniMessage.deserialize(section.getString("title", "Menu"));
        this.rows = section.getInt("rows", 3);

        ConfigurationSection openItemSection = section.getConfigurationSection("open_item");
        if (openItemSection != null) {
            // An unknown material name gives null, which never equals a held item's type, so no
            // item opens that menu.
            this.openItemMaterial = Material.matchMaterial(openItemSection.getString("material", "PAPER"));
            // The value is upper-cased so "both" and "BOTH" are the same; the default is BOTH in
            // both branches.
            this.clickAction = openItemSection.getString("click_action", "BOTH").toUpperCase();
        } else {
            this.openItemMaterial = Material.PAPER;
            this.clickAction = "BOTH";
        }

        ConfigurationSection bgSection = section.getConfigurationSection("background_item");
        // A background exists only when the section is present; an unknown material makes
        // createBackgroundItem return null, so the slots stay empty.
        if (bgSection != null) {
            Material bgMaterial = Material.matchMaterial(bgSection.getString("material", "WHITE_STAINED_GLASS_PANE"));
            this.backgroundItem = createBackgroundItem(bgMaterial);
        } else {
            this.backgroundItem = null;
        }

        this.items = new ArrayList<>();
        List<?> itemList = section.getList("items");

        if (itemList != null) {
            for (Object itemObject : itemList) {
                // YAML list entries that are mappings arrive as Map instances; anything else, such
                // as a bare string, cannot describe an item.
                if (itemObject instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> itemMap = (Map<String, Object>) itemObject;
                    GuiItem item = new GuiItem(itemMap);
                    items.add(item);
                } else {
                    // This goes to standard output, not to the plugin logger.
                    System.out.println("Invalid item configuration: " + itemObject);
                }
            }
        } else {
            // The printed title is the Component's toString form, not the plain text.
            System.out.println("No items found for menu: " + this.title);
        }
    }

    private ItemStack createBackgroundItem(Material material) {
        if (material == null) return null;

        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            // Clearing the name and lore leaves the filler item with no custom text.
            meta.setDisplayName(null);
            meta.setLore(null);
            item.setItemMeta(meta);
        }
        return item;
    }

    public int getRows() { return rows; }

    public Material getOpenItemMaterial() { return openItemMaterial; }

    public String getClickAction() { return clickAction; }

    public ItemStack getBackgroundItem() { return backgroundItem; }

    public List<GuiItem> getItems() { return items; }

    public Component getTitle() { return title; }
}
