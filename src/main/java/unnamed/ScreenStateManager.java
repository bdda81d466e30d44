/*
 * Tracks the screen turning on and off through a DisplayManager listener and turns those changes
 * into local broadcasts. init must run first: it stores the application, keyguard manager and
 * default display, and registers the listener on the main looper. Below API 20 it does nothing.
 * Screen off sets paused, broadcasts and cancels any pending keyguard check. Screen on acts only
 * when paused: it broadcasts, then polls every 500 ms until the keyguard unlocks and broadcasts
 * once more. All state is static and shared.
 */
package unnamed;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenStateManager
{
  private static DisplayManager.DisplayListener displayListener;
  private static Handler handler;
  public static Application application;
  /**
   * Set by pause and cleared by resume, so repeated STATE_ON changes after a single screen-off
   * start the keyguard polling only once.
   */
  private static boolean paused;
  private static Display display;
  private static KeyguardManager keyguardManager;
  public static Runnable checkKeyguardTask;
  
  static
  {
    // A Handler built without arguments binds to the looper of the thread that first loads this
    // class.
    handler = new Handler();
    
    checkKeyguardTask = new Runnable()
    {
      @Override
      public void run()
      {
        if (getKeyguardManager().isKeyguardLocked())
        {
          // While the keyguard stays locked the task reposts itself, checking every 500 ms.
          getHandler().postDelayed(this, 500L);
          return;
        }
        logEvent(StringDecoder.decode(""));
        // Drops any other queued copy of the task so only this unlock broadcast is sent.
        getHandler().removeCallbacks(checkKeyguardTask);
        broadcastEvent(StringDecoder.decode(""));
      }
    };
  }
  
  private static void createDisplayListener()
  {
    displayListener = new DisplayManager.DisplayListener()
    {
      @Override
      public void onDisplayAdded(int displayId) {}
      
      @Override
      public void onDisplayChanged(int displayId)
      {
        // Display.getState exists from API 20, matching the guard in init.
        if (Build.VERSION.SDK_INT >= 20)
        {
          if (getDisplay().getState() == Display.STATE_ON)
          {
            onScreenOn();
            return;
          }
          if (getDisplay().getState() == Display.STATE_OFF) {
            onScreenOff();
          }
        }
      }
      
      @Override
      public void onDisplayRemoved(int displayId) {}
    };
  }
  
  public static KeyguardManager getKeyguardManager()
  {
    return keyguardManager;
  }
  
  public static Handler getHandler()
  {
    return handler;
  }
  
  public static Display getDisplay()
  {
    return display;
  }
  
  public static void broadcastEvent(String action)
  {
    broadcast(action);
  }
  
  private static String getCurrentTime()
  {
    return new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
  }
  
  public static void init(Application app)
  {
    if (Build.VERSION.SDK_INT < 20) {
      return;
    }
    application = app;
    keyguardManager = (KeyguardManager)app.getSystemService(StringDecoder.decode(""));
    DisplayManager displayManager = (DisplayManager)app.getSystemService(StringDecoder.decode(""));
    // Display id 0 is the default display.
    display = displayManager.getDisplay(0);
    Handler mainHandler = new Handler(Looper.getMainLooper());
    // On a repeated init the old listener is unregistered before registering again, so only one
    // stays active; on the first call it is created.
    if (displayListener != null) {
      displayManager.unregisterDisplayListener(displayListener);
    } else {
      createDisplayListener();
    }
    displayManager.registerDisplayListener(displayListener, mainHandler);
  }
  
  private static void log(String message)
  {
    LogUtils.logi(StringDecoder.decode(""), message);
  }
  
  public static void logEvent(String message)
  {
    log(message);
  }
  
  public static void onScreenOff()
  {
    pause();
  }
  
  public static void onScreenOn()
  {
    resume();
  }
  
  private static void pause()
  {
    paused = true;
    log(StringDecoder.decode(""));
    broadcast(StringDecoder.decode(""));
    getHandler().removeCallbacks(checkKeyguardTask);
  }
  
  private static void resume()
  {
    // Ignores screen-on changes that were not preceded by a screen-off.
    if (!paused) {
      return;
    }
    log(StringDecoder.decode(""));
    getHandler().postDelayed(checkKeyguardTask, 500L);
    broadcast(StringDecoder.decode(""));
    paused = false;
  }
  
  private static void broadcast(String action)
  {
    // Depends on application having been set by init.
    LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(action));
  }
}
