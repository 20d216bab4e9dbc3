// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit;

/**
 * Colour codes: the server's code character is the section sign.
 */
public final class ChatColor {
    private static final String CODES = "([0-9a-fk-orA-FK-OR])";

    private ChatColor() {
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Codes keep their case here, while Bukkit lowercases them.
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + CODES, "\u00a7$1");
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("\u00a7" + CODES, "");
    }
}
