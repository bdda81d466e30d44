/*
 * Holds a notification's id, title, text, max and progress, and leaves the drawing to subclasses
 * through applyNotification. A pending value records the progress that is wanted, and a sent value
 * records the one last handed out. refreshNotification compares the two, copies pending into sent,
 * and tells applyNotification whether anything changed. The system NotificationManager is fetched
 * lazily from the global application context.
 */
package unnamed;

import android.app.NotificationManager;

/**
 * 带进度的的Notification
 */
public abstract class ProgressNotification {
    private NotificationManager mNotificationManager;
    private String mTitle; // 标题
    private String mContentText; // 内容
    private int mId; // ID
    private int mMax; // 进度最大值
    private int mProgress; // 进度

    /**
     * Written by setPendingValue and setPendingValueRaw, and copied into mSentValue on each
     * refresh.
     */
    private int mPendingValue = 0; // 需要设置的进度
    private int mSentValue = 0; // 已经设置的进度

    public ProgressNotification(int id, String title, String contentText) {
        mId = id;
        mTitle = title;
        mContentText = contentText;
    }

    public void cancelNotification() {
        getNotificationManager().cancel(mId);
    }

    public String getContentText() {
        return mContentText;
    }

    public int getId() {
        return mId;
    }

    public int getSentValue() {
        return mSentValue;
    }

    public int getMax() {
        return mMax;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * True only between setting a new pending value and the next commit.
     */
    public boolean hasPendingChange() {
        return mSentValue != mPendingValue;
    }

    public abstract void applyNotification(boolean updateProgress, int progress, boolean showOnStatusBar);

    public NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            // "notification" is the platform's notification service name, and the result is cached
            // for later calls.
            mNotificationManager = (NotificationManager) AppGlobals.getContext().getSystemService("notification");
        }
        return mNotificationManager;
    }

    public void setContentText(String contentText) {
        mContentText = contentText;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMax(int max) {
        mMax = max;
    }

    public void setPendingValue(int progress) {
        mPendingValue = progress;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPendingValueRaw(int value) {
        mPendingValue = value;
    }

    /**
     * Always refreshes with showOnStatusBar true. The progress handed to applyNotification is the
     * pending value, not the mProgress stored here.
     */
    public void update(int max, int progress) {
        mMax = max;
        mProgress = progress;

        refreshNotification(true);
    }

    /**
     * 更新Notification内容
     *
     * @param showOnStatusBar 是否显示在通知栏
     */
    public void refreshNotification(boolean showOnStatusBar) {
        // This check must run before the commit, because the commit makes the two values equal.
        // With pending 5 and sent 3, this call passes true and 5; an immediate second refresh
        // passes false and 5.
        boolean updateProgress = hasPendingChange();
        int commitValue = commitPendingValue();

        applyNotification(updateProgress, commitValue, showOnStatusBar);
    }

    public int commitPendingValue() {
        mSentValue = mPendingValue;
        return mSentValue;
    }
}
