/*
 * Obtains the device OAID through an identifier SDK and reports it, or an error code, to a
 * Callback2. init starts the SDK with this object as its listener. Four failure codes returned by
 * InitSdk, and a null supplier in the OnSupport callback, go to onError; otherwise the OAID goes
 * to onOaidObtained.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    private Callback2 listener;

    public OaidHelper(Callback2 listener) {
        this.listener = listener;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            // A null supplier is reported as 1008612, one of the codes init also forwards.
            if (listener != null) listener.onError(1008612);
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        String snstr = StringDecoder.decode("") + StringDecoder.decode(isSupport ? "" : "") + "\n";
        snstr += (StringDecoder.decode("") + oaid + "\n");
        snstr += (StringDecoder.decode("") + vaid + "\n");
        snstr += (StringDecoder.decode("") + aaid + "\n");
        // The OAID is passed on even when isSupport is false.
        if (listener != null) listener.onOaidObtained(oaid);
    }

    public void init(Context context) {
        int errCode = initSdk(context);
        // Only these four codes reach onError; init ignores any other return value.
        switch (errCode) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (listener != null) listener.onError(errCode);
                break;
        }
    }

    public interface Callback2 {
        void onOaidObtained(@NonNull String oaid);

        void onError(int code);
    }
}
