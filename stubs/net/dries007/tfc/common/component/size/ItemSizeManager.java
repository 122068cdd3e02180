// Stand-in for TFC's item sizes by item.
package net.dries007.tfc.common.component.size;

import net.minecraft.world.item.*;

public final class ItemSizeManager {
    public static Item get(ItemStack stack) { return stack.getItem(); }
}
