// Stand-in for TFC's pile of placed items.
package net.dries007.tfc.common.blockentities;

import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.items.ItemStackHandler;

public class PlacedItemBlockEntity extends BlockEntity {
    protected ItemStackHandler inventory = new ItemStackHandler(4);
    private boolean isHoldingLargeItem;
    private final float[] rotations = new float[4];

    public PlacedItemBlockEntity(BlockPos pos, BlockState state) { this(TFCBlockEntities.PLACED_ITEM.get(), pos, state); }

    protected PlacedItemBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public static void convertPlacedItemToPitKiln(Level level, BlockPos pos, ItemStack strawStack) {
        PitKilnBlockEntity kiln = new PitKilnBlockEntity(pos, PitKilnBlockEntity.BLOCK.defaultBlockState());
        kiln.inventory = ((PlacedItemBlockEntity) level.getBlockEntity(pos)).inventory;
        kiln.straw = strawStack;
        level.setBlockEntity(kiln);
    }

    public ItemStackHandler getInventory() { return inventory; }
    public boolean holdingLargeItem() { return isHoldingLargeItem; }
    public float getRotations(int slot) { return rotations[slot]; }

    // x and z: the hit is in the lower-x and lower-z half of the block
    public boolean onRightClick(Player player, ItemStack stack, BlockHitResult hit) {
        return onRightClick(player, stack, hit.location().x() - getBlockPos().x() < 0.5, hit.location().z() - getBlockPos().z() < 0.5);
    }

    public boolean onRightClick(Player player, ItemStack stack, boolean x, boolean z) {
        return insertItem(player, stack, (x ? 1 : 0) + (z ? 2 : 0));
    }

    public boolean insertItem(Player player, ItemStack stack, int slot) {
        // Overwrites the slot whatever it already holds and always returns true, whereas TFC's
        // version fills only an empty slot that accepts the item.
        inventory.setStackInSlot(slot, stack.split(1));
        return true;
    }

    protected void updateBlock() {
        if (Helpers.iterate(inventory).stream().allMatch(ItemStack::isEmpty)) {
            getLevel().setBlockAndUpdate(getBlockPos(), Blocks.AIR.defaultBlockState());
        } else {
            markForSync();
        }
    }

    // The stand-in has no clients to send to
    public void markForSync() {}
}
