package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public interface ImageTarget {
	/**
	 * 返回包装视图对象
	 */
	View getView();

	boolean isCancelled();

	int getWidth();

	int getHeight();

	ViewScaleType getScaleType();

	int getId();
	/**
	 * Sets Bitmap for wrapped view
	 */
	boolean setBitmap(Bitmap bitmap);
	/**
	 * Sets Drawable for wrapped view
	 */
	boolean setDrawable(Drawable drawable);
}
