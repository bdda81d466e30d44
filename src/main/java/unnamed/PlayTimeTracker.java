/*
 * Measures touch-driven play time for the current game and reports it in batches. startPlay sets
 * the game and key and resets the counters, and onTouch feeds down and move events into
 * accumulateAndSchedule. That method adds the gap since the previous touch and, once at least 5
 * seconds have built up, replaces any pending report with a new one posted 10 seconds later on the
 * main thread. The report resets the counters if the key is unchanged, sends the hashed game id,
 * the key and the seconds, and adds the seconds to GameHistoryStore, while reportNow runs a
 * pending report at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

public class PlayTimeTracker {
    /**
     * A gap of one minute or more between touches counts as idle and adds nothing.
     */
    private final static long IDLE_TIMEOUT = TimeUnit.MINUTES.toMillis(1);

    private long lastTouchTime = 0;
    private long playDuration = 0;
    private String gameId = "";
    private String playKey = "";

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable reportTask;

    public static PlayTimeTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    private int reportedSeconds = 0;


    public synchronized void onTouch(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            accumulateAndSchedule();
        }
    }


    public class PlayRecord {
        public String gameId;
        public String playKey;
        public int seconds;

        public PlayRecord(String gameId, String playKey, int seconds) {

            this.gameId = gameId;
            this.playKey = playKey;
            this.seconds = seconds;
        }
    }


    /**
     * Example: touches at 1000 ms and 4000 ms add 3000 ms, while a touch 90 s later adds nothing
     * but still moves lastTouchTime forward. The first touch after a reset measures from
     * lastTouchTime 0, so its gap counts only while uptime is under one minute.
     */
    private void accumulateAndSchedule() {

        if (TextUtils.isEmpty(playKey)) {
            Log.e("gamesdk_playstat", "missed info " + playKey);
            return;
        }
        long currentTime = SystemClock.uptimeMillis();


        long consecutiveSpan = currentTime - lastTouchTime;
        if (consecutiveSpan < IDLE_TIMEOUT) {
            playDuration += consecutiveSpan;
        }

        lastTouchTime = currentTime;

        // 时长没到5秒不上报
        if (playDuration < 5000) {
            return;
        }

        // 重新设置定时，10秒上报一次
        mainHandler.removeCallbacks(reportTask);

        // The snapshot keeps whole seconds, so 7800 ms is sent as 7, and the remaining 800 ms is
        // dropped when the task resets playDuration.
        final PlayRecord record = new PlayRecord(gameId, playKey, (int) (playDuration / 1000));

        reportTask = new Runnable() {
            @Override
            public void run() {
                //Attention: 这里要判断一下play key是否已经被修改
                if (TextUtils.equals(playKey, record.playKey)) {
                    lastTouchTime = 0;
                    playDuration = 0;
                    reportTask = null;
                }
                // If startPlay switched to another key before this ran, the new key's counters are
                // left alone and only the old snapshot is sent.
                new ReportBuilder()
                        .setUrl("")
                        .setGameId(HashUtil.md5Hex(record.gameId))
                        .setPlayKey(record.playKey)
                        .setDuration(record.seconds)
                        .report();

                GameHistoryStore.addPlaySeconds(record.playKey, record.seconds);
                // When posted, the task runs on the main thread without the instance lock; it
                // holds that lock only when reportNow calls it.
                reportedSeconds += record.seconds;

            }


        };


        mainHandler.postDelayed(reportTask, 10000);

    }


    public synchronized void startPlay(String gameId, String playKey) {
        Log.i("gamesdk_playstat", "start play " + playKey);
        this.gameId = gameId;
        this.playKey = playKey;
        playDuration = 0;
        lastTouchTime = 0;
        reportedSeconds = 0;
    }

    /**
     * Cancels the delayed post and runs the task on the calling thread; when no task is pending,
     * nothing is sent.
     */
    public synchronized void reportNow() {
        if (reportTask != null) {
            Log.i("gamesdk_playstat", "report now");
            mainHandler.removeCallbacks(reportTask);
            reportTask.run();
        }
    }


    public synchronized int getTotalSeconds() {
        // 内存中的可能尚未上报的时长和已经上报的时长相加作为总时长
        return (int) (reportedSeconds + (playDuration / 1000));
    }


    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final PlayTimeTracker instance = new PlayTimeTracker();

        public static PlayTimeTracker getInstance() {
            return instance;
        }
    }

}
