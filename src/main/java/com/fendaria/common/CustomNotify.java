/*
 * Wraps the system NotificationManager around one Notification object that the constructor sets up
 * once (icon, optional vibration and sound, auto-cancel) and that each showNotification call
 * refills and posts. Because the object is shared, each call overwrites the title, text, time and
 * ticker of the previous one, and posting under an ID already shown replaces that notification;
 * cancleNotify removes it by the same ID.
 */
package com.fendaria.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 
 * Description:自定义通知
 */
public class CustomNotify
{
	/**
	 * Description：声音、震动等，可在后期补充
	 */
	private Notification notification = null;
	private NotificationManager notificationManager = null;
	private Context context = null;
	 
	public CustomNotify(Context context, int iconResId, boolean needVibrato, Uri sound)
	{
		this.context = context;
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The vibrate pattern alternates wait and vibrate times in milliseconds, so {100, 250,
		// 100, 500} waits 100, buzzes 250, waits 100, then buzzes 500.
		notification = new Notification();
		notification.icon = iconResId;
		
		//声音，来人震动发指示提示等
		if(needVibrato)
		notification.vibrate = new long[] {100, 250, 100, 500};//震动
		if(sound != null)
		{
			notification.sound = sound;//这里是用于自定义通知声音（不必须）
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击清除按钮或点通知后会自动消失
	}
	
	/**
	 * activityClass:点击通知后跳转的Activity
	 * title：通知的标题
	 * content：通知的消息内容
	 * notifyID:通知的ID(当前通知需赋值,类似通知POSTID)
	 * tickerText:通知显示时，手机上方显示的提示信息
	 */
	public void showNotification(Class<?> activityClass, String title, String content, int notifyID, String tickerText)
	{
		//点击后要跳转的Activity
		Intent intent = new Intent(context, activityClass);
		
		// Tapping the notification starts activityClass through this PendingIntent; title, content
		// and tickerText may be null, as uiCallBack in BackgroundService passes them.
		PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
		
		notification.setLatestEventInfo(context, title, content, pintent);// 设置该通知的事件
		notification.when = System.currentTimeMillis();// 设置通知发送时间
		notification.tickerText = tickerText;// 通知显示消息
		
		//使用notificationManager显示Notification
		notificationManager.notify(notifyID,  notification);
	}
	
	
	//取消通知
	public void cancleNotify(int notifyID)
	{
		notificationManager.cancel(notifyID);
	}
	
}
