package unnamed;

import android.os.Bundle;

/**
 * What handling an event produced: the extras to pass on.
 */
public class EventResult {

    public Bundle extras;
}
