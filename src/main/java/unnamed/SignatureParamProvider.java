/*
 * Adds a HashUtil encoding of the app's first signing signature to a JSON object, as one
 * InfoCollector.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureParamProvider extends InfoCollector {

    public final Context context;

    public SignatureParamProvider(Context context) {
        super(true, false);


        this.context = context;
    }

    @Override
    public boolean collect(JSONObject jsonObject) throws JSONException {
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and treated as having no signature; collect still
            // returns true.
            LogBridge.log("U SHALL NOT PASS!", e);
            packageInfo = null;
        }
        String value = null;
        // Only the first signature is used. With none, or with a null entry, no key is written.
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            Signature sig = packageInfo.signatures[0];
            if (sig != null) {
                value = HashUtil.encode(sig.toByteArray());
            }
        }
        if (value != null) {
            jsonObject.put("", value);
        }
        return true;
    }
}
