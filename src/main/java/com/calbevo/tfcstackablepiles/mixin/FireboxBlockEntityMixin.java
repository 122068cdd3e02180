/*
 * Trims placed-item piles that a firebox heats down to one item per slot. Both injections run
 * after their target returns. They pass a position list to dropAllButOne: the return value of
 * floodfill, or the filled argument of performHeating. For each slot, dropAllButOne splits off the
 * excess, spawns it as an item entity at the block centre, and then resyncs the pile. A stack of 5
 * therefore keeps 1 and drops 4, and slots holding 0 or 1 are untouched.
 */
package com.calbevo.tfcstackablepiles.mixin;

import java.util.List;

import net.dries007.tfc.common.blockentities.FireboxBlockEntity;
import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FireboxBlockEntity.class)
public class FireboxBlockEntityMixin {
    /**
     * Reads the returned position list through getReturnValue, which is only available once
     * floodfill has completed.
     */
    @Inject(method = {"floodfill"}, at = {@At("RETURN")})
    private static void floodFillDrop(Level level, BlockPos pos, FireboxBlockEntity firebox, CallbackInfoReturnable<List<BlockPos>> cir) {
        dropAllButOne(level, cir.getReturnValue());
    }

    @Inject(method = {"performHeating"}, at = {@At("RETURN")})
    private static void floodFillDrop(Level level, FireboxBlockEntity firebox, List<BlockPos> filled, CallbackInfo ci) {
        dropAllButOne(level, filled);
    }

    // Leaves one item per slot in each pile and drops the rest as item entities
    @Unique
    private static void dropAllButOne(Level level, List<BlockPos> positions) {
        for(BlockPos blockPos : positions) {
            if (level.getBlockEntity(blockPos) instanceof PlacedItemBlockEntity be) {

                for(int slot = 0; slot < be.getInventory().getSlots(); ++slot) {
                    ItemStack stack = be.getInventory().getStackInSlot(slot);
                    if (stack.getCount() > 1) {
                        ItemStack toDrop = stack.split(stack.getCount() - 1);
                        ItemEntity toDropEntity = new ItemEntity(EntityType.ITEM, level);
                        toDropEntity.setPos(blockPos.getCenter());
                        toDropEntity.setItem(toDrop);
                        // Replaces the entity's default despawn lifespan with a fixed 28800 ticks.
                        toDropEntity.lifespan = 28800;
                        level.addFreshEntity(toDropEntity);
                    }
                }

                // Called once per pile after all its slots are trimmed, so clients receive the
                // reduced counts; positions without a PlacedItemBlockEntity are skipped.
                be.markForSync();
            }
        }
    }
}
