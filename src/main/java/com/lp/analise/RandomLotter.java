/*
 * Draws one random ticket of weishu numbers using the LotProperty fetched from
 * OrderLotteryActivity in the constructor. Each number comes from [redstart, redend], with values
 * below redstart redrawn. Repeats are allowed only when issort is set and isdouble is nonzero;
 * otherwise contains rejects them. The array is sorted for types 1001, 1003 and 1007, and for any
 * type flagged isks, isklsf or is11xw.
 */
package com.lp.analise;

import com.lp.OrderLotteryActivity;
import com.lp.parse.data.LotProperty;

import java.util.Arrays;
import java.util.Random;

public class RandomLotter {
	
	public LotProperty lotteryPropery;
	public RandomLotter(int lottype)
	{
		lotteryType = lottype;
		random = new Random();
		lotteryPropery = OrderLotteryActivity.getLotProperty(lotteryType);
	}
	int lotteryType;
	Random random;
	
	public int[] getRandomLotter()
	{
		int weishu = lotteryPropery.weishu;
		int[] data = new int[weishu];
		// Filling with -1 keeps unfilled slots from matching a drawn 0 in contains.
		for(int i =0; i < weishu; i++)
		{
			data[i] = -1;
		}
		for(int i =0; i < weishu; i++)
		{
			int t = 0;
			if(lotteryPropery.issort && lotteryPropery.isdouble != 0)
			{
				t = random.nextInt(lotteryPropery.redend+1);
				while(t < lotteryPropery.redstart)
				{
					t = random.nextInt(lotteryPropery.redend+1);
				}
			}else {
				boolean juge = true;
				while(juge)
				{
					t = random.nextInt(lotteryPropery.redend+1);
					while(t < lotteryPropery.redstart)
					{
						t = random.nextInt(lotteryPropery.redend+1);
					}
					if(!contains(data, t))
					{
						juge = false;
					}
				}
				
			}
			data[i] = t;
		}
		
		if(lotteryType == 1001 || lotteryType == 1003
				|| lotteryType == 1007 || lotteryPropery.isks == 1 || lotteryPropery.isklsf == 1
				|| lotteryPropery.is11xw == 1)
		{
			Arrays.sort(data);
		}
		
		return data;
	}
	
	public boolean contains(int[] data, int number)
	{
		for(int i =0; i < data.length;i++)
		{
			if(data[i] == number)
			{
				return true;
			}
		}
		return false;
	}

}
