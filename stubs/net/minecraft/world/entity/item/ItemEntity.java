// Stand-in for Minecraft's item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public int lifespan = 6000;
    private ItemStack item = ItemStack.EMPTY;

    /**
     * The type argument is dropped, whereas Minecraft's constructor passes it on to Entity.
     */
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(level); }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
}
