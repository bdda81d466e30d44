/*
 * Checks whether the Umeng SDK is wired in and records the outcome through RecordingBuffer
 * helpers. It first probes for one class and, if that class is absent, records the section and
 * stops. Otherwise it records the dependency version when one is found. It then reads the app key
 * and secret from SceneAdSdk params and probes a second class. Both checks are folded into one
 * entry: 100 with a decoded message when everything is present, and -1 with the built message
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 检查友盟sdk的接入状态
 *
 */
public final class UmengInitTask extends RecordingBuffer {

    public UmengInitTask(RecordingBuffer what) {
        super(what);
    }

    @Override
    public void init(Context context) {
        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            // The early return skips every key and dependency check below.
            addSuffixedEntry(getSectionName());
            return;
        }

        //检测依赖版本
        AdVersionChecker.AdVersionInfo checkUmengDependence = readConstants(StringDecoder.decode
                (""));
        if (checkUmengDependence != null) {
            addSecondEntry(getSectionName(), String.valueOf(checkUmengDependence.version));
        }

        recordSuffixed(getPrefix());


        SceneAdParams sceneAdParams = SceneAdSdk.getParams();

        // Empty defaults make a null params object count as a missing key and secret.
        String umKey = "", umSecret = "";


        if (sceneAdParams != null) {
            umKey = sceneAdParams.getUmAppKey();
            umSecret = sceneAdParams.getUmAppSecret();
        }


        boolean umKeyEmpty = TextUtils.isEmpty(umKey);
        boolean umSecrentEmpty = TextUtils.isEmpty(umSecret);

        // 找到该类时视为依赖完整
        boolean umengDependenceMissing = true;
        try {
            Class.forName(StringDecoder.decode(""));
            umengDependenceMissing = false;
        } catch (ClassNotFoundException e) {

        }

        String prefix = StringDecoder.decode("");
        String result = null;
        if (umKeyEmpty || umSecrentEmpty) {

            result = prefix + StringDecoder.decode("");
        }
        // The messages chain: with a missing key and a missing class, the result is prefix plus
        // key text plus dependency text. With only the class missing, it is prefix plus its own
        // text.
        if (umengDependenceMissing) {
            if (TextUtils.isEmpty(result)) {
                result = prefix + StringDecoder.decode("");
            } else {
                result = result + StringDecoder.decode("");
            }
        }

        if (TextUtils.isEmpty(result)) {
            recordIntEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            recordIntEntry(StringDecoder.decode(""), -1, result);
        }

    }

    @Override
    public String getSectionName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPrefix() {
        return StringDecoder.decode("");
    }
}
