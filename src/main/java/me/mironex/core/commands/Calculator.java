/*
 * Handles the calculator command: a player holding vx.command.calculator gives an operator token
 * and two to four integers, and gets back the echoed expression and its result as two chat lines.
 * Senders that are not players only get a short usage line, and only when they pass no arguments.
 * Each operator branch parses its operands with Integer.parseInt and folds them left to right with
 * int arithmetic. Wrong arity, a bad number or a zero divisor ends in the shared usage line. An
 * operator token matching no branch produces no reply.
 */
package me.mironex.core.commands;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Calculator implements CommandExecutor {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);
    /**
     * Always returns true, as every path gives its own reply or none.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players stop here and never reach the arithmetic; if they pass any
        // arguments at all, they get no reply.
        if(!(sender instanceof Player)) {
            // Compares the Command object's own label, not the label argument the sender typed.
            if(cmd.getLabel().equalsIgnoreCase("calculator")) {
                if(args.length == 0) {
                    sender.sendMessage(Utils.format("&a/cal <+/-/x/%>"));
                }
            }
            return true;
        }
        final Player p = (Player) sender;
        if(cmd.getLabel().equalsIgnoreCase("calculator")) {
            if(p.hasPermission("vx.command.calculator")) {
                if(args.length == 0) {
                    sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                } else try {
                    // Tokens are matched case-insensitively, which only matters for x, where X
                    // works too; a token matching none of the four branches falls through and
                    // nothing is sent.
                    if(args[0].equalsIgnoreCase("+")) {
                        // args.length counts the operator as well, so 3, 4 and 5 mean two, three
                        // and four operands; a length of 2, or anything above 5, gets the usage
                        // line.
                        if(args.length == 3) {
                            // Integer.parseInt throws NumberFormatException on a non-integer or
                            // out-of-range token; the player then gets the usage line.
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            // int addition wraps on overflow without an error: + 2147483647 1
                            // answers -2147483648.
                            int sum = value1+value2;
                            // The echo shows the parsed ints, not the raw tokens, so +5 is shown
                            // as 5 and 007 as 7.
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a+ "+value2));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 4) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int sum = value1+value2+value3;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a+ "+value2+" &a+ "+value3));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 5) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int value4 = Integer.parseInt(args[4]);
                            int sum = value1+value2+value3+value4;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a+ "+value2+" &a+ "+value3+" &a+ "+value4));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else {
                            sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                        }
                    } else if(args[0].equalsIgnoreCase("-")) {
                        if(args.length == 3) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int sum = value1-value2;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a- "+value2));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 4) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            // Subtraction runs left to right from the first operand: - 10 3 2
                            // gives 10-3 = 7, then 7-2 = 5.
                            int sum = value1-value2-value3;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a- "+value2+" &a- "+value3));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 5) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int value4 = Integer.parseInt(args[4]);
                            int sum = value1-value2-value3-value4;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a- "+value2+" &a- "+value3+" &a- "+value4));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else {
                            sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                        }
                    } else if(args[0].equalsIgnoreCase("x")) {
                        if(args.length == 3) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            // Products also wrap silently: x 65536 65536 answers 0.
                            int sum = value1*value2;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &ax "+value2));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 4) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int sum = value1*value2*value3;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &ax "+value2+" &ax "+value3));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 5) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int value4 = Integer.parseInt(args[4]);
                            int sum = value1*value2*value3*value4;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &ax "+value2+" &ax "+value3+" &ax "+value4));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else {
                            sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                        }
                    } else if(args[0].equalsIgnoreCase("%")) {
                        // This branch uses integer division, not a remainder: % 7 2 answers 3, and
                        // % -7 2 answers -3, because Java truncates toward zero.
                        if(args.length == 3) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            // A zero divisor throws ArithmeticException, and the player gets the
                            // usage line.
                            int sum = value1/value2;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a% "+value2));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 4) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            // Divisions chain left to right and each one truncates: % 100 3 4
                            // gives 100/3 = 33, then 33/4 = 8. A zero in any divisor position
                            // throws before either reply line is sent.
                            int sum = value1/value2/value3;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a% "+value2+" &a% "+value3));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else if(args.length == 5) {
                            int value1 = Integer.parseInt(args[1]);
                            int value2 = Integer.parseInt(args[2]);
                            int value3 = Integer.parseInt(args[3]);
                            int value4 = Integer.parseInt(args[4]);
                            int sum = value1/value2/value3/value4;
                            p.sendMessage(Utils.format("&aSum&7:&f "+value1+" &a% "+value2+" &a% "+value3+" &a% "+value4));
                            p.sendMessage(Utils.format("&aAwnser&7:&f "+sum));
                        } else {
                            sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                        }
                    }
                } catch (NumberFormatException | ArithmeticException ex) {
                    sender.sendMessage(Utils.format("&a/cal <+/-/x/%> [value-1...4]"));
                }
            } else {
                // Players without vx.command.calculator are sent to the shared no-permission
                // reply.
                Utils.NOPERM(p);
            }
        }
        return true;
    }
}
