/*
 * Changes the tooltips shown for placed-item piles. When BlockEntityTooltips finishes static
 * initialisation, its PLACED_ITEM tooltip is swapped for a no-op through an accessor setter. When
 * its register method returns, an extra tooltip is registered for PlacedItemBlock that prints one
 * gray line per non-empty slot, giving the count and the item name.
 */
package com.calbevo.tfcstackablepiles.mixin;

import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.tooltip.BlockEntityTooltip;
import net.dries007.tfc.util.tooltip.BlockEntityTooltips;
import net.dries007.tfc.util.tooltip.RegisterCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockEntityTooltips.class)
public class BlockEntityTooltipsMixin {

    @Accessor("PLACED_ITEM")
    static BlockEntityTooltip get() { throw new AssertionError(); }

    /**
     * Mutable strips the final modifier so the static field can be reassigned. Mixin replaces both
     * accessor bodies, so the AssertionError is reached only if the mixin fails to apply.
     */
    @Mutable
    @Accessor("PLACED_ITEM")
    static void set(BlockEntityTooltip t) { throw new AssertionError(); }

    // Replace the default placed item tooltip with one that does nothing
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void replacePlacedItemTooltip(CallbackInfo ci) {
        set((level, state, pos, entity, tooltip) -> {});
    }

    // Register a tooltip that shows the count of each stack in the pile
    @Inject(method = "register", at = @At("RETURN"))
    private static void register(RegisterCallback<BlockEntityTooltip, Block> callback, CallbackInfo ci) {
        callback.register("placed_item_", (level, state, pos, entity, tooltip) -> {
            if (entity instanceof PlacedItemBlockEntity placedItem) {
                for (ItemStack stack : Helpers.iterate(placedItem.getInventory())) {
                    if (!stack.isEmpty()) {
                        // For example, a slot holding 12 sticks shows "12x Stick"; empty slots
                        // produce no line.
                        tooltip.accept(Component.literal(stack.getCount() + "x " + stack.getHoverName().getString()).withStyle(ChatFormatting.GRAY));
                    }
                }
            }
        }, PlacedItemBlock.class);
    }
}
