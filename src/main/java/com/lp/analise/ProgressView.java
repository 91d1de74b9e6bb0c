/*
 * Draws a red line along the top edge of a gray view. The line's length is the measured width
 * times progress/100, and onProgressChanged stores a new value and triggers a redraw. Example:
 * width 400 and progress 25 draw to x = 100. progress is not clamped, and it starts at 1 rather
 * than 0.
 */
package com.lp.analise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.util.Util;

public class ProgressView extends View {

	private Paint paint;
	Context context;
	private int viewWidth = 1, viewHeight = 1;

	public ProgressView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public ProgressView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.context = context;
		init();
	}

	private int progress = 1;
	public void onProgressChanged(int progress)
	{
		this.progress = progress;
		invalidate();
	}
	
	private void init()
	{
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(Util.dip2px(context, 4.0f));
		setBackgroundColor(Color.GRAY);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float show = progress / 100.0f;
		canvas.drawLine(0, 0, viewWidth*show, 0, paint);
	}

}
