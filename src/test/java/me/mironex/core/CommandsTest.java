/*
 * Command tests join players with chosen permissions, send commands as slash chat lines or as
 * console lines, and compare the exact output. They cover the help page and reload, admin and
 * staff chat with their use and see permissions, and the calculator's arithmetic and usage
 * replies.
 */
package me.mironex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginServer {
    /**
     * The colour-translated prefix that the packaged config yields; NOPERM is built on it.
     */
    static final String PREFIX = "\u00a78[\u00a7dVanillaX\u00a78] ";
    static final String NOPERM = PREFIX + "\u00a7cYou do not have permission to do that.";

    @Test
    void vanillaxShowsHelpPageDeniesOthersAndReloadsForPlayers() throws IOException {
        run("join Ann vx.command.use", "join Ben");
        List<String> page = run("chat Ann /vx");
        // The header line plus one line for each of the four commands.
        assertEquals(5, page.size());
        assertEquals("[Ann] " + PREFIX + "\u00a7fCommands:", page.get(0));
        assertEquals(List.of("[Ben] " + NOPERM), run("chat Ben /vanillax"));

        // The file is edited without a reload, so the changed no-permission text only shows up
        // after the /vx reload that follows.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("You do not have", "No"));
        assertEquals(List.of("[Ann] " + PREFIX + "\u00a77Plugin Reloaded!"), run("chat Ann /vx reload"));
        assertEquals(List.of("[Ben] " + PREFIX + "\u00a7cNo permission to do that."), run("chat Ben /vx"));
    }

    @Test
    void adminChatReachesOnlyThoseWhoSeeItAsTyped() {
        run("join Ann vx.adminchat.use", "join Ben vx.adminchat.see", "join Cal vx.staffchat.see");
        // Only Ben holds vx.adminchat.see, so he alone gets the message. Ann, the sender, lacks
        // that permission and gets nothing back, and Cal's staff permission does not count. The
        // text keeps $ and the backslash and ends with a space.
        assertEquals(List.of("[Ben] \u00a7c[Admin] \u00a7fAnn\u00a77: \u00a7fcosts $1 a\\b "),
                run("chat Ann /adminchat costs $1 a\\b"));
    }

    @Test
    void staffChatReachesOnlyThoseWhoSeeItByAlias() {
        // /staffchat reaches the schat command by its alias, and Ann sees her own message because
        // she holds vx.staffchat.see.
        run("join Ann vx.staffchat.use vx.staffchat.see", "join Ben vx.adminchat.see", "join Cal vx.staffchat.see");
        assertEquals(List.of("[Ann] \u00a7b[Staff] \u00a7fAnn\u00a77: \u00a7fhi all ", "[Cal] \u00a7b[Staff] \u00a7fAnn\u00a77: \u00a7fhi all "),
                run("chat Ann /staffchat hi all"));
    }

    @Test
    void staffAndAdminChatGiveUsageWithoutTextAndNopermWithoutUse() {
        run("join Ann vx.adminchat.use vx.staffchat.use vx.adminchat.see vx.staffchat.see", "join Ben vx.adminchat.see vx.staffchat.see");
        assertEquals(List.of("[Ann] \u00a7c\u00a7l[!] \u00a77/adminchat <msg>"), run("chat Ann /adminchat"));
        assertEquals(List.of("[Ann] \u00a7c\u00a7l[!] \u00a77/staffchat <msg>"), run("chat Ann /schat"));
        assertEquals(List.of("[Ben] " + NOPERM, "[Ben] " + NOPERM), run("chat Ben /adminchat hi", "chat Ben /schat hi"));
        // From the console both commands print nothing, not even their usage.
        assertEquals(List.of(), run("adminchat hi", "schat hi"));
    }

    @Test
    void calculatorFoldsValuesLeftToRight() {
        run("join Ann vx.command.calculator");
        // Values fold left to right: 10 - 3 = 7, then 7 - 2 = 5. The Sum line repeats the operator
        // before each later value.
        assertEquals(List.of("[Ann] \u00a7aSum\u00a77:\u00a7f 10 \u00a7a- 3 \u00a7a- 2", "[Ann] \u00a7aAwnser\u00a77:\u00a7f 5"),
                run("chat Ann /cal - 10 3 2"));
        // % divides here (100 / 5 = 20, then 20 / 2 = 10), and x multiplies (1 × 2 × 3 × 4 = 24).
        assertEquals("[Ann] \u00a7aAwnser\u00a77:\u00a7f 10", run("chat Ann /calculator % 100 5 2").get(1));
        assertEquals("[Ann] \u00a7aAwnser\u00a77:\u00a7f 24", run("chat Ann /cal x 1 2 3 4").get(1));
        assertEquals("[Ann] \u00a7aAwnser\u00a77:\u00a7f 3", run("chat Ann /cal + 1 2").get(1));
    }

    @Test
    void calculatorGivesUsageForWrongCountsAndNopermAndConsoleUsage() {
        run("join Ann vx.command.calculator", "join Ben");
        String usage = "[Ann] \u00a7a/cal <+/-/x/%> [value-1...4]";
        // One value, more than four values, or a value that isn't a number each give the usage
        // line.
        assertEquals(List.of(usage, usage, usage, usage),
                run("chat Ann /cal", "chat Ann /cal + 1", "chat Ann /cal x 1 2 3 4 5", "chat Ann /cal + 1 x"));
        assertEquals(List.of("[Ben] " + NOPERM), run("chat Ben /cal + 1 2"));
        // The console gets a shorter usage line without the value part.
        assertEquals(List.of("[console] \u00a7a/cal <+/-/x/%>"), run("calculator"));
    }
}
