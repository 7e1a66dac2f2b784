// Stand-in for Paper's org.bukkit.Color: the colours that FluffyLobby names.
package org.bukkit;

public final class Color {

    public static final Color AQUA = new Color(0x00FFFF);
    public static final Color FUCHSIA = new Color(0xFF00FF);
    public static final Color BLUE = new Color(0x0000FF);
    public static final Color PURPLE = new Color(0x800080);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }
}
