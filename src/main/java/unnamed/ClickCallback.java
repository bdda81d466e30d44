package unnamed;

/**
 * @Description: 点击的回调
 */
public interface ClickCallback {

    /**
     * 点击的回调
     */
    void onClick();
}
