/*
 * Draws a row of num page dots near the bottom edge, plus a highlighted dot that slides between
 * them. move, called with pager scroll data, sets num and the slide offset and then invalidates,
 * so onDraw repaints.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.synetec.fiveshuttlebus.R;

public class PagerIndicator extends View {

	private float radius = 6.0f;
	private float offset;
	private int num;

	private Paint mPaint1;

	private Paint mPaint2;
	private Paint mPaint3;

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		radius = LayoutParamentUtils.dip2px(getContext(),3.0f);
		// Dots are 4 radii apart. Width 300, radius 6 and 3 dots give startX 150 - 18 = 132, and
		// dots at 132, 156 and 180.
		int startX = (int)(getWidth() / 2 - 1.5 * (num - 1) * radius);
		int startY = (int)(getHeight() - radius * 3);

		for (int i = 0; i < num; i++) {
			canvas.drawCircle(startX + i * 4 * radius, startY, radius, mPaint1);
			canvas.drawCircle(startX + i * 4 * radius, startY, radius - LayoutParamentUtils.dip2px(getContext(),1), mPaint2);
		}
		canvas.drawCircle(startX + offset, startY, radius - LayoutParamentUtils.dip2px(getContext(),0.5f), mPaint3);
	}

	public void move(int position, float positionOffset, int num) {
		this.num = num;
		// num must be positive, since int position % num throws on zero. With radius 6 and 3 dots,
		// position 2 and positionOffset 0.5 give 48 + 12 = 60, which is clamped to 48, so the dot
		// stops at the last place.
		offset = position % num * 4 * radius + positionOffset * 4 * radius;
		if (offset > (num - 1) * 4 * radius) {
			offset = (num - 1) * 4 * radius;
		}
		invalidate();
	}

	private void initPaint() {
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Alpha is zero, so the outline ring drawn with this paint is fully transparent.
		mPaint1.setColor(Color.parseColor("#00000000"));
		mPaint1.setStyle(Paint.Style.STROKE);
		mPaint1.setStrokeWidth(2);

		mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint2.setColor(Color.parseColor("#E6E6E6"));

		mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint3.setColor(getResources().getColor(R.color.color_main));

	}

}
