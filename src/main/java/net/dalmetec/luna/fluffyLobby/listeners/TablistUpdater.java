package net.dalmetec.luna.fluffyLobby.listeners;

import net.kyori.adventure.text.Component;
import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Handles automatic tablist updates for all players.
 * Updates header and footer periodically based on config.
 */
public class TablistUpdater implements Listener {

    private final FluffyLobby plugin;

    /**
     * Constructor for TablistUpdater.
     * Starts the repeating tablist update task if enabled in config.
     *
     * @param plugin FluffyLobby plugin instance
     */
    public TablistUpdater(FluffyLobby plugin) {
        this.plugin = plugin;
        startRepeatingUpdate();
    }

    /**
     * Starts a repeating task to update the tablist for all players
     * every 5 seconds (100 ticks) if enabled in the config.
     */
    private void startRepeatingUpdate() {
        if (!plugin.getConfig().getBoolean("tablist.enabled", false)) return;

        Bukkit.getScheduler().runTaskTimer(plugin, this::updateAllTablists, 0L, 100L); // Update every 5 seconds
    }

    /**
     * Updates the tablist header and footer for every online player.
     * Replaces placeholders in the configured header and footer.
     */
    public void updateAllTablists() {
        if (!plugin.getConfig().getBoolean("tablist.enabled", false)) return;

        FileConfiguration config = plugin.getConfig();
        String headerRaw = config.getString("tablist.header", "");
        String footerRaw = config.getString("tablist.footer", "");

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Replace placeholders
            String header = replaceCustomPlaceholders(headerRaw, player);
            String footer = replaceCustomPlaceholders(footerRaw, player);

            // Format header and footer into components
            Component headerComponent = MessageUtils.formatMessage(header, player, plugin);
            Component footerComponent = MessageUtils.formatMessage(footer, player, plugin);

            // Update player's tablist
            player.sendPlayerListHeaderAndFooter(headerComponent, footerComponent);
        }
    }

    /**
     * Replaces custom placeholders in a string.
     * Supported placeholders:
     * - %player% : replaced with the player's name
     * - %online_playercount% : replaced with the number of online players
     *
     * @param input  Original string
     * @param player Player for replacement
     * @return String with replaced placeholders
     */
    private String replaceCustomPlaceholders(String input, Player player) {
        return input.replace("%player%", player.getName())
                .replace("%online_playercount%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
