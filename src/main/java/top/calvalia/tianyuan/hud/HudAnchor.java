package top.calvalia.tianyuan.hud;

/**
 * HUD 锚点：统一「元素放哪」的定位语义，取代各处散落的 {@code sw - x - width}。
 * <p>
 * 横向 {@code resolveX} 用 margin 从左/居中/从右起排；纵向 {@code resolveY}
 * 用 margin 从上/居中/从下起排。margin 为从屏幕边缘算起的内缩量，居中方向忽略 margin。
 */
public enum HudAnchor {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    /** 中央右侧：x 同 {@link #TOP_RIGHT}、y 垂直居中。 */
    MIDDLE_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    /**
     * 解析左上角横坐标。
     *
     * @param screenW 屏宽
     * @param width   元素宽
     * @param margin  水平边距（到屏幕边缘的距离，居中锚点忽略）
     */
    public int resolveX(int screenW, int width, int margin) {
        return switch (this) {
            case TOP_LEFT, BOTTOM_LEFT -> margin;
            // Integer division floors: screenW 101 and width 20 give 40.
            case TOP_CENTER, BOTTOM_CENTER -> (screenW - width) / 2;
            // MIDDLE_RIGHT shares the right-edge x. An element wider than the screen gets a
            // negative x.
            case TOP_RIGHT, MIDDLE_RIGHT, BOTTOM_RIGHT -> screenW - width - margin;
        };
    }

    /**
     * 解析左上角纵坐标。
     *
     * @param screenH 屏高
     * @param height  元素高
     * @param margin  垂直边距（到屏幕边缘的距离，居中锚点忽略）
     */
    public int resolveY(int screenH, int height, int margin) {
        return switch (this) {
            case TOP_LEFT, TOP_CENTER, TOP_RIGHT -> margin;
            // MIDDLE_RIGHT centres vertically and ignores margin.
            case MIDDLE_RIGHT -> (screenH - height) / 2;
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> screenH - height - margin;
        };
    }
}
