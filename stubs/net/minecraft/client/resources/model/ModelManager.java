// Stand-in for Minecraft's model manager.
package net.minecraft.client.resources.model;

public class ModelManager {
    public BakedModel getModel(String id) { return new BakedModel(true); }
}
