package unnamed;

import android.transition.Transition;

/**
 * 只关心部分回调的窗口过渡动画监听器。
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
     * 过渡动画结束的监听器。
     */
    public abstract static class TransitionEndListener extends TransitionListener {

        @Override
        public abstract void onTransitionEnd(Transition transition);
    }
}
