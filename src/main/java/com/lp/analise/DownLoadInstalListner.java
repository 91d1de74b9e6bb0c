/*
 * Listener receiving an int status and a message through onStatus; four status codes, numbered 1
 * to 4, are declared alongside it.
 */
package com.lp.analise;

public interface DownLoadInstalListner {
   public  int Click = 1;
   public  int downFail = 2;
   public  int downSucess = 3;
   public  int installSucess = 4;
   public void onStatus(int status,String message);
}
