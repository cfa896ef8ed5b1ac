// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four colours, unlike Bukkit's full set.
     */
    DARK_AQUA('3'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
