// Stand-in for Minecraft's block state, with the pile's full contents property.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, boolean fullContents) {}
