package unnamed;

/**
 * 记录页面最后一次暂停的时间；离开超过间隔再回来算一次新启动
 */
public class ActivityTimer {

    /** 默认间隔 30 秒 */
    public static final long DEFAULT_INTERVAL = 30 * 1000L;

    private long lastPauseTime;
    private long interval = DEFAULT_INTERVAL;

    public long getLastPauseTime() {
        return lastPauseTime;
    }

    public void setLastPauseTime(long lastPauseTime) {
        this.lastPauseTime = lastPauseTime;
    }

    public long getInterval() {
        return interval;
    }
}
