// Stand-in for Paper's org.bukkit.inventory.Inventory: numbered item slots under a title.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }

    /**
     * Paper's Inventory has no title; there only InventoryView has one.
     */
    public String getTitle() { return title; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public void clear() { java.util.Arrays.fill(items, null); }

    /** One "slot: item" per filled slot. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append(" ").append(slot).append(": ").append(items[slot]);
        }
        return text.toString();
    }
}
