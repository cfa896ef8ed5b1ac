/*
 * Reacts to inventory events using the plugin's helpers and reads plugin.config on each event, so
 * reloaded settings apply at once. Crafted results that are signature items are signed for players
 * with the sign permission. Items taken in the creative inventory are signed as cheated, and
 * dropping, picking up or clicking cheated items is blocked. Each block is skipped when the config
 * allows the action or the player holds the matching bypass permission.
 */
package com.github.elvafen.gearsignature;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class GearSignatureListener implements Listener {

    private final GearSignature plugin;

    protected GearSignatureListener(GearSignature plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareItemCraft(PrepareItemCraftEvent e) {
        // Silent check, because this event fires repeatedly as the grid changes. The viewer is
        // cast to Player.
        if (plugin.hasPermission((Player)e.getView().getPlayer(), "sign", true)) {
            // The result can be null for an invalid recipe; isSignatureItemStack returns false for
            // null.
            if (plugin.isSignatureItemStack(e.getInventory().getResult())) {
                // A player in creative mode gets the creative text, so the crafted item later
                // counts as cheated.
                e.getInventory().setResult(plugin.addSignatureToItemStack(e.getInventory().getResult(), e.getView().getPlayer().getName(), e.getView().getPlayer().getGameMode().equals(GameMode.CREATIVE)));
                ((Player)e.getView().getPlayer()).updateInventory();
            }
        }
    }

    @EventHandler
    public void onInventoryCreative(InventoryCreativeEvent e) {
        // Items without meta, such as an empty cursor, are skipped before anything reads their
        // lore.
        if (e.getCursor() != null && e.getCursor().getItemMeta() != null) {
            if (plugin.hasPermission((Player)e.getView().getPlayer(), "sign", true)) {
                // Signs only when the feature is on, the item qualifies (any item, or only listed
                // ones), and it carries no survival or creative signature yet, so existing
                // signatures are not overwritten.
                if (plugin.config.getBoolean("creative_signCheatedItems") &&
                        (!plugin.config.getBoolean("creative_signOnlySignatureItems") || plugin.isSignatureItemStack(e.getCursor()))
                        && !plugin.isSignedItemStack(e.getCursor(), true)) {
                    // Always passes cheated as true, whatever the player's game mode.
                    e.setCursor(plugin.addSignatureToItemStack(e.getCursor(), e.getView().getPlayer().getName(), true));
                }
            }
        }
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {
        // Disable dropping cheated items if config option is set
        if (!plugin.config.getBoolean("creative_allowDropCheatedItems") &&
            !plugin.hasPermission(e.getPlayer(), "dropcheated", true)) {
                // Cancelling the drop leaves the item in the player's inventory.
                if (plugin.isCheatedItemStack(e.getItemDrop().getItemStack())) {
                    e.getPlayer().sendMessage(ChatColor.RED + "You are not allowed to drop cheated items");
                    e.setCancelled(true);
                }
        }
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent e) {
        // Disable picking up cheated items if config option is set
        if (!plugin.config.getBoolean("creative_allowPickupCheatedItems") &&
                !plugin.hasPermission(e.getPlayer(), "pickupcheated", true)) {
                // Cancelled without a message, unlike the drop and click handlers.
                if (plugin.isCheatedItemStack(e.getItem().getItemStack())) {
                    e.setCancelled(true);
                }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Disable picking up cheated items if config option is set
        if (!plugin.config.getBoolean("creative_allowPickupCheatedItems") &&
                !plugin.hasPermission((Player)e.getView().getPlayer(), "pickupcheated", true)) {
            // Uses the same setting and bypass node as pickup. A null clicked item is handled by
            // isCheatedItemStack, and this applies to any clicked slot in any open view.
            if (plugin.isCheatedItemStack(e.getCurrentItem())) {
                e.getView().getPlayer().sendMessage(ChatColor.RED + "You are not allowed to pickup cheated items");
                e.setCancelled(true);
            }
        }
    }
}
