package com.fendaria.util;

/**
 * 屏幕像素密度换算
 */
public class DisplayUtil {
	
	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px
	 * @param dipValue 
	 * @param density
	 */
	public static float dip2px(float dipValue, float density){
		// The +0.5 rounds to nearest only once the caller casts to int: 11dip at density 1.5 gives
		// 17.0, then 17.
		return (dipValue * density + 0.5f);
	}
	
	/**
	 * 根据手机的分辨率从 px的单位 转成为 dip
	 * @param pxValue
	 * @param density
	 */
	public static float px2dip(float pxValue, float density){
		return (pxValue / density + 0.5f);
	}
	
	/**
	 * 将px值转换为sp值，保证文字大小不变
	 * 
	 * @param pxValue  px值
	 *  
	 * @param scaledDensity dm.scaledDensity
	 */
	public static float px2sp(float pxValue, float scaledDensity) {
	    return (pxValue / scaledDensity + 0.5f);
	}
	
	public static float sp2px(float spValue, float scaledDensity){
		return (spValue * scaledDensity + 0.5f);
	}
}
