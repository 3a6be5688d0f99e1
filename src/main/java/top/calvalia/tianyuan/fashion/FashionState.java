package top.calvalia.tianyuan.fashion;

/** 挂在 AvatarRenderState 上：该头像要戴的时装皮肤 id。 */
public interface FashionState {
    /**
     * Null or empty means no fashion, and the layer then draws nothing.
     */
    String tianyuan$fashion();
    void tianyuan$fashion(String fashion);
}
