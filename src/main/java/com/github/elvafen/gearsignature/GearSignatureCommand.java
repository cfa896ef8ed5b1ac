/*
 * Handles the /gearsignature subcommands list, add, remove, reload and save. The add and remove
 * subcommands read the parsed id list, change it and write it back through setSignatureList, which
 * changes only the in-memory config. Nothing reaches disk until save or plugin disable. Returning
 * false makes Bukkit show the command usage. A permission failure returns true because
 * hasPermission has already sent the denial message.
 */
package com.github.elvafen.gearsignature;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GearSignatureCommand implements CommandExecutor {

    /*
     * Command class of GearSignature
     * All "/gearsignature" commands are handled here
     */

    private final GearSignature plugin;

    protected GearSignatureCommand(GearSignature plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        // With no subcommand, returning false shows the usage text.
        if (args.length <= 0) return false;

        // Subcommands match case-insensitively, and unknown ones fall through to the final false.
        switch (args[0].toLowerCase()) {
            case "list":
                // gearsignature.list: List all signature items
                if (!plugin.hasPermission(cs, "list")) return true;
                cs.sendMessage(ChatColor.DARK_AQUA + "Current signature items: ");
                // Strips the brackets from List.toString, so [276, 278] is shown as "276, 278".
                cs.sendMessage(ChatColor.GRAY + " " + plugin.getSignatureList().toString().replace("[", "").replace("]", ""));
                return true;

            case "add":
                // gearsignature.add <id>: Add Item to signature list
                if (!plugin.hasPermission(cs, "add")) return true;
                if (args.length > 1) {
                    // A missing or non-numeric id returns false so the usage text is shown.
                    if (!plugin.isInteger(args[1])) return false;
                    int typeId = Integer.parseInt(args[1]);
                    List<Integer> list = plugin.getSignatureList();
                    // check if item is already in list
                    if (list.contains(typeId)) {
                        cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.RED + String.format("Item %s is already a signature item.", typeId));
                        return true;
                    }
                    // add item to list
                    list.add(typeId);
                    // Changes only the in-memory config; the save subcommand or onDisable writes
                    // it, and only if the file is non-empty.
                    plugin.setSignatureList(list);
                    // display message
                    cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.GREEN + String.format("Item %s successfully added as signature item.", typeId));
                    return true;
                }
                return false;

            case "remove":
                // gearsignature.remove <id>: Remove Item from signature list
                if (!plugin.hasPermission(cs, "remove")) return true;
                if (args.length > 1) {
                    if (!plugin.isInteger(args[1])) return false;
                    int typeId = Integer.parseInt(args[1]);
                    List<Integer> list = plugin.getSignatureList();
                    // check if item is in list
                    if (!list.contains(typeId)) {
                        cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.RED + String.format("Item %s is not a signature item.", typeId));
                        return true;
                    }
                    // remove item from list
                    list.remove(list.lastIndexOf(typeId));
                    plugin.setSignatureList(list);
                    // display message
                    cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.GREEN + String.format("Item %s successfully removed as signature item.", typeId));
                    return true;
                }
                return false;

            case "reload":
                // gearsignature.reload: reload config
                if (!plugin.hasPermission(cs, "reload")) return true;
                // Discards unsaved add and remove changes. The message history is not updated
                // here, because checkMessageHistory runs only in onEnable.
                plugin.loadConfig();
                cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.GREEN + "Config reloaded.");
                return true;

            case "save":
                // gearsignature.save: save config
                if (!plugin.hasPermission(cs, "save")) return true;
                // Writes nothing if the config file is missing or empty.
                plugin.saveConfig();
                cs.sendMessage(ChatColor.GRAY + "GearSignature: " + ChatColor.GREEN + "Config saved.");
                return true;
        }
        return false;
    }
}
