// Stand-in for Paper's org.bukkit.event.inventory.InventoryDragEvent: a drag across an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView view) {
        super(view);
    }
}
