package unnamed;

import static kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier.FORCE_FLEXIBILITY;
import static kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier.NOT_NULL;
import static kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier.NULLABLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;
import org.junit.Test;

public class NullabilityUtilsKtTest {

    private static Set<NullabilityQualifier> set(NullabilityQualifier... q) {
        return new HashSet<>(Arrays.asList(q));
    }

    // covariant: the one qualifier left once the given one is added, none on conflict
    @Test
    public void selectNullabilityCovariant() {
        assertEquals(NOT_NULL, NullabilityUtilsKtKt.selectNullability(set(NOT_NULL), null, false));
        assertNull(NullabilityUtilsKtKt.selectNullability(set(NOT_NULL, NULLABLE), null, false));
        assertNull(NullabilityUtilsKtKt.selectNullability(set(NOT_NULL), NULLABLE, false));
        assertEquals(NULLABLE, NullabilityUtilsKtKt.selectNullability(Collections.<NullabilityQualifier>emptySet(), NULLABLE, false));
        assertEquals(FORCE_FLEXIBILITY, NullabilityUtilsKtKt.selectNullability(set(NOT_NULL), FORCE_FLEXIBILITY, false));
    }

    // contravariant: not-null wins over nullable; a given nullable against a found not-null gives none
    @Test
    public void selectNullabilityContravariant() {
        assertEquals(NOT_NULL, NullabilityUtilsKtKt.selectNullability(set(NOT_NULL, NULLABLE), null, true));
        assertNull(NullabilityUtilsKtKt.selectNullability(set(NOT_NULL), NULLABLE, true));
        assertEquals(NOT_NULL, NullabilityUtilsKtKt.selectNullability(set(NULLABLE), NOT_NULL, true));
        assertEquals(NULLABLE, NullabilityUtilsKtKt.selectNullability(set(NULLABLE), null, true));
    }

    @Test
    public void definitelyNotNullOnlyWithNotNull() {
        assertTrue(NullabilityUtilsKtKt.createTypeQualifier(NOT_NULL, null, false, true).getDefinitelyNotNull());
        assertFalse(NullabilityUtilsKtKt.createTypeQualifier(NULLABLE, null, true, true).getDefinitelyNotNull());
        assertTrue(NullabilityUtilsKtKt.createTypeQualifier(NULLABLE, null, true, true).isForWarningOnly());
    }
}
