/*
 * Handles the vanillax command. From the console, no arguments prints the plugin version and
 * authors, and 'reload' reloads the config. A player needs vx.command.use, and then no arguments
 * calls Utils.FIRSTPAGE while 'reload' reloads. Any other first argument does nothing.
 */
package me.mironex.core.commands;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VXCommand implements CommandExecutor {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            if (cmd.getLabel().equalsIgnoreCase("vanillax")) {
                if (args.length == 0) {
                    // getAuthors() is a list, so toString() prints it in list form, e.g. authors A
                    // and B show as '[A, B]'.
                    sender.sendMessage(Utils.format(Utils.PLUGINPREFIX() + "&fYou are using version &d" + vx.getDescription().getVersion() + " &fby: &f" + vx.getDescription().getAuthors().toString().trim() + "/@SampleAuthor"));

                    sender.sendMessage(Utils.format(Utils.PLUGINPREFIX() + "&7Do &d/vx reload &7to reload any all configs!"));

                } else if (args[0].equalsIgnoreCase("reload")) {
                    // The other handlers call vx.getConfig() on each event or command, so they see
                    // the reloaded values at once.
                    vx.reloadConfig();
                    sender.sendMessage(Utils.format(Utils.PLUGINPREFIX() + "&7Plugin Reloaded!"));
                }
            }
            return true;
        }

        Player p = (Player) sender;
        if (cmd.getLabel().equalsIgnoreCase("vanillax")) {
            // Without this permission even 'reload' is refused, while the console needs none.
            if (p.hasPermission("vx.command.use")) {
                if (args.length == 0) {
                    Utils.FIRSTPAGE(p);

                } else if (args[0].equalsIgnoreCase("reload")) {
                    vx.reloadConfig();
                    p.sendMessage(Utils.format(Utils.PLUGINPREFIX() + "&7Plugin Reloaded!"));
                }
            } else Utils.NOPERM(p);
        }
        return true;
    }
}
