/*
 * Static helpers for random UUID strings, for checking and creating directories from path
 * segments, and for testing whether a string looks like a signed integer.
 */
package cn.com.belverel.common.util;

import java.io.File;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * <通用工具类>
 *
 */
public class CommonTools {

	/**
	 * UUID
	 * @return
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
	
	/**
	 * 
	 * 检查文件夹是否存在
	 *      
	 * @param paths
	 * @return boolean	
	 */
	public static boolean checkDirs(String ... paths){
		// Each segment gets a trailing slash, so ("data", "img") becomes "data/img/"; makeDirs
		// joins its segments the same way.
		StringBuffer sb=new StringBuffer();
		
		for (String string : paths) {
			sb.append(string).append("/");
		}
		
		File file=new File(sb.toString());
		if(file.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * 创建文件夹，路径拼接方式与checkDirs相同
	 *      
	 * @param paths
	 * @return boolean	
	 */
	public static boolean makeDirs(String ... paths){
		StringBuffer sBuffer=new StringBuffer();
		for (String string : paths) {
			sBuffer.append(string).append("/");
		}
		File file=new File(sBuffer.toString());
		// mkdirs returns false when the directory already exists, so false does not always mean
		// failure.
		return file.mkdirs();
	}
	
	public static boolean isInteger(String str ) {
		// Digits are optional in this pattern, so an empty string or a lone sign also matches, and
		// length is unbounded.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(str).matches();
	}
}
