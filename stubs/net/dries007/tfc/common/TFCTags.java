// Stand-in for TFC's tags.
package net.dries007.tfc.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TFCTags {
    public static final class Items {
        /**
         * Keyed only by a location string here, whereas Minecraft's tag keys also carry their
         * registry.
         */
        public static final TagKey<Item> PIT_KILN_STRAW = new TagKey<>("tfc:pit_kiln_straw");
        public static final TagKey<Item> PIT_KILN_4_STRAW = new TagKey<>("tfc:pit_kiln_4_straw");
    }
}
