/*
 * Handles the schat command for players with vx.staffchat.use by sending the joined arguments,
 * wrapped in the STAFFCHAT template, to every online holder of vx.staffchat.see. The sender's name
 * and placeholders are filled in and the template is formatted first, and then the message is
 * inserted. Empty argument lists get a usage hint, and non-player senders are ignored.
 */
package me.mironex.core.commands;

import java.util.regex.Matcher;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning true for non-players means they see nothing, not even Bukkit's usage text.
        if (!(sender instanceof Player)) return true;

        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("schat")) {
            if (p.hasPermission("vx.staffchat.use")) {
                if (args.length > 0) {
                    StringBuilder sm = new StringBuilder();
                    for (String s : args) {
                        // The appended space follows every word, so the joined text always ends in
                        // one space.
                        sm.append(s).append(" ");
                    }
                    // The text is used as a regex replacement, so '$' and '\' must be escaped
                    String msg = Matcher.quoteReplacement(String.valueOf(sm));

                    for (Player staff : Bukkit.getOnlinePlayers()) {
                        if (staff.hasPermission("vx.staffchat.see")) {
                            String format = vx.getConfig().getString("VanillaX.messages.STAFFCHAT");
                            assert format != null;
                            format = format.replaceAll("<name>", p.getName());
                            format = VanillaX.replacePlaceholderAPI(p, format);
                            format = Utils.format(format);
                            // The message goes in after Utils.format, so the player's own text is
                            // not run through it.
                            format = format.replaceAll("<message>", msg);
                            format = format.replaceAll("<msg>", msg);
                            staff.sendMessage(format);
                        }
                    }
                } else {
                    p.sendMessage(Utils.format("&c&l[!] &7/staffchat <msg>"));
                }
            } else Utils.NOPERM(p);
        }
        return true;
    }
}
