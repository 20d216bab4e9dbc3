// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * A mob steps on a block.
 */
public class EntityInteractEvent extends Event implements Cancellable {
    private final LivingEntity entity;
    private final Block block;

    public EntityInteractEvent(LivingEntity entity, Block block) {
        this.entity = entity;
        this.block = block;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Block getBlock() {
        return block;
    }
}
