/*
 * Intercepts item use on a placed-item pile block. Without a placed-item block entity, the
 * interaction passes to default block handling. When the player holds pit-kiln straw where a pit
 * kiln is valid, the server first drops all but one item of every slot, then the pile is converted
 * using a single straw from the hand. Any other use goes to the block entity's onRightClick, whose
 * boolean becomes success or pass. A return value is always set, so the original useItemOn never
 * runs.
 */
package com.calbevo.tfcstackablepiles.mixin;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.PitKilnBlockEntity;
import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.dries007.tfc.common.blockentities.TFCBlockEntities;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedItemBlock.class)
public abstract class StackablePileBlockMixin {
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void onItemUse(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<ItemInteractionResult> cir) {
        PlacedItemBlockEntity placedItem = level.getBlockEntity(pos, TFCBlockEntities.PLACED_ITEM.get()).orElse(null);
        if (placedItem == null) {
            cir.setReturnValue(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION);
        }
        else {
            var held = player.getItemInHand(hand);
            if (!held.isEmpty() && (Helpers.isItem(held.getItem(), TFCTags.Items.PIT_KILN_STRAW) || Helpers.isItem(held.getItem(), TFCTags.Items.PIT_KILN_4_STRAW)) && PitKilnBlockEntity.isValid(level, pos)) {
                // Before turning into a pit kiln, drop everything but one item per slot
                if (!level.isClientSide()) {
                    for(int i = 0; i < placedItem.getInventory().getSlots(); ++i) {
                        ItemStack stck = placedItem.getInventory().getStackInSlot(i);
                        if (stck.getCount() > 1) {
                            ItemStack spawnStack = stck.split(stck.getCount() - 1);
                            // spawnAtLocation drops the excess at the player's position, not at
                            // the pile.
                            player.spawnAtLocation(spawnStack);
                            placedItem.markForSync();
                        }
                    }
                }

                // Runs on both sides, using one straw split from the held stack.
                PlacedItemBlockEntity.convertPlacedItemToPitKiln(level, pos, held.split(1));
                cir.setReturnValue(ItemInteractionResult.sidedSuccess(level.isClientSide));
            } else {
                // sidedSuccess picks the success variant matching the current side.
                cir.setReturnValue(placedItem.onRightClick(player, held, hitResult) ? ItemInteractionResult.sidedSuccess(level.isClientSide) : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION);
            }
        }
    }
}
