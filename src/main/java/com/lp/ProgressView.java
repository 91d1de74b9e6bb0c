/*
 * Custom view that draws a green bar along its top edge over a gray background. The bar's length
 * is proportional to a 0–100 progress value set through onProgressChanged.
 */
package com.lp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.util.Util;

public class ProgressView extends View {
    // 画笔
    private Paint paint;
 
    private int viewWidth = 1;
    private int viewHeight = 1;
 
    private int progress = 0;
    Context context;
    public ProgressView(Context context) {
        super(context);
        this.context = context;
        init();
    }
 
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
 
    public void onProgressChanged(int progress) {
        this.progress = progress;
        // Schedules a redraw so the new length appears.
        invalidate();
    }
    
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#007500"));
        // The stroke is centred on the line drawn at y=0, so only the lower half of this 40dp
        // width falls inside the view.
        paint.setStrokeWidth(Util.dip2px(this.context, 40.0f));
        setBackgroundColor(Color.GRAY);
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
 
        // Progress 50 on a 400px-wide view draws the bar to x=200.
        float scale = progress / 100.0f;
        canvas.drawLine(0f, 0f, viewWidth * scale, 0f, paint);
    }
}
