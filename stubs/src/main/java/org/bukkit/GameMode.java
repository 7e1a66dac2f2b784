// Stand-in for Paper's org.bukkit.GameMode: the game modes that FluffyLobby names.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    CREATIVE
}
