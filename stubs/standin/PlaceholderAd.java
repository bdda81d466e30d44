// Not a library: the plain placeholder that the ad SDK stand-ins show in place of an ad (a grey "Ad" view), and the
// full-screen dialog their video and interstitial ads show it in.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /**
     * Shows the placeholder in a full-screen dialog; its click, show and close go to the listener that
     * {@code listener} gives at that moment (to none while it gives null).
     */
    public static <L> Dialog showFullScreen(Context context, Supplier<L> listener,
                                            Consumer<L> onClick, Consumer<L> onShow, Consumer<L> onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = view(context);
        content.setOnClickListener(v -> call(listener, onClick));
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> call(listener, onShow));
        dialog.setOnDismissListener(d -> call(listener, onClose));
        dialog.show();
        return dialog;
    }

    private static <L> void call(Supplier<L> listener, Consumer<L> event) {
        L current = listener.get();
        if (current != null) {
            event.accept(current);
        }
    }
}
