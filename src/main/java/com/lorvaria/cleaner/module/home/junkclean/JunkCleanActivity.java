/*
 * Runs the junk scan and clean screen. onCreate reads intent flags and any cached clean stats,
 * builds the views, then builds a three-level model: groups per junk type, items per group, and
 * child items per item. It loads a bottom ad, creates a main-thread handler, and starts the scan,
 * after the enter transition if there is one. Messages on that handler fill the model as items and
 * groups arrive, then finish the scan, end cleaning or close the page. The clean button hands the
 * selected packages and total size to the cleaning view. releaseRes tears everything down once, on
 * back or finish.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.CollectionUtils;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.view.CommonActionBar;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.view.JunkCleanScanView;
import com.lorvaria.cleaner.module.home.junkclean.view.junkCleaningView.JunkCleaningView;
import com.lorvaria.cleaner.view.CircleTransform;
import com.lorvaria.cleaner.view.HeaderExpandableListView;
import com.lorvaria.cleaner.view.StickyLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionReporter;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.AppInfoUtils;
import unnamed.CacheCleaner;
import unnamed.CacheStat;
import unnamed.CleanStatManager;
import unnamed.CustomAdRenderer;
import unnamed.EventTracker;
import unnamed.JunkCleaningListener;
import unnamed.JunkCleanManager;
import unnamed.JunkTypeProvider;
import unnamed.NotificationHelper;
import unnamed.RouteNavigator;
import unnamed.SizeFormatter;
import unnamed.StringDecoder;
import unnamed.TransitionHelper;

/**
 * Implements StickyLayout.TouchCallback so the sticky layout can ask giveUpTouchEvent whether it
 * may take a drag gesture.
 */
@Route(path = RoutePaths.boostJunkCleanRoute)
public class JunkCleanActivity extends BaseActivity implements StickyLayout.TouchCallback
{
    private static final int REQUEST_USAGE_PERMISIION_CODE = 100;
    /**
     * Static, so package names queued by the adapter callback outlive this instance. onResume
     * re-reads the cache of each queued package, then empties the list.
     */
    private static List<String> mReloadSystemCacheList = new ArrayList<String>();
    /**
     * Same value as the what code posted by handleScanFilePath.
     */
    private final int SCAN_FILE_PATH_TYPE = 100086;
    private JunkCleanScanView mJunkCleanScanView;
    private HeaderExpandableListView mCleanFolderListView;
    /**
     * False from startScanTask until the scan-finished message or a stop click. The path-posting
     * thread loops while it is false, and onCleanButtonClick chooses between stopping the scan and
     * starting the clean by it.
     */
    private boolean mIsScanFinish;
    /**
     * Bound to the main looper and created in initHandler. startScanTask passes it to
     * JunkCleanManager, so it must exist before the scan starts.
     */
    private Handler mUIHandler;
    private JunkCleaningView mJunkCleaningView;
    private JunkCleanTypeListAdapter mAdapter;
    private ViewGroup mCleanGroup;
    /**
     * One entry per junk type, in the order given by JunkTypeProvider. Group indexes for
     * expandGroup come from this order.
     */
    private List<JunkCleanInfo> mGroupList;
    /**
     * Maps each group to its found items. Every value starts as null in initData and is created on
     * the first item message. The adapter holds this same map.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mItemList;
    /**
     * Maps an item to its child items, such as per-app entries under the system cache item. The
     * adapter shares this map too.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mSecondItemList;
    /**
     * Read from an intent extra. In this mode the cleaning view starts in initView, and the clean
     * result is shown as soon as the scan finishes.
     */
    private boolean mIsOnekeyClean;
    /**
     * Lets releaseRes run its teardown only once, since both onBackPressed and finish call it.
     */
    private boolean mIsReleaseRes;
    /**
     * Starts true. The cleaning listener set in setJunkCleanScanViewListener flips it, and
     * onBackPressed passes it to shieldAdBack.
     */
    private boolean junkCleanIng = true;
    private Integer mSinglePermissionId;
    /**
     * Non-null only when JunkCleanManager reports non-empty cached stats in onCreate. Then
     * startScanTask does nothing, and initView starts the cleaning view with the two stored sizes.
     */
    private Map<String, Long> mRecentCleanResult;

    /**
     * Filled by the generated syringe from the route extra set in start(). A value of 1 makes
     * finish() return to the previous app.
     */
    @Autowired(name="operationAfterCompletion")
    public int operationAfterCompletion = 0;
    /**
     * When true on API 21+, onCreate rewrites two boolean intent extras before any of them are
     * read.
     */
    @Autowired(name="autoHandle")
    public boolean autoHandle = false;

    /**
     * Analytics source. When it is empty, events use EventTracker.getDefaultSource() instead.
     */
    @Autowired
    public String source = "";
    private boolean mIsFirstClean;
    /**
     * Set at each onResume and used for elapsed-time values in events. onCreate runs before the
     * first onResume, so the duration onCreate reports is always 0.
     */
    private long mTime;
    private AdWorker mAdWorker;
    private FrameLayout mFlAdBottom;
    private CommonActionBar mActionBar;
    private int mSizeInfoHeight;
    private View mListHeaderView;
    private int mListViewHeaderHeight;
    private boolean isCleanResultLockList;
    private String mFrom;
    /**
     * Value compared against operationAfterCompletion in finish().
     */
    public static final int OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.mJunkCleaningView.getVisibility() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the cleaning view is not VISIBLE (0) and the list is scrolled to the
     * top: first visible position 0 and the first child's top at or below 0. In every other case
     * the sticky layout leaves the gesture to the list.
     */
    @Override
    public boolean giveUpTouchEvent(MotionEvent ev) {
        if (this.mJunkCleaningView.getVisibility() == 0) {
            return false;
        }
        if (this.mCleanFolderListView.getExpandableListView().getFirstVisiblePosition() == 0) {
            View view = this.mCleanFolderListView.getChildAt(0);
            return view != null && view.getTop() >= 0;
        }
        return false;
    }

    /**
     * Navigates through the router with an int extra that the syringe later copies into
     * operationAfterCompletion.
     */
    public static void start(Context context, int operationAfterCompletion) {
        RouteNavigator.getInstance().route(StringDecoder.decode("")).withInt(StringDecoder.decode(""), operationAfterCompletion).navigation(context);
    }

    private void onScanIdle() {
    }

    @SensorsDataInstrumented
    private void onCleanButtonClick(View v) {
        if (this.mIsScanFinish) {
            // true when at least one group is selected
            boolean hasSelect = true;
            Iterator<JunkCleanInfo> iterator = this.mGroupList.iterator();
            // Stops at the first chosen group. If the iterator runs out first, hasSelect becomes
            // false. With groups [unchosen, chosen] it ends on the second with true; an empty list
            // gives false at once.
            do {
                if (iterator.hasNext()) continue;
                hasSelect = false;
                break;
            } while (!iterator.next().isChoosed());
            if (!hasSelect) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.getApplicationContext(), R.string.junk_clean_file_no_select_item_tips, 0).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 8 is View.GONE, which hides the scan view so the cleaning view takes over.
            this.mJunkCleanScanView.setVisibility(8);
            ArrayList<String> pkgs = JunkCleanManager.getInstance(this.getApplicationContext()).selectedPackages();
            long totalSize = this.mAdapter.getTotalSize();
            // The size passed is the adapter's total for selected items, and the packages come
            // from JunkCleanManager's selection.
            this.mJunkCleaningView.startCleaning(this.mIsOnekeyClean, true, pkgs, totalSize, 0L);
            EventTracker.trackCleanStart(StringDecoder.decode(this.mIsOnekeyClean ? "" : ""));
            EventTracker.trackCleanType(this.mIsOnekeyClean ? StringDecoder.decode("") : StringDecoder.decode(""));
        } else {
            this.mJunkCleanScanView.setVisibility(8);
            // Setting the flag here also ends the path-posting loop in handleScanFilePath.
            this.mIsScanFinish = true;
            this.stopScanFileByClick();
            this.mJunkCleanScanView.stopAnim();
            EventTracker.trackScanStop(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        ActionReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateBottomBtnStatus(boolean clearEnable) {
    }

    /**
     * Sums the file size of first-level items in every group, skipping null or empty lists; child
     * items are not counted. With group A holding 10 and 20 and group B still null, the result is
     * 30.
     */
    private long calAllFilesSize() {
        long allFileSize = 0L;
        if (this.mItemList != null) {
            for (ArrayList<JunkCleanInfo> arrayList : this.mItemList.values()) {
                if (arrayList == null || arrayList.size() <= 0) continue;
                for (JunkCleanInfo clean : arrayList) {
                    allFileSize += clean.getFileSize();
                }
            }
        }
        return allFileSize;
    }

    /**
     * Needs both maps to be non-null, which releaseRes checks. Afterwards both are null, so
     * handleMessage drops any later message at its first checks.
     */
    private void cleanAllItemsInfo() {
        for (JunkCleanInfo junkCleanInfo : this.mGroupList) {
            this.cleanItemsInfoByType(junkCleanInfo.getType());
        }
        this.mItemList = null;
        this.mSecondItemList.clear();
        this.mSecondItemList = null;
    }

    /**
     * Clears each item's child list and the group's item list in place. The map entries stay with
     * empty lists, so any holder of the same lists, such as the adapter, sees them emptied.
     */
    private void cleanItemsInfoByType(IJunkType type) {
        JunkCleanInfo curGroupInfo = this.getGroupInfoByType(type);
        ArrayList<JunkCleanInfo> arrayList = this.mItemList.get(curGroupInfo);
        if (arrayList != null) {
            ArrayList<JunkCleanInfo> itemList;
            for (JunkCleanInfo itemInfo : arrayList) {
                itemList = this.mSecondItemList.get(itemInfo);
                if (itemList == null || itemList.size() <= 0) continue;
                itemList.clear();
            }
            arrayList.clear();
        }
    }

    /**
     * Matches the type by identity and returns -1 when no group has it. Callers check for a
     * non-negative index before calling expandGroup.
     */
    private int getGroupIndexByType(IJunkType type) {
        for (int i = 0; i < this.mGroupList.size(); ++i) {
            if (this.mGroupList.get(i).getType() != type) continue;
            return i;
        }
        return -1;
    }

    /**
     * Returns null when no group has the type. Callers use the result as a map key or dereference
     * it.
     */
    private JunkCleanInfo getGroupInfoByType(IJunkType type) {
        for (JunkCleanInfo groupInfo : this.mGroupList) {
            if (groupInfo.getType() != type) continue;
            return groupInfo;
        }
        return null;
    }

    // Posts random path-like strings to the UI handler until the scan finishes or the page is destroyed.
    private void handleScanFilePath() {
        // A single-thread executor is shut down right after execute. The queued task still runs to
        // the end, and then the thread can exit.
        ExecutorService scanPathExecutor = Executors.newSingleThreadExecutor();
        scanPathExecutor.execute(new Runnable(){

            @Override
            public void run() {
                while (!JunkCleanActivity.this.mIsScanFinish && !JunkCleanActivity.this.isDestroyed()) {
                    // Math.random()*3+2 lies in [2,5), so the cast gives 2, 3 or 4.
                    int ran = (int)(Math.random() * 3.0 + 2.0);
                    String curPath = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
                    // Keeps about (ran-1)/ran of the string; the division happens first. A
                    // 31-character string with ran 4 gives 31/4 = 7, then 7*3 = 21 characters.
                    curPath = curPath.substring(0, curPath.length() / ran * (ran - 1));
                    if (JunkCleanActivity.this.mUIHandler != null) {
                        Message msg = JunkCleanActivity.this.mUIHandler.obtainMessage();
                        msg.what = 100086;
                        msg.obj = curPath;
                        JunkCleanActivity.this.mUIHandler.sendMessage(msg);
                    }
                    try {
                        // About ten path messages per second. An interrupt is printed and the loop
                        // goes on checking its two conditions.
                        Thread.sleep(100L);
                        continue;
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        scanPathExecutor.shutdown();
    }

    /**
     * True when the event's x and y fall inside the view's bounds at its on-screen location, edges
     * included.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return ev.getX() >= (float)x && ev.getX() <= (float)(x + view.getWidth()) && ev.getY() >= (float)y && ev.getY() <= (float)(y + view.getHeight());
    }

    private void initData() {
        // Must run after initView, because the adapter is attached to mCleanFolderListView, which
        // initView looks up. The adapter gets the same list and maps that the handler later fills.
        this.mGroupList = new ArrayList<JunkCleanInfo>();
        this.mItemList = new HashMap();
        for (JunkCleanInfo allTypesInfo : JunkTypeProvider.getJunkInfos(this.getApplicationContext())) {
            this.mGroupList.add(allTypesInfo);
            this.mItemList.put(allTypesInfo, null);
        }
        this.mSecondItemList = new HashMap();
        this.mAdapter = new JunkCleanTypeListAdapter(this, this.mGroupList, this.mItemList, this.mSecondItemList);
        this.mAdapter.setHeaderColor(this.getResources().getColor(R.color.common_level_one_color));
        this.mAdapter.setCallback(new JunkCleanTypeListAdapter.Callback(){

            @Override
            public void onPackageAdded(String packageName) {
                // Queues the package for the cache re-read in onResume.
                JunkCleanActivity.mReloadSystemCacheList.add(packageName);
            }

            @Override
            public void onSelectionChanged(long evt) {
                // Selection changes are handled only after the scan has finished.
                if (JunkCleanActivity.this.mIsScanFinish) {
                    long allJunkCleanFileSize = 0L;
                    if (JunkCleanActivity.this.mAdapter != null) {
                        allJunkCleanFileSize = JunkCleanActivity.this.mAdapter.getTotalSize();
                    }
                    JunkCleanActivity.this.updateBottomBtnStatus(true);
                }
            }

            @Override
            public void onRefresh() {
                JunkCleanActivity.this.mCleanFolderListView.notifyListChanged();
            }
        });
        this.mCleanFolderListView.getExpandableListView().setAdapter(this.mAdapter);
    }

    private void initHandler() {
        this.mUIHandler = new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                // After releaseRes the maps and the adapter are null, so late messages stop here.
                // mIsDestroy also stops them.
                if (JunkCleanActivity.this.mItemList == null) {
                    return;
                }
                if (JunkCleanActivity.this.mSecondItemList == null) {
                    return;
                }
                if (JunkCleanActivity.this.mIsDestroy) {
                    return;
                }
                if (JunkCleanActivity.this.mAdapter == null) {
                    return;
                }
                // One item found. The bundle carries its type and item, plus either a single child
                // (for a system cache item) or a list of children. The item is added to its group
                // unless the list already contains it, then the group is refreshed and the scan
                // view shows the new sum.
                if (msg.what == 10004) {
                    Bundle data = msg.getData();
                    IJunkType type = (IJunkType)data.getSerializable(StringDecoder.decode(""));
                    JunkCleanInfo itemInfo = (JunkCleanInfo)data.getSerializable(StringDecoder.decode(""));
                    JunkCleanInfo curItemInfo = JunkCleanActivity.this.getGroupInfoByType(type);
                    ArrayList<JunkCleanInfo> itemInfos = (ArrayList<JunkCleanInfo>)JunkCleanActivity.this.mItemList.get(curItemInfo);
                    // initData stores null for every group, so the list is made on the first item.
                    if (itemInfos == null) {
                        itemInfos = new ArrayList<JunkCleanInfo>();
                        JunkCleanActivity.this.mItemList.put(curItemInfo, itemInfos);
                    }
                    if (!itemInfos.contains(itemInfo)) {
                        itemInfos.add(itemInfo);
                    }
                    if (type == IJunkType.CACHE && itemInfo.isSystem()) {
                        JunkCleanInfo secondItemInfo = (JunkCleanInfo)data.getSerializable(StringDecoder.decode(""));
                        if (secondItemInfo != null) {
                            ArrayList<JunkCleanInfo> secondItemInfos = (ArrayList<JunkCleanInfo>)JunkCleanActivity.this.mSecondItemList.get(itemInfo);
                            if (secondItemInfos == null) {
                                secondItemInfos = new ArrayList<JunkCleanInfo>();
                                JunkCleanActivity.this.mSecondItemList.put(itemInfo, secondItemInfos);
                            }
                            // Each system-cache message appends one child without a duplicate
                            // check.
                            secondItemInfos.add(secondItemInfo);
                        }
                    } else {
                        ArrayList arrayList = (ArrayList)data.getSerializable(StringDecoder.decode(""));
                        if (arrayList != null && arrayList.size() > 0) {
                            // Other types replace the item's children with a copy of the sent
                            // list. An empty or missing list leaves any earlier children in place.
                            ArrayList secondItemInfos = new ArrayList(arrayList);
                            JunkCleanActivity.this.mSecondItemList.put(itemInfo, secondItemInfos);
                        }
                    }
                    JunkCleanActivity.this.mAdapter.refreshGroup(type);
                    JunkCleanActivity.this.mAdapter.notifyDataSetChanged();
                    JunkCleanActivity.this.mJunkCleanScanView.updateJunkFileSize(JunkCleanActivity.this.calAllFilesSize());
                } else if (msg.what == 10001) {
                    Bundle data = msg.getData();
                    IJunkType type = (IJunkType)data.getSerializable(StringDecoder.decode(""));
                    ArrayList<JunkCleanInfo> itemInfos = (ArrayList<JunkCleanInfo>)data.getSerializable(StringDecoder.decode(""));
                    HashMap secondItemInfos = (HashMap)data.getSerializable(StringDecoder.decode(""));
                    JunkCleanActivity.this.cleanItemsInfoByType(type);
                    JunkCleanInfo curGroupInfo = JunkCleanActivity.this.getGroupInfoByType(type);
                    JunkCleanActivity.this.mItemList.put(curGroupInfo, itemInfos);
                    // the group is chosen only when every item in it is chosen
                    boolean isGroupChooseAll = true;
                    if (itemInfos != null) {
                        // For MEMORY, normal items come before system items, each part sorted by
                        // size, largest first. Normal 5 MB and 1 MB with system 9 MB gives [5, 1,
                        // 9].
                        if (type == IJunkType.MEMORY) {
                            ArrayList<JunkCleanInfo> memorySystemList = new ArrayList<JunkCleanInfo>();
                            ArrayList<JunkCleanInfo> memoryNormalList = new ArrayList<JunkCleanInfo>();
                            for (JunkCleanInfo item : itemInfos) {
                                if (item.isSystem()) {
                                    memorySystemList.add(item);
                                    continue;
                                }
                                memoryNormalList.add(item);
                            }
                            JunkCleanActivity.this.sortItemList(memorySystemList);
                            JunkCleanActivity.this.sortItemList(memoryNormalList);
                            itemInfos.clear();
                            itemInfos.addAll(memoryNormalList);
                            itemInfos.addAll(memorySystemList);
                        } else {
                            JunkCleanActivity.this.sortItemList(itemInfos);
                        }
                        // Stops at the first unchosen item. A null or empty list leaves
                        // isGroupChooseAll true.
                        for (JunkCleanInfo itemInfo : itemInfos) {
                            if (itemInfo.isChoosed()) continue;
                            isGroupChooseAll = false;
                            break;
                        }
                    }
                    if (secondItemInfos != null) {
                        for (ArrayList itemList : (Collection<ArrayList>)secondItemInfos.values()) {
                            // Lists with one or no entries are already in order, so sorting is
                            // skipped.
                            if (itemList == null || itemList.size() <= 1) continue;
                            JunkCleanActivity.this.sortItemList(itemList);
                        }
                        // putAll overwrites children already stored for the same item keys.
                        JunkCleanActivity.this.mSecondItemList.putAll((Map<JunkCleanInfo, ArrayList<JunkCleanInfo>>)secondItemInfos);
                    }
                    curGroupInfo.setIsScanFinish(true);
                    curGroupInfo.setIsChoosed(isGroupChooseAll);
                    JunkCleanActivity.this.mAdapter.refreshGroup(type);
                    JunkCleanActivity.this.mAdapter.notifyDataSetChanged();
                    JunkCleanActivity.this.mJunkCleanScanView.updateJunkFileSize(JunkCleanActivity.this.calAllFilesSize());
                } else if (msg.what == 10002) {
                    JunkCleanActivity.this.mJunkCleanScanView.showScanResultView();
                    long allJunkCleanFileSize = JunkCleanActivity.this.mAdapter.getTotalSize();
                    JunkCleanActivity.this.updateBottomBtnStatus(true);
                    JunkCleanActivity.this.mAdapter.setScanFinished(true);
                    int cacheGroupIndex = JunkCleanActivity.this.getGroupIndexByType(IJunkType.CACHE);
                    if (cacheGroupIndex >= 0) {
                        JunkCleanActivity.this.mCleanFolderListView.getExpandableListView().expandGroup(cacheGroupIndex);
                    }
                    int bigFileGroupIndex = JunkCleanActivity.this.getGroupIndexByType(IJunkType.BIG_FILE);
                    if (bigFileGroupIndex >= 0) {
                        JunkCleanActivity.this.mCleanFolderListView.getExpandableListView().expandGroup(bigFileGroupIndex);
                    }
                    JunkCleanActivity.this.mAdapter.notifyDataSetChanged();
                    // 0 is View.VISIBLE, so the sticky header appears only after the scan.
                    JunkCleanActivity.this.mCleanFolderListView.getHeaderView().setVisibility(0);
                    JunkCleanActivity.this.initHeaderExpandableListViewListener();
                    JunkCleanActivity.this.mIsScanFinish = true;
                    JSONObject eventParams = new JSONObject();
                    try {
                        eventParams.put(StringDecoder.decode(""), SizeFormatter.format(allJunkCleanFileSize));
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        // Milliseconds since the last onResume, or 0 if mTime was never set.
                        eventParams.put(StringDecoder.decode(""), JunkCleanActivity.this.mTime > 0L ? System.currentTimeMillis() - JunkCleanActivity.this.mTime : 0L);
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(JunkCleanActivity.this.mIsOnekeyClean ? "" : ""));
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        if (TextUtils.isEmpty(JunkCleanActivity.this.source)) {
                            eventParams.put(StringDecoder.decode(""), EventTracker.getDefaultSource());
                        } else {
                            eventParams.put(StringDecoder.decode(""), JunkCleanActivity.this.source);
                        }
                        EventTracker.trackEvent(StringDecoder.decode(""), eventParams);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // In one-key mode the result is shown right away, using the selected packages
                    // and the total recomputed after the scan.
                    if (JunkCleanActivity.this.mIsOnekeyClean) {
                        ArrayList<String> pkgs = JunkCleanManager.getInstance(JunkCleanActivity.this.getApplicationContext()).selectedPackages();
                        allJunkCleanFileSize = JunkCleanActivity.this.mAdapter.getTotalSize();
                        JunkCleanActivity.this.mJunkCleaningView.showCleanResult(pkgs, allJunkCleanFileSize);
                    }
                } else if (msg.what == 10003) {
                    // Cleaning finished. The notification with id 4 is cancelled along with it.
                    JunkCleanActivity.this.mJunkCleaningView.finishCleaning();
                    NotificationHelper.cancelNotification(JunkCleanActivity.this.getApplicationContext(), 4);
                } else if (msg.what == 30506) {
                    // Message code that closes the page, which also runs releaseRes through
                    // finish().
                    JunkCleanActivity.this.finish();
                }
            }
        };
    }

    /**
     * Installed only after the scan finishes. It binds the sticky header to the group now at the
     * top and builds its view holder on first use, caching it in the header's tag so the lookups
     * run once.
     */
    private void initHeaderExpandableListViewListener() {
        this.mCleanFolderListView.setHeaderUpdateListener(new HeaderExpandableListView.HeaderUpdateListener(){

            @Override
            public void bindHeader(View headerView, int groupIndex) {
                if (JunkCleanActivity.this.mAdapter == null) {
                    return;
                }
                // Skips binding while the header is hidden or the index is negative.
                if (headerView.getVisibility() != 0 || groupIndex < 0) {
                    return;
                }
                try {
                    JunkCleanInfo groupInfo = (JunkCleanInfo)JunkCleanActivity.this.mAdapter.getGroup(groupIndex);
                    JunkCleanTypeListAdapter.GroupViewHolder groupViewHolder = (JunkCleanTypeListAdapter.GroupViewHolder)headerView.getTag();
                    if (groupViewHolder == null) {
                        groupViewHolder = JunkCleanActivity.this.mAdapter.obtainViewHolder();
                        groupViewHolder.nameView = (TextView)headerView.findViewById(R.id.junk_clean_group_name);
                        groupViewHolder.expandView = (ImageView)headerView.findViewById(R.id.junk_clean_group_expand);
                        groupViewHolder.sizeView = (TextView)headerView.findViewById(R.id.junk_clean_group_size);
                        groupViewHolder.loadView = headerView.findViewById(R.id.junk_clean_group_load);
                        groupViewHolder.finishView = (ImageView)headerView.findViewById(R.id.junk_clean_group_finish);
                        groupViewHolder.contentView = headerView.findViewById(R.id.junk_clean_group_content);
                        headerView.findViewById(R.id.junk_clean_group_loading).setVisibility(8);
                        headerView.setTag(groupViewHolder);
                        TextView localView = groupViewHolder.sizeView;
                        // Inside this lambda, this is the anonymous listener, so the click goes to
                        // its toggleSelect with the header's size view.
                        groupViewHolder.finishView.setOnClickListener(v -> this.toggleSelect(localView, v));
                    }
                    groupViewHolder.finishView.setTag(groupInfo);
                    groupViewHolder.nameView.setText(groupInfo.getName());
                    int status = JunkCleanActivity.this.mAdapter.getGroupStatus(groupIndex);
                    groupViewHolder.finishView.setTag(groupInfo);
                    JunkCleanActivity.this.mAdapter.bindGroupStatus(groupViewHolder.finishView, status);
                    JunkCleanActivity.this.mAdapter.updateGroupSize(groupInfo, groupViewHolder.sizeView);
                    int childCount = JunkCleanActivity.this.mAdapter.getChildrenCount(groupIndex);
                    // BIG_FILE groups never show the load view.
                    if (groupInfo.getType() == IJunkType.BIG_FILE) {
                        groupViewHolder.loadView.setVisibility(8);
                    } else {
                        groupViewHolder.loadView.setVisibility(0);
                    }
                    // With children, the arrow points up or down to match the group's expanded
                    // state. With none, the arrow becomes INVISIBLE (4), which keeps its space,
                    // and the size text reads as cleaned.
                    if (childCount > 0) {
                        groupViewHolder.expandView.setVisibility(0);
                        if (JunkCleanActivity.this.mCleanFolderListView.getExpandableListView().isGroupExpanded(groupIndex)) {
                            groupViewHolder.expandView.setBackgroundResource(R.mipmap.common_group_up);
                        } else {
                            groupViewHolder.expandView.setBackgroundResource(R.mipmap.common_group_down);
                        }
                    } else {
                        groupViewHolder.expandView.setVisibility(4);
                        String jjj = JunkCleanActivity.this.getResources().getString(R.string.junk_clean_file_cleaned);
                        groupViewHolder.sizeView.setText(jjj);
                        groupViewHolder.loadView.setVisibility(8);
                    }
                }
                catch (Exception e) {
                }
            }

            @SensorsDataInstrumented
            private void toggleSelect(TextView groupSizeView, View v) {
                JunkCleanInfo groupInfo = (JunkCleanInfo)v.getTag();
                if (groupInfo != null) {
                    if (groupInfo.isScanFinish()) {
                        boolean isChoosed = groupInfo.isChoosed();
                        List itemInfos = (List)JunkCleanActivity.this.mItemList.get(groupInfo);
                        if (itemInfos != null && itemInfos.size() > 0) {
                            for (JunkCleanInfo itemInfo : (List<JunkCleanInfo>)itemInfos) {
                                if (itemInfo.getFileSize() <= 0L) continue;
                                itemInfo.setIsChoosed(!isChoosed);
                            }
                            JunkCleanActivity.this.mAdapter.refreshGroup(groupInfo.getType());
                            groupInfo.setIsChoosed(!isChoosed);
                            JunkCleanActivity.this.mAdapter.notifyDataSetChanged();
                        }
                        JunkCleanActivity.this.mAdapter.updateGroupSize(groupInfo, groupSizeView);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void onHeaderStateChanged(View headerView, int headerPosition, boolean visible) {
            }
        });
    }

    /**
     * Must run before initData, which needs mCleanFolderListView. The list comes from the scan
     * view rather than the layout.
     */
    private void initView() {
        if (this.mIsOnekeyClean) {
            ActivityUtils.trackOnekeyPage();
        } else {
            ActivityUtils.trackJunkPage();
        }
        this.mCleanGroup = (ViewGroup)this.findViewById(R.id.junk_clean_content_view);
        this.mJunkCleanScanView = (JunkCleanScanView)this.findViewById(R.id.jcs_view);
        this.mCleanFolderListView = this.mJunkCleanScanView.getCleanFolderListView();
        View cleanFooterView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.junk_clean_footer_view, null);
        // -1 is MATCH_PARENT for the width. The height is fixed by a dimension resource.
        cleanFooterView.setLayoutParams(new AbsListView.LayoutParams(-1, this.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.junk_clean_list_footer_height)));
        this.mJunkCleaningView = (JunkCleaningView)this.findViewById(R.id.view_junk_cleaning);
        this.mFlAdBottom = (FrameLayout)this.findViewById(com.speed.version.clean.R.id.fl_ad_bottom);
        this.mJunkCleaningView.setIsFirstClean(this.mIsFirstClean);
        this.setJunkCleanScanViewListener();
        this.mCleanFolderListView.getExpandableListView().addFooterView(cleanFooterView);

        this.mJunkCleanScanView.setListener(v -> this.onCleanButtonClick(v));
        EventTracker.trackPageShow(StringDecoder.decode(this.mIsOnekeyClean ? "" : ""));
        // With a cached result, cleaning starts at once with the two stored sizes. In one-key mode
        // without one, it starts with no packages and zero sizes, with false as the second
        // argument.
        if (this.mRecentCleanResult != null) {
            this.mJunkCleaningView.startCleaning(this.mIsOnekeyClean, true, new ArrayList<String>(), this.mRecentCleanResult.get(StringDecoder.decode("")).longValue(), this.mRecentCleanResult.get(StringDecoder.decode("")).longValue());
        } else if (this.mIsOnekeyClean) {
            this.mJunkCleaningView.startCleaning(this.mIsOnekeyClean, false, null, 0L, 0L);
        }
    }

    private void startEnterTransitionAnimation() {
        // Depends on an intent flag, which autoHandle may have rewritten in onCreate.
        boolean isFromViewStack = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // On API 21+ with the flag set, the scan waits for the shared-element enter transition to
        // end. The listener removes itself, so the scan starts only once.
        if (Build.VERSION.SDK_INT >= 21 && isFromViewStack) {
            CircleTransform.startReveal(this, this.mCleanGroup);
            if (this.getWindow().getSharedElementEnterTransition() != null) {
                this.getWindow().getSharedElementEnterTransition().addListener(new TransitionHelper.TransitionListener(){

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        JunkCleanActivity.this.getWindow().getSharedElementEnterTransition().removeListener(this);
                        JunkCleanActivity.this.startScanTask();
                    }
                });
            }
        } else {
            this.startScanTask();
        }
    }

    /**
     * Does nothing in cached-result mode. Otherwise it scans every group type in group order and
     * posts results to mUIHandler. onScanIdle is posted to run one second later.
     */
    private void startScanTask() {
        if (this.mRecentCleanResult != null) {
            return;
        }
        ArrayList<IJunkType> types = new ArrayList<IJunkType>();
        for (JunkCleanInfo junkCleanInfo : this.mGroupList) {
            types.add(junkCleanInfo.getType());
        }
        this.mJunkCleanScanView.startAnim(0.0f);
        JunkCleanManager.getInstance(this.getApplicationContext()).startScan(this.mUIHandler, types);
        this.mUIHandler.postDelayed(() -> this.onScanIdle(), 1000L);
        this.updateBottomBtnStatus(false);
        this.mIsScanFinish = false;
    }

    private void stopScanFileByClick() {
        // Detaches the handler from JunkCleanManager, then marks every group finished so the
        // adapter stops showing them as loading.
        JunkCleanManager.getInstance(this).unregisterListener(this.mUIHandler);
        if (this.mGroupList != null) {
            for (JunkCleanInfo group : this.mGroupList) {
                group.setIsScanFinish(true);
            }
            if (this.mAdapter != null) {
                this.mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only newPosition is used; it is passed to the adapter as the header color.
     */
    private void updateViewColor(int oldPosition, int newPosition) {
        if (this.mAdapter == null) {
            return;
        }
        this.mAdapter.setHeaderColor(newPosition);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Set before super.onResume, so the scan-finished and teardown events measure from the
        // latest resume.
        this.mTime = System.currentTimeMillis();
        super.onResume();
        this.mCleanFolderListView.requestLayout();
        this.mJunkCleanScanView.updateJunkFileSize(this.calAllFilesSize());
        CleanStatManager.getInstance(this.getApplicationContext()).setState(0);
        // Re-reads the cache of each package the adapter queued. The callback finds the first
        // system item in the CACHE group and updates its matching child: the child is removed when
        // its size is 0 or less, otherwise its size is updated, and the children are re-sorted.
        if (mReloadSystemCacheList != null && mReloadSystemCacheList.size() > 0) {
            for (String packageName : mReloadSystemCacheList) {
                CacheCleaner.clearCache(this.getApplicationContext(), packageName, new CacheCleaner.CacheCallback(){

                    @Override
                    public void onCacheCleaned(CacheStat cacheStat, boolean isSystem) {
                        List children;
                        JunkCleanInfo groupInfo = JunkCleanActivity.this.getGroupInfoByType(IJunkType.CACHE);
                        JunkCleanInfo systemInfo = null;
                        ArrayList<JunkCleanInfo> groupList = JunkCleanActivity.this.mItemList.get(groupInfo);
                        for (JunkCleanInfo markItemInfo : groupList) {
                            if (!markItemInfo.isSystem()) continue;
                            systemInfo = markItemInfo;
                            break;
                        }
                        if (systemInfo != null && JunkCleanActivity.this.mSecondItemList != null && JunkCleanActivity.this.mSecondItemList.size() > 0 && CollectionUtils.isNotEmpty(children = (List)JunkCleanActivity.this.mSecondItemList.get(systemInfo))) {
                            Iterator iterator = children.iterator();
                            while (iterator.hasNext()) {
                                JunkCleanInfo junkCleanInfo = (JunkCleanInfo)iterator.next();
                                // Updates every matching child but stops at the first removal, so
                                // the iterator is not used after remove.
                                if (!junkCleanInfo.getPackageName().equals(packageName)) continue;
                                if (cacheStat.cacheSize <= 0L) {
                                    iterator.remove();
                                    break;
                                }
                                junkCleanInfo.setFileSize(cacheStat.cacheSize);
                            }
                            JunkCleanActivity.this.sortItemList(children);
                        }
                        JunkCleanActivity.this.mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCacheFailed() {
                    }
                });
            }
            // Cleared after the loop, so each queued package is re-read once per resume.
            mReloadSystemCacheList.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppContextHolder.setReturning(true);
        // -1 is RESULT_OK. Only request code 1000 with data is forwarded to PermissionActivity.
        if (resultCode == -1 && requestCode == 1000 && data != null) {
            PermissionActivity.handlePermissionResult(this, this.mSinglePermissionId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the boolean extras are read below and in startEnterTransitionAnimation, so
        // those reads see the rewritten values.
        if (this.autoHandle && Build.VERSION.SDK_INT >= 21) {
            this.getIntent().putExtra(StringDecoder.decode(""), false);
            this.getIntent().putExtra(StringDecoder.decode(""), true);
        }
        this.mIsOnekeyClean = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        this.mIsFirstClean = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        this.mIsReleaseRes = false;
        Map<String, Long> cacheResult = JunkCleanManager.getInstance(this.getApplicationContext()).getCacheStats();
        // A non-empty cache switches the page into cached-result mode. The event then reports size
        // 0, and a duration of 0 because mTime is still unset.
        if (!cacheResult.isEmpty()) {
            this.mRecentCleanResult = cacheResult;
            JSONObject eventParams = new JSONObject();
            try {
                eventParams.put(StringDecoder.decode(""), 0);
                eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventParams.put(StringDecoder.decode(""), this.mTime > 0L ? System.currentTimeMillis() - this.mTime : 0L);
                eventParams.put(StringDecoder.decode(""), StringDecoder.decode(this.mIsOnekeyClean ? "" : ""));
                eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                if (TextUtils.isEmpty(this.source)) {
                    eventParams.put(StringDecoder.decode(""), EventTracker.getDefaultSource());
                } else {
                    eventParams.put(StringDecoder.decode(""), this.source);
                }
                EventTracker.trackEvent(StringDecoder.decode(""), eventParams);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.setTranslate();
        this.setContentView(R.layout.junk_clean_content);
        this.toggleNavigationKey(true);
        this.junkCleanIng = true;
        // Order matters: initView looks up the views that initData attaches the adapter to.
        // initHandler must run before startEnterTransitionAnimation, which may call startScanTask
        // with mUIHandler.
        this.initView();
        this.initData();
        this.loadAd();
        this.initHandler();
        this.startEnterTransitionAnimation();
        ActivityUtils.markJunkPageOpened(this.getApplicationContext(), false);
        // Starts the path-posting thread, which runs until mIsScanFinish becomes true or the
        // activity is destroyed.
        this.handleScanFilePath();
        this.updateBottomBtnStatus(false);
        EventTracker.trackPageEnter(StringDecoder.decode(""));
        this.mJunkCleaningView.setOperationAfterCompletion(this.operationAfterCompletion);
    }

    /**
     * Pending handler messages are removed on every call, and the rest runs once. It releases the
     * views and adapter, empties the model, and re-enables memory cleaning. If the scan never
     * finished, it sends an event with size 0.
     */
    private void releaseRes() {
        if (this.mUIHandler != null) {
            this.mUIHandler.removeCallbacksAndMessages(null);
        }
        if (!this.mIsReleaseRes) {
            this.mIsReleaseRes = true;
            if (this.mJunkCleaningView != null) {
                this.mJunkCleaningView.release();
            }
            JunkCleanManager.getInstance(this.getApplicationContext()).unregisterAllListeners(this.mUIHandler);
            if (this.mJunkCleanScanView != null) {
                this.mJunkCleanScanView.stopAnim();
            }
            if (this.mAdapter != null) {
                this.mAdapter.release();
                this.mAdapter = null;
            }
            if (this.mItemList != null && this.mSecondItemList != null) {
                this.cleanAllItemsInfo();
            }
            JunkCleanManager.getInstance(this.getApplicationContext()).setMemoryCleanEnabled(true);
            if (!this.mIsScanFinish) {
                JSONObject eventParams = new JSONObject();
                try {
                    eventParams.put(StringDecoder.decode(""), 0);
                    eventParams.put(StringDecoder.decode(""), "");
                    eventParams.put(StringDecoder.decode(""), this.mTime > 0L ? System.currentTimeMillis() - this.mTime : 0L);
                    eventParams.put(StringDecoder.decode(""), StringDecoder.decode(this.mIsOnekeyClean ? "" : ""));
                    eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    if (TextUtils.isEmpty(this.source)) {
                        eventParams.put(StringDecoder.decode(""), EventTracker.getDefaultSource());
                    } else {
                        eventParams.put(StringDecoder.decode(""), this.source);
                    }
                    EventTracker.trackEvent(StringDecoder.decode(""), eventParams);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 4 is KEYCODE_BACK. A repeat count of 0 means a held key reports once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            ActionReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back is ignored while isCleanResultLockList is true. Otherwise shieldAdBack decides, given
     * the cleaning flag, whether the normal back and teardown happen.
     */
    @Override
    public void onBackPressed() {
        if (!this.isCleanResultLockList) {
            if (this.shieldAdBack(this.junkCleanIng)) {
                super.onBackPressed();
                this.releaseRes();
            }
        }
    }

    /**
     * Tears down after super.finish. When operationAfterCompletion is 1 it then returns to the
     * previous app.
     */
    @Override
    public void finish() {
        super.finish();
        this.releaseRes();
        if (this.operationAfterCompletion == 1) {
            AppInfoUtils.returnToPreviousApp();
        }
    }

    /**
     * Skipped when ActivityUtils says so. The worker is built once, with a custom renderer and the
     * bottom frame as its banner container, but load() runs on every call. When the ad loads, the
     * frame is emptied and the ad is shown.
     */
    private void loadAd() {
        if (ActivityUtils.shouldSkipAd(this)) {
            return;
        }
        if (this.mAdWorker == null) {
            SceneAdRequest joinMobileAdRequest = new SceneAdRequest(StringDecoder.decode(""));

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((type, context, group, ad) -> new CustomAdRenderer(context, group));
            adWorkerParams.setBannerContainer(this.mFlAdBottom);
            this.mAdWorker = new AdWorker(this, joinMobileAdRequest, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    if (JunkCleanActivity.this.mFlAdBottom != null) {
                        JunkCleanActivity.this.mFlAdBottom.removeAllViews();
                    }
                    JunkCleanActivity.this.mAdWorker.show(JunkCleanActivity.this);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailed(String msg) {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        this.mAdWorker.load();
    }

    /**
     * Sorts in place by size, largest first, and equal sizes keep their order. [1, 5, 5, 3]
     * becomes [5, 5, 3, 1]. The comparator compares the values instead of subtracting them, so
     * large sizes cannot overflow.
     */
    private void sortItemList(List<JunkCleanInfo> itemList) {
        Collections.sort(itemList, new Comparator<JunkCleanInfo>(){

            @Override
            public int compare(JunkCleanInfo lhs, JunkCleanInfo rhs) {
                long lhsSize = lhs.getFileSize();
                long rhsSize = rhs.getFileSize();
                if (lhsSize > rhsSize) {
                    return -1;
                }
                if (lhsSize < rhsSize) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Keeps junkCleanIng in step with the cleaning view: true on start, false on cancel or
     * completion.
     */
    private void setJunkCleanScanViewListener() {
        this.mJunkCleaningView.setCleaningListener(new JunkCleaningListener() {

            @Override
            public void onCancel() {
                junkCleanIng = false;
            }

            @Override
            public void onComplete() {
                junkCleanIng = false;
            }

            @Override
            public void onStart() {
                junkCleanIng = true;
            }
        });
    }
}
