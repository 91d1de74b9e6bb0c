/*
 * Callback interface whose single method receives an int request code.
 */
package com.lp.analise;

public interface ShareCallbackListener {
	
	public void onShareCallback(int requestCode);
}
