package com.lorvaria.cleaner.ad.backad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeOnBackPressedTest {

    // Back shows the quit dialog with its texts; only its button lets the back through.
    @Test
    public void quitDialogShowsTextsAndButtonLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger left = new AtomicInteger();
        new HomeOnBackPressed(activity).handleBackPressed(left::incrementAndGet);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.home_quit_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.home_quit_content),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, left.get());
        dialog.findViewById(R.id.tv_bt).performClick();
        assertEquals(1, left.get());
        assertFalse(dialog.isShowing());
    }
}
