/*
 * Maps an action code to a permission-guide screen. The constructor builds one GuideController for
 * the host activity, with a callback that ignores results. handleAction first looks up the
 * GuideInfo whose type matches the action, then asks PermissionHelper for the action's status. A
 * status of 3 may relaunch the host activity and returns 1. Any other status shows the matching
 * guide and returns 2.
 */
package unnamed;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

public class ActionDispatcher {
    /**
     * Guide descriptions searched by type on every handleAction call; the list is held as given,
     * not copied.
     */
    private List<GuideInfo> GuideInfos = null;
    private Activity activity = null;
    private GuideController guideController;

    public ActionDispatcher(Activity activity, List<GuideInfo> guides) {
        this.activity = activity;
        this.GuideInfos = guides;
        guideController = new GuideController(activity, activity.getClass(), new GuideController.Callback() {
            @Override
            public void onResult(int i, int i2) {
            }
        });
    }

    /**
     * Returns 1 when the permission status is 3, otherwise 2, including for codes with no guide
     * (for example 5 or 50), which return 2 without showing anything.
     */
    public int handleAction(int action) {
        // Stays null when no GuideInfo has a matching type, and the null is then passed to the
        // guide method.
        GuideInfo guideInfo = null;
        Iterator<GuideInfo> it = this.GuideInfos.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            GuideInfo guideInfo2 = it.next();
            // The first match wins if several guides share a type.
            if (guideInfo2.getType() == action) {
                guideInfo = guideInfo2;
                break;
            }
        }
        if (PermissionHelper.getPermissionStatus(activity.getApplicationContext(), action, 3) == 3) {
            // The activity is restarted unless the feature switch is on and overlay permission is
            // granted; in both cases the result is 1.
            if (!FeatureSwitch.isEnabled() || !OverlayPermissionChecker.isGranted()) {
                ActivityStarter.startActivity(activity.getApplication().getApplicationContext(), activity.getClass(), action);
            }
            return 1;
        } else if (action == 1) {
            this.guideController.showGuideForType1(guideInfo);
            return 2;
        } else if (action == 2) {
            this.guideController.showGuideForType2(guideInfo);
            return 2;
        } else if (action == 3) {
            this.guideController.showGuideForType3(guideInfo);
            return 2;
        } else if (action == 4) {
            this.guideController.showGuideForType4(guideInfo);
            return 2;
        } else if (action != 31) {
            if (action != 32) {
                switch (action) {
                    case 10:
                        this.guideController.showGuideForType10(guideInfo);
                        break;
                    case 11:
                        this.guideController.showGuideForType11(guideInfo);
                        break;
                    case 12:
                        this.guideController.showGuideForType12(guideInfo);
                        break;
                    case 13:
                        this.guideController.showGuideForType13(guideInfo);
                        break;
                    default:
                        // Codes outside 10–13 reach this nested switch; only 100 and 101 show a
                        // guide here.
                        switch (action) {
                            case 100:
                                this.guideController.showGuideForType100(guideInfo);
                                break;
                            case 101:
                                this.guideController.showGuideForType101(guideInfo);
                                break;
                        }
                        return 2;
                }
            } else {
                this.guideController.showGuideForType32(guideInfo);
            }
        } else {
            this.guideController.showGuideForType31(guideInfo);
            return 2;
        }
        return 2;
    }
}
