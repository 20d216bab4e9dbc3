// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

/**
 * A mob or a player, with its health and who killed it.
 */
public class LivingEntity {
    private final EntityType type;
    private final AttributeInstance maxHealth;
    private double health;
    private Player killer;

    public LivingEntity(EntityType type) {
        this.type = type;
        maxHealth = new AttributeInstance(type.maxHealth);
        health = type.maxHealth;
    }

    public EntityType getType() {
        return type;
    }

    /** The kind's name as a player reads it, e.g. "Zombie". */
    public String getName() {
        String name = type.name().replace('_', ' ');
        return name.charAt(0) + name.substring(1).toLowerCase();
    }

    /** Only the max health attribute is kept. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue());
        }
        this.health = health;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
