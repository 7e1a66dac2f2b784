/*
 * Turns one map from a menu's "items" list into a clickable slot entry and renders it as an
 * ItemStack. The constructor accepts the action either as a nested "action" map (type, server,
 * commands, run-as) or as a plain string naming the type. Server, commands and run-as fall back to
 * top-level keys of the item map when the action map did not supply them. GuiManager places items
 * by slot, and GuiClickListener reads the action type, server, commands and RunAs when a slot is
 * clicked.
 */
package net.dalmetec.luna.fluffyLobby.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiItem {

    private final int slot;
    private final Material material;
    private final String name;
    private final List<String> lore;
    private final String actionType;
    private final String server;

    private final List<String> commands;
    private final RunAs runAs;

    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public GuiItem(Map<String, Object> itemMap) {
        // The default -1 lies outside every inventory, so GuiManager never places such an item; a
        // YAML slot value must be an integer or this cast fails.
        this.slot = (int) itemMap.getOrDefault("slot", -1);
        // An unrecognised material name yields null, which toItemStack renders as AIR.
        this.material = Material.matchMaterial((String) itemMap.getOrDefault("material", "AIR"));
        this.name = (String) itemMap.getOrDefault("name", "");
        this.lore = (List<String>) itemMap.getOrDefault("lore", List.of());

        String type = "";
        String srv = "";
        List<String> cmds = new ArrayList<>();
        RunAs ra = RunAs.PLAYER;

        // Two shapes are accepted: action: {type: connect, server: lobby2} or action: command,
        // where the plain string is the type only.
        Object actionObj = itemMap.get("action");
        if (actionObj instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> actionMap = (Map<String, Object>) actionObj;

            Object t = actionMap.get("type");
            if (t instanceof String) type = (String) t;

            Object s = actionMap.get("server");
            if (s instanceof String) srv = (String) s;

            Object c = actionMap.get("commands");
            if (c instanceof List) {
                // Null entries are dropped and others go through String.valueOf, so a list [spawn,
                // 5] gives "spawn" and "5"; a single string becomes a one-command list.
                for (Object o : (List<?>) c) if (o != null) cmds.add(String.valueOf(o));
            } else if (c instanceof String) cmds.add((String) c);

            Object r = actionMap.get("run-as");
            if (r instanceof String) ra = RunAs.fromConfig((String) r);
        } else if (actionObj instanceof String) {
            type = (String) actionObj;
        }

        // Top-level server, commands and run-as keys are used only when the action map left that
        // value empty.
        if (srv.isEmpty()) {
            Object s = itemMap.get("server");
            if (s instanceof String) srv = (String) s;
        }

        if (cmds.isEmpty()) {
            Object c = itemMap.get("commands");
            if (c instanceof List) {
                for (Object o : (List<?>) c) if (o != null) cmds.add(String.valueOf(o));
            } else if (c instanceof String) cmds.add((String) c);
        }

        // PLAYER is both the default and an explicit choice, so action run-as "player" plus
        // top-level run-as "console" ends up CONSOLE.
        if (ra == RunAs.PLAYER) {
            Object r = itemMap.get("run-as");
            if (r instanceof String) ra = RunAs.fromConfig((String) r);
        }

        this.actionType = (type == null ? "" : type);
        this.server = (srv == null ? "" : srv);
        this.commands = cmds;
        this.runAs = ra;
    }

    public ItemStack toItemStack() {
        // A null material from an unknown name falls back to AIR.
        if (material == null) return new ItemStack(Material.AIR);

        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            // The <!italic> prefix turns off the italic style that custom item names and lore
            // otherwise get, while keeping the MiniMessage tags in the text.
            meta.displayName(miniMessage.deserialize("<!italic>" + name));

            if (lore != null && !lore.isEmpty()) {
                List<Component> loreComponents = lore.stream()
                        .map(line -> miniMessage.deserialize("<!italic>" + line))
                        .collect(Collectors.toList());
                meta.lore(loreComponents);
            }

            item.setItemMeta(meta);
        }

        return item;
    }

    public int getSlot() { return slot; }
    public String getActionType() { return actionType; }
    public String getServer() { return server; }
    public List<String> getLore() { return lore; }
    public List<String> getCommands() { return commands; }
    public RunAs getRunAs() { return runAs; }
}
