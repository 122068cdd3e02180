// Stand-in for TFC's pit kiln: a pile that also holds its straw.
package net.dries007.tfc.common.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public class PitKilnBlockEntity extends PlacedItemBlockEntity {
    public static final Block BLOCK = new Block();
    public ItemStack straw = ItemStack.EMPTY;

    public PitKilnBlockEntity(BlockPos pos, BlockState state) { super(TFCBlockEntities.PIT_KILN.get(), pos, state); }

    // A kiln burns in the open: the block above it must be air
    public static boolean isValid(Level level, BlockPos pos) {
        return level.getBlockState(new BlockPos(pos.x(), pos.y() + 1, pos.z())).block() == Blocks.AIR;
    }
}
