/*
 * Loads fashion models lazily from the mod's bundled assets. On first use the id list is read from
 * the items array of index.json. Each model JSON is read and parsed by FashionModel only when get
 * asks for it, and the result is then cached. Failures are logged and give null, which is cached
 * too, so a broken asset is not retried.
 */
package top.calvalia.tianyuan.fashion;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * 时装注册表：读 JAR 内 assets/tianyuan/fashion/index.json，
 * 各套按需从 JAR 载入并缓存。
 */
public final class FashionRegistry {

    private static final Logger LOG = LogUtils.getLogger();
    private static final Map<String, FashionModel> CACHE = new HashMap<>();
    private static final List<String> IDS = new ArrayList<>();
    /**
     * Set before reading, so a missing or broken index is attempted only once per run.
     */
    private static boolean indexLoaded = false;

    private FashionRegistry() {}

    private static void loadIndex() {
        if (indexLoaded) return;
        indexLoaded = true;
        try (InputStream in = FashionRegistry.class.getResourceAsStream("/assets/tianyuan/fashion/index.json")) {
            if (in == null) { LOG.warn("[tianyuan] 没有找到时装索引 index.json"); return; }
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("items")) {
                IDS.add(e.getAsJsonObject().get("id").getAsString());
            }
            LOG.info("[tianyuan] 已装载时装 {} 套：{}", IDS.size(), IDS);
        } catch (Throwable t) {
            LOG.error("[tianyuan] 读取时装索引失败", t);
        }
    }

    /**
     * Returns the internal list itself, which stays empty if the index failed to load.
     */
    public static List<String> ids() {
        loadIndex();
        return IDS;
    }

    /** 按 id 取模型；找不到/解析失败返回 null（不影响进服）。 */
    public static FashionModel get(String id) {
        if (id == null || id.isEmpty()) return null;
        loadIndex();
        // containsKey rather than a null check, so a cached null also returns early instead of
        // reloading.
        if (CACHE.containsKey(id)) return CACHE.get(id);
        FashionModel model = null;
        // The id goes straight into the resource path, so id a loads
        // /assets/tianyuan/fashion/a.json whether or not it appears in the index.
        try (InputStream in = FashionRegistry.class.getResourceAsStream("/assets/tianyuan/fashion/" + id + ".json")) {
            if (in != null) {
                model = FashionModel.parse(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (Throwable t) {
            LOG.error("[tianyuan] 装载时装 {} 失败", id, t);
        }
        CACHE.put(id, model);
        return model;
    }
}
