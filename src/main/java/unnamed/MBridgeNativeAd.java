/*
 * Adapts a MBridge Campaign to the SDK's NativeAd wrapper, reading the title, description, button
 * text, icon and image straight from the campaign. Registration and unregistration go through the
 * MBNativeHandler against the container captured at construction, and a successful registration
 * also reports the ad as shown. getAdvancedView builds a frame with a media view filling it and an
 * ad-choice badge in the bottom end corner, both bound to the same campaign.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class MBridgeNativeAd extends NativeAd<Campaign> {

   private ViewGroup containerView;
   private MBNativeHandler nativeHandler;
   private Context context;
   private ViewGroup adContainer;
   private MBMediaView mediaView;

   public MBridgeNativeAd(ViewGroup container, Campaign data, MBNativeHandler nativeHandler, IAdListener listener) {
      super(data, listener);
      this.nativeHandler = nativeHandler;
      this.containerView = container;
      // The context comes from the container here and can later be replaced through setContext
      // before getAdvancedView builds its views.
      this.context = container.getContext();
   }

   @Override
   public int getAdTag() {
      return 0;
   }

   @Override
   public void doRegister(@NonNull ViewGroup container, @NonNull List<View> nonBaiyingView) {
      adContainer = container;
      // With no handler neither registration nor the show notification happens; registerView
      // receives the constructor's container, while the container argument is only stored in
      // adContainer.
      if (nativeHandler != null) {
         nativeHandler.registerView(containerView, nonBaiyingView, mNativeAdObj);
         notifyAdShow();
      }
   }

   @Override
   public View getAdvancedView() {
      FrameLayout result = new FrameLayout(context);
      MBMediaView mediaView = new MBMediaView(context);
      mediaView.setAllowScreenChange(false);
      mediaView.setProgressVisibility(true);
      mediaView.setVideoSoundOnOff(true);
      result.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      MBAdChoice mbAdChoice = new MBAdChoice(context);
      // The badge takes the campaign's own ad-choice width and height and is pinned to the bottom
      // end corner with a 10 pixel margin on both sides.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mNativeAdObj.getAdchoiceSizeWidth(), mNativeAdObj.getAdchoiceSizeHeight());
      layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
      layoutParams.bottomMargin = 10;
      layoutParams.setMarginEnd(10);
      result.addView(mbAdChoice, layoutParams);
      mbAdChoice.setCampaign(mNativeAdObj);
      mediaView.setNativeAd(mNativeAdObj);
      // The media view is kept in the field so the later full-screen and orientation settings
      // reach the same instance that was added to the frame.
      this.mediaView = mediaView;
      mediaView.setIsAllowFullScreen(false);//允许全屏
      this.mediaView.setAllowScreenChange(false);//横屏时候是否允许更改屏幕的方向
      return result;
   }

   @Override
   public String getTitle() {
      return mNativeAdObj.getAppName();
   }

   @Override
   public String getDescription() {
      return mNativeAdObj.getAppDesc();
   }

   @Override
   public String getBtnText() {
      return mNativeAdObj.getAdCall();
   }

   @Override
   public String getIconUrl() {
      return mNativeAdObj.getIconUrl();
   }

   @Override
   public List<String> getImageUrlList() {
      List<String> result = new ArrayList<>();
      // Always a single-element list holding whatever image URL the campaign returns.
      result.add(mNativeAdObj.getImageUrl());
      return result;
   }

   @Override
   public String getSource() {
      // Falls back to the package name when the app name is null or empty.
      if (!TextUtils.isEmpty(mNativeAdObj.getAppName())) {
         return mNativeAdObj.getAppName();
      }
      return mNativeAdObj.getPackageName();
   }

   @Override
   public String getSourceType() {
      // Returns a decoded constant label rather than anything read from the campaign.
      return StringDecoder.decode("");
   }

   public void setContext(Context context) {
      this.context = context;
   }

   @Override
   public boolean isIsApp() {
      // Counted as an app ad whenever the campaign carries a non-empty package name.
      return !TextUtils.isEmpty(mNativeAdObj.getPackageName());
   }

   @Override
   public void unRegisterView() {
      if (nativeHandler != null) {
         nativeHandler.unregisterView(containerView, mNativeAdObj);
      }
   }

}
