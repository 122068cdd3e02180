// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(Level level) { this.level = level; }

    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }

    /**
     * Unlike Minecraft, this spawns empty stacks and spawns on the client too.
     */
    public void spawnAtLocation(ItemStack stack) {
        ItemEntity entity = new ItemEntity(EntityType.ITEM, level);
        entity.setPos(position);
        entity.setItem(stack);
        level.addFreshEntity(entity);
    }
}
