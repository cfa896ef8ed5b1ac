// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final GameMode gameMode;

    public Player(String name, Set<String> permissions, GameMode gameMode, PrintStream out) {
        super(name, permissions, out);
        this.gameMode = gameMode;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }
}
