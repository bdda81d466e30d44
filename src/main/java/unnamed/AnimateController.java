/*
 * A singleton controller that turns static calls into Message objects sent through
 * BaseController's postMessage, with one what code each for progress, hide, show, start, data and
 * stop. The animation screen is launched separately: launchAnimation starts AnimateService or
 * AnimateActivity, and launchAnimationWithProgress starts the activity. prepareAndStart and stop
 * also start and stop MemoryManager along with their messages, and showAnimation records on the
 * shared instance that the animation was shown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.anim.AnimateService;

import java.util.ArrayList;

public class AnimateController extends BaseController {

    /**
     * Created lazily in getInstance and not cleared in this class; because it is public, reading
     * it directly before the first getInstance call gives null.
     */
    public static AnimateController instance;

    private static boolean useService;

    /**
     * The context is not stored, so the context of the first caller has no lasting effect.
     */
    private AnimateController(Context context) {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context matters
     * only for that first creation.
     */
    public static synchronized AnimateController getInstance(Context context) {
        if (instance == null) {
            instance = new AnimateController(context);
        }
        return instance;
    }

    /**
     * 通知隐藏
     */
    public static void hide(Context context) {
        AnimateController.getInstance(context).notifyHide();
    }

    /**
     * 通知进度
     */
    public static void updateProgress(Context context, int process, long time1, int time2) {
        AnimateController.getInstance(context).notifyProgress(process, time1, time2);
    }

    /**
     * 通知显示，并记录已显示动画
     */
    public static void showAnimation(Context context) {
        // The show message is posted before animated is set, so isAnimated turns true even if the
        // message has not been handled yet.
        AnimateController.getInstance(context).notifyShow();
        AnimateController.getInstance(context).animated = true;
    }

    /**
     * 通过AnimateService或AnimateActivity启动动画
     */
    public static void launchAnimation(final Context context,
                                       final ArrayList<String> functionList, final long finishTime, boolean useService) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + useService);
        // Both branches send the same action, the mode value 1, the function list and the finish
        // time; only the activity branch adds FLAG_ACTIVITY_NEW_TASK, which startActivity requires
        // when context is not an Activity.
        if (useService) {
            Intent i = new Intent();
            i.setClass(context, AnimateService.class);
            i.setAction(StringDecoder.decode(""));
            i.putExtra(StringDecoder.decode(""), 1);
            i.putStringArrayListExtra(StringDecoder.decode(""), functionList);
            i.putExtra(StringDecoder.decode(""), finishTime);
            context.startService(i);
        } else {
            Intent i = new Intent();
            i.setClass(context, AnimateActivity.class);
            i.setAction(StringDecoder.decode(""));
            i.putExtra(StringDecoder.decode(""), 1);
            i.putStringArrayListExtra(StringDecoder.decode(""), functionList);
            i.putExtra(StringDecoder.decode(""), finishTime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(i);
        }
        // The mode is recorded only after the start call returns, so a start that throws leaves
        // the previous value.
        AnimateController.useService = useService;
    }

    /**
     * Always opens AnimateActivity with mode value 3; the long cast truncates finishTime, so
     * 2500.9 is sent as 2500.
     */
    public static void launchAnimationWithProgress(
            final Context context, final ArrayList<String> functionList, double finishTime) {
        Intent i = new Intent();
        i.setClass(context, AnimateActivity.class);
        i.setAction(StringDecoder.decode(""));
        i.putExtra(StringDecoder.decode(""), 3);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        i.putExtra(StringDecoder.decode(""), (long) finishTime);
        i.putExtra(StringDecoder.decode(""), functionList);
        context.startActivity(i);
    }

    /**
     * 准备并启动
     */
    public static void prepareAndStart(Context context) {
        AnimateController.getInstance(context).notifyStart();
        // MemoryManager starts only after the start message is queued.
        MemoryManager.getInstance(context).start();
    }

    /**
     * 准备
     */
    public static void prepare(Context context) {
        AnimateController.getInstance(context).notifyStart();
    }

    /**
     * 停止
     */
    public static void stop(Context context) {
        AnimateController.getInstance(context).notifyStop();
        MemoryManager.getInstance(context).stop();
    }

    public boolean isAnimated() {
        return animated;
    }

    private boolean animated;

    /**
     * 停止
     */
    public void notifyStop() {
        // Each notification builds a new Message, and the receiver tells the actions apart by the
        // what codes 50100 to 50105.
        Message msg = new Message();
        msg.what = 50105;
        postMessage(msg);
    }

    /**
     * 隐藏
     */
    public void notifyHide() {
        Message msg = new Message();
        msg.what = 50101;
        postMessage(msg);
    }

    /**
     * 进度
     */
    public void notifyProgress(int process, long time1, int time2) {
        // process goes in arg1 and time2 in arg2, and time1 is boxed into obj as a Long because
        // Message has only int argument fields.
        Message msg = new Message();
        msg.what = 50100;
        msg.arg1 = process;
        msg.obj = time1;
        msg.arg2 = time2;
        postMessage(msg);
    }

    /**
     * 显示
     */
    public void notifyShow() {
        Message msg = new Message();
        msg.what = 50102;
        postMessage(msg);
    }

    /**
     * 开始
     */
    public void notifyStart() {
        Message msg = new Message();
        msg.what = 50103;
        postMessage(msg);
    }

    /**
     * 发送数据
     */
    public void notifyData(Bundle b) {
        Message msg = new Message();
        msg.what = 50104;
        // The bundle is sent as obj rather than through setData.
        msg.obj = b;
        postMessage(msg);
    }

}
