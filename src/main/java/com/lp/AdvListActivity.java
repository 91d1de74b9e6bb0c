/*
 * Shows a list of promoted tools and apps fetched with AdvsBusi. The request starts in onCreate
 * and again in onRestoreInstanceState. uiCallBack inflates an adv_row for each item whose package
 * is not already installed and tags its button with the AdvItem. onDownLoadAction reads that tag
 * and, by opentype, opens an in-app browser view, sends the URL to an external VIEW intent, or
 * downloads the APK. For a download, AppDownloadManager's status callback triggers an
 * InstallTongJiBusi report.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomImageView;
import com.fendaria.ui.CustomMessageShow;
import com.lp.analise.DownLoadInstalListner;
import com.lp.busi.AdvsBusi;
import com.lp.busi.InstallTongJiBusi;
import com.lp.parse.AdvsParse;
import com.lp.parse.AdvsParse.AdvItem;
import com.lp.util.Util;

public class AdvListActivity extends Activity implements UiCallBack {
	LinearLayout advslist;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	 super.onSaveInstanceState(outState);
	}
	 @Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	 super.onRestoreInstanceState(savedInstanceState);
	 // onRestoreInstanceState runs after onCreate, so a restored activity issues two requests;
	 // uiCallBack clears the list before filling it, so the later response replaces the rows
	 // rather than doubling them.
	 AdvsBusi busi = new AdvsBusi(this);
		busi.iExecute();
	}
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.advslist);
		
		advslist = (LinearLayout)this.findViewById(R.id.advlist);
		
		((TextView) this.findViewById(R.id.titletextview)).setText("彩票工具集锦");
		
		
		AdvsBusi busi = new AdvsBusi(this);
		busi.iExecute();
		CustomMessageShow.getInst().showShortToast(AdvListActivity.this , "请稍候..." );
	}
	
	public void OnChangeClick(View view) {
		
	}
	
	
	
public void backButtonAction(View view) {
		
		this.finish();
	}
public void OnMoreClick(View view) {
		
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	public void onDownLoadAction(View v) {
		final AdvItem item = (AdvItem) v.getTag();
		// opentype 0 uses the in-app browser, 2 the system VIEW intent and 1 the APK download; any
		// other value does nothing.
		if(item.opentype == 0) {
			Util.OpenBrowView(item.name, item.url, AdvListActivity.this);
		
		}else if(item.opentype == 2){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse(item.url);   
			intent.setData(content_url);  
			AdvListActivity.this.startActivity(intent);

		}else if(item.opentype == 1){
			AppDownloadManager appDownloadManager = new AppDownloadManager(AdvListActivity.this);
			appDownloadManager.setDownLoadInstalListner(new DownLoadInstalListner() {
				
				@Override
				public void onStatus(int status, String message) {
					// The status argument is not used: each callback reports installSucess for
					// this item's appid, one new request per call.
					InstallTongJiBusi busi = new InstallTongJiBusi(AdvListActivity.this);
					busi.appid = item.appid;
					busi.status = DownLoadInstalListner.installSucess;
					busi.iExecute();
				}
			});
			// The item name serves as the download title, the notification text prefix and the app
			// name shown by the install-permission dialog.
			appDownloadManager.downloadApk(item.url, item.name, item.name + "正在下载...",item.name,item.packagename);
			Toast.makeText(AdvListActivity.this, "正在下载，稍后安装...", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void uiCallBack(BaseBusi aBusi) {
		if (aBusi instanceof AdvsBusi) {
			AdvsParse parse = (AdvsParse) aBusi.getBaseStruct();
			// An empty list is treated as a network or data error, and any rows already on screen
			// stay.
			if (parse.advs.size() > 0) {
				// Clearing first makes each non-empty response replace the list instead of
				// appending to it.
				advslist.removeAllViews();
				for (int i = 0; i < parse.advs.size(); i++) {
					AdvItem item = parse.advs.get(i);
					// Items with a non-null package that is already installed get no row, so the
					// row count can be below advs.size(); items with a null package are always
					// shown.
					if(item.packagename != null  && Util.isAppInstalled(this,item.packagename)){
						
					}else{
						LinearLayout view = (LinearLayout) View.inflate(this, R.layout.adv_row, null);
						
						CustomImageView icon = (CustomImageView) view.findViewById(R.id.advicon);
						icon.setImageFromeUrl(item.icon);
						
						TextView title = (TextView) view.findViewById(R.id.advtitle);
						title.setText(item.name);
						
						TextView des= (TextView) view.findViewById(R.id.advdes);
						des.setText(item.des);
						
						Button download = (Button) view.findViewById(R.id.advdownload);
						// The tag carries the item to onDownLoadAction, which casts it back to
						// AdvItem.
						download.setTag(item);
						// Only opentype 0 relabels the button to "查看"; other types keep the label
						// from the layout.
						if(item.opentype == 0){
							download.setText("查看");
						}
						
						this.advslist.addView(view);
					}
				}
			} else {
				CustomMessageShow.getInst().showShortToast(AdvListActivity.this, "数据返回异常，请查看网络");
			}

		}else if(aBusi instanceof InstallTongJiBusi){
			
		}
	}
	
	DownLoadInstalListner dislinstener = new DownLoadInstalListner() {

		@Override
		public void onStatus(int status, String message) {
			
			
		}
	};

}
