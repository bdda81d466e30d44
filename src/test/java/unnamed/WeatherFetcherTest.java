package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherFetcherTest {

    // The weather server's address is a hidden string: the request fails and the listener is told why.
    @Test
    public void fetchWeatherTellsTheListenerWhyTheRequestFailed() throws Exception {
        CommonApp.getInstance().init(RuntimeEnvironment.getApplication());
        AtomicReference<String> message = new AtomicReference<>();
        AtomicReference<GeneralWeatherBean> weather = new AtomicReference<>();
        WeatherFetcher.getInstance().fetchWeather("101010100", "Beijing", "Chaoyang", new ValueListener<GeneralWeatherBean>() {
            @Override
            public void onValue(GeneralWeatherBean value) {
                weather.set(value);
            }

            @Override
            public void onMessage(String msg) {
                message.set(msg);
            }
        });
        LocalServer.waitFor(() -> message.get() != null);
        assertTrue(message.get().length() > 0);
        assertNull(weather.get());
    }
}
