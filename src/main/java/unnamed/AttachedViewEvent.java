/*
 * AutoValue-annotated event type whose factory builds a ViewChangeEventImpl from the parent
 * ViewGroup and the attached child view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttachedViewEvent extends ViewChangeEvent {

    @CheckResult
    @NonNull
    public static AttachedViewEvent create(@NonNull ViewGroup view, @NonNull View child) {
        return new ViewChangeEventImpl(view, child);
    }

}
