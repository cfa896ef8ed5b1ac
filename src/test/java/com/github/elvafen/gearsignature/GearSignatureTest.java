/*
 * Runs the GearSignature plug-in jar inside StandInServer and checks both the text each typed line
 * prints and what ends up in config.yml. Before each test, start copies the jar into
 * target/server/plugins, deletes the config, and builds a fresh server that prints into buf. type
 * feeds lines to server.run and returns only the output they added. edit rewrites one key of
 * config.yml and then types the reload command, so every settings change goes through the
 * plug-in's own reload.
 */
package com.github.elvafen.gearsignature;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class GearSignatureTest {

    // One folder for all: the config file's path is static
    private static final Path DIR = Path.of("target/server");
    private static final Path CONFIG = DIR.resolve("plugins/GearSignature/config.yml");

    /**
     * Every line the server and plug-in print lands here, and the PrintStream autoflushes, so type
     * can read it right after each run.
     */
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        Files.createDirectories(DIR.resolve("plugins"));
        Files.copy(Path.of("target/GearSignature.jar"), DIR.resolve("plugins/GearSignature.jar"), REPLACE_EXISTING);
        // Removed before the server starts, so the plug-in's enable step meets no config file and
        // startWritesConfigAndStopSavesIt can check the file it writes itself.
        Files.deleteIfExists(CONFIG);
        // Building the server enables the plug-in at once, so its enable message is already in buf
        // when a test begins.
        server = new StandInServer(DIR.toFile(), new PrintStream(buf, true, UTF_8));
    }

    // Types the lines and returns what they printed
    private String type(String... lines) {
        // With 44 characters printed before and 20 more from the lines, from is 44 and the
        // substring returns just those 20.
        int from = buf.toString(UTF_8).length();
        for (String line : lines) server.run(line);
        return buf.toString(UTF_8).substring(from);
    }

    // Sets a value in the config file and reloads it
    private String edit(String key, String value) throws Exception {
        // The key becomes part of a regular expression and . stops at a line end, so
        // "date_enabled: true" turns into "date_enabled: false" and the rest of the file is
        // untouched.
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll(key + ": .*", key + ": " + value));
        return type("gearsignature reload");
    }

    @Test
    public void startWritesConfigAndStopSavesIt() throws Exception {
        assertEquals("[GearSignature] Enabled GearSignature v1.0\n", buf.toString(UTF_8));
        // (?s) lets . cross lines, so the two History lists may sit anywhere in the file as long
        // as the crafted one comes first.
        assertTrue(Files.readString(CONFIG).matches("(?s).*History: \\['Crafted by '].*History: \\['Cheated by '].*"));
        assertTrue(type("gearsignature add 1", "stop").endsWith("Disabled GearSignature v1.0\n"));
        assertTrue(Files.readString(CONFIG).contains(",317,1\n"));
    }

    @Test
    public void list() {
        assertTrue(type("gearsignature list").startsWith("CONSOLE: §3Current signature items: \nCONSOLE: §7 256, 257,"));
    }

    @Test
    public void addAndRemove() {
        assertTrue(type("gearsignature add 1").contains("§aItem 1 successfully added as signature item."));
        assertTrue(type("gearsignature remove 276").contains("§aItem 276 successfully removed as signature item."));
        String list = type("gearsignature list");
        // With 276 removed, 275 and 277 become neighbours, and the added 1 follows 317 at the end.
        assertTrue(list.contains(" 275, 277,") && list.endsWith(" 317, 1\n"));
    }

    @Test
    public void reload() throws Exception {
        assertTrue(edit("signatureItems", "'7,8'").contains("§aConfig reloaded."));
        assertTrue(type("gearsignature list").endsWith(" 7, 8\n"));
    }

    @Test
    public void save() throws Exception {
        assertTrue(type("gearsignature add 1", "gearsignature save").contains("§aConfig saved."));
        assertTrue(Files.readString(CONFIG).contains(",317,1\n"));
    }

    @Test
    public void craftedItemsAreSigned() throws Exception {
        type("player Steve survival gearsignature.sign");
        assertTrue(type("craft Steve 276").matches("lore: \\[§7Crafted by §6Steve, §7on \\d\\d\\.\\d\\d\\.\\d{4}\\]\n"));
        // no recipe, not a signature item, or no permission
        assertEquals("lore: null\nlore: null\nlore: null\n", type("craft Steve", "craft Steve 1", "player Steve survival", "craft Steve 276"));
        edit("date_enabled", "false");
        assertEquals("lore: [§7Crafted by §6Ann]\n", type("player Ann survival gearsignature.sign", "craft Ann 276"));
    }

    @Test
    public void creativeItemsAreSignedAsCheated() throws Exception {
        type("player Alex creative gearsignature.sign");
        assertTrue(type("creative Alex 1").startsWith("lore: [§cCheated by §6Alex, §7on "));
        // an item already signed stays as it is
        assertEquals("lore: [Crafted by Steve]\n", type("creative Alex 1 Crafted by Steve"));
        edit("creative_signOnlySignatureItems", "true");
        assertEquals("lore: [Shiny]\n", type("creative Alex 1 Shiny"));
    }

    @Test
    public void cheatedItemsCannotBeDropped() throws Exception {
        type("player Alex creative gearsignature.sign", "creative Alex 276 Shiny");
        assertEquals("Alex: §cYou are not allowed to drop cheated items\ncancelled: true\n", type("drop Alex"));
        // A player line replaces Alex with one holding the permission, while the item stays in
        // hand because hands are kept by name.
        assertEquals("cancelled: false\n", type("player Alex creative gearsignature.dropcheated", "drop Alex"));
        edit("creative_allowDropCheatedItems", "true");
        assertEquals("cancelled: false\n", type("player Alex creative", "drop Alex"));
    }

    @Test
    public void cheatedItemsCannotBePickedUp() throws Exception {
        type("player Alex creative gearsignature.sign", "creative Alex 276 Shiny");
        // pickup cancels without a message, while click sends the message first and then prints
        // its own cancelled line.
        assertEquals("cancelled: true\nAlex: §cYou are not allowed to pickup cheated items\ncancelled: true\n", type("pickup Alex", "click Alex"));
        assertEquals("cancelled: false\ncancelled: false\n", type("player Alex creative gearsignature.pickupcheated", "pickup Alex", "click Alex"));
        edit("creative_allowPickupCheatedItems", "true");
        assertEquals("cancelled: false\ncancelled: false\n", type("player Alex creative", "pickup Alex", "click Alex"));
    }

    @Test
    public void commandRules() {
        String usage = "CONSOLE: /gearsignature list|add <id>|remove <id>|reload|save\n";
        // A non-numeric id and a missing id each print the usage once, with <command> swapped for
        // the label gearsignature.
        assertEquals(usage + usage, type("gearsignature add x", "gearsignature remove"));
        assertTrue(type("gearsignature add 276").contains("§cItem 276 is already a signature item."));
        assertTrue(type("gearsignature remove 1").contains("§cItem 1 is not a signature item."));
        // The as line runs the command as Alex, who lacks the permission, so the reply goes to him
        // instead of the console.
        assertEquals("Alex: §cYou don't have permission to do that\n", type("player Alex survival", "as Alex gearsignature list"));
    }
}
