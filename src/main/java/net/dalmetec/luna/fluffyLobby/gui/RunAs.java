/*
 * Selects how a GUI item's commands run. fromConfig trims and upper-cases the text, so " op "
 * gives OP, while null or unknown text gives PLAYER.
 */
package net.dalmetec.luna.fluffyLobby.gui;

public enum RunAs {
    PLAYER,
    CONSOLE,
    OP;

    public static RunAs fromConfig(String s) {
        if (s == null) return PLAYER;
        try {
            return RunAs.valueOf(s.trim().toUpperCase());
        } catch (IllegalArgumentException ex) {
            return PLAYER;
        }
    }
}
