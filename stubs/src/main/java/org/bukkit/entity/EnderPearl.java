// Stand-in for Paper's org.bukkit.entity.EnderPearl.
package org.bukkit.entity;

public class EnderPearl extends Projectile {
}
