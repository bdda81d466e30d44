package unnamed;

import android.transition.Transition;

/**
 * Listeners for window transitions that only care about some of the callbacks.
 */
public class TransitionHelper {

    public abstract static class TransitionListener implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }

    /**
     * A listener for the end of a transition.
     */
    public abstract static class TransitionEndListener extends TransitionListener {

        @Override
        public abstract void onTransitionEnd(Transition transition);
    }
}
