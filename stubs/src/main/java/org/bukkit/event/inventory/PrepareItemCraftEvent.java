// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;

public class PrepareItemCraftEvent {

    private final InventoryView view;
    private final CraftingInventory inventory;

    public PrepareItemCraftEvent(InventoryView view, CraftingInventory inventory) {
        this.view = view;
        this.inventory = inventory;
    }

    public InventoryView getView() {
        return view;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
