/*
 * Turns the slots of a placed-item pile into stacks. insertItem is taken over at its head. A small
 * item either fills an empty slot (with one item, or with a copy of the whole held stack in
 * creative) or tops up a slot holding the same item until it reaches the max stack size. An item
 * between the small and large size limits goes alone into slot 0 of an empty pile whose state is
 * marked as full contents. onRightClick is also taken over: with a held item it calls insertItem
 * for the clicked quarter, and with an empty main hand it gives back one item, or the whole stack
 * when sneaking.
 */
package com.calbevo.tfcstackablepiles.mixin;

import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.dries007.tfc.common.blockentities.TFCBlockEntities;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.component.size.ItemSizeManager;
import net.dries007.tfc.common.component.size.Size;
import net.dries007.tfc.config.TFCConfig;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedItemBlockEntity.class)
public abstract class StackablePileBlockEntityMixin {

    /**
     * The shadowed original updateBlock is used after merges and removals, while first insertions
     * go through xupdateBlock.
     */
    @Shadow protected abstract void updateBlock();

    @Accessor("isHoldingLargeItem")
    abstract boolean getIsHoldingLargeItem();
    @Accessor("isHoldingLargeItem")
    abstract void setIsHoldingLargeItem(boolean holding);
    @Accessor("rotations")
    abstract float[] getRotations();

    @Inject(method = "insertItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;I)Z", at = @At(value = "HEAD"), cancellable = true)
    private void injectItem(Player player, ItemStack playerHandStack, int slot, CallbackInfoReturnable<Boolean> cir) {
        PlacedItemBlockEntity self = (PlacedItemBlockEntity)(Object)this;
        Size size = ItemSizeManager.get(playerHandStack).getSize(playerHandStack);
        if (size.isEqualOrSmallerThan(TFCConfig.SERVER.maxPlacedItemSize.get())) {
            ItemStack stackInSlot = self.getInventory().getStackInSlot(slot);
            if (!getIsHoldingLargeItem() && stackInSlot.isEmpty()) {
                ItemStack input;
                if (player.isCreative()) {
                    input = playerHandStack.copy();
                } else {
                    input = playerHandStack.split(1);
                }

                self.getInventory().setStackInSlot(slot, input);
                // Snaps the player's yaw to 15-degree steps; for example, a yaw of 37 gives
                // round(2.47) = 2, which becomes 30 degrees.
                getRotations()[slot] = Math.round(player.getYRot() / 15.0F) * 15.0F;
                xupdateBlock();
                cir.setReturnValue(true);
                cir.cancel();
                return;
            }

            // Merge the held stack into a matching stack already in the slot
            if (!getIsHoldingLargeItem() && !stackInSlot.isEmpty() && ItemStack.isSameItem(playerHandStack, stackInSlot) && stackInSlot.getCount() < stackInSlot.getMaxStackSize()) {
                // Worked example: holding 40, with 50 of a max 64 in the slot, moves min(40, 14) =
                // 14, leaving 26 in hand and 64 in the slot. Because the slot count is below max,
                // at least one item always moves.
                int difference = Math.min(playerHandStack.getCount(), stackInSlot.getMaxStackSize() - stackInSlot.getCount());
                // The split-off part is discarded; only the shrinking of the held stack matters,
                // and the slot count is raised separately.
                playerHandStack.split(difference);
                stackInSlot.setCount(stackInSlot.getCount() + difference);
                updateBlock();
                cir.setReturnValue(true);
                cir.cancel();
                return;
            }
        }
        else if (!size.isEqualOrSmallerThan(TFCConfig.SERVER.maxPlacedItemSize.get()) && size.isEqualOrSmallerThan(TFCConfig.SERVER.maxPlacedLargeItemSize.get()) && PlacedItemBlock.isFullContents(self.getBlockState())) {
            if (!xisEmpty()) {
                cir.setReturnValue(false);
                cir.cancel();
                return;
            }
            else {
                ItemStack input;
                if (player.isCreative()) {
                    input = playerHandStack.copy();
                    // Unlike the small-item path, creative placement of a large item is capped at
                    // a count of one.
                    input.setCount(1);
                } else {
                    input = playerHandStack.split(1);
                }
                self.getInventory().setStackInSlot(0, input);
                setIsHoldingLargeItem(true);
                getRotations()[0] = Math.round(player.getYRot() / 15.0F) * 15.0F;
                xupdateBlock();
                cir.setReturnValue(true);
                cir.cancel();
                return;
            }
        }

        // Reached for items that are too large, or for a small item aimed at a slot holding a
        // different item or a full stack, or at a pile holding a large item.
        cir.setReturnValue(false);
        cir.cancel();
    }

    @Inject(method = "onRightClick(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;ZZ)Z", at = @At(value = "HEAD"), cancellable = true)
    private void onRightClick(Player player, ItemStack playerHandStack, boolean x, boolean z, CallbackInfoReturnable<Boolean> cir) {
        PlacedItemBlockEntity self = (PlacedItemBlockEntity)(Object) this;
        // Cancelled up front, so every path below, including the final false, replaces the
        // original result.
        cir.cancel();
        // x adds 1 and z adds 2, so the four click combinations map to slots 0 to 3.
        int slot = (x ? 1 : 0) + (z ? 2 : 0);
        // With a non-empty main hand nothing is taken out; an insert happens only when
        // playerHandStack is non-empty, and otherwise the result is false.
        if (!player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty()) {
            if (!playerHandStack.isEmpty()) {
                cir.setReturnValue(self.insertItem(player, playerHandStack, slot));
                return;
            }
        }
        else {
            ItemStack current;
            // A large item always lives in slot 0, whichever quarter was clicked.
            if (getIsHoldingLargeItem()) {
                current = self.getInventory().getStackInSlot(0);
            }
            else {
                current = self.getInventory().getStackInSlot(slot);
            }

            if (!current.isEmpty()) {
                // Sneaking takes the whole stack, otherwise a single item
                if (player.isShiftKeyDown()) {
                    // Gives a copy and then clears the slot, so the player receives the entire
                    // count.
                    ItemHandlerHelper.giveItemToPlayer(player, current.copy());
                    self.getInventory().setStackInSlot(getIsHoldingLargeItem() ? 0 : slot, ItemStack.EMPTY);
                }
                else {
                    ItemStack stackToGive = current.split(1);
                    ItemHandlerHelper.giveItemToPlayer(player, stackToGive);
                }

                // The flag is cleared after any removal. insertItem stores a large item with a
                // count of 1, so taking one item already empties slot 0.
                setIsHoldingLargeItem(false);
                updateBlock();
                cir.setReturnValue(true);
                return;
            }
        }

        cir.setReturnValue(false);
    }

    protected void xupdateBlock() {
        var self = (PlacedItemBlockEntity)(Object)this;
        // The pile is replaced by air only when it is empty, has a level, and its block entity is
        // of the plain placed-item type; otherwise the new contents are synced to clients.
        if (xisEmpty() && self.getLevel() != null && self.getType() == TFCBlockEntities.PLACED_ITEM.get()) {
            self.getLevel().setBlockAndUpdate(self.getBlockPos(), Blocks.AIR.defaultBlockState());
        } else {
            self.markForSync();
        }

    }

    protected boolean xisEmpty() {
        var self = (PlacedItemBlockEntity)(Object)this;
        // While holding a large item, only slot 0 decides; if slot 0 is not empty, the loop below
        // finds it and returns false.
        if (getIsHoldingLargeItem() && self.getInventory().getStackInSlot(0).isEmpty()) {
            return true;
        } else {
            for(int i = 0; i < 4; ++i) {
                if (!self.getInventory().getStackInSlot(i).isEmpty()) {
                    return false;
                }
            }

            return true;
        }
    }
}
