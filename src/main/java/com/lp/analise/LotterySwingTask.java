/*
 * Turns a shake of the phone into a randomly drawn lottery ticket. onSensorChanged counts sharp
 * accelerometer movements and calls shake(0) once enough of them come close together. shake plays
 * a sound and starts a SwingTask, which builds the numbers off the UI thread with getRandomLotter.
 * Back on the UI thread, the task plays a second sound and passes the comma-separated result to
 * the SwingCallbackListener. The shared haveSwingResutl flag stops a new draw from starting while
 * one is in flight. Shakes are sensed only between registerListener and unregisterListener.
 */
package com.lp.analise;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.fendaria.config.LocalData;
import com.lp.OrderLotteryActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

public class LotterySwingTask implements SensorEventListener {
    /**
     * FORCE_THRESHOLD is compared with the scaled speed. TIME_THRESHOLD is the minimum number of
     * ms between evaluated samples. SHAKE_TIMEOUT is the longest gap allowed between forceful
     * samples. SHAKE_DURATION is the minimum number of ms between two shakes. SHAKE_COUNT forceful
     * samples make one shake.
     */
    private static final int FORCE_THRESHOLD = 350;  
    private static final int TIME_THRESHOLD = 100;  
    private static final int SHAKE_TIMEOUT = 500;  
    private static final int SHAKE_DURATION = 1000;  
    private static final int SHAKE_COUNT = 3;  
  
    SensorManager sensorManager = null;  
    /**
     * mLastTime starts at 0, so the first event sees a gap as large as the whole epoch time. That
     * gives a speed near zero, and the event only seeds these fields.
     */
    private float mLastX = -1.0f, mLastY = -1.0f, mLastZ = -1.0f;  
    private long mLastTime;  
    private int mShakeCount = 0;  
    private long mLastShake;  
    private long mLastForce;  
	Random random;
	 private float mAccel; // acceleration apart from gravity
	 private float mAccelCurrent; // current acceleration including gravity
	 private float mAccelLast; // last acceleration including gravity
	 Activity act;
	 public LotterySwingTask(Activity act)
	 {
		 this.act = act;
		 sensorManager = (SensorManager)act.getSystemService(Context.SENSOR_SERVICE);
		 mAccel = 0.00f;
		 mAccelCurrent = SensorManager.GRAVITY_EARTH;
		 mAccelLast = SensorManager.GRAVITY_EARTH;
		 random = new Random();
		 // A stored "swingaudio" value of "close" turns off both shake sounds; any other value, or
		 // none, keeps them on.
		 String value = LocalData.getInst().getLocalValue("swingaudio");
		 if(value != null && value.equals("close"))
		 {
			 isOpen=false;
		 }
	 }
	 public void setSwingCallbackListener(SwingCallbackListener listener)
	 {
		 this.swingCallbackListener = listener;
	 }
	 SwingCallbackListener swingCallbackListener;
	// 摇动结束时候是否已有结果
	boolean haveSwingResutl = true;
	/**
	 * 注册感应器监听器
	 */
	public void registerListener() {
		sensorManager.registerListener(this
				, sensorManager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterListener()
	{
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	// 是否播放摇动音效
	boolean isOpen = true; 
	// Each sound's player is released once it has played.
	MediaPlayer.OnCompletionListener releaseOnEnd = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)  
	        return;  
	  
	    long now = System.currentTimeMillis();  
	  
	    // More than SHAKE_TIMEOUT since the last forceful reading restarts the count, so the
	    // forceful readings must follow one another closely.
	    if ((now - mLastForce) > SHAKE_TIMEOUT) {  
	        mShakeCount = 0;  
	    }  
	  
	    if ((now - mLastTime) > TIME_THRESHOLD) {  
	        long diff = now - mLastTime;  
	        // Change in the sum of the three axes, divided by the elapsed ms, times 10000.
	        // Example: sums going from 9.0 to 13.0 over 110 ms give 4/110*10000 ≈ 364, which is
	        // above 350.
	        float speed = Math.abs(event.values[0] + event.values[1] + event.values[2] - mLastX - mLastY - mLastZ) / diff * 10000;  
	        if (speed > FORCE_THRESHOLD) {  
	            // Fires when the count reaches SHAKE_COUNT and more than SHAKE_DURATION has passed
	            // since the previous shake. Until both hold, the count keeps growing or is reset
	            // by the timeout.
	            if ((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION)) {  
	                mLastShake = now;  
	                mShakeCount = 0;  
	                shake(0); 
	            }  
	            mLastForce = now;  
	        }  
	        mLastTime = now;  
	        mLastX = event.values[0];  
	        mLastY = event.values[1];  
	        mLastZ = event.values[2];  
	    }  
	}

	/**
	 * type 0 is the shake path, with sound and a one-second delay; any other type skips both.
	 * While haveSwingResutl is false, calls are ignored, so only one draw runs at a time.
	 */
	public void shake(int type) {
		if (haveSwingResutl) {
			haveSwingResutl = false;
			MediaPlayer mTongZhiPlayer = null;
			try {
				if (type == 0) {
					if(isOpen) {
						mTongZhiPlayer = new MediaPlayer();
						// The descriptor is closed right after setDataSource has taken its file,
						// offset and length; releaseOnEnd frees the player when playback ends.
						AssetFileDescriptor fileDescriptor = act.getAssets().openFd("shakesound.mp3");
						mTongZhiPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
						fileDescriptor.close();
						mTongZhiPlayer.prepare();
						mTongZhiPlayer.seekTo(0);
						mTongZhiPlayer.setOnCompletionListener(releaseOnEnd);
						mTongZhiPlayer.start();
					}
				}
				new SwingTask().iExecute(type);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * iExecute must set type before execute, because doInBackground reads it.
	 */
	class SwingTask extends AsyncTask<String, String, String> {

		int type = 0;
		@Override
		protected String doInBackground(String... params) {
			if (type == 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			String result = getRandomLotter();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Reopened before anything else, so later shakes can start a draw again.
			haveSwingResutl = true;
			if(result == null )return;
			MediaPlayer mTongZhiPlayer = null;
			try {
				if (type == 0) {
					if (isOpen) {
						mTongZhiPlayer = new MediaPlayer();
						AssetFileDescriptor fileDescriptor = act.getAssets().openFd("shakematch.mp3");
						mTongZhiPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
						fileDescriptor.close();
						mTongZhiPlayer.prepare();
						mTongZhiPlayer.seekTo(0);
						mTongZhiPlayer.setOnCompletionListener(releaseOnEnd);
						mTongZhiPlayer.start();
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(null != swingCallbackListener)
			{
				swingCallbackListener.onSwingTaskCallback(result);
			}
		}
		
		public void iExecute(int type)
		{
			this.type = type;
 			execute("");
		}
	}
	
	/**
	 * Builds a ticket for OrderLotteryActivity.currentLotPro. It draws weishu red numbers from
	 * [redstart, redend], then 1 blue for types 1001 and 1003, 2 for 1007, and none otherwise,
	 * each blue from [bluestart, blueend]. Each draw uses nextInt(end+1) and is redrawn while
	 * below start. Example: weishu 3, reds 1..5, type 1001 with blues 1..2 may give "4,1,3",
	 * sorted to "1,3,4", then "1,3,4,2".
	 */
	private String getRandomLotter()
	{
		StringBuffer sb = new StringBuffer();
		int wei = OrderLotteryActivity.currentLotPro.weishu;
		int blue = 0;
		if(OrderLotteryActivity.currentLotPro.lottype == 1003 || OrderLotteryActivity.currentLotPro.lottype == 1001)
		{
			blue = 1;
		}else if(OrderLotteryActivity.currentLotPro.lottype == 1007)
		{
			blue = 2;
		}
		for(int i =0 ; i < wei; i++)
		{
			int number = 0;
			// Red numbers may repeat only when issort is set and isdouble is nonzero; otherwise
			// the range must hold at least weishu values.
			if(OrderLotteryActivity.currentLotPro.issort && OrderLotteryActivity.currentLotPro.isdouble!=0)
			{
				number = random.nextInt(OrderLotteryActivity.currentLotPro.redend+1);
				while(number < OrderLotteryActivity.currentLotPro.redstart)
				{
					number = random.nextInt(OrderLotteryActivity.currentLotPro.redend+1);
				}
			}else {
				boolean juge = true;
				while(juge)
				{
					number = random.nextInt(OrderLotteryActivity.currentLotPro.redend+1);
					while(number < OrderLotteryActivity.currentLotPro.redstart)
					{
						number = random.nextInt(OrderLotteryActivity.currentLotPro.redend+1);
					}
					// Redraws while the number is already one of those drawn so far; the commas
					// keep 2 from matching inside 12.
					int index = (","+sb+",").indexOf(","+number+",");
					if(index < 0)
					{
						juge = false;
					}
				}
				
			}
			if(i != 0)
			{
				sb.append(","+number);
			}else {
				sb.append(""+number);
			}
		}
		
		// For these types the red numbers are parsed back and sorted numerically, so 10 comes
		// after 9.
		if(OrderLotteryActivity.currentLotPro.lottype == 1001 || OrderLotteryActivity.currentLotPro.lottype == 1003
				|| OrderLotteryActivity.currentLotPro.lottype == 1007)
		{
			String[] cha = sb.toString().split(",");
			int[] data = new int[cha.length];
			for(int i = 0; i < data.length; i++)
			{
				data[i] = Integer.parseInt(cha[i]);
			}
			
			Arrays.sort(data);
			sb = new StringBuffer();
			for(int i = 0; i < data.length; i++)
			{
				if(i ==0)
					sb.append(""+data[i]);
				else {
					sb.append(","+data[i]);
				}
			}
		}
		for(int i =0 ; i < blue; i++)
		{
			int number = 0;
			// When issort is false, a blue number may not equal any number already in the string,
			// red or blue; when it is true, blues may repeat.
			if(!OrderLotteryActivity.currentLotPro.issort )
			{
				boolean juge = true;
				while(juge)
				{
					number = random.nextInt(OrderLotteryActivity.currentLotPro.blueend+1);
					while(number < OrderLotteryActivity.currentLotPro.bluestart)
					{
						number = random.nextInt(OrderLotteryActivity.currentLotPro.blueend+1);
					}
					int index = (","+sb+",").indexOf(","+number+",");
					if(index < 0)
					{
						juge = false;
					}
				}
				
			}else {
				number = random.nextInt(OrderLotteryActivity.currentLotPro.blueend+1);
				while(number < OrderLotteryActivity.currentLotPro.bluestart)
				{
					number = random.nextInt(OrderLotteryActivity.currentLotPro.blueend+1);
				}
			}
			sb.append(","+number);
		}
		

		return sb.toString();
	}
}
