/*
 * Converts between files and Base64 text with the JDK Base64 encoder and decoder, and writes a
 * string to a local file.
 */
package cn.com.belverel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * 图片转Base64位工具类
 * 
 */
public class Image2Base64 {

	public static String convert2Base64(String filePath) throws Exception {
		try (FileInputStream fileInputStream = new FileInputStream(new File(filePath))) {
			// The buffer is sized from available() and filled by a single read call, so the
			// encoded bytes are what that one read returned.
			byte[] arr = new byte[fileInputStream.available()];
			fileInputStream.read(arr);
			return Base64.getEncoder().encodeToString(arr);
		}
	}

	public static boolean base64ToImage(String data, String filePath) {
		boolean result = false;
		// The output file is opened, which creates or truncates it, before the data is decoded, so
		// invalid Base64 still leaves an empty file while the method returns false.
		try (FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath))) {
			byte[] arr = Base64.getDecoder().decode(data);
			fileOutputStream.write(arr);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 写本地文件
	 * 
	 * @param result
	 * @param fileNameTxt
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void writeLocalFile(String result, String fileNameTxt) throws FileNotFoundException, IOException {
		File file = new File(fileNameTxt);
		file.createNewFile();

		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			// getBytes encodes with the platform default charset.
			fileOutputStream.write(result.getBytes());
		}
	}

}
