// Stand-in for Minecraft's client and its renderers.
package net.minecraft.client;

import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;

public record Minecraft(ItemRenderer getItemRenderer, ModelManager getModelManager, BlockRenderDispatcher getBlockRenderer) {
    /**
     * Built when the class loads, with no game behind it; Minecraft's instance is the running
     * client.
     */
    private static final Minecraft INSTANCE = new Minecraft(new ItemRenderer(), new ModelManager(), new BlockRenderDispatcher(new ModelBlockRenderer()));

    public static Minecraft getInstance() { return INSTANCE; }

    public record BlockRenderDispatcher(ModelBlockRenderer getModelRenderer) {}
}
