/*
 * Attaches a LifecycleObserver to an activity's lifecycle through one of two bridges. An androidx
 * FragmentActivity passes the observer straight to its own Lifecycle. Any other Activity gets a
 * headless LifecycleFragment, found or added by tag, and the observer is added to that fragment's
 * lifecycle. bindLifecycle returns the bridge, which the caller must keep and later pass to
 * unbindLifecycle with the same observer.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.obraren.sceneadsdk.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

    public static LifecycleBridge bindLifecycle(Activity activity,
                                                LifecycleObserver observer) {
        LifecycleBridge bridge;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            bridge = new ActivityLifecycleBridge(fragmentActivity);
        } else {
            bridge = new FragmentLifecycleBridge(activity);
        }
        // A new bridge is made on every call, and the observer is added before the bridge is
        // returned.
        bridge.addObserver2(observer);
        return bridge;
    }

    public static void unbindLifecycle(LifecycleBridge bridge,
                                       LifecycleObserver observer) {
        // A null bridge makes unbinding a no-op rather than an exception.
        if (bridge != null) {
            bridge.removeObserver2(observer);
        }
    }

    public interface LifecycleBridge {
        void addObserver2(LifecycleObserver observer);

        void removeObserver2(LifecycleObserver observer);
    }

    public static final class ActivityLifecycleBridge
            implements LifecycleBridge {

        private final FragmentActivity activity;

        public ActivityLifecycleBridge(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            activity.getLifecycle().removeObserver(observer);
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            activity.getLifecycle().addObserver(observer);
        }
    }

    public static final class FragmentLifecycleBridge
            implements LifecycleBridge {

        private static final String FRAGMENT_TAG = StringDecoder.decode("");
        private final Activity activity;

        public FragmentLifecycleBridge(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver2(LifecycleObserver observer) {
            FragmentTransaction transaction = activity.getFragmentManager()
                    .beginTransaction();
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);
            // The tag lookup lets observers share one fragment per activity, and a new one is
            // added only when none is found. commitAllowingStateLoss lets the add go through even
            // after the activity has saved its state.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }

            // The cast relies on the fragment under this tag being a LifecycleOwner, which holds
            // for the LifecycleFragment added above.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // Observers of this type are given the fragment's lifecycle before they are added to
            // it.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
        }

        @Override
        public void removeObserver2(LifecycleObserver observer) {
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);

            // If no fragment exists under the tag, nothing was attached there, so the call does
            // nothing.
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
        }
    }
}
