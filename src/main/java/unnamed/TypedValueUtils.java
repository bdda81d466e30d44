/*
 * Checks whether a TypedValue is a dimension stored in pixel units by masking the unit bits out of
 * its packed data.
 */
package unnamed;

import android.util.TypedValue;

/**
 * 对应 TypedValue 的一些工具方法
 *
 */
public class TypedValueUtils {

    /**
     * 判断一个 TypedValue 是否是以 px 为单位的尺寸
     * 若value.type为TypedValue.TYPE_DIMENSION，
     * value.data是由单位（低4位，使用TypedValue.COMPLEX_UNIT_MASK获得单位值）和数值（高24位，使用TypedValue.COMPLEX_MANTISSA_MASK获得数值值，
     * 若为负数，需要乘以TypedValue.MANTISSA_MULTIPLIER）组合而成的
     *
     */
    public static boolean isZeroDimension(TypedValue typedValue) {
        // Returns true for a non-null dimension whose unit is px and never reads the mantissa, so
        // 16px also gives true. A dimension whose unit bits are 1 (dip) gives false.
        if (null != typedValue
                && typedValue.type == TypedValue.TYPE_DIMENSION
                && getComplexUnit(typedValue.data) == TypedValue.COMPLEX_UNIT_PX) {
            return true;
        }
        return false;
    }

    /**
     * TypedValue.COMPLEX_UNIT_SHIFT = 0，所以直接做运算
     */
    private static int getComplexUnit(int data) {
        // Shifting by zero leaves data unchanged, so the result is just the low four unit bits.
        return (data>>0) & TypedValue.COMPLEX_UNIT_MASK;
    }
}
