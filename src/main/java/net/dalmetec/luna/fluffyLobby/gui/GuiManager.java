/*
 * Builds and opens a menu's chest inventory for a player. It looks the menu up by name in
 * GuiConfigLoader, sizes the inventory as rows × 9, fills every slot with the background item if
 * one is set, then places each GuiItem at its slot. The title is the menu's title serialized to
 * legacy text, which is what GuiClickListener compares against to recognise the view.
 */
package net.dalmetec.luna.fluffyLobby.gui;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiManager {

    private final FluffyLobby plugin;

    public GuiManager(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player, String menuName) {
        GuiMenu menu = plugin.getGuiConfigLoader().getMenu(menuName);
        if (menu == null) {
            player.sendMessage("Menu not found!");
            return;
        }

        // The title must be serialized exactly as in GuiClickListener, or clicks in this inventory
        // would not be matched to the menu.
        String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
        Inventory inventory = Bukkit.createInventory(null, menu.getRows() * 9, convertedTitle);

        // The background is laid first so configured items overwrite it in their slots.
        ItemStack backgroundItem = menu.getBackgroundItem();
        if (backgroundItem != null) {
            for (int i = 0; i < inventory.getSize(); i++) {
                inventory.setItem(i, backgroundItem);
            }
        }

        menu.getItems().forEach(item -> {
            // Out-of-range slots are skipped: with rows 3 the size is 27, so slots -1 and 27 are
            // left out.
            if (item.getSlot() >= 0 && item.getSlot() < inventory.getSize()) {
                inventory.setItem(item.getSlot(), item.toItemStack());
            }
        });

        player.openInventory(inventory);
    }
}
