/*
 * Gives empty bodies for all four ViewPropertyListener.Listener callbacks, so a subclass overrides
 * only the show, hide, change or removal events it needs.
 */
package unnamed;

public abstract class AbstractDebugListener implements ViewPropertyListener.Listener {
    @Override
    public void onShow(ViewPropertyListener viewPropertyListener) {
    }

    @Override
    public void onHide(ViewPropertyListener viewPropertyListener) {
    }

    @Override
    public void onChanged(ViewPropertyListener viewPropertyListener) {
    }

    @Override
    public void onRemoved(ViewPropertyListener viewPropertyListener) {
    }
}
