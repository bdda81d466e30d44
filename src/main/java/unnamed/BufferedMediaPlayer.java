/*
 * Wraps MediaPlayer so that its buffering, completion, video size, error and prepared callbacks
 * all pass through one ListenerProxy, which the constructor registers with the base player. The
 * public setters of this subclass no longer register with the base class. Instead they hand the
 * listener to the proxy. The proxy forwards each later event straight to that listener. If an
 * event fired while no listener of its kind was set, the proxy replays the latest such event as
 * soon as a listener arrives. release() frees the base player first and then drops every listener
 * the proxy holds.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BufferedMediaPlayer extends MediaPlayer {
    /**
     * One proxy per player, created with the field so that it already exists when the constructor
     * registers it with the base class.
     */
    private final ListenerProxy listenerProxy = new ListenerProxy();

    public BufferedMediaPlayer() {
        // These calls go to super because the overridden setters below only store into the proxy;
        // calling them here would never register the proxy with the base player.
        super.setOnBufferingUpdateListener(this.listenerProxy);
        super.setOnCompletionListener(this.listenerProxy);
        super.setOnVideoSizeChangedListener(this.listenerProxy);
        super.setOnErrorListener(this.listenerProxy);
        super.setOnPreparedListener(this.listenerProxy);
    }

    @Override // android.media.MediaPlayer
    public void release() {
        super.release();
        // Listeners are nulled only after the base release returns; the pending slots are not
        // touched, so a listener set afterwards still gets any event buffered before.
        this.listenerProxy.clearListeners();
    }

    @Override // android.media.MediaPlayer
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        // Routed through the proxy, so a buffering update that arrived before this call is
        // delivered at once, inside this call and on the caller's thread.
        this.listenerProxy.setBufferingListener(onBufferingUpdateListener);
    }

    @Override // android.media.MediaPlayer
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.listenerProxy.setCompletionListener(onCompletionListener);
    }

    @Override // android.media.MediaPlayer
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.listenerProxy.setErrorListener(onErrorListener);
    }

    @Override // android.media.MediaPlayer
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.listenerProxy.setPreparedListener(onPreparedListener);
    }

    @Override // android.media.MediaPlayer
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.listenerProxy.setVideoSizeListener(onVideoSizeChangedListener);
    }

    /**
     * Keeps the last percentage reported while no buffering listener was set.
     */
    public static final class PendingBufferUpdate extends PendingEvent {
        private int percent;

        private PendingBufferUpdate() {
            super();
        }
    }

    /**
     * Keeps the what and extra codes of the last error reported while no error listener was set.
     */
    public static final class PendingError extends PendingEvent {
        private int what;
        private int extra;

        private PendingError() {
            super();
        }
    }

    /**
     * Keeps the last width and height reported while no video size listener was set.
     */
    public static final class PendingVideoSize extends PendingEvent {
        private int width;
        private int height;

        private PendingVideoSize() {
            super();
        }
    }

    /**
     * Records which player raised an event; used on its own for completion and prepared events,
     * which carry no other data.
     */
    public static class PendingEvent {
        public MediaPlayer mp;

        /**
         * Private constructors, so holders are created only from code inside BufferedMediaPlayer.
         */
        private PendingEvent() {
        }
    }

    // Holds events that arrive before a listener is set and replays them once it is
    public static final class ListenerProxy implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {
        /**
         * Null until the matching setter runs and again after clearListeners; while null, events
         * of this kind go into the matching pending slot.
         */
        private MediaPlayer.OnBufferingUpdateListener bufferingListener;
        private MediaPlayer.OnCompletionListener completionListener;
        private MediaPlayer.OnPreparedListener preparedListener;
        private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
        private MediaPlayer.OnErrorListener errorListener;
        /**
         * A non-null pending field means an event of that kind arrived with no listener and has
         * not been replayed; each kind keeps at most one, the most recent.
         */
        private PendingEvent pendingCompletion;
        private PendingEvent pendingPrepared;
        private PendingBufferUpdate pendingBuffering;
        private PendingVideoSize pendingVideoSize;
        private PendingError pendingError;

        private ListenerProxy() {
        }

        private void setBufferingListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
            this.bufferingListener = onBufferingUpdateListener;
            // The replay uses the stored player and values, and the slot is then set to null, so
            // the buffered event is delivered once.
            if (this.pendingBuffering != null) {
                onBufferingUpdateListener.onBufferingUpdate(this.pendingBuffering.mp, this.pendingBuffering.percent);
                this.pendingBuffering = null;
            }
        }

        private void setCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
            this.completionListener = onCompletionListener;
            if (this.pendingCompletion != null) {
                onCompletionListener.onCompletion(this.pendingCompletion.mp);
                this.pendingCompletion = null;
            }
        }

        private void setErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
            this.errorListener = onErrorListener;
            if (this.pendingError != null) {
                onErrorListener.onError(this.pendingError.mp, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }
        }

        private void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
            this.videoSizeListener = onVideoSizeChangedListener;
            if (this.pendingVideoSize != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this.pendingVideoSize.mp, this.pendingVideoSize.width, this.pendingVideoSize.height);
                this.pendingVideoSize = null;
            }
        }

        private void setPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
            this.preparedListener = onPreparedListener;
            if (this.pendingPrepared != null) {
                onPreparedListener.onPrepared(this.pendingPrepared.mp);
                this.pendingPrepared = null;
            }
        }

        /**
         * Clears only the five listener fields; the pending slots keep whatever they hold.
         */
        private void clearListeners() {
            this.bufferingListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            // Forwards when a listener exists; otherwise overwrites the single pending slot, so
            // updates of 10, 40 and 75 percent with no listener leave only 75 to replay.
            if (this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(mediaPlayer, percent);
            } else {
                // The holder is allocated on first need and reused, since a replay sets the field
                // back to null.
                if (this.pendingBuffering == null) {
                    this.pendingBuffering = new PendingBufferUpdate();
                }
                this.pendingBuffering.mp = mediaPlayer;
                this.pendingBuffering.percent = percent;
            }
            // Logged on both paths, after forwarding or storing.
            LogUtils.logi(null, StringDecoder.decode("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // With no listener, only the player reference is kept; several completions before a
            // listener is set replay as one.
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mediaPlayer);
            } else {
                if (this.pendingCompletion == null) {
                    this.pendingCompletion = new PendingEvent();
                }
                this.pendingCompletion.mp = mediaPlayer;
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            // Logged first here, unlike the other callbacks, because the forwarding path returns
            // early.
            LogUtils.logi(null, StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
            if (this.errorListener != null) {
                // The listener's answer becomes the proxy's answer to the player, so the listener
                // decides whether the error counts as handled.
                return this.errorListener.onError(mediaPlayer, i, i2);
            }
            if (this.pendingError == null) {
                this.pendingError = new PendingError();
            }
            this.pendingError.mp = mediaPlayer;
            this.pendingError.what = i;
            this.pendingError.extra = i2;
            // False reports the error as unhandled; MediaPlayer then calls its completion
            // listener, which is this proxy, so a completion can be buffered too. When the stored
            // error is replayed later, the listener's return value is ignored.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Lets a listener set after preparation finished still receive onPrepared, from inside
            // its setter.
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mediaPlayer);
            } else {
                if (this.pendingPrepared == null) {
                    this.pendingPrepared = new PendingEvent();
                }
                this.pendingPrepared.mp = mediaPlayer;
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
            // i is the width and i2 the height, matching how they are stored in the pending
            // holder.
            if (this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(mediaPlayer, i, i2);
            } else {
                if (this.pendingVideoSize == null) {
                    this.pendingVideoSize = new PendingVideoSize();
                }
                this.pendingVideoSize.mp = mediaPlayer;
                this.pendingVideoSize.width = i;
                this.pendingVideoSize.height = i2;
            }
            LogUtils.logi(null, StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
        }
    }
}
