/*
 * Keeps at most one running ParticleHalo per player, keyed by UUID. startHalo always stops the
 * player's existing halo first, then, if the "lobbyhalo" config flag is true, picks a particle and
 * starts a new halo. Four listed UUIDs get fixed particles, while everyone else gets FLAME or
 * END_ROD by permission. stopHalo and clearAllHalos both cancel the tasks and drop the map entries
 * together.
 */
package net.dalmetec.luna.fluffyLobby.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class ParticleHaloManager {

    private final Map<UUID, ParticleHalo> activeHalos = new HashMap<>();

    private static final Map<UUID, Particle> customParticles = Map.of(
            UUID.fromString("84ce41ef-b8c0-4fa0-8c1c-71f152c2e5dc"), Particle.CHERRY_LEAVES,
            UUID.fromString("5e36e78e-ace2-4202-bba4-7f28c03c51b7"), Particle.WITCH,
            UUID.fromString("b8754e66-3916-4791-9408-a2197856bdc0"), Particle.WITCH,
            UUID.fromString("cf506198-070c-47ad-b0e3-09aa4ec4d866"), Particle.WITCH
    );

    public void startHalo(Player player) {

        // Stopping before the flag check means that turning "lobbyhalo" off also removes an old
        // halo on the next start call.
        stopHalo(player);

        if (!FluffyLobby.getInstance().getConfig().getBoolean("lobbyhalo")) {
            return;
        }

        UUID uuid = player.getUniqueId();
        Particle particle;

        // A listed UUID wins over the permission: a listed player holding lobbysystem.admincolor
        // still gets the mapped particle, not FLAME.
        if (customParticles.containsKey(uuid)) {
            particle = customParticles.get(uuid);
        } else {
            particle = player.hasPermission("lobbysystem.admincolor")
                    ? Particle.FLAME
                    : Particle.END_ROD;
        }

        ParticleHalo halo = new ParticleHalo(player, particle);
        halo.start();
        activeHalos.put(uuid, halo);
    }

    public void stopHalo(Player player) {
        ParticleHalo halo = activeHalos.remove(player.getUniqueId());
        if (halo != null) {
            halo.stop();
        }
    }

    public void clearAllHalos() {
        // Each task is cancelled before the map is emptied; clearing alone would leave the
        // scheduled tasks running.
        for (ParticleHalo halo : activeHalos.values()) {
            halo.stop();
        }
        activeHalos.clear();
    }

    public boolean hasHalo(Player player) {
        return activeHalos.containsKey(player.getUniqueId());
    }
}
