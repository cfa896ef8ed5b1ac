/*
 * Runs the plugin. It loads the YAML config from the data folder, or from the bundled default when
 * that file is missing. It records the current signature texts in history lists and registers the
 * command executor and event listener. Items are signed by replacing their lore with a signature
 * line and an optional date line. A signed item is recognised when any lore line contains any
 * stored survival or creative history text. Signature item type ids live in one comma-separated
 * string under "signatureItems" and are re-parsed on every query. Every other method reads the
 * shared config field, so loadConfig must run first.
 */
package com.github.elvafen.gearsignature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GearSignature extends JavaPlugin {

    /*
     * Main Class of GearSignature
     * Variables and plugin logic are handled here
     */

    private static File configFile;
    /**
     * Read directly by the command and listener classes on every call, and replaced wholesale by
     * loadConfig, so a reload takes effect for them immediately.
     */
    public FileConfiguration config;

    @Override
    public void onEnable() {
        // Config is null until this runs, so it must come before the enabled check.
        loadConfig();
        // When disabled nothing is registered: no command, no listener and no history update.
        if (config.getBoolean("enabled")) {
            // History is updated before saving so newly seen signature texts are persisted.
            checkMessageHistory();
            saveConfig();
            getCommand("gearsignature").setExecutor(new GearSignatureCommand(this));
            getServer().getPluginManager().registerEvents(new GearSignatureListener(this), this);
            getLogger().info(String.format("Enabled GearSignature v%s", this.getDescription().getVersion()));
        }
    }

    @Override
    public void onDisable() {
        if (config.getBoolean("enabled")) {
            saveConfig();
            getLogger().info(String.format("Disabled GearSignature v%s", this.getDescription().getVersion()));
        }
    }

    public void loadConfig() {

        // Resolved once and kept in a static field, so later reloads reuse the same path.
        if (configFile == null) configFile = new File(this.getDataFolder(), "config.yml");
        // Loaded even when the file is absent; the block below swaps in the bundled defaults in
        // that case.
        config = YamlConfiguration.loadConfiguration(configFile);

        // check if the config file exists
        if (!configFile.exists()) {
            // Look for defaults in the jar
            InputStream configStream = this.getResource("config.yml");
            // Without a bundled default nothing is written, so the file stays missing and
            // saveConfig never writes it.
            if (configStream != null) {
                // load default config as backup
                config = YamlConfiguration.loadConfiguration(configStream);
                // save default config
                try {
                    // Writing the defaults here creates the non-empty file that saveConfig
                    // requires.
                    config.save(configFile);
                } catch (IOException ex) {
                    getLogger().log(Level.SEVERE, "Failed to save config", ex);
                }
            }
        }
    }

    public void saveConfig() {
        // save config if file exists and is not empty
        if (configFile.length() > 0) {
            try {
                config.save(configFile);
            } catch (IOException ex) {
                getLogger().log(Level.SEVERE, "Failed to save config", ex);
            }
        }
    }

    public boolean isSignatureItemStack(ItemStack is) {
        // Checks if a ItemStack is configured as sign items
        if (is != null && getSignatureList().contains(is.getTypeId())) return true;
        return false;
    }

    public boolean isSignedItemStack(ItemStack is, boolean includeCheatedItems) {
        // Checks is ItemStack has a signature
        if (is != null && is.getItemMeta() != null && is.getItemMeta().getLore() != null && !is.getItemMeta().getLore().isEmpty()) {
            for (String lore : is.getItemMeta().getLore()) {
                for (String msg : config.getStringList("survival_signatureMessageHistory")) {
                    // Substring match against history text that has its colours and %player
                    // removed. For example, "&7Crafted by %player" is stored as "Crafted by ",
                    // which is contained in the lore "§7Crafted by Steve".
                    if (lore.contains(msg)) return true;
                }
            }
        }
        // check for cheated items aswell
        if (includeCheatedItems) return isCheatedItemStack(is);
        return false;
    }

    /**
     * Same lore scan as isSignedItemStack, but only against the creative history.
     */
    public boolean isCheatedItemStack(ItemStack is) {
        // Checks is ItemStack has a cheated signature
        if (is != null && is.hasItemMeta() && is.getItemMeta().hasLore() && !is.getItemMeta().getLore().isEmpty()) {
            for (String lore : is.getItemMeta().getLore()) {
                for (String msg : config.getStringList("creative_signatureMessageHistory")) {
                    if (lore.contains(msg)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Existing lore is discarded, not appended to, and the same stack is mutated and returned.
     */
    public ItemStack addSignatureToItemStack(ItemStack is, String player, boolean cheated) {
        // Adds a player signature to ItemStack
        ItemMeta im = is.getItemMeta();
        // Holds the signature line and, when dates are enabled, a second date line.
        List<String> lore = new ArrayList<>();
        // add signature
        lore.add(replaceColors((cheated ? config.getString("creative_signatureMessage") : config.getString("survival_signatureMessage")).replace("%player", player)));
        // add date
        if (config.getBoolean("date_enabled")) {
            // The pattern comes straight from the config, so its letters follow SimpleDateFormat
            // rules.
            SimpleDateFormat dateFormat = new SimpleDateFormat(config.getString("date_format"));
            lore.add(replaceColors(config.getString("date_message").replace("%date", dateFormat.format(new Date()))));
        }
        im.setLore(lore);
        is.setItemMeta(im);
        return is;
    }

    /**
     * Joins ids with commas and no trailing separator. For example, [276, 278] becomes "276,278"
     * and an empty list becomes "".
     */
    public void setSignatureList(List<Integer> list) {
        // Builds the signature string and saves it to the config
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = list.iterator(); it.hasNext();) {
            sb.append(it.next());
            // Stops before the last element so no trailing comma is appended.
            if (!it.hasNext()) break;
                sb.append(",");
        }
        config.set("signatureItems", sb.toString());
    }

    public List<Integer> getSignatureList() {
        // Parses the signature string and returns it
        List<Integer> list = new ArrayList<>();
        // Entries that do not parse are dropped silently, including "" from an empty setting and "
        // 278" with a leading space, since parseInt does not trim.
        for (String s : config.getString("signatureItems").split(",")) {
            if (isInteger(s)) list.add(Integer.parseInt(s));
        }
        return list;
    }

    /**
     * Appends each current message to "<key>History", the list the signature checks scan. Old
     * entries are kept, so items signed under earlier messages are still recognised, and an
     * already present text is not added twice.
     */
    private void checkMessageHistory() {
        // Updates the message history on startup
        for (String cfg : new String[] { "survival_signatureMessage", "creative_signatureMessage"}) {
            List<String> msgList = config.getStringList(cfg + "History");
            // Stored without colour codes or the %player placeholder, so it matches as a substring
            // of any player's signed lore.
            String currentMsg = removeColors(config.getString(cfg)).replace("%player", "");
            if (!msgList.contains(currentMsg)) msgList.add(currentMsg);
            config.set(cfg + "History", msgList);
        }
    }

    /**
     * Only the listed code letters are converted, case-insensitively; "&a" becomes "§a" while "&z"
     * stays as it is.
     */
    private String replaceColors(String str) {
        // translates '&' color codes into section sign color codes
        return str.replaceAll("(?i)&([a-fklmnor0-9])", "§$1").replaceAll("(?i)§([a-fklmnor0-9])", "§$1");
    }

    /**
     * Removes both "&x" and "§x" forms for the same set of code letters.
     */
    private String removeColors(String str) {
        // strips '&' and section sign color codes
        return str.replaceAll("(?i)&([a-fklmnor0-9])", "").replaceAll("(?i)§([a-fklmnor0-9])", "");
    }

    /**
     * Checks the node "gearsignature.<groupNode>" and tells the sender when it is denied.
     */
    protected boolean hasPermission(CommandSender cs, String groupNode) {
        if (!cs.hasPermission(String.format("gearsignature.%s", groupNode))) {
            cs.sendMessage(ChatColor.RED + "You don't have permission to do that");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The silent flag lets event handlers check permissions without messaging the player.
     */
    protected boolean hasPermission(Player p, String groupNode, boolean silent) {
        if (!p.hasPermission(String.format("gearsignature.%s", groupNode))) {
            if (!silent) p.sendMessage(ChatColor.RED + "You don't have permission to do that");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends an explanation to non-player senders before returning false.
     */
    protected boolean isPlayer(CommandSender cs) {
        if (!(cs instanceof Player)) {
            cs.sendMessage("Only players can execute this command");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Values outside the int range are also rejected, because parseInt throws for them as well.
     */
    protected boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }
}
