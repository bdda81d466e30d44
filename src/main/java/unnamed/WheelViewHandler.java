/*
 * Runs queued messages against one WheelView: 1000 redraws it, 2000 starts a smooth fling scroll,
 * and 3000 calls its o method.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * 事件处理
 */

public final class WheelViewHandler extends Handler {


    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_SCROLL_END = 3000;
    private final WheelView wheelView;

    public WheelViewHandler(WheelView wheelView) {
        // The default Handler constructor binds to the looper of the thread that creates this
        // handler.
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;

            case MSG_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case MSG_SCROLL_END:
                wheelView.o();
                break;
        }
    }


}
