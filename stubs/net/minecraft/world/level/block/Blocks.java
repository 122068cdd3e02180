// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
}
