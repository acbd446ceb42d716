/*
 * Reads and writes values in fastjson JSONObject trees by dot-separated key paths, and parses JSON
 * from a file or a stream. The public getters split the path and pass the segments to the private
 * recursive getObject. The setters use the same method to find the parent of the last segment.
 * Setters only change an existing parent and never create missing levels.
 */
package cn.com.belverel.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class JsonTools {

	/**
	 * 根据json的key值得到json的value相应的类
	 * @param key
	 * @param data
	 * @return
	 */
	public static Object getObject(String key,JSONObject data){
		String[] keyArray=key.split("\\.");
		return getObject(keyArray, data);
	}
	
	/**
	 * Each call consumes the first segment. For "a.b.c" it descends into a, then b, and returns
	 * the value of c; a missing level arrives as data == null and yields null.
	 */
	private static Object getObject(String[] keys,JSONObject data){
		Object result=null;
		if(keys.length==0){return null;}
		if(data==null){return null;}
		if(keys.length==1){
			if(data.containsKey(keys[0])){
				result=data.get(keys[0]);
			}
			return result;
			
		}
		String[] localKeys=new String[keys.length-1];
		System.arraycopy(keys, 1, localKeys, 0, localKeys.length);
		return getObject(localKeys, data.getJSONObject(keys[0]));
	}
	
	/**
	 * 根据JSON数据得到子json数据
	 * @param key
	 * @param data
	 * @return
	 */
	public static JSONObject getJSONObject(String key,JSONObject data){
		// A value of another type makes this cast throw ClassCastException instead of returning
		// null.
		return (JSONObject) getObject(key, data);
	}
	
	/**
	 * 根据key值得到json的list数据
	 * @param key
	 * @param data
	 * @return
	 */
	public static JSONArray getJSonArray(String key,JSONObject data){
		return (JSONArray) getObject(key, data);
	}
	
	/**
	 *  设置json数据
	 * @param target
	 * @param key
	 * @param data
	 * @return  注意key的应用方式：【1.2.3】对数据结构中，不是list的应用的
	 */
	public static JSONObject setJSONObject(JSONObject target,String key,Object data){
		String[] keyArray=key.split("\\.");
		if(keyArray.length==1){
			target.put(key, data);
			return target;
		}
		
		String[] localKeys=new String[keyArray.length-1];
		// Copies all but the last segment, so "a.b.c" locates a.b and puts c into it; if a.b is
		// absent, target is returned untouched.
		System.arraycopy(keyArray, 0, localKeys, 0, localKeys.length);
		Object tempObj=getObject(localKeys, target);
		if(tempObj==null){return target;}
		JSONObject tempData=(JSONObject) tempObj;
		if(tempData!=null){
			tempData.put(keyArray[keyArray.length-1], data);
		}
		return target;
	}
	
	/**
	 * 注意key的应用方式：【1.2.3】对设置list数据的操作
	 * @param target
	 * @param key
	 * @param data
	 * @return
	 */
	public static JSONObject setListJSONObject(JSONObject target,String key,Object data){
		String[] keyArray=key.split("\\.");
		
		// The parent path must lead to a JSONArray, and only its first element receives the value.
		// An empty array leaves target unchanged, and so does a single-segment key, because its
		// empty path resolves to null.
		String[] localKeys=new String[keyArray.length-1];
		System.arraycopy(keyArray, 0, localKeys, 0, localKeys.length);
		Object tempObj=getObject(localKeys, target);
		if(tempObj==null){return target;}
		JSONArray tempData=(JSONArray) tempObj;
		if(tempData!=null&&tempData.size()>0){
			tempData.getJSONObject(0).put(keyArray[keyArray.length-1], data);
		}
		return target;
	}
	
	/**
	 * 初始化json文件
	 * @param filePath
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static Object initJSON(String filePath) throws FileNotFoundException,IOException{
		File file=new File(filePath);
		if(!file.exists()){
			// The stream opened below is closed by try-with-resources once parsing ends.
			throw new FileNotFoundException();
		}
		try(FileInputStream stream=new FileInputStream(file)){
			return initJSON(stream);
		}
	}
	
	/**
	 * 根据输入流初始化JSON文件
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static Object initJSON(InputStream stream) throws IOException{
		byte[] bArray=new byte[1024];
		int i=0;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	    // Reads 1024-byte chunks until read returns 0 or -1; this overload leaves closing the
	    // stream to the caller, and the parse accepts single-quoted strings.
	    while ((i = stream.read(bArray)) > 0){
	        byteArrayOutputStream.write(Arrays.copyOf(bArray,i));
	    }
		
		return JSON.parse(byteArrayOutputStream.toByteArray(),Feature.AllowSingleQuotes);
	}
	
}
