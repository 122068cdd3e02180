// Stand-in for TFC's helpers.
package net.dries007.tfc.util;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.ItemStackHandler;

public final class Helpers {
    public static boolean isItem(Item item, TagKey<Item> tag) { return item.tags().contains(tag); }

    public static List<ItemStack> iterate(ItemStackHandler inventory) {
        return IntStream.range(0, inventory.getSlots()).mapToObj(inventory::getStackInSlot).toList();
    }
}
