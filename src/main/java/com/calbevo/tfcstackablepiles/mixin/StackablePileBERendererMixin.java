/*
 * Draws multi-item stacks in a placed-item pile as a heap of copies rather than a single item. The
 * injection runs at the head of renderContent for each slot. Stacks of one fall through to the
 * original renderer, while larger stacks are drawn here and the original is cancelled. Items with
 * a registered custom model are drawn once at their slot offset. Other items are placed by slot,
 * then repeated in layers (flat items) or as up to four corner copies (3D items), with the number
 * of copies scaled by how full the stack is.
 */
package com.calbevo.tfcstackablepiles.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

import net.dries007.tfc.client.render.blockentity.PlacedItemBlockEntityRenderer;
import net.dries007.tfc.common.blockentities.PlacedItemBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({PlacedItemBlockEntityRenderer.class})
public class StackablePileBERendererMixin<T extends PlacedItemBlockEntity> {

    @Inject(method = {"renderContent"}, at = {@At("HEAD")}, cancellable = true)
    private void renderContent(T entity, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay, RandomSource random, int slot, CallbackInfo ci) {
        // Without a level there is nothing to tesselate against, so the slot is skipped entirely.
        if (entity.getLevel() == null) {
            ci.cancel();
        } else {
            ItemStack stack = entity.getInventory().getStackInSlot(slot);
            if (!stack.isEmpty()) {
                // Single items are left to the default renderer
                if (stack.getCount() == 1) {
                    // Returning without cancelling lets the original renderContent draw this slot.
                    return;
                }

                boolean isLarge = entity.holdingLargeItem();
                Minecraft mc = Minecraft.getInstance();
                PlacedItemBlockEntityRenderer.Provider custom = PlacedItemBlockEntityRenderer.MODELS.get(stack.getItem());
                // Maps each slot to a quarter of the block: slot 0 gives (1,1), slot 1 gives
                // (0,1), slot 2 gives (1,0) and slot 3 gives (0,0). These values are multiplied by
                // 0.5 below.
                int slotX = slot % 2 == 0 ? 1 : 0;
                int slotZ = slot < 2 ? 1 : 0;
                pose.pushPose();
                if (custom != null) {
                    BakedModel baked = mc.getModelManager().getModel(custom.model());
                    VertexConsumer buffer = buffers.getBuffer(custom.renderType());
                    ModelBlockRenderer blockRenderer = mc.getBlockRenderer().getModelRenderer();
                    if (!isLarge) {
                        pose.translate(slotX * 0.5, 0.0, slotZ * 0.5);
                    }

                    pose.translate(0.0, -0.0001, 0.0);
                    blockRenderer.tesselateWithAO(entity.getLevel(), baked, entity.getBlockState(), entity.getBlockPos(), pose, buffer, true, random, packedLight, packedOverlay, ModelData.EMPTY, RenderType.translucent());
                } else {
                    BakedModel model = mc.getItemRenderer().getModel(stack, entity.getLevel(), null, 0);
                    // A large item sits at the block centre. A small item is scaled to half size
                    // and moved to its quarter: slot 3 stays at (0.25, y, 0.25) and slot 0 moves
                    // to (0.75, y, 0.75).
                    if (isLarge) {
                        pose.translate(0.5, model.isGui3d() ? 0.25 : 0.03125, 0.5);
                    } else {
                        pose.translate(0.25, model.isGui3d() ? 0.125 : 0.03125, 0.25);
                        pose.translate(slotX * 0.5, 0.0, slotZ * 0.5);
                        pose.scale(0.5F, 0.5F, 0.5F);
                    }

                    if (model.isGui3d()) {
                        pose.mulPose(Axis.YP.rotationDegrees(entity.getRotations(slot)));
                    } else {
                        pose.mulPose(Axis.XP.rotationDegrees(90.0F));
                        pose.mulPose(Axis.ZP.rotationDegrees(entity.getRotations(slot)));
                    }

                    pose.pushPose();
                    // Worked example: 32 of 64 gives a ratio of 0.5, so floor(5)+2 = 7 flat
                    // layers. A full 64 of 64 would give 12 and is capped at 11, while 2 of 64
                    // gives 2.
                    float sizeRatio = (float)stack.getCount() / stack.getMaxStackSize();
                    int numberToDisplay = (int)Math.min(11.0, Math.floor(sizeRatio * 10.0F) + 2.0);
                    // Seeded per position and slot so the pile layout stays stable between frames
                    Random rand = new Random((entity.getBlockPos().getX() * 31L + entity.getBlockPos().getZ()) * 4L + slot);
                    if (model.isGui3d()) {
                        // Worked example: 16 of 64 gives floor(1)+2 = 3 copies, and 32 or more
                        // gives 4. The cap of 4 keeps j within the four keys of
                        // WIDE_RENDERING_OFFSETS.
                        int wideToRender = (int)Math.min(4.0, Math.floor(sizeRatio * 4.0F) + 2.0);
                        pose.pushPose();

                        for(int j = 0; j < wideToRender; ++j) {
                            pose.pushPose();
                            // Each copy gets a random yaw of 0 to 0.98 radians about the origin
                            // before its corner offset is applied.
                            pose.rotateAround(Axis.YP.rotation(rand.nextInt(50) * 0.02F), 0.0F, 0.0F, 0.0F);
                            this.WIDE_RENDERING_OFFSETS.get(j).accept(pose);
                            // Only the draws 8 and 9 out of 0 to 9 pass, giving a one-in-five
                            // chance of an extra 0.35-radian twist.
                            if (rand.nextInt(10) > 7) {
                                pose.rotateAround(Axis.YP.rotation(0.35F), 0.0F, 0.0F, 0.0F);
                            }

                            mc.getItemRenderer().render(stack, ItemDisplayContext.FIXED, false, pose, buffers, packedLight, packedOverlay, model);
                            pose.popPose();
                        }

                        pose.popPose();
                        pose.translate(0.0F, 0.5F, 0.0F);
                    } else {
                        for(int i = 0; i < numberToDisplay; ++i) {
                            pose.pushPose();
                            pose.rotateAround(Axis.ZP.rotation(rand.nextInt(50) * 0.009F), 0.0F, 0.0F, 0.0F);
                            if (rand.nextInt(10) > 7) {
                                pose.rotateAround(Axis.ZP.rotation(0.35F), 0.0F, 0.0F, 0.0F);
                            }

                            mc.getItemRenderer().render(stack, ItemDisplayContext.FIXED, false, pose, buffers, packedLight, packedOverlay, model);
                            pose.popPose();
                            // Each layer is pushed 0.07 along local -Z, which after the 90-degree
                            // X rotation moves the next copy upward, stacking the layers.
                            pose.translate(0.0F, 0.0F, -0.07F);
                        }
                    }

                    pose.popPose();
                }

                pose.popPose();
            }
            // Cancelling here also covers empty slots, so the original renderer draws nothing for
            // any slot that reaches this branch.
            ci.cancel();
        }
    }

    // Four corner placements for 3D items, keyed 0 to 3 to match j. Each shifts its copy 0.2
    // towards one corner and tilts it slightly about X and Z around a nearby pivot.
    private Map<Integer, Consumer<PoseStack>> WIDE_RENDERING_OFFSETS = Map.of(0, (pose) -> {
        pose.translate(-0.2F, 0.0F, -0.2F);
        pose.rotateAround(Axis.XN.rotation(0.1F), -0.2F, 0.0F, -0.2F);
        pose.rotateAround(Axis.ZN.rotation(0.1F), -0.2F, 0.0F, -0.2F);
    }, 1, (pose) -> {
        pose.translate(0.2F, 0.0F, -0.2F);
        pose.rotateAround(Axis.XN.rotation(-0.1F), 0.1F, 0.0F, -0.1F);
        pose.rotateAround(Axis.ZN.rotation(0.1F), 0.1F, 0.0F, -0.1F);
    }, 2, (pose) -> {
        pose.translate(-0.2F, 0.0F, 0.2F);
        pose.rotateAround(Axis.XN.rotation(0.1F), -0.1F, 0.0F, 0.1F);
        pose.rotateAround(Axis.ZN.rotation(-0.1F), -0.1F, 0.0F, 0.1F);
    }, 3, (pose) -> {
        pose.translate(0.2F, 0.0F, 0.2F);
        pose.rotateAround(Axis.XN.rotation(-0.2F), 0.2F, 0.0F, 0.2F);
        pose.rotateAround(Axis.ZN.rotation(-0.2F), 0.2F, 0.0F, 0.2F);
    });
}
