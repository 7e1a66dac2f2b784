// Stand-in for Paper's org.bukkit.inventory.meta.FireworkMeta: a firework's effects and flight power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

    private final List<FireworkEffect> effects = new ArrayList<>();

    public void addEffect(FireworkEffect effect) { effects.add(effect); }

    public List<FireworkEffect> getEffects() { return effects; }

    /**
     * The power is ignored here, unlike Bukkit, which stores it.
     */
    public void setPower(int power) {}
}
