// Stand-in for Minecraft's block position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Has no getY, unlike Minecraft's BlockPos; the record accessor y() stands in for it.
 */
public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getZ() { return z; }
    public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
}
