/*
 * Shows a web page whose url and title come from the intent or, after recreation, from the saved
 * state. Links followed in the page load in the same WebView. A progress view tracks loading and
 * hides at 100. The right button reloads the page, the more button flips between portrait and
 * landscape, and back steps through the page history before closing the screen.
 */
package com.lp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

/**
 * 网页展示页面，可刷新并切换横竖屏
 */
public class LotteryPreBuyActivity extends Activity {

	public String title;
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saving url and title lets a recreated activity, for example one rebuilt after moreAction
		// changes orientation, load the same page again.
		savedInstanceState.putString("url", url);
		savedInstanceState.putString("title", title);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		url=savedInstanceState.getString("url");
		title=savedInstanceState.getString("title");
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryprebuy);
		Button refreshbutton = (Button) this.findViewById(R.id.rightbutton);
		refreshbutton.setVisibility(View.VISIBLE);
		refreshbutton.setText("刷新");
		Button morebt = (Button) this.findViewById(R.id.morebt);
		morebt.setVisibility(View.VISIBLE);
		morebt.setText("横竖屏切换");
		morebt.setBackgroundResource(R.drawable.button_filt_selector);
		progressview = (com.lp.analise.ProgressView) findViewById(R.id.progressview);
		TextView titletextView=(TextView) this.findViewById(R.id.titletextview);
		webview = (WebView) findViewById(R.id.webview);
		initWebView();
		// Saved state wins over the intent, so a recreated screen shows the page it had rather
		// than the launch extras.
		if(savedInstanceState!=null){
			 title=savedInstanceState.getString("title");
			url=savedInstanceState.getString("url");
		}else {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		}
		// A missing title falls back to "返回".
		if(title==null){
			title="返回";
		}
		titletextView.setText(title);

		loadurl(webview, url);
	}

	public String url;
	com.lp.analise.ProgressView progressview;
	final Handler handler=new Handler();
	public void loadurl(WebView webView, String url) {
		webView.loadUrl(url);

	}
	WebView webview;
	private void initWebView() {

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.setWebViewClient(new WebViewClient() {

			/**
			 * 页面内跳转仍在本WebView中加载
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the url here keeps link navigation inside this
				// WebView.
				loadurl(view, url);
				return true;
			}

		});
		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressview.onProgressChanged(newProgress);
				// The progress view is hidden once loading reaches 100 and shown for any lower
				// value, as when a reload or a new page starts.
				if(newProgress==100){
					progressview.setVisibility(View.GONE);
				}else {
					progressview.setVisibility(View.VISIBLE);
				}
			}

		});


	}
	public void backButtonAction(View v) {
		this.finish();
	}

	public void rightButtonAction(View v) {
		webview.reload();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's page history and closes the screen only when
		// there is no earlier page.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}
	public void moreAction(View v) {
		// Only portrait and landscape are toggled; any other orientation value leaves the
		// requested orientation unchanged.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
