// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /**
     * Builds a new equal record on each call, where Minecraft returns one shared instance.
     */
    public BlockState defaultBlockState() { return new BlockState(this, false); }
}
