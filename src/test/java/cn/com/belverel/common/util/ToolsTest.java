/*
 * Tests the small utilities: ResourceReader's lookup order, RegTools' number extraction,
 * CommonTools' directory and integer checks, FileType lookups, Image2Base64 file round trips and
 * RestResultGenerator's results. Temporary directories keep file writes out of the project, and
 * the resource test swaps user.dir and restores it in finally so later tests see the real working
 * directory.
 */
package cn.com.belverel.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.belverel.common.bean.ResponseResult;
import cn.com.belverel.common.exception.ErrorInfo;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToolsTest {

	@Test
	void resourceReaderPrefersWorkingDirectory(@TempDir Path dir) throws Exception {
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.toString());
		try {
			// With no such file in the working directory, the classpath copy is read.
			assertEquals("{\"name\":\"classpath\",\"port\":8080}", ResourceReader.read("reader.yaml", FileType.YAML).toJSONString());
			// Once a file of the same name exists in user.dir, it wins over the classpath copy.
			Files.write(dir.resolve("reader.yaml"), "name: local\n".getBytes(StandardCharsets.UTF_8));
			assertEquals("local", ResourceReader.read("reader.yaml", FileType.YAML).get("name"));

			JSONObject properties = ResourceReader.read("application.properties", FileType.PROPERFILE);
			assertEquals("{\"spring.application.name\":\"belverel-example\"}", properties.toJSONString());
			Files.write(dir.resolve("application.properties"), "name=local\n".getBytes(StandardCharsets.UTF_8));
			assertEquals("{\"name\":\"local\"}", ResourceReader.read("application.properties", FileType.PROPERFILE).toJSONString());

			// TXT is not read by ResourceReader, which answers null.
			assertNull(ResourceReader.read("reader.yaml", FileType.TXT));
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	void regToolsFindsDecimalNumbersInOrder() {
		// Expected numbers: -0.1222 keeps its sign, the digits after the next dot read as 23232.0,
		// and 22.232 follows the non-ASCII text.
		String data = "adfad+-0.1222.23232.asfasdfa中国22.232";
		assertArrayEquals(new Number[] { -0.1222, 23232.0, 22.232 }, RegTools.getNumbers(data));
		assertArrayEquals(RegTools.getNumbers(data), RegTools.getNumberArray(data));
		assertEquals(-0.1222, RegTools.getNumber(data));
		// 22 has no decimal part and is not found, so the result is null.
		assertNull(RegTools.getNumber("共22个"));
	}

	@Test
	void commonToolsMakesTheDirectoryItChecks(@TempDir Path dir) {
		// checkDirs is false before creation; makeDirs is true only when it creates the path, so
		// the second call returns false.
		assertFalse(CommonTools.checkDirs(dir.toString(), "a", "b"));
		assertTrue(CommonTools.makeDirs(dir.toString(), "a", "b"));
		assertTrue(Files.isDirectory(dir.resolve("a/b")));
		assertTrue(CommonTools.checkDirs(dir.toString(), "a", "b"));
		assertFalse(CommonTools.makeDirs(dir.toString(), "a", "b"));
		// A leading minus is accepted, a decimal point is not.
		assertTrue(CommonTools.isInteger("-12"));
		assertFalse(CommonTools.isInteger("1.5"));
	}

	@Test
	void fileTypeLookups() {
		// getName and getIndex search the full type list whichever constant they are called on:
		// index 2 is properties, pdf sits at 6, and unknown input gives null or -1.
		assertEquals("properties", FileType.YAML.getName(2));
		assertNull(FileType.YAML.getName(9));
		assertEquals(6, FileType.YAML.getIndex("pdf"));
		assertEquals(-1, FileType.YAML.getIndex("doc"));
		assertTrue(FileType.isValidType(FileType.TXT));
		assertFalse(FileType.isValidType(null));
	}

	@Test
	void image2Base64RoundTripsFiles(@TempDir Path dir) throws Exception {
		// Arbitrary bytes; the round trip only compares them and never reads them as an image.
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2 };
		Path image = Files.write(dir.resolve("a.png"), bytes);
		String data = Image2Base64.convert2Base64(image.toString());
		// The encoding must match the JDK's standard Base64 encoder.
		assertEquals(Base64.getEncoder().encodeToString(bytes), data);
		assertTrue(Image2Base64.base64ToImage(data, dir.resolve("b.png").toString()));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("b.png")));
		// Text that is not valid Base64 makes the write report false.
		assertFalse(Image2Base64.base64ToImage("不是base64", dir.resolve("c.png").toString()));
		// writeLocalFile stores the string itself, not its decoded bytes.
		Image2Base64.writeLocalFile(data, dir.resolve("a.txt").toString());
		assertEquals(data, Files.readString(dir.resolve("a.txt")));
	}

	@Test
	void restResultGeneratorFillsResults() {
		// The no-argument success result has success true, the message 成功 and null data.
		ResponseResult<?> empty = RestResultGenerator.genSuccessResult();
		assertTrue(empty.isSuccess());
		assertEquals("成功", empty.getMessage());
		assertNull(empty.getData());
		assertEquals("数据", RestResultGenerator.genSuccessResult("数据").getData());
		// Error results take their code and message from the ErrorInfo and set success to false.
		ResponseResult<?> error = RestResultGenerator.genErrorResult(new ErrorInfo("E1", "错误"));
		assertFalse(error.isSuccess());
		assertEquals("E1", error.getErrorCode());
		assertEquals("错误", error.getMessage());
	}
}
