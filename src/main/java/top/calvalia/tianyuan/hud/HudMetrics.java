package top.calvalia.tianyuan.hud;

/**
 * 依当前屏宽选择的整数 HUD 尺度，传给各 HUD 元素。
 * <p>
 * 不做渲染缩放：固定边距 + 随屏宽显示数字（{@link #showNumbers}）+ 随屏宽加块数 + 雷达尺寸。
 */
public final class HudMetrics {
    public final int sw;
    public final int sh;
    /** 固定边距，不随屏宽放大。 */
    public final int margin = 6;
    public final boolean showNumbers;
    public final int barBlocks;
    public final int radarSize;
    /** 索敌框顶边 y。 */
    public final int targetY;

    public HudMetrics(int sw, int sh) {
        this.sw = sw;
        this.sh = sh;
        this.showNumbers = sw >= 340;
        // sw ≥ 480 gives 12 blocks, 340–479 gives 10, and below 340 gives 6. showNumbers switches
        // at the same 340.
        this.barBlocks = sw >= 480 ? 12 : (sw >= 340 ? 10 : 6);
        this.radarSize = sw >= 480 ? 78 : 60;
        this.targetY = 33;
    }
}
