/*
 * Resolves which fashion id to draw for a player name by checking three sources in order: the
 * local JSON file's players map, a name-to-id map fetched from a remote endpoint, and the file's
 * all fallback. The first call to idFor or status starts one daemon thread. On each pass it
 * rereads the local file if its mtime changed, fetches the endpoint, swaps remote, names, offShelf
 * and hasCatalog together under the remote lock, and then sleeps 45 s. idFor reads local state
 * under the class lock and remote state under the remote lock; nameOf serves display names from
 * the same catalog.
 */
package top.calvalia.tianyuan.fashion;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * 时装配置：远程拉取 + 本地 {@code tianyuan-fashion.json}。
 * <p>
 * 首次使用时起个后台线程，每约 45s 拉一次 {@code api}（默认 {@code /api/fashion/worn}），
 * 读取 {@code data.players}（昵称 → 皮肤 id）和可选的 {@code data.items} 目录。
 * 本地文件可改 {@code api}，其 {@code players} 优先于远程结果，{@code all} 作全员兜底。
 */
public final class FashionConfig {

    private static final Logger LOG = LogUtils.getLogger();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("tianyuan-fashion.json");

    /** 远程刷新间隔，毫秒（约 45s）。 */
    private static final long REFRESH_MS = 45_000L;
    /**
     * A non-null api in the local file replaces this. Deleting or changing the file restores this
     * value before reparsing.
     */
    private static final String DEFAULT_API = "https://fashion.example/api/fashion/worn";

    /**
     * Fallback id for every player. It stays null when unset, JSON null or an empty string.
     */
    private static String all = null;
    private static String api = DEFAULT_API;
    /**
     * Local overrides keyed by exact player name. Written only in reloadIfChanged and read in
     * idFor, both synchronized on the class.
     */
    private static final Map<String, String> players = new HashMap<>();

    /** 远程拉来的昵称 → 皮肤 id。 */
    private static final Map<String, String> remote = new HashMap<>();
    /** 远程目录：皮肤 id → 显示名（面板选择器用）。 */
    private static final Map<String, String> names = new HashMap<>();
    /** 下架集合（enabled=false）：即使有人戴着也不渲染。 */
    private static final Set<String> offShelf = new HashSet<>();
    /** 远程返回过 items 目录才为 true。 */
    private static volatile boolean hasCatalog = false;

    /**
     * -1 means never checked and 0 means the file was last seen missing; any other value is the
     * file's mtime in ms. A missing file on the first check moves -1 to 0 and resets the local
     * fields.
     */
    private static long lastMtime = -1L;
    private static final AtomicBoolean STARTED = new AtomicBoolean(false);
    /** 面板状态行用：最近一次同步结果。 */
    private static final AtomicReference<String> LAST_STATUS = new AtomicReference<>("未同步");
    /**
     * Wall-clock ms of the last parsed 200 response, or 0 until then. While it is 0, every failed
     * fetch is logged as a warning.
     */
    private static volatile long lastOk = 0L;

    private FashionConfig() {}

    /** 启动后台拉取线程（幂等）。 */
    private static void ensureSync() {
        // compareAndSet lets only one caller start the thread, even if idFor and status race.
        if (!STARTED.compareAndSet(false, true)) return;
        Thread t = new Thread(() -> {
            HttpClient http = HttpClient.newBuilder()
                    .connectTimeout(Duration.ofSeconds(6))
                    .followRedirects(HttpClient.Redirect.NORMAL)
                    .build();
            // The only exit is an interrupt while sleeping. setDaemon below keeps the thread from
            // holding the JVM open.
            while (true) {
                try {
                    // Runs before the request so that an api changed in the local file is used by
                    // this same fetch.
                    reloadIfChanged(); // 本地文件
                    HttpResponse<String> resp = http.send(HttpRequest.newBuilder(URI.create(api))
                                    .timeout(Duration.ofSeconds(8))
                                    .header("User-Agent", "TianyuanClient")
                                    .GET().build(),
                            HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
                    if (resp.statusCode() == 200) {
                        // A missing data or players object, or a non-string player value, throws
                        // here and falls to the catch, which leaves the previous remote maps
                        // untouched.
                        JsonObject data = JsonParser.parseString(resp.body()).getAsJsonObject()
                                .getAsJsonObject("data");
                        JsonObject ps = data.getAsJsonObject("players");
                        Map<String, String> m = new HashMap<>();
                        for (Map.Entry<String, JsonElement> en : ps.entrySet()) {
                            m.put(en.getKey(), en.getValue().getAsString());
                        }
                        Map<String, String> nextNames = new HashMap<>();
                        Set<String> nextOffShelf = new HashSet<>();
                        boolean nextHasCatalog = data.has("items") && data.get("items").isJsonArray();
                        if (nextHasCatalog) {
                            for (JsonElement item : data.getAsJsonArray("items")) {
                                if (!item.isJsonObject()) continue;
                                JsonObject obj = item.getAsJsonObject();
                                String id = obj.has("id") ? obj.get("id").getAsString() : "";
                                if (id.isEmpty()) continue;
                                String name = obj.has("name") ? obj.get("name").getAsString() : id;
                                // enabled defaults to true when absent. For example {id:a} is on
                                // shelf, while {id:b,enabled:false} gets a name but lands in
                                // offShelf.
                                boolean enabled = !obj.has("enabled") || obj.get("enabled").getAsBoolean();
                                nextNames.put(id, name);
                                if (!enabled) nextOffShelf.add(id);
                            }
                        }
                        // The maps and hasCatalog are replaced in one block under the remote lock,
                        // which is the lock idFor and nameOf read under.
                        synchronized (remote) {
                            remote.clear();
                            remote.putAll(m);
                            names.clear();
                            names.putAll(nextNames);
                            offShelf.clear();
                            offShelf.addAll(nextOffShelf);
                            hasCatalog = nextHasCatalog;
                        }
                        lastOk = System.currentTimeMillis();
                        // The shelf count is the catalog size minus disabled items, so 5 items
                        // with 2 disabled reports 3. -1 means the response had no items array.
                        LAST_STATUS.set("已同步 " + m.size() + " 人 / 在架 "
                                + (nextHasCatalog ? (nextNames.size() - nextOffShelf.size()) : -1) + " 件");
                    } else {
                        LAST_STATUS.set("HTTP " + resp.statusCode());
                    }
                } catch (Throwable e) {
                    // Only the status text changes here; the last successful maps stay in use.
                    LAST_STATUS.set("同步失败：" + e.getClass().getSimpleName());
                    // 拉不到不影响进服：保留上次成功的结果（或本地文件兜底）
                    if (lastOk == 0L) {
                        LOG.warn("[tianyuan] 拉取时装穿搭表失败（先用本地配置）: {}", e.toString());
                    }
                }
                try {
                    Thread.sleep(REFRESH_MS);
                } catch (InterruptedException ignored) {
                    return;
                }
            }
        }, "tianyuan-fashion-sync");
        t.setDaemon(true);
        t.start();
    }

    /** 面板状态行用：最近一次同步的一句话结果。 */
    public static String status() {
        ensureSync();
        long ok = lastOk;
        // Integer division truncates the elapsed time, so a success 90 500 ms ago prints 90
        // seconds.
        String ago = ok == 0 ? "从未成功" : ((System.currentTimeMillis() - ok) / 1000) + " 秒前";
        return LAST_STATUS.get() + "（上次成功：" + ago + "）";
    }

    /**
     * Synchronized on the class, the same monitor as idFor, so the sync thread and lookups do not
     * rebuild and read players at the same time.
     */
    private static synchronized void reloadIfChanged() {
        try {
            if (!Files.exists(FILE)) {
                if (lastMtime != 0) {
                    lastMtime = 0L;
                    all = null;
                    api = DEFAULT_API;
                    players.clear();
                }
                return;
            }
            long m = Files.getLastModifiedTime(FILE).toMillis();
            if (m == lastMtime) return;
            // The mtime is stored before parsing. A file that fails to parse is therefore not
            // retried until it changes again, and it keeps the defaults plus any fields read
            // before the error.
            lastMtime = m;
            all = null;
            api = DEFAULT_API;
            players.clear();
            JsonObject root = JsonParser.parseString(
                    Files.readString(FILE, StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("api") && !root.get("api").isJsonNull()) {
                api = root.get("api").getAsString();
            }
            if (root.has("all") && !root.get("all").isJsonNull()) {
                String v = root.get("all").getAsString();
                // An empty string turns the fallback off rather than mapping everyone to an empty
                // id.
                all = v.isEmpty() ? null : v;
            }
            if (root.has("players")) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("players").entrySet()) {
                    players.put(e.getKey(), e.getValue().getAsString());
                }
            }
            LOG.info("[tianyuan] 时装配置已载入：api={} all={} players={}", api, all, players);
        } catch (Throwable e) {
            LOG.error("[tianyuan] 读取时装配置失败（不影响进服）", e);
        }
    }

    /** 解析某名字该戴的时装 id；无则 null。本地文件优先，其次远程，最后 all。 */
    public static synchronized String idFor(String name) {
        // Checked on every lookup, so a local edit applies without waiting for the next sync pass.
        reloadIfChanged();
        ensureSync();
        String id = null;
        if (name != null) {
            // Lookup uses the exact name string, with no case folding.
            id = players.get(name);          // 本地文件优先
            if (id == null) {
                synchronized (remote) {
                    id = remote.get(name);
                }
            }
        }
        if (id == null) id = all;            // 全员兜底
        // 已拿到远程目录时尊重下架；没有目录时按 id 渲染。
        if (id == null || id.isEmpty()) return null;
        synchronized (remote) {
            if (hasCatalog && offShelf.contains(id)) return null; // 下架：不渲染
        }
        return id;
    }

    /** 远程目录的显示名（面板选择器列表用）；未知 id 返回 id 本身。 */
    public static String nameOf(String id) {
        // Reads under the remote lock so a concurrent sync cannot expose the map mid-swap.
        if (id == null) return "";
        synchronized (remote) {
            String n = names.get(id);
            return (n == null || n.isEmpty()) ? id : n;
        }
    }
}
