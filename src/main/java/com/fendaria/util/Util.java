/*
 * Static helpers used across the app: logging to logcat or to an appended log file, timestamp
 * text, DOM node values, density conversions, mapping image URLs to cache file names, email
 * checking, keyboard, browser, sharing and full-screen actions, app version lookup, last known
 * location, and reading raw or asset resources whole. The helpers share no state; printLog alone
 * reads FrameworkConfig for the log file location and writes through ZMFile.
 */
package com.fendaria.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.fendaria.config.FrameworkConfig;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;

public class Util {

	/**
	 * Values for printLog's formate argument; NETLOG is not handled there, so such calls do
	 * nothing.
	 */
	public static final int FILELOG = 0;
	public static final int NETLOG =  1;
	public static final int SYSLOG =  2;
	
	/**
	 * Being static synchronized, calls run one at a time, so file appends from several threads do
	 * not interleave. For SYSLOG, logType must be one of the Log priority constants; other values
	 * log nothing.
	 */
	public static synchronized void printLog(String title , String text,int formate, int logType){
		
		if(formate == SYSLOG){
			switch (logType) {
			case Log.VERBOSE:
				 android.util.Log.v(title, text);
				 break;
			case Log.DEBUG:
				 android.util.Log.d(title,text);
				 break;
			case Log.INFO:
				 android.util.Log.i(title, text);
				 break;
			case Log.WARN:
				 android.util.Log.w(title,text);
				 break;
			case Log.ERROR:
				 android.util.Log.e(title,text);
				break;
			}
		}else if(formate == FILELOG){
			FrameworkConfig config = FrameworkConfig.getInst();
			String logPath = config.getLogPath() + config.getLogName();
			try{
				// Each entry is one line (timestamp, colon, title, arrow, text, CRLF), written as
				// UTF-8.
				String str = Util.getFormatTime() +":"+ title + "->" + text +"\r\n";
				byte data[] = str.getBytes("utf-8");
				File f = new File(logPath);
				// An existing file is written at an offset equal to its current size, which
				// appends; a missing file is written at offset 0. IOException is only printed, so
				// a failed write is silent to the caller.
				if(f.exists()){
					int fileSize = ZMFile.getSize(logPath);
					ZMFile.write(logPath, data, 0, data.length, fileSize);
				}else{
					ZMFile.write(logPath, data, 0,data.length, 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}
	
	public static String getFormatTime(){
		long timeStamp = System.currentTimeMillis();
		StringBuffer formatTime = new StringBuffer();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(timeStamp));
		// Produces year:month:day:HH:mm:ss:ms. The month is converted from Calendar's zero-based
		// value, month and day are not padded, and milliseconds get at most one leading zero, so
		// 9:05:07 with 7 ms reads 09:05:07:07, while 123 ms stays 123.
		formatTime.append( c.get(Calendar.YEAR));
		formatTime.append( ":" );
		formatTime.append( c.get(Calendar.MONTH)+1);
		formatTime.append( ":" );
		formatTime.append( c.get(Calendar.DAY_OF_MONTH));
		formatTime.append( ":" );
		
		int value = c.get(Calendar.HOUR_OF_DAY);
		
		if(value < 10){
			formatTime.append( "0");
		}
		formatTime.append(value);
		formatTime.append(":");
		value = c.get(Calendar.MINUTE);
		if(value < 10){
			formatTime.append( "0");
		}
		formatTime.append(value);
		formatTime.append(":");
		value = c.get(Calendar.SECOND);
		if(value < 10){
			formatTime.append( "0");
		}
		formatTime.append(value);
		formatTime.append(":");
		value = c.get(Calendar.MILLISECOND);
		if(value < 10){
			formatTime.append( "0");
		}
		formatTime.append(value);
		return formatTime.toString();
	}

	/**
	 * 根据Node获取子节点的值
	 * @param node
	 */
	public static String getNodeValue(Node node) {
		// Returns null when the node or its first child is null, since the resulting exception is
		// caught.
		try {
			return node.getFirstChild().getNodeValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px
	 * @param context
	 * @param dipValue 
	 */
	public static float dip2px(Context context, float dipValue){
		Resources res = context.getResources();
		// Uses the platform conversion, which multiplies by display density without rounding,
		// unlike DisplayUtil.dip2px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dipValue,res.getDisplayMetrics());
	}
	
	public static float px2dip(Context context, float pxValue){
		 float scale = context.getResources().getDisplayMetrics().density;
	     // Plain division by density with no rounding; for example 48 px at density 3 gives 16.
	     return (pxValue / scale);
	}
	
	/**
	 * 根据图片url地址构造文件名.
	 * @param url 图片url地址
	 * @return 图片在手机上相对路径的文件名.
	 */
	public static String urlToFileName(String url){
		// Builds a relative path from a URL. Each non-empty path segment after the first becomes a
		// directory, a port after ':' is dropped from such a segment, and the last segment becomes
		// the file name.
		StringBuffer fileName = new StringBuffer();
		String tempUrl = new String(url);
		int urlLength = tempUrl.length();
		int left = 0;
		String dir = "";		
		for(int i = 0; i < urlLength; i++){
		  if(tempUrl.charAt(i) == '/'){
		  	 // left != 0 skips the text before the first '/', such as the scheme, and i - left > 1
		  	 // skips empty segments like the one inside //.
		  	 if(i - left > 1 && left != 0){
		  	 	 dir = tempUrl.substring(left + 1, i);
		  	 	 if(dir.indexOf(':') > 0){
		  	 	 	 dir = dir.substring(0,dir.indexOf(':'));
		  	 	 }
		  	 	 fileName.append(dir);
		  	 	 fileName.append(ZMFilePath.FILE_SEPARATOR);
		  	 }
		  	 left = i;
		  }
		}
		tempUrl = fileName.append(tempUrl.substring(left + 1,urlLength)).toString();
		tempUrl = tempUrl.replace('/', '^');
		tempUrl = tempUrl.replace('?', '^');
		return tempUrl;
	}
	
	public static boolean emailValidate(String email){
		String str= "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern pattern= Pattern.compile(str);
        Matcher matcher = pattern.matcher(email);
        // matches() requires the whole string to fit the pattern, so leading or trailing text
        // fails; a null email throws.
        if( matcher.matches( )){
            return true;
        }else{
            return false;
        }
	}
	
	/**
	 * 隐藏虚拟键盘
	 * @param view
	 * @param activity
	 */
	public static void hideInputMethod(View view,Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	
	public static void openBrowser(Context context ,String url){
		
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    try{	    	
	    	// When no app can view the URI, the exception is swallowed and nothing happens.
	    	context.startActivity(it);
	    }catch(ActivityNotFoundException ex){
	    	
	    }
		
	}
	
	/**
	 * 返回当前应用版本号
	 * @param mContext
	 */
	public static int getVersionCode(Context mContext){
		int versionCode = 0;	
		try {
			// Returns 0 when the package lookup fails; the error is logged.
			versionCode = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getVersionCode",e.getMessage(),e);
		}		
		return versionCode;		
	}
	
	/**
	 * 返回当前程序版本名字
	 * @param mContext
	 */
	public static String getVersionCodeName(Context mContext){
		String versionName = "";
		try {
			// Returns an empty string when the lookup fails.
			versionName = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getVersionCodeName",e.getMessage(),e);
		}
		return versionName;
	}
	
	
	public static int getStatusBarHeight(Activity activity) { //取得窗口屏幕
		Rect r = new Rect(); //取得状态栏高度
		Window window = activity.getWindow();
		// The top of the window's visible display frame is the space taken by the status bar above
		// it.
		window.getDecorView().getWindowVisibleDisplayFrame(r);
		return r.top;
	}
	
	/**
	 *  设置全屏
	 * @param activity
	 */
	public static void setFullScreen(Activity activity){
		// requestWindowFeature must be called before the activity's content is set, otherwise the
		// platform throws, so call this before setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * 获取手机位置信息
	 * @param activity 
	 * @param locationListener 位置更新监听
	 * @param time 更新时间 毫秒
	 */
	public static Location getLocation(Activity activity ,LocationListener locationListener ,int time){
		
		LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		Location lastKnownLocation = null;
		String provider = null;
		try {
			// Sources are tried in order: the network provider's last fix, then the best enabled
			// provider for low-power fine accuracy, then GPS. Each failure, including a missing
			// permission, is only logged.
			lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (lastKnownLocation != null) {
				provider = LocationManager.NETWORK_PROVIDER;
				Log.i("getLocation", "from NETWORK");
			}
		} catch (IllegalArgumentException e) {
			Log.i("getLocation", "from NETWORK IllegalArgumentException");
		} catch (SecurityException e) {
			Log.i("getLocation", "from NETWORK SecurityException");
		}

		if (lastKnownLocation == null) {
			// Fall back to the best enabled provider
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			// Passing true limits the choice to enabled providers; null means none fits.
			String bestProvider = locationManager.getBestProvider(criteria, true);
			if (bestProvider != null) {
				try {
					lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
					if (lastKnownLocation != null) {
						Log.i("getLocation", "from Criteria");
					}
				} catch (IllegalArgumentException e) {
					Log.i("getLocation", "from NETWORK 2 IllegalArgumentException");
				} catch (SecurityException e) {
					Log.i("getLocation", "from NETWORK 2 SecurityException");
				}
			}
		}

		if (lastKnownLocation == null) {
			try {
				lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

				if (lastKnownLocation != null) {
					provider = LocationManager.GPS_PROVIDER;
					Log.i("getLocation", "from GPS_PROVIDER");
				}
			} catch (IllegalArgumentException e) {
				Log.i("getLocation", "from NETWORK 3 IllegalArgumentException");
			} catch (SecurityException e) {
				Log.i("getLocation", "from NETWORK 3 SecurityException");
			}
		}
		
		final int minTime = time;
		
		if(locationListener != null){
			// provider only ever holds one of the two constants assigned above, so identity
			// comparison works. When the fix came from getBestProvider, or none was found,
			// provider is null and no updates are requested.
			if (provider==LocationManager.NETWORK_PROVIDER && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
				// minTime is the minimum interval in milliseconds, and distance 0 asks for updates
				// regardless of movement.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, 0, locationListener);
			} else if(provider!=null && provider==LocationManager.GPS_PROVIDER && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)){
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0, locationListener);
			}
		}
		
		return lastKnownLocation;
	}
	
	/** 
     *  
     * 分享指定的内容
     * @param content
     * @param subject
     */
    public static void shareContent(Context context, String content, String subject) {  
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The subject doubles as the chooser title.
        context.startActivity(Intent.createChooser(intent, subject));          
    }  
	
    /**
     * 读取res/raw资源下的文件
     * @param context
     * @param resId
     * @return 读取文件失败返回null
     */
    public static byte[] getFromRaw(Context context,int resId){
    	InputStream inputStream = null;
    	try {
			inputStream = context.getResources().openRawResource(resId);
			// The buffer is sized from available() and filled by a single read; any exception
			// yields null after the stream is closed.
			byte[] buffer = new byte[inputStream.available()]; 
			inputStream.read(buffer);	
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) inputStream.close();
			} catch (IOException e) {
			}
		}
		return null;    	
    }
    
    /**
     * 读取assets资源下的文件
     * @param context
     * @param fileName
     * @return 读取文件失败返回null
     */
    public static byte[] getFromAssets(Context context,String fileName){ 
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(fileName);
			// Same approach as getFromRaw, reading the asset named by fileName relative to the
			// assets folder.
			byte[] buffer = new byte[is.available()]; 
			is.read(buffer);
			return  buffer;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
			}
		}
		return null;    	
	}
    
	
}
