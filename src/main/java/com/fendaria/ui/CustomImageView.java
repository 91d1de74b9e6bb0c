/*
 * Shows a bitmap that can be fitted to screen width, zoomed in 1.25 steps and dragged with one
 * finger, and loads images from a cached file or a download task. With setScale(true),
 * setImageBitmap keeps the source bitmap, and scale() rebuilds a scaled copy from that source
 * using the running factor varscale. onDraw refreshes the drag limits from the shown bitmap, and
 * onTouch clamps scrolling to them. The OnScaleFinish listener is told when a zoom limit is
 * reached.
 */
package com.fendaria.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fendaria.business.LoadImageTsk;
import com.fendaria.business.PicDownTaskManager;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

public class CustomImageView extends ImageView implements View.OnTouchListener{

	public static final byte SCALE_BIG=1;
	public static final byte SCALE_SMALL=0;
	
	private Bitmap bitmap;  
    private int maxX = 0;  
    private int maxY = 0;  
    /**
     * All four limits start at zero because maxX and maxY are zero here; they get real values only
     * in onDraw while flip-move is on, so dragging does nothing before the first draw.
     */
    private int maxLeft = maxX * -1;  
    private int maxRight = maxX;  
    private int maxTop = maxY * -1;  
    private int maxBottom = maxY;  
    private int scrollByX;  
    private int scrollByY;  
    private float downX;  
    private float downY;  
    private int totalX;  
    private int totalY;  
    private float scale = 1.25f;  
    
    private int screenWidth = 0;  
    private int screenHeight = 0;  
    
    private boolean isFlipMove;
    private boolean isScale;
    
    private OnScaleFinish onScaleFinish;
    
	public CustomImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The context must be an Activity; the screen width and height read here set the fit and
		// zoom limits.
		Activity activity=(Activity)context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth=display.getWidth();
		screenHeight=display.getHeight();
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Activity activity=(Activity)context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth=display.getWidth();
		screenHeight=display.getHeight();
	}
	
	public CustomImageView(Context context) {
		super(context);

		Activity activity=(Activity)context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth=display.getWidth();
		screenHeight=display.getHeight();
	}
	
	public void setDefaultImage(int defaultImaegId)
	{
		this.setImageResource(defaultImaegId);
	}
	
	public void setDefaultImage(Bitmap defaultImage)
	{
		this.setImageBitmap(defaultImage);
	}
	
    /**
     * Only setImageBitmap calls made afterwards keep and fit the source; scale() does nothing
     * while this is false.
     */
    public void setScale(boolean isScale)
    {
    	this.isScale=isScale;
    }
    
    /**
     * Dragging needs this: it makes the view its own touch listener, and onDraw updates the drag
     * limits only while it is true.
     */
    public void setFlipMove(boolean isFlipMove)
    {
    	this.isFlipMove=isFlipMove;
    	if(isFlipMove)
    	{
    		this.setOnTouchListener(this);
    	}
    	else
    	{
    		this.setOnTouchListener(null);
    	}
    	
    }
	
	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		// The source is kept unscaled in the field so that every zoom is computed from it, while
		// the parameter is reassigned to the fitted copy.
		if(isScale)
		{
			this.bitmap=bitmap;
			if(bitmap!=null && screenWidth<bitmap.getWidth())
			{
				// Example: 720 screen, 1080 source gives 0.6667, shown 720 wide. A narrower bitmap
				// is shown at its own size, with varscale back at 1.
				varscale=(float) screenWidth/this.bitmap.getWidth();//缩小
				Matrix matrix = new Matrix();  
				matrix.postScale(varscale, varscale);  
				bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(),  
						matrix, true); 
				super.setImageBitmap(bitmap);
			}
			else
			{
				varscale=1.0f;
				super.setImageBitmap(this.bitmap);
			}
			
			// Reports SCALE_SMALL at once for any source narrower than the screen, even though
			// scale(SCALE_SMALL) can still shrink it to 0.75 of its width.
			if(this.bitmap!=null && this.bitmap.getWidth()<screenWidth)
			{
				if(onScaleFinish!=null)
				{
					onScaleFinish.OnFinish(SCALE_SMALL);
				}
			}
		}
		else
		{
			super.setImageBitmap(bitmap);
		}
	}
	
    /**
     * Factor from the kept source to the shown bitmap; setImageBitmap resets it, and scale()
     * multiplies or divides it by the 1.25 step.
     */
    float varscale=1.0f;  
    
    /**
     * Each call makes at most one step. Enlarging stops once the shown width reaches the source
     * width for a source wider than the screen, or twice the source width for a narrower one.
     * Example: a 1080 source on a 720 screen starts at 720 and steps to 900, then 1125, after
     * which calls stop.
     */
    public void scale(byte showType)
    {
    	if(!isScale)
    	{
    		return;
    	}
    	
    	if(bitmap==null)
    	{
    		return;
    	}
    	
        if(showType==SCALE_BIG)
        {
            int showImg_w=bitmap.getWidth();
            int showImg_h=bitmap.getHeight();
            
            // Expects the shown drawable to be a BitmapDrawable, as setImageBitmap leaves it; its
            // width is what the limits are compared against.
            int currImage_w=((BitmapDrawable)this.getDrawable()).getBitmap().getWidth();//获取当前图片的宽
            if(showImg_w>=screenWidth && currImage_w>=showImg_w)//不可放大
            {
            	if(onScaleFinish!=null)
            	{
            		onScaleFinish.OnFinish(SCALE_BIG);
            	}
            	return;
            }
            
            if(showImg_w<screenWidth &&currImage_w>=showImg_w*2)//不可放大
            {
            	if(onScaleFinish!=null)
            	{
            		onScaleFinish.OnFinish(SCALE_BIG);
            	}
            	return;
            }
            
            // Example for a 400 source on a 720 screen: widths become 500, 625, about 781, then
            // about 977. That last width passes 800 and is reported; the limit is checked only
            // before a step, so the result can overshoot it.
            varscale*=scale;//放大
            Matrix matrix = new Matrix();  
            matrix.postScale(varscale, varscale);  
            Bitmap bitmap2 = Bitmap.createBitmap(this.bitmap, 0, 0, showImg_w, showImg_h,  
                            matrix, true); 
            super.setImageBitmap(bitmap2);
            
            if(showImg_w<screenWidth)
            {
            	// After zooming a narrow source, completion is reported once the shown width
            	// reaches twice the source width.
            	if(bitmap2.getWidth()>=showImg_w*2)
            	{
            		if(onScaleFinish!=null)
            		{
            			onScaleFinish.OnFinish(SCALE_BIG);
            		}
            	}
            }
        }
        else if(showType==SCALE_SMALL)
        {
            int showImg_w=bitmap.getWidth();
            int showImg_h=bitmap.getHeight();
            
            int currImage_w=((BitmapDrawable)this.getDrawable()).getBitmap().getWidth();//获取当前图片的宽
            // Shrinking stops at 0.75 of the narrower of source and screen. Example: a 1080 source
            // on a 720 screen, shown at 720, has a limit of 540; steps give 576, then about 461,
            // which is reported below and blocks later calls.
            if(showImg_w<screenWidth && currImage_w<=showImg_w*0.75)//不可缩小
            {
            	if(onScaleFinish!=null)
            	{
            		onScaleFinish.OnFinish(SCALE_SMALL);
            	}
            	return;
            }
            
            if(showImg_w>=screenWidth && currImage_w<=screenWidth*0.75)//不可缩小
            {
            	if(onScaleFinish!=null)
            	{
            		onScaleFinish.OnFinish(SCALE_SMALL);
            	}
            	return;
            }
            
            varscale/=scale;//缩小
            Matrix matrix = new Matrix();  
            matrix.postScale(varscale, varscale);  
            Bitmap bitmap2 = Bitmap.createBitmap(this.bitmap, 0, 0, showImg_w, showImg_h,  
                            matrix, true); 
            super.setImageBitmap(bitmap2);
            
            // The same stop as above: 0.75 of the narrower of source and screen.
            if(bitmap2.getWidth()<=Math.min(showImg_w, screenWidth)*0.75)
            {
            	if(onScaleFinish!=null)
            	{
            		onScaleFinish.OnFinish(SCALE_SMALL);
            	}
            }
            
        }
    }
    
    /**
     * 根据url获取图片
     * @param url
     */
    public void setImageFromeUrl(String url)
    {
    	// Rejects null, blank and any string not starting with http before touching the cache.
    	if(url==null || !url.startsWith("http") || url.trim().equals(""))
    	{
    		Log.i("setImageFromeUrl >", "imageurl null");
    		return;
    	}
    	
    	
    	// The cache file is tmppic plus a name derived from the url under the card root; a hit is
    	// decoded and shown without a download.
    	String filename = Util.urlToFileName(url);
    	ZMFilePath file_path = new ZMFilePath(ZMFilePath.CARD_ROOT_TYPE,true);
    	file_path.pushPathNode("tmppic");
    	file_path.addFileName(filename);
    	if(ZMFile.fileExist(file_path.toString()))
    	{
    		byte[] data = ZMFile.readAll(file_path.toString());
    		if(data!=null)
    		{
    			Log.i("file exit>", data.length+"'");
    			BitmapFactory.Options options=new BitmapFactory.Options();
    	        // Turns off density scaling so the bitmap keeps the file's pixel size.
    	        options.inScaled=false;
    	        Bitmap local_bitmap=BitmapFactory.decodeByteArray(data, 0,data.length, options);
    	        if(local_bitmap!=null)
    	        {
    	        	Log.i("CustomImageView>setImageFromeUrl>local w-h", local_bitmap.getWidth()+"-"+local_bitmap.getHeight());
    	        }
    	        // Called even when decoding fails, so a null bitmap clears the view and no
    	        // download follows; a file that exists but reads as null falls through to the
    	        // download instead.
    	        setImageBitmap(local_bitmap);
    	        return;
    		}
    	}
    	
    	// On a cache miss, the url and this view go into a LoadImageTsk posted to the shared
    	// PicDownTaskManager.
    	LoadImageTsk imageLoadTask = new LoadImageTsk();
		imageLoadTask.picUrl = url;
		imageLoadTask.setImageView(this);
		PicDownTaskManager.getInst().postTask(imageLoadTask);//添加图片下载任务
    }
    
    @Override  
    public boolean onTouch(View v, MotionEvent event) {  
    	
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
            break;  
        case MotionEvent.ACTION_MOVE: 
            float moveX = event.getX();  
            float moveY = event.getY();              
            // downX and downY are updated after each move, so these are the step since the last
            // event; positive values move the content left or up with the finger.
            scrollByX = (int) (downX - moveX);  
            scrollByY = (int) (downY - moveY);  
            // 滚动量限制在 maxLeft..maxRight / maxTop..maxBottom 之内
            if (moveX > downX) {
                if (totalX == maxLeft) {  
                    scrollByX = 0;  
                }  
                if (totalX > maxLeft) {  
                    totalX = totalX + scrollByX;  
                }  
                if (totalX < maxLeft) {  
                    // Example: with maxLeft -500 and totalX -480, a 50-pixel move to the right
                    // makes totalX -530, so the step is cut to -500 minus -480, that is -20, and
                    // totalX is pinned at -500.
                    scrollByX = maxLeft - (totalX - scrollByX);  
                    totalX = maxLeft;  
                }  
            }  
            if (moveX < downX) {
                if (totalX == maxRight) {  
                    scrollByX = 0;  
                }  
                if (totalX < maxRight) {  
                    totalX = totalX + scrollByX;  
                }  
                if (totalX > maxRight) {  
                    scrollByX = maxRight - (totalX - scrollByX);  
                    totalX = maxRight;  
                }  
            }  
            if (moveY > downY) {
                if (totalY == maxTop) {  
                    scrollByY = 0;  
                }  
                if (totalY > maxTop) {  
                    totalY = totalY + scrollByY;  
                }  
                if (totalY < maxTop) {  
                    scrollByY = maxTop - (totalY - scrollByY);  
                    totalY = maxTop;  
                }  
            }  
            if (moveY < downY) {
                if (totalY == maxBottom) {  
                    scrollByY = 0;  
                }  
                if (totalY < maxBottom) {  
                    totalY = totalY + scrollByY;  
                }  
                if (totalY > maxBottom) {  
                    scrollByY = maxBottom - (totalY - scrollByY);  
                    totalY = maxBottom;  
                }  
            }  
            scrollBy(scrollByX, scrollByY);  
            downX=moveX;
            downY=moveY;
            break;  
        }  
        return true;
    } 
    
    @Override  
    public void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        Drawable drawable = this.getDrawable();  
        if (drawable != null && drawable instanceof BitmapDrawable) {  
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();  
            if (bitmap != null && isFlipMove) {  
                // The limits are plus and minus the shown bitmap's width and height, recomputed on
                // every draw so that they follow zoom changes.
                maxX = bitmap.getWidth();  
                maxY = bitmap.getHeight();  
                maxLeft = maxX * -1;  
                maxRight = maxX;  
                maxTop = maxY * -1;  
                maxBottom = maxY;  
            }  
        }  
    } 
	
	public void setOnScaleFinish(OnScaleFinish onScaleFinish)
	{
		this.onScaleFinish=onScaleFinish;
	}
	
	/**
	 * Called from setImageBitmap and scale() with SCALE_BIG or SCALE_SMALL when that direction has
	 * reached its limit.
	 */
	public interface OnScaleFinish
	{
		public void OnFinish(byte scaleType);
	}
}
