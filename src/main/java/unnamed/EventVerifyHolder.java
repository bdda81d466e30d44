/*
 * Looks up an optional event verifier once, by reflection, when the class first loads. It then
 * exposes the verifier through two static methods that do nothing, or return false, when no
 * verifier was found.
 */
package unnamed;

import org.json.JSONArray;

public class EventVerifyHolder {
    public static EventVerifier verifier;

    static {
        EventVerifier found = null;
        try {
            // Calls a static inst() on the named class; the result is kept only if it implements
            // EventVerifier, otherwise found stays null.
            Object inst = Class.forName("com.bytedance.applog.et_verify.EventVerify").getMethod("inst")
                    .invoke(null);
            found = ((inst instanceof EventVerifier)) ? ((EventVerifier) inst) : null;
        } catch (Exception unused) {
        } catch (Throwable th) {
            LogBridge.log("can't find event verify, should compile with ET",
                     null);
            // Non-Exception throwables are logged and rethrown, which fails initialisation of this
            // class.
            throw th;
        }
        if (found == null) {
            LogBridge.log("can't find event verify, should compile with ET",
                     null);
        } else {
            LogBridge.log(found.toString(),
                     null);
        }
        verifier = found;
    }

    public static void verifyEvent(String str, JSONArray jSONArray) {
        EventVerifier eventVerifier = verifier;
        if (eventVerifier == null) {
            return;
        }
        eventVerifier.verifyEvent(str,
                 jSONArray);
    }

    public static boolean isVerifyEnabled() {
        EventVerifier eventVerifier = verifier;
        if (eventVerifier == null) {
            return false;
        }
        return eventVerifier.isVerifyEnabled();
    }
}
