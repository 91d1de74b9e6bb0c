/*
 * Shows a table of miss ("遗漏") statistics for one lottery and one chart kind. The lottery's
 * properties come from OrderLotteryActivity.currentLotPro and its draw history from the shared
 * static OrderLotteryActivity.lotterysMap. onCreate picks the chart from spectrumType, which is a
 * string resource id. It then either uses cached history or requests it through LotteryBusi, whose
 * result comes back in uiCallBack. initData maps the chart to a statistic type and starts an
 * AsyncHandle task, which fills kvs off the main thread in loadTableRowData and draws it in
 * loadTableRowDataUI. Every checkbox or spinner change starts a fresh task, and onSortClick
 * reorders kvs in place and redraws it.
 */
package com.lp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.ui.CustomMessageShow;
import com.lp.analise.Key;
import com.lp.analise.YiLouData;
import com.lp.busi.LotteryBusi;
import com.lp.parse.LotteryItem;
import com.lp.parse.LotteryParse;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LotteryYiLouActivity extends Activity implements UiCallBack {
    int lotteryType;// 彩种Id
    /**
     * Holds a string resource id: it is passed to getString for the title and also compared
     * against R.string constants to pick the statistic.
     */
    int spectrumType;// 图表Id

    TextView titlemoddle;
    CheckBox ssqylcb, ssqwsylcb;
    Spinner dnwspinner, yulouquyuspinner;
    TableLayout tableLayout;
    LotProperty lp;// 彩种属性

    int[] value = new int[30];
    /**
     * Starts at 30, but initData replaces it with the number of history entries; the entry loop
     * and the ratios in loadTableRowData use it.
     */
    int fenxiqishu = 30;// 分析期数
    /**
     * Reassigned from lotterysMap on each loadTableRowData run.
     */
    ArrayList<LotteryItem> lot;
    /**
     * One row per candidate value. The background task rebuilds it, and the UI thread reads it
     * when drawing or sorting.
     */
    ArrayList<YiLouData> kvs = new ArrayList<YiLouData>();
    TextView yiloutype;
    /**
     * Either a Key constant or, for the single-position chart, 35 plus a position;
     * loadTableRowData treats any value above 34 as that chart.
     */
    int type = 0;// 指定分析哪个属性

    /**
     * Zero-based index into the parsed numbers; the labels show it one-based.
     */
    int dnwpos = 0;// 单挑位置

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("lotteryType", lotteryType);
        outState.putInt("spectrumType", spectrumType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lotteryType = savedInstanceState.getInt("lotteryType");
        spectrumType = savedInstanceState.getInt("spectrumType");
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.lotteryyilou);

        yiloutype = (TextView) findViewById(R.id.yiloutype);
        Button rightButton = (Button) findViewById(R.id.rightbutton);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("分析过滤");
        // A non-null bundle means the activity is being recreated, so the saved ids take priority
        // over the launching intent; 0 is the fallback either way.
        if (b != null) {
            lotteryType = b.getInt("lotteryType", 0);
            spectrumType = b.getInt("spectrumType", 0);
        } else {
            lotteryType = getIntent().getIntExtra("lotteryType", 0);
            spectrumType = getIntent().getIntExtra("spectrumType", 0);
        }
        // The lottery properties come from a static field set elsewhere. Without them no draw can
        // be parsed, so the screen closes.
        lp = OrderLotteryActivity.currentLotPro;
        if (lp == null) {
            CustomMessageShow.getInst().showShortToast(this, "彩种类型错误");
            finish();
            return;
        }
        // The id from lp replaces whatever was read above, so the history lookup always uses the
        // lottery held in lp.
        lotteryType = lp.lottype;
        tableLayout = (TableLayout) findViewById(R.id.tabla_cuerpo);
        ssqylcb = (CheckBox) findViewById(R.id.ssqylcb);
        ssqwsylcb = (CheckBox) findViewById(R.id.ssqwsylcb);
        dnwspinner = (Spinner) findViewById(R.id.dnwspinner);
        yulouquyuspinner = (Spinner) findViewById(R.id.yulouquyuspinner);

        String intent_lotname = lp.lotname;
        // Strips the trend-chart and distribution-chart suffixes from the chart name, so the title
        // reads lottery name, chart name, then 遗漏.
        String chartsName = getResources().getString(spectrumType)
                .replace("走势图", "").replace("分布图", "");

        titlemoddle = (TextView) findViewById(R.id.titletextview);
        titlemoddle.setText(intent_lotname + chartsName + "遗漏");
        // Cached history is used only for lotteries whose iskuaikai is 0. For any other value, the
        // history is requested each time the screen opens.
        if (lp.iskuaikai == 0 && isHaveData()) {
            initData();
        } else {
            requestData();
        }
        // Blue mode relabels the header. On the single-position chart it also hides the position
        // spinner, because blue mode reads only the last field whatever position is selected.
        ssqylcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    ssqylcb.setText("篮球遗漏");
                    yiloutype.setText("篮球\n号码");
                    if (spectrumType == R.string.dnwzst) {
                        dnwspinner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ssqylcb.setText("红球遗漏");
                    yiloutype.setText("红球");
                    if (spectrumType == R.string.dnwzst) {
                        // Back in red mode, the header shows the chosen position again, one-based.
                        yiloutype.setText("第" + (dnwpos + 1) + "位");
                        dnwspinner.setVisibility(View.VISIBLE);
                    }
                }
                // Each toggle recomputes the whole table in a new task.
                new AsyncHandle().execute();
                CustomMessageShow.getInst().showShortToast(
                        LotteryYiLouActivity.this, "正在努力计算...");
            }
        });
        // Tail-digit mode changes both the candidate range and statValue inside loadTableRowData,
        // so only a recompute is needed here.
        ssqwsylcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                new AsyncHandle().execute();
                CustomMessageShow.getInst().showShortToast(
                        LotteryYiLouActivity.this, "正在努力计算...");
            }
        });
        // One spinner entry per drawn position, labelled 第1位 up to 第N位 where N is lp.weishu.
        String[] array = new String[lp.weishu];
        for (int i = 0; i < lp.weishu; i++) {
            array[i] = "第" + (i + 1) + "位";
        }
        ArrayAdapter<String> weishuAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, array);
        dnwspinner.setAdapter(weishuAdapter);
        weishuAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dnwspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // The flag swallows the first selection callback, which a Spinner delivers on its
                // initial layout without any user action.
                if (isAutoSelect) {
                    isAutoSelect = false;
                    return;
                }
                // Only dnwpos changes here. type stays at 35 from initData, and loadTableRowData
                // reads the position from dnwpos.
                dnwpos = position;
                yiloutype.setText("第" + (dnwpos + 1) + "位");
                new AsyncHandle().execute();
                CustomMessageShow.getInst().showShortToast(
                        LotteryYiLouActivity.this, "正在努力计算...");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        yulouquyuspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // The same first-callback guard as the position spinner, with its own flag.
                if (isAutoSelect1) {
                    isAutoSelect1 = false;
                    return;
                }
                // The selected range position is read inside loadTableRowData, so nothing is
                // stored here.
                new AsyncHandle().execute();
                CustomMessageShow.getInst().showShortToast(
                        LotteryYiLouActivity.this, "正在努力计算...");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Starts the fetch for lotteryType and shows a progress dialog. uiCallBack dismisses the
     * dialog and stores the returned history.
     */
    private void requestData() {
        if (isFinishing()) {
            return;
        }
        LotteryBusi busi = new LotteryBusi(this);
        busi.lottype = lotteryType;
        busi.iExecute();
        CustomMessageShow.getInst().showProgressDialog(this, "正在获取数据");
    }

    /**
     * Needs a history list for lotteryType in lotterysMap; both callers check isHaveData first. It
     * sets the analysed count, maps spectrumType to a header label and a statistic type, shows the
     * controls that chart uses, and then starts the first computation.
     */
    private void initData() {
        fenxiqishu = OrderLotteryActivity.lotterysMap.get(lotteryType).size();
        titlemoddle.append("(" + fenxiqishu + "期)");
        switch (spectrumType) {
        case R.string.aczzst:
            yiloutype.setText("AC值");
            type = Key.AC;
            break;
        case R.string.hzzst:
            yiloutype.setText("和值");
            type = Key.Sum;
            break;
        case R.string.hmfbt:
            yiloutype.setText("基本\n号码");
            type = Key.Number;
            // The blue-ball checkbox is offered only for lottery type 1001.
            if (lotteryType == 1001) {
                ssqylcb.setVisibility(View.VISIBLE);
            }
            break;
        case R.string.jsgszst:
            yiloutype.setText("奇数\n个数");
            type = Key.Odd;
            break;
        case R.string.osgszst:
            yiloutype.setText("偶数\n个数");
            type = Key.Even;
            break;
        case R.string.dsgszst:
            yiloutype.setText("大数\n个数");
            type = Key.Big;
            break;
        case R.string.xsgszst:
            yiloutype.setText("小数\n个数");
            type = Key.Little;
            break;
        case R.string.kuaduzst:
            yiloutype.setText("跨度");
            type = Key.Kuadu;
            break;
        case R.string.sanduzst:
            yiloutype.setText("散度");
            type = Key.SanDu;
            break;
        case R.string.zhihaozst:
            yiloutype.setText("质数\n个数");
            type = Key.ZhiShu;
            break;
        case R.string.hehaozst:
            yiloutype.setText("合数\n个数");
            type = Key.HeShu;
            break;
        case R.string.weishuhezhizst:
            yiloutype.setText("尾数\n和值");
            type = Key.Weishuhezhi;
            break;
        case R.string.zuidashuzst:
            yiloutype.setText("最大\n号码");
            type = Key.Zuidahaoma;
            break;
        case R.string.zuixiaoshuzst:
            yiloutype.setText("最小\n号码");
            type = Key.Zuixiaohaoma;
            break;
        case R.string.jihaolianxugeshuzst:
            yiloutype.setText("奇连\n个数");
            type = Key.Jihaolianxugeshu;
            break;
        case R.string.ouhaolianxugeshuzst:
            yiloutype.setText("偶连\n个数");
            type = Key.Ouhaolianxugeshu;
            break;
        case R.string.lianhaogeshuzst:
            yiloutype.setText("连号\n个数");
            type = Key.Lianhaogeshu;
            break;
        case R.string.weishuzhushuzst:
            yiloutype.setText("尾数\n组数");
            type = Key.Weishuzushu;
            break;
        case R.string.zuidalianhaojianjuzst:
            yiloutype.setText("最大\n间距");
            type = Key.Zuidalianhaojianju;
            break;
        case R.string.zuixiaolianhaojianjuzst:
            yiloutype.setText("最小\n间距");
            type = Key.Zuixiaolianhaojianju;
            break;
        case R.string.jihaohezhizst:
            yiloutype.setText("奇号\n和值");
            type = Key.OddSum;
            break;
        case R.string.ouhaohezhizst:
            yiloutype.setText("偶号\n和值");
            type = Key.EvenSum;
            break;
        case R.string.zhihaohezhizst:
            yiloutype.setText("质号\n和值");
            type = Key.ZhiSum;
            break;
        case R.string.hehaohezhizst:
            yiloutype.setText("合号\n和值");
            type = Key.HeSum;
            break;
        case R.string.dahaohezhizst:
            yiloutype.setText("大数\n和值");
            type = Key.BigSum;
            break;
        case R.string.xiaohaohezhizst:
            yiloutype.setText("小数\n和值");
            type = Key.LittleSum;
            break;
        case R.string.lianhaozhuzst:
            yiloutype.setText("连号\n组数");
            type = Key.Lianhaozhushu;
            break;
        case R.string.hezhiweizst:
            yiloutype.setText("和值尾");
            type = Key.hezhiwei;
            break;
        // Shows the position and range spinners, plus both checkboxes for type 1001. dnwpos is
        // still 0 here, so type becomes 35 and the label reads 第1位.
        case R.string.dnwzst:
            if (lotteryType == 1001) {
                ssqylcb.setVisibility(View.VISIBLE);
                ssqwsylcb.setVisibility(View.VISIBLE);
            }
            yulouquyuspinner.setVisibility(View.VISIBLE);
            type = 35 + dnwpos;
            dnwspinner.setVisibility(View.VISIBLE);
            yiloutype.setText("第1位");
            break;
        // An unlisted chart leaves type at 0 and the header untouched.
        default:
            break;
        }
        new AsyncHandle().execute();
        CustomMessageShow.getInst().showShortToast(
                LotteryYiLouActivity.this, "正在努力计算...");
    }

    /**
     * Runs on the UI thread and rebuilds every row from kvs, one inflated pub_yiloubody row per
     * entry, in list order. Integer.MIN_VALUE and Float.MIN_VALUE are the markers loadTableRowData
     * writes when a figure has no value. Float.MIN_VALUE is the smallest positive float, not a
     * negative one. The count columns show - for a marker; the averaged columns show 0.00.
     */
    private synchronized void loadTableRowDataUI() {
        tableLayout.removeAllViews();

        for (int i = 0; i < kvs.size(); i++) {
            YiLouData ld = kvs.get(i);
            TableRow row = (TableRow) View.inflate(this, R.layout.pub_yiloubody,
                    null);
            TextView typeview = (TextView) row.findViewById(R.id.body_yiloutype);
            typeview.setText(ld.typevalue + "");
            TextView cxcsview = (TextView) row.findViewById(R.id.body_cxcs);
            cxcsview.setText(ld.cxcs + "");
            TextView llcxcsview = (TextView) row.findViewById(R.id.body_llcxcs);
            if (ld.llcxcs == Integer.MIN_VALUE) {
                llcxcsview.setText("-");
            } else {
                llcxcsview.setText(ld.llcxcs + "");
            }

            TextView cxplview = (TextView) row.findViewById(R.id.body_cxpl);
            if (ld.cxpl == Float.MIN_VALUE) {
                cxplview.setText("-");
            } else {
                // applyPattern replaces the constructor pattern. #.#% multiplies by 100 and keeps
                // at most one fraction digit, so 0.2 prints 20% and 0.1234 prints 12.3%.
                DecimalFormat d = new DecimalFormat(".#");
                d.applyPattern("#.#%");
                cxplview.setText(d.format(ld.cxpl));
            }

            TextView pjylview = (TextView) row.findViewById(R.id.body_pjyl);
            if (ld.pjyl == Float.MIN_VALUE) {
                pjylview.setText("0.00");
            } else {
                // With #.## at most two fraction digits show and trailing zeros drop: 1.3333
                // prints 1.33 and 2.0 prints 2.
                DecimalFormat d = new DecimalFormat("#.00");
                d.applyPattern("#.##");
                pjylview.setText(d.format(ld.pjyl));
            }
            TextView maxview = (TextView) row.findViewById(R.id.body_zdyl);
            if (ld.zdyl == Integer.MIN_VALUE) {
                maxview.setText("-");
            } else {
                maxview.setText(ld.zdyl + "");
            }
            TextView tmdview = (TextView) row.findViewById(R.id.body_scyl);
            if (ld.scyl == Integer.MIN_VALUE) {
                tmdview.setText("-");
            } else {
                tmdview.setText(ld.scyl + "");
            }
            TextView lastview = (TextView) row.findViewById(R.id.body_bcyl);
            if (ld.bcyl == Integer.MIN_VALUE) {
                lastview.setText("-");
            } else {
                lastview.setText(ld.bcyl + "");
            }

            TextView ycjlview = (TextView) row.findViewById(R.id.body_ycjl);
            if (ld.ycjl == Float.MIN_VALUE) {
                ycjlview.setText("0.00");
            } else {
                DecimalFormat d = new DecimalFormat("#.00");
                d.applyPattern("#.##");
                ycjlview.setText(d.format(ld.ycjl) + "");
            }

            TextView hbjlview = (TextView) row.findViewById(R.id.body_hbjl);
            if (ld.hbjl == Float.MIN_VALUE) {
                hbjlview.setText("0.00");
            } else {
                DecimalFormat d = new DecimalFormat("#.00");
                d.applyPattern("#.##");
                hbjlview.setText(d.format(ld.hbjl)+"");
            }
            tableLayout.addView(row);
        }
    }

    /**
     * Each stays true until its spinner's first selection callback has been skipped.
     */
    private boolean isAutoSelect = true;
    private boolean isAutoSelect1 = true;

    /**
     * Runs on the background thread. It builds the candidate values, then, for each candidate,
     * walks the history entry by entry, computes the chosen statistic for each draw and counts
     * hits and misses into a YiLouData row. It returns early, leaving kvs as it was, when there is
     * no map or no list for lotteryType.
     */
    private synchronized void loadTableRowData() {
        if (OrderLotteryActivity.lotterysMap == null) {
            return;
        }
        lot = OrderLotteryActivity.lotterysMap.get(lotteryType);
        if (lot == null) {
            return;
        }
        // Candidate values for the statistic type, as strings; the two branches below may replace
        // them.
        String[] s = LotteryAnalyActivity.getAnalyTypeValue(type, lotteryType);
        // Blue mode on the number chart switches the candidates to every blue number from
        // bluestart to blueend.
        if (type == Key.Number && lotteryType == 1001) {// 双色球
            if (ssqylcb.isChecked()) {
                s = new String[lp.blueend - lp.bluestart + 1];
                for (int i = 0; i < s.length; i++) {
                    s[i] = "" + (lp.bluestart + i);
                }
            }
        }
        // The candidates form a contiguous range, and a later rule overrides an earlier one. The
        // order is: the red range, the blue range if the blue box is checked, 0 to 9 in tail-digit
        // mode, then 0 to pos+1 for a range-spinner position pos above 0. For pos 1 that gives 0,
        // 1 and 2.
        if (type > 34) {// 单挑
            int end = lp.redend;
            int start = lp.redstart;
            if (ssqylcb.isChecked()) {
                start = lp.bluestart;
                end = lp.blueend;
            }
            if (ssqwsylcb.getVisibility() == View.VISIBLE
                    && ssqwsylcb.isChecked()) {
                start = 0;
                end = 9;
            }
            if (yulouquyuspinner.getVisibility() == View.VISIBLE) {
                int pos = yulouquyuspinner.getSelectedItemPosition();
                if (pos > 0) {
                    start = 0;
                    end = pos + 2 - 1;
                }
            }
            s = new String[end - start + 1];
            for (int i = 0, j = start; j <= end; i++, j++) {
                s[i] = "" + j;
            }
        }
        // Cleared before the null check, so a null candidate list leaves an empty table rather
        // than the previous rows.
        kvs.clear();
        if (s == null) {
            return;
        }
        // hasHit marks that a hit has been seen, and istmd stays true only until the second hit.
        // missRun is the current run of misses, and maxload is the longest run seen.
        for (int i = 0; i < s.length; i++) {
            int maxload = 0;// 最大遗漏值
            YiLouData yd = new YiLouData();
            yd.typevalue = Integer.parseInt(s[i]);
            boolean hasHit = false;// 是否已出现过
            boolean istmd = true;
            float missRun = 0;// 当前连续遗漏次数
            // Only the first fenxiqishu entries are read. A null entry, or one without kjnum, is
            // skipped and changes no counter.
            for (int j = 0; j < lot.size(); j++) {
                if (j >= fenxiqishu) {
                    break;
                }
                LotteryItem item = lot.get(j);
                if (item == null || item.kjnum == null) {
                    continue;
                }
                // "#" separates the last section and is read as a comma. Fields past lp.weishu are
                // ignored, and blank or missing fields stay 0 in numbers.
                String[] fields = item.kjnum.replace("#", ",").split(",");
                int[] numbers = new int[lp.weishu];// 获取真正号码
                for (int k = 0; k < lp.weishu; k++) {
                    if (k >= fields.length) {
                        break;
                    } else {
                        if (fields[k] != null && !fields[k].trim().equals("")) {
                            numbers[k] = Integer.parseInt(fields[k].trim());
                        }
                    }
                }
                // Blue mode on the number chart replaces numbers with the last field alone, or 0
                // when that field is empty, so the containment check looks only at the blue
                // number.
                if (type == Key.Number && lotteryType == 1001) {
                    if (ssqylcb.isChecked()) {
                        numbers = new int[1];
                        if (!fields[fields.length - 1].equals("")) {
                            numbers[0] = Integer
                                    .parseInt(fields[fields.length - 1]);
                        }
                    }
                }
                // statValue is this draw's value of the chosen statistic; it is compared as text
                // against the candidate below. Charts not listed keep 0.
                int statValue = 0;
                switch (spectrumType) {
                case R.string.hmfbt:
                    // The number chart matches on containment, so statValue is set to a value no
                    // candidate text is expected to equal.
                    statValue = Integer.MAX_VALUE;
                    break;
                case R.string.aczzst:
                    statValue = Util.getACValue(numbers, lp.weishu);
                    break;
                case R.string.hzzst:
                    statValue = Util.getSumValue(numbers, lp.weishu);
                    break;
                case R.string.kuaduzst:
                    statValue = Util.getKuaDu(numbers, lp.weishu);
                    break;
                case R.string.sanduzst:
                    statValue = Util.getSanDu(numbers, lp.weishu);
                    break;
                case R.string.lianhaogeshuzst:
                    statValue = Util.getLianxuhaoGeshu(numbers, lp.weishu);
                    break;
                case R.string.lianhaozhuzst:
                    statValue = Util.getLianxuhaoZhushu(numbers, lp.weishu);
                    break;
                case R.string.zhihaozst:
                    statValue = Util.getPrimes(numbers, lp.weishu, true);
                    break;
                case R.string.hehaozst:
                    statValue = Util.getPrimes(numbers, lp.weishu, false);
                    break;
                case R.string.zuidashuzst:
                    statValue = Util.getZuiDashu(numbers, lp.weishu);
                    break;
                case R.string.zuixiaoshuzst:
                    statValue = Util.getZuiXiaoshu(numbers, lp.weishu);
                    break;
                case R.string.weishuhezhizst:
                    statValue = Util
                            .getSumValue(Util.getWeishus(fields, lp.weishu),
                                    lp.weishu);
                    break;
                case R.string.hezhiweizst:
                    statValue = Util.getHezhiWei(numbers, lp.weishu);
                    break;
                case R.string.zuidalianhaojianjuzst:
                    statValue = Util.getZuidajianju(numbers, lp.weishu);
                    break;
                case R.string.zuixiaolianhaojianjuzst:
                    statValue = Util.getZuixiaojianju(numbers, lp.weishu);
                    break;
                case R.string.dsgszst:
                    // The big and small counts and sums also take lp.redend alongside the numbers.
                    statValue = Util.getBigNumber(numbers, lp.redend, lp.weishu);
                    break;
                case R.string.osgszst:
                    statValue = Util.getEvenNumber(numbers, lp.weishu);
                    break;
                case R.string.jsgszst:
                    statValue = Util.getOddNumber(numbers, lp.weishu);
                    break;
                case R.string.xsgszst:
                    statValue = Util.getSmallNumber(numbers, lp.redend, lp.weishu);
                    break;
                case R.string.jihaolianxugeshuzst:
                    // The odd-run and even-run charts count the strings returned, and null counts
                    // as 0.
                    String[] tmpstr = Util.getJiLianxuValue(numbers, lp.weishu);
                    if (tmpstr == null) {
                        statValue = 0;
                    } else {
                        statValue = tmpstr.length;
                    }
                    break;
                case R.string.ouhaolianxugeshuzst:
                    tmpstr = Util.getOuLianxuValue(numbers, lp.weishu);
                    if (tmpstr == null) {
                        statValue = 0;
                    } else {
                        statValue = tmpstr.length;
                    }
                    break;
                case R.string.weishuzhushuzst:
                    statValue = Util.getWeishusGroup(Util.getWeishus(fields, lp.weishu), lp.weishu);
                    break;
                case R.string.jihaohezhizst:
                    statValue = Util.getOddSum(numbers, lp.weishu);
                    break;
                case R.string.ouhaohezhizst:
                    statValue = Util.getEvenSum(numbers, lp.weishu);
                    break;
                case R.string.zhihaohezhizst:
                    statValue = Util.getPrimesSum(numbers, lp.weishu, true);
                    break;
                case R.string.hehaohezhizst:
                    statValue = Util.getPrimesSum(numbers, lp.weishu, false);
                    break;
                case R.string.dahaohezhizst:
                    statValue = Util.getBigSum(numbers, lp.redend, lp.weishu);
                    break;
                case R.string.xiaohaohezhizst:
                    statValue = Util.getSmallSum(numbers, lp.redend, lp.weishu);
                    break;
                // The transforms here run in the same order as the candidate ranges above: blue
                // field, then tail digit, then modulus, so statValue always lands inside the candidate
                // range.
                case R.string.dnwzst:
                    // In blue mode the last field replaces the number at dnwpos. Tail-digit mode
                    // turns 23 into 3. With range position 1, a value of 17 becomes 17 % 3 = 2,
                    // which matches candidate 2.
                    statValue = numbers[dnwpos];
                    if (ssqylcb.isChecked()) {
                        statValue = Integer.parseInt(fields[fields.length - 1]);
                    }
                    if (ssqwsylcb.getVisibility() == View.VISIBLE
                            && ssqwsylcb.isChecked()) {
                        if (statValue > 9) {
                            statValue = statValue % 10;
                        }
                    }

                    if (yulouquyuspinner.getVisibility() == View.VISIBLE) {
                        int pos = yulouquyuspinner.getSelectedItemPosition();
                        if (pos > 0) {
                            statValue = (statValue % (pos + 2));
                        }
                    }
                    break;
                default:
                    break;
                }

                // findv is used only by the number chart's containment test.
                int findv = 0;
                try {
                    findv = Integer.parseInt(s[i]);
                } catch (NumberFormatException e) {
                    // keep 0 when the value is not a number
                }
                // Java binds && tighter than ||, so this reads as (number chart and numbers
                // contain findv) or (candidate text equals statValue). A hit resets the miss run,
                // and the second hit stops the count of misses between the first two hits.
                if (spectrumType == R.string.hmfbt
                        && Util.containValue(numbers, findv)
                        || s[i].equals(statValue + "")) {
                    // 计算出现次数
                    yd.cxcs += 1;
                    if (hasHit) {
                        istmd = false;
                    }
                    hasHit = true;
                    missRun = 0;
                } else {
                    // A miss after the first hit adds to the gap total that is later averaged into
                    // pjyl, and before the second hit it also adds to scyl. A miss before any hit
                    // adds to bcyl.
                    if (hasHit) {
                        yd.pjyl += 1;
                        if (istmd) {
                            yd.scyl += 1;
                        }
                    }
                    if (!hasHit) {
                        yd.bcyl += 1;
                    }
                    missRun += 1;

                }
                // Checked after every entry, so maxload also covers the run of misses before the
                // first hit.
                if (missRun >= maxload) {
                    maxload = (int) missRun;
                }
            }
            // Example over 9 entries with misses at 1, 2, 4, 5, 6 and 8 and hits at 3, 7 and 9.
            // That gives cxcs 3, bcyl 2, scyl 3, a gap total of 4 so pjyl 4/3 ≈ 1.33, and zdyl 3.
            // It also gives xhzq 9/3 = 3, llcxcs 3, cxpl ≈ 33.3%, ycjl 2/1.33 = 1.5 and hbjl (3 −
            // 2)/3 ≈ 0.33.
            if (yd.cxcs == 0) {
                yd.xhzq = Float.MIN_VALUE;
            } else
                yd.xhzq = fenxiqishu / yd.cxcs;
            // With no hits, llcxcs gets the marker and the table shows -; otherwise it is
            // fenxiqishu divided by xhzq.
            if (yd.xhzq == Float.MIN_VALUE) {
                yd.llcxcs = Integer.MIN_VALUE;
            } else {
                yd.llcxcs = (int) (fenxiqishu / yd.xhzq);
            }
            yd.cxpl = (1.0f * yd.cxcs / fenxiqishu) * 1.0f;
            // Until here pjyl holds the summed gap count. Dividing by cxcs turns it into the
            // average gap, and no hits gives the marker, shown as 0.00.
            if (yd.cxcs == 0) {
                yd.pjyl = Float.MIN_VALUE;
            } else {
                yd.pjyl /= yd.cxcs;
            }
            yd.zdyl = maxload;
            // ycjl is the misses before the first hit divided by the average gap, and hbjl is scyl
            // minus bcyl divided by xhzq. Each falls back to the marker when its divisor is the
            // marker or 0.
            if (yd.pjyl == Float.MIN_VALUE || yd.pjyl == 0) {
                yd.ycjl = Float.MIN_VALUE;
            } else {
                yd.ycjl = yd.bcyl / yd.pjyl;
            }
            if (yd.xhzq == Float.MIN_VALUE || yd.xhzq == 0) {
                yd.hbjl = Float.MIN_VALUE;
            } else {
                yd.hbjl = (yd.scyl * 1.0f - yd.bcyl * 1.0f) / yd.xhzq;
            }
            kvs.add(yd);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True only when the shared map holds a non-empty list for lotteryType; initData relies on
     * that.
     */
    boolean isHaveData() {
        return OrderLotteryActivity.lotterysMap != null
                && OrderLotteryActivity.lotterysMap.size() > 0
                && OrderLotteryActivity.lotterysMap.get(lotteryType) != null
                && OrderLotteryActivity.lotterysMap.get(lotteryType).size() > 0;
    }

    @Override
    public void uiCallBack(BaseBusi baseBusi) {
        if (isFinishing()) {
            return;
        }
        CustomMessageShow.getInst().cancleProgressDialog();
        if (baseBusi instanceof LotteryBusi) {
            LotteryParse bean = (LotteryParse) baseBusi.getBaseStruct();
            if (bean.lotHis.size() > 0) {
                // Creates the shared map when no history has been stored in it yet.
                if (OrderLotteryActivity.lotterysMap == null) {
                    OrderLotteryActivity.lotterysMap = new HashMap<Integer, ArrayList<LotteryItem>>();
                }
                OrderLotteryActivity.lotterysMap.put(bean.lottype, bean.lotHis);
                if (isHaveData()) {
                    initData();
                } else {
                    CustomMessageShow.getInst().showShortToast(this, "无数据返回");
                }

            } else {
                CustomMessageShow.getInst().showShortToast(this, "无数据返回");
            }
        }

    }

    public void backButtonAction(View view) {
        finish();
    }

    /**
     * Opens LotteryAnalyActivity for the same lotteryType.
     */
    public void rightButtonAction(View view) {
        Intent intent = new Intent();
        intent.setClass(this, LotteryAnalyActivity.class);
        intent.putExtra("lotteryType", lotteryType);
        startActivity(intent);
    }

    /**
     * Maps the clicked header's tag to a sort key in YiLouData's static fields; an unlisted tag
     * keeps the previous key. isSorup flips on every click, so a second click on the same header
     * reverses the direction, and a click on a new header flips it too. Collections.sort needs
     * YiLouData to be Comparable and sorts kvs in place, after which the table is redrawn.
     */
    public synchronized void onSortClick(View view) {
        CustomMessageShow.getInst().showShortToast(this, "努力排序...");
        String tag = (String) view.getTag();
        if (tag.equals("yiloutype")) {
            YiLouData.sortType = YiLouData.typevaluesortType;
        } else if (tag.equals("cxcs")) {
            YiLouData.sortType = YiLouData.cxcssortType;
        } else if (tag.equals("llcxcs")) {
            YiLouData.sortType = YiLouData.llcxcssortType;
        } else if (tag.equals("cxpl")) {
            YiLouData.sortType = YiLouData.cxplsortType;
        } else if (tag.equals("pjyl")) {
            YiLouData.sortType = YiLouData.pjylsortType;
        } else if (tag.equals("zdyl")) {
            YiLouData.sortType = YiLouData.zdylsortType;
        } else if (tag.equals("scyl")) {
            YiLouData.sortType = YiLouData.scylsortType;
        } else if (tag.equals("bcyl")) {
            YiLouData.sortType = YiLouData.bcylsortType;
        } else if (tag.equals("ycjl")) {
            YiLouData.sortType = YiLouData.ycjlsortType;
        }
        if (YiLouData.isSorup) {
            YiLouData.isSorup = false;
        } else
            YiLouData.isSorup = true;
        Collections.sort(kvs);
        tableLayout.removeAllViews();
        loadTableRowDataUI();
    }

    /**
     * A new task starts on every control change. Each one rebuilds the shared kvs list and then
     * redraws the table from it. Filling, drawing and sorting hold the activity's lock, so none
     * of them sees the list half built.
     */
    private class AsyncHandle extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Fills kvs off the main thread, reading the checkbox and spinner state directly while it
         * runs.
         */
        @Override
        protected Void doInBackground(Void... params) {
            loadTableRowData();
            return null;
        }

        /**
         * Draws on the main thread once the fill has returned, then tells the user that the
         * computation has finished.
         */
        @Override
        protected void onPostExecute(Void result) {
            loadTableRowDataUI();
            CustomMessageShow.getInst().showShortToast(
                    LotteryYiLouActivity.this, "计算结束");
        }

    }

}
