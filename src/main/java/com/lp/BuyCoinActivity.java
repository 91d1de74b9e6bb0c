/*
 * Sells subscription periods for one lottery type and starts payment for the period the user
 * picks. onCreate reads lotteryType and lotname from the saved bundle or the launching intent and
 * relabels the price rows. A tapped row calls onBuyAction, which sets goodName and money and opens
 * a dialog offering Alipay, bank or WeChat payment. The Alipay path asks the server for an order
 * string, runs the SDK's payV2 on a worker thread and hands the result map back to aliPaymHandler
 * on the main thread. Replies to the WeChat requests come back through uiCallBack, because this
 * activity passes itself as their callback.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.BaseParse;
import com.lp.busi.GetWapUnifiedBusi;
import com.lp.busi.GetWeChaBarcodePayBusi;
import com.lp.busi.GetalipayorderinforBusi;
import com.lp.parse.GetWapUnifiedParse;
import com.lp.parse.data.User;
import com.lp.pay.AuthResult;
import com.lp.pay.BaseHelper;
import com.lp.pay.PayResult;

import java.util.Map;

public class BuyCoinActivity extends Activity implements UiCallBack {

	/**
	 * goodName and money hold the last chosen period; money is a whole-yuan string copied into the
	 * payment requests, and both stay null until a row tag matches.
	 */
	public String goodName;
	public String money;
	/**
	 * Stays 0 unless the bundle or intent supplies a value; 4004 switches both the row labels and
	 * the price table.
	 */
	public int lotteryType = 0;
	public String lotname;

	MainApplication app;
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// 暂存数据. 比如activity被杀, 或者是横竖屏切换时. 数据通过bundle暂存
		savedInstanceState.putInt("lotteryType", lotteryType);
		savedInstanceState.putString("lotname", lotname);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// 恢复数据, Activity被杀后, 又从系统回收恢复出来. 通过bundle拿到数据.
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate has already read the same keys from this bundle, so this step repeats that work
		// with the same values.
		lotteryType = savedInstanceState.getInt("lotteryType");
		lotname = savedInstanceState.getString("lotname");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy);
		
		app = (MainApplication)getApplicationContext();

		// Whichever source is used, a missing lotteryType gives 0 and a missing lotname gives
		// null.
		if(savedInstanceState != null)
		{
			lotteryType  = savedInstanceState.getInt("lotteryType", 0);
			lotname = savedInstanceState.getString("lotname");
		}
		else {
			Intent i = getIntent();
			lotteryType = i.getIntExtra("lotteryType", 0);
			lotname = i.getStringExtra("lotname");
		}
		// finish() only schedules closing, so the rest of onCreate still runs and sets up the
		// views.
		if(User.userid <=0)
		{
			Toast.makeText(this, "未能获取帐号，请重新登录！",Toast.LENGTH_SHORT).show();
			finish();
		}
		TextView tv= (TextView) findViewById(R.id.titletextview);
		tv.setText("推荐订阅");
		
		TextView tv2 = (TextView)findViewById(R.id.textView1);
		// A null lotname is printed as the text "null".
		tv2.setText("此次订阅仅限于查看"+lotname+"的分析推荐！");
		
		// For 4004 only three periods are sold, so rows 4 and 5 are hidden and rows 1 to 3 show
		// the prices onBuyAction uses for that type.
		if(lotteryType == 4004)
		{
			TextView row = (TextView)findViewById(R.id.row4);
			row.setVisibility(View.GONE);
			row = (TextView)findViewById(R.id.row5);
			row.setVisibility(View.GONE);
			TextView tvRow =  (TextView)findViewById(R.id.row1);
			tvRow.setText("购买一个月订阅服务（支付868.0元）");
			tvRow =  (TextView)findViewById(R.id.row2);
			tvRow.setText("购买10天订阅服务（支付348.0元）");
			tvRow =  (TextView)findViewById(R.id.row3);
			tvRow.setText("购买一天订阅服务（支付58.0元）");
		}
	}

	public void onBuyAction(View v)
	{
		// The layout must give each row a String tag, otherwise this cast throws.
		String group = (String) v.getTag();//此处为1,2,3,4,5 对应哪个标签。
		if(group != null && group.length() > 0)
		{
		
		// Example: lotteryType 4004 with tag "2" sets money to "348", while any other type with
		// tag "2" sets "168". A tag with no match keeps the previous goodName and money, and the
		// dialog still opens.
		if (lotteryType == 4004) {
			if (group.equals("1")) {
				goodName = "购买1个月订阅服务（支付868.0元）";
				money = "868";
			} else if (group.equals("2")) {
				goodName = "购买10天订阅服务（支付348.0元）";
				money = "348";
			} else if (group.equals("3")) {
                goodName = "购买1天(24小时)订阅服务（支付58.0元）";
                money = "58";
			}
		}
		else {
			if (group.equals("1")) {
				goodName = "购买一年订阅服务（支付268.0元）";
				money = "268";
			} else if (group.equals("2")) {
				goodName = "购买六个月订阅服务（支付168.0元）";
				money = "168";
			} else if (group.equals("3")) {
				goodName = "购买三个月订阅服务（支付98.0元）";
				money = "98";
			} else if (group.equals("4")) {
				goodName = "购买两个月订阅服务（支付78.0元）";
				money = "78";
			} else if (group.equals("5")) {
				goodName = "购买一个月订阅服务（支付58.0元）";
				money = "58";
			}
		}
		
		
		
		openDialog();
		}
	}
	 private void alipayAction()
     {
		 // getChannel returns null when the manifest has no channel entry, so a fixed text is sent
		 // instead.
		 String channel = getChannel();
		 if(channel == null)
			 channel = "UnKnow";
			//进入支付宝支付。
		 GetalipayorderinforBusi b = new GetalipayorderinforBusi(new UiCallBack() {
			
			@Override
			public void uiCallBack(BaseBusi callBackBusi) {
				BaseParse bp = callBackBusi.getBaseStruct();
				if(bp.errorCode == 0)
				{
					// payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
					// result map reaches the UI through aliPaymHandler with what set to 1, the
					// SDK_PAY_FLAG value.
					Runnable payRunnable = new Runnable() {
					
					@Override
					public void run() {
								PayTask alipay = new PayTask(BuyCoinActivity.this);
								Map<String, String> result = alipay.payV2(bp.message, true);

								Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								aliPaymHandler.sendMessage(msg);
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
						}
				else {
					Toast.makeText(BuyCoinActivity.this, bp.message, Toast.LENGTH_LONG).show();
				}
			}
		});
		// The request fields must be filled before iExecute sends them; the toast covers the wait
		// for the reply.
		b.userid = "" + User.userid;
		b.money =  money;
		b.channel = channel;
		b.lottype = ""+lotteryType;
        b.iExecute();
        Toast.makeText(this, "请稍候...",Toast.LENGTH_LONG).show();
     }
	AlertDialog alertDialog;
	 /**
	  * Only one dialog is kept, so the previous one is dismissed before a new one is built.
	  */
	 private void openDialog() {
			if(alertDialog != null )
			{
				alertDialog.dismiss();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View v = LayoutInflater.from(this).inflate(R.layout.buydialog, null);
			TextView paydesc;
			paydesc = (TextView) v.findViewById(R.id.paydesc);
		paydesc.setText("您也可以联系客服微信：" + app.getConfigDes().kfwecha
				+ "，使用其他支付方式进行购买和查看！");
			alertDialog = builder.create();
			alertDialog.show();
			// The dialog is shown first and its window content is then replaced by the inflated
			// layout; the three buttons below are looked up in that layout.
			alertDialog.getWindow().setContentView(v);  //这里的View v是你要显示出来的界面布局
		 // Each button starts its payment path and then closes the dialog.
		 v.findViewById(R.id.onAlipay).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alipayAction();
					alertDialog.dismiss();
				}
			});
		   v.findViewById(R.id.onBankpay).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bankPayAction();
					alertDialog.dismiss();
				}
			});
		   
		   v.findViewById(R.id.onWeicha).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					weichaAction();
					alertDialog.dismiss();
				}
			});
		}
	 
	private void weichaAction() {
		// 进入wechapay支付。
		GetWeChaBarcodePayBusi busi = new GetWeChaBarcodePayBusi(this);
		busi.lottype = lotteryType;
		// If no period matched, money is null and total_fee becomes the text "null".
		busi.total_fee = "" + money;
		busi.iExecute();
		Toast.makeText(this, "正在处理请稍候...", Toast.LENGTH_LONG).show();
	}
	public String getChannel() {
        ApplicationInfo appInfo = null;
        String channel_value = null;
        try {
            // Reads the channel string from the application's manifest meta-data; the result stays
            // null if the package lookup fails or the key is absent.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel_value = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel_value;
    }
	
	private void bankPayAction() {
	}
	
	/**
	 * These match msg.what: the pay thread sends 1, and 2 selects the authorization branch.
	 */
	private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

	/**
	 * Created on the main thread, so handleMessage runs there and can show dialogs and toasts.
	 */
	private Handler aliPaymHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    	// Success and pending messages both append the support WeChat id from the
                    	// app config, while failure shows the raw status code.
                    	BaseHelper.showDialog(BuyCoinActivity.this, "提示","支付成功，请不要重复支付！有问题请联系客服微信:" + app.getConfigDes().kfwecha,
                  				  android.R.drawable.ic_dialog_alert);
                    	
                    } else {
                        // “8000”表示支付结果确认中，其他状态为支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                        	BaseHelper.showDialog(BuyCoinActivity.this, "提示","支付宝支付结果确认中。有问题请联系客服微信:" + app.getConfigDes().kfwecha,
                    				  android.R.drawable.ic_dialog_alert);
                        } 
                        else{
                        	BaseHelper.showDialog(BuyCoinActivity.this, "提示","支付宝支付失败，状态码："+resultStatus,
                    				  android.R.drawable.ic_dialog_alert);
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(BuyCoinActivity.this,
								"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(BuyCoinActivity.this,
								"授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
	
	public String  getOrderInfo(String subject,String body,String orderNo)
	{
		return "";
	}
	public void backButtonAction(View v) {
			finish();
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
	public void uiCallBack(BaseBusi mainBusi) {
		// For GetWapUnifiedBusi, errorCode 0 opens WeUniPayWebviewActivity with pay_info as its
		// url; otherwise the server message is shown only when it is longer than one character,
		// else a generic failure text.
		if(mainBusi instanceof GetWapUnifiedBusi)
		{
			GetWapUnifiedParse baseStruct = (GetWapUnifiedParse)mainBusi.getBaseStruct();
			if(baseStruct.errorCode == 0)
			{
				//新的webview进行支付。
				Intent i = new Intent();
				i.putExtra("url", baseStruct.pay_info);
				i.putExtra("title", "微信支付");
				i.setClass(this, WeUniPayWebviewActivity.class);
	 	    	startActivity(i);
				
			}
		
			else {
				if(baseStruct.message != null && baseStruct.message.length()> 1)
				{
				BaseHelper.showDialog(this,"微信支付提示", baseStruct.message, android.R.drawable.ic_dialog_alert);
				}
				else
					BaseHelper.showDialog(this,"微信支付提示", "微信支付失败！", android.R.drawable.ic_dialog_alert);
			}
		}
		//微信条码扫描支付
		if(mainBusi instanceof GetWeChaBarcodePayBusi)
		{
			// For the barcode request only failures are reported here; a zero errorCode gets no
			// handling in this method.
			BaseParse bp = mainBusi.getBaseStruct();
			if(bp.errorCode != 0)
				BaseHelper.showDialog(this,"微信支付提示", bp.message != null && bp.message.length() > 1 ? bp.message : "微信支付失败！", android.R.drawable.ic_dialog_alert);
		}
	}
	public void OnChangeClick(View v)
	{
	}

}
