package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentStoreTest {

    // the store starts from files/Mob/.msas (a gzipped map) and save() rewrites it
    @Test
    public void loadsSavedMapAndRewritesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "Mob/.msas");
        file.getParentFile().mkdirs();
        HashMap<String, Object> old = new HashMap<>();
        old.put("k", "v");
        try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            out.writeObject(old);
        }
        PersistentStore store = PersistentStore.getInstance(context);
        assertEquals("v", store.getData().get("k"));

        assertTrue(store.save("id", "", "long", null, true));
        HashMap<?, ?> saved;
        try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            saved = (HashMap<?, ?>) in.readObject();
        }
        // the key names are hidden strings (all ""), so the last value put, the profile flag, is the one kept
        assertEquals(Collections.singletonMap(KeyStrings.get(74), true), saved);
    }
}
