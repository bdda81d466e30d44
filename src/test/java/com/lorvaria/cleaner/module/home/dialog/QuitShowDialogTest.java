package com.lorvaria.cleaner.module.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Unit;

@RunWith(RobolectricTestRunner.class)
public class QuitShowDialogTest {

    private final AtomicInteger confirmed = new AtomicInteger();

    private QuitShowDialog show(String title, String content) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuitShowDialog dialog = new QuitShowDialog(activity);
        dialog.configure(1, null, title, content, "Quit", () -> {
            confirmed.incrementAndGet();
            return Unit.INSTANCE;
        });
        dialog.show();
        return dialog;
    }

    // The quit dialog shows the given title and text; its button runs the confirm action and closes.
    @Test
    public void confirmRunsActionAndCloses() {
        QuitShowDialog dialog = show("Leave?", "Your phone is clean");
        assertEquals("Leave?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your phone is clean", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_bt).performClick();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());
    }

    // Empty texts leave the shown ones as they are; the close button closes without confirming.
    @Test
    public void emptyTextsKeptAndCloseDoesNotConfirm() {
        QuitShowDialog dialog = show("Leave?", "Your phone is clean");
        dialog.configure(2, null, "", null, "", () -> {
            confirmed.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals("Leave?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your phone is clean", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed.get());
    }
}
