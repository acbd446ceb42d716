/*
 * Wraps fastjson to convert between JSON strings, JSONObject and JSONArray values, and Java
 * objects. getObject, getDTO, getJavaKeyByJsonString and getJSONObject catch exceptions and return
 * null; the other parsing helpers let fastjson exceptions propagate. The getJSONString family
 * returns "{}" for a null argument and otherwise serialises with optional features; one of them
 * uses a shared static SerializeConfig that formats Date fields. The getJsonObject accessors read
 * one key from an already parsed JSONObject and return null when the object or the value is null.
 */
package cn.com.belverel.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * json和java对象转换
 * 
 */
public class JsonUtil {
	
	// json字符串转java对象
	public static <T> T getObject(String jsonString, Class<T> tclass) {
		try {
			return JSONObject.parseObject(jsonString, tclass);
		} catch (Exception e) {
			// On a parse or conversion failure only the target class is printed and null is
			// returned, the same result as parsing a JSON null.
			System.out.println(tclass + "转 JSON 失败");
			return null;
		}
	}

	// java对象转json字符串
	public static <T> String getJson(T tResponse) {
		return JSONObject.toJSONString(tResponse);
	}

	// 普通java对象的List转json格式字符串
	public static <T> String listToJson(List<T> ts) {
		return JSON.toJSONString(ts);
	}

	// json格式字符串转普通java对象的List
	public static <T> List<T> jsonToList(String jsonString, Class<T> clazz) {
		return JSONArray.parseArray(jsonString, clazz);
	}

	// 普通java对象的数组转json格式字符串
	public static <T> String arrayToJson(T[] array) {
		return JSON.toJSONString(array);
	}

	/**
	 * JSON字符串转对象
	 * 
	 * @param jsonString
	 * @param clazz
	 * @return
	 */
	public static Object getDTO(String jsonString, Class<?> clazz) {
		Object object = null;
		try {
			object = JSON.parseObject(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 根据key获取JSON中的值
	 * 
	 * @param jsonString
	 * @param key
	 * @param clazz
	 * @return
	 */
	public static Object getJavaKeyByJsonString(String jsonString,
			String key, Class<?> clazz) {
		Object object = null;
		try {
			JSONObject jsonObject = JSON.parseObject(jsonString,
					JSONObject.class);
			// The value under key must be a JSON object; a missing key turns the cast result into
			// null, and the NullPointerException from toJavaObject is caught, so null is returned.
			object = ((JSONObject) jsonObject.get(key)).toJavaObject(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * JSONArray字符串转对象数组
	 * 
	 * @param jsonString
	 * @param clazz
	 * @return
	 */
	public static Object[] getDTOArray(String jsonString, Class<?> clazz) {
		JSONArray array = JSONArray.parseArray(jsonString);
		// The result array has the JSON array's length, and each element is read with
		// getJSONObject and bound to clazz in array order.
		Object[] obj = new Object[array.size()];
		for (int i = 0; i < array.size(); i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			obj[i] = JSONObject.toJavaObject(jsonObject, clazz);
		}
		return obj;
	}

	/**
	 * JSONArray转list
	 * 
	 * @param jsonString
	 * @param clazz
	 * @return
	 */
	public static List<Object> getDTOList(String jsonString, Class<?> clazz) {
		JSONArray array = JSONArray.parseArray(jsonString);
		List<Object> list = new ArrayList<Object>();
		for (Iterator<Object> iter = array.iterator(); iter.hasNext();) {
			// Each element is cast to JSONObject, so an array of scalars throws
			// ClassCastException.
			JSONObject jsonObject = (JSONObject) iter.next();
			list.add(JSONObject.toJavaObject(jsonObject, clazz));
		}
		return list;
	}

	/**
	 * 获取JSONString中的Map
	 * 
	 * @param jsonString
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> getJsonToMap(String jsonString) {
		return JSON.parseObject(jsonString, Map.class);

	}

	/**
	 * 从json HASH表达式中获取一个数组
	 */
	public static Object[] getObjectArrayFromJson(String jsonString) {
		JSONArray jsonArray = JSONArray.parseArray(jsonString);
		return jsonArray.toArray();
	}

	/**
	 * 从json表达式中获取对象
	 */
	public static Object getObjectFromJson(String jsonString) {
		return JSON.parseObject(jsonString);
	}

	// 转换json内容方法
	public static String getJSONString(Object object) {
		String jsonString = null;
		if (object != null) {
			jsonString = JSON.toJSONString(object);
		}

		// A null argument skips serialisation and yields "{}" instead of "null".
		return jsonString == null ? "{}" : jsonString;
	}

	// 转换json内容方法 包含NULL字段
	public static String getJSONStringWithNull(Object object) {
		String jsonString = null;
		if (object != null) {
			jsonString = JSON.toJSONString(object,
					SerializerFeature.WriteMapNullValue);
		}
		return jsonString == null ? "{}" : jsonString;
	}

	// 配置日期格式化对象
	private static final SerializeConfig config;

	static {
		// Built once when the class loads and shared by every call to getJSONStringWithDateFormat,
		// so Date values are written as year-month-day hour:minute:second text instead of the
		// default form.
		config = new SerializeConfig();
		config.put(Date.class, new SimpleDateFormatSerializer(
				"yyyy-MM-dd HH:mm:ss"));
	}

	// 格式化对日期的序列化
	public static String getJSONStringWithDateFormat(Object object) {
		String jsonString = null;
		if (object != null) {
			jsonString = JSON.toJSONString(object, config,
					SerializerFeature.WriteMapNullValue);
		}

		return jsonString == null ? "{}" : jsonString;
	}

	// 转换json内容方法 包含Class类型
	public static String getJSONStringWithClass(Object object) {
		String jsonString = null;
		if (object != null) {
			jsonString = JSON.toJSONString(object,
					SerializerFeature.WriteClassName,
					SerializerFeature.WriteMapNullValue);
		}
		return jsonString == null ? "{}" : jsonString;
	}
	public static Object getJSONObject(String jsonStr,String key,Class<?> clazz){
		Object object = null;
		try {
			JSONObject jsonObject = JSONObject.parseObject(jsonStr);
			// Only String, Integer, Long and Date are handled; any other class leaves the result
			// null, as does a parse failure, whose stack trace is printed.
			if(clazz.equals(String.class)){
				object = jsonObject.getString(key);
			}else if(clazz.equals(Integer.class)){
				object = jsonObject.getInteger(key);
			}else if(clazz.equals(Long.class)){
				object = jsonObject.getLong(key);
			}else if(clazz.equals(Date.class)){
				object = jsonObject.getDate(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	public static String getJsonObjectString(JSONObject jsonObject, String key) {
		return (null == jsonObject || null == jsonObject.get(key)) ? null
				: (String) jsonObject.get(key);
	}
	
	public static Integer getJsonObjectInteger(JSONObject jsonObject, String key) {
		return (null == jsonObject || null == jsonObject.get(key)) ? null
				: (Integer) jsonObject.get(key);
	}
	
	public static Long getJsonObjectLong(JSONObject jsonObject, String key) {
		return (null == jsonObject || null == jsonObject.get(key)) ? null
				: jsonObject.getLong(key);
	}
	
	/**
	 * 
	* <p>Title: getJsonObject</p>  
	* @param jsonObject
	* @param key
	* @param clazz
	* @return
	 */
	public static  <T> Object  getJsonObject(JSONObject jsonObject, String key, Class<T> clazz) {
		if(jsonObject == null || jsonObject.get(key) == null)
			return null;
		
		// The value must be a nested JSON object; it is cast and then bound to clazz.
		JSONObject jsonObj = (JSONObject) jsonObject.get(key);
		return JSONObject.toJavaObject(jsonObj, clazz);	
	}
	
	public static  <T> List<T>  getJsonObjectListWithClazz(JSONObject jsonObject, String key,Class<T>clazz) {
		
		if(jsonObject == null || jsonObject.get(key) == null)
			return null;
		
		 JSONArray jsonArray = (JSONArray) jsonObject.get(key);

		return jsonArray.toJavaList(clazz);
	}
	
	@SuppressWarnings("unchecked")
	public static  <T> Map<String,Object>  getJsonObjectMap(JSONObject jsonObject, String key) {
		if(jsonObject == null || jsonObject.get(key) == null)
			return null;
		// The cast succeeds for a nested JSONObject, which implements Map; the value types are not
		// checked.
		return (Map<String, Object>) jsonObject.get(key);
	}
	@SuppressWarnings("unchecked")
	public static  <T> List<Map<String,Object>>  getJsonObjectList(JSONObject jsonObject, String key) {
		if(jsonObject == null || jsonObject.get(key) == null)
			return null;
		return (List<Map<String,Object>>) jsonObject.get(key);
	}
	public static  <T> List<Map<String,Object>>  getJsonArrayToListMap(JSONArray jsonArray) {
		if(jsonArray == null)
				return null;
		
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		
		 // For example, [{"a":1,"b":2},{"c":3}] yields [{"a":1},{"b":2},{"c":3}], in each map's
		 // key order; an empty element adds nothing.
		 List<Map> lm = jsonArray.toJavaList(Map.class);
		 Map<String,Object> map = null;
		 // 每个键值对单独放入一个Map
		 for (Map m : lm) {
			Set keySet = m.keySet();
			
			for (Object  obj : keySet) {
				// A new map per key is needed; reusing one map would put the same instance in
				// every list entry.
				map = new HashMap<String,Object>();
				map.put(obj.toString(), m.get(obj.toString()));
				list.add(map);
			}
		}
		return list;
		
	}
	
	public static List<String>  getJsonArrayToListString(JSONArray jsonArray) {
		 if(jsonArray == null)
		 		return null;
		 
		 return jsonArray.toJavaList(String.class);
	}
}
