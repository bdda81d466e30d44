package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedValueUtilsTest {

    private static TypedValue value(int type, int data) {
        TypedValue v = new TypedValue();
        v.type = type;
        v.data = data;
        return v;
    }

    // only a dimension in px counts
    @Test
    public void isZeroDimensionRules() {
        assertTrue(TypedValueUtils.isZeroDimension(value(TypedValue.TYPE_DIMENSION, TypedValue.COMPLEX_UNIT_PX)));
        assertFalse(TypedValueUtils.isZeroDimension(value(TypedValue.TYPE_DIMENSION, TypedValue.COMPLEX_UNIT_DIP)));
        assertFalse(TypedValueUtils.isZeroDimension(value(TypedValue.TYPE_DIMENSION, TypedValue.COMPLEX_UNIT_SP)));
        assertFalse(TypedValueUtils.isZeroDimension(value(TypedValue.TYPE_INT_DEC, 0)));
        assertFalse(TypedValueUtils.isZeroDimension(null));
    }
}
