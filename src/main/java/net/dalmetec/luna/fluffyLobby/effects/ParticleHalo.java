/*
 * Draws a single-particle ring above one player's head by scheduling a repeating task that moves
 * the particle a fixed step around a small circle each run. start() stores the scheduler's task
 * id, and both the public stop() and the task's own stop() cancel by that id. The task cancels
 * itself once the player goes offline.
 */
package net.dalmetec.luna.fluffyLobby.effects;

import net.dalmetec.luna.fluffyLobby.FluffyLobby;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleHalo {

    private final Player player;
    private final Particle particle;
    /**
     * Stays 0 until start() has scheduled the task; both stop methods treat 0 as nothing to
     * cancel.
     */
    private int taskID;

    public ParticleHalo(Player player, Particle particle) {
        this.player = player;
        this.particle = particle;
    }

    public void start() {
        this.taskID = new BukkitRunnable() {

            double radius = 0.33;
            double angle = 0;

            @Override
            public void run() {

                // Without this check the task would keep firing for a player who has left; it ends
                // itself instead of waiting for the manager.
                if (!player.isOnline()) {
                    stop();
                    return;
                }

                // The offset is 2.3 blocks above the player's location, which sits roughly over
                // the head.
                Location center = player.getLocation().add(0, 2.3, 0);

                double x = radius * Math.cos(angle);
                double z = radius * Math.sin(angle);

                Location particleLoc = center.clone().add(x, 0, z);

                player.getWorld().spawnParticle(
                        particle,
                        particleLoc,
                        1,
                        0, 0, 0,
                        0
                );

                // A step of π/8 gives 16 positions per circle, so with the 2-tick period one full
                // revolution takes 32 ticks.
                angle += Math.PI / 8;

                // Wrapping to 0 keeps the angle from growing without bound across long sessions.
                if (angle >= Math.PI * 2) angle = 0;
            }

            private void stop() {
                if (taskID != 0) {
                    player.getServer().getScheduler().cancelTask(taskID);
                }
            }

        }.runTaskTimer(FluffyLobby.getInstance(), 0, 2L).getTaskId();
    }

    public void stop() {
        if (taskID != 0) {
            player.getServer().getScheduler().cancelTask(taskID);
        }
    }
}
