// Stand-in for Minecraft's block model renderer: it only records each draw.
package net.minecraft.client.renderer.block;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer.Draw;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import org.joml.Matrix4f;

public class ModelBlockRenderer {
    public final List<Draw> draws = new ArrayList<>();

    public void tesselateWithAO(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose, VertexConsumer buffer, boolean checkSides, RandomSource random, long seed, int overlay, ModelData modelData, RenderType renderType) {
        // Records the model and a copy of the pose and ignores every other argument.
        draws.add(new Draw(model, new Matrix4f(pose)));
    }
}
