// Stand-in for TFC's block entity types.
package net.dries007.tfc.common.blockentities;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.*;

public final class TFCBlockEntities {
    public static final Supplier<BlockEntityType<PlacedItemBlockEntity>> PLACED_ITEM = type();
    public static final Supplier<BlockEntityType<PitKilnBlockEntity>> PIT_KILN = type();
    public static final Supplier<BlockEntityType<FireboxBlockEntity>> FIREBOX = type();

    /**
     * Each supplier returns one fixed instance made at class load, with no registry behind it,
     * unlike TFC's registered types.
     */
    private static <T extends BlockEntity> Supplier<BlockEntityType<T>> type() {
        BlockEntityType<T> type = new BlockEntityType<>();
        return () -> type;
    }
}
