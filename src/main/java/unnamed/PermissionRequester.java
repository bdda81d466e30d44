package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 从 Activity 或 Fragment 申请运行时权限，并通过 RxJava 返回结果：由一个无界面的
 * Fragment 发起请求并接收结果。
 */
public class PermissionRequester {

    private static final String FRAGMENT_TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public PermissionRequester(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * 在前台 Activity 可以申请时，从它申请一个权限。
     */
    public static void requestFor(String permission) {
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            new PermissionRequester((FragmentActivity) top).request(permission).subscribe();
        }
    }

    public boolean isGranted(String permission) {
        if (activity == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 所有权限都被授予时发出一次 true，有任一权限被拒绝时发出 false。
     */
    public Observable<Boolean> request(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        if (activity == null || fragmentManager.isStateSaved()) {
            return Observable.just(false);
        }
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment.request(permissions);
    }

    /**
     * 对每个被拒绝的权限系统仍会显示申请对话框时发出 true，
     * 用户选择了不再询问时发出 false。
     */
    public Observable<Boolean> shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    public static class RequestFragment extends Fragment {

        private PublishSubject<Boolean> subject;

        Observable<Boolean> request(String[] permissions) {
            if (subject != null) {
                subject.onComplete();
            }
            subject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            PublishSubject<Boolean> current = subject;
            subject = null;
            current.onNext(granted);
            current.onComplete();
        }
    }
}
