// Stand-in for Minecraft's rotation axes.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis XP = rad -> new Quaternionf().rotationX(rad);
    Axis XN = rad -> new Quaternionf().rotationX(-rad);
    Axis YP = rad -> new Quaternionf().rotationY(rad);
    Axis ZP = rad -> new Quaternionf().rotationZ(rad);
    Axis ZN = rad -> new Quaternionf().rotationZ(-rad);

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) { return rotation((float) Math.toRadians(deg)); }
}
