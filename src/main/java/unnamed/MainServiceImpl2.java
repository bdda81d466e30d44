/*
 * Implementation of the main-module service, registered under an ARouter path. Each method
 * delegates to one helper: ContextTaskRunner, AppStatePrefs, WeatherIconMapper, MainNetController
 * or TaskController. init does nothing, so no setup call is needed before the other methods.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.router.main.IMainService;
import com.lorvaria.cleaner.module.CleanerADStartActivity;

import org.json.JSONObject;

@Route(path = "/main/provider/MainServiceImp")
public class MainServiceImpl2 implements IMainService {

    @Override
    public void init(Context context) {}

    @Override
    public void runContextTask(Context context) {
        ContextTaskRunner.INSTANCE.run(context);
    }

    @Override
    public boolean isEnabled(Context context) {
        return AppStatePrefs.isEnabled(context);
    }

    @Override
    public int mapIcon(String icon) {
        return WeatherIconMapper.map(icon);
    }

    @Override
    public void requestData(String cityCode, String screenCode, String skinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Passes the application-wide context from CommonApp, not a caller-supplied context, to
        // obtain the controller.
        MainNetController.
                getInstance(CommonApp.getInstance().getContext()).
                requestData(cityCode, screenCode, skinCode, listener, errorListener);
    }

    @Override
    public void startAdActivity(Context context, String url) {
        Intent intent = new Intent(context, CleanerADStartActivity.class);
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK clears any existing
        // task of that activity before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The URL and the integer 1 go under keys from StringDecoder, which the receiving activity
        // must read with the same keys.
        intent.putExtra(StringDecoder.decode(""), url);
        intent.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(intent);
    }

    @Override
    public void triggerTask() {
        // The callback ignores its result, so only the side effects of execute matter.
        TaskController.
                getInstance().
                execute(unused -> {});
    }
}
