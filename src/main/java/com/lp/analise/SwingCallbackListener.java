package com.lp.analise;

/**
 * The result is the comma-joined string from getRandomLotter, delivered on the UI thread from
 * onPostExecute.
 */
public interface SwingCallbackListener {
	/**
	 * 摇号结果
	 * @param result
	 */
	
	public void onSwingTaskCallback(String result);
}
