/*
 * Runs a background filter over rows of lottery numbers and hands each row that passes to a
 * listener on the UI thread. Rows come from one of three sources: the strings in resultList when
 * isFiltAgain is set, the strings in userloaddata, or rows the task makes itself. In isSort mode
 * it makes them with an odometer-style counter or RandomLotter; otherwise it writes every
 * combination of a number pool to a cache file and reads it back in chunks. Each row must pass the
 * contain, not-contain and position filters and then the Condition list, where And conditions must
 * all hold and any other satisfied condition publishes at once. iExecute starts the work, the
 * static isNeedAnalisi flag is read on every loop pass, and onPostExecute reports taskName once
 * analyse returns.
 */
package com.lp.analise;

import android.os.AsyncTask;

import com.fendaria.zmfile.ZMFilePath;
import com.lp.OrderLotteryActivity;
import com.lp.parse.data.LotProperty;
import com.lp.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * AsyncTask whose background step runs analyse, whose progress values are comma-joined rows, and
 * whose result is the task name. The public filter fields below are read only inside analyse, so
 * they must be set before iExecute; AsyncTask allows one execute per instance.
 */
public class Task extends AsyncTask<String, String, String> {
	private String taskName;
	/**
	 * Besides choosing lp and RandomLotter, the value 3001 also turns on the repeat-dropping path
	 * in onProgressUpdate.
	 */
	private int lotteryType;//彩种
	/**
	 * Looked up once in the constructor; analyse reads redstart, redend and weishu from it, and
	 * onProgressUpdate reads is11xw.
	 */
	private LotProperty lp;
	
	/**
	 * Cache file opened by initFiltFile in the pool branch of analyse; combination writes to it,
	 * the read loop reads it back, and it is closed and cleared when that branch ends.
	 */
	RandomAccessFile raf;
	/**
	 * One chunk of rows at lp.weishu bytes per row; combination fills and writes it, then the read
	 * loop reuses the same array to read the chunks back.
	 */
	private byte[] tmpBuff; 
	/**
	 * Rows left over when a large total does not divide by ten; it stays null when there is no
	 * remainder, and both the writer and the reader test for that.
	 */
	private byte[] YutmpBuff;
	/**
	 * Byte offset of the next free slot in whichever buffer combination is filling; it goes back
	 * to 0 after each full buffer is written.
	 */
	int combiindex = 0;
	/**
	 * Count of buffers combination has written: below 10 it fills tmpBuff, and at exactly 10 it
	 * switches to YutmpBuff.
	 */
	int writetimes = 0;
	/**
	 * Row length. In isSort mode 5 or more switches to RandomLotter rows while 2, 3 and 4 use the
	 * carry code; in the pool branch it is the size of each combination and the first part of the
	 * cache file name.
	 */
	public int befor = 7;
	/**
	 * Row source in isSort mode when befor is 5 or more; its array replaces nums on every pass.
	 */
	RandomLotter randNum;
	/**
	 * Rows loaded from outside, each "a,b,c" optionally followed by "#" and text that is ignored;
	 * a row whose count of numbers differs from befor ends the loop rather than being skipped.
	 */
	public String[] userloaddata;
	public ArrayList<Condition> condition;
	/**
	 * Each entry is three ";"-separated parts: the first is never read, the second lists values,
	 * the third is "lo,hi"; an entry passes when the number of listed values found in the row lies
	 * in lo..hi.
	 */
	public String[] cantainstr;//包含条件
	/**
	 * Same format as cantainstr, but an entry passes only when its count falls outside lo..hi.
	 */
	public String[] notcantainstr;//不包含条件
	/**
	 * Each entry is "pos;lv;tt": pos indexes nums and must be below befor, lv picks odd/even (0),
	 * big/small (1) or prime/composite (2), and tt 0 or any other value picks which side must
	 * hold.
	 */
	public String[] posnum;//位置条件
	/**
	 * Value the isSort counter resets a position to after a carry, and the start value of every
	 * position except the first.
	 */
	public int minNum = 0;//最小值
	/**
	 * Value past which the isSort counter carries, and the limit given to the Big and Little
	 * counts; a row of all maxNum ends an isSort run with befor below 5.
	 */
	public int maxNum = 9;//最大值
	public int startValue = 0;//排序开始值
	/**
	 * The isSort counter stops once the first position reaches endValue + 1.
	 */
	public int endValue = 1;//排序结束值
	/**
	 * Picks the counter/random branch of analyse instead of the pool-and-cache-file branch.
	 */
	public boolean isSort = false;
	public String[] specialnums;
	/**
	 * type picks the LotProperty and the RandomLotter; nothing else is set here, so every filter
	 * field keeps its default until the caller assigns it.
	 */
	public Task(String task,int type){
		taskName = task;
		lotteryType = type;
		lp = OrderLotteryActivity.getLotProperty(lotteryType);
		randNum = new RandomLotter(lotteryType);
	}

	/**
	 * Static, so shared by every Task: both loops in analyse test it on each pass, and setting it
	 * false stops all running tasks after their current row. Nothing here sets it back to true, so
	 * a caller must do that before a new run.
	 */
	public static boolean isNeedAnalisi = true;//是否需要继续执行

	/**
	 * Above this row total the pool branch splits the cache into ten equal chunks plus a remainder
	 * instead of using one buffer.
	 */
	public static final int limitednum = 5000;

	/**
	 * Earlier results that are filtered again when isFiltAgain is set; only the part of each
	 * string before "#" is parsed, and its numbers fill nums position by position, so each needs
	 * at least befor numbers.
	 */
	public ArrayList<String> resultList;

	/**
	 * When true, rows come only from resultList or userloaddata: nothing is generated, no cache
	 * file is opened, and the isSort counter step is skipped.
	 */
	public boolean isFiltAgain = false;
	
	private AnalyCallbackListener acbl;
	/**
	 * The listener receives each published row in onProgressUpdate and the task name in
	 * onPostExecute; with none set, rows are still computed and then dropped.
	 */
	public void setOnAnalyCallbackListener(AnalyCallbackListener acbl){
		this.acbl = acbl;
	}
	/**
	 * Comma-separated pool for the combination branch, such as "3,12,25"; its parts are parsed
	 * without a handler, so they must be plain integers. When null or empty the pool is
	 * lp.redstart to lp.redend.
	 */
	public String selectnumfilt;



	/**
	 * Runs one of two loops chosen by isSort and passes each accepted row to publishProgress,
	 * which delivers it to onProgressUpdate on the UI thread. Both loops use the same filter
	 * order: contain, not-contain and position checks, then the condition list. The method ends
	 * when the row source runs out or isNeedAnalisi turns false.
	 */
	private void analyse() {
		// 组合数据写入文件后分段读回，逐条过滤并发布结果
		int[]nums = new int[befor];

		if(isSort){//按个数排序

			// Every position starts at minNum except the first, which starts at startValue; befor
			// 3, minNum 0 and startValue 1 give 1,0,0.
			for(int i=0;i<befor;i++){
				nums[i] = minNum;
			}
			nums[0] = startValue;
			int index = 0;
			StringBuffer sb;
			while(isNeedAnalisi){

				// Refilter source: index walks resultList and the method returns after its last
				// entry. When resultList is null or empty the row comes from userloaddata instead,
				// or the method returns just below if isFiltAgain is set.
				if (isFiltAgain && resultList!=null &&resultList.size() > 0) {
					if(index >= resultList.size()){
						return;
					}
					String[]antmp = resultList.get(index++).split("#");
					String[] otherStrings = antmp[0].split(",");
					for(int i = 0; i < nums.length; i++){
						nums[i] = Integer.parseInt(otherStrings[i]);
					}
				}else if(null!=userloaddata && userloaddata.length>0){//如果是从外部载入数据则处理
					// Loaded rows are read in order with spaces around each number trimmed; a row
					// of the wrong length ends the run.
					if(index >= userloaddata.length){ return;}
					String[]antmp = userloaddata[index].split("#");
					String[] otherStrings = antmp[0].split(",");
					if(nums.length!=otherStrings.length){
						return;
					}
					for(int i = 0; i < nums.length; i++){
						nums[i] = Integer.parseInt(otherStrings[i].trim());
					}
					index++;
				}else{
					// With neither resultList nor userloaddata to read, a refilter has nothing to
					// do.
					if(isFiltAgain){return;}
					// For befor of 5 or more every pass takes a fresh RandomLotter array, so the
					// loop ends only when isNeedAnalisi is cleared or a random row's first value
					// equals endValue + 1 at the check below.
					if(befor>=5){
						nums = randNum.getRandomLotter();
					}

					// The last position was raised by one at the end of the previous pass; any
					// position past maxNum resets to minNum and carries one to its left, like an
					// odometer. With minNum 0 and maxNum 9, 0,3,9,10 becomes 0,4,0,0.
					if(befor==4){//选任四组合排，其实就是组合加一处理程序而已
						if(nums[3] >maxNum){
							nums[3] = minNum;nums[2] += 1;
							if (nums[2] > maxNum) {
								nums[2] = minNum;nums[1] += 1 ;
								if(nums[1] > maxNum){
									nums[1] = minNum;nums[0] += 1 ;
								}
							}	
						}
					}
					// Trace with minNum 0, maxNum 9, startValue 0 and endValue 1: rows run from
					// 0,0,0 to 1,9,9, then 1,9,10 carries to 2,0,0 and the check below returns, so
					// 200 rows are tested.
					if(befor==3){//组合加一处理
						if(nums[2] >maxNum){
							nums[2] = minNum;nums[1] += 1;
							if (nums[1] > maxNum) {
								nums[1] = minNum;nums[0] += 1 ;
							}	
						}
					}

					// For befor 2 only the last position carries into the first.
					if(befor==2){//组合加一处理
						if(nums[1] >maxNum){
							nums[1] = minNum;nums[0] += 1 ;
						}
					}

					// The first position passing endValue means the whole range has been counted.
					if(endValue+1 == nums[0]){
						return;
					}

					
				}
				// positive is the row as comma-joined text; it is both what gets published and
				// what the substring test of the consecutive-number conditions searches.
				sb = new StringBuffer();
				for(int j=0;j<nums.length;j++){
					sb.append(nums[j]);
					if(j<nums.length-1){
						sb.append(",");
					}
				}
				String positive = sb.toString();
				boolean isCantainOk = true;
				//判断是否包含
				if(cantainstr!=null&&cantainstr.length>0){
					int okcout = 0;
					for (int i = 0; i < cantainstr.length; i++) {
						String[] ans = cantainstr[i].split(";");
						if(ans.length==3){

							// If a listed value is not a number the parse loop stops, and that
							// slot and the rest of specialintvalue stay 0 and are still tested
							// against the row. Bounds that fail to parse also stay 0.
							String[] sa = ans[1].split(",");
							int[] specialintvalue = new int[sa.length];
							int startbound = 0;int endbound = 0;
							try {
								String[] bounds = ans[2].split(",");
								startbound = Integer.parseInt(bounds[0]);
								endbound = Integer.parseInt(bounds[1]);
							} catch (NumberFormatException e1) {}
							for(int x=0;x<sa.length;x++){
								try {
									specialintvalue[x] = Integer.parseInt(sa[x]);
								} catch (NumberFormatException e) {
									break;
								}
							}	
							int cantect = 0;
							for(int q=0;q<specialintvalue.length;q++){
								if(Util.containValue(nums, specialintvalue[q])){
									cantect ++;
								}
							}
							// Inclusive test: entry "x;3,5,7;1,2" with row 3,4,5 finds 3 and 5, a
							// count of 2, and passes.
							if(startbound<=cantect && endbound>=cantect){
								okcout++;
							}
						}
					}
					if(okcout==cantainstr.length){
						isCantainOk = true;
					}else{
						isCantainOk = false;
					}
				}

				boolean isNotCantainOk = true;
				//判断是否不包含
				if(notcantainstr!=null&&notcantainstr.length>0){
					int xokcout = 0;
					for (int i = 0; i < notcantainstr.length; i++) {
						String[] ans = notcantainstr[i].split(";");
						if(ans.length==3){
							String[] sa = ans[1].split(",");
							int[] specialintvalue = new int[sa.length];
							int startbound = 0;int endbound = 0;
							try {
								String[] bounds = ans[2].split(",");
								startbound = Integer.parseInt(bounds[0]);
								endbound = Integer.parseInt(bounds[1]);
							} catch (NumberFormatException e2) {}
							for(int x=0;x<sa.length;x++){
								try {
									specialintvalue[x] = Integer.parseInt(sa[x]);
								} catch (NumberFormatException e1) {
									break;
								}
							}
							int xcantect = 0;
							for(int q=0;q<specialintvalue.length;q++){
								if(Util.containValue(nums, specialintvalue[q])){
									xcantect ++;
								}
							}
							// Passes only outside the range: entry "x;3,5;1,2" with row 3,4,5
							// counts 2, which is inside, so the row fails.
							if(startbound>xcantect ||endbound <xcantect){
								xokcout++;
							}
						}
					}
					if(xokcout==notcantainstr.length){
						isNotCantainOk = true;
					}else{
						isNotCantainOk = false;
					}
				}

				//判断条件位置
				boolean isPosOk = true;
				// Every entry must match. Numbers that fail to parse leave 0 in pos, lv or tt, and
				// an lv other than 0, 1 or 2 never matches, which fails the row.
				if(posnum!=null&&posnum.length>0){
					int postcout = 0;
					for (int i = 0; i < posnum.length; i++) {
						String[] ans = posnum[i].split(";");
						if(ans.length==3){
							int pos = 0;
							int lv = 0;
							int tt = 0;
							try {
								pos = Integer.parseInt(ans[0]);
								lv = Integer.parseInt(ans[1]);
								tt = Integer.parseInt(ans[2]);
							} catch (NumberFormatException e1) {}

							if(lv==0){//奇偶形态
								if(tt==0){
									if(nums[pos]%2!=0){
										postcout ++;
									}
								}else{
									if(nums[pos]%2==0){
										postcout ++;
									}
								}
							}else if(lv==1){//大小形态
								// Values above 9 are judged by their last decimal digit: 17 tests
								// as 7 and is big, 12 tests as 2 and is small. tt 0 wants a digit
								// above 4, any other tt one of 4 or below.
								int giveNum = 0;
								if(nums[pos]>9){
									String numStr = nums[pos]+"";
									giveNum = Integer.parseInt(numStr.substring(numStr.length()-1));
								}else{
									giveNum =  nums[pos];
								}
								if(tt==0){

									if(giveNum>4){
										postcout ++;
									}
								}else{
									if(giveNum<=4){
										postcout ++;
									}
								}
							}else if(lv==2){//质合形态
								if(tt==0){
									boolean iszhi = Util.isPrime(nums[pos]);
									if(iszhi){
										postcout ++;
									}
								}else{
									boolean iszhi = Util.isPrime(nums[pos]);
									if(!iszhi){
										postcout ++;
									}
								}
							}
						}
					}
					if(postcout==posnum.length){
						isPosOk = true;
					}else{
						isPosOk = false;
					}
				}

				// wantIntrue counts the And conditions reached and wantInOrCount how many of them
				// held; any other condition that holds sets isPublishResult. A row is published if
				// isPublishResult is set, or if at least one And condition was reached and all of
				// them held. Because the loop breaks at once when a filter failed, a filtered-out
				// row leaves both counts at 0 and is not published.
				boolean isPublishResult = false;
				int wantIntrue = 0;
				int wantInOrCount = 0;
				if(condition!=null&& condition.size() >0){
					for(int c=0;c<condition.size();c++){

						// After a non-And condition has matched, later conditions are not
						// evaluated, so their And counts are never added.
						if(isPublishResult){break;}
						if(!isCantainOk){break;}
						if(!isNotCantainOk){break;}
						if(!isPosOk){break;}

						boolean isShowNow = false;
						Condition mitem = condition.get(c);

						if(mitem.logic == Logic.And){
							wantIntrue++;
						}

						switch(mitem.key){
						// Relational codes for the value conditions: 4 is an inclusive "lo,hi"
						// range, 0 is equality and 1 inequality, both comparing the value as text,
						// so "07" never matches 7. Any other code leaves isShowNow false for these
						// keys.
						case Key.AC:{//AC值
							int zhongjianzhi = Util.getACValue(nums,nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								// Bounds start at Integer.MIN_VALUE; if either fails to parse, the
								// range test can only pass for MIN_VALUE itself, so a bad range
								// rejects the row for this condition. The value must contain a
								// comma for mlis[1] to exist.
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e) {}
								if(zhongjianzhi>=mstart && mend >=zhongjianzhi){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(zhongjianzhi+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(zhongjianzhi+"")){
										isShowNow = true;
									}
								}
							}

						}break;
						// Example: row 3,8,12 sums to 23, so the range "10,20" fails while
						// equality with "23" passes.
						case Key.Sum:{//和值
							int sumval = 0;
							for(int s=0;s<nums.length;s++){
								sumval += nums[s];
							}
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e) {}
								if(sumval>=mstart && mend >=sumval){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sumval+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sumval+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Number:{//独胆
							// The value is parsed with no handler, so it must be a plain integer;
							// code 0 wants it present in the row, code 1 absent.
							boolean isdadan = Util.containValue(nums, Integer.parseInt(mitem.value));
							if(mitem.relational==0){
								if(isdadan){
									isShowNow = true;
								}
							}else if(mitem.relational==1){
								if(!isdadan){
									isShowNow = true;
								}
							}
						}break;
						case Key.Odd:
						case Key.Even:
						case Key.Big:
						case Key.Little:
						case Key.ZhiShu:
						case Key.HeShu:{//单双大小质合个数比

							int count = 0;
							// Big and Little counts take maxNum as their limit, while BigSum and
							// LittleSum below use lp.redend.
							if(Key.Odd==mitem.key){count = Util.getOddNumber(nums, nums.length);}
							else if(Key.Even==mitem.key){count = Util.getEvenNumber(nums, nums.length);}
							else if(Key.Big==mitem.key){count = Util.getBigNumber(nums,maxNum, nums.length);}
							else if(Key.Little==mitem.key){count = Util.getSmallNumber(nums,maxNum, nums.length);}
							else if(Key.ZhiShu==mitem.key){count = Util.getPrimes(nums, nums.length,true);}
							else if(Key.HeShu==mitem.key){count = Util.getPrimes(nums, nums.length,false);}

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e2) {}
								if(count>=mstart && mend >=count){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Continuous:
						case Key.Jihaolianxu:
						case Key.Ouhaolianxu:{//连号行   
							//判断是否包含连号,所有的二码必须挨靠着
							if(mitem.relational==0){
								if(positive.contains(mitem.value)){
									isShowNow = true;
								}
							}else if(mitem.relational==1){
								if(!positive.contains(mitem.value)){
									isShowNow = true;
								}
							}else if(mitem.relational == 3){
								for(int k=0;k<nums.length-1;k++){
									int ctmp = nums[k];
									if(mitem.key==Key.Continuous){//普通连号
										if(ctmp == (nums[k+1]-1)){
											isShowNow = true;
											break;
										}
									}else if(mitem.key==Key.Jihaolianxu){//奇数间隔连号
										if(ctmp%2!=0){
											if(ctmp == nums[k+1] - 2){
												isShowNow = true;
												break;
											}
										}
									}else if(mitem.key==Key.Ouhaolianxu){//偶数间隔连号
										if(ctmp%2==0){
											if(ctmp == nums[k+1] - 2){
												isShowNow = true;
												break;
											}
										}
									}
								}
							}else if(mitem.relational==2){
								// Code 2 is the exact opposite of code 3: it starts true and turns
								// false on the first neighbouring pair that code 3 would accept.
								isShowNow = true;
								for(int k=0;k<nums.length-1;k++){
									int ctmp = nums[k];
									if(mitem.key==Key.Continuous){//普通连号
										if(ctmp == (nums[k+1]-1)){
											isShowNow = false;
											break;
										}
									}else if(mitem.key==Key.Jihaolianxu){//奇数间隔连号
										if(ctmp%2!=0){
											if(ctmp == nums[k+1] - 2){
												isShowNow = false;
												break;
											}
										}
									}else if(mitem.key==Key.Ouhaolianxu){//偶数间隔连号
										if(ctmp%2==0){
											if(ctmp == nums[k+1] - 2){
												isShowNow = false;
												break;
											}
										}
									}
								}
							}
						}break;
						case Key.Kuadu:{//跨度    
							int kuadu = Util.getKuaDu(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e3) {}

								if(kuadu>=mstart && mend >=kuadu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(kuadu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(kuadu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.SanDu:{//三等    
							int sandu = Util.getSanDu(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e4) {}

								if(sandu>=mstart && mend >=sandu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sandu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sandu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Weishuhezhi:{//位数和
							String[] xiaoweishu = new String[nums.length];
							for(int w=0;w<xiaoweishu.length;w++){
								xiaoweishu[w] = nums[w]+"";
							}
							int[] webv = Util.getWeishus(xiaoweishu,xiaoweishu.length);
							int wv = Util.getSumValue(webv, nums.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e5) {}

								if(wv>=mstart && mend >=wv){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(wv+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(wv+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Zuidahaoma:{//最大数

							int dashu = Util.getZuiDashu(nums, nums.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e6) {}

								if(dashu>=mstart && mend >=dashu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(dashu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(dashu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Zuixiaohaoma:{//最小数
							int xiaoshu = Util.getZuiXiaoshu(nums, nums.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e7) {}

								if(xiaoshu>=mstart && mend >=xiaoshu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(xiaoshu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(xiaoshu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Jihaolianxugeshu:{//求集连行 
							// A null array from Util.getJiLianxuValue counts as zero.
							String[] temp = Util.getJiLianxuValue(nums,nums.length);
							int count = 0;
							if(temp!=null){count = temp.length;}

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e8) {}
								if(count>=mstart && mend >=count){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Ouhaolianxugeshu:{//求偶连行 

							String[] temp = Util.getOuLianxuValue(nums,nums.length);
							int count = 0;
							if(temp!=null){count = temp.length;}

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e9) {}
								if(count>=mstart && mend >=count){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(count+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Lianhaogeshu:{//连号行个数    
							int hh = Util.getLianxuhaoGeshu(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e10) {}
								if(hh>=mstart && mend >=hh){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(hh+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(hh+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Weishuzushu:{//位数组
							String[] xiaoweishu = new String[nums.length];
							for(int w=0;w<xiaoweishu.length;w++){
								xiaoweishu[w] = nums[w]+"";
							}
							int[] webv = Util.getWeishus(xiaoweishu,xiaoweishu.length);
							int wgroup = Util.getWeishusGroup(webv, webv.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e11) {}

								if(wgroup>=mstart && mend >=wgroup){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(wgroup+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(wgroup+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Zuidalianhaojianju:{//最大间距

							int dashu = Util.getZuidajianju(nums, nums.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e12) {}

								if(dashu>=mstart && mend >=dashu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(dashu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(dashu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Zuixiaolianhaojianju:{//最少间距
							int xiaoshu = Util.getZuixiaojianju(nums, nums.length);

							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e13) {}

								if(xiaoshu>=mstart && mend >=xiaoshu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(xiaoshu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(xiaoshu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.OddSum:{//求奇数和
							int sum = Util.getOddSum(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e14) {}
								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.EvenSum:{//求偶数和
							int sum = Util.getEvenSum(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e15) {}
								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.ZhiSum:{//求质数和
							int sum = Util.getPrimesSum(nums, nums.length,true);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e16) {}

								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.HeSum:{//求合数和
							int sum = Util.getPrimesSum(nums, nums.length,false);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e17) {}

								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.BigSum:{//求大数和
							// lp.redend, not maxNum, is the limit passed to Util here.
							int sum = Util.getBigSum(nums, lp.redend,nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e18) {}
								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.LittleSum:{//求小数和   
							int sum = Util.getSmallSum(nums, lp.redend, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e19) {}
								if(sum>=mstart && mend >=sum){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(sum+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.Lianhaozhushu:{//连号注数
							int lianhaozhu = Util.getLianxuhaoZhushu(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");
								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e20) {}
								if(lianhaozhu>=mstart && mend >=lianhaozhu){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(lianhaozhu+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(lianhaozhu+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						case Key.hezhiwei:{//质合块    
							int hezhi = Util.getHezhiWei(nums, nums.length);
							if(4==mitem.relational){
								String[] mlis = mitem.value.split(",");

								int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
								try {
									mstart = Integer.parseInt(mlis[0]);
									mend = Integer.parseInt(mlis[1]);
								} catch (NumberFormatException e21) {}
								if(hezhi>=mstart && mend >=hezhi){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(hezhi+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(hezhi+"")){
										isShowNow = true;
									}
								}
							}
						}break;
						// Codes 0 and 1 count positions equal to value: 0 wants at least two, 1
						// fewer than two, so value "5" with row 5,2,5 passes code 0. Codes 3 and 2
						// ignore value and ask whether any number appears twice anywhere in the
						// row, or none does.
						case Key.Overlap:{//前两球重号，前三球重号，前四球重号 
							int datangetcout = 0; 
							for(int dants = 0;dants < nums.length;dants++){
								if(mitem.value.equals(nums[dants]+"")){
									datangetcout++;
								}
							}
							if(mitem.relational==0){
								if(datangetcout>=2){
									isShowNow = true;
								}
							}else if(mitem.relational==1){
								if(datangetcout<2){
									isShowNow = true;
								}

							}else if(mitem.relational == 3){
								boolean isHave = false;
								for(int frontnum = 0;frontnum < nums.length-1;frontnum++){
									int frontobj = nums[frontnum];
									for(int last = frontnum+1;last < nums.length;last++){
										if(frontobj == nums[last]){
											isHave = true;
											break;
										}
									}
									if(isHave){
										break;
									}
								}
								if(isHave){
									isShowNow = true;
								}
							}else if(mitem.relational==2){
								boolean isHave = false;
								for(int frontnum = 0;frontnum < nums.length-1;frontnum++){
									int frontobj = nums[frontnum];
									for(int last = frontnum+1;last < nums.length;last++){
										if(frontobj == nums[last]){
											isHave = true;
											break;
										}
									}
									if(isHave){
										break;
									}
								}
								isShowNow = !isHave;
							}
						}break;
						default:{
							// Keys above 34 test one position: key 35 reads nums[0], key 36
							// nums[1], and so on, so the key must not exceed 34 + befor. A key of
							// 34 or below that no case names leaves isShowNow false.
							if(mitem.key - 34 > 0){
								int redball = nums[mitem.key - 34 - 1];
								if(4 == mitem.relational){
									String[] numscant = mitem.value.split(",");
									int numscantmix = Integer.MIN_VALUE,numscantMax = Integer.MIN_VALUE;
									try {
										numscantmix = Integer.parseInt(numscant[0]);
										numscantMax = Integer.parseInt(numscant[1]);
									} catch (NumberFormatException e) {}

									if(redball>=numscantmix && numscantMax>=redball){
										isShowNow = true;
									}
								}else{
									if(mitem.relational==0){
										if(mitem.value.equals(redball+"")){
											isShowNow = true;
										}
									}else if(1==mitem.relational){
										if(!mitem.value.equals(redball+"")){
											isShowNow = true;
										}
									}
								}
							}
						}break;
						}
						if(isShowNow){
							if(mitem.logic == Logic.And){
								wantInOrCount++;
							}else{
								isPublishResult = true;
							}
						}
					}
				}else{
					// With no conditions the three filters alone decide.
					if(isCantainOk&&isNotCantainOk&&isPosOk){
						isPublishResult = true;
						wantIntrue =0;
						wantInOrCount = 0;
					}else{
						isPublishResult = false;
						wantIntrue =0;
						wantInOrCount = 0;
					}
				}
				if(isPublishResult){
					publishProgress(new String[]{positive});
				}else{
					// Example: three And conditions with two holding give 3 against 2, and the row
					// is dropped.
					if(wantIntrue==wantInOrCount&&wantIntrue>0){
						publishProgress(new String[]{positive});
					}
				}
				// A refilter takes its next row from resultList, so the counter step below is
				// skipped.
				if(isFiltAgain){continue;}
				// A row in which every position equals maxNum ends the run when befor is below 5.
				// This also applies to rows read from userloaddata here, so such a loaded row
				// stops the run at that point.
				int sameCount = 0;

				for(int k=0;k< nums.length;k++){
					if(nums[k]==maxNum){
						sameCount++;
					}
				}

				if(sameCount == nums.length){
					if(befor < 5){
						return;
					}
				}

				// The carry code at the top of the next pass works from this raised last position;
				// for befor of 5 or more, and for loaded rows, the next pass overwrites nums
				// anyway.
				nums[nums.length-1] += 1;
			}

			return;
		}


		//以下代码为非排序状态,普通排序


		int [] pool = null;
		// Suffix of the cache file name built from the pool, so each pool and befor pair gets its
		// own file.
		String compconfile = null;
		int totalCount =0;
		if(!isFiltAgain){

			if(selectnumfilt!=null&&selectnumfilt.length()>0){
				String[] strs = selectnumfilt.split(",");
				pool = new int[strs.length];
				for(int b=0;b<pool.length;b++){
					pool[b] = Integer.parseInt(strs[b]);
				}
				// The cache file name is the row length followed by the pool, each number after a
				// "_". With befor 3, "3,12,25" becomes "3_3_12_25.dat", and the default pool 1..5
				// becomes "3_1_2_3_4_5.dat".
				compconfile = "_"+selectnumfilt.replace(",", "_");
			}else{
				// The default pool is every number from lp.redstart to lp.redend inclusive; 1 to
				// 11 gives 11 entries and the suffix _1_2_..._11.
				pool = new int[lp.redend-lp.redstart+1];
				compconfile = "";
				int counti = 0;

				for(int i=lp.redstart;i<=lp.redend;i++){
					compconfile +="_"+i;
					pool[counti] = i;
					counti++;
				}
			}



			// A file that already has content is reused as it is: only an empty file triggers
			// combination below, and the read loop assumes the stored rows match the current
			// totalCount and layout.
			raf = initFiltFile(befor+compconfile);
			// Without a cache file nothing is published, and onPostExecute still reports the task
			// name.
			if(raf==null){return;}
			int filelen = 0;
			try {
				filelen = (int) raf.length();
			} catch (IOException e3) {
				e3.printStackTrace();
			}

			// totalCount must equal the number of rows combination produces, because it sizes the
			// buffers and combination writes a buffer only when that buffer is exactly full.
			totalCount = (int) SuanFa.getZHNumber(befor,pool.length).longValue();
			// Large totals split into ten chunks of totalCount / 10 rows plus a remainder of
			// totalCount % 10 rows; 12345 rows give ten chunks of 1234 and a remainder of 5.
			if(totalCount>limitednum){
				int spintime = totalCount/10;
				int left = totalCount%10;
				if(left!=0){
					YutmpBuff = new byte[left*lp.weishu];
				}
				// Buffers give each row lp.weishu bytes while combination advances befor bytes per
				// row, so the write and read layouts agree only when lp.weishu equals befor.
				this.tmpBuff = new byte[spintime*lp.weishu];
			}else{
				this.tmpBuff = new byte[totalCount*lp.weishu];
			}

			// combination fills and writes the buffers through raf, then the pointer returns to
			// the start so the read loop begins at the first row.
			if(filelen<=0){//初始化的状态
				combination(pool, befor, 0, pool.length);
				try {
					raf.seek(0);
					raf.length();//取得文件的大小
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}

		}
		// Scratch space for one row of befor bytes copied out of the current chunk.
		byte[] buf = new byte[befor];
		// updatefileread makes the first pass read the first chunk, arrayread counts chunks read
		// (11 means all ten are used up), updatefileUnitLength makes the remainder be read once,
		// and litwriteindex is the row index inside the current chunk.
		boolean updatefileread = true;
		int updatefileUnitLength = 1;
		int filearryReadIndex = 0;

		int arrayread = 0;
		int litwriteindex = 0;

		while(isNeedAnalisi){

			// Refilter and loaded rows work as in the isSort branch, except that running out, or a
			// loaded row of the wrong length, leaves the loop with break so the file cleanup below
			// still runs.
			if (isFiltAgain && resultList!=null && resultList.size() > 0) {

				if(filearryReadIndex >= resultList.size()){
					break;
				}
				String[]antmp = resultList.get(filearryReadIndex++).split("#");
				String[] otherStrings = antmp[0].split(",");
				for(int i = 0; i < nums.length; i++){ 
					nums[i] = Integer.parseInt(otherStrings[i]);
				}
			}else if(userloaddata!=null&& userloaddata.length>0){//如果是从外部载入数据则处理	
				if(filearryReadIndex >= userloaddata.length){ break;}
				String[]antmp = userloaddata[filearryReadIndex].split("#");
				String[] otherStrings = antmp[0].split(",");
				if(befor!=otherStrings.length){
					break;
				}
				for(int i = 0; i < nums.length; i++){ 
					nums[i] = Integer.parseInt(otherStrings[i].trim());
				}
				filearryReadIndex++;
			}else{
				if(isFiltAgain){break;}
				// The first pass from the file fills tmpBuff with the first chunk, or with every
				// row when the total is within limitednum.
				if(updatefileread){
					try {
						raf.read(tmpBuff);
						arrayread++;
						updatefileread = false;
						litwriteindex = 0;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(totalCount>limitednum){
					if(arrayread<=10){
						// When a chunk is used up and fewer than ten have been read, the next
						// chunk replaces it; no further read follows the tenth chunk here.
						if(((litwriteindex*lp.weishu)>=tmpBuff.length&&10!=arrayread)){//注意当数组到达字节长度后就读取另一段文件数据
							try {
								raf.read(tmpBuff);
							} catch (IOException e) {
								e.printStackTrace();
							}
							arrayread++;
							litwriteindex=0;
						}
						// Bytes are signed, so a stored value reads back unchanged only if it lies
						// in -128..127.
						System.arraycopy(tmpBuff, litwriteindex*lp.weishu, buf, 0, befor);
						litwriteindex++;
						for(int i = 0; i < nums.length; i++){
							nums[i] = buf[i];
						}


						// After the last row of the tenth chunk arrayread becomes 11, which sends
						// the next pass to the remainder.
						if(((litwriteindex*lp.weishu)>=tmpBuff.length&&10==arrayread)){
							arrayread++;
						}
					}else if(arrayread<=11){
						// The remainder is read once and its rows walked; the loop ends when they
						// run out, or at once if there is no remainder.
						if(YutmpBuff!=null){
							if(updatefileUnitLength==1){
								try {
									raf.read(YutmpBuff);
								} catch (IOException e) {
									e.printStackTrace();
								}
								updatefileUnitLength = 0;
								litwriteindex = 0;
							}
							if(litwriteindex*lp.weishu>=YutmpBuff.length){
								break;
							}


							System.arraycopy(YutmpBuff, litwriteindex*lp.weishu, buf, 0, befor);
							litwriteindex++;
							for(int i = 0; i < nums.length; i++){
								nums[i] = buf[i];
							}

						}else{break;}
					}
				}else{
					// Small totals sit in one buffer, and the loop ends after its last row.
					if(litwriteindex*lp.weishu<tmpBuff.length){
						System.arraycopy(tmpBuff, litwriteindex*lp.weishu, buf, 0, befor);
						litwriteindex++;
						for(int i = 0; i < nums.length; i++){ 
							nums[i] = buf[i];
						}
					}else{break;}
				}
			}


			// From here the filters repeat those of the isSort branch, with befor used where
			// nums.length was; the two are equal in this branch.
			StringBuffer sb = new StringBuffer();
			for(int j=0;j<befor;j++){
				sb.append(""+nums[j]);
				if(j<befor-1){
					sb.append(",");
				}
			}
			
			
			
			
			String positive = sb.toString();
			boolean isCantainOk = true;
			//判断是否包含
			if(cantainstr!=null&&cantainstr.length>0){
				int okcout = 0;
				for (int i = 0; i < cantainstr.length; i++) {
					String[] ans = cantainstr[i].split(";");
					if(ans.length==3){

						String[] sa = ans[1].split(",");
						int[] specialintvalue = new int[sa.length];
						int startbound = 0;int endbound = 0;
						try {
							String[] bounds = ans[2].split(",");
							startbound = Integer.parseInt(bounds[0]);
							endbound = Integer.parseInt(bounds[1]);
						} catch (NumberFormatException e1) {}
						for(int x=0;x<sa.length;x++){
							try {
								specialintvalue[x] = Integer.parseInt(sa[x]);
							} catch (NumberFormatException e) {
								break;
							}
						}	
						int cantect = 0;
						for(int q=0;q<specialintvalue.length;q++){
							if(Util.containValue(nums, specialintvalue[q])){
								cantect ++;
							}
						}
						if(startbound<=cantect && endbound>=cantect){
							okcout++;
						}
					}
				}
				if(okcout==cantainstr.length){
					isCantainOk = true;
				}else{
					isCantainOk = false;
				}
			}

			boolean isNotCantainOk = true;
			//判断是否不包含
			if(notcantainstr!=null&&notcantainstr.length>0){
				int xokcout = 0;
				for (int i = 0; i < notcantainstr.length; i++) {
					String[] ans = notcantainstr[i].split(";");
					if(ans.length==3){

						String[] sa = ans[1].split(",");
						int[] specialintvalue = new int[sa.length];
						int startbound = 0;int endbound = 0;
						try {
							String[] bounds = ans[2].split(",");
							startbound = Integer.parseInt(bounds[0]);
							endbound = Integer.parseInt(bounds[1]);
						} catch (NumberFormatException e2) {}
						for(int x=0;x<sa.length;x++){
							try {
								specialintvalue[x] = Integer.parseInt(sa[x]);
							} catch (NumberFormatException e1) {
								break;
							}
						}	
						int xcantect = 0;
						for(int q=0;q<specialintvalue.length;q++){
							if(Util.containValue(nums, specialintvalue[q])){
								xcantect ++;
							}
						}
						if(startbound>xcantect ||endbound <xcantect){
							xokcout++;
						}
					}
				}
				if(xokcout==notcantainstr.length){
					isNotCantainOk = true;
				}else{
					isNotCantainOk = false;
				}
			}

			//判断条件位置
			boolean isPosOk = true;
			// nums[pos] is read directly, so pos must be a valid index below befor.
			if(posnum!=null&&posnum.length>0){
				int postcout = 0;
				for (int i = 0; i < posnum.length; i++) {
					String[] ans = posnum[i].split(";");
					if(ans.length==3){
						int pos = 0;
						int lv = 0;
						int tt = 0;
						try {
							pos = Integer.parseInt(ans[0]);
							lv = Integer.parseInt(ans[1]);
							tt = Integer.parseInt(ans[2]);
						} catch (NumberFormatException e1) {}

						if(lv==0){//奇偶形态
							if(tt==0){
								if(nums[pos]%2!=0){
									postcout ++;
								}
							}else{
								if(nums[pos]%2==0){
									postcout ++;
								}
							}
						}else if(lv==1){//大小形态
							int giveNum = 0;
							if(nums[pos]>9){
								String numStr = nums[pos]+"";
								giveNum = Integer.parseInt(numStr.substring(numStr.length()-1));
							}else{
								giveNum =  nums[pos];
							}
							if(tt==0){
								if(giveNum>4){
									postcout ++;
								}
							}else{
								if(giveNum<=4){
									postcout ++;
								}
							}
						}else if(lv==2){//质合形态
							if(tt==0){
								boolean iszhi = Util.isPrime(nums[pos]);
								if(iszhi){
									postcout ++;
								}
							}else{
								boolean iszhi = Util.isPrime(nums[pos]);
								if(!iszhi){
									postcout ++;
								}
							}
						}
					}
				}
				if(postcout==posnum.length){
					isPosOk = true;
				}else{
					isPosOk = false;
				}
			}

			// Same And/other counting as in the isSort branch; a failed filter ends the condition
			// loop before any condition is counted.
			boolean isPublishResult = false;
			int wantIntrue = 0;
			int wantInOrCount = 0;

			if(condition!=null&& condition.size() >0){
				for(int c=0;c<condition.size();c++){

					if(isPublishResult){break;}
					if(!isCantainOk){break;}
					if(!isNotCantainOk){break;}
					if(!isPosOk){break;}

					boolean isShowNow = false;
					Condition mitem = condition.get(c);

					if(mitem.logic == Logic.And){
						wantIntrue++;
					}

					switch(mitem.key){
					case Key.AC:{//AC值
						int zhongjianzhi = Util.getACValue(nums,nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e) {}
							if(zhongjianzhi>=mstart && mend >=zhongjianzhi){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(zhongjianzhi+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(zhongjianzhi+"")){
									isShowNow = true;
								}
							}
						}

					}break;
					// Row 1,5,9 sums to 15, which matches value "15" under code 0 and "10,15"
					// under code 4.
					case Key.Sum:{//和值
						int sumval = 0;
						for(int s=0;s<befor;s++){
							sumval += nums[s];
						}

						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e) {}
							if(sumval>=mstart && mend >=sumval){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sumval+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sumval+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Number:{//独胆
						boolean isdadan = Util.containValue(nums, Integer.parseInt(mitem.value));
						if(mitem.relational==0){
							if(isdadan){
								isShowNow = true;
							}
						}else if(mitem.relational==1){
							if(!isdadan){
								isShowNow = true;
							}
						}
					}break;
					case Key.Odd:
					case Key.Even:
					case Key.Big:
					case Key.Little:
					case Key.ZhiShu:
					case Key.HeShu:{//单双大小质合个数比
						int count = 0;
						if(Key.Odd==mitem.key){count = Util.getOddNumber(nums, befor);}
						else if(Key.Even==mitem.key){count = Util.getEvenNumber(nums, befor);}
						else if(Key.Big==mitem.key){count = Util.getBigNumber(nums,maxNum, befor);}
						else if(Key.Little==mitem.key){count = Util.getSmallNumber(nums,maxNum, befor);}
						else if(Key.ZhiShu==mitem.key){count = Util.getPrimes(nums, befor,true);}
						else if(Key.HeShu==mitem.key){count = Util.getPrimes(nums, befor,false);}

						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e2) {}
							if(count>=mstart && mend >=count){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Continuous:
					case Key.Jihaolianxu:
					case Key.Ouhaolianxu:{//连号行   
						//判断是否包含连号,所有的二码必须挨靠着
						if(mitem.relational==0){
							if(positive.contains(mitem.value)){
								isShowNow = true;
							}
						}else if(mitem.relational==1){
							if(!positive.contains(mitem.value)){
								isShowNow = true;
							}
						}else if(mitem.relational == 3){
							// Only neighbours are compared, so 1,5,2 has no Continuous pair even
							// though it holds both 1 and 2.
							for(int k=0;k<befor-1;k++){
								int ctmp = nums[k];
								if(mitem.key==Key.Continuous){//普通连号
									if(ctmp == (nums[k+1]-1)){
										isShowNow = true;
										break;
									}
								}else if(mitem.key==Key.Jihaolianxu){//奇数间隔连号
									if(ctmp%2!=0){
										if(ctmp == nums[k+1] - 2){
											isShowNow = true;
											break;
										}
									}
								}else if(mitem.key==Key.Ouhaolianxu){//偶数间隔连号
									if(ctmp%2==0){
										if(ctmp == nums[k+1] - 2){
											isShowNow = true;
											break;
										}
									}
								}
							}
						}else if(mitem.relational==2){
							isShowNow = true;
							for(int k=0;k<befor-1;k++){
								int ctmp = nums[k];
								if(mitem.key==Key.Continuous){//普通连号
									if(ctmp == (nums[k+1]-1)){
										isShowNow = false;
										break;
									}
								}else if(mitem.key==Key.Jihaolianxu){//奇数间隔连号
									if(ctmp%2!=0){
										if(ctmp == nums[k+1] - 2){
											isShowNow = false;
											break;
										}
									}
								}else if(mitem.key==Key.Ouhaolianxu){//偶数间隔连号
									if(ctmp%2==0){
										if(ctmp == nums[k+1] - 2){
											isShowNow = false;
											break;
										}
									}
								}
							}
						}
					}break;
					case Key.Kuadu:{//跨度    
						int kuadu = Util.getKuaDu(nums, befor);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e3) {}

							if(kuadu>=mstart && mend >=kuadu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(kuadu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(kuadu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.SanDu:{//三等    
						int sandu = Util.getSanDu(nums, befor);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e4) {}

							if(sandu>=mstart && mend >=sandu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sandu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sandu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Weishuhezhi:{//位数和
						String[] xiaoweishu = new String[nums.length];
						for(int w=0;w<xiaoweishu.length;w++){
							xiaoweishu[w] = nums[w]+"";
						}
						int[] webv = Util.getWeishus(xiaoweishu,xiaoweishu.length);
						int wv = Util.getSumValue(webv, befor);

						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e5) {}

							if(wv>=mstart && mend >=wv){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(wv+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(wv+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Zuidahaoma:{//最大数
						int dashu = Util.getZuiDashu(nums, befor);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e6) {}

							if(dashu>=mstart && mend >=dashu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(dashu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(dashu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Zuixiaohaoma:{//最小数
						int xiaoshu = Util.getZuiXiaoshu(nums, befor);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e7) {}

							if(xiaoshu>=mstart && mend >=xiaoshu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(xiaoshu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(xiaoshu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Jihaolianxugeshu:{//求集连行 
						String[] temp = Util.getJiLianxuValue(nums,nums.length);
						int count = 0;
						if(temp!=null){count = temp.length;}
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e8) {}
							if(count>=mstart && mend >=count){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Ouhaolianxugeshu:{//求偶连行 

						String[] temp = Util.getOuLianxuValue(nums,nums.length);
						int count = 0;
						if(temp!=null){count = temp.length;}
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e9) {}
							if(count>=mstart && mend >=count){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(count+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Lianhaogeshu:{//连号行个数
						int hh = Util.getLianxuhaoGeshu(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e10) {}
							if(hh>=mstart && mend >=hh){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(hh+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(hh+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Weishuzushu:{//位数组
						String[] xiaoweishu = new String[nums.length];
						for(int w=0;w<xiaoweishu.length;w++){
							xiaoweishu[w] = nums[w]+"";
						}
						int[] webv = Util.getWeishus(xiaoweishu,xiaoweishu.length);
						int wgroup = Util.getWeishusGroup(webv, webv.length);

						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");

							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e11) {}

							if(wgroup>=mstart && mend >=wgroup){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(wgroup+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(wgroup+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Zuidalianhaojianju:{//最大间距
						int dashu = Util.getZuidajianju(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e12) {}

							if(dashu>=mstart && mend >=dashu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(dashu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(dashu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Zuixiaolianhaojianju:{//最少间距
						int xiaoshu = Util.getZuixiaojianju(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e13) {}

							if(xiaoshu>=mstart && mend >=xiaoshu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(xiaoshu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(xiaoshu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.OddSum:{//求奇数和
						int sum = Util.getOddSum(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e14) {}
							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.EvenSum:{//求偶数和
						int sum = Util.getEvenSum(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e15) {}
							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.ZhiSum:{//求质数和
						int sum = Util.getPrimesSum(nums, nums.length,true);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e16) {}

							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.HeSum:{//求合数和
						int sum = Util.getPrimesSum(nums, nums.length,false);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e17) {}

							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.BigSum:{//求大数和
						int sum = Util.getBigSum(nums, lp.redend,nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e18) {}
							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.LittleSum:{//求小数和    
						int sum = Util.getSmallSum(nums, lp.redend, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e19) {}
							if(sum>=mstart && mend >=sum){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(sum+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.Lianhaozhushu:{//连号注数
						int lianhaozhu = Util.getLianxuhaoZhushu(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");
							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e20) {}
							if(lianhaozhu>=mstart && mend >=lianhaozhu){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(lianhaozhu+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(lianhaozhu+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					case Key.hezhiwei:{//质合块    
						int hezhi = Util.getHezhiWei(nums, nums.length);
						if(4==mitem.relational){
							String[] mlis = mitem.value.split(",");

							int mstart = Integer.MIN_VALUE,mend = Integer.MIN_VALUE;
							try {
								mstart = Integer.parseInt(mlis[0]);
								mend = Integer.parseInt(mlis[1]);
							} catch (NumberFormatException e21) {}
							if(hezhi>=mstart && mend >=hezhi){
								isShowNow = true;
							}
						}else{
							if(mitem.relational==0){
								if(mitem.value.equals(hezhi+"")){
									isShowNow = true;
								}
							}else if(1==mitem.relational){
								if(!mitem.value.equals(hezhi+"")){
									isShowNow = true;
								}
							}
						}
					}break;
					// Code 0 with value "7" needs at least two 7s, as in 7,3,7; codes 3 and 2 look
					// for any repeat at all, whatever the value.
					case Key.Overlap:{//前两球重号，前三球重号，前四球重号   
						int datangetcout = 0; 
						for(int dants = 0;dants < befor;dants++){
							if(mitem.value.equals(nums[dants]+"")){
								datangetcout++;
							}
						}

						if(mitem.relational==0){
							if(datangetcout>=2){
								isShowNow = true;
							}
						}else if(mitem.relational==1){
							if(datangetcout<2){
								isShowNow = true;
							}

						}else if(mitem.relational == 3){
							boolean isHave = false;
							for(int frontnum = 0;frontnum < befor-1;frontnum++){
								int frontobj = nums[frontnum];
								for(int last = frontnum+1;last < befor;last++){
									if(frontobj == nums[last]){
										isHave = true;
										break;
									}
								}
								if(isHave){
									break;
								}
							}
							if(isHave){
								isShowNow = true;
							}
						}else if(mitem.relational==2){
							boolean isHave = false;
							for(int frontnum = 0;frontnum < befor-1;frontnum++){
								int frontobj = nums[frontnum];
								for(int last = frontnum+1;last < befor;last++){
									if(frontobj == nums[last]){
										isHave = true;
										break;
									}
								}
								if(isHave){
									break;
								}
							}
							isShowNow = !isHave;
						}
					}break;
					default:{
						// 开奖结果中的第n个球  key减34 再-1
						if(mitem.key - 34 > 0){
							int redball = nums[mitem.key - 34 - 1];
							if(4 == mitem.relational){
								String[] numscant = mitem.value.split(",");
								int numscantmix = Integer.MIN_VALUE,numscantMax = Integer.MIN_VALUE;
								try {
									numscantmix = Integer.parseInt(numscant[0]);
									numscantMax = Integer.parseInt(numscant[1]);
								} catch (NumberFormatException e) {}

								if(redball>=numscantmix && numscantMax>=redball){
									isShowNow = true;
								}
							}else{
								if(mitem.relational==0){
									if(mitem.value.equals(redball+"")){
										isShowNow = true;
									}
								}else if(1==mitem.relational){
									if(!mitem.value.equals(redball+"")){
										isShowNow = true;
									}
								}
							}
						}
					}break;
					}
					// An And condition that holds adds to wantInOrCount; any other that holds
					// publishes the row and ends the loop on the next step.
					if(isShowNow){
						if(mitem.logic == Logic.And){
							wantInOrCount++;
						}else{
							isPublishResult = true;
						}
					}
				}
			}else{
				if(isCantainOk&&isNotCantainOk&&isPosOk){
					isPublishResult = true;
					wantIntrue =0;
					wantInOrCount = 0;
				}else{
					isPublishResult = false;
					wantIntrue =0;
					wantInOrCount = 0;
				}
			}
			if(isPublishResult){
				publishProgress(new String[]{positive});
			}else{
				// Published only when at least one And condition was reached and all of them held.
				if(wantInOrCount==wantIntrue&&wantIntrue>0){
					publishProgress(new String[]{positive});
				}
			}

		}


		// Only this branch opens a file, so only it closes raf and drops both buffers.
		if(raf!=null){
			try {
				raf.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			YutmpBuff = null;
			tmpBuff = null;
			raf = null;
		}

	}


	/**
	 * Runs on the AsyncTask worker thread; params are ignored, and the returned taskName goes to
	 * onPostExecute.
	 */
	@Override
	protected String doInBackground(String... params) {
		analyse();
		return taskName;
	}

	/**
	 * Runs on the UI thread for each published row. For lotteryType 3001, or when lp.is11xw is 1,
	 * a row containing any repeated number, such as 3,5,3, is dropped here instead of being passed
	 * on; for every other type each row goes to the listener.
	 */
	@Override
	protected void onProgressUpdate(String... values) {
		if(acbl!=null){
			if(lotteryType ==3001||lp.is11xw==1){
				String[] strs = values[0].split(",");
				int[] nums = new int[strs.length];
				for(int a=0;a<nums.length;a++){
					nums[a] = Integer.parseInt(strs[a]);
				}
				boolean isRepeat = false;
				for(int b=0;b<nums.length-1;b++){
					for(int c=b+1;c<nums.length;c++){
						if(nums[b]==nums[c]){
							isRepeat = true;
							break;
						}
					}
					if(isRepeat){
						break;
					}
				}
				if(!isRepeat){
					acbl.onAnalyCallbackListener(values[0]);
				}
			}else{
				acbl.onAnalyCallbackListener(values[0]);
			}
		}
	}

	/**
	 * The loops in analyse never test isCancelled, so cancelling alone does not stop them; after a
	 * cancel AsyncTask skips onPostExecute, so onTaskFinish is not sent.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		// Called on the UI thread once analyse returns, with the task name from doInBackground.
		if(acbl!=null){
			acbl.onTaskFinish(result);
		}
	}

	//执行任务
	public void iExecute(){
		// Starts the task through AsyncTask.execute with one empty string, which doInBackground
		// ignores; AsyncTask rejects a second execute on the same instance.
		this.execute(new String[]{""});
	}



	//组合数生成[组合]
	void combination(int array[], int count, int start, int len) {
		int i, j;
		// Slot start takes array[j] only when it is smaller than the value in the slot before, so
		// the chosen values strictly decrease and each set of distinct values is produced once;
		// equal values can never both be chosen. Every swap is undone after the recursive call, so
		// array ends as it began. For pool 1,2,3 with count 2, rows come out as 1,2 then 2,3 then
		// 1,3.
		if (start < count) {
			for (j = start; j < len; j++) {
				if ((start > 0 && array[j] < array[start - 1]) || start == 0) {
					i = array[start];
					array[start] = array[j];
					array[j] = i;
					combination(array, count, start + 1, len);
					i = array[start];
					array[start] = array[j];
					array[j] = i;
				}
			}
		}
		if (start == count){
			byte[] ar = new byte[count];
			// The chosen slots hold decreasing values, so reading them backwards stores each row
			// in increasing order: slots 3,2 become bytes 2,3, each value cast to byte.
			for (j = 0; j < count; j++){ ar[j] = (byte) array[count - j - 1];}
			// Rows fill tmpBuff until ten buffers have been written, then YutmpBuff; a buffer is
			// written only when exactly full, and combiindex then restarts at 0. With a total
			// within limitednum, tmpBuff holds every row and is written once, on the last row.
			if(writetimes==10&&YutmpBuff!=null){
				System.arraycopy(ar, 0, YutmpBuff, combiindex, count);
				combiindex += count;
				if(combiindex>=YutmpBuff.length){
					combiindex=0;
					try {
						raf.write(YutmpBuff);
						writetimes++;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else if(writetimes<10){
				System.arraycopy(ar, 0, tmpBuff, combiindex, count);
				combiindex += count;
				if(combiindex>=tmpBuff.length){
					combiindex=0;
					try {
						raf.write(tmpBuff);
						writetimes++;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}  
	}

	
	/**
	 * Opens in read-write mode the cache file that ZMFilePath locates from a "data" node and
	 * fileName plus ".dat", first creating the file and any missing parent folders. It returns
	 * null when the parent is null or cannot be made, when the file cannot be created, or when any
	 * exception is thrown; an existing file is opened without truncation.
	 */
	public RandomAccessFile initFiltFile(String fileName) {

		RandomAccessFile cacheFile = null;
		ZMFilePath zp = new ZMFilePath();
		zp.pushPathNode("data");
		zp.addFileName(fileName+".dat");
		File file = new File(zp.toString());
		try {
			if(file.exists()){
				cacheFile = new RandomAccessFile(file,"rw");
			}else{
				boolean ismake = false;
				File parent = file.getParentFile();
				if(parent!=null&&!parent.exists()){
					 ismake = parent.mkdirs();
				}else if(parent!=null&&parent.exists()){
					ismake = true;
				}
				if(ismake&&file.createNewFile()){
					cacheFile = new RandomAccessFile(file,"rw");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheFile;
	}


}
