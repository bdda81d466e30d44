package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.APKFilesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApkFilesPageTest {

    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private View openPage() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        APKFilesFragment fragment = new APKFilesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();
        for (int i = 0; i < 200 && page.findViewById(com.x.s.ig.R.id.page_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    // the page lists the .apk files under the storage (any case, in sub folders, not in hidden ones)
    @Test
    public void listsApkFilesFoundInStorage() throws Exception {
        write(new File(root, "a.apk"), 10);
        write(new File(root, "Download/deep/B.APK"), 20);
        write(new File(root, ".hidden/c.apk"), 30);
        write(new File(root, "notes.txt"), 40);
        View page = openPage();
        assertEquals(2, ((ListView) page.findViewById(com.lorvaria.base.R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.all_content_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_data).getVisibility());
    }

    // an empty storage, or one that cannot be listed (missing), shows the no-data view
    @Test
    public void emptyOrMissingStorageShowsNoData() throws Exception {
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                assertTrue(root.delete());
            }
            View page = openPage();
            assertEquals(0, ((ListView) page.findViewById(com.lorvaria.base.R.id.listview)).getAdapter().getCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.all_content_layout).getVisibility());
        }
    }

    // clean + ok deletes the picked files and empties the list; the finish dialog then stops on its hidden colour
    @Test
    public void cleanDeletesPickedApksThenFinishDialogStopsOnHiddenColour() throws Exception {
        File apk = write(new File(root, "old.apk"), 2048);
        View page = openPage();
        page.findViewById(R.id.clean_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        RuntimeException stop = null;
        try {
            confirm.findViewById(R.id.button_ok).performClick();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertFalse(apk.exists());
        assertEquals(0, ((ListView) page.findViewById(com.lorvaria.base.R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        assertNotNull(stop);
        assertTrue(java.util.Arrays.toString(stop.getStackTrace()).contains("ApkFileFinishDialog.updateSizeTips"));
    }

    // the finish dialog's done button calls the listener the page gives it
    @Test
    public void finishDialogDoneCallsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger done = new AtomicInteger();
        ApkFilesPage page = new ApkFilesPage();
        page.showApkDialog(null, activity, v -> done.incrementAndGet());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_done).performClick();
        assertEquals(1, done.get());
        page.dismissApkDialog();
        assertFalse(dialog.isShowing());
    }
}
