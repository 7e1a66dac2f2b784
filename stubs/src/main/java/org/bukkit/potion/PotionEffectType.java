// Stand-in for Paper's org.bukkit.potion.PotionEffectType: the effects that FluffyLobby names.
package org.bukkit.potion;

public final class PotionEffectType {

    /**
     * Only these two effects exist here; Paper defines many more.
     */
    public static final PotionEffectType WITHER = new PotionEffectType("WITHER");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
