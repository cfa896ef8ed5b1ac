// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final int typeId;
    private ItemMeta meta;

    public ItemStack(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    // An item without meta gives a new, empty one
    public ItemMeta getItemMeta() {
        // Not copied here, unlike Bukkit.
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }
}
