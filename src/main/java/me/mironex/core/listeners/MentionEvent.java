/*
 * Notifies players named in chat when the mention setting is on and the sender has vx.mention.
 * Each space-separated word is color-stripped, lowercased and tested against every online player.
 * In tag-only mode it must contain the configured tag followed by that player's name; otherwise
 * tag plus name or the bare name counts. Each match plays a sound, sends an action bar and shows
 * titles to the named player, each behind its own config switch, with the sender's name and
 * placeholders in the texts; action bar and titles go through the TitleManager API.
 */
package me.mironex.core.listeners;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import java.util.Objects;

import me.mironex.core.VanillaX;
import me.mironex.core.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MentionEvent implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);
    /**
     * getPlugin returns null when no plugin by that name is loaded, and the field is set once,
     * when this listener is constructed.
     */
    private final TitleManagerAPI api = (TitleManagerAPI) Bukkit.getServer().getPluginManager().getPlugin("TitleManager");

    /**
     * Without ignoreCancelled this also runs on events already cancelled, such as those ChatFormat
     * cancels after broadcasting; both use HIGHEST, so priority doesn't fix their order.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void chat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention")) {
            // Matching is per word, and each matching word fires the effects again: 'steve steve'
            // notifies Steve twice.
            String[] message = e.getMessage().split(" ");

            for (int i = 0; i < message.length; i++) {
                // The permission belongs to the sender, so the test gives the same answer on every
                // pass; without it no word is checked.
                if (p.hasPermission("vx.mention")) {
                    // Targets include the sender, so a player whose own name appears in their
                    // message is notified as well.
                    for (Player target : Bukkit.getOnlinePlayers()) {

                        if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-only-with-tag")) {
                            // The word is lowercased but the tag is not, so only a lowercase tag
                            // can match. With tag '@', the word '@Steve!' becomes '@steve!' and
                            // contains '@steve', and '@stevens' also matches a player named Steve.
                            if (ChatColor.stripColor(message[i].toLowerCase()).contains(vx.getConfig().getString("VanillaX.messages.MENTION.tag") + target.getName().toLowerCase())) {
                                // A match in a message starting with '/', other than '/msg', ends
                                // the whole handler, so no later word or target is processed.
                                if (e.getMessage().startsWith("/") && !e.getMessage().startsWith("/msg")) {
                                    return;
                                }

                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-sounds")) {
                                    // The sound name is uppercased with spaces turned into
                                    // underscores, so 'entity player levelup' becomes
                                    // ENTITY_PLAYER_LEVELUP; a name with no matching constant
                                    // makes Sound.valueOf throw IllegalArgumentException. Volume
                                    // and pitch are read as doubles and narrowed to float.
                                    target.playSound(target.getLocation(), Sound.valueOf(Objects.requireNonNull(vx.getConfig().getString("VanillaX.messages.MENTION.sound.value")).toUpperCase().replace(" ", "_")), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.volume"), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.pitch"));
                                }


                                // Assertions run only when the JVM enables them; otherwise a null
                                // api reaches sendActionbar or sendTitles and throws
                                // NullPointerException there.
                                assert api != null;



                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-action-bar")) {
                                    String actionbar = vx.getConfig().getString("VanillaX.messages.MENTION.strings.action-bar");
                                    assert actionbar != null;
                                    // '<name>' becomes the sender's name, not the target's, and
                                    // placeholders are resolved for the sender too.
                                    actionbar = actionbar.replaceAll("<name>", p.getName());
                                    actionbar = VanillaX.replacePlaceholderAPI(p, actionbar);

                                    api.sendActionbar(target, Utils.format(actionbar));
                                }

                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-titles")) {
                                    // Config values are seconds times 20 server ticks: fade-in 1,
                                    // stay 3 and fade-out 1 become 20, 60 and 20 ticks.
                                    int fade_in = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-in") * 20;
                                    int stay = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.stay") * 20;
                                    int fade_out = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-out") * 20;

                                    String title_top = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-top");
                                    assert title_top != null;
                                    title_top = title_top.replaceAll("<name>", p.getName());
                                    title_top = VanillaX.replacePlaceholderAPI(p, title_top);


                                    String title_bottom = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-bottom");
                                    assert title_bottom != null;
                                    title_bottom = title_bottom.replaceAll("<name>", p.getName());
                                    title_bottom = VanillaX.replacePlaceholderAPI(p, title_bottom);


                                    // Both lines are formatted after placeholder replacement, so
                                    // text produced by placeholders also goes through
                                    // Utils.format.
                                    api.sendTitles(target, Utils.format(title_top), Utils.format(title_bottom), fade_in, stay, fade_out);

                                }
                            }
                        } else {
                            // When tags aren't required, a tagged mention is still tested first,
                            // and this block repeats the tag-only branch's effects.
                            if (ChatColor.stripColor(message[i].toLowerCase()).contains(vx.getConfig().getString("VanillaX.messages.MENTION.tag") + target.getName().toLowerCase())) {
                                if (e.getMessage().startsWith("/") && !e.getMessage().startsWith("/msg")) {
                                    return;
                                }

                                // As above, an unknown sound name throws here, before any action
                                // bar or title is sent.
                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-sounds")) {
                                    target.playSound(target.getLocation(), Sound.valueOf(Objects.requireNonNull(vx.getConfig().getString("VanillaX.messages.MENTION.sound.value")).toUpperCase().replace(" ", "_")), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.volume"), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.pitch"));
                                }


                                assert api != null;



                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-action-bar")) {
                                    String actionbar = vx.getConfig().getString("VanillaX.messages.MENTION.strings.action-bar");
                                    assert actionbar != null;
                                    actionbar = actionbar.replaceAll("<name>", p.getName());
                                    actionbar = VanillaX.replacePlaceholderAPI(p, actionbar);

                                    api.sendActionbar(target, Utils.format(actionbar));
                                }

                                if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-titles")) {
                                    // Same seconds-to-ticks conversion; a configured 0 gives 0
                                    // ticks.
                                    int fade_in = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-in") * 20;
                                    int stay = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.stay") * 20;
                                    int fade_out = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-out") * 20;

                                    String title_top = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-top");
                                    assert title_top != null;
                                    title_top = title_top.replaceAll("<name>", p.getName());
                                    title_top = VanillaX.replacePlaceholderAPI(p, title_top);


                                    String title_bottom = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-bottom");
                                    assert title_bottom != null;
                                    title_bottom = title_bottom.replaceAll("<name>", p.getName());
                                    title_bottom = VanillaX.replacePlaceholderAPI(p, title_bottom);


                                    api.sendTitles(target, Utils.format(title_top), Utils.format(title_bottom), fade_in, stay, fade_out);

                                }
                            } else {
                                // Reached only when the word lacks tag plus name: any word
                                // containing the bare name counts, e.g. 'stevens' or 'hey,steve'
                                // for a player named Steve.
                                if (ChatColor.stripColor(message[i].toLowerCase()).contains(target.getName().toLowerCase())) {
                                    // This test follows the name match, so a slash message with no
                                    // name in it never returns early.
                                    if (e.getMessage().startsWith("/") && !e.getMessage().startsWith("/msg")) {
                                        return;
                                    }

                                    if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-sounds")) {
                                        target.playSound(target.getLocation(), Sound.valueOf(Objects.requireNonNull(vx.getConfig().getString("VanillaX.messages.MENTION.sound.value")).toUpperCase().replace(" ", "_")), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.volume"), (float) vx.getConfig().getDouble("VanillaX.messages.MENTION.sound.pitch"));
                                    }


                                    assert api != null;



                                    if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-action-bar")) {
                                        String actionbar = vx.getConfig().getString("VanillaX.messages.MENTION.strings.action-bar");
                                        assert actionbar != null;
                                        actionbar = actionbar.replaceAll("<name>", p.getName());
                                        actionbar = VanillaX.replacePlaceholderAPI(p, actionbar);

                                        api.sendActionbar(target, Utils.format(actionbar));
                                    }

                                    if (vx.getConfig().getBoolean("VanillaX.chat-settings.mention-titles")) {
                                        int fade_in = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-in") * 20;
                                        int stay = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.stay") * 20;
                                        int fade_out = vx.getConfig().getInt("VanillaX.messages.MENTION.settings.titles.fade-out") * 20;

                                        String title_top = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-top");
                                        assert title_top != null;
                                        title_top = title_top.replaceAll("<name>", p.getName());
                                        title_top = VanillaX.replacePlaceholderAPI(p, title_top);


                                        String title_bottom = vx.getConfig().getString("VanillaX.messages.MENTION.strings.title-bottom");
                                        assert title_bottom != null;
                                        title_bottom = title_bottom.replaceAll("<name>", p.getName());
                                        title_bottom = VanillaX.replacePlaceholderAPI(p, title_bottom);


                                        // This third copy of the effects serves plain-name
                                        // mentions, so a change to the effects has to be made in
                                        // all three copies.
                                        api.sendTitles(target, Utils.format(title_top), Utils.format(title_bottom), fade_in, stay, fade_out);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
