/*
 * Shows a web page whose url and title come from the launching Intent, or from the saved state
 * after recreation, and loads it into the WebView. Both values are written back in
 * onSaveInstanceState. Each time the screen resumes after its first onResume, for instance after
 * returning from another app, it shows a custom dialog asking the user to confirm payment; the
 * confirm button closes the screen and the cancel button only dismisses the dialog. Back closes
 * the screen directly instead of walking the WebView's history.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class WeUniPayWebviewActivity extends Activity {
	WebView webview;
	/**
	 * True until the first onResume, which only clears it; later resumes trigger the confirmation
	 * dialog.
	 */
	boolean isfist = true;
	public String url;
	public String title;

	public void OnChangeClick(View downView) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can read them back from the bundle when the activity is recreated.
		outState.putString("url", url);
		outState.putString("title", title);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		url = savedInstanceState.getString("url");
		title = savedInstanceState.getString("title");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		// A saved bundle takes precedence over the Intent extras.
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			url = savedInstanceState.getString("url");
		} else {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		}
		webview = (WebView) findViewById(R.id.webview);
		initWebView();
		((TextView) findViewById(R.id.titletextview)).setText(title);

		loadurl(webview, url);
	}

	private void initWebView() {
	}

	public void OnSearchClick(View downView) {
	}

	public void OnMoreClick(View downView) {
	}

	public void loadurl(WebView webview2, String url2) {
		webview2.loadUrl(url2);
	}

	public void backButtonAction(View v) {
		finish();
	}
	public void rightButtonAction(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// on every return to this screen after the first, ask the user to confirm the payment
		if (!isfist) {
			String message = "如支付成功，请确认。不要重复支付！有问题请联系客服微信example_service。";
			openDialog(message);
		} else {
			isfist = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void openDialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View myview = inflater.inflate(R.layout.customdialog, null);
		// Every call dismisses the previous dialog before creating a new one, so the button
		// handlers always close the one on screen.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		alertDialog = builder.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(myview);
		((TextView) myview.findViewById(R.id.content)).setText(str);
		// The confirm button is relabelled and both buttons are wired in code to okclick and
		// cancleclick.
		Button bt = ((Button) myview.findViewById(R.id.okbuton));
		bt.setText("确认");
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okclick(v);
			}
		});
		Button bt2 = ((Button) myview.findViewById(R.id.canclebuton));
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancleclick(v);
			}
		});
	}

	/**
	 * Cancelling leaves the page open, and the dialog reappears on the next resume; confirming
	 * dismisses it and finishes the activity.
	 */
	public void cancleclick(View v) {
		alertDialog.dismiss();
	}

	public void okclick(View v) {
		alertDialog.dismiss();
		finish();
	}

	AlertDialog alertDialog;
}
