// Stand-in for TFC's block entity tooltips.
package net.dries007.tfc.util.tooltip;

import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.util.Helpers;
import net.minecraft.world.level.block.Block;

public final class BlockEntityTooltips {
    // TFC's own: the name of each item
    public static final BlockEntityTooltip PLACED_ITEM = (level, state, pos, entity, tooltip) ->
        Helpers.iterate(((PlacedItemBlockEntity) entity).getInventory()).stream().filter(stack -> !stack.isEmpty()).forEach(stack -> tooltip.accept(stack.getHoverName()));

    public static void register(RegisterCallback<BlockEntityTooltip, Block> callback) {
        // Registers only this one; TFC registers many block tooltips.
        callback.register("placed_item", PLACED_ITEM, PlacedItemBlock.class);
    }
}
