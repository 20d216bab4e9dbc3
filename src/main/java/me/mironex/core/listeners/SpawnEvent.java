/*
 * Sets each spawning creature's maximum and current health from the spawns.mobs config section,
 * matching the mob's type name against that section's direct keys.
 */
package me.mironex.core.listeners;

import java.util.Objects;
import java.util.Set;

import me.mironex.core.VanillaX;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class SpawnEvent implements Listener {
    private static final VanillaX vx = VanillaX.getPlugin(VanillaX.class);

    @EventHandler(priority = EventPriority.MONITOR)
    public void onSpawnHealthMobs(CreatureSpawnEvent e) {
        LivingEntity livingEntity = e.getEntity();

        // If the spawns.mobs section is absent, requireNonNull throws on every creature spawn; an
        // empty section changes nothing.
        Set<String> mobs = Objects.requireNonNull(vx.getConfig()
                .getConfigurationSection("VanillaX.spawns.mobs"))
                .getKeys(false);

        for (String mob : mobs) {
            // Each config key names an EntityType constant such as ZOMBIE, in any case; a key that
            // names none matches no mob.
            if (livingEntity.getType().name().equalsIgnoreCase(mob)) {
                // Example: key zombie with health 40 gives a spawning zombie a base max health of
                // 40 and 40 current health; a missing health value reads as 0.
                int health = vx.getConfig()
                        .getInt("VanillaX.spawns.mobs." + mob + ".health");
                AttributeInstance healthAttribute = livingEntity
                        .getAttribute(Attribute.GENERIC_MAX_HEALTH);
                assert healthAttribute != null;
                // The maximum is set first because setHealth rejects values above the entity's
                // current max health.
                healthAttribute.setBaseValue(health);
                livingEntity.setHealth(health);
            }
        }
    }
}
