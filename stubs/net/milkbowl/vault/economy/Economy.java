// Stand-in for Vault's economy service (stubs/): only what the plug-in calls; the example server provides it.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    /**
     * Returns nothing here, while Vault's returns an EconomyResponse.
     */
    void depositPlayer(OfflinePlayer player, double amount);
}
