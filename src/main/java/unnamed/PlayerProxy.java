/*
 * Forwards every VideoRenderer call to whichever renderer is current, so behaviour changes by
 * swapping that renderer, not by branching in each method. It builds three renderers at
 * construction, gives each a reference to this proxy, and starts with the primary one. The getters
 * expose all three, and after setCurrentStrategy every later call goes to the chosen renderer.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

public class PlayerProxy implements VideoRenderer {

	private Context context;

	private VideoRenderer primaryStrategy;
	private VideoRenderer secondaryStrategy;
	private VideoRenderer tertiaryStrategy;
	/**
	 * Target of all delegated calls; it starts as primaryStrategy and changes only through
	 * setCurrentStrategy.
	 */
	private VideoRenderer currentStrategy;
	private PlayerConfig config;

	/**
	 * The three renderers are created before config is assigned, so getConfig returns null if one
	 * of their constructors calls it.
	 */
	public PlayerProxy(Context context, PlayerConfig config, CameraHelper.Callback callback) {
		this.context = context;
		primaryStrategy = new PrimaryRendererState(this);
		secondaryStrategy = new BorrowPictureState(this);
		tertiaryStrategy = new TertiaryRendererState(this);
		currentStrategy = primaryStrategy;
		this.config = config;
	}

	@Override
	public void prepare() {
		currentStrategy.prepare();
	}

	@Override
	public void setDisplay(SurfaceHolder holder, float scale) {
		currentStrategy.setDisplay(holder, scale);
	}

	@Override
	public void setSurface(Surface surface, float scale) {
		currentStrategy.setSurface(surface, scale);
	}

	@Override
	public void start() {
		currentStrategy.start();
	}

	@Override
	public void seekTo(float position, int playing) {
		currentStrategy.seekTo(position, playing);
	}

	@Override
	public void pause() {
		currentStrategy.pause();
	}

	@Override
	public void setDataSource(String filePath) {
		currentStrategy.setDataSource(filePath);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onStateChanged(boolean state, long argument) {
		currentStrategy.onStateChanged(state, argument);
	}

	@Override
	public void updateDisplay(SurfaceHolder holder, float scale) {
		currentStrategy.updateDisplay(holder, scale);
	}

	@Override
	public void resizeDisplay(SurfaceHolder holder, float scale) {
		currentStrategy.resizeDisplay(holder, scale);
	}

	@Override
	public void onSizeChanged(float arg1, float arg2, CameraHelper.Callback desiredSize) {
		currentStrategy.onSizeChanged(arg1, arg2, desiredSize);
	}

	public VideoRenderer getSecondaryStrategy() {
		return secondaryStrategy;
	}

	public VideoRenderer getTertiaryStrategy() {
		return tertiaryStrategy;
	}

	public VideoRenderer getPrimaryStrategy() {
		return primaryStrategy;
	}

	public VideoRenderer getCurrentStrategy() {
		return currentStrategy;
	}

	public PlayerConfig getConfig() {
		return config;
	}

	/**
	 * The new renderer receives every later call; passing null makes the next delegated call throw
	 * a NullPointerException.
	 */
	public void setCurrentStrategy(VideoRenderer argument) {
		this.currentStrategy = argument;
	}

	@Override
	public void stop() {
		currentStrategy.stop();
	}

}
