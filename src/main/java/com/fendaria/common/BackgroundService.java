/*
 * Android service that, once created, runs a worker thread which only sleeps in a loop until the
 * service is destroyed, and that posts a notification opening NoticeActivity each time uiCallBack
 * is called. onCreate builds the CustomNotify and starts the thread; onDestroy clears the shared
 * isStart flag and interrupts the thread.
 */
package com.fendaria.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.lp.NoticeActivity;

/**
 * Description：后台处理服务
 */
public class BackgroundService extends Service implements UiCallBack, Runnable
{
	public static final String ACTION_BACKGROUND = "BackgroundService";
	
	/**
	 * Worker started in onCreate. It sleeps in 30-minute steps and checks isStart only between
	 * sleeps; onDestroy interrupts the sleep, so the loop ends at once.
	 */
	Thread thread = null;
    CustomNotify customNotify;
    
    /**
     * Volatile because onDestroy writes it on the main thread while run reads it on the worker
     * thread.
     */
    volatile boolean isStart = true;
	
	public void onCreate()
	{
	
		customNotify = new CustomNotify(getApplicationContext(), 1, true, null);
		
		thread = new Thread(this);
		thread.start();
	}
	

	@Override
	public IBinder onBind(Intent intent)
	{
		
		return null;
	}

	@Override
	public void onDestroy()
	{
		
		isStart = false;
		thread.interrupt();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		
		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}

	
	@Override
	public void uiCallBack(BaseBusi data)
	{

		// Always uses notification ID 1, so a new call replaces the notification still on screen
		// rather than adding another.
		customNotify.showNotification(NoticeActivity.class, null, null, 1, null);
	}


	

	@Override
	public void run()
	{
		
		while(isStart)
		{
			try
			{
				Thread.sleep(30 * 60 * 1000);
			}
			catch (Exception e)
			{
				
				e.printStackTrace();
			}
		}
	}
	
	final Runnable heart = new Runnable() 
	{
		@Override
		public void run()
		{
			
			
		}
	};

}
