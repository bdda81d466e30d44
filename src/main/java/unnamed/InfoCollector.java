package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把设备信息的一部分放入设备信息 json（见 {@link SimRegionProvider} 和
 * {@link SignatureParamProvider}）。
 */
public abstract class InfoCollector {

    /** 缺少这部分时设备信息是否不完整 */
    public final boolean required;

    /** 这部分是否每次都重新收集，而不只收集一次 */
    public final boolean repeated;

    public InfoCollector(boolean required, boolean repeated) {
        this.required = required;
        this.repeated = repeated;
    }

    /**
     * 把这部分放入 {@code deviceInfo}。
     *
     * @return 是否已收集
     */
    public abstract boolean collect(JSONObject deviceInfo) throws JSONException;
}
