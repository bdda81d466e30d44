package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanManagerTest {

    private JunkCleanManager manager;

    @Before
    public void setUp() throws Exception {
        Field instance = JunkCleanManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        manager = JunkCleanManager.getInstance(app);
    }

    private static JunkCleanInfo item(String pkg, long size, boolean chosen, boolean system) {
        JunkCleanInfo info = new JunkCleanInfo();
        info.setName(pkg);
        info.setPackageName(pkg);
        info.setFileSize(size);
        info.setIsChoosed(chosen);
        info.setIsSystem(system);
        return info;
    }

    private void putBean(IJunkType type, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map) {
        ScanFileBean bean = new ScanFileBean();
        bean.setJunkType(type);
        bean.setItemList(new ArrayList<>(map.keySet()));
        bean.setSecondItemList(map);
        manager.scanBeans().put(type, bean);
    }

    // the scan the page starts (with its handler and types) stops at the hidden white-list asset and separator
    @Test
    public void startScanStopsAtHiddenWhiteList() {
        List<IJunkType> types = new ArrayList<>();
        for (JunkCleanInfo group : JunkTypeProvider.getJunkInfos(RuntimeEnvironment.getApplication())) {
            types.add(group.getType());
        }
        ArrayIndexOutOfBoundsException stop = null;
        try {
            manager.startScan(new Handler(Looper.getMainLooper()), types);
        } catch (ArrayIndexOutOfBoundsException e) {
            stop = e;
        }
        assertNotNull(stop);
        assertEquals("loadWhiteList", stop.getStackTrace()[0].getMethodName());
    }

    // the clean hands on the picked apps: a picked system-cache group gives its apps, picked cache and memory
    // items their own; unpicked items and other types give none, and no app twice; the total adds every item
    @Test
    public void selectedPackagesAndTotalSize() {
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> cache = new HashMap<>();
        cache.put(item("system", 300, true, true),
                new ArrayList<>(Arrays.asList(item("a", 100, true, true), item("b", 200, true, true))));
        cache.put(item("c", 50, true, false), null);
        cache.put(item("d", 70, false, false), null);
        putBean(IJunkType.CACHE, cache);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> memory = new HashMap<>();
        memory.put(item("e", 10, true, false), null);
        memory.put(item("a", 20, true, false), null);
        memory.put(item("f", 30, false, false), null);
        putBean(IJunkType.MEMORY, memory);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> big = new HashMap<>();
        big.put(item("g", 1000, true, false), null);
        putBean(IJunkType.BIG_FILE, big);

        ArrayList<String> picked = manager.selectedPackages();
        Collections.sort(picked);
        assertEquals("[a, b, c, e]", picked.toString());
        assertEquals(300 + 50 + 70 + 10 + 20 + 30 + 1000, manager.totalFileSize());
    }

    // cleaning deletes nothing outside the storage root: a picked path is split by a hidden separator, and a
    // name outside the root (here a file the test makes in the working directory) stays
    @Test
    public void cleanKeepsFilesOutsideStorageRoot() throws Exception {
        File outside = new File("q");
        assertTrue(outside.createNewFile());
        try {
            JunkCleanInfo apk = item("apk", 10, true, false);
            apk.setPath(outside.getPath());
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> apks = new HashMap<>();
            apks.put(apk, null);
            putBean(IJunkType.APK_FILE, apks);
            manager.cleanSelected();
            LocalServer.waitFor(() -> manager.scanBeans().isEmpty());
            assertTrue(outside.exists());
        } finally {
            outside.delete();
        }
    }

    // a clean younger than five minutes is shown again instead of a new scan; an older one is not
    @Test
    public void recentCleanIsKeptForFiveMinutes() {
        CleanRecord.setLastCleanTime(0);
        assertTrue(manager.getCacheStats().isEmpty());
        manager.recordCleanTime(4096);
        assertFalse(manager.getCacheStats().isEmpty());
        assertEquals(4096, CleanRecord.getCleanedSize());
        CleanRecord.setLastCleanTime(System.currentTimeMillis() - 301 * 1000L);
        assertTrue(manager.getCacheStats().isEmpty());
    }
}
