// Stand-in for Paper's org.bukkit.projectiles.ProjectileSource: what can throw a projectile.
package org.bukkit.projectiles;

/**
 * Empty here; Paper's interface declares launchProjectile methods.
 */
public interface ProjectileSource {
}
