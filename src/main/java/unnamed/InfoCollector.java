package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts one part of the device information into the device info json (see {@link SimRegionProvider} and
 * {@link SignatureParamProvider}).
 */
public abstract class InfoCollector {

    /** Whether the device information is incomplete without this part. */
    public final boolean required;

    /** Whether this part is collected again each time, not only once. */
    public final boolean repeated;

    public InfoCollector(boolean required, boolean repeated) {
        this.required = required;
        this.repeated = repeated;
    }

    /**
     * Puts this part into {@code deviceInfo}.
     *
     * @return whether it was collected
     */
    public abstract boolean collect(JSONObject deviceInfo) throws JSONException;
}
