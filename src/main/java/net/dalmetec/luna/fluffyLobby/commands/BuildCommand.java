/*
 * Toggles build mode for the sender or for a named online player. A player is in build mode
 * exactly when their UUID is in a static set. Each toggle switches game mode and clears the
 * inventory; when the player leaves build mode, the lobby items are loaded back. canBuild exposes
 * the same set statically to other code.
 */
package net.dalmetec.luna.fluffyLobby.commands;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

    /**
     * Static, so the state is shared by every instance and by the static helpers. It is kept only
     * in memory, so every player starts outside build mode whenever the class is loaded again.
     */
    private static final Set<UUID> builders = new HashSet<>();
    private final FluffyLobby plugin;

    public BuildCommand(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    public static boolean canBuild(Player player) {
        return builders.contains(player.getUniqueId());
    }

    /**
     * Returns the new state: true when the player was just added, false when just removed.
     */
    public static boolean toggleBuild(Player player) {
        UUID playerId = player.getUniqueId();
        if (builders.contains(playerId)) {
            builders.remove(playerId);
            return false;
        } else {
            builders.add(playerId);
            return true;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // An argument always names the target, even when the sender is a player. Without one, only
        // a player sender can toggle itself, and the console gets the usage line.
        if (args.length > 0) {
            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if (targetPlayer == null) {
                MessageUtils.sendMessage(sender, "<red>Player not found!</red>", plugin);
                return true;
            }
            handleToggleBuild(sender, targetPlayer);
        } else if (sender instanceof Player) {
            handleToggleBuild(sender, (Player) sender);
        } else {
            MessageUtils.sendMessage(sender, "<red>Usage: /build <player></red>", plugin);
        }
        return true;
    }

    private void handleToggleBuild(CommandSender sender, Player player) {
        boolean canBuild = toggleBuild(player);
        String buildModeEnabled = plugin.getConfig().getString("messages.build_mode_enabled", "<green>Build mode enabled.</green>");
        String buildModeDisabled = plugin.getConfig().getString("messages.build_mode_disabled", "<red>Build mode disabled.</red>");

        // The inventory is cleared in both directions, but only leaving build mode refills it with
        // lobby items. The sender gets a separate message only when it differs from the target, so
        // a self-toggle produces a single message.
        if (canBuild) {
            player.setGameMode(GameMode.CREATIVE);
            player.getInventory().clear();
            MessageUtils.sendMessage(player, buildModeEnabled, plugin);
            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeEnabled, plugin);
            }
        } else {
            player.setGameMode(GameMode.SURVIVAL);
            player.getInventory().clear();
            plugin.getLobbyItemManager().loadLobbyItems(player);
            MessageUtils.sendMessage(player, buildModeDisabled, plugin);
            if (!sender.equals(player)) {
                MessageUtils.sendMessage(sender, buildModeDisabled, plugin);
            }
        }
    }
}
