// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryCreativeEvent extends InventoryClickEvent {

    private ItemStack cursor;

    public InventoryCreativeEvent(InventoryView view, ItemStack cursor) {
        super(view, null);
        this.cursor = cursor;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
