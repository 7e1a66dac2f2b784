package net.dalmetec.luna.fluffyLobby.placeholders;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;
import net.dalmetec.luna.fluffyLobby.commands.BuildCommand;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion of FluffyLobby: %fluffylobby_build% and %fluffylobby_halo%.
 */
public class FluffyLobbyExpansion extends PlaceholderExpansion {

    private final FluffyLobby plugin;

    /**
     * Constructor for the FluffyLobbyExpansion class.
     *
     * @param plugin The FluffyLobby plugin instance
     */
    public FluffyLobbyExpansion(FluffyLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "fluffylobby";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /**
     * Fills in "build" (whether the player is in build mode) and "halo" (whether the player has a particle halo).
     *
     * @param player The player the placeholder is filled in for
     * @param params The part after "fluffylobby_"
     * @return "true" or "false", or null for anything this expansion does not handle
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        if (player == null) return null;

        switch (params.toLowerCase()) {
            case "build":
                return String.valueOf(BuildCommand.canBuild(player));
            case "halo":
                return String.valueOf(plugin.getParticleHaloManager().hasHalo(player));
            default:
                return null;
        }
    }
}
