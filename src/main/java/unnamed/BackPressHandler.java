package unnamed;

/**
 * What the home screen does when the user presses back: it may first show something (an ad, a
 * dialog), and lets the back through by calling the callback.
 */
public interface BackPressHandler {

    interface Callback {
        void onBackPressed();
    }

    void handleBackPressed(Callback callback);

    void destroy();
}
