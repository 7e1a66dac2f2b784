// Stand-in for Paper's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

/**
 * Only two methods here; Paper's Plugin declares many more.
 */
public interface Plugin {

    String getName();

    boolean isEnabled();
}
