// Stand-in for the JSON array class bundled in the Alipay SDK (org.json.alipay).
package org.json.alipay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a_2 {

    private final List<Object> values;

    public a_2(Collection<?> values) {
        this.values = new ArrayList<>(values);
    }

    /** The number of values. */
    public int a() {
        return values.size();
    }

    /** The value at {@code index}. */
    public Object a(int index) {
        return values.get(index);
    }
}
