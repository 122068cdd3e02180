// Stand-in for Minecraft's item, with all its per-item data.
package net.minecraft.world.item;

import java.util.Set;

import net.dries007.tfc.common.component.size.Size;
import net.minecraft.tags.TagKey;

public record Item(String name, int maxStackSize, Size size, boolean gui3d, Set<TagKey<Item>> tags) {
    public Size getSize(ItemStack stack) { return size; }
}
