/*
 * Declares the lifecycle hooks an ad view controller must implement, from starting through pausing
 * to destruction.
 */
package unnamed;

public interface AdViewController {

    void start();

    void stop();

    void pause();

    void resume();

    void destroy();

}
