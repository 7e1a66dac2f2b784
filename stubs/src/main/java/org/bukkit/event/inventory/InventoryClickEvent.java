// Stand-in for Paper's org.bukkit.event.inventory.InventoryClickEvent: a click on one slot of an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Cancellable through Event, unlike Paper's.
 */
public class InventoryClickEvent extends InventoryEvent {

    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final int slot;

    /**
     * Paper derives the clicked inventory and slot from a raw slot; here both are given.
     */
    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
        super(whoClicked.getOpenInventory());
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Player getWhoClicked() { return whoClicked; }

    public Inventory getClickedInventory() { return clickedInventory; }

    public int getSlot() { return slot; }
}
