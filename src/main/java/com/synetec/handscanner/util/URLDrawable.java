/*
 * Drawable that paints a placeholder picture instead of its own bitmap, sized 85 dp wide with a
 * 4:3 ratio. The constructor sets both its own bounds and the placeholder's bounds. draw only
 * forwards to the held drawable, so code that swaps that protected field changes what is painted.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.synetec.fiveshuttlebus.R;

public class URLDrawable extends BitmapDrawable {
	protected Drawable drawable;
	/**
	 * 照片加载失败前显示的图片
     */
	public URLDrawable(Context context) {
		setBounds(getDefaultImageBounds(context));
		drawable = context.getResources().getDrawable(R.mipmap.nopicture);
		drawable.setBounds(getDefaultImageBounds(context));
	}
	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	public Rect getDefaultImageBounds(Context context) {
			int measuredWidth = CommonUtil.dip2px(context,85);
			int measuredHeight = measuredWidth * 3 / 4;
			return new Rect(0, 0, measuredWidth, measuredHeight);
	}

}
