/*
 * Runs the main number-picking screen for one lottery type at a time. It loads the lottery
 * property list from a cached file, a bundled raw resource or the server, builds check-box grids
 * of balls for the current type, and recomputes a panel of number statistics each time the
 * selection changes. Every network request is a BaseBusi subclass, and each result comes back
 * through uiCallBack, which branches on the busi class to apply config, properties, draw history,
 * the current period, login state or an ad popup. State is held in public static fields
 * (currentLotPro, lotPropertys, lotterysMap, gp, leijiatime), so initlot must set currentLotPro
 * before any UI builder runs. A java.util.Timer posts a message every second to the main-thread
 * handler, which advances a local clock and redraws the countdown; the timer is stopped in onPause
 * and onDestroy.
 */
package com.lp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.business.BaseBusi;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.network.IHttpConnect;
import com.fendaria.ui.CustomImageView;
import com.fendaria.ui.CustomMessageShow;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.AppDownloadManager.OnUpdateListener;
import com.lp.analise.DownLoadInstalListner;
import com.lp.analise.LotterySwingTask;
import com.lp.analise.ShareCallbackListener;
import com.lp.analise.SwingCallbackListener;
import com.lp.busi.GaoPinKaijiangBusi;
import com.lp.busi.GetAdvScreenBusi;
import com.lp.busi.GetConfigDataBusi;
import com.lp.busi.GetLotPropertyBusi;
import com.lp.busi.InstallTongJiBusi;
import com.lp.busi.LoginBusi;
import com.lp.busi.LotteryBusi;
import com.lp.parse.AdvScreenParse;
import com.lp.parse.CommonParse;
import com.lp.parse.GaoPinKaijiangParse;
import com.lp.parse.GetConfigDataParse;
import com.lp.parse.GetLotProertyParse;
import com.lp.parse.LotteryItem;
import com.lp.parse.LotteryParse;
import com.lp.parse.data.LotProperty;
import com.lp.parse.data.User;
import com.lp.util.LottParamArea;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for several roles: the per-position grid boxes (onCheckedChanged),
 * shake results (onSwingTaskCallback), busi results (uiCallBack), share results, and touch and
 * click on the floating ad image.
 */
public class OrderLotteryActivity extends Activity implements OnCheckedChangeListener, SwingCallbackListener,
		UiCallBack, ShareCallbackListener,OnTouchListener,OnClickListener
{
	/**
	 * Two Back presses within this many milliseconds finish the activity; see onBackPressed.
	 */
	private static final int BACK_PRESSED_INTERVAL = 2000;

	/** 当前彩票 */
	public static LotProperty currentLotPro;

	FrameLayout mainframelayout;
	LinearLayout number_row;
	/** 手动输入方式时的排列选号列表 */
	LinearLayout select_ball_num;
	TextView select_row_pre_num;
	TextView select_row_after_num;
	/** 存储当前的所有彩票，键为彩票类型 */
	public static HashMap<Integer, ArrayList<LotteryItem>> lotterysMap = new HashMap<Integer, ArrayList<LotteryItem>>();
	/**
	 * Recreated by every initLotteryUI call with this activity as its callback, so randomBClick
	 * must not run before the first initLotteryUI.
	 */
	LotterySwingTask lotterySwingTask;

	public static final int consumpoint = 10;
	public static final int depolimit = 40;

	PredicateLayout afterarea;
	PredicateLayout prearea;
	LinearLayout lotterypanel;
	PredicateLayout lotstatus;
	ScrollView lotstatussw;
	LinearLayout canshuquyu;
	TextView paramstatus;

	TextView centerview;

	TextView kjhm;
	TextView kjsj;
	TextView djs;

	/**
	 * Filled by LottParamArea.buildLottParamArea in onCreate. Each getLottParamColor call in
	 * buildNumParam reads it to pick a background for a statistic value. It is a raw type, so the
	 * shapes of its keys and values are set by that helper.
	 */
	public static HashMap paramStatus = new HashMap();

	CheckBox expandcheckbox;
	
	LinearLayout lottypellt;
	LinearLayout lottypelltparent;

	/**
	 * Parsed lottery property list. initlot sets it from the cache or the raw resource, and a
	 * GetLotPropertyBusi reply replaces it. getLotProperty, initLottype and the type switcher all
	 * read it.
	 */
	public static GetLotProertyParse lotPropertys;

	int screenWidth;
	int screenHeight;
	AlertDialog ad;

	/**
	 * Overwritten with the server value when a GetLotPropertyBusi reply arrives.
	 */
	public static int partnerId = 1432;

	/**
	 * Latest period reply from GaoPinKaijiangBusi. reqGaoPinCaipiao sets it to null before each
	 * request, so the countdown and getNextIssue stop using old data until the reply arrives.
	 */
	public static GaoPinKaijiangParse gp;
	/**
	 * Milliseconds elapsed since gp was received, added to gp.servertime to estimate the server
	 * clock. gaopinDaojishi adds 1000 per timer tick, and each new period request resets it to 0.
	 * Example: servertime 50,000 and endtime 80,000; after 12 ticks, remaining = 80,000 - (12,000
	 * + 50,000) = 18,000 ms.
	 */
	public static long leijiatime = 0;

	/**
	 * One dialog slot shared by the share dialog, the ad popup and the update dialog.
	 * showShareDialog and showAdvScreen return early while it is showing, so neither opens over a
	 * dialog that is already on screen.
	 */
	AlertDialog alertDialog;

	public static String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	public static String OFFWALLPUBLISHER_ID = "YOUR_OFFWALL_PUBLISHER_ID";

	public static String DOMOBSHOUYEBANNER_ID = "YOUR_DOMOB_HOME_BANNER_ID";
	public static String YUCEBANNER_ID = "YOUR_YUCE_BANNER_ID";
	boolean isLimeishow = false;
	boolean isDomobshow = false;
	boolean isWapsshow = false;

	
	public static String DIANLE_APP_ID = "YOUR_DIANLE_APP_ID";

	MainApplication app;

	ImageView adviv;

	public static int youmi_point_last = 0;
	public static int domob_point_last = 0;
	public static int dianle_point_last = 0;
	public static int waps_point_last = 0;

	public static String YOUMI_APP_ID = "YOUR_YOUMI_APP_ID";
	public static String YOUMI_Secret_ID = "YOUR_YOUMI_SECRET";

	Vibrator vibrator;

	private long lasshowpointtime;
	private final long jiange = 120000;

	private Random advRandom = new Random();
	String lastIssue = "";
	/**
	 * Time of the last Back press that showed the exit toast. Starting at 0 means the first press
	 * always shows the toast.
	 */
	private long currentBackPressedTime = 0;
	private long lastVibrate = 0;
	
	/**
	 * Created on the main thread when the activity is constructed. Messages sent from the Timer
	 * thread in startTimerTask therefore run gaopinDaojishi on the UI thread, where it can change
	 * views. Only what == 1 is handled.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			switch (msg.what)
			{
				case 1:
					gaopinDaojishi();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState)
	{

		// Only the lottery type is saved; onRestoreInstanceState looks the full property up again
		// from the static list.
		outState.putInt("lotteryType", currentLotPro.lottype);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Looks up the type with a linear search over lotPropertys; a type missing from that list
		// yields null.
		currentLotPro = getLotProperty(savedInstanceState.getInt("lotteryType"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlottery);
		app = (MainApplication) this.getApplicationContext();
		// Registers this activity with the network layer before any busi below is created.
		IHttpConnect.mainActivity = this;

		FrameworkConfig.getInst(this, R.xml.config);

		// Drops draw history cached by an earlier run, so isHaveData reports no data and each
		// type's history is fetched again when its UI is built.
		lotterysMap = null;
		HoriGraphActivity.gaopinLotteryReq = true;
		leijiatime = 0;
		User.initUser();
		TextView titleView = (TextView) findViewById(R.id.titletextview);
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		titleView.setVisibility(View.INVISIBLE);
		titleView.setText("赞助名单");
		adviv = (ImageView)findViewById(R.id.adviv);
		mainframelayout = (FrameLayout) findViewById(R.id.mainframelayout);
		Button rightButton = (Button) findViewById(R.id.rightbutton);
		rightButton.setBackgroundResource(R.drawable.fresh_selector);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("");
		
		View changelotly = findViewById(R.id.changelotly);
		changelotly.setVisibility(View.VISIBLE);
		View morebt = findViewById(R.id.morebt);
		morebt.setVisibility(View.VISIBLE);

		canshuquyu = (LinearLayout) findViewById(R.id.canshuquyu);
		// Collapsed height of the parameter area, 40 dp; the expand toggle switches between this
		// and 230 dp.
		canshuquyu.getLayoutParams().height = (int) Util.dip2px(this, 40);
		lotstatussw = (ScrollView) findViewById(R.id.lotstatussw);
		lotstatus = (PredicateLayout) findViewById(R.id.lotstatus);
		centerview = (TextView) findViewById(R.id.centerview);

		kjhm = (TextView) findViewById(R.id.kjhm);
		kjsj = (TextView) findViewById(R.id.kjsj);
		djs = (TextView) findViewById(R.id.djs);

		select_row_pre_num = (TextView) findViewById(R.id.select_row_pre_num);
		select_row_after_num = (TextView) findViewById(R.id.select_row_after_num);

		select_ball_num = (LinearLayout) findViewById(R.id.select_ball_num);

		paramstatus = (TextView) findViewById(R.id.paramstatus);

		number_row = (LinearLayout) findViewById(R.id.number_row);

		lotterypanel = (LinearLayout) findViewById(R.id.lotterypanel);
		prearea = (PredicateLayout) findViewById(R.id.prearea);
		afterarea = (PredicateLayout) findViewById(R.id.afterarea);
		
		lottypellt = (LinearLayout) findViewById(R.id.lottypellt);
		
		lottypelltparent = (LinearLayout) findViewById(R.id.lottypelltparent);

		// Order matters here. initlot sets lotPropertys and currentLotPro, which initLottype and
		// initLotteryUI read. initLotteryUI creates lotterySwingTask, which randomBClick below
		// uses.
		initlot();
		
		initLottype();

		initLotteryUI();

		findViewById(R.id.loginbtn).setVisibility(View.GONE);

		// Must run before any statistic is drawn, because buildNumParam colours each value from
		// paramStatus.
		LottParamArea.buildLottParamArea(paramStatus);
		
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		adviv.setOnTouchListener(this);
		adviv.setOnClickListener(this);
		
		// Assigned only after initLotteryUI has already run once, which is why initLotteryUI
		// null-checks this field.
		expandcheckbox = (CheckBox) findViewById(R.id.expandcheckbox);
		// Keeps the status scroll view and the parameter area height in step with the check state:
		// 230 dp when expanded, 40 dp when collapsed. requestLayout makes the new height take
		// effect.
		expandcheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					lotstatussw.setVisibility(View.VISIBLE);
					canshuquyu.getLayoutParams().height = (int) Util.dip2px(OrderLotteryActivity.this, 230);
				}
				else
				{
					lotstatussw.setVisibility(View.GONE);
					canshuquyu.getLayoutParams().height = (int) Util.dip2px(OrderLotteryActivity.this, 40);
				}
				mainframelayout.requestLayout();
				
			}
		});
		
		// Fills the grid with one random shake result. onExpand then flips the checkbox, which
		// toggles the statistics panel.
		randomBClick(null);
		onExpand(null);
		
		// Requests the remote config. Its reply sets the ad image visibility and decides whether
		// an update dialog or an ad request follows; see uiCallBack.
		GetConfigDataBusi getConfigDataBusi = new GetConfigDataBusi(this);
		getConfigDataBusi.version = Util.getVersionCodeName(this);
		getConfigDataBusi.channel = com.lp.util.Util.getChannel(this);
		getConfigDataBusi.packagename = this.getPackageName();
		getConfigDataBusi.iExecute();
		
		// A stored user id above 0 is checked again with the server; a failed login reply resets
		// User.userid to 0 in uiCallBack.
		if(User.userid > 0)
		{
			LoginBusi loginBusi = new LoginBusi(this);
			loginBusi.userid = "" + User.userid;
			loginBusi.pass = User.pass;
			loginBusi.iExecute();
		}

	}
	
	public void niceShareClick(View view)
	{
		showShareDialog();
	}

	public void showShareDialog()
	{
		// Does nothing while any dialog held in alertDialog is showing.
		if (alertDialog != null && alertDialog.isShowing())
			return;

		// Share text that is missing or shorter than 10 characters suppresses the dialog.
		if (app.getConfigDes().sharecontent == null ||app.getConfigDes().sharecontent.length() < 10)
			return;
		// An old dialog that is no longer showing is dismissed and released before the field is
		// reused.
		if (alertDialog != null)
		{
			alertDialog.dismiss();
			alertDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);

		TextView content = (TextView) view.findViewById(R.id.content);
		content.setText(app.getConfigDes().sharecontent);
		Button sharebuton = (Button) view

		.findViewById(R.id.okbuton);
		sharebuton.setText("分享");
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);

		// The custom view is set after show(), because AlertDialog installs its own content when
		// it is first shown and would replace a view set earlier.
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);

		// Tapping anywhere on the custom layout root closes the dialog, since closing by touching
		// outside is turned off above.
		view.findViewById(R.id.layout_roote).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();

			}
		});

		sharebuton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
				// Sends the share text as a plain-text ACTION_SEND through the system chooser.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, app.getConfigDes().sharecontent);
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, "分享到以下平台"));

			}
		});
		Button canclebuton = (Button) view.findViewById(R.id.canclebuton);
		canclebuton.setText("复制文字");
		canclebuton.setBackgroundResource(R.drawable.button_color_selector);
		// This button copies the share text to the clipboard and leaves the dialog open.
		canclebuton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				copyText(app.getConfigDes().sharecontent);

			}
		});

	}

	public void copyText(String text)
	{
		// From Honeycomb on, android.content.ClipboardManager is used; older releases only have
		// the android.text one. Both come from the same CLIPBOARD_SERVICE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(text);
		}
		else
		{
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(text);
		}
		Toast.makeText(this, "已经复制,可以粘贴到需要的地方。", Toast.LENGTH_SHORT).show();
	}


	public void onExpand(View view)
	{
		// Applies the layout for the current check state, then flips the box. The flip fires the
		// listener set in onCreate, which applies the layout for the new state, so the net effect
		// is a toggle. Example: unchecked gives a collapsed panel here, then setChecked(true)
		// makes the listener expand it to 230 dp.
		boolean isChecked = expandcheckbox.isChecked();
		if(isChecked)
		{
			lotstatussw.setVisibility(View.VISIBLE);
			canshuquyu.getLayoutParams().height = (int) Util.dip2px(OrderLotteryActivity.this, 230);
		}
		else
		{
			lotstatussw.setVisibility(View.GONE);
			canshuquyu.getLayoutParams().height = (int) Util.dip2px(OrderLotteryActivity.this, 40);
		}
		expandcheckbox.setChecked(!isChecked);
		mainframelayout.requestLayout();
	}

	public boolean initlot()
	{
		// Reads the last chosen lottery type, written by onLotClick. A missing file or non-numeric
		// text leaves defaultlot at 0.
		ZMFilePath filePath = new ZMFilePath();
		filePath.pushPathNode("data");
		filePath.addFileName("default.txt");
		int defaultlot = 0;
		byte[] readAll = ZMFile.readAll(filePath.toString());
		if (readAll != null)
		{
			String s = new String(readAll);
			try
			{
				defaultlot = Integer.parseInt(s);
			}
			catch (NumberFormatException e)
			{
			}

		}

		// The property list comes from the cached server copy first; a missing or empty cache
		// falls back to the bundled raw resource.
		ZMFilePath cachelotproFilePath = new ZMFilePath();
		cachelotproFilePath.pushPathNode("cache");
		cachelotproFilePath.addFileName("lotpro.txt");

		byte[] lotProBytes = ZMFile.readAll(cachelotproFilePath.toString());

		boolean reqLotProBs = false;

		if (lotProBytes == null || lotProBytes.length < 1)
		{
			lotProBytes = Util.getFromRaw(this, R.raw.lotpro);
		}

		if (lotProBytes != null && lotProBytes.length > 0)
		{
			GetLotProertyParse parse = new GetLotProertyParse();
			// If the cached bytes fail to parse, the raw resource is parsed with the same parser
			// object as a second try before giving up.
			if (parse.parse(lotProBytes) || parse.parse(Util.getFromRaw(this, R.raw.lotpro)))
			{
				lotPropertys = parse;
				// Picks the property whose lottype matches the saved default; with no match, index
				// 0, the first listed type, is used.
				int beforeIndex = 0;
				for (int i = 0; i < lotPropertys.list.size(); i++)
				{
					LotProperty p = lotPropertys.list.get(i);
					if (p.lottype == defaultlot)
					{
						beforeIndex = i;
						break;
					}
				}

				currentLotPro = lotPropertys.list.get(beforeIndex); 
			}
			else
			{
				reqLotProBs = true;
			}
		}
		else
		{
			reqLotProBs = true;
		}
		// With no usable local list, the list is fetched from the server; uiCallBack then sets
		// currentLotPro and rebuilds the UI.
		if (reqLotProBs)
		{
			GetLotPropertyBusi bsi = new GetLotPropertyBusi(this);
			bsi.iExecute();
		}

		// A local list with a version below 1 is used for now, but a refresh is also requested.
		if (!reqLotProBs && 1 > lotPropertys.version)
		{
			GetLotPropertyBusi bsi = new GetLotPropertyBusi(this);
			bsi.iExecute();
		}

		// Always returns false; the work is done through the side effects on lotPropertys and
		// currentLotPro.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		// Only a result where both the request code and the result code are 105 is treated as a
		// type choice. The type defaults to 0 when the extra is missing, and the picking area is
		// rebuilt for it.
		if (requestCode == 105 && resultCode == 105 )
		{
			if(data == null )return;
			int lotteryType = data.getIntExtra("lotteryType", 0);
			currentLotPro = getLotProperty(lotteryType);
			
			initLotteryUI();
		}
	}

	public void buyClick(View view)
	{

		Intent intent = new Intent();
		intent.setClass(OrderLotteryActivity.this, LotteryPreBuyDataActivity.class);
		startActivity(intent);

	}

	public void randomBClick(View view)
	{
		// Requests one random result; LotterySwingTask reports it back through
		// onSwingTaskCallback.
		lotterySwingTask.shake(1);
	}

	/**
	 * 登录按钮事件
	 * 
	 * @param view
	 */
	public void loginClick(View view)
	{
		// A buy entry of -1 shows the login dialog; any other value is passed on to openLogin.
		int buyEntry = com.lp.util.Util.getBuyEntry();
		if (buyEntry == -1)
		{
			com.lp.util.Util.showLoginDialog(this);
		}
		else
		{
			com.lp.util.Util.openLogin(buyEntry, this);
		}
	}

	/**
	 * Appends the status chips for one complete selection. Each statistic is computed from the
	 * first weishu numbers, shown as a white-text TextView, and given a background from
	 * getLottParamColor, keyed by lottery type, a statistic id and the value. A non-positive id
	 * means no colour is set up, and p_red is used. This method only appends, so the caller must
	 * clear lotstatus first.
	 */
	private void buildNumParam(final String[] numstrs)
	{

		// 生成和值
		int[] nums = new int[currentLotPro.weishu];
		// numstrs must hold at least weishu numeric strings; both callers pass exactly weishu
		// strings taken from checked boxes.
		for (int i = 0; i < currentLotPro.weishu; i++)
		{
			nums[i] = Integer.parseInt(numstrs[i]);
		}
		TextView param = null;
		int sumValue = com.lp.util.Util.getSumValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("和值：" + sumValue);

		param.setTextColor(Color.WHITE);

		int id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 1,
				sumValue);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		lotstatus.addView(param);

		// 重号
		if (currentLotPro.isdouble == 1)
		{
			// The repeated-number chip is only built for types with isdouble == 1. count becomes
			// the number of returned values and sets its colour.
			int[] vals = com.lp.util.Util.getDoubleValue(nums, currentLotPro.weishu);

			param = new TextView(OrderLotteryActivity.this);

			int count = 0;
			if (vals != null && vals.length != 0)
			{
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < vals.length; i++)
				{
					if (i != 0)
					{
						buffer.append(",");
					}
					buffer.append("" + vals[i]);

					count++;
				}
				param.setText("重叠号：" + buffer.toString());
			}
			else
			{
				param.setText("无重叠号");
			}
			id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype,
					34, count);

			if (id > 0)
			{
				param.setBackgroundResource(id);
			}
			else
			{
				param.setBackgroundResource(R.drawable.p_red);
			}

			param.setTextColor(Color.WHITE);

			lotstatus.addView(param);

		}

		// 生成连续
		int[] lianxus = com.lp.util.Util.getLianxuValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);

		// Each entry lianxus[i] is shown as the pair it starts. Example: values 3 and 7 show as
		// "3,4;7,8", and count is 2, the number of pairs, which keys the colour.
		int count = 0;
		if (lianxus != null && lianxus.length != 0)
		{
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < lianxus.length; i++)
			{
				if (i != 0)
				{
					buffer.append(";");
				}
				buffer.append(lianxus[i] + "," + (lianxus[i] + 1));

				count++;
			}
			param.setText("连续号：" + buffer.toString());
		}
		else
		{
			param.setText("无连续号");
		}

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 7,
				count);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		// The odd and even run lists come back as ready-made strings, which are joined with ';'.
		// The number of entries is the colour key.
		String[] jilianxuValue = com.lp.util.Util.getJiLianxuValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);

		count = 0;
		if (jilianxuValue != null && jilianxuValue.length != 0)
		{
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < jilianxuValue.length; i++)
			{
				if (i != 0)
				{
					buffer.append(";");
				}
				buffer.append(jilianxuValue[i]);
				count++;
			}
			param.setText("奇号连续号：" + buffer.toString());
		}
		else
		{
			param.setText("无奇号连续号");
		}

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 17,
				count);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		String[] ouLianxuValue = com.lp.util.Util.getOuLianxuValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);

		count = 0;
		if (ouLianxuValue != null && ouLianxuValue.length != 0)
		{
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < ouLianxuValue.length; i++)
			{
				if (i != 0)
				{
					buffer.append(";");
				}
				buffer.append(ouLianxuValue[i]);
				count++;
			}
			param.setText("偶号连续号：" + buffer.toString());
		}
		else
		{
			param.setText("无偶号连续号");
		}

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype,
				18, count);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int acValue = com.lp.util.Util.getACValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("AC值：" + acValue);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 0,
				acValue);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int evenNum = com.lp.util.Util.getEvenNumber(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("偶号个数：" + evenNum);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 4,
				evenNum);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int bignum = com.lp.util.Util.getBigNumber(nums, currentLotPro.redend, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("大号个数：" + bignum);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 5,
				bignum);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		// The same odd-run list is computed again to show only its length; a null result counts as
		// 0.
		String[] jiLianxuValue = com.lp.util.Util.getJiLianxuValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);

		if (jiLianxuValue == null)
		{
			param.setText("奇号连续个数：0");
		}
		else
		{
			param.setText("奇号连续个数：" + jiLianxuValue.length);
		}

		int count3 = 0;
		if (jiLianxuValue == null)
		{
			count3 = 0;
		}
		else
		{
			count3 = jiLianxuValue.length;
		}

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 15,
				count3);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		// The even-run list gets the same treatment: its length is shown and keys the colour, and
		// null counts as 0.
		String[] ouLianxuValue1 = com.lp.util.Util.getOuLianxuValue(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);

		if (ouLianxuValue1 == null)
		{
			param.setText("偶号连续个数：0");
		}
		else
		{
			param.setText("偶号连续个数：" + ouLianxuValue1.length);
		}

		int count4 = 0;
		if (ouLianxuValue1 == null)
		{
			count4 = 0;
		}
		else
		{
			count4 = ouLianxuValue1.length;
		}

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 16,
				count4);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int lianxuhaoGeshu = com.lp.util.Util.getLianxuhaoGeshu(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("最大连号个数：" + lianxuhaoGeshu);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 19,
				lianxuhaoGeshu);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int pN = com.lp.util.Util.getPrimes(nums, currentLotPro.weishu, true);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("质号个数：" + pN);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 10,
				pN);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int jianju = com.lp.util.Util.getZuidajianju(nums, currentLotPro.weishu);
		param = new TextView(OrderLotteryActivity.this);
		param.setText("最大邻号间距：" + jianju);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 21,
				jianju);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int minjianju = com.lp.util.Util.getZuixiaojianju(nums, currentLotPro.weishu);
		param = new TextView(OrderLotteryActivity.this);
		param.setText("最小邻号间距：" + minjianju);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 22,
				minjianju);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int klVal = com.lp.util.Util.getKuaDu(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("跨度：" + klVal);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 8, klVal);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int sanVal = com.lp.util.Util.getSanDu(nums, currentLotPro.weishu);

		param = new TextView(OrderLotteryActivity.this);
		param.setText("散度：" + sanVal);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype,
				9, sanVal);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int maxval = com.lp.util.Util.getZuiDashu(nums, currentLotPro.weishu);
		param = new TextView(OrderLotteryActivity.this);
		param.setText("最大号码：" + maxval);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 13,
				maxval);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		int minval = com.lp.util.Util.getZuiXiaoshu(nums, currentLotPro.weishu);
		param = new TextView(OrderLotteryActivity.this);
		param.setText("最小号码：" + minval);

		id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 14,
				minval);

		if (id > 0)
		{
			param.setBackgroundResource(id);
		}
		else
		{
			param.setBackgroundResource(R.drawable.p_red);
		}

		param.setTextColor(Color.WHITE);

		lotstatus.addView(param);

		// The two chips built from getWeishus are only added for these four types.
		if (currentLotPro.lottype == 3001
				|| currentLotPro.lottype == 1001
				|| currentLotPro.lottype == 1003
				|| currentLotPro.lottype == 1007)
		{
			int listvalue = com.lp.util.Util.getWeishusGroup(
					com.lp.util.Util.getWeishus(numstrs, currentLotPro.weishu), currentLotPro.weishu);

			param = new TextView(OrderLotteryActivity.this);
			param.setText("尾数组数：" + listvalue);

			id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 20,
					listvalue);

			if (id > 0)
			{
				param.setBackgroundResource(id);
			}
			else
			{
				param.setBackgroundResource(R.drawable.p_red);
			}

			param.setTextColor(Color.WHITE);

			lotstatus.addView(param);

			int wsValue = com.lp.util.Util.getSumValue(
					com.lp.util.Util.getWeishus(numstrs, currentLotPro.weishu), currentLotPro.weishu);
			param = new TextView(OrderLotteryActivity.this);
			param.setText("尾数和值：" + wsValue);

			id = LottParamArea.getLottParamColor(paramStatus, currentLotPro.lottype, 12,
					wsValue);

			if (id > 0)
			{
				param.setBackgroundResource(id);
			}
			else
			{
				param.setBackgroundResource(R.drawable.p_red);
			}

			param.setTextColor(Color.WHITE);

			lotstatus.addView(param);
		}

		// Makes the tip line visible once the chips have been added.
		paramstatus.setVisibility(View.VISIBLE);

	}

	private void reqGaoPinCaipiao()
	{

		// Skipped while the activity is finishing.
		if(isFinishing())return;
		
		// Clearing gp and setting isReqGetNewQihaoBsi makes gaopinDaojishi return early until the
		// reply arrives. Timer ticks then neither redraw an old time nor send a second request.
		// leijiatime restarts at 0 to match the new server time.
		gp = null;
		GaoPinKaijiangBusi gaoPinKaijiangBusi = new GaoPinKaijiangBusi(OrderLotteryActivity.this);
		gaoPinKaijiangBusi.lottype = currentLotPro.lottype;
		gaoPinKaijiangBusi.iExecute();
		isReqGetNewQihaoBsi = true;
		leijiatime = 0;
		djs.setText("距离截止:");
		kjsj.setText("");
	}

	/**
	 * 取彩票历史
	 */
	private void reqLotteryData()
	{
		// Shows a progress dialog, which the LotteryBusi branch of uiCallBack cancels.
		if(isFinishing())return;
		
		LotteryBusi lotteryBusi = new LotteryBusi(OrderLotteryActivity.this);
		lotteryBusi.lottype = currentLotPro.lottype;
		lotteryBusi.iExecute();
		CustomMessageShow.getInst().showProgressDialog(OrderLotteryActivity.this, "正在获取数据");

	}

	/**
	 * 摇一摇随机结果加载方法 排列不排序
	 * 
	 * @param numsStr
	 */
	private void loadShakeSortData(String numsStr)
	{
		// Shake result for per-position grids: numsStr is comma-separated, one value per row. All
		// boxes are unchecked first; then in row i the box at index value - redstart is checked.
		// Example: with redstart 0, "4,0,9" checks box 4 in row 0, box 0 in row 1 and box 9 in row
		// 2. Values beyond the row count are ignored. Each setChecked fires onCheckedChanged,
		// which rebuilds the selection text and the statistics.
		if (numsStr != null && numsStr.length() > 0)
		{
			select_row_pre_num.setText("");
			String[] numstrs = numsStr.split(",");
			int count = number_row.getChildCount();
			for (int i = 0; i < count; i++)
			{
				LinearLayout row = (LinearLayout) number_row.getChildAt(i);
				PredicateLayout checkarea = (PredicateLayout) row
						.findViewById(R.id.order_radiogroup);
				final int childCount = checkarea.getChildCount();
				for (int j = 0; j < childCount; j++)
				{
					CheckBox checkball = (CheckBox) checkarea.getChildAt(j);
					checkball.setChecked(false);
				}
			}

			for (int i = 0; i < count; i++)
			{
				if (i >= numstrs.length)
				{
					break;
				}
				LinearLayout row = (LinearLayout) number_row.getChildAt(i);
				PredicateLayout checkarea = (PredicateLayout) row
						.findViewById(R.id.order_radiogroup);
				final int childCount = checkarea.getChildCount();
				int num = Integer.parseInt(numstrs[i]);
				for (int j = 0; j < childCount; j++)
				{
					CheckBox checkball = (CheckBox) checkarea.getChildAt(j);
					int tmpn = currentLotPro.redstart + j;
					if (num == tmpn)
					{
						checkball.setText(numstrs[i]);
						if (i != 0)
							select_row_pre_num.append(",");
						select_row_pre_num.append(numstrs[i]);
						checkball.setChecked(true);
						break;
					}
				}
			}
		}
	}

	private void loadShakeUnSortData(String numsStr)
	{
		// Shake result for the front and back pools. The first weishu values check front boxes and
		// the rest check back boxes. Box k is labelled k + 1, so value v maps to index v - 1, and
		// values outside a pool are skipped. Example: weishu 2 and "5,9,3" check front indexes 4
		// and 8 and back index 2.
		if (numsStr != null && numsStr.length() > 0)
		{
			select_row_pre_num.setText("");
			select_row_after_num.setText("");
			String[] numstrs = numsStr.split(",");
			final int childCount = prearea.getChildCount();
			for (int i = 0; i < childCount; i++)
			{
				CheckBox cb = (CheckBox) prearea.getChildAt(i);
				cb.setChecked(false);
			}

			final int childCount1 = afterarea.getChildCount();
			for (int i = 0; i < childCount1; i++)
			{
				CheckBox cb = (CheckBox) afterarea.getChildAt(i);
				cb.setChecked(false);
			}

			// Front numbers come from the first weishu entries; a shorter result just stops early.
			for (int i = 0; i < currentLotPro.weishu; i++)
			{
				if (i >= numstrs.length)
				{
					break;
				}

				int num = Integer.parseInt(numstrs[i]);

				int index = num - 1;
				if (index >= prearea.getChildCount() || index < 0)
				{
					continue;
				}
				CheckBox cb = (CheckBox) prearea.getChildAt(index);
				cb.setText(numstrs[i]);
				if (i != 0)
					select_row_pre_num.append(",");
				select_row_pre_num.append(numstrs[i]);
				cb.setChecked(true);
			}

			// Everything after the front part is a back number; a comma is only added before back
			// values after the first one.
			for (int i = currentLotPro.weishu; i < numstrs.length; i++)
			{

				int num = Integer.parseInt(numstrs[i]);

				int index = num - 1;

				if (index >= afterarea.getChildCount() || index < 0)
				{
					continue;
				}
				CheckBox cb = (CheckBox) afterarea.getChildAt(index);
				cb.setText(numstrs[i]);
				if (i != currentLotPro.weishu)
					select_row_after_num.append(",");
				select_row_after_num.append(numstrs[i]);
				cb.setChecked(true);
			}

		}
	}

	/**
	 * Reads the checked boxes row by row and draws one small ball per checked box in
	 * select_ball_num. The statistics are rebuilt only when the count equals weishu; otherwise the
	 * tip shows the warning text followed by weishu. Example: weishu 3 with two boxes checked
	 * shows the warning plus the count 3.
	 */
	private void loadsortex()
	{
		select_ball_num.removeAllViews();
		int count = number_row.getChildCount();
		ArrayList<String> nums = new ArrayList<String>();
		for (int i = 0; i < count; i++)
		{
			LinearLayout row = (LinearLayout) number_row.getChildAt(i);
			PredicateLayout checkarea = (PredicateLayout) row
					.findViewById(R.id.order_radiogroup);
			final int childCount = checkarea.getChildCount();
			for (int j = 0; j < childCount; j++)
			{

				CheckBox checkball = (CheckBox) checkarea.getChildAt(j);
				if (checkball.isChecked())
				{
					addNumBall(R.drawable.redball_small, checkball.getText().toString());
					nums.add(checkball.getText().toString());
				}
			}
		}

		lotstatus.removeAllViews();

		if (nums.size() == currentLotPro.weishu)
		{
			String[] nstr = new String[currentLotPro.weishu];
			for (int i = 0; i < nstr.length; i++)
			{
				nstr[i] = nums.get(i);
			}
			buildNumParam(nstr);

			paramstatus.setText(R.string.numtipsnormal);
		}
		else
		{
			paramstatus.setText(R.string.numtipsworn);
			paramstatus.append((currentLotPro.weishu + "个"));
		}
	}

	/**
	 * Front and back checked boxes both get balls, in red and blue styles, but only front numbers
	 * are collected. The statistics therefore need exactly weishu front numbers and ignore the
	 * back pool.
	 */
	private void loadunsortex()
	{
		select_ball_num.removeAllViews();

		ArrayList<String> nums = new ArrayList<String>();

		final int childCount = prearea.getChildCount();

		for (int i = 0; i < childCount; i++)
		{
			CheckBox cb = (CheckBox) prearea.getChildAt(i);
			if (cb.isChecked())
			{
				addNumBall(R.drawable.redball_small, cb.getText().toString());
				nums.add(cb.getText().toString());
			}
		}

		final int childCount1 = afterarea.getChildCount();

		for (int i = 0; i < childCount1; i++)
		{
			CheckBox cb = (CheckBox) afterarea.getChildAt(i);
			if (cb.isChecked())
			{
				addNumBall(R.drawable.bullball_small, cb.getText().toString());
			}
		}

		lotstatus.removeAllViews();

		if (nums.size() == currentLotPro.weishu)
		{
			String[] nstr = new String[currentLotPro.weishu];
			for (int i = 0; i < nstr.length; i++)
			{
				nstr[i] = nums.get(i);
			}
			buildNumParam(nstr);

			paramstatus.setText(R.string.numtipsnormal);
		}
		else
		{
			paramstatus.setText(R.string.numtipsworn);
			paramstatus.append((currentLotPro.weishu + "个"));
		}
	}

	/**
	 * Appends one small numbered ball to the selection strip with a 4 dp gap on the left; the
	 * callers clear the strip first.
	 */
	private void addNumBall(int ballBg, String numstr)
	{
		TextView tv = new TextView(OrderLotteryActivity.this);
		tv.setBackgroundResource(ballBg);
		tv.setText(numstr);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		params.leftMargin = (int) Util.dip2px(OrderLotteryActivity.this, 4);

		tv.setTextColor(Color.WHITE);

		select_ball_num.addView(tv, params);
	}

	/**
	 * Rebuilds the whole picking area for currentLotPro and creates a new shake task. It clears
	 * the texts, the ball strip and the statistics, and leaves gp and the timer to its callers.
	 */
	private void initLotteryUI()
	{
		kjhm.setText("");
		kjsj.setText("");

		djs.setText("距离截止：");
		centerview.setText(currentLotPro.lotname);
		lotterySwingTask = new LotterySwingTask(this);
		lotterySwingTask.setSwingCallbackListener(this);

		canshuquyu.getLayoutParams().height = (int) Util.dip2px(OrderLotteryActivity.this, 40);
		
		// Null on the first call from onCreate. Unchecking here fires the listener, which
		// collapses the panel.
		if(expandcheckbox!=null)
		{
			expandcheckbox.setChecked(false);
		}

		// These three types use two free pools, front 1..redend and back 1..blueend, instead of
		// per-position rows.
		if (currentLotPro.lottype == 1003
				|| currentLotPro.lottype == 1001
				|| currentLotPro.lottype == 1007)
		{
			lotterypanel.setVisibility(View.VISIBLE);
			number_row.setVisibility(View.GONE);
			select_row_pre_num.setText("");

			prearea.removeAllViews();
			select_row_after_num.setText("");
			afterarea.removeAllViews();

			// For each of the three types, the latest draw number is shown from cached history
			// when there is any; otherwise history is requested and uiCallBack fills it in.
			if (currentLotPro.lottype == 1003)
			{
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String txt = lotteryItems.get(0).kjnum;
						kjhm.setText(txt);
					}
				}
				else
				{
					reqLotteryData();
				}
			}
			else if (currentLotPro.lottype == 1001)
			{
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String kjnum = lotteryItems.get(0).kjnum;
						kjhm.setText(kjnum);
					}
				}
				else
				{
					reqLotteryData();
				}
			}
			else if (currentLotPro.lottype == 1007)
			{
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String kjnum = lotteryItems.get(0).kjnum;
						kjhm.setText(kjnum);
					}
				}
				else
				{
					reqLotteryData();
				}
			}

			int redend = currentLotPro.redend;
			int blueend = currentLotPro.blueend;
			// Front box i is labelled i + 1, the numbering that loadShakeUnSortData relies on for
			// its value - 1 index.
			for (int i = 0; i < redend; i++)
			{
				CheckBox checkball = (CheckBox) View.inflate(OrderLotteryActivity.this, R.layout.checkball, null);
				// Each toggle rebuilds the front text from scratch in box order, so the stored
				// string is ascending whatever order the boxes were tapped in. It then redraws the
				// balls and statistics.
				checkball.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							buttonView.setTextColor(Color.WHITE);
						} else {
							buttonView.setTextColor(Color.parseColor("#c33f51"));
						}
						select_row_pre_num.setText("");
						select_ball_num.removeAllViews();
						final int childCount = prearea.getChildCount();
						boolean isf = true;
						for (int m = 0; m < childCount; m++) {
							CheckBox cb = (CheckBox) prearea.getChildAt(m);
							if (cb.isChecked()) {
								if (!isf) {
									select_row_pre_num.append(",");
								}
								select_row_pre_num.append(cb.getText());
								isf = false;
							}

						}
						loadunsortex();
					}
				});
				checkball.setText("" + (i + 1));
				prearea.addView(checkball);
			}

			for (int i = 0; i < blueend; i++)
			{
				CheckBox checkball = (CheckBox) View.inflate(OrderLotteryActivity.this,
						R.layout.checkblueball, null);
				// The back text is rebuilt the same way; select_ball_num is cleared inside
				// loadunsortex.
				checkball.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							buttonView.setTextColor(Color.WHITE);
						} else {
							buttonView.setTextColor(Color.parseColor("#c33f51"));
						}
						select_row_after_num.setText("");
						final int childCount1 = afterarea.getChildCount();
						boolean isf = true;
						for (int m = 0; m < childCount1; m++) {
							CheckBox cb = (CheckBox) afterarea.getChildAt(m);
							if (cb.isChecked()) {
								if (!isf) {
									select_row_after_num.append(",");
								}
								select_row_after_num.append(cb.getText());
								isf = false;
							}
						}

						loadunsortex();
					}
				});
				checkball.setText("" + (i + 1));
				afterarea.addView(checkball);
			}

		}
		else
		{
			// Per-position mode: one row per position, each holding boxes redstart..redend.
			lotterypanel.setVisibility(View.GONE);
			number_row.setVisibility(View.VISIBLE);
			select_row_pre_num.setText("");
			select_row_after_num.setText("");
			select_ball_num.removeAllViews();
			number_row.removeAllViews();

			int size = 0;

			// Types flagged iskuaikai take their row count from weishu and always fetch both the
			// current period and the history. The other listed types use fixed row counts, and any
			// type not listed gets size 0 and no rows.
			if (currentLotPro.iskuaikai == 1)
			{
				kjsj.setText("");
				kjhm.setText("");
				size = currentLotPro.weishu;

				reqGaoPinCaipiao();
				reqLotteryData();

			}
			else if (currentLotPro.lottype == 1004)
			{
				size = 7;
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String txt = lotteryItems.get(0).kjnum;

						kjhm.setText(txt);
					}
				}
				else
				{
					reqLotteryData();
				}
			}
			else if (currentLotPro.lottype == 1002)
			{
				size = 3;
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String txt = lotteryItems.get(0).kjnum;

						kjhm.setText(txt);
					}
				}
				else
				{
					reqLotteryData();
				}
			}
			else if (currentLotPro.lottype == 1005)
			{
				size = 3;
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String txt = lotteryItems.get(0).kjnum;

						kjhm.setText(txt);
					}
				}
				else
				{
					reqLotteryData();
				}
			}
			else if (currentLotPro.lottype == 1006)
			{
				size = 5;
				if (isHaveData(currentLotPro.lottype))
				{
					ArrayList<LotteryItem> lotteryItems = lotterysMap
							.get(currentLotPro.lottype);
					if (lotteryItems != null && lotteryItems.size() > 0)
					{
						String txt = lotteryItems.get(0).kjnum;

						kjhm.setText(txt);
					}
				}
				else
				{
					reqLotteryData();
				}
			}

			for (int i = 0; i < size; i++)
			{
				LinearLayout row = (LinearLayout) View.inflate(OrderLotteryActivity.this,
						R.layout.orderlottery_row, null);
				TextView rownum = (TextView) row.findViewById(R.id.row_num);
				rownum.setText("第" + (i + 1) + "位");
				PredicateLayout checkarea = (PredicateLayout) row
						.findViewById(R.id.order_radiogroup);
				for (int j = currentLotPro.redstart; j <= currentLotPro.redend; j++)
				{

					// Each box is tagged with its row index and uses this activity's
					// onCheckedChanged. Example: redstart 0 and redend 9 give ten boxes, 0..9, in
					// each row.
					CheckBox checkball = (CheckBox) View.inflate(OrderLotteryActivity.this, R.layout.checkball, null);

					checkball.setOnCheckedChangeListener(this);
					checkball.setTag(i);

					checkarea.addView(checkball);
					checkball.setText("" + j);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				int dp4 = (int) Util.dip2px(OrderLotteryActivity.this, 4);

				// 4 dp gap above every row except the first.
				if (i != 0)
					params.topMargin = dp4;

				number_row.addView(row, params);
			}
		}

		// Ends with an empty ball strip and statistics panel; the next selection or shake fills
		// them.
		select_ball_num.removeAllViews();
		lotstatus.removeAllViews();
	}

	public void preBuyClick(View view)
	{
		// Stores the current selection with putPreBuy as "type|front", or for the two-pool types
		// as "type|front#back". Example: type 1006 with front text "3,5,1,8,0" stores
		// "1006|3,5,1,8,0". Two-pool types need both parts to be non-empty.
		if (currentLotPro.lottype == 1003
				|| currentLotPro.lottype == 1001
				|| currentLotPro.lottype == 1007)
		{
			String s1 = select_row_pre_num.getText().toString();
			String s2 = select_row_after_num.getText().toString();

			if (s1 == null || s2 == null || s1.equals("") || s2.equals(""))
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this,
						"请选择需要的号码在添加到选号列表。");
				return;
			}
			if (com.lp.util.Util.putPreBuy(currentLotPro.lottype
					+ "|"
					+ select_row_pre_num.getText().toString()
					+ "#"
					+ select_row_after_num.getText().toString()))
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this,
						"添加成功,请到选号列表查看。");
			}
			else
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this, "添加失败");
			}

		}
		else
		{
			String s1 = select_row_pre_num.getText().toString();
			if (s1 == null || s1.equals(""))
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this,
						"请选择需要的号码在添加到选号列表。");
				return;
			}
			if (com.lp.util.Util.putPreBuy(currentLotPro.lottype
					+ "|"
					+ select_row_pre_num.getText().toString()))
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this,
						"添加成功,请到选号列表查看。");
			}
			else
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this, "添加失败");
			}
		}

	}

	public void addBookmark(String name, String url)
	{
	}

	/**
	 * 工具条点击事件方法
	 * 
	 * @param view
	 */
	public void toolClick(View view)
	{
		// Each tool opens a screen for the current type through the lotteryType extra. The
		// spectrum tool first clears the temporary analysis conditions. Analysis is refused when
		// isklsf == 1. Prediction needs a user id above 0; otherwise registration opens.
		Intent intent = new Intent();

		switch (view.getId())
		{
			case R.id.zoushi:
				com.lp.util.Util.clearTmpAnalisisCondition();
				intent.setClass(this, LotterySpectrumListActivity.class);
				intent.putExtra("lotteryType", currentLotPro.lottype);
				startActivity(intent);
				break;
			case R.id.lishi:
				intent.setClass(OrderLotteryActivity.this, LotteryHistoryActivity.class);
				intent.putExtra("lotteryType", currentLotPro.lottype);
				startActivity(intent);
				break;
			case R.id.fenxi:

				if (currentLotPro.isklsf == 1)
				{
					CustomMessageShow.getInst().showShortToast(this, "暂时不支持过滤");
					return;
				}

				intent.setClass(OrderLotteryActivity.this, LotteryAnalyActivity.class);
				intent.putExtra("lotteryType", currentLotPro.lottype);
				startActivity(intent);
				break;
			case R.id.yuce:

				if (User.userid <= 0)
				{
					intent = new Intent();
					intent.setClass(OrderLotteryActivity.this, RegistActivity.class);
					startActivity(intent);
					return;
				}

				intent = new Intent();
				intent.putExtra("lotteryType", currentLotPro.lottype);
				intent.putExtra("lotname", currentLotPro.lotname);
				intent.setClass(OrderLotteryActivity.this, LotteryRobotActivity.class);
				startActivity(intent);
				break;
			case R.id.yilou:
				intent.setClass(OrderLotteryActivity.this, LotteryYilouListActivity.class);
				intent.putExtra("lotteryType", currentLotPro.lottype);
				startActivity(intent);

				break;

			default:
				break;
		}

	}

	public void rightButtonAction(View view)
	{
		// Manual refresh: stops the countdown timer, requests a new period and fetches the history
		// again. The period reply restarts the timer when its endtime is above 0.
		kjsj.setText("");
		kjhm.setText("");
		stopTimerTask();
		reqGaoPinCaipiao();
		reqLotteryData();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// startTimerTask does nothing until there is a gp with time left; the request below
		// restarts it from uiCallBack.
		startTimerTask();
		reqGaoPinCaipiao();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// Stopping the timer keeps ticks, and so leijiatime, from advancing while paused; the next
		// onResume requests a fresh period anyway.
		stopTimerTask();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{

		// Handler for the per-position grid boxes. It colours the toggled box, rebuilds
		// select_row_pre_num from all rows, then redraws the balls and statistics through
		// loadsortex.
		if (isChecked) {
			buttonView.setTextColor(Color.WHITE);
		} else {
			buttonView.setTextColor(Color.parseColor("#c33f51"));
		}

		select_row_pre_num.setText("");

		int count = number_row.getChildCount();

		for (int i = 0; i < count; i++)
		{
			LinearLayout row = (LinearLayout) number_row.getChildAt(i);
			PredicateLayout checkarea = (PredicateLayout) row
					.findViewById(R.id.order_radiogroup);
			final int childCount = checkarea.getChildCount();
			for (int j = 0; j < childCount; j++)
			{
				CheckBox checkball = (CheckBox) checkarea.getChildAt(j);
				if (checkball.isChecked())
				{
					// Rows after the first get a comma before their number; if row 0 has no
					// checked box, the text starts with ',' and is trimmed below. Example: rows
					// 0..2 with 7, 3 and 5 checked give "7,3,5"; with row 0 empty, ",3,5" becomes
					// "3,5".
					if (i != 0)
					{
						select_row_pre_num.append(",");
					}
					select_row_pre_num.append(checkball.getText());
				}
			}
		}

		String s = select_row_pre_num.getText().toString();
		if (s.startsWith(",")) {
			select_row_pre_num.setText(s.substring(1));
		}
		loadsortex();
	}

	@Override
	public void onSwingTaskCallback(String numstr)
	{
		// Sends a shake result to the two-pool or the per-position loader, using the same type
		// check as initLotteryUI, so the loader matches the layout that was built.
		if (currentLotPro.lottype == 1003
				|| currentLotPro.lottype == 1001
				|| currentLotPro.lottype == 1007)
		{
			this.loadShakeUnSortData(numstr);
		}
		else
		{
			this.loadShakeSortData(numstr);
		}

	}

	public void onAdvClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this, AdvListActivity.class);
		startActivity(intent);
	}

	public static LotProperty getLotProperty(int lottype)
	{
		// Linear search by type; returns null when lotPropertys is missing or empty, or has no
		// such type.
		if (lotPropertys != null && lotPropertys.list.size() > 0)
		{
			for (int i = 0; i < lotPropertys.list.size(); i++)
			{
				LotProperty lotPro = lotPropertys.list.get(i);
				if (lotPro.lottype == lottype)
					return lotPro;
			}
		}
		return null;
	}

	public static boolean isHaveData(int lottype)
	{
		// True only when cached history for the type exists and is non-empty. A null map, as set
		// in onCreate and on exit, counts as no data.
		if (lotterysMap == null || lotterysMap.size() == 0
				|| lotterysMap.get(lottype) == null
				|| lotterysMap.get(lottype).size() == 0)
			return false;
		return true;
	}

	private void initLottype()
	{
		// Lays out the type switcher with three names per row. Each cell's tag is the lottype as a
		// string, which onLotClick parses. Example: 7 types give rows starting at 0, 3 and 6, and
		// the last row hides its second and third cells.
		if (lotPropertys != null && lotPropertys.list.size() > 0)
		{
			lottypellt.removeAllViews();
			for (int i = 0; i < lotPropertys.list.size(); i = i + 3)
			{
				LinearLayout d = (LinearLayout) View.inflate(this, R.layout.row_lottype, null);

				TextView col1 = (TextView) d.findViewById(R.id.col1);
				col1.setTag(""+lotPropertys.list.get(i).lottype );
				col1.setText(lotPropertys.list.get(i).lotname);
				
				TextView col2 = (TextView) d.findViewById(R.id.col2);

				if (i + 1 < lotPropertys.list.size())
				{
					col2.setText(lotPropertys.list.get(i + 1).lotname);
					col2.setTag(""+lotPropertys.list.get(i + 1).lottype );
				}
				else
				{
					col2.setVisibility(View.INVISIBLE);
				}

				TextView col3 = (TextView) d.findViewById(R.id.col3);

				if (i + 2 < lotPropertys.list.size())
				{
					col3.setText(lotPropertys.list.get(i + 2).lotname);
					col3.setTag(""+lotPropertys.list.get(i + 2).lottype );
				}
				else
				{
					col3.setVisibility(View.INVISIBLE);
				}
				
				lottypellt.addView(d);
			}
		}
	}

	public void onLotClick(View view)
	{
		// Hides the switcher, saves the chosen type to default.txt for the next launch, and
		// rebuilds the screen for the new type. The tag must be a numeric string, as initLottype
		// sets it.
		lottypelltparent.setVisibility(View.GONE);
		String ptype=(String)view.getTag();
		int p = Integer.parseInt(ptype);
		
		ZMFilePath filePath = new ZMFilePath();
		filePath.pushPathNode("data");
		filePath.addFileName("default.txt");

		// Deletes the file before writing, so it holds only the new type text.
		ZMFile.delFile(filePath.toString());
		ZMFile.write(filePath.toString(), ptype.getBytes(), 0,
				ptype.getBytes().length, 0);
		
		currentLotPro = getLotProperty(p);
		
		// The old countdown is stopped, and the request clears gp, before the UI is rebuilt.
		// randomBClick then fills in a random pick, and onExpand opens the panel that
		// initLotteryUI has just collapsed.
		stopTimerTask();
		reqGaoPinCaipiao();
		
		initLotteryUI();
		randomBClick(null);
		onExpand(null);
	}
	public void moreAction(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this, LotteryMoreActivity.class);
		startActivity(intent);
	}
	
	public void changelottTypeAction(View view)
	{
		// Toggles the lottery type switcher; OnChangeClick does the same.
		if(lottypelltparent.getVisibility() == View.GONE )
		{
			lottypelltparent.setVisibility(View.VISIBLE);
		}
		else
		{
			lottypelltparent.setVisibility(View.GONE);
		}
	}
	
	public void OnChangeClick(View view)
	{
		// Toggles the lottery type switcher, as changelottTypeAction does.
		if(lottypelltparent.getVisibility() == View.GONE )
		{
			lottypelltparent.setVisibility(View.VISIBLE);
		}
		else
		{
			lottypelltparent.setVisibility(View.GONE);
		}
	}

	public static String getNextIssue()
	{
		// Next issue number: the period id from gp when there is one, otherwise the first cached
		// history issue plus one; for example "150" gives "151". Returns null when neither source
		// is available or the issue is not numeric.
		String qihao = null;
		if (gp != null && gp.qihao != null && gp.qihao.length() > 0)
		{
			qihao = gp.qihao;
		}
		// 没有高频期号时，用最近一期开奖期号加一
		if (qihao == null && isHaveData(currentLotPro.lottype))
		{
			String kjissue = lotterysMap.get(currentLotPro.lottype).get(0).kjissue;
			try
			{
				qihao = "" + (Long.parseLong(kjissue) + 1);
			}
			catch (NumberFormatException e)
			{
			}
		}
		return qihao;
	}
	
	/**请求广告页*/
	private void reqAdvScreen()
	{
		// Ads are only requested when the stored config has cstatus 1; the value from getImei is
		// sent as mac.
		if(app.getConfigDes().cstatus == 1)
		{
			GetAdvScreenBusi busi = new GetAdvScreenBusi(this);
			busi.mac = com.lp.util.Util.getImei(this);
			busi.iExecute();
		}
		
	}
	
	public void onDownLoadAction( final AdvScreenParse advScreen)
	{
		// Acts on an ad by opentype. 0 opens the in-app browser view. 2 hands the url to the
		// system with ACTION_VIEW. 1 downloads the package and reports each install status with
		// appid and the device id. Other values do nothing.
		if(advScreen.opentype == 0)
		{
			com.lp.util.Util.OpenBrowView(advScreen.appname, advScreen.url, OrderLotteryActivity.this);
		}
		else if(advScreen.opentype == 2)
		{
			Intent intent = new Intent( );
			intent.setAction(Intent.ACTION_VIEW); 
			Uri content_url = Uri.parse(advScreen.url);
			intent.setData( content_url); 
			OrderLotteryActivity.this.startActivity(intent);
		}
		else if(advScreen.opentype == 1)
		{
			AppDownloadManager appDownloadManager = new AppDownloadManager(this);
			appDownloadManager.setDownLoadInstalListner(new DownLoadInstalListner()
			{
				
				@Override
				public void onStatus(int status, String ms)
				{
					InstallTongJiBusi busi = new InstallTongJiBusi(OrderLotteryActivity.this);
					busi.appid = advScreen.appid;
					busi.status = status;
					busi.mac = com.lp.util.Util.getImei(OrderLotteryActivity.this);
					busi.iExecute();
				}
			});
			appDownloadManager.downloadApk(advScreen.url, advScreen.appname, advScreen.appname+"下载中...",advScreen.appname,advScreen.packname);
		}
	}
	
	/**显示广告页*/
	public void showAdvScreen(final AdvScreenParse advScreen)
	{
		// The ad popup is skipped while a dialog is showing, or when the image url is missing or
		// shorter than 10 characters.
		if (alertDialog != null && alertDialog.isShowing())
		{
			return;
		}
		if (advScreen.screenicon == null || advScreen.screenicon.length() < 10)
			return;
		if (alertDialog != null)
		{
			alertDialog.dismiss();
			alertDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(OrderLotteryActivity.this);
		View view = LayoutInflater.from(OrderLotteryActivity.this).inflate(R.layout.dialog_adv, null);
		
		CustomImageView im = (CustomImageView) view.findViewById(R.id.advimageview);
		
		im.setImageFromeUrl(advScreen.screenicon);
		
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);

		alertDialog.show();
		alertDialog.getWindow().setContentView(view);
		
		// Tapping the image acts on the ad and closes the popup.
		im.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				onDownLoadAction(advScreen);
				alertDialog.dismiss();
			}
		});
		final View okbuton = view.findViewById(R.id.rightclose);
		// Closing reports status 5 for the ad's appid.
		okbuton.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
				InstallTongJiBusi busi = new InstallTongJiBusi(OrderLotteryActivity.this);
				busi.appid = advScreen.appid;
				busi.status = 5;
				busi.mac = com.lp.util.Util.getImei(OrderLotteryActivity.this);
				busi.iExecute();
			}
		});
		
		// The close button is made visible 3 seconds after showing; before that, its visibility is
		// whatever the layout sets.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run()
			{
				okbuton.setVisibility(View.VISIBLE);
			}
		}, 3000);
		
	}
	
	/**
	 * Kept as a field so onStop can pause the update download started from openDialog.
	 */
	AppDownloadManager appDownloadManager;
	
	/**
	 * 打开更新窗口
	 * 
	 * @param configData
	 */
	private void openDialog(final GetConfigDataParse configData)
	{
		// Update dialog that cannot be cancelled by touch or Back, so it closes only through its
		// buttons. Upgrade hides its button, shows the progress row and downloads configData.url
		// under this package name; any install status closes the dialog.
		Builder builder = new AlertDialog.Builder(OrderLotteryActivity.this);
		View view = LayoutInflater.from(OrderLotteryActivity.this).inflate(R.layout.dialog_newversion, null);

		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);

		final LinearLayout ll_newversion = (LinearLayout) view.findViewById(R.id.ll_newversion);
		ll_newversion.setVisibility(View.INVISIBLE);
		TextView txt = (TextView) view.findViewById(R.id.content);
		txt.setText(configData.content);

		final ProgressView jindu = (ProgressView) view.findViewById(R.id.tv_jindu);

		final Button okbuton = (Button) view.findViewById(R.id.okbuton);
		okbuton.setText("升级");
		okbuton.setTag(configData.url);
		okbuton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				okbuton.setVisibility(View.GONE);
				ll_newversion.setVisibility(View.VISIBLE);
				
				String urlStr = configData.url;
				String appName = "彩票分析大师升级";
				String notificationTitle = "彩票分析大师";
				appDownloadManager = new AppDownloadManager(OrderLotteryActivity.this);
				appDownloadManager.setDownLoadInstalListner(new DownLoadInstalListner()
				{
					
					@Override
					public void onStatus(int status, String ms)
					{
						if(alertDialog.isShowing())
							alertDialog.dismiss();
					}
				});
				appDownloadManager.setUpdateListener(new OnUpdateListener()
				{

					@Override
					public void update(final int downloadedSize, final int allSize)
					{
						// Progress is shown as a whole percent: 350 of 1000 bytes gives 35. A
						// value that rounds down to 0 is shown as 1, so the bar moves at once.
						// Updates stop once the dialog is gone.
						if (downloadedSize >= 0 && allSize > 0)
						{

							if(!alertDialog.isShowing())return;
							int result = downloadedSize * 100 / allSize;
							if (result == 0)
							{
								result = 1;
							}
							jindu.onProgressChanged(result);

						}
					}
				});

				appDownloadManager.downloadApk(urlStr,
						appName,
						"彩票分析大师正在下载中...",
						notificationTitle,getPackageName());

			}
		});

		Button canclebuton = (Button) view
				.findViewById(R.id.canclebuton);
		canclebuton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});

	}

	@Override
	public void uiCallBack(BaseBusi busi)
	{

		// One entry point for the result of every busi this activity starts. Results that arrive
		// after finishing are ignored; the rest are handled by busi class.
		if (isFinishing() || isDestroyed())return;
		
		if (busi instanceof LoginBusi)
		{
			CommonParse cp = (CommonParse) busi.getBaseStruct();
			// A non-zero error code logs the user out locally by setting userid to 0.
			if(cp.errorCode != 0)
			{
				User.userid = 0;
			}
			return;
		}
		if (busi instanceof GetAdvScreenBusi)
		{
			AdvScreenParse asp = (AdvScreenParse) busi.getBaseStruct();
			// An ad that names a package is only passed to showAdvScreen when that package is not
			// installed; an ad without a package name is always passed on.
			if(asp.packname!=null)
			{
				if(!com.lp.util.Util.isAppInstalled(this,asp.packname ))
				{
					showAdvScreen(asp);
				}
			}
			else 
			{
				showAdvScreen(asp);
			}
			
			return;
		}
		if (busi instanceof GetConfigDataBusi)
		{
			// Visibility of the floating ad image follows cstatus, and the config is stored on the
			// application before the dialogs read it. flag 1 opens the update dialog instead of
			// requesting an ad.
			GetConfigDataParse cp = (GetConfigDataParse) busi.getBaseStruct();
			if(cp!=null && cp.cstatus == 1)
				adviv.setVisibility(View.VISIBLE);
			else
				adviv.setVisibility(View.GONE);
			app.setConfigDes(cp);
			if(cp.flag == 1)
			{
				openDialog(cp);
			}
			else
			{
				reqAdvScreen();
			}
		}
		else if (busi instanceof GetLotPropertyBusi)
		{
			GetLotPropertyBusi bsi = (GetLotPropertyBusi) busi;
			// An empty property list is ignored, and the current one stays in place.
			if (((GetLotProertyParse) bsi.getBaseStruct()).list.size() == 0)
			{
				return;
			}
			lotPropertys = (GetLotProertyParse) bsi.getBaseStruct();
			// Keeps the current type if the new list still has it; otherwise switches to the first
			// listed type.
			LotProperty shown = currentLotPro == null ? null : getLotProperty(currentLotPro.lottype);
			currentLotPro = shown != null ? shown : lotPropertys.list.get(0);
			partnerId = lotPropertys.partnerId;

			// The raw reply bytes replace the cache file that initlot reads on the next start.
			if (lotPropertys.probuffer != null)
			{
				ZMFilePath cachelotproFilePath = new ZMFilePath();
				cachelotproFilePath.pushPathNode("cache");
				cachelotproFilePath.addFileName("lotpro.txt");
				ZMFile.delFile(cachelotproFilePath.toString());

				ZMFile.write(cachelotproFilePath.toString(), lotPropertys.probuffer, 0,
						lotPropertys.probuffer.length, 0);
			}

			// Rebuilds the switcher and the picking area from the new list, then applies a random
			// pick and toggles the panel, as onLotClick does.
			initLottype();
			initLotteryUI();
			randomBClick(null);
			onExpand(null);

		}
		else if (busi instanceof GaoPinKaijiangBusi)
		{
			final GaoPinKaijiangBusi bsi = (GaoPinKaijiangBusi) busi;

			// Clearing isReqGetNewQihaoBsi lets gaopinDaojishi run again. A positive endtime draws
			// the countdown at once and starts the one-second timer.
			gp = (GaoPinKaijiangParse) bsi.getBaseStruct();
			isReqGetNewQihaoBsi = false;

			if (gp.endtime > 0)
			{
				gaopinDaojishi();
				startTimerTask();
			}
		}
		else if (busi instanceof LotteryBusi)
		{
			CustomMessageShow.getInst().cancleProgressDialog();
			LotteryBusi lotteryBusi = (LotteryBusi) busi;
			LotteryParse parse = (LotteryParse) lotteryBusi.getBaseStruct();
			if (parse.lotHis.size() == 0)
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this, "无数据返回");
				return;
			}
			if (parse.lotHis == null || parse.lotHis.size() == 0)
			{
				CustomMessageShow.getInst().showShortToast(OrderLotteryActivity.this, "无数据返回");
				return;
			}

			// The map is null after onCreate or an exit, so it is created again on first use.
			if (lotterysMap == null)
			{
				lotterysMap = new HashMap<Integer, ArrayList<LotteryItem>>();
			}
			// History is cached under the type named in the reply. A reply for a type that is no
			// longer current only updates the cache.
			lotterysMap.put(parse.lottype, parse.lotHis);
			if (parse.lottype != currentLotPro.lottype)
			{
				return;
			}

			String txt = parse.lotHis.get(0).kjnum;

			kjhm.setText(txt);
			return;
		}
	}

	@Override
	public void onBackPressed()
	{
		
		  // The first press, or any press more than 2000 ms after the last toast, only records the
		  // time and shows the toast. A second press within that window finishes the activity and
		  // drops the static history cache, so a later launch fetches it again.
		  if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL)
		  {// 判断间隔时间
			  currentBackPressedTime = System.currentTimeMillis();
			  CustomMessageShow.getInst().showShortToast(this, "再按一次返回键退出程序");// 弹出提示
		  }
		  else
		  {
			  finish();
			  lotterysMap = null;
			  HoriGraphActivity.gaopinLotteryReq = true;
		  }
	}

	@Override
	public void onShareCallback(int channelId)
	{
		// Only channel 0 is recorded as a successful share.
		if (channelId == 0)
		{
			com.lp.util.Util.saveShareSucess();
		}
	}

	/**
	 * True from a period request until its reply. While it is set, gaopinDaojishi skips drawing
	 * and sends no further request.
	 */
	boolean isReqGetNewQihaoBsi = false;

	/**
	 * Per-second countdown run by the handler. It shows the period label and the time left until
	 * gp.endtime, taking servertime plus leijiatime as the current server time.
	 */
	private void gaopinDaojishi()
	{
		if (gp == null)
		{
			return;
		}
		
		
		
		// Needs a positive endtime and a period id longer than 4 characters, because the label
		// shows it from the fifth character on; for example "1234057" shows "057".
		if (gp.qihao == null || gp.qihao.length() <= 4 || gp.endtime <= 0)
		{
			return;
		}

		if (isReqGetNewQihaoBsi)
			return;
		djs.setText("距" + gp.qihao.substring(4) + "期截止还有：");
		kjsj.setText("");
		long remaining = gp.endtime - (leijiatime+ gp.servertime);
		// When time is up, the wait-or-refresh text is shown, and kuaikai types ask for the next
		// period; leijiatime is not advanced.
		if (remaining < 0)
		{
			kjsj.setText("距离截止：稍候或刷新...");
			djs.setText("");
			if(currentLotPro.iskuaikai==1)
			{
				if(!isReqGetNewQihaoBsi)
				{
					reqGaoPinCaipiao();
				}
			}
			return;
		}
		// Splits the remaining ms into hours, minutes and, for kuaikai types under an hour,
		// seconds, leaving hours out when they are 0. Example: 3,725,000 ms gives 1 hour, 2
		// minutes and no seconds; 125,000 ms on a kuaikai type gives 2 minutes 5 seconds.
		long hour = (remaining / ((60 * 60) * 1000));
		if (hour > 0)
		{
			kjsj.append(hour + "时");
		}
		remaining -= 1000 * 60 * 60 * hour;
		long minutes = (remaining / (60 * 1000));
		kjsj.append(minutes + "分");
		remaining -= 1000 * 60 * minutes;
		
		if(hour<=0&&currentLotPro.iskuaikai==1)
		{
			long second = remaining / 1000;
			kjsj.append(second + "秒");
		}
		
		if(gp!=null)
		{
			remaining = gp.endtime - (gp.servertime+leijiatime);
			if(remaining<0 && !isReqGetNewQihaoBsi)
			{
				reqGaoPinCaipiao();
				return;
			}
		}
		// Advances the local clock by the timer period, so each tick moves the estimated server
		// time on by one second.
		leijiatime += 1000;
	}

	/**
	 * Timer thread that only posts what == 1 to handler. At most one is kept, because
	 * startTimerTask cancels the previous one.
	 */
	private Timer timer = null;// 定时器
	private TimerTask task;

	private void startTimerTask()
	{
		// Ticks only start while gp has time left; the first tick comes after 100 ms and the rest
		// every 1000 ms. A cancelled Timer cannot be scheduled again, so a new one is created each
		// time.
		if (gp != null && (gp.endtime - (gp.servertime + leijiatime)) > 0)
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			task = new TimerTask()
			{
				public void run()
				{
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);

				}
			};
			timer = new Timer();
			timer.schedule(task, 100, 1000);
		}
	}

	private void stopTimerTask()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Pauses any update download started from openDialog once the screen is no longer visible.
		if(appDownloadManager!=null)
		{
			appDownloadManager.onPause();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the timer so its thread no longer posts ticks after the activity is gone.
		stopTimerTask();
	}

	public void snsAction(View view){
		}
	public void backButtonAction(View view){
		}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Drags the floating ad image. ACTION_DOWN stores the offset between the view position and
		// the raw touch point, and ACTION_MOVE places the view at the finger plus that offset with
		// a zero-length animation. Returning false lets the view's own touch handling still run,
		// so a tap reaches onClick.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				dX = view.getX() - event.getRawX();
				dY = view.getY() - event.getRawY();
				break;

			case MotionEvent.ACTION_MOVE:
				view.animate()
						.x(event.getRawX() + dX)
						.y(event.getRawY() + dY)
						.setDuration(0)
						.start();
				break;

			default:
				return false;
		}
		return false;
	}
	
	/**
	 * Offsets set on ACTION_DOWN in onTouch and used by each ACTION_MOVE that follows.
	 */
	float dX;
	float dY;

	@Override
	public void onClick(View v)
	{
		// A click on the floating ad image opens the ad list, as onAdvClick does.
		Intent intent = new Intent();
		intent.setClass(this, AdvListActivity.class);
		startActivity(intent);
	}
}
