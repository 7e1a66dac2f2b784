// Stand-in for Paper's org.bukkit.command.CommandSender: who sends a command, a player or the console.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

/**
 * Here hasPermission looks at isOp alone; Bukkit also weighs granted permissions and permission
 * defaults.
 */
public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(Component message);

    boolean isOp();

    /** Ops have every permission. */
    default boolean hasPermission(String name) { return isOp(); }
}
