// Stand-in for Paper's org.bukkit.entity.Player: an online player of the stand-in server; what it is sent is printed.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, ProjectileSource {

    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private double maxHealth = 20;
    private Vector velocity = new Vector(0, 0, 0);
    private InventoryView openView;
    private Component header = Component.empty();
    private Component footer = Component.empty();

    public Player(Server server, String name, UUID uniqueId) {
        this.server = server;
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return uniqueId; }

    public Server getServer() { return server; }

    public boolean isOnline() { return server.getPlayer(name) == this; }

    public void sendMessage(String message) { server.print(name, message); }

    public void sendMessage(Component message) { server.print(name, message); }

    public boolean isOp() { return server.getPermissions(uniqueId).contains("*"); }

    public void setOp(boolean value) {
        if (value) server.getPermissions(uniqueId).add("*"); else server.getPermissions(uniqueId).remove("*");
    }

    /** Ops have every permission, other players only those granted. */
    @Override
    public boolean hasPermission(String permission) { return isOp() || server.getPermissions(uniqueId).contains(permission); }

    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    public Inventory getInventory() { return inventory; }

    public InventoryView openInventory(Inventory top) {
        // Only records the view, whereas Paper closes any open inventory and fires an
        // InventoryOpenEvent first.
        openView = new InventoryView(top, inventory);
        return openView;
    }

    public InventoryView getOpenInventory() { return openView; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    /**
     * Health is not lowered to the new maximum here, as Paper does when it exceeds it.
     */
    public void setMaxHealth(double value) { maxHealth = value; }

    public double getMaxHealth() { return maxHealth; }

    /**
     * No range check, whereas Paper throws for health below zero or above the maximum.
     */
    public void setHealth(double value) { health = value; }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public void setVelocity(Vector newVelocity) { velocity = newVelocity; }

    public void sendPlayerListHeaderAndFooter(Component newHeader, Component newFooter) {
        header = newHeader;
        footer = newFooter;
    }

    /** The proxy's part: a plug-in message is printed with the strings it holds. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered for " + source.getName());
        }
        // The bytes are read back as readUTF strings and printed, not sent to a client as in
        // Paper.
        List<String> strings = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) strings.add(in.readUTF());
        } catch (IOException e) {
            strings.add("(unreadable)");
        }
        server.print(name, "plugin message " + channel + ": " + String.join(" ", strings));
    }

    /** What the console's info verb prints. */
    public String describe() {
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        StringBuilder text = new StringBuilder("info " + name + " at " + getLocation() + "\n"
                + "mode " + gameMode + " health " + health + "/" + maxHealth + " effects " + effects.keySet()
                + " velocity " + velocity + " op " + isOp() + "\n"
                + "inventory" + inventory.describe() + "\n");
        if (openView != null) {
            text.append("open \"").append(Server.plain(openView.getTitle())).append('"').append(openView.getTopInventory().describe()).append('\n');
        }
        return text.append("tablist ").append(plain.serialize(header)).append(" / ").append(plain.serialize(footer)).toString();
    }
}
