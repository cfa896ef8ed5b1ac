// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // Shows the usage when the executor returns false
    public void execute(CommandSender cs, String label, String[] args) {
        // No permission check first, unlike Bukkit.
        if (!executor.onCommand(cs, this, label, args)) cs.sendMessage(usage.replace("<command>", label));
    }
}
