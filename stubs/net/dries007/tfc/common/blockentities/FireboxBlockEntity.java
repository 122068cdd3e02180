// Stand-in for TFC's firebox; heat is not modelled.
package net.dries007.tfc.common.blockentities;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FireboxBlockEntity extends BlockEntity {
    public FireboxBlockEntity(BlockPos pos, BlockState state) { super(TFCBlockEntities.FIREBOX.get(), pos, state); }

    public void tick() {
        performHeating(getLevel(), this, floodfill(getLevel(), getBlockPos(), this));
    }

    // The blocks that touch the firebox, or touch one that does, and so on
    public static List<BlockPos> floodfill(Level level, BlockPos pos, FireboxBlockEntity firebox) {
        List<BlockPos> filled = new ArrayList<>(List.of(pos));
        for (int i = 0; i < filled.size(); i++) {
            BlockPos at = filled.get(i);
            for (int[] d : new int[][] {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}}) {
                BlockPos next = new BlockPos(at.x() + d[0], at.y() + d[1], at.z() + d[2]);
                if (!filled.contains(next) && level.getBlockState(next).block() != Blocks.AIR) {
                    filled.add(next);
                }
            }
        }
        return filled.subList(1, filled.size());
    }

    public static void performHeating(Level level, FireboxBlockEntity firebox, List<BlockPos> filled) {}
}
