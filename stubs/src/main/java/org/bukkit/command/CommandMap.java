// Stand-in for Paper's org.bukkit.command.CommandMap: the commands by name and alias.
package org.bukkit.command;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CommandMap {

    private final Map<String, Command> known = new TreeMap<>();

    /**
     * Takes no fallback prefix and adds no "prefix:name" label, unlike Paper's register, which
     * needs a prefix and adds one.
     */
    public void register(Command command) {
        known.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> known.putIfAbsent(alias.toLowerCase(), command));
    }

    public Command getCommand(String name) { return known.get(name.toLowerCase()); }

    public Set<String> getKnownLabels() { return known.keySet(); }

    /** Runs "label args..." and tells whether such a command exists. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command command = getCommand(parts[0]);
        if (command == null) return false;
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
        return true;
    }
}
