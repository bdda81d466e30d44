/*
 * Callback contract for a task that can start, stop, report whether it is running and accept log
 * text.
 */
package unnamed;

public interface StatusListener2 {
        void start();
        boolean isRunning();
        void stop ();
        void log (String log);
}
