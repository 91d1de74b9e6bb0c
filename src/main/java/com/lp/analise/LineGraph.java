/*
 * Draws a chart into an offscreen bitmap and lets the user sketch freehand strokes over it, which
 * undo removes one at a time. Each redraw clears the bitmap to white and runs drawXY, which paints
 * the axes and fills the maps yposition and xposition. drawData then uses those maps to plot
 * yrawData or yyrawData according to spectumType, and the saved strokes are replayed on top. Touch
 * events build a Path that is painted into the bitmap and kept in savePath on release. onDraw only
 * copies the bitmap to the screen and adds the stroke still in progress.
 */
package com.lp.analise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LineGraph extends View implements View.OnTouchListener {

    private Paint paint;
    private Path mPath;
    private Paint mPaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Maps a data value to its pixel row. drawXY fills it for every integer from minY to maxY, so
     * values outside that range have no entry.
     */
    private HashMap<Integer, Float> yposition = new HashMap<>();
    /**
     * Maps a column index to its pixel x, with one entry per xData element.
     */
    private HashMap<Integer, Float> xposition = new HashMap<>();
    /**
     * Changing xData, minY or maxY has no visible effect until updateUI redraws.
     */
    public String[] xData;
    /**
     * With the defaults there are 20 row intervals, labelled 15 at the top down to -5 at the
     * bottom.
     */
    public int minY = -5;
    public int maxY = 15;

    /**
     * Last accepted touch point; touch_move measures its tolerance from here and uses it as the
     * curve control point.
     */
    private float mX, mY;

    private static final float TOUCH_TOLERANCE = 4;

    private static final float MINP = 0.25f;
    private static final float MAXP = 0.75f;

    public int viewWidth;
    public int viewHeight;
    /**
     * Margins in pixels around the plot area, set from dp in init; the left one leaves room for
     * the y labels and the bottom one for the x labels.
     */
    private float XLeftGap = 0;
    private float XRightGap = 0;
    private float YBottomGap = 0;
    private float YUpGap = 0;

    private int[] yrawData;
    private int[][] yyrawData;
    /**
     * Values 1001 to 1005 select the multi-value layouts fed by yyrawData; any other value plots
     * yrawData as a joined line.
     */
    private int spectumType = 0;
    ArrayList<RectF> lines = new ArrayList<>();

    public LineGraph(Context context) {
        super(context);
        init();
    }

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPath = new Path();
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#007cdb"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6);

        XLeftGap = Util.dip2px(getContext(), 30);
        XRightGap = Util.dip2px(getContext(), 10);
        YBottomGap = Util.dip2px(getContext(), 30);
        YUpGap = Util.dip2px(getContext(), 8);
        setOnTouchListener(this);
    }

    /**
     * Stores the series only; call updateUI to draw it.
     */
    public void setYdata(int [] ydata)
    {
        this.yrawData = ydata;
    }
    public void setYYdata(int [][] yydata)
    {
        this.yyrawData = yydata;
    }

    /**
     * Sums per-character widths at the paint's current text size, so the text size must be set
     * first. Null or empty text gives 0.
     */
    public static float getTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += widths[j];
            }
        }
        return iRet;
    }

    public void setSpectumType(int spectumType) {
        this.spectumType = spectumType;
    }

    public int getSpectumType() {
        return spectumType;
    }

    /**
     * Relies on yposition and xposition as filled by the latest drawXY, so it must run after it on
     * the same redraw. Each row index needs a column from drawXY, so xData must be at least as
     * long as the data array. A value with no row in yposition is drawn at y 0, the top edge of
     * the view.
     */
    private void drawData(Canvas canvas)
    {
        paint.setStrokeWidth(1);//曲线细线

        paint.setTextSize(Util.sp2px(getContext(),14));
        float detaTextSize3d = Util.dip2px(getContext(), 2);

        switch (spectumType)
        {
            // value pairs drawn in rounded boxes
            case 1003:
            case 1004:
            case 1005:
            {
                if(yyrawData!=null&&yyrawData.length>0)
                {
                    for (int i = 0; i < yyrawData.length; i++) {

                        float x = xposition.get(i);
                        for(int j=0;yyrawData[i]!=null&&j<yyrawData[i].length;j++)
                        {
                            Float pointY = yposition.get(yyrawData[i][j]);
                            float y = (pointY != null ? pointY : 0f);
                            // 1003 labels a value v as "v,v+1", and 1004 and 1005 label it as
                            // "v,v+2": 7 becomes "7,8" or "7,9".
                            String lstr=yyrawData[i][j]+","+(yyrawData[i][j]+1);
                            if(spectumType!=1003)
                            {
                                lstr=yyrawData[i][j]+","+(yyrawData[i][j]+2);
                            }

                            //draw the span and value of dots
                            paint.setColor(Color.parseColor("#d01c36"));
                            Rect r = new Rect();
                            paint.getTextBounds(lstr,0,lstr.length(),r);
                            float textWidth = r.right - r.left;
                            float textHeight=r.bottom-r.top;
                            // The text bounds are widened by twice the 2dp padding on the right
                            // and bottom only, then the box is moved so it is centred on the
                            // point.
                            r.bottom+=detaTextSize3d*2;
                            r.right+=detaTextSize3d*2;
                            RectF rx=new RectF(r);
                            rx.offsetTo(x-r.width()/2,y-r.height()/2+detaTextSize3d/2);
                            canvas.drawRoundRect(rx,detaTextSize3d,detaTextSize3d,paint);//圆角矩形

                            paint.setColor(Color.WHITE);

                            // The baseline sits half the text height below the point, which puts
                            // the white text inside the box.
                            canvas.drawText(
                                    lstr,
                                    x-textWidth/2,
                                    y+textHeight/2,
                                    paint);
                        }

                    }
                }
            }
                break;
            // several values per column
            case 1001:
            case 1002:
            {
                if(yyrawData!=null&&yyrawData.length>0)
                {
                    for (int i = 0; i < yyrawData.length; i++) {
                        float x = xposition.get(i);
                        for(int j=0;yyrawData[i]!=null&&j<yyrawData[i].length;j++)
                        {
                            Float pointY = yposition.get(yyrawData[i][j]);
                            float y = (pointY != null ? pointY : 0f);
                            String lstr=""+yyrawData[i][j];

                            //draw the span and value of dots
                            float textWidth = getTextWidth(paint, lstr);

                            // 1001 draws red text alone; 1002 draws a red disc sized to the label
                            // and then white text on it.
                            if(spectumType==1001)
                            {
                                paint.setColor(Color.parseColor("#d01c36"));
                            }else if(spectumType==1002)
                            {
                                paint.setColor(Color.parseColor("#d01c36"));
                                canvas.drawCircle(x, y,
                                        textWidth / 2 + 6, paint);

                                paint.setColor(Color.WHITE);
                            }

                            // The baseline goes a quarter of the font height plus 2 px below the
                            // point, so the digits sit roughly centred on it.
                            float textHeight = (float) Math.ceil(paint
                                    .getFontMetrics().descent
                                    - paint.getFontMetrics().ascent);

                            canvas.drawText(
                                    (""+yyrawData[i][j]),
                                    x - textWidth / 2,
                                    y + 2 + textHeight/4, paint);
                        }

                    }
                }


            }
            break;
            // single value per column, joined by lines
            default:
            {
                if(yrawData!=null&&yrawData.length>0&&xposition.size()>0&&yposition.size()>0)
                {

                    for (int i = 0; i < yrawData.length; i++) {


                        float x = xposition.get(i);

                        Float pointY = yposition.get(yrawData[i]);

                        float y = (pointY != null ? pointY : 0f);

                        if (i>0) {
                            float lasthx=0f,lasthy=0f;
                            Float pointHX=xposition.get(i - 1);
                            Float pointHY=yposition.get(yrawData[i - 1]);
                            lasthx=pointHX==null?0f:pointHX;
                            lasthy=pointHY==null?0f:pointHY;
                            paint.setColor(Color.parseColor("#d6384f"));
                            canvas.drawLine(lasthx, lasthy,
                                    x, y,
                                    paint);
                        }
                        String lstr=yrawData[i] + "";

                        float textWidth = getTextWidth(paint, lstr);

                        paint.setColor(Color.parseColor("#d01c36"));
                        // The disc radius is half the label width plus 6 px, so wider numbers get
                        // larger discs.
                        canvas.drawCircle(x, y,
                                textWidth / 2 + 6, paint);

                    }

                    // Each segment is drawn after the previous point's circle and crosses it. The
                    // labels are therefore drawn in this second pass, which keeps every number on
                    // top.
                    paint.setColor(Color.WHITE);
                    for (int i = 0; i < yrawData.length; i++) {
                        Float pointX=xposition.get(i);
                        float x = pointX!=null?pointX:0f;
                        Float pointY = yposition.get(yrawData[i]);
                        float y = (pointY != null ? pointY : 0f);


                        String lstr=yrawData[i] + "";

                        float textWidth = getTextWidth(paint, lstr);
                        float textHeight = (float) Math.ceil(paint
                                .getFontMetrics().descent
                                - paint.getFontMetrics().ascent);

                        canvas.drawText(
                                (yrawData[i] + ""),
                                x - textWidth / 2,
                                y + 2 + textHeight/4, paint);
                    }
                }


                break;
            }

        }



    }

    /**
     * Paints the axes, ticks, labels and grid, and rebuilds both position maps from the current
     * size, margins, minY, maxY and xData.
     */
    private void drawXY(Canvas canvas) {
        paint.setStrokeWidth(4);
        paint.setTextSize(Util.sp2px(getContext(),11));
        paint.setColor(Color.parseColor("#929292"));
        canvas.drawLine(XLeftGap, YUpGap,
                XLeftGap, viewHeight - YBottomGap, paint);

        yposition.clear();
        // When maxY is not above minY, no rows are mapped and drawData places every point at y 0.
        if (maxY - minY > 0) {
            // Pixels per unit value: for example, a 400 px plot height over the default range of
            // 20 gives 20 px per row.
            float gapy = (((viewHeight - YBottomGap - YUpGap) / (maxY - minY)));
            // Only a zero plot height gives 0 here; forcing 1 keeps the division below finite.
            if(gapy==0)
                gapy=1;
            float minYAxisStepPixels = Util.dip2px(getContext(),7);
            int yAxisStep = 1;

            // When rows are closer than 7dp, only every yAxisStep-th row gets a label, tick and
            // grid line. With 5 px rows and a 14 px minimum, ceil(2.8) gives a step of 3.
            if (gapy < minYAxisStepPixels) {
                int rangeInterval=(int) Math.ceil(minYAxisStepPixels/gapy);
                if (rangeInterval>0){
                    yAxisStep=rangeInterval;
                }
            }
            for (int i = 0; i <= maxY - minY; i++) {
                paint.setColor(Color.parseColor("#929292"));
                paint.setStrokeWidth(4);
                float y = YUpGap + i * gapy;
                ///////////////////draw the mark and value of the axis-y/////////////////////
                if (i % yAxisStep == 0) {
                    canvas.drawText((maxY - i) + "",
                            Util.dip2px(getContext(),2),
                            y + Util.dip2px(getContext(),4), paint);
                }
                if (i % yAxisStep == 0) {
                    canvas.drawLine(XLeftGap
                            - Util.dip2px(getContext(),6), y, XLeftGap, y, paint);
                }

                // Every row is mapped whether or not it is labelled. Row i holds value maxY - i,
                // so maxY sits at the top.
                yposition.put(maxY - i, y);
                /////////////////////////////////draw the gridding view
                {
                    paint.setStrokeWidth(1);
                    paint.setColor(Color.parseColor("#d0d0d0"));

                    if (i % yAxisStep == 0)
                    {
                        canvas.drawLine(XLeftGap, y, viewWidth - XRightGap, y,
                                paint);
                    }
                }
            }

        }

        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#d8271c"));
        canvas.drawLine(XLeftGap, viewHeight - YBottomGap, viewWidth
                - XRightGap, viewHeight - YBottomGap, paint);


        xposition.clear();
        //////////////////draw the mark of axis-x
        if (xData != null && xData.length > 0) {
            // Columns are spaced by the plot width divided by the label count, starting at the
            // left margin, so the last one stops one gap short of the right edge. For example, 300
            // px and 10 labels give x offsets from 0 to 270.
            float gapx = (((viewWidth - XLeftGap - XRightGap) / xData.length));

            for (int i = 0; i < xData.length; i++) {
                paint.setStrokeWidth(4);

                float x = XLeftGap + i * gapx;

                float textWidth = getTextWidth(paint, "" + xData[i]);
                // Only even-indexed labels are drawn, to leave room between them; every column
                // still gets a tick and a grid line.
                if (i % 2 == 0) {
                    canvas.drawText(
                            "" + xData[i],
                            x - 0.5f * textWidth,
                            viewHeight-Util.dip2px(getContext(),4), paint);
                }

                canvas.drawLine(x, viewHeight
                                - YBottomGap, x,
                        viewHeight
                                - YBottomGap
                                + Util.dip2px(getContext(),6),
                        paint);

                xposition.put(i, x);

                ///////////////////////draw the gridding view
                {
                    paint.setStrokeWidth(1);
                    paint.setColor(Color.parseColor("#d0d0d0"));
                    canvas.drawLine(x, viewHeight - YBottomGap, x, YUpGap, paint);
                    paint.setColor(Color.parseColor("#d8271c"));
                }

            }
        }
    }

    //////////////////////////resize the draw view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the spec sizes so drawXY has dimensions; updateUI draws nothing until
        // onSizeChanged has made the bitmap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth=MeasureSpec.getSize(widthMeasureSpec);
        viewHeight=MeasureSpec.getSize(heightMeasureSpec);
        updateUI();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth=w;
        this.viewHeight=h;

        // A new bitmap is drawn with axes, data and the strokes kept so far.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        updateUI();
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under 4 px on both axes are ignored. From (10,10), a move to (12,13) is skipped,
        // but (15,10) adds a curve with control point (10,10) ending at the midpoint (12.5,10),
        // which smooths the stroke.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Finishes at the last accepted point, then paints the stroke into the bitmap so it
        // persists after mPath is cleared.
        mPath.lineTo(mX, mY);
        mCanvas.drawPath(mPath, mPaint);
        if (dp != null) {
            savePath.add(dp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Requires onSizeChanged to have created mBitmap.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The live stroke is drawn over the bitmap until the finger lifts.
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Setters don't redraw, so call this after changing the data, axis range, xData or
     * spectumType. It reuses the current bitmap.
     */
    public void updateUI()
    {
        if (mCanvas != null) {
            mCanvas.drawColor(Color.WHITE);
            drawXY(mCanvas);
            drawData(mCanvas);
            // Strokes kept for undo stay on the chart.
            for (DrawPath drawPath : savePath) {
                mCanvas.drawPath(drawPath.path, drawPath.paint);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets its own Path but shares mPaint, so changing mPaint later
                // restyles every saved stroke on the next redraw.
                mPath = new Path();
                dp=new DrawPath();
                dp.path=mPath;
                dp.paint=mPaint;
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                // Clearing mPath stops onDraw from drawing the finished stroke a second time,
                // since it is now in the bitmap.
                mPath = null;
                break;
        }

        // Returning true keeps move and up events coming to this view.
        return true;
    }

    DrawPath dp;
    private ArrayList<DrawPath> savePath = new ArrayList<DrawPath>();
    /**
     * Drops the latest stroke and rebuilds the whole bitmap, because pixels already painted can't
     * be removed.
     */
    public void undo() {
        if (savePath != null && savePath.size() > 0) {
            savePath.remove(savePath.size() - 1);
            redrawOnBitmap();
        }
    }

    private class DrawPath {
        public Path path;
        public Paint paint;
    }

    /**
     * Unlike updateUI, this allocates a new bitmap at viewWidth by viewHeight and rebinds mCanvas,
     * so mCanvas must already exist.
     */
    private void redrawOnBitmap() {
        mBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(mBitmap);
        mCanvas.drawColor(Color.WHITE);
        drawXY(mCanvas);
        drawData(mCanvas);

        Iterator<DrawPath> iter = savePath.iterator();
        while (iter.hasNext()) {
            DrawPath drawPath = iter.next();
            mCanvas.drawPath(drawPath.path, drawPath.paint);
        }
        invalidate();
    }
}
