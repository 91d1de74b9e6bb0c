/*
 * Callback interface with two methods: one for a finished task's response string and one for a
 * file path.
 */
package com.lp.analise;

public interface AnalyCallbackListener{
	public void onTaskFinish(String  response);
	public void onAnalyCallbackListener(String filePath);
}
