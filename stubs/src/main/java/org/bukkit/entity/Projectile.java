// Stand-in for Paper's org.bukkit.entity.Projectile: a thrown entity and who threw it.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public abstract class Projectile extends Entity {

    private ProjectileSource shooter;

    public ProjectileSource getShooter() { return shooter; }

    public void setShooter(ProjectileSource newShooter) { shooter = newShooter; }
}
