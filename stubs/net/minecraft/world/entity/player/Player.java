// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * A plain growing list, unlike Minecraft's fixed-slot inventory, which also holds the held
     * items.
     */
    public final List<ItemStack> inventory = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public boolean creative, shiftKeyDown;
    public float yRot;

    public Player(Level level) { super(level); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public boolean isCreative() { return creative; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public float getYRot() { return yRot; }
}
