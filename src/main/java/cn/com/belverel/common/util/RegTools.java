/*
 * Extracts numbers from text with a regular expression and returns them in order of appearance.
 * getNumber takes the first match, and getNumberArray delegates to getNumbers.
 */
package cn.com.belverel.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <正则提取工具类>
 *
 */
public class RegTools {

	/**
	 * 提取字段中的第一个数字
	 *
	 * @param data
	 * @return
	 */
	public static Number getNumber(String data) {
		Number returnValue = null;
		Number[] t = getNumberArray(data);
		// Returns null when nothing matches, because getNumbers then gives an empty array.
		if (t != null && t.length > 0) {
			returnValue = t[0];
		}
		return returnValue;
	}

	/**
	 * 提取字段中的全部数字
	 *
	 * @param data
	 * @return 按出现顺序排列的数字
	 */
	public static Number[] getNumberArray(String data) {
		return getNumbers(data);
	}

	public static Number[] getNumbers(String data) {
		List<Number> returnValue = new ArrayList<>();
		String regPattern = "([+|-]?[0-9]{1,}\\.[0-9]*{1,})";
		Pattern pattern = Pattern.compile(regPattern);
		Matcher m = pattern.matcher(data);
		while (m.find()) {
			// Each matched substring is converted with Double.valueOf, which accepts a leading
			// sign, so every element is a Double; with no match the returned array is empty, not
			// null.
			returnValue.add(Double.valueOf(m.group()));
		}
		return returnValue.toArray(new Number[0]);
	}

	public static void main(String[] args) {
		String data = "adfad+-0.1222.23232.asfasdfa中国22.232";
		getNumbers(data);
	}
}
