/*
 * Tells the base class which service to bind and reads four identifier strings and a support flag
 * from the returned binder. The action and component come from StringTable entries. readIds calls
 * the inherited readString and readInt helpers with the same table entry 79 and a distinct code
 * per value.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class IdServiceClient extends IdServiceBase {

    public IdServiceClient(Context context) {
        super(context);
    }

    @Override
    public Intent getServiceIntent() {
        Intent intent = new Intent(StringTable.get(76));
        intent.setComponent(new ComponentName(StringTable.get(77), StringTable.get(78)));
        return intent;
    }

    @Override
    public IdServiceBase.IdResult readIds(IBinder iBinder) {
        IdServiceBase.IdResult result = new IdServiceBase.IdResult();
        result.udid = readString(StringTable.get(71), iBinder, StringTable.get(79), 2);
        result.oaid = readString(StringTable.get(69), iBinder, StringTable.get(79), 3);
        result.vaid = readString(StringTable.get(70), iBinder, StringTable.get(79), 4);
        result.aaid = readString(StringTable.get(75), iBinder, StringTable.get(79), 5);
        // Any nonzero int read with code 1 counts as supported.
        result.supported = readInt("isSupported", iBinder, StringTable.get(79), 1) != 0;
        return result;
    }
}
