// Stand-in for TitleManager's API (stubs/): only what the plug-in calls.
package io.puharesource.mc.titlemanager.api.v2;

import org.bukkit.entity.Player;

public interface TitleManagerAPI {
    void sendActionbar(Player player, String text);

    void sendTitles(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
