package com.lp.analise;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * 各种常用算法
 */
public class SuanFa{

	/**
	 * 计算阶乘结果
	 * @param j int 阶乘数,不小于0
	 * @return 阶乘计算结果
	 */
	public static	BigInteger getJieCheng(int j) {
		// The list is rebuilt on every call. j=0 returns 1, and a negative j fails at get(j).
		ArrayList<BigInteger> resultCache = new ArrayList<BigInteger>();
		resultCache.add(BigInteger.valueOf(1));
		for (int i = resultCache.size(); i <= j; i++) {
			BigInteger result = resultCache.get(i - 1).multiply(
					BigInteger.valueOf(i));
			resultCache.add(result);
		}
		return resultCache.get(j);
	}
	/**
	 * 计算组合公式
	 * @param k
	 * @param n
	 * @return BigInteger
	 */
	public static BigInteger getZHNumber(int k, int n)
	{
		// C(n,k) = n!/((n-k)!k!), e.g. C(33,6) = 1107568. It returns null when k or n is 0 or
		// less, or when k > n, so C(n,0) gives null rather than 1.
		if((k > 0) && (n > 0) && (n >= k) ){
			return (getJieCheng(n)).divide(getJieCheng(n-k).multiply(getJieCheng(k)));
		}
		return null;
	}
	/**
	 * 计算 base 的 exponent 次方
	 * @param exponent 次数
	 * @param base 底数
	 * @return 乘积
	 */
	public static long getPLNumber(int exponent, int base)
	{
		// base to the power exponent, e.g. (3,10) gives 1000. exponent <= 0 gives 1, and results
		// beyond the long range wrap around without an error.
		long temp = 1;
		for(int i =0;i < exponent;i++)
			temp *= base;
		return temp;
	}
}
