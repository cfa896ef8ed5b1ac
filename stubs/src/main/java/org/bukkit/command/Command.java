// Stand-in for the Bukkit API, not Bukkit's code.
package org.bukkit.command;

public class Command {
}
