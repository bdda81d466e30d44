// Stand-in for androidx.viewbinding (served only from Google's repository): the interface that
// generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
