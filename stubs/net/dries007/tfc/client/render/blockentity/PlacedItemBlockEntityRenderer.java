// Stand-in for TFC's pile renderer: draws each slot's item once.
package net.dries007.tfc.client.render.blockentity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;

public class PlacedItemBlockEntityRenderer<T extends PlacedItemBlockEntity> {
    public static final Map<Item, Provider> MODELS = new HashMap<>();

    public void render(T entity, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        RandomSource random = new RandomSource();
        for (int slot = 0; slot < 4; slot++) {
            renderContent(entity, pose, buffers, light, overlay, random, slot);
        }
    }

    public void renderContent(T entity, PoseStack pose, MultiBufferSource buffers, int light, int overlay, RandomSource random, int slot) {
        ItemStack stack = entity.getInventory().getStackInSlot(slot);
        if (!stack.isEmpty()) {
            ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
            pose.pushPose();
            pose.translate(slot % 2 == 0 ? 0.75 : 0.25, 0.03125, slot < 2 ? 0.75 : 0.25);
            renderer.render(stack, ItemDisplayContext.FIXED, false, pose, buffers, light, overlay, renderer.getModel(stack, entity.getLevel(), null, 0));
            pose.popPose();
        }
    }

    public record Provider(String model, RenderType renderType) {}
}
