/*
 * Minecraft's VertexConsumer has more calls, such as setColor taking one packed colour.
 */
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumer: the vertex calls the mod makes. */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(PoseStack.Pose pose, Vector3f position) {
        Vector3f p = pose.pose().transformPosition(position, new Vector3f());
        return addVertex(p.x, p.y, p.z);
    }
}
