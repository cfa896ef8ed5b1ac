// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender cs, Command cmd, String label, String[] args);
}
