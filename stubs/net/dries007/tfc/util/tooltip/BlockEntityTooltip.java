// Stand-in for TFC's tooltip of a block entity.
package net.dries007.tfc.util.tooltip;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockEntityTooltip {
    void display(Level level, BlockState state, BlockPos pos, BlockEntity entity, Consumer<Component> tooltip);
}
