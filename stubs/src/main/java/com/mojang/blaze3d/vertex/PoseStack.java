// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();
    private float[] pose = {0, 0, 1};

    public void pushPose() { poses.push(pose.clone()); }
    public void popPose() { pose = poses.pop(); }
    public void translate(float x, float y, float z) { pose[0] += pose[2] * x; pose[1] += pose[2] * y; }
    /**
     * Uses x for both axes; Minecraft scales each axis separately.
     */
    public void scale(float x, float y, float z) { pose[2] *= x; }
    public float x(float x) { return pose[0] + pose[2] * x; }
    public float y(float y) { return pose[1] + pose[2] * y; }
}
