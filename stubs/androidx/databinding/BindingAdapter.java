// Stand-in for androidx.databinding's BindingAdapter annotation (served only from Google's repository).
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a static method that binds the named layout attributes to a view.
 */
@Target(ElementType.METHOD)
public @interface BindingAdapter {

    String[] value();
}
