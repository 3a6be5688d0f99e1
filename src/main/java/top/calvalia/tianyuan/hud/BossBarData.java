/*
 * Reads panel data carried in vanilla boss bar titles. read() gets the boss events from the
 * overlay through an accessor cast. It parses the first title containing ❤ in the map's iteration
 * order. parse() runs three regexes independently (level, health, then a resource pair searched
 * after the health match) and splits the text before ❤ into a title and a job name. Missing pieces
 * stay 0 or "", so callers test the has* methods rather than null.
 */
package top.calvalia.tianyuan.hud;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import top.calvalia.tianyuan.client.hud.BossHealthOverlayAccessor;

/**
 * 从原版 Boss 血条标题解析面板数据。
 * <p>
 * 本类从 {@link BossHealthOverlay} 的事件标题解析出等级、职业、气血与真气，
 * 只做读取解析，不绘制任何内容。
 * <p>
 * 解析是纯函数（{@link #parse}），可脱离游戏单测。
 */
public final class BossBarData {

    private BossBarData() {}

    /** 一帧的解析快照。无面板 / 解析不到时字段为 0 / 空串。 */
    public static final class Snapshot {
        /**
         * Shared "nothing found" result: every number is 0, so all three has* checks are false.
         */
        public static final Snapshot EMPTY = new Snapshot("", "", 0, 0, 0, 0, 0);

        /** 第一个 ❤ 之前的标题段（已去除末尾的 · 与空白）。 */
        public final String title;
        /** 职业名；未解析到时为 {@code ""}。 */
        public final String job;
        /** 等级；0 表示未解析到。 */
        public final int level;
        /** 气血；{@code hpMax} 为 0 表示未解析到，应回退真实 HP。 */
        public final int hp;
        public final int hpMax;
        /** 真气 / 真元。 */
        public final int res;
        public final int resMax;

        Snapshot(String title, String job, int level, int hp, int hpMax, int res, int resMax) {
            this.title = title;
            this.job = job;
            this.level = level;
            this.hp = hp;
            this.hpMax = hpMax;
            this.res = res;
            this.resMax = resMax;
        }

        /** 是否解析到等级。 */
        public boolean hasJob() {
            // Keys off the level only, so this is true with an empty job string as long as "Lv.n"
            // was found.
            return level > 0;
        }

        public boolean hasResource() {
            return resMax > 0;
        }

        public boolean hasHealth() {
            return hpMax > 0;
        }
    }

    private static final Pattern LEVEL = Pattern.compile("Lv\\.(\\d+)");
    /** {@code ❤ 已有/上限}，仅匹配整数。 */
    private static final Pattern HEALTH =
            Pattern.compile("❤\\s*(\\d+)\\s*/\\s*(\\d+)");
    /** {@code 动能 3210/15630} 之类（气血之后的第一组）。不对单位做假设，原样取数。 */
    private static final Pattern RESOURCE =
            Pattern.compile("([^\\s❤/]+)\\s+(\\d+)\\s*/\\s*(\\d+)");

    /**
     * 取当前帧的面板解析结果：在 Boss 事件中找第一条带 ❤ 的标题并解析；
     * 找不到或读取失败时返回空快照。
     */
    public static Snapshot read(Minecraft mc, BossHealthOverlay overlay) {
        if (overlay == null) {
            return Snapshot.EMPTY;
        }
        Map<UUID, LerpingBossEvent> events;
        try {
            // If the overlay does not implement the accessor, the cast throws. Catching Throwable
            // turns that, or any other read failure, into an empty snapshot so the frame still
            // draws.
            events = ((BossHealthOverlayAccessor) overlay).tianyuan$events();
        } catch (Throwable ignored) {
            return Snapshot.EMPTY;
        }
        if (events != null) {
            for (LerpingBossEvent event : events.values()) {
                String name = event.getName() == null ? null : event.getName().getString();
                // Titles without ❤ are skipped, so other boss bars never feed the panel.
                if (name != null && name.contains("❤")) {
                    return parse(name);
                }
            }
        }
        return Snapshot.EMPTY;
    }

    /** 纯函数：把一段标题解析成快照（便于单测）。 */
    static Snapshot parse(String s) {
        // Example: "Sword·Lv.12 ❤ 80/100 Qi 30/50" gives level 12 and hp 80/100. The tail " Qi
        // 30/50" gives res 30/50. "Sword·Lv.12" becomes the title, and the text before "Lv." with
        // "·" removed gives job "Sword".
        int level = 0;
        Matcher lv = LEVEL.matcher(s);
        if (lv.find()) {
            level = toInt(lv.group(1));
        }

        int hp = 0;
        int hpMax = 0;
        Matcher hm = HEALTH.matcher(s);
        if (hm.find()) {
            hp = toInt(hm.group(1));
            hpMax = toInt(hm.group(2));
        }

        // 真气真元 = 气血标签之后的第一组「名 数/数」；跳过前缀里的 Lv.（无「/」因而不会误中）。
        int res = 0;
        int resMax = 0;
        String tail = s;
        // Cutting after the health match keeps RESOURCE from matching the health pair itself; with
        // no health match the whole string is searched.
        Matcher afterHp = HEALTH.matcher(s);
        if (afterHp.find()) {
            tail = s.substring(afterHp.end());
        }
        Matcher rm = RESOURCE.matcher(tail);
        if (rm.find()) {
            res = toInt(rm.group(2));
            resMax = toInt(rm.group(3));
        }

        // 标题取第一个 ❤ 之前的段，剔除尾部 · 与空白。
        String head = s;
        int heart = s.indexOf('❤');
        // When ❤ is missing or is the first character, the head stays the whole untrimmed string.
        if (heart > 0) {
            head = s.substring(0, heart).trim();
        }
        String title = trimTail(head);
        String job = "";
        if (level > 0) {
            // 取 Lv. 之前的段，去掉其中的 ·
            int lvIdx = title.indexOf("Lv.");
            String body = lvIdx > 0 ? title.substring(0, lvIdx) : "";
            job = trimTail(body).replace("·", "").trim();
        }
        return new Snapshot(title, job, level, hp, hpMax, res, resMax);
    }

    private static String trimTail(String s) {
        String r = s;
        // Strips any run of trailing middle dots, ASCII spaces and full-width spaces; tabs and
        // other whitespace are kept.
        while (r.endsWith("·") || r.endsWith(" ") || r.endsWith("　")) {
            r = r.substring(0, r.length() - 1);
        }
        return r;
    }

    private static int toInt(String s) {
        try {
            // Digit runs too long for an int become 0, which the snapshot treats as "not parsed".
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
