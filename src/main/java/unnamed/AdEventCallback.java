/*
 * Declares start and end callbacks, each also offered with a float and boolean extra.
 */
package unnamed;

public interface AdEventCallback {
    void onStart(int factor, int trigger);

    void onStartWithPrice(int factor, int trigger, float afp, boolean bfp);

    void onEnd(int factor, int trigger);

    void onEndWithPrice(int factor, int trigger, float afp, boolean bfp);
}
