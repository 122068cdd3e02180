// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos, state);
        // Only air removes the block entity here, where Minecraft also removes it when another
        // block replaces its block.
        if (state.block() == Blocks.AIR) {
            blockEntities.remove(pos);
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        return Optional.ofNullable(blockEntities.get(pos)).filter(entity -> entity.getType() == type).map(entity -> (T) entity);
    }

    // Sets the block entity and its state
    public void setBlockEntity(BlockEntity entity) {
        entity.setLevel(this);
        // Minecraft writes no block state when it sets a block entity.
        states.put(entity.getBlockPos(), entity.getBlockState());
        blockEntities.put(entity.getBlockPos(), entity);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
