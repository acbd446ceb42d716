/*
 * Tests JsonTools' dotted-path access on a fixed nested sample: reading values, objects and
 * arrays, setting new keys, setting inside the first list element, and loading JSON from files and
 * streams. data() parses a fresh object on each call, so a change made in one assertion does not
 * leak into the next.
 */
package cn.com.belverel.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonToolsTest {

	private static JSONObject data() {
		return JSON.parseObject("{\"a\":{\"b\":{\"c\":1},\"list\":[{\"k\":1},{\"k\":2}]}}");
	}

	@Test
	void readsDottedPath() {
		assertEquals(1, JsonTools.getObject("a.b.c", data()));
		assertEquals("{\"c\":1}", JsonTools.getJSONObject("a.b", data()).toJSONString());
		assertEquals(2, JsonTools.getJSonArray("a.list", data()).size());
		// A missing middle segment gives null rather than an exception.
		assertNull(JsonTools.getObject("a.x.c", data()));
	}

	@Test
	void setsByDottedPath() {
		JSONObject target = JsonTools.setJSONObject(data(), "a.b.d", 2);
		assertEquals(2, JsonTools.getObject("a.b.d", target));
		assertEquals("v", JsonTools.setJSONObject(target, "top", "v").get("top"));
		// Setting under a path whose parents are absent leaves the object unchanged.
		assertEquals(data().toJSONString(), JsonTools.setJSONObject(data(), "x.y.z", 3).toJSONString());
	}

	@Test
	void setsFirstListElement() {
		// Only the first element of a.list changes: its k goes from 1 to 9 while the second stays
		// 2.
		JSONObject target = JsonTools.setListJSONObject(data(), "a.list.k", 9);
		assertEquals("[{\"k\":9},{\"k\":2}]", JsonTools.getJSonArray("a.list", target).toJSONString());
	}

	@Test
	void initsJsonFromFileAndStream(@TempDir Path dir) throws Exception {
		Path file = Files.write(dir.resolve("data.json"), data().toJSONString().getBytes(StandardCharsets.UTF_8));
		assertEquals(data(), JsonTools.initJSON(file.toString()));
		// Compares the open descriptor counts on Unix before and after a load, which shows the
		// file handle is closed; the cast fails where this bean is not available.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long open = os.getOpenFileDescriptorCount();
		JsonTools.initJSON(file.toString());
		assertEquals(open, os.getOpenFileDescriptorCount());
		// The stream parser accepts single-quoted keys and values.
		Object parsed = JsonTools.initJSON(new ByteArrayInputStream("{'名称':'值'}".getBytes(StandardCharsets.UTF_8)));
		assertEquals("值", ((JSONObject) parsed).get("名称"));
		assertThrows(FileNotFoundException.class, () -> JsonTools.initJSON(dir.resolve("none.json").toString()));
	}
}
