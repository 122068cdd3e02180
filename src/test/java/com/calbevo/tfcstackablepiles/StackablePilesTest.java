/*
 * Checks the mod on TFC's piles: it loads with its mixins merged, the six jobs of Example each
 * match one string, and single cases cover refusals, large items, straw with no kiln room, and
 * drawing. Example.click aims at the block quarter the renderer uses for a slot.
 */
package com.calbevo.tfcstackablepiles;

import static net.minecraft.world.ItemInteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import example.Example;
import net.dries007.tfc.client.render.blockentity.PlacedItemBlockEntityRenderer;
import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.*;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.component.size.Size;
import net.dries007.tfc.util.tooltip.BlockEntityTooltips;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

// Each job as the example runs it, then the rules and branches that the jobs rest on
class StackablePilesTest extends Example {
    static final ItemInteractionResult PASS = PASS_TO_DEFAULT_BLOCK_INTERACTION;
    /**
     * Max stack 16; LARGE exceeds TFCConfig's maxPlacedItemSize of NORMAL, so logs take the
     * large-item path.
     */
    static final Item LOG = new Item("Log", 16, Size.LARGE, true, Set.of());

    @Test
    void theModLoadsWithEveryMixinApplied() throws Exception {
        assertEquals("tfc_stackable_piles", load());
        Set<String> applied = new TreeSet<>();
        // Mixin marks each method that it merges into a target with the mixin it came from
        for (Class<?> target : List.of(PlacedItemBlock.class, PlacedItemBlockEntity.class, FireboxBlockEntity.class, BlockEntityTooltips.class, PlacedItemBlockEntityRenderer.class)) {
            Arrays.stream(target.getDeclaredMethods()).map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull).forEach(merged -> applied.add(merged.mixin()));
        }
        Set<String> mixins = new TreeSet<>();
        // Path.of needs this folder on disk, not in a jar; each class file in it must merge into
        // one of the five targets above, or the sets differ.
        try (var files = Files.list(Path.of(getClass().getResource("mixin").toURI()))) {
            files.forEach(file -> mixins.add("com.calbevo.tfcstackablepiles.mixin." + file.getFileName().toString().replace(".class", "")));
        }
        assertEquals(mixins, applied);
    }

    @Test
    void placingPutsOneItemThenMergesUpToTheMaxStackSizeAndCreativeTheWholeCount() {
        // From 70: place 1 (69 left), top slot 0 up to 64 (6 left), pass on the full slot;
        // creative puts all 6 in slot 2 and keeps them.
        assertEquals("CONSUME CONSUME PASS_TO_DEFAULT_BLOCK_INTERACTION 30.0 CONSUME [64 Stick, empty, 6 Stick, empty] 6 Stick", placing());
    }

    @Test
    void takingGivesOneItemOrTheWholeStackWhileSneakingAndNothingFromAnEmptySlot() {
        assertEquals("CONSUME CONSUME PASS_TO_DEFAULT_BLOCK_INTERACTION [4 Stick, empty, empty, empty] [1 Stick, 2 Rock]", taking());
    }

    @Test
    void strawDropsAllButOneOfEachStackAtThePlayerAndMakesAKiln() {
        // One of 5 straw goes into the kiln; 7 sticks and 2 rocks, all but one of each, drop at
        // the player.
        assertEquals("CONSUME [1 Stick, 1 Rock, empty, empty] 1 Straw 4 Straw [7 Stick at Vec3[x=3.0, y=0.0, z=1.0] for 6000, 2 Rock at Vec3[x=3.0, y=0.0, z=1.0] for 6000]", straw());
    }

    @Test
    void aFireboxTickDropsAllButOneOfEachStackOfThePilesItHeatsAndPassesOverTheRest() {
        // Each 5-stick, 2-rock pile keeps one of each and drops 4 and 1 at its centre; the lone
        // stick keeps its one.
        assertEquals("[1 Stick, empty, empty, 1 Rock] [1 Stick, empty, empty, 1 Rock] [1 Stick, empty, empty, empty] [4 Stick at Vec3[x=2.5, y=1.5, z=3.5] for 28800, 1 Rock at Vec3[x=2.5, y=1.5, z=3.5] for 28800, "
            + "4 Stick at Vec3[x=3.5, y=1.5, z=3.5] for 28800, 1 Rock at Vec3[x=3.5, y=1.5, z=3.5] for 28800]", firebox());
    }

    @Test
    void theTooltipShowsOneGrayLineOfCountAndNameForEachStack() {
        // TFC's own placed_item adds nothing; placed_item_ adds a line per non-empty slot.
        assertEquals("{placed_item=[], placed_item_=[Component[getString=12x Stick, style=GRAY], Component[getString=3x Rock, style=GRAY]]}", tooltip());
    }

    @Test
    void aStackIsDrawnAsCopiesInItsQuarter() {
        // 32 sticks give 7 copies rising 0.035 from 0.031; 1 stick one; 32 rocks 4 side by side at
        // 0.125.
        assertEquals("[32 Stick at (0.750 0.031 0.750), 32 Stick at (0.750 0.066 0.750), 32 Stick at (0.750 0.101 0.750), 32 Stick at (0.750 0.136 0.750), 32 Stick at (0.750 0.171 0.750), "
            + "32 Stick at (0.750 0.206 0.750), 32 Stick at (0.750 0.241 0.750), 1 Stick at (0.250 0.031 0.750), "
            + "32 Rock at (0.110 0.125 0.267), 32 Rock at (0.268 0.125 0.110), 32 Rock at (0.235 0.125 0.391), 32 Rock at (0.356 0.125 0.344)]", drawing());
    }

    @Test
    void placingIsRefusedWhereTheRulesForbidIt() {
        player.mainHand = new ItemStack(ROCK, 1);
        assertEquals(PASS, click(player, pile(level, POS, new ItemStack(STICK, 1)), 0));
        player.mainHand = new ItemStack(LOG, 1);
        // A large item is refused on a default-state pile, unlike fullContentsPile.
        assertEquals(PASS, click(player, pile(level, POS), 0));
        PlacedItemBlockEntity pile = fullContentsPile();
        pile.getInventory().setStackInSlot(1, new ItemStack(STICK, 1));
        // Nor while another slot holds something.
        assertEquals(PASS, click(player, pile, 3));
        PlacedItemBlockEntity.convertPlacedItemToPitKiln(level, POS, ItemStack.EMPTY);
        // POS now holds the kiln, not this pile, and the click on the old pile passes, as it does
        // once POS is air.
        assertEquals(PASS, click(player, pile, 0));
        level.setBlockAndUpdate(POS, Blocks.AIR.defaultBlockState());
        assertEquals(PASS, click(player, pile, 0));
        assertEquals("1 Log", player.mainHand.toString());
    }

    @Test
    void aLargeItemUsesSlotZeroAndTheLastItemTakenRemovesTheBlock() {
        PlacedItemBlockEntity pile = fullContentsPile();
        player.mainHand = new ItemStack(LOG, 2);
        // Clicked on slot 3, the log goes to slot 0, one of two.
        click(player, pile, 3);
        player.mainHand = new ItemStack(STICK, 1);
        // A small item is refused beside a large one.
        assertEquals(PASS, click(player, pile, 2));
        assertEquals("[1 Log, empty, empty, empty] true", slots(pile) + " " + pile.holdingLargeItem());
        player.mainHand = ItemStack.EMPTY;
        // Slot 3's quarter takes back the log from slot 0; the emptied pile turns to air, leaving
        // no block entity.
        assertEquals(CONSUME, click(player, pile, 3));
        assertEquals("[1 Log] false null", player.inventory + " " + pile.holdingLargeItem() + " " + level.getBlockEntity(POS));
    }

    @Test
    void strawIsPlacedWhereNoKilnCanStandAndDropsNothingOnTheClient() {
        PlacedItemBlockEntity pile = pile(level, POS, new ItemStack(STICK, 8));
        // The block above leaves no room for a kiln, so straw is placed as an ordinary item in
        // slot 2.
        level.setBlockAndUpdate(new BlockPos(2, 1, 3), new Block().defaultBlockState());
        player.mainHand = new ItemStack(STRAW, 5);
        click(player, pile, 2);
        assertEquals("[8 Stick, empty, 1 Straw, empty] [] true", slots(pile) + " " + dropped(level) + " " + (level.getBlockEntity(POS) == pile));

        // On a client the pile still becomes a kiln and the hand loses 1, but nothing is split off
        // or dropped.
        Level client = new Level(true);
        player.mainHand = new ItemStack(new Item("Thatch", 64, Size.SMALL, false, Set.of(TFCTags.Items.PIT_KILN_4_STRAW)), 5);
        assertEquals(SUCCESS, click(player, pile(client, POS, new ItemStack(STICK, 8)), 0));
        assertEquals("[8 Stick, empty, empty, empty] [] 4 Thatch", slots((PitKilnBlockEntity) client.getBlockEntity(POS)) + " " + dropped(client) + " " + player.mainHand);
    }

    @Test
    void drawingFollowsTheCountTheItemsOwnModelAndTheLevel() {
        // 64 sticks give 11 copies, 2 give 2, an empty pile outside any level none.
        assertEquals(11, draw(pile(level, POS, new ItemStack(STICK, 64))).size());
        assertEquals(2, draw(pile(level, POS, new ItemStack(STICK, 2))).size());
        assertEquals(0, draw(new PlacedItemBlockEntity(POS, null)).size());
        Item pot = new Item("Pot", 64, Size.SMALL, true, Set.of());
        // A MODELS item is drawn once as a block model; draw() never clears that list, so the 1
        // counts all such draws in the run.
        PlacedItemBlockEntityRenderer.MODELS.put(pot, new PlacedItemBlockEntityRenderer.Provider("tfc:block/pot", RenderType.TRANSLUCENT));
        assertEquals(0, draw(pile(level, POS, new ItemStack(pot, 10))).size());
        assertEquals(1, Minecraft.getInstance().getBlockRenderer().getModelRenderer().draws.size());
    }

    PlacedItemBlockEntity fullContentsPile() {
        // Built with true as the state's second argument, the state on which large items are
        // accepted.
        PlacedItemBlockEntity pile = new PlacedItemBlockEntity(POS, new BlockState(PLACED_ITEM, true));
        level.setBlockEntity(pile);
        return pile;
    }
}
