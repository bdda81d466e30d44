package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class TouchSimulator {
    public static void simulateTap(View view) {
        if (view == null) {
            return;
        }

        int width = view.getWidth();
        int height = view.getHeight();

        Random random = new Random();
        // 计算随机的x和y坐标
        int x = random.nextInt(Math.max(width, 5)); // 确保宽度至少为5
        int y = random.nextInt(Math.max(height, 5)); // 确保高度至少为5

        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime;
        int metaState = 0;

        // 创建MotionEvent对象
        MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
        eventTime = downTime + 90; // 调整eventTime
        MotionEvent upEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, x, y, metaState);

        // 分发MotionEvent
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);

        // 回收MotionEvent对象
        downEvent.recycle();
        upEvent.recycle();
    }
}
