// Stand-in for Paper's org.bukkit.entity.Firework: its detonation is counted by the world, by effect type.
package org.bukkit.entity;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() { return meta; }

    public void setFireworkMeta(FireworkMeta newMeta) { meta = newMeta; }

    public void detonate() {
        for (FireworkEffect effect : meta.getEffects()) getWorld().showFirework(effect.getType());
    }
}
