package unnamed;

/**
 * 累计 ARPU 变化的回调
 */
public interface EcpmCallback {

    /**
     * @param arpu 新的累计 ARPU
     */
    void onArpuChanged(String arpu);
}
