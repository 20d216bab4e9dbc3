// Stand-in for Vault's chat service (stubs/): only what the plug-in calls; the example server provides it.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public interface Chat {
    String getPrimaryGroup(Player player);
}
