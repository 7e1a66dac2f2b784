// Stand-in for Paper's org.bukkit.Particle: the particles that FluffyLobby names.
package org.bukkit;

public enum Particle {
    END_ROD,
    FLAME,
    CHERRY_LEAVES,
    WITCH
}
