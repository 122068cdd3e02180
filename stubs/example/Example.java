// The start: loads the mod as NeoForge does, then starts each job once where the game would.
package example;

import java.text.DecimalFormat;
import java.util.*;

import com.calbevo.tfcstackablepiles.TFCStackablePiles;
import com.electronwill.nightconfig.core.Config;
import com.mojang.blaze3d.vertex.PoseStack;
import net.dries007.tfc.client.render.blockentity.PlacedItemBlockEntityRenderer;
import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.*;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.component.size.Size;
import net.dries007.tfc.util.Helpers;
import net.dries007.tfc.util.tooltip.BlockEntityTooltips;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer.Draw;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.MixinAgent;
import org.joml.Vector3f;

public class Example {
    public static final BlockPos POS = new BlockPos(2, 0, 3);
    public static final PlacedItemBlock PLACED_ITEM = new PlacedItemBlock();
    public static final Item STICK = new Item("Stick", 64, Size.SMALL, false, Set.of());
    public static final Item ROCK = new Item("Rock", 64, Size.SMALL, true, Set.of());
    public static final Item STRAW = new Item("Straw", 64, Size.SMALL, false, Set.of(TFCTags.Items.PIT_KILN_STRAW));

    public final Level level = new Level(false);
    public final Player player = new Player(level);

    public static void main(String[] args) throws Exception {
        System.out.println("loaded: " + load());
        System.out.println("placing: " + new Example().placing());
        System.out.println("taking: " + new Example().taking());
        System.out.println("straw: " + new Example().straw());
        System.out.println("firebox: " + new Example().firebox());
        System.out.println("tooltip: " + new Example().tooltip());
        System.out.println("drawing: " + new Example().drawing());
    }

    // 70 sticks on one quarter, three times, then the rest in creative on another
    public String placing() {
        PlacedItemBlockEntity pile = pile(level, POS);
        player.mainHand = new ItemStack(STICK, 70);
        player.yRot = 37;
        String result = click(player, pile, 0) + " " + click(player, pile, 0) + " " + click(player, pile, 0) + " " + pile.getRotations(0) + " ";
        player.creative = true;
        return result + click(player, pile, 2) + " " + slots(pile) + " " + player.mainHand;
    }

    // An empty hand on 5 sticks, then sneaking on 2 rocks and on nothing
    public String taking() {
        PlacedItemBlockEntity pile = pile(level, POS, new ItemStack(STICK, 5), new ItemStack(ROCK, 2));
        String first = click(player, pile, 0) + " ";
        player.shiftKeyDown = true;
        return first + click(player, pile, 1) + " " + click(player, pile, 2) + " " + slots(pile) + " " + player.inventory;
    }

    // 5 straw on 8 sticks and 3 rocks
    public String straw() {
        player.setPos(new Vec3(3, 0, 1));
        player.mainHand = new ItemStack(STRAW, 5);
        String result = click(player, pile(level, POS, new ItemStack(STICK, 8), new ItemStack(ROCK, 3)), 0) + " ";
        PitKilnBlockEntity kiln = (PitKilnBlockEntity) level.getBlockEntity(POS);
        return result + slots(kiln) + " " + kiln.straw + " " + player.mainHand + " " + dropped(level);
    }

    // One tick of a firebox under a pile that touches another, beside a stone under a single stick
    public String firebox() {
        FireboxBlockEntity firebox = new FireboxBlockEntity(POS, new Block().defaultBlockState());
        level.setBlockEntity(firebox);
        PlacedItemBlockEntity above = pile(level, new BlockPos(2, 1, 3), new ItemStack(STICK, 5), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(ROCK, 2));
        PlacedItemBlockEntity beside = pile(level, new BlockPos(3, 1, 3), new ItemStack(STICK, 5), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(ROCK, 2));
        level.setBlockAndUpdate(new BlockPos(1, 0, 3), new Block().defaultBlockState());
        PlacedItemBlockEntity single = pile(level, new BlockPos(1, 1, 3), new ItemStack(STICK, 1));
        firebox.tick();
        return slots(above) + " " + slots(beside) + " " + slots(single) + " " + dropped(level);
    }

    // The tooltip provider's part: the lines of each tooltip registered for a pile's block
    public String tooltip() {
        PlacedItemBlockEntity pile = pile(level, POS, new ItemStack(STICK, 12), ItemStack.EMPTY, new ItemStack(ROCK, 3));
        Map<String, List<Component>> lines = new TreeMap<>();
        BlockEntityTooltips.register((name, tooltip, blockClass) -> {
            if (blockClass.isInstance(PLACED_ITEM)) {
                tooltip.display(level, pile.getBlockState(), POS, pile, lines.computeIfAbsent(name, key -> new ArrayList<>())::add);
            }
        });
        return lines.toString();
    }

    // What is drawn where
    public String drawing() {
        return draw(pile(level, POS, new ItemStack(STICK, 32), new ItemStack(STICK, 1), ItemStack.EMPTY, new ItemStack(ROCK, 32))).stream()
            .map(draw -> draw.what() + " at " + draw.matrix().getTranslation(new Vector3f()).toString(new DecimalFormat("0.000"))).toList().toString();
    }

    // NeoForge's part: the mod id from neoforge.mods.toml, and its @Mod class constructed
    public static String load() throws Exception {
        // Reads only the first mods entry of the first mod file, whereas NeoForge loads every mod
        // listed in every mod file.
        String modId = MixinAgent.modFiles().get(0).<List<Config>>get("mods").get(0).get("modId");
        if (!modId.equals(TFCStackablePiles.class.getAnnotation(Mod.class).value())) {
            throw new IllegalStateException("no @Mod class for " + modId);
        }
        // The bus is new and the container empty, whereas NeoForge gives the mod its own event bus
        // and a container that describes it.
        new TFCStackablePiles(BusBuilder.builder().build(), new ModContainer());
        return modId;
    }

    // A pile as the world would hold it, with these stacks from slot 0 on
    public static PlacedItemBlockEntity pile(Level level, BlockPos pos, ItemStack... stacks) {
        PlacedItemBlockEntity pile = new PlacedItemBlockEntity(pos, PLACED_ITEM.defaultBlockState());
        level.setBlockEntity(pile);
        for (int slot = 0; slot < stacks.length; slot++) {
            pile.getInventory().setStackInSlot(slot, stacks[slot]);
        }
        return pile;
    }

    // A right-click on the quarter of the block where the renderer draws this slot
    public static ItemInteractionResult click(Player player, PlacedItemBlockEntity pile, int slot) {
        BlockPos pos = pile.getBlockPos();
        Vec3 hit = new Vec3(pos.x() + (slot % 2 == 0 ? 0.75 : 0.25), pos.y(), pos.z() + (slot < 2 ? 0.75 : 0.25));
        return PLACED_ITEM.useItemOn(player.mainHand, pile.getBlockState(), pile.getLevel(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(hit));
    }

    // The block entity renderer's part: the items drawn
    public static List<Draw> draw(PlacedItemBlockEntity pile) {
        List<Draw> draws = Minecraft.getInstance().getItemRenderer().draws;
        draws.clear();
        // The buffer source gives null for every render type, whereas the game's gives a vertex
        // buffer; light and overlay are both 0.
        new PlacedItemBlockEntityRenderer<>().render(pile, new PoseStack(), type -> null, 0, 0);
        return draws;
    }

    public static String slots(PlacedItemBlockEntity pile) {
        return Helpers.iterate(pile.getInventory()).toString();
    }

    public static String dropped(Level level) {
        return level.entities.stream().map(entity -> ((ItemEntity) entity).getItem() + " at " + entity.position() + " for " + ((ItemEntity) entity).lifespan).toList().toString();
    }
}
