package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which arouter-api 1.5.2 tests a routed fragment against
 * before handing it its arguments: the AndroidX Fragment, as Jetifier maps it in an Android build.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
