/*
 * Callback with no arguments that signals a load has completed.
 */
package unnamed;

public interface LoadListener {
    public void onLoad();
}
