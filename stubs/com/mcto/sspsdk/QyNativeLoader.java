// Stand-in for the iQiyi ad SDK's ad loader: an empty code id fails with onError; any other loads a plain
// placeholder splash (skip button, 5 s countdown), reward video (full-screen dialog) or roll view on the main thread.
package com.mcto.sspsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.PlaceholderAd;

final class QyNativeLoader implements IQYNative {
    static final int ERROR_UNKNOWN_CODE_ID = 4;
    private static final long SPLASH_TIME_MS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    QyNativeLoader(Context context) {
        this.context = context;
    }

    private static boolean isUnknown(QyAdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    @Override
    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_UNKNOWN_CODE_ID);
            } else {
                listener.onSplashAdLoad(new Splash());
            }
        });
    }

    @Override
    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_UNKNOWN_CODE_ID);
            } else {
                listener.onRewardVideoAdLoad(new RewardVideo());
            }
        });
    }

    @Override
    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        handler.post(() -> {
            if (isUnknown(slot)) {
                listener.onError(ERROR_UNKNOWN_CODE_ID);
            } else {
                listener.onRollAdLoad(new Roll());
            }
        });
    }

    private final class Splash implements IQySplash {
        private final FrameLayout splashView = new FrameLayout(context);
        private IAdInteractionListener listener;
        private boolean finished;
        private final Runnable timeOver = () -> {
            if (finish() && listener != null) {
                listener.onAdTimeOver();
            }
        };

        Splash() {
            TextView content = PlaceholderAd.view(context);
            content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            splashView.addView(content, new FrameLayout.LayoutParams(-1, -1));
            TextView skip = new TextView(context);
            skip.setText("Skip");
            skip.setPadding(24, 12, 24, 12);
            skip.setOnClickListener(v -> {
                if (finish() && listener != null) {
                    listener.onAdSkip();
                }
            });
            splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (finished) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    handler.postDelayed(timeOver, SPLASH_TIME_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(timeOver);
                }
            });
        }

        private boolean finish() {
            if (finished) {
                return false;
            }
            finished = true;
            handler.removeCallbacks(timeOver);
            return true;
        }

        @Override
        public View getSplashView() {
            return splashView;
        }

        @Override
        public void setSplashInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }
    }

    private static final class RewardVideo implements IQyRewardVideoAd {
        private IAdInteractionListener listener;
        private Dialog dialog;

        @Override
        public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            dialog = PlaceholderAd.showFullScreen(activity, () -> listener, IAdInteractionListener::onAdClick,
                    IAdInteractionListener::onAdShow, l -> {
                        l.onVideoComplete();
                        l.onAdClose();
                    });
        }

        @Override
        public void destroy() {
            listener = null;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private final class Roll implements IQyRoll {
        private final TextView rollView = PlaceholderAd.view(context);
        private IRollAdInteractionListener listener;

        Roll() {
            rollView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick(0, null);
                }
            });
            rollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdStart(0);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public View getRollView() {
            return rollView;
        }

        @Override
        public void setRollInteractionListener(IRollAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
