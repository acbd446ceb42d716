/*
 * Calls the generic success builder with a string payload, discarding the result.
 */
package cn.com.belverel.common.util;

public class Test {
	public static void main(String[] args) {
		RestResultGenerator.genSuccessResult("成功");
	}
}
