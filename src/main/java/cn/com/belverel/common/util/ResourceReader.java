/*
 * Loads a YAML or properties configuration file into a fastjson JSONObject, choosing the parser by
 * the FileType given to read. Both readers first look for the path under the working directory
 * (user.dir) and fall back to the system classpath when that file is absent. Failures print a
 * stack trace and yield null instead of throwing.
 */
package cn.com.belverel.common.util;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.yaml.snakeyaml.Yaml;

public class ResourceReader {
	
	public static JSONObject read(String filePath, FileType fileType){
		
		JSONObject returnValue = null;
		
		// Any type other than YAML and PROPERFILE falls to default and returns null.
		switch(fileType){
		case YAML:
			returnValue = readYaml(filePath);
			break;
		case PROPERFILE:
			returnValue = readProperties(filePath);
			break;
		default:
			break;
		}
		
		return returnValue;
	}
	
	private static JSONObject readYaml(String filePath){
		
		JSONObject jsonObject = null;
		
		Yaml yaml = new Yaml();
		
		/** 先采用本地配置 */
		try {
			
			String userPath = System.getProperty("user.dir");
			
			String localfilePath = String.format("%s/%s", userPath, filePath);
			
			File file = new File(localfilePath);
			if(file.exists()){
				try (FileReader reader = new FileReader(file)) {
					Map<String, Object> map = (Map<String, Object>) yaml.load(reader);
					jsonObject = (JSONObject)JSONObject.toJSON(map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Also reached when the local file exists but is empty or fails to parse, so the classpath
		// copy is then tried.
		if(jsonObject == null){
			try (InputStream is = ClassLoader.getSystemResourceAsStream(filePath)) {
				Map<String, Object> map = (Map<String, Object>) yaml.load(is);
				jsonObject = (JSONObject)JSONObject.toJSON(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}
	
	/**
	 * 与readYaml相同，先采用本地配置，不存在时读取classpath
	 */
	private static JSONObject readProperties(String filePath){
		
		Properties properties = new Properties();
		
		File file = new File(System.getProperty("user.dir"), filePath);
		
		// Unlike readYaml, a local file that fails to load does not fall back to the classpath.
		try (InputStream is = file.exists() ? new FileInputStream(file) : ClassLoader.getSystemResourceAsStream(filePath)) {
			properties.load(is);
			return (JSONObject)JSONObject.toJSON(properties);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
