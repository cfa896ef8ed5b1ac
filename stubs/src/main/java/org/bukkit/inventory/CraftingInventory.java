// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.inventory;

public class CraftingInventory {

    private ItemStack result;

    public CraftingInventory(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
