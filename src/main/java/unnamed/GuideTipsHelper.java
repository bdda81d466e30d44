/*
 * Builds a view that lists guide tips for a GuideInfo. createView runs view setup, listener setup
 * and then fillTips, which parses the tips through GuideTipParser and adds one horizontal row per
 * tip with a position label and the tip text, its square brackets replaced by resource strings.
 * createLayoutParams supplies centred wrap-content FrameLayout params for placing the returned
 * view, and onShow and onDismiss have empty bodies.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.rommatch.R;

import java.util.List;

public class GuideTipsHelper {
    private Context context;
    private View rootView;
    private GuideInfo guideInfo;


    public GuideTipsHelper(Context context, GuideInfo guideInfo) {
        this.context = context;
        this.guideInfo = guideInfo;
    }

    /**
     * fillTips runs last because it looks up the tip container inside rootView.
     */
    public View createView() {
        initViews();
        initListeners();
        fillTips();
        return rootView;
    }

    private void initViews() {

    }

    private void initListeners() {

    }

    private void fillTips() {
        GuideTipParser guideTipParser = new GuideTipParser();
        List<Spanned> tips = guideTipParser.parseTips(context, guideTipParser.buildTipSource(guideInfo), guideInfo);
        // A null list leaves the container's existing rows untouched.
        if(tips == null){
            return;
        }
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.floating_guide_tips_container_view);
        // Old rows are cleared first, so a repeated fill replaces rows instead of appending.
        container.removeAllViews();
        if(tips != null && tips.size() > 0){
            for( int i =0 , size = tips.size(); i < size ; i++){
                LinearLayout tipLayout = new LinearLayout(context);
                tipLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView tipIndexView = new TextView(context);
                // The label is the zero-based position, so the first tip shows 0.
                tipIndexView.setText(String.valueOf(i));
                tipLayout.addView(tipIndexView);
                TextView tipView = new TextView(context);
                tipView.setText(highlightBrackets(tips.get(i).toString()));
                tipLayout.addView(tipView);
                container.addView(tipLayout);
            }
        }

    }

    /**
     * Every [ and ] is replaced, e.g. "Tap [OK]" becomes the left string, OK, then the right
     * string.
     */
    private String highlightBrackets(String origin){
        return origin.replace("[",context.getResources().getString(R.string.accessibility_super_blue_left))
                .replace("]",context.getResources().getString(R.string.accessibility_super_blue_right));
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void onShow() {

    }

    public void onDismiss() {

    }
}
