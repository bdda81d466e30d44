package com.lorvaria.cleaner.module.home.index.style4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CleanItem;
import unnamed.ExpiryStore;
import unnamed.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentStyle4Test {

    // The style-4 page inflates its scan view; the half-circle progress stops on its hidden background colour.
    @Test
    public void inflatesUpToTheHiddenColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragmentStyle4()).commitNow();
            fail("the style-4 page now inflates: replace this stop with a check of what it shows");
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            assertTrue(trace.toString().contains("HomeScanView.<init>"));
            assertTrue(trace.toString().contains("HalfCircleProgressView.<init>"));
        }
    }

    // Two tasks tapped before the page resumes are both cleaned and leave the list, whatever their order.
    @Test
    public void queuedTasksBothLeaveTheList() throws Exception {
        HomeStyle4ViewModel model = new HomeStyle4ViewModel(RuntimeEnvironment.getApplication());
        ArrayList<MultiTypeAsyncAdapter.AdapterItem> list = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            CleanItem item = new CleanItem();
            item.setActionType(type);
            item.setScore(0.1f);
            list.add(item);
        }
        model.getListData().setValue(list);
        model.enterQueue(1);
        model.enterQueue(2);
        model.onResume();
        for (int i = 0; i < 300 && !list.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, list.size());
    }

    // A tap on the guide's cover opens the row it highlights: the first as shown, lowest score first.
    @Test
    public void coverTapOpensTheFirstRowShown() throws Exception {
        RouterTestSupport.ready(RuntimeEnvironment.getApplication());
        HomeStyle4ViewModel model = new HomeStyle4ViewModel(RuntimeEnvironment.getApplication());
        ArrayList<MultiTypeAsyncAdapter.AdapterItem> list = new ArrayList<>();
        for (String title : new String[]{"high", "low"}) {
            CleanItem item = new CleanItem();
            item.setTitle(title);
            item.setScore(title.equals("high") ? 0.9f : 0.1f);
            item.setActionText("/test/" + title);
            list.add(item);
        }
        model.getListData().setValue(list);
        model.handleCoverClick();
        assertTrue(ExpiryStore.getInstance().getLong("low") > 0);
        assertEquals(0, ExpiryStore.getInstance().getLong("high"));
    }
}
