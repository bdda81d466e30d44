/*
 * Reads the given string as JSON and, when one field equals an expected value, opens the withdraw
 * activity through the ISupportService from ServiceLocator and returns true. Malformed JSON, a
 * different value or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawHandler extends BaseHandler{



    @Override
    public boolean handle(Context context, String ut) {
        try{
            JSONObject json=new JSONObject(ut);
            String value=json.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(value)&& value.equals(StringDecoder.decode(""))){
                ISupportService withdrawService= ServiceLocator.getService(ISupportService.class);
                withdrawService.launchWithdrawActivity(context);
                return true;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return false;
    }
}
