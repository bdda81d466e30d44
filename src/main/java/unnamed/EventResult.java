package unnamed;

import android.os.Bundle;

/**
 * 处理事件得到的结果：要传递下去的 extras。
 */
public class EventResult {

    public Bundle extras;
}
