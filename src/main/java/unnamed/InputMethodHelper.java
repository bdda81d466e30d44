/*
 * Static helpers that fetch the InputMethodManager from a Context and hide or show the soft
 * keyboard for a window token or a view. Only hideKeyboard and isInputMethodActive check for null;
 * the other methods require a non-null context, service and view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodHelper {
    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(StringDecoder.decode(""));
        if (imm != null) {
            // Uses the decor view's token, so the caller does not need to know which view has
            // focus. Flag 0 requests no extra hide options.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideSoftInput(Context context, View view){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏输入法
     */
    public static void hideSoftInputIfActive(Context context, View view){
        // Checks isActive first, so hiding is skipped when no input method is in use.
        if (isInputMethodActive(context)) {
            hideSoftInput(context,view);
        }
    }
    /**
     * 输入法是否激活
     */
    public static boolean isInputMethodActive(Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(""));
        return imm != null && imm.isActive();
    }

    /**
     * 打开输入法
     */
    public static void showSoftInput2(Context context, View view){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(""));
        // Flag 0 asks for the keyboard with no extra show options; the view should be able to take
        // input focus.
        imm.showSoftInput(view, 0);
    }
}
