/*
 * Static helpers for an Android app, grouped into four kinds. The first are request helpers: a
 * signed, sorted parameter string and a timestamp token hashed with MD5, plus the purchase URL
 * built from the category and group codes. The second are file helpers that append or read
 * length-prefixed UTF records under the data path, move files into private storage, and keep small
 * flag files. The third are statistics over arrays of drawn numbers, such as parity, primes,
 * big/small, spans, gaps, runs and the AC value, where most methods read only the first size
 * entries. The fourth are activity launchers and choice dialogs that remember the user's choice
 * through saveBuyEntry.
 */
package com.lp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.MD5Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.HelpInfoAct;
import com.lp.LotteryPreBuyActivity;
import com.lp.OrderLotteryActivity;
import com.lp.R;
import com.lp.parse.data.LotProperty;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

public class Util {
	
	
	//获取渠道
	public static String getChannel(Context activity) {
		// Reads the channel string from the app's own manifest meta-data; if the package lookup
		// fails, the literal "text" is returned instead.
		String channel;
		try {
			PackageManager packageManager = activity.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			channel = "text";
		}
		return channel;
	}
	
	//生成传入url参数
	public static void buildSignPost(HashMap<String, String> hashMap){
		// Mutates the map in place: adds a fresh "token", drops "userid" when it equals "0", then
		// signs the remaining non-empty entries and stores the digest under "sign".
		if(hashMap != null){
			// The token is the current millisecond time plus a random 0–9999 offset, so two calls
			// in the same millisecond still usually differ.
			hashMap.put("token", (System.currentTimeMillis() + (new SecureRandom()).nextInt(10000)) + "");
			
			String userid = hashMap.get("userid");
			if(userid != null && userid.equals("0")){
				hashMap.remove("userid");
			}
			
			StringBuffer sbuFF = new StringBuffer();
			// Keys are sorted so the signed string does not depend on HashMap iteration order; the
			// server side must rebuild the same order to compare signatures.
			List<String> keys = new ArrayList<String>(hashMap.keySet());
			Collections.sort(keys);
			int count = 0;
			for(int i = 0; i < keys.size(); ++i){
				String psoName = keys.get(i);
				String rep = hashMap.get(psoName);
				// Entries with empty values are skipped from the signed string but stay in the
				// map, e.g. {page=3, q=""} signs "page=3&token=<t>" only.
				if(rep.equals("") || rep.length() <= 0){
					continue;
				}
				// The first appended pair gets no leading "&", tracked by count rather than i,
				// because skipped empty entries would otherwise leave a stray separator.
				sbuFF.append((count == 0 ? "" : "&") + psoName + "=" + rep);
				count++;
			}
			// A fixed key suffix is appended after all pairs before hashing, so the digest covers
			// parameters plus key, and "sign" itself is added only afterwards.
			sbuFF.append("&key=YOUR_SIGN_KEY");
			String sign = MD5Util.getMD5String(sbuFF.toString());
		    hashMap.put("sign",sign);
		}
		
	}
	
	//将文件移动到私有文件目录
	public static boolean moveFile_FilesDir(Context activity, String old_path,String dat_file){
		// Copies old_path + dat_file into the app's private files directory under the bare name
		// dat_file, then deletes the source; old_path must therefore end with a path separator.
		InputStream fosfrom = null;
		OutputStream fosto = null;
		try {
		    fosfrom = new FileInputStream(old_path + dat_file);
		    fosto = activity.openFileOutput(dat_file,Context.MODE_PRIVATE);
		    byte bt[] = new byte[1024];
		    int c;
		    while ((c = fosfrom.read(bt)) != -1) {
		           fosto.write(bt,0,c);
		    }
		    fosfrom.close();
		    fosto.flush();
		    fosto.close();
		    // The source is deleted only after the copy has been flushed and closed; the delete
		    // result is not checked, so true can be returned with the source still present.
		    new File(old_path + dat_file).delete();
			return true;
		} catch (Exception ex) {
			// On any failure both streams are closed quietly and false is returned; a partly
			// written private file may remain.
			try {
				if(fosfrom != null)
					fosfrom.close();
				if(fosto != null)
					fosto.close();
			} catch (IOException e) {
			}
			return false;
		}
	}
	
	
	
	//系统下载管理器被禁用时返回false
	public static boolean isDownloadManagerAvailable(Context context) {
	    // Any exception, for instance the downloads provider package not existing on the device,
	    // is treated as unavailable.
	    try {
	        int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
	        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
	                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
	                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
	            return false;
	        }
	        return true;
	    } catch (Exception e) {
	        return false;
	    }
	}
	
	
	//判断某一包裹名的程序是否安装.
	/**
	* @param context
	* @param pkgName
	*            包名
	* @return
	*/
	public static boolean isAppInstalled(Context context, String pkgName) {
	// Compares pkgName against every installed package name by exact string match; a null package
	// list yields false.
	final PackageManager packageManager = context.getPackageManager();
	List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
	List<String> pName = new ArrayList<String>();
	if (pinfo != null) {
	for (int i = 0; i < pinfo.size(); i++) {
	pName.add(pinfo.get(i).packageName);
	}
	}
	return pName.contains(pkgName);
	}
	
	
	//验证
	public static String[] getTokenAData(String sign){
		// Returns a two-element array: [0] is a numeric token derived from the current time, [1]
		// is the MD5 of the token wrapped with sign and fixed text.
		String[] ret = new String[2];
    	long StartTime = System.currentTimeMillis();
    	
    	String str = StartTime + "";
    	long first = 873930;
    	// Scales the constant by powers of ten until it has at least as many digits as the
    	// millisecond timestamp, e.g. a 13-digit time scales a 6-digit value seven times.
    	while(true){
    		if((first + "").length() >= str.length()){
    			break;
    		}
    		first = first * 10;
    	}
    	String token = (StartTime + first + 98371)+"";
		String mm = "8m2" + sign + token + "973";
		// The caller must send both values together, because the hash in ret[1] covers exactly the
		// token in ret[0].
		ret[0] = token;
		ret[1] = MD5Util.getMD5String(mm);
		return ret;
	}
	
	/**
	 * Zero-pads each single-character number in a "front#back" comma list to two characters, e.g.
	 * "1,12#3" becomes "01,12#03"; anything after a second "#" is dropped.
	 */
	public static String getFormatNumber(String lot){
		String[] firstAndSec = lot.split("#");
		StringBuffer buffers = new StringBuffer();
		String[] first = firstAndSec[0].split(",");
		for(int i = 0; i < first.length; i++){
			String number = first[i];
			if(number.length() == 1){
				buffers.append(","+0+number);
			}else{
				buffers.append(","+number);
			}
		}
		// substring(1) removes the leading comma added before the first element, so an empty front
		// part still yields an empty string.
		String fnumer= buffers.substring(1);
		
		if(firstAndSec.length > 1){
			StringBuffer bufferSec = new StringBuffer();
			String[] sec = firstAndSec[1].split(",");
			for(int i = 0; i < sec.length; i++){
				String number = sec[i];
				if(number.length() == 1){
					bufferSec.append(","+0+number);
				}else{
					bufferSec.append(","+number);
				}
			}
			String snumer= bufferSec.substring(1);
			return fnumer+"#"+snumer;
		}
		return fnumer;
	}
	
	//获取返奖分享数据
	public static File getShareFile(){
		// Returns the share flag file only when it already exists; a null result means no share
		// has been recorded yet.
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("share.dat");
		if(!ZMFile.fileExist(fp.toString())){
			return null;
		}
		return new File(fp.toString());

	}
	
	//分享成功保存
	public static boolean saveShareSucess(){
		// Records a successful share by writing the single character "1" to share.dat, creating
		// the data directory first when it is missing.
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		String fileFp = fp.toString();
		fp.addFileName("share.dat");
		
		if(!ZMFile.fileExist(fileFp)){
			ZMFile.createDirectory(fileFp);
		}
		String content = "1";
		return ZMFile.write(fp.toString(), content.getBytes(), 0, content.getBytes().length,0);
	}
	
	
	//清除保存被临时触发分析的夹具数据信息
	public static void clearTmpAnalisisCondition(){
		// Deletes the file of temporary analysis records so that the next saveTmpAnalisisCondition
		// starts a fresh list.
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("tmpanalcon.dat");
		ZMFile.delFile(fp.toString());
	}
	
	//判断保存被临时触发分析的夹具数据文件是否为空
	public static boolean isHaveDataFromTmpAnalisisCondition(){
		// Reports whether any temporary record exists, judged only by the file size being greater
		// than zero.
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("tmpanalcon.dat");
		return (ZMFile.getSize(fp.toString()) > 0);
	}
	
	//保存被临时触发分析的夹具数据
	public static boolean saveTmpAnalisisCondition(String lotProperty){
		// Appends one record to tmpanalcon.dat in DataOutputStream UTF form, a two-byte length
		// followed by modified UTF-8, so getTmpAnalisisConditionData can read records back in
		// order.
		FileOutputStream fis = null;
		DataOutputStream dos = null;
		boolean ret = true;
		try {
			ZMFilePath fp = new ZMFilePath();
			fp.pushPathNode("data");
			String fileFp = fp.toString();
			fp.addFileName("tmpanalcon.dat");
			
			if(!ZMFile.fileExist(fileFp)){
				ZMFile.createDirectory(fileFp);
			}
			// The stream is opened in append mode, so each call adds a record and earlier ones
			// stay until clearTmpAnalisisCondition removes the file.
			fis = new FileOutputStream(fp.toString(), true);
			dos = new DataOutputStream(fis);
			// writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes;
			// that case returns false.
			dos.writeUTF(lotProperty);

		}catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = false;
		} catch (UTFDataFormatException e) {
			e.printStackTrace();
			ret = false;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}finally{
			try {
				if(dos != null)
					dos.close();
				if(fis != null)
		        	fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return ret;
	}
	
	/**
	 * Reads every UTF record from tmpanalcon.dat until end of file; a missing file gives an empty
	 * list, while an open failure or a non-EOF read error gives null.
	 */
	public static ArrayList<String> getTmpAnalisisConditionData(){
		
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("tmpanalcon.dat");
		
		String newsDataFilePath = fp.toString();

		File fileObj = new File(newsDataFilePath);
		boolean isExists = fileObj.exists();
		ArrayList<String> newsDataList = new ArrayList<String>();
		if(isExists){
			FileInputStream fis;
			try {
				fis = new FileInputStream(newsDataFilePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}
			DataInputStream dis = new DataInputStream(fis);
		  
		    boolean flag = true;
		    while(flag){
		        try {
		        	String newsData = dis.readUTF();
		        	newsDataList.add(newsData);
		        } catch (EOFException e) {
		        	System.out.println("getAnalisisConditionData>EOFException");
		            flag = false;
		        } catch (IOException e) {
		            System.out.println("getAnalisisConditionData>IOException");
		            newsDataList = null;
		            flag = false;
		        }
		        // Streams are closed only once the loop is about to stop, which covers both the
		        // EOF path and the error path.
		        if(!flag){
		        	try {
						dis.close();
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
		    }
		}

		return newsDataList;
	}
	
	/**
	 * Appends one pre-buy record to prebuy.dat in the same length-prefixed UTF format that
	 * getPreBuyData reads back.
	 */
	public static boolean putPreBuy(String lotProp){
		FileOutputStream fis = null;
		DataOutputStream dos = null;
		boolean ret = true;
		try {
			ZMFilePath fp = new ZMFilePath();
			fp.pushPathNode("data");
			String fileFp = fp.toString();
			fp.addFileName("prebuy.dat");
			
			if(!ZMFile.fileExist(fileFp)){
				ZMFile.createDirectory(fileFp);
			}
			fis = new FileOutputStream(fp.toString(), true);
			dos = new DataOutputStream(fis);
			dos.writeUTF(lotProp);

		}catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = false;
		} catch (UTFDataFormatException e) {
			e.printStackTrace();
			ret = false;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}finally{
			try {
				if(dos != null)
					dos.close();
				if(fis != null)
		        	fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return ret;
	}
	
	/**
	 * Returns all pre-buy records in write order: an empty list when prebuy.dat is absent, and
	 * null when opening or reading fails other than by end of file.
	 */
	public static ArrayList<String> getPreBuyData(){
		
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("prebuy.dat");
		
		String newsDataFilePath = fp.toString();

		File fileObj = new File(newsDataFilePath);
		boolean isExists = fileObj.exists();
		ArrayList<String> newsDataList = new ArrayList<String>();
		if(isExists){
			FileInputStream fis;
			try {
				fis = new FileInputStream(newsDataFilePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}
			DataInputStream dis = new DataInputStream(fis);
		  
		    boolean flag = true;
		    while(flag){
		        try {
		        	String newsData = dis.readUTF();
		        	newsDataList.add(newsData);
		        } catch (EOFException e) {
		        	System.out.println("getPreBuyData>EOFException");
		            flag = false;
		        } catch (IOException e) {
		            System.out.println("getPreBuyData>IOException");
		            newsDataList = null;
		            flag = false;
		        }
		        if(!flag){
		        	try {
						dis.close();
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
		    }
		}

		return newsDataList;
	}
	
	
	/**
	 * Trial division by 2, 3 and then numbers of the form 6k±1 up to the square root, e.g. 25
	 * fails at i=5 and 29 passes once 7*7 > 29.
	 */
	public static boolean isPrime(int n) {
	    // The value 1 is reported as prime here; 0 and negative values return false through the n
	    // <= 3 branch.
	    if (n == 1) {
	        return true;
	    }
	    if (n <= 3) {
	        return n > 1;
	    } else if (n % 2 == 0 || 
	            n % 3 == 0) {
	        return false;
	    } else {
	        for (int i = 5;
	                i * i <= n;
	                i += 6) {
	            if (n % i == 0 || n % (i + 2) == 0) {
	                return false;
	            }
	        }
	        return true;
	    }
	}

	
	/**
	 * Sums the odd values among the first size entries; a negative odd value has a remainder of
	 * -1, which is still non-zero, so it is counted.
	 */
	public static int getOddSum(int[] values,int size){
		int sum = 0;
		for(int i = 0; i < size; i++){
			if(values[i] % 2 != 0){
				sum += values[i];
			}
		}
		return sum;
	}
	
	/**
	 * Sums the even values among the first size entries; zero counts as even.
	 */
	public static int getEvenSum(int[] values,int size){
		int sum = 0;
		for(int i = 0; i < size; i++){
			if(values[i] % 2 == 0){
				sum += values[i];
			}
		}
		return sum;
	}
	
	/**
	 * Sums the first size values that are prime when isPrime is true, or that are not prime
	 * otherwise, using this class's isPrime rule in which 1 counts as prime.
	 */
	public static int getPrimesSum(int[] values,int size,boolean isPrime){
		int sum = 0;
		if(isPrime){
			for(int i = 0; i < size; i++){
				if(isPrime(values[i])){
					sum += values[i];
				}
			}
		}else{
			for(int i = 0; i < size; i++){
				if(!isPrime(values[i])){
					sum += values[i];
				}
			}
		}
		return sum;
	}
	
	/**
	 * Counts rather than sums the values chosen by the same prime or non-prime test; the two modes
	 * together always add up to size.
	 */
	public static int getPrimes(int[] values,int size,boolean isPrime){
		int sum = 0;
		if(isPrime){
			for(int i = 0; i < size; i++){
				if(isPrime(values[i])){
					sum += 1;
				}
			}
		}else{
			for(int i = 0; i < size; i++){
				if(!isPrime(values[i])){
					sum += 1;
				}
			}
		}
		return sum;
	}
	
	/**
	 * Starts from -1, so a size of 0 or all values below -1 return -1 rather than an actual
	 * element.
	 */
	public static int maxNumber(int[] values, int size){
		int max = -1;
		for(int i = 0; i< size; i++){
			if(values[i] > max){
				max = values[i];
			}
		}
		return max;
	}
	
	/**
	 * Returns Integer.MAX_VALUE when size is 0.
	 */
	public static int minNumber(int[] values, int size){
		int min = Integer.MAX_VALUE;
		for(int i = 0; i< size; i++){
			if(values[i] < min){
				min = values[i];
			}
		}
		return min;
	}
	
	/**
	 * For each value, finds its smallest distance to any other value, then returns the largest of
	 * those minima, e.g. [1,2,10] gives minima 1,1,8 and returns 8.
	 */
	public static int getSanDu(int[] values,int size){
		int sanDu = 0;
		for(int i = 0; i < size; i++){
			int min = Integer.MAX_VALUE;
			for(int j = 0; j < size; j++){
				if(i == j){
					continue;
				}
				int dsub = Math.abs(values[i] - values[j]);
				if(min > dsub){
					min = dsub;
				}
			}
			// With size 1 the inner loop only skips itself, so min stays Integer.MAX_VALUE and
			// becomes the result; size 0 returns 0.
			if(min > sanDu){
				sanDu = min;
			}
		}
		return sanDu;
	}
	/**
	 * Counts the distinct absolute differences among all pairs of the first difcount numbers, then
	 * subtracts difcount - 1, e.g. [1,3,8] has differences 2,5,7, so the result is 3 - 2 = 1.
	 */
	public static final int getACValue(int[] zhongjiang, int difcount) {
		LinkedHashSet<Integer> hash = new LinkedHashSet<Integer>();
		// Only difcount values from 2 to 8 are listed; any other count leaves the set empty and
		// returns 1 - difcount.
		switch (difcount) {

		case 2:
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 3:
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 4:
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 5:
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 6:
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 7:
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[5])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		case 8:
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[6])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[5])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[7] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[5])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[6] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[4])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[5] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[3])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[4] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[2])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[3] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[1])));
			hash.add(new Integer(Math.abs(zhongjiang[2] - zhongjiang[0])));
			hash.add(new Integer(Math.abs(zhongjiang[1] - zhongjiang[0])));
			break;
		}
		// The set removes repeated differences, which is what makes evenly spaced numbers score
		// low, e.g. [1,2,3] has differences {1,2}, so 2 - 2 = 0.
		int ac = hash.size() - (difcount - 1);
		hash.clear();
		return ac;
	}
	
	
	/**
	 * Counts the odd values among the first size entries; negative odd values are included because
	 * their remainder is -1.
	 */
	public static final int getOddNumber(int[] zhongjiang,int size){
		int counts = 0;
		for(int i = 0; i < size; i++){
			if((zhongjiang[i] % 2) != 0){
				counts++;
			}
		}
		return counts;
	}
	
	/**
	 * Counts the even values among the first size entries; with getOddNumber it always adds up to
	 * size.
	 */
	public static final int getEvenNumber(int[] zhongjiang,int size){
		int counts = 0;
		for(int i = 0; i < size; i++){
			if((zhongjiang[i] % 2) == 0){
				counts++;
			}
		}
		return counts;
	}
	
	/**
	 * Uses integer halving of base as the threshold, e.g. base 33 gives 16, so values 17 and above
	 * count as big.
	 */
	public static final int getBigSum(int[] zhongjiang,int base,int size){
		int sum = 0;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] > (base/2)){
				sum += zhongjiang[i];
			}
		}
		return sum;
	}
	
	/**
	 * The counterpart of getBigSum: values at or below base/2 are summed, so every value falls
	 * into exactly one of the two sums.
	 */
	public static final int getSmallSum(int[] zhongjiang,int base,int size){
		int sum = 0;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] <= (base/2)){
				sum += zhongjiang[i];
			}
		}
		return sum;
	}

	/**
	 * Counts the values above base/2, using the same threshold as getBigSum.
	 */
	public static final int getBigNumber(int[] zhongjiang,int base,int size){
		int counts = 0;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] > (base/2)){
				counts++;
			}
		}
		return counts;
	}
	
	/**
	 * Counts the values at or below base/2; with getBigNumber it always adds up to size.
	 */
	public static final int getSmallNumber(int[] zhongjiang,int base,int size){
		int counts = 0;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] <= (base/2)){
				counts++;
			}
		}
		return counts;
	}
	/**
	 * Sorts a copy of the whole array, so the caller's order is untouched, and returns largest
	 * minus smallest; the size argument is not consulted and an empty array throws.
	 */
	public static final int getKuaDu(int[] zhongjiang, int size) {
		int len = zhongjiang.length;
		int bb[] = new int[len];
		System.arraycopy(zhongjiang, 0, bb, 0, zhongjiang.length);
		Arrays.sort(bb);
		return Math.abs(bb[len - 1] - bb[0]);
	}

		/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static float dip2px(Context context, float dpValue) {
	    // The added 0.5 makes a later (int) cast round to the nearest pixel, e.g. 11dp at density
	    // 1.5 gives 16.5 + 0.5 = 17.0, which truncates to 17.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return dpValue * scale + 0.5f;
	}

	 /**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static float px2dip(Context context, float pxValue) {
	    // Divides by density and adds 0.5 so that truncating the result rounds to the nearest dp.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return pxValue / scale + 0.5f;
	}
	
	/** 
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */  
	public static float sp2px(Context context, float spValue) {  
		// Uses scaledDensity, which includes the user's font size setting, and the same +0.5
		// rounding convention as dip2px.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return spValue * fontScale + 0.5f;
	}  
	
	/**
	 * Serialises the whole list into memory first and writes the file only after every record has
	 * been encoded, so a failure partway leaves the old file in place.
	 */
	public static int saveSplitData(ArrayList<String> splitDataList,String savePath){
		if(splitDataList == null){
			return 0;
		}
		
		DataOutputStream dos = null;
		
        ByteArrayOutputStream bops = null;
        
		int si = 0;
		try {
			bops = new ByteArrayOutputStream();
			dos = new DataOutputStream(bops);
			
			for(int i = 0; i < splitDataList.size(); i++){
				dos.writeUTF(splitDataList.get(i));
				// si counts records encoded into the buffer; after an encoding error the method
				// still returns that partial count even though nothing was written to disk.
				si++;
			}
	
			// The existing file is deleted before writing so the result fully replaces the old
			// contents instead of appending to them.
			if(ZMFile.fileExist(savePath)){
				ZMFile.delFile(savePath);
			}
			ZMFile.write(savePath, bops.toByteArray(), 0, bops.toByteArray().length,0);
	
		} catch (IOException e) {
			Log.i("com.lp.util.Util", savePath + " saveSplitData>IOException "+e.getMessage());
		}finally{
			try {
				if(dos != null)
					dos.close();
				if(bops != null)
					bops.close();
			} catch (IOException e) {
				e.printStackTrace();
				
				Log.i("com.lp.util.Util", savePath + " saveSplitData>IOException "+e.getMessage());
			}
		}
		return si;
	}
	
	/**
	 * Reads the records written by saveSplitData in order; a missing path gives an empty list, and
	 * an open failure or a non-EOF read error gives null.
	 */
	public static ArrayList<String> getSplitData(String savePath){
		
		String newsDataFilePath = savePath;

		File fileObj = new File(newsDataFilePath);
		boolean isExists = fileObj.exists();
		ArrayList<String> newsDataList = new ArrayList<String>();
		if(isExists){
			FileInputStream fis;
			try {
				fis = new FileInputStream(newsDataFilePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}
			DataInputStream dis = new DataInputStream(fis);
		  
		    boolean flag = true;
		    while(flag){
		        try {
		        	String newsData = dis.readUTF();
		        	newsDataList.add(newsData);
		        } catch (EOFException e) {
		        	
		        	Log.i("com.lp.util.Util", savePath + " getSplitData>EOFException "+e.getMessage());
		            flag = false;
		        } catch (IOException e) {
		        	
		        	Log.i("com.lp.util.Util", savePath + " getSplitData>IOException "+e.getMessage());
		        	
		            newsDataList = null;
		            flag = false;
		        }
		        if(!flag){
		        	try {
						dis.close();
						fis.close();
					} catch (IOException e) {
						Log.i("com.lp.util.Util", savePath + " getSplitData>IOException "+e.getMessage());
					}
		        }
		    }
		}

		return newsDataList;
	}
	
	
	
	/**
	 * Form-encodes the ticket string as UTF-8, leaving it raw if encoding is unsupported, and
	 * combines it with the category from getCatId, the group from getZU and the static partnerId.
	 */
	public static String getBuyUrl(int lotNameId,String lot){
		try {
			lot = URLEncoder.encode(lot, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new StringBuffer().append("http://3g.iletou.com/confirmtz.do?catId="+getCatId(lotNameId)+"&partnerId="+HelpInfoAct.partnerId+"&zu="+
				getZU(lotNameId)+"&num=1").append("&hemai=&lottery="+lot).toString();
	}
	
	/**
	 * Turns a result string whose parts are separated by "|" into the layout used for a given game
	 * id, zero-padding numbers where needed; ids not listed return "".
	 */
	public static String getLotteryNum(int lotNameRsId,String numNow){
		
		// The property object is needed only by cases 1001 and 1007, which append default back
		// numbers when none are present.
		LotProperty lp = OrderLotteryActivity.getLotProperty(lotNameRsId);

		switch(lotNameRsId){
		case 1001:
			// For 1001, each comma number is padded to two digits and parts are joined with "#",
			// e.g. "1,12|5" becomes "01,12#05".
			numNow = numNow.replace("|", "#");
			

			// With no "#" part present, a single back number derived from the property's blueend
			// field is appended before padding.
			if(numNow.indexOf("#") < 0){
				numNow +=  "#"+(lp.blueend - 3);
			}
			String[] ssqNumstr = numNow.split("#");
			StringBuffer ssqbuffer = new StringBuffer();
			
			
			for(int i = 0; i < ssqNumstr.length; i++){
				String[] num = ssqNumstr[i].split(",");
				for(int j = 0; j < num.length; j++){
					if(num[j].length() < 2){
						ssqbuffer.append("0"+num[j]);
					}else{
						ssqbuffer.append(num[j]);
					}
					if(j < num.length - 1){
						ssqbuffer.append(",");
					}
				}
				if(i < ssqNumstr.length - 1){
					ssqbuffer.append("#");
				}
			}
			return ssqbuffer.toString();
			
		case 1002:
			return numNow.replace("|", ",");
			
		case 1003:
			//只取"|"之前的号码并补零
			int index = numNow.indexOf("|");
			String front = index > 0 ? numNow.substring(0, index) : numNow;
			StringBuffer frontbuffer = new StringBuffer();
			String[] frontNum = front.split(",");
			for(int i = 0; i < frontNum.length; i++){
				if(frontNum[i].length() < 2){
					frontbuffer.append("0"+frontNum[i]);
				}else{
					frontbuffer.append(frontNum[i]);
				}
				if(i != frontNum.length - 1){
					frontbuffer.append(",");
				}
			}
			return frontbuffer.toString();
			
		case 1004:
			return numNow.replace("|", ",");
			
		case 1005:
			return numNow.replace("|", ",");
			
		case 1006:
			// Digits are joined without commas and the "|" separators become commas, e.g.
			// "1,2|3,4" becomes "12,34".
			numNow = numNow.replace(",", "");
			return numNow.replace("|", ",");
			
		case 1007:
			numNow = numNow.replace("|", "#");
			

			if(numNow.indexOf("#") < 0){
				// When no "#" part exists, two back numbers derived from blueend are appended,
				// then every number is padded as in case 1001.
				numNow += "#"+(lp.blueend - 3)+","+(lp.blueend - 2);
			}
			
			String[] dltNumstr = numNow.split("#");
			StringBuffer buffer = new StringBuffer();
			
			
			for(int i = 0; i < dltNumstr.length; i++){
				String[] num = dltNumstr[i].split(",");
				for(int j = 0; j < num.length; j++){
					if(num[j].length() < 2){
						buffer.append("0"+num[j]);
					}else{
						buffer.append(num[j]);
					}
					if(j < num.length - 1){
						buffer.append(",");
					}
				}
				if(i < dltNumstr.length - 1){
					buffer.append("#");
				}
			}
			
			
			return buffer.toString();
			
		case R.string.hbks:
		case R.string.hljsyxw:
		case R.string.jsks:
		case R.string.jxssc:
		case R.string.klsf:
		case R.string.ks:
		case R.string.lssc:
		case R.string.sdsyxw:
		case R.string.shsyxw:
		case R.string.syxw:
		case R.string.xks:
			// The listed games use the same collapse as case 1006: commas are removed, then "|"
			// becomes the separator.
			numNow = numNow.replace(",", "");
			return numNow.replace("|", ",");
			
		default:
			return "";
		}
	}
	
	/**
	 * Plain sum of the first size values; large inputs could overflow int, but drawn numbers stay
	 * small.
	 */
	public static final int getSumValue(int[] zhongjiang,int size){
		int dsum = 0;
		for(int i = 0; i < size; i++){
			dsum += zhongjiang[i];
		}
		return dsum;
	}
	
	/**
	 * Linear scan of the whole array, not limited by any size argument.
	 */
	public static boolean containValue(int[] values,int value){
		for(int i = 0, size = values.length; i < size; i++){
			if(values[i] == value){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns each value that occurs more than once, in first-seen order, e.g. [3,5,3,5,3] gives
	 * [3,5]; null is returned when nothing repeats.
	 */
	public static final int[] getDoubleValue(int[] zhongjiang,int size) {
		int[] tmp = new int[size];
		for (int i = 0; i < size; i++) {
			// Integer.MIN_VALUE marks unused slots; containValue scans the whole buffer, so an
			// input of Integer.MIN_VALUE would match a marker and never be reported.
			tmp[i] = Integer.MIN_VALUE;
		}

		int j = 0;
		for (int i = 0; i < size - 1; i++) {
			int value = zhongjiang[i];
			for (int k = i + 1; k < size; k++) {
				if (value == zhongjiang[k]) {
					// The containValue check prevents a value that appears three or more times
					// from being added again for its later positions.
					if (!Util.containValue(tmp, value)) {
						tmp[j++] = value;
						break;
					}
				}
			}
		}
		int[] repeated = null;
		if (j > 0) {
			repeated = new int[j];
			for (int i1 = 0; i1 < j; i1++) {
				repeated[i1] = tmp[i1];
			}
		}
		return repeated;
	}
	
	/**
	 * Largest gap between neighbours in array order, so callers get spacing only if the values are
	 * sorted; size below 2 returns 0.
	 */
	public static final int getZuidajianju(int[] zhongjiang,int size){
		int zuida = 0;
		for(int i = 0; i < size - 1; i++){
			int dsub = Math.abs(zhongjiang[i + 1] - zhongjiang[i]);
			if(dsub > zuida){
				zuida = dsub;
			}
		}
		return zuida;
	}
	
	/**
	 * Smallest gap between neighbours in array order; size below 2 returns Integer.MAX_VALUE.
	 */
	public static final int getZuixiaojianju(int[] zhongjiang,int size){
		int zuixiao = Integer.MAX_VALUE;
		for(int i = 0; i < size - 1; i++){
			int dsub = Math.abs(zhongjiang[i + 1] - zhongjiang[i]);
			if(dsub < zuixiao){
				zuixiao = dsub;
			}
		}
		return zuixiao;
	}
	
	/**
	 * Same rule as maxNumber: starts from -1, so size 0 returns -1.
	 */
	public static final int getZuiDashu(int[] zhongjiang,int size){
		int zuida = -1;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] > zuida){
				zuida = zhongjiang[i];
			}
		}
		return zuida;
	}
	
	/**
	 * Same rule as minNumber: size 0 returns Integer.MAX_VALUE.
	 */
	public static final int getZuiXiaoshu(int[] zhongjiang,int size){
		int xiaoshu = Integer.MAX_VALUE;
		for(int i = 0; i < size; i++){
			if(zhongjiang[i] < xiaoshu){
				xiaoshu = zhongjiang[i];
			}
		}
		return xiaoshu;
	}
	
	/**
	 * Keeps everything after the first character for strings longer than one character, so "07"
	 * gives 7 and "23" gives 3; a non-numeric string throws NumberFormatException.
	 */
	public static final int[] getWeishus(String[] zhongjiang,int size){
		int[] weishus = new int[size];
		for(int i = 0; i < size; i++){
			if(zhongjiang[i].length() > 1){
				weishus[i] = Integer.parseInt(zhongjiang[i].substring(1));
			}else{
				weishus[i] = Integer.parseInt(zhongjiang[i]);
			}
		}
		return weishus;
	}
	
	/**
	 * Number of distinct values among the first size entries, e.g. tail digits [3,3,7] give 2.
	 */
	public static final int getWeishusGroup(int[] zhongjiang,int size){
		LinkedHashSet<Integer> hash = new LinkedHashSet<Integer>();
		for(int i = 0; i < size; i++){
			hash.add(zhongjiang[i]);
		}
		return hash.size();
	}
	
	/**
	 * Collects "a,b" pairs where an odd value is followed directly by value+2, e.g. [1,3,4] gives
	 * ["1,3"]; null when there is none.
	 */
	public static final String[] getJiLianxuValue(int[] zhongjiang,int size){
		
		// At most size-1 pairs can be found, so a buffer of size entries is enough before trimming
		// to index.
		String[] jsubs = new String[size];
		int index = 0;
		for(int i = 0; i < size - 1; i++){
			if((zhongjiang[i] % 2) != 0 && zhongjiang[i] == zhongjiang[i + 1] - 2){
				jsubs[index++] = zhongjiang[i]+","+zhongjiang[i + 1];
			}
		}
		
		if(index == 0){
			return null;
		}
		String[] lxjj_arr = new String[index];
		System.arraycopy(jsubs, 0, lxjj_arr, 0, index);
		return lxjj_arr;
	}
	
	
	/**
	 * 偶号连续至少二个
	 * @param zhongjiang
	 * @param size
	 * @return
	 */
	public static final String[] getOuLianxuValue(int[] zhongjiang,int size){
		
		// Same scan as getJiLianxuValue but for even starting values, e.g. [2,4,6] gives
		// ["2,4","4,6"].
		String[] osubs = new String[size];
		int index = 0;
		for(int i = 0; i < size - 1; i++){
			if((zhongjiang[i] % 2) == 0 && zhongjiang[i] == zhongjiang[i + 1] - 2){
				osubs[index++] = zhongjiang[i]+","+zhongjiang[i + 1];
			}
		}
		if(index == 0){
			return null;
		}
		String[] lxoo_arr = new String[index];
		System.arraycopy(osubs, 0, lxoo_arr, 0, index);
		return lxoo_arr;
	}
	
	/**
	 * Returns the last decimal digit of the sum, e.g. 23 gives 3; sums of 9 or below are returned
	 * directly.
	 */
	public static final int getHezhiWei(int[] zhongjiang,int size){
		int sum = 0;
		for(int i = 0; i < size; i++){
			sum += zhongjiang[i];
		}
		if(sum > 9){
			String ret = sum+"";
			return Integer.parseInt(ret.substring(ret.length() - 1));
		}else{
			return sum;
		}
	}
	
	/**
	 * Counts neighbour pairs where the next value is exactly one more, e.g. [1,2,3,7] gives 2.
	 */
	public static final int getLianxuhaoZhushu(int[] zhongjiang,int size){
		int nums = 0;
		for(int j = 0; j < size - 1;j++){
			if(zhongjiang[j] == (zhongjiang[j + 1] - 1)){
				nums++;
			}
		}
		return nums;
	}
	
	/**
	 * Length of the longest run of +1 steps counted in elements, e.g. [1,2,3,7,8] gives 3; with no
	 * such pair the result is 0.
	 */
	public static final int getLianxuhaoGeshu(int[] zhongjiang,int size){
		int lianxuMax = 0;
		int temp = 0;
		for(int j = 0; j < size - 1;j++){
			if(zhongjiang[j] == (zhongjiang[j + 1] - 1)){
				// A run starts at 2 because the first matching pair already covers two numbers,
				// and each further match adds one.
				if(temp == 0){
					temp = 2;
				}else{
					temp++;
				}
			}else{
				if(temp > lianxuMax){
					lianxuMax = temp;
				}
				temp = 0;
			}
		}
		// A run that lasts to the end of the array is never closed by the else branch, so it is
		// checked here once the loop ends.
		if(temp != 0){
			if(temp > lianxuMax){
				lianxuMax = temp;
			}
			temp = 0;
		}
		return lianxuMax;
	}
	
	/**
	 * Returns a one-element array holding the first value whose neighbour is value+1, or null when
	 * no such pair exists.
	 */
	public static final int[] getLianxuValue(int[] zhongjiang,int size){
		int[] tmp = new int[size];
		for (int i = 0; i < size; i++) {
			tmp[i] = Integer.MIN_VALUE;
		}
		boolean flag = false;
		for (int i = 0; i < size - 1; i++) {
			int value = zhongjiang[i];
			if (value == zhongjiang[i + 1] - 1) {
				tmp[0] = value;
				flag = true;
				break;
			}
		}
		int[] triples = null;
		if (flag) {
			triples = new int[1];
			for (int i1 = 0; i1 < 1; i1++) {
				triples[i1] = tmp[i1];
			}
		}
		return triples;
	}
	
	/**
	 * Extracts the text between the first "<tag" and its "</tag", e.g. tag "a" in "<a x>hi</a>"
	 * gives "hi"; null inputs return null.
	 */
	public static String getText(String tag, String all) {
		if (tag == null || all == null) {
			return null;
		}
		int begin = all.indexOf("<" + tag);
		int end = all.indexOf("</" + tag, begin);
		// lastIndexOf searches backward from the closing tag for the nearest ">" that ends the
		// opening tag.
		int lt = all.lastIndexOf(">", end) + 1;
		if (end > lt && lt > 0) {
			return all.substring(lt, end);
		}
		// Fallback search forward from just past the opening tag; for "<a></a>" neither branch
		// finds text between, so "" is returned.
		begin += 3;
		lt = all.indexOf(">", begin) + 1;
		if (end > lt && lt > 0) {
			return all.substring(lt, end);
		}
		return "";
	}
	
	/**
	 * Stores the chosen entry index as decimal text so that getBuyEntry can parse it back.
	 */
	public static void saveBuyEntry(int entry){
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("buyentry.txt");
		String content = entry+"";
		ZMFile.write(fp.toString(), content.getBytes(), 0, content.getBytes().length,0); 
	}
	
	/**
	 * Returns the saved entry index, or -1 when the file is missing, empty or not a number.
	 */
	public static int getBuyEntry(){
		ZMFilePath fp = new ZMFilePath();
		fp.pushPathNode("data");
		fp.addFileName("buyentry.txt");
		byte[] bytes = ZMFile.readAll(fp.toString());
		int re = -1;
		if(bytes != null && bytes.length > 0){
			try{
				re = Integer.parseInt(new String(bytes));
			}catch(NumberFormatException e){
				
			}
		}
		return re;
	}
	
	/**
	 * Opens the in-app browser activity, passing title and url as extras that the activity reads.
	 */
	public static void OpenBrowView(String title,String url,Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, LotteryPreBuyActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
	
	/**
	 * Index 0 opens the baiduloginurl field; every other index opens loginurl, both read from the
	 * static lotPropertys object.
	 */
	public static void openLogin(int index, Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, LotteryPreBuyActivity.class);
		if(index == 0){
			intent.putExtra("title", "百度乐彩登录");
			intent.putExtra("url", OrderLotteryActivity.lotPropertys.baiduloginurl);
		}else if(index == 0){
			intent.putExtra("title", "爱乐透彩票登录");
			intent.putExtra("url", OrderLotteryActivity.lotPropertys.loginurl);
		}else{
			intent.putExtra("title", "爱乐透彩票登录");
			intent.putExtra("url", OrderLotteryActivity.lotPropertys.loginurl);
		}
		activity.startActivity(intent);
	}
	
	/**
	 * Offers the entries of R.array.buyentry; the first item opens baiduurl and the second opens
	 * url, each showing a toast and saving its index with saveBuyEntry.
	 */
	public static void showBuyDialog(final Activity activity,final String title,final String url,final String baiduurl){
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle("购彩入口选择");
    	builder.setItems(R.array.buyentry, new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which){
    			// Only indexes 0 and 1 act, so a longer array resource would add items that do
    			// nothing when tapped.
    			if(which == 0){
    				Util.OpenBrowView(title,baiduurl,activity);
	    			CustomMessageShow.getInst().showLongToast(activity, "选择了百度彩票，如修改请到:更多->系统设置");
	    			Util.saveBuyEntry(which);
    			}else if(which == 1){
    				Util.OpenBrowView(title,url,activity);
	    			CustomMessageShow.getInst().showLongToast(activity, "选择了爱乐透彩票，如修改请到:更多->系统设置");
	    			Util.saveBuyEntry(which);
    			}
    		}
		});
    	
        AlertDialog ad = builder.create();
        ad.show();
	}
	
	/**
	 * The same two-item choice as showBuyDialog, but it routes through openLogin and saves the
	 * same entry index.
	 */
	public static void showLoginDialog(final Activity activity){
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle("登录入口选择");
    	builder.setItems(R.array.buyentry, new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which){
    			if(which == 0){
	    			Util.openLogin(which, activity);
	    			CustomMessageShow.getInst().showLongToast(activity, "选择了百度彩票，如修改请到:更多->系统设置");
	    			Util.saveBuyEntry(which);
    			}else if(which == 1){
	    			Util.openLogin(which, activity);
	    			CustomMessageShow.getInst().showLongToast(activity, "选择了爱乐透彩票，如修改请到:更多->系统设置");
	    			Util.saveBuyEntry(which);
    			}
    		}
		});
        AlertDialog ad = builder.create();
        ad.show();
	}
	
	
	/**
	 * Treats each three-element array as a pair plus a single; returns true only when both arrays
	 * contain a pair and the pair and single values match, e.g. ["1","1","5"] and ["5","1","1"].
	 */
	public static boolean ishitZuSan(String[] seek_digital_text,String[] current_seek_zhongjiang){
		boolean isRelative = false;
		String ds = "";
		String ds_2 = "";
		String ds_3 = "";
		String zs = "";
		
		//对子号与单号
		if(seek_digital_text[0].equals(seek_digital_text[1])){
			if(seek_digital_text[0].equals(seek_digital_text[2])){
			}else{
				ds_2 = seek_digital_text[0];
				ds_3 = seek_digital_text[2];
			}
		}else{
			if(seek_digital_text[0].equals(seek_digital_text[2])){
				ds_2 = seek_digital_text[0];
				ds_3 = seek_digital_text[1];
			}else{
				if(seek_digital_text[1].equals(seek_digital_text[2])){
					ds_2 = seek_digital_text[1];
					ds_3 = seek_digital_text[0];
				}else{
				}
			}
		}
		
		//对子号与单号
		if(current_seek_zhongjiang[0].equals(current_seek_zhongjiang[1])){
			if(current_seek_zhongjiang[0].equals(current_seek_zhongjiang[2])){
			}else{
				ds = current_seek_zhongjiang[0];
				zs = current_seek_zhongjiang[2];
			}
		}else{
			if(current_seek_zhongjiang[0].equals(current_seek_zhongjiang[2])){
				ds = current_seek_zhongjiang[0];
				zs = current_seek_zhongjiang[1];
			}else{
				if(current_seek_zhongjiang[1].equals(current_seek_zhongjiang[2])){
					ds = current_seek_zhongjiang[1];
					zs = current_seek_zhongjiang[0];
				}else{
				}
			}
		}
		
		if(ds_2.length() > 0 && ds_2.equals(ds) 
				&& ds_3.length() > 0 && ds_3.equals(zs)){
			isRelative = true;
		}
		return isRelative;
	}
	
	/**
	 * Parses both arrays, sorts them and compares position by position over the length of the
	 * first array, so order is ignored, e.g. [3,1,2] matches [2,3,1].
	 */
	public static boolean ishitZuLiu(String[] seek_digital_text,String[] current_seek_zhongjiang){
		int difcount = seek_digital_text.length;
		final int[] zzhongjiang = new int[difcount];
		final int[] ssearched = new int[current_seek_zhongjiang.length]; 
		
		for(int i = 0; i < seek_digital_text.length; i++){
			// Non-numeric text throws NumberFormatException, and a second array shorter than the
			// first throws on indexing.
			zzhongjiang[i] = Integer.parseInt(seek_digital_text[i]);
		}
		for(int i = 0; i < current_seek_zhongjiang.length; i++){
			ssearched[i] = Integer.parseInt(current_seek_zhongjiang[i]);
		}
		Arrays.sort(zzhongjiang);//非顺序查找
		Arrays.sort(ssearched);//非顺序查找
		int rel = 0;
		for(int i = 0; i < zzhongjiang.length; i++){
			if(zzhongjiang[i] == ssearched[i])
				rel++;
		}
		return rel == difcount;
	}
	
	/**
	 * Returns the Wi-Fi MAC string; when it is null or shorter than 10 characters, a random
	 * integer string is used, so the value may differ between calls.
	 */
	public static String getImei(Context context){
		
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String mac = "";
        if(wm != null && wm.getConnectionInfo() != null){
        	WifiInfo info = wm.getConnectionInfo();
        	if(info != null){
        		mac = info.getMacAddress(); 
        	}
        }
        
        if(mac == null || mac.length() < 10){
        	mac = "" + new Random().nextInt();
        }
        return mac; 
	}
	
	/**
	 * Maps a game's string resource id to the category code used in getBuyUrl; unlisted ids return
	 * 0.
	 */
	public static int getCatId(int lotNameId){
		int catId = 0;
		switch(lotNameId){
		case R.string.ssq:
			catId = 11;
			break;
		case R.string.qlc:
			catId = 13;
			break;
		case R.string.fcsd:
			catId = 1;
			break;
		case R.string.lssc:
			catId = 12;
			break;
		case R.string.klsf:
			catId = 30;
			break;
		case R.string.jxssc:
			catId = 2;
			break;
		case R.string.pls:
			catId = 1005;
			break;
		case R.string.plw:
			catId = 1006;
			break;
		case R.string.dlt:
			catId = 1007;
			break;
		case R.string.qxc:
			catId = 1008;
			break;
		case R.string.ks:
			catId = 171;
			break;
		case R.string.xks:
			catId = 181;
			break;
		case R.string.sdsyxw:
			catId = 1017;
			break;
		case R.string.shsyxw:
			catId = 11018;
			break;
		case R.string.syxw:
			catId = 1018;
			break;

		}
		return catId;
	}
	
	//ac
	public static int getMaxAC(int size){
		// Sums 1..size-1, giving the number of pairs, then subtracts size-1, matching getACValue
		// when every difference is distinct, e.g. size 6 gives 15 - 5 = 10.
		int maxAC = 0;
		for(int i = 1; i < size; i++){
			maxAC += i;
		}
		return maxAC - (size - 1);
	}
	
	/**
	 * Maps a game id to the group code for getBuyUrl; ids not listed keep the default 8001.
	 */
	public static int getZU(int lotNameId){
		int zu = 8001;
		switch(lotNameId){
		case R.string.ssq:
		case R.string.dlt:
			zu = 101;
			break;
		case R.string.plw:
		case R.string.qlc:
		case R.string.qxc:
			zu = 102;
			break;
		case R.string.fcsd:
			zu = 100007;
			break;
		case R.string.pls:
			zu = 201;
			break;
		}
		return zu;
	}
	/**
	 * Maps a chart key to its title string resource; keys 23, 24 and 33 and any out-of-range key
	 * fall through to R.string.dnwzst.
	 */
	public static final int keyToSpectrumType(int key) {
		switch (key) {
		case 0:
			return R.string.aczzst;
		case 1:
			return R.string.hzzst;
		case 2:
			return R.string.hmfbt;
		case 3:
			return R.string.jsgszst;
		case 4:
			return R.string.osgszst;
		case 5:
			return R.string.dsgszst;
		case 6:
			return R.string.xsgszst;
		case 7:
			return R.string.lxhzst;
		case 8:
			return R.string.kuaduzst;

		case 9:
			return R.string.sanduzst;
		case 10:
			return R.string.zhihaozst;
		case 11:
			return R.string.hehaozst;
		case 12:
			return R.string.weishuhezhizst;

		case 13:
			return R.string.zuidashuzst;
		case 14:
			return R.string.zuixiaoshuzst;
		case 15:
			return R.string.jihaolianxugeshuzst;
		case 16:
			return R.string.ouhaolianxugeshuzst;
		case 17:
			return R.string.jihaolianxuzst;

		case 18:
			return R.string.ouhaolianxuzst;
		case 19:
			return R.string.lianhaogeshuzst;
		case 20:
			return R.string.weishuzhushuzst;
		case 21:
			return R.string.zuidalianhaojianjuzst;

		case 22:
			return R.string.zuixiaolianhaojianjuzst;
		case 25:
			return R.string.jihaohezhizst;
		case 26:
			return R.string.ouhaohezhizst;
		case 27:
			return R.string.zhihaohezhizst;

		case 28:
			return R.string.hehaohezhizst;
		case 29:
			return R.string.dahaohezhizst;
		case 30:
			return R.string.xiaohaohezhizst;
		case 31:
			return R.string.lianhaozhuzst;

		case 32:
			return R.string.hezhiweizst;
		case 34:
			return R.string.cdhzst;
		}

		return R.string.dnwzst;
	}
}
