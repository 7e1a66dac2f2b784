/*
 * Connects the GUI menus to player input. Using a held item whose material equals a menu's
 * open-item material opens that menu through GuiManager. Inventory views are recognised as menus
 * by comparing the view title with each menu's title serialized to legacy text, the same form
 * GuiManager uses when it creates the inventory. Clicks and drags in such views are cancelled. A
 * click on a configured slot in the top inventory runs the item's action: either a delayed
 * BungeeCord server switch or a list of commands, run as player, console or temporarily opped
 * player. Menus come from GuiConfigLoader's live map.
 */
package net.dalmetec.luna.fluffyLobby.gui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiClickListener implements Listener {

    private final FluffyLobby plugin;

    public GuiClickListener(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Interactions with an empty hand or air carry no item type to match, so they are ignored.
        if (item == null || item.getType().isAir()) return;

        // Every menu is checked: if two menus share an open-item material, openMenu runs for each,
        // and the one opened last in map order stays on screen.
        plugin.getGuiConfigLoader().getMenuList().forEach((menuName, menu) -> {
            if (menu.getOpenItemMaterial() == item.getType()) {
                plugin.getGuiManager().openMenu(player, menuName);
                event.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // A null clicked inventory means a click outside any window, such as dropping an item.
        if (event.getClickedInventory() == null) return;

        Player player = (Player) event.getWhoClicked();

        // A copy: a command item may reload the menus while they are gone through
        new HashMap<>(plugin.getGuiConfigLoader().getMenuList()).forEach((menuName, menu) -> {
            // The legacy serializer turns the MiniMessage Component into the § colour-code string
            // that GuiManager passed to createInventory, so plain string equality identifies the
            // menu; menus with identical titles all match.
            String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
            Inventory clickedInv = event.getClickedInventory();
            Inventory viewTop = event.getView().getTopInventory();

            if (clickedInv == null || viewTop == null) return;

            if (convertedTitle.equals(event.getView().getTitle())) {
                // The cancel covers both halves of the view, so items cannot be taken from the
                // menu or shift-clicked into it from the player's own inventory.
                event.setCancelled(true);
                // Only clicks in the menu itself trigger item actions
                if (!clickedInv.equals(viewTop)) return;
                // event.getSlot() is the slot index inside the clicked inventory; if several items
                // share a slot, the first in config order handles the click.
                menu.getItems().stream()
                        .filter(guiItem -> guiItem.getSlot() == event.getSlot())
                        .findFirst()
                        .ifPresent(guiItem -> {
                            String actionType = guiItem.getActionType();
                            if ("connect".equalsIgnoreCase(actionType)) {
                                String server = guiItem.getServer();
                                if (server != null && !server.isEmpty()) {
                                    sendConnectMessage(player, server);
                                    // The message is shown at once, and the actual switch is sent
                                    // 40 ticks later.
                                    scheduleServerConnect(player, server, 40L);
                                }
                            } else if ("command".equalsIgnoreCase(actionType)) {
                                executeCommands(player, guiItem);
                            }
                        });
            }
        });
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        // A drag can place items into the menu without a click event on the target slot, so drags
        // in any menu view are cancelled as well.
        plugin.getGuiConfigLoader().getMenuList().forEach((menuName, menu) -> {
            String convertedTitle = LegacyComponentSerializer.legacySection().serialize(menu.getTitle());
            if (convertedTitle.equals(event.getView().getTitle())) {
                event.setCancelled(true);
            }
        });
    }

    private void sendConnectMessage(Player player, String server) {
        // The configured text may contain <server>, which is filled in before MiniMessage parsing,
        // e.g. "Connecting to <server>..." with lobby2 becomes "Connecting to lobby2...".
        String connectMessage = plugin.getConfig().getString("messages.connect_attempt",
                "Connecting to <server>...");
        connectMessage = connectMessage.replace("<server>", server);
        player.sendMessage(MiniMessage.miniMessage().deserialize(connectMessage));
    }

    private void scheduleServerConnect(Player player, String server, long delay) {
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            try {
                // The BungeeCord plugin-message payload is two writeUTF strings, the subchannel
                // "Connect" followed by the target server name, sent through this player's
                // connection.
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(b);
                out.writeUTF("Connect");
                out.writeUTF(server);
                player.sendPluginMessage(plugin, "BungeeCord", b.toByteArray());
            } catch (Exception e) {
                String errorMessage = plugin.getConfig().getString("messages.connect_error",
                        "Failed to connect to <server>!");
                errorMessage = errorMessage.replace("<server>", server);
                player.sendMessage(MiniMessage.miniMessage().deserialize(errorMessage));
            }
        }, delay);
    }

    /**
     * Runs an item's command list after placeholder substitution. CONSOLE dispatches each command
     * from the console sender, while PLAYER and OP make the player perform it. In OP mode the
     * player is opped only for the duration of the loop.
     */
    private void executeCommands(Player player, GuiItem item) {
        List<String> commands = item.getCommands();
        if (commands == null || commands.isEmpty()) return;

        RunAs runAs = item.getRunAs();
        // Records whether op was granted here, so the finally block removes it only from players
        // who were not op beforehand.
        boolean toggledOp = false;
        try {
            CommandSender consoleSender = Bukkit.getConsoleSender();

            // OP mode grants op temporarily; it is revoked again in finally
            if (runAs == RunAs.OP) {
                if (!player.isOp()) {
                    player.setOp(true);
                    toggledOp = true;
                }
                consoleSender = player;
            }

            // Commands run in configured order, and each gets its placeholders filled just before
            // it runs.
            for (String raw : commands) {
                String cmd = applyPlaceholders(player, raw);
                if (runAs == RunAs.CONSOLE) {
                    Bukkit.dispatchCommand(consoleSender, cmd);
                } else {
                    player.performCommand(cmd);
                }
            }
        } finally {
            // Because this sits in finally, op is revoked even if a command throws; a failure
            // while revoking is swallowed so it does not hide that exception.
            if (toggledOp) {
                try { player.setOp(false); } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * <player> is replaced with the name first, so it works without PlaceholderAPI. If
     * PlaceholderAPI is enabled its placeholders are filled too, and a PlaceholderAPI error leaves
     * the <player>-only result. A null command becomes an empty string.
     */
    private String applyPlaceholders(Player p, String s) {
        if (s == null) return "";
        String out = s.replace("<player>", p.getName());
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            try {
                out = PlaceholderAPI.setPlaceholders(p, out);
            } catch (Throwable ignored) {}
        }
        return out;
    }
}
