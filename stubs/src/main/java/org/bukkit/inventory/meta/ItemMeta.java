// Stand-in for Paper's org.bukkit.inventory.meta.ItemMeta: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class ItemMeta {

    private Component displayName;
    private List<Component> lore;

    public void setDisplayName(String name) {
        displayName = name == null ? null : LegacyComponentSerializer.legacySection().deserialize(name);
    }

    public void displayName(Component name) { displayName = name; }

    public void setLore(List<String> lines) {
        // Keeps § codes as literal text, unlike Paper, which parses them as setDisplayName here
        // does.
        lore = lines == null ? null : lines.stream().<Component>map(Component::text).toList();
    }

    public void lore(List<Component> lines) { lore = lines; }

    public String getDisplayNameText() {
        return displayName == null ? "" : PlainTextComponentSerializer.plainText().serialize(displayName);
    }
}
