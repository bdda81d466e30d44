/*
 * Shows a long-duration toast with a permission tip, placed near a given screen rectangle.
 * createToast builds the toast and its view once, and showAt positions and shows it, then fills
 * the tip for the permission type. cancel hides it, and release drops the toast so that
 * createToast can build a new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.test.rommatch.R;

public class PermissionToast implements PermissionTipView{
    private Toast toast;
    private View toastView;
    private TextView tipsText;

    /**
     * Maps a permission type code to a string resource. Any other code gives -1, and showAt then
     * leaves the text unchanged.
     */
    private static int getTipResId(int type){
        switch(type){
            case 32:
                return R.string.lock_screen_display;

            case 100:
                return R.string.bg_start_activity;

            case 31:
                return R.string.write_settings;

            case 1:
                return R.string.float_window_desc;

            case 2:
                return R.string.notification;

            case 3:
                return R.string.auto_start;

            case 10:
                return R.string.allow_notification;

            default:
                return -1;
        }
    }

    @Override
    public void createToast(Context context) {
        // Returns early if a toast already exists, so a later call keeps the first context.
        if(toast != null) return;
        if(context == null) return;

        toast = new Toast(context);
        toastView = LayoutInflater.from(context)
                .inflate(R.layout.permission_toast_layout,null);
        toast.setView(toastView);
        tipsText = (TextView) toastView.findViewById(R.id.tips_textview);

        toast.setDuration(Toast.LENGTH_LONG);
    }

    @Override
    public void showAt(Rect rect, int type) {
        if(rect == null) return;
        if(toast == null) return;
        // The offset works out to rect.bottom minus half the screen height. On a 2000 px screen
        // with rect.bottom at 1300, the toast sits 300 px below center.
        int centerHeight = ScreenUtils.getScreenHeight() / 2;
        int offsetY = centerHeight - rect.bottom;
        offsetY  = -offsetY;
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, offsetY);
        // show() is called before the tip text is set below, and an unknown type leaves the
        // previous text in place.
        toast.show();

        if(tipsText != null){
            int key = getTipResId(type);
            if(key == -1) return;
            String msg = toastView.getContext().getString(key);
            tipsText.setText(Html.fromHtml(msg));
        }

    }

    @Override
    public void cancel() {
        if(toast != null){
            toast.cancel();
        }
    }

    @Override
    public void release() {
        // tipsText is kept, but toast and toastView are cleared. showAt and cancel check toast, so
        // they do nothing until createToast runs again.
        if(toast != null){
            toast.cancel();
            toast = null;
            toastView = null;
        }
    }
}
