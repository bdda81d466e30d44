package com.lorvaria.cleaner.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivityTest;
import com.lorvaria.cleaner.adapter.AgainCheckAutoPermissionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AgainCheckAutoPermissionDialogTest {

    private final AtomicInteger fixes = new AtomicInteger();
    private AgainCheckAutoPermissionDialog dialog;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionActivityTest.reset(app);
        PermissionActivityTest.grantListener(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgainCheckAutoPermissionDialog.show(host, fixes::incrementAndGet);
        dialog = (AgainCheckAutoPermissionDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
    }

    private int checkIcon(int position) {
        RecyclerView list = dialog.findViewById(R.id.rl_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        ImageView check = list.getChildAt(position).findViewById(R.id.iv_check);
        return Shadows.shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    // lists every permission with a tick or a warning, and counts what is still missing in its head
    @Test
    public void listsStateAndCountsMissing() {
        assertTrue(dialog.isShowing());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals(5, ((RecyclerView) dialog.findViewById(R.id.rl_content)).getAdapter().getItemCount());
        assertEquals(R.mipmap.dialog_again_check_auto_permission_tip, checkIcon(0));
        assertEquals(R.mipmap.dialog_again_check_auto_permission_checked, checkIcon(1));
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    // rows bound again leave the missing count as it was
    @Test
    public void rebindingKeepsTheCount() {
        RecyclerView list = dialog.findViewById(R.id.rl_content);
        AgainCheckAutoPermissionAdapter adapter = (AgainCheckAutoPermissionAdapter) list.getAdapter();
        adapter.notifyDataSetChanged();
        checkIcon(0);
        assertEquals(1, adapter.getNoFixNum());
    }

    // its button closes it at once and starts the repair by hand
    @Test
    public void fixButtonRunsRepair() {
        dialog.findViewById(R.id.tv_to_fix).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, fixes.get());
    }

    // closing it starts nothing
    @Test
    public void closeStartsNothing() {
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(0, fixes.get());
    }
}
