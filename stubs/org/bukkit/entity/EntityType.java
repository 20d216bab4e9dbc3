// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.entity;

/**
 * Entity kinds, each with the max health it spawns with.
 */
public enum EntityType {
    COW(10), CREEPER(20), PIG(10), PLAYER(20), SKELETON(20), SPIDER(16), ZOMBIE(20);

    final double maxHealth;

    EntityType(double maxHealth) {
        this.maxHealth = maxHealth;
    }
}
