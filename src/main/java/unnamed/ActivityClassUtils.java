package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityClassUtils {

    @SafeVarargs
    public static List<Class<? extends Activity>> toList(Class<? extends Activity>... classes) {
        return new ArrayList<>(Arrays.asList(classes));
    }
}
