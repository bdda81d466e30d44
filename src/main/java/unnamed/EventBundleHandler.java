/*
 * When given a DataEvent, serializes its data to JSON, stores it under the "data" key of a new
 * Bundle and sets that Bundle as the target's extras. Any other event is ignored.
 */
package unnamed;

import android.os.Bundle;

public class EventBundleHandler implements EventHandler {
    public final EventResult target;

    public EventBundleHandler(EventNode eventNode, EventResult target) {
        this.target = target;
    }

    @Override
    public void handle(Event kEvent) throws Throwable {
        if (kEvent instanceof DataEvent) {
            DataEvent fte = (DataEvent) kEvent;
            Bundle fbb = new Bundle();
            String json = new JsonSerializer().toJson(fte.getData());
            fbb.putString("data", json);
            target.extras = fbb;
        }
    }
}
