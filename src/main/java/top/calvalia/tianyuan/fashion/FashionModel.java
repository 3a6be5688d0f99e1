/*
 * Holds one fashion model parsed from JSON as flat arrays of bones and textured quads, and draws
 * it in the player's pose. parse builds the arrays. render computes every bone matrix once per
 * call, then submits one custom-geometry pass per texture. Each pass's callback, emit, transforms
 * that texture's quads through their bone, applies scale and y offset, and writes vertices with a
 * flat per-face normal.
 */
package top.calvalia.tianyuan.fashion;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.slf4j.Logger;

/**
 * 时装模型：从 JSON 重建骨骼树与四边形。子骨骼继承父骨骼的变换，
 * 每张贴图提交一次自定义几何。
 */
public final class FashionModel {

    private static final Logger LOG = LogUtils.getLogger();

    public final String id;
    public final String name;
    public final Identifier[] textures;
    // 骨骼：父索引、轴心 xyz、旋转角（度）xyz
    private final int[] boneParent;
    /**
     * Three floats per bone: bone i occupies [i*3, i*3+2], in both this array and boneRot.
     */
    private final float[] boneOrigin;
    private final float[] boneRot;
    // 四边形：骨骼索引、纹理索引、四顶点各 xyz + uv
    private final int[] quadBone;
    private final int[] quadTex;
    /**
     * Twenty floats per quad, made of four vertices of x, y, z, u, v. Vertex i of quad q therefore
     * starts at q*20 + i*5.
     */
    private final float[] quadData;

    /** 顶点缩放系数（默认 1/16）。 */
    private final float scale;
    /** 整体 y 偏移，缩放后加上。 */
    private final float yOffset;

    private FashionModel(String id, String name, Identifier[] textures,
                         int[] boneParent, float[] boneOrigin, float[] boneRot,
                         int[] quadBone, int[] quadTex, float[] quadData, float scale, float yOffset) {
        this.id = id;
        this.name = name;
        this.textures = textures;
        this.boneParent = boneParent;
        this.boneOrigin = boneOrigin;
        this.boneRot = boneRot;
        this.quadBone = quadBone;
        this.quadTex = quadTex;
        this.quadData = quadData;
        this.scale = scale;
        this.yOffset = yOffset;
    }

    public static FashionModel parse(JsonObject root) {
        // A missing required key (id, textures, bones, quads, p, o, r) throws here.
        // FashionRegistry catches the exception and caches null for that id.
        String id = root.get("id").getAsString();
        String name = root.has("name") ? root.get("name").getAsString() : id;
        JsonArray texs = root.getAsJsonArray("textures");
        Identifier[] textures = new Identifier[texs.size()];
        for (int i = 0; i < texs.size(); i++) {
            // The array index of each texture is what a quad's texture entry refers to.
            textures[i] = Identifier.fromNamespaceAndPath("tianyuan", "textures/fashion/" + texs.get(i).getAsString());
        }
        JsonArray bones = root.getAsJsonArray("bones");
        int nb = bones.size();
        int[] bp = new int[nb];
        float[] bo = new float[nb * 3];
        float[] br = new float[nb * 3];
        for (int i = 0; i < nb; i++) {
            JsonObject b = bones.get(i).getAsJsonObject();
            // Parent index. -1, or any index not lower than i, makes this bone a root in
            // boneMatrices.
            bp[i] = b.get("p").getAsInt();
            JsonArray o = b.getAsJsonArray("o");
            JsonArray r = b.getAsJsonArray("r");
            for (int k = 0; k < 3; k++) {
                bo[i * 3 + k] = o.get(k).getAsFloat();
                br[i * 3 + k] = r.get(k).getAsFloat();
            }
        }
        JsonArray quads = root.getAsJsonArray("quads");
        int nq = quads.size();
        int[] qb = new int[nq];
        int[] qt = new int[nq];
        float[] qd = new float[nq * 20];
        for (int i = 0; i < nq; i++) {
            JsonArray q = quads.get(i).getAsJsonArray();
            qb[i] = q.get(0).getAsInt();
            qt[i] = q.get(1).getAsInt();
            // Each quad array needs 22 entries: bone, texture, then 20 vertex floats. A shorter
            // array throws.
            for (int k = 0; k < 20; k++) qd[i * 20 + k] = q.get(2 + k).getAsFloat();
        }
        float scale = root.has("scale") ? root.get("scale").getAsFloat() : 0.0625f;
        float yoff = root.has("y") ? root.get("y").getAsFloat() : 0f;
        return new FashionModel(id, name, textures, bp, bo, br, qb, qt, qd, scale, yoff);
    }

    /** 各骨骼矩阵：绕轴心旋转，再左乘父骨骼矩阵（父骨骼须排在前面）。 */
    private Matrix4f[] boneMatrices() {
        int n = boneParent.length;
        Matrix4f[] g = new Matrix4f[n];
        for (int i = 0; i < n; i++) {
            float ox = boneOrigin[i * 3], oy = boneOrigin[i * 3 + 1], oz = boneOrigin[i * 3 + 2];
            // Rotates about the bone's pivot: translate to it, apply the JOML XYZ rotation in
            // radians, and translate back. The pivot point itself stays fixed.
            Matrix4f m = new Matrix4f()
                    .translation(ox, oy, oz)
                    .rotateXYZ((float) Math.toRadians(boneRot[i * 3]), (float) Math.toRadians(boneRot[i * 3 + 1]), (float) Math.toRadians(boneRot[i * 3 + 2]))
                    .translate(-ox, -oy, -oz);
            int p = boneParent[i];
            // mul(m, m) stores parent × child into m, so a vertex gets this bone's rotation first
            // and its ancestors' after. A parent at or after i is ignored because its matrix is
            // not built yet.
            if (p >= 0 && p < i) g[p].mul(m, m);
            g[i] = m;
        }
        return g;
    }

    public void render(PoseStack pose, SubmitNodeCollector collector, int light) {
        if (quadData.length == 0 || textures.length == 0) return;
        // Built once per render and shared by every texture pass's callback.
        Matrix4f[] bone = boneMatrices();
        for (int ti = 0; ti < textures.length; ti++) {
            final int texIndex = ti;
            RenderType layer;
            try {
                // A failed RenderType drops only this texture's quads; the other textures still
                // draw.
                layer = RenderTypes.armorCutoutNoCull(textures[ti]);
            } catch (Throwable t) {
                LOG.warn("[tianyuan] 时装 {} 贴图 {} 创建 RenderType 失败", id, textures[ti], t);
                continue;
            }
            // ti is copied to a final local because the lambda cannot capture the changing loop
            // variable.
            collector.submitCustomGeometry(pose, layer, (PoseStack.Pose entry, VertexConsumer vc) ->
                    emit(entry, vc, texIndex, bone, light));
        }
    }

    private void emit(PoseStack.Pose entry, VertexConsumer vc, int texIndex, Matrix4f[] bone, int light) {
        float[] px = new float[4], py = new float[4], pz = new float[4];
        Vector3f scratch = new Vector3f(), e = new Vector3f(), n = new Vector3f();
        int nq = quadBone.length;
        for (int q = 0; q < nq; q++) {
            // Every pass walks all quads and keeps those for its texture, so the work grows with
            // quads times textures.
            if (quadTex[q] != texIndex) continue;
            Matrix4f matrix = bone[quadBone[q]];
            int base = q * 20;
            for (int i = 0; i < 4; i++) {
                int o = base + i * 5;
                scratch.set(quadData[o], quadData[o + 1], quadData[o + 2]);
                // The bone transform runs in unscaled model units, and scale and yOffset come
                // after. For example, y 16 with scale 1/16 and y offset 0.5 lands at 1.5.
                matrix.transformPosition(scratch);
                scratch.mul(scale);
                px[i] = scratch.x; py[i] = scratch.y + yOffset; pz[i] = scratch.z;
            }
            // 面法线：两条邻边叉积；退化时取向上
            n.set(px[1] - px[0], py[1] - py[0], pz[1] - pz[0]);
            e.set(px[2] - px[1], py[2] - py[1], pz[2] - pz[1]);
            n.cross(e);
            // The cross product (v0→v1) × (v1→v2) follows the vertex winding. A squared length
            // under 1e-8 counts as degenerate.
            if (n.lengthSquared() > 1.0e-8f) n.normalize(); else n.set(0, 1, 0);
            // The normal is moved into the current pose's space here, while positions reach that
            // space through the entry passed to addVertex.
            entry.transformNormal(n.x, n.y, n.z, n);
            for (int i = 0; i < 4; i++) {
                int o = base + i * 5;
                scratch.set(px[i], py[i], pz[i]);
                vc.addVertex(entry, scratch);
                // Opaque white leaves the texture colors unchanged.
                vc.setColor(255, 255, 255, 255);
                vc.setUv(quadData[o + 3], quadData[o + 4]);
                vc.setOverlay(OverlayTexture.NO_OVERLAY);
                vc.setLight(light);
                vc.setNormal(n.x, n.y, n.z);
            }
        }
    }
}
