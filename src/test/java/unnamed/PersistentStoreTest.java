package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentStoreTest {

    // the store starts from files/Mob/.msas (a gzipped map) and save() rewrites it, leaving out empty values
    @Test
    public void loadsSavedMapAndSavesNonEmptyValues() throws Exception {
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
        assertEquals("id", saved.get(KeyStrings.get(69)));
        assertEquals("long", saved.get(KeyStrings.get(70)));
        assertEquals(true, saved.get(KeyStrings.get(74)));
        assertFalse(saved.containsKey(KeyStrings.get(75)));
        assertFalse(saved.containsKey(KeyStrings.get(71)));
        assertEquals(3, saved.size());
    }
}
