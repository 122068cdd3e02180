// Stand-in for Minecraft's pose stack, over JOML's matrix stack.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack extends Matrix4fStack {
    public PoseStack() { super(8); }

    public void pushPose() { pushMatrix(); }
    public void popPose() { popMatrix(); }
    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void mulPose(Quaternionf rotation) { rotate(rotation); }
}
