// Stand-in for Minecraft's vertex buffer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
