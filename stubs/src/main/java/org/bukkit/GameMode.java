// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit;

public enum GameMode {
    /**
     * Only two modes; Bukkit also has ADVENTURE, SPECTATOR.
     */
    SURVIVAL, CREATIVE
}
