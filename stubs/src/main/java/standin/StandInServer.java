// Stand-in for a Bukkit server, not Bukkit's code: loads plugins/*.jar, runs typed lines.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Server server = new Server();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, ItemStack> hands = new HashMap<>();
    private final PrintStream out;

    // Loads and enables each jar in dir/plugins
    public StandInServer(File dir, PrintStream out) throws Exception {
        this.out = out;
        for (File jar : new File(dir, "plugins").listFiles((d, n) -> n.endsWith(".jar"))) {
            URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
            Map<String, Object> yml;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                yml = new Yaml().load(in);
            }
            String name = (String) yml.get("name");
            Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
            // Only usage is read for each command; Bukkit also takes aliases and a permission from
            // plugin.yml and checks that permission before the executor runs.
            for (String cmd : cmds.keySet()) commands.put(cmd, new PluginCommand(String.valueOf(cmds.get(cmd).get("usage"))));
            // the plug-in's log prints with its name
            Logger logger = new Logger(name, null) {
                @Override
                public void log(LogRecord r) {
                    // Only the message is printed, without the level or time a Bukkit console adds
                    // to each log line.
                    out.println("[" + name + "] " + r.getMessage());
                }
            };
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(server, new File(dir, "plugins/" + name), new PluginDescriptionFile(String.valueOf(yml.get("version"))), logger, commands);
            plugins.add(plugin);
            // Plug-ins are enabled in the order the folder listing gives, with no sorting by the
            // depend entries Bukkit honours.
            plugin.onEnable();
        }
    }

    // Runs one typed line; false once the server stops
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "stop":
                    for (JavaPlugin plugin : plugins) plugin.onDisable();
                    return false;
                case "player":
                    players.put(w[1], new Player(w[1], new HashSet<>(Arrays.asList(w).subList(3, w.length)), GameMode.valueOf(w[2].toUpperCase()), out));
                    break;
                case "as":
                    command(players.get(w[1]), Arrays.copyOfRange(w, 2, w.length));
                    break;
                case "craft":
                    CraftingInventory inv = new CraftingInventory(w.length > 2 ? new ItemStack(Integer.parseInt(w[2])) : null);
                    fire(new PrepareItemCraftEvent(view(w[1]), inv));
                    hold(w[1], inv.getResult());
                    break;
                case "creative":
                    ItemStack cursor = new ItemStack(Integer.parseInt(w[2]));
                    if (w.length > 3) {
                        ItemMeta im = cursor.getItemMeta();
                        im.setLore(Arrays.asList(String.join(" ", Arrays.copyOfRange(w, 3, w.length))));
                        cursor.setItemMeta(im);
                    }
                    InventoryCreativeEvent ce = new InventoryCreativeEvent(view(w[1]), cursor);
                    fire(ce);
                    hold(w[1], ce.getCursor());
                    break;
                case "drop":
                    report(new PlayerDropItemEvent(players.get(w[1]), new Item(hands.get(w[1]))));
                    break;
                case "pickup":
                    report(new PlayerPickupItemEvent(players.get(w[1]), new Item(hands.get(w[1]))));
                    break;
                case "click":
                    report(new InventoryClickEvent(view(w[1]), hands.get(w[1])));
                    break;
                default:
                    command(new CommandSender("CONSOLE", null, out), w);
            }
        } catch (Exception ex) {
            out.println("Error: " + ex);
        }
        return true;
    }

    private void command(CommandSender cs, String[] w) {
        PluginCommand cmd = commands.get(w[0]);
        if (cmd == null) out.println("Unknown command: " + w[0]);
        else cmd.execute(cs, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    private void fire(Object event) throws ReflectiveOperationException {
        server.getPluginManager().callEvent(event);
    }

    // Fires the event and prints whether it was cancelled
    private void report(Object event) throws ReflectiveOperationException {
        fire(event);
        out.println("cancelled: " + event.getClass().getMethod("isCancelled").invoke(event));
    }

    private InventoryView view(String player) {
        return new InventoryView(players.get(player));
    }

    // Puts the item in the player's hand and prints its lore
    private void hold(String player, ItemStack is) {
        hands.put(player, is);
        out.println("lore: " + (is == null ? null : is.getItemMeta().getLore()));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do line = in.readLine();
        while (server.run(line == null ? "stop" : line));
    }
}
