/*
 * Tests JsonUtil's conversions between objects, lists, arrays, maps and JSON text, with BaseUser
 * as the sample bean, relying on its generated equals for round trips. Other tests pin down null
 * handling (null fields dropped or kept, null input giving "{}"), date formatting, class-name
 * output, null on malformed input, and typed getters by key.
 */
package cn.com.belverel.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import cn.com.belverel.common.dto.BaseUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class JsonUtilTest {

	/**
	 * Builds a user whose fields may be null, for comparison with deserialized output.
	 */
	private static BaseUser user(String userId, String userName) {
		BaseUser user = new BaseUser();
		user.setUserId(userId);
		user.setUserName(userName);
		return user;
	}

	@Test
	void convertsObjectListAndArray() {
		BaseUser user = user("1", "张三");
		assertEquals("{\"userId\":\"1\",\"userName\":\"张三\"}", JsonUtil.getJson(user));
		assertEquals(user, JsonUtil.getObject(JsonUtil.getJson(user), BaseUser.class));
		assertEquals(user, JsonUtil.getDTO(JsonUtil.getJson(user), BaseUser.class));

		List<BaseUser> users = Arrays.asList(user, user("2", "李四"));
		assertEquals(users, JsonUtil.jsonToList(JsonUtil.listToJson(users), BaseUser.class));
		assertEquals(users, JsonUtil.getDTOList(JsonUtil.listToJson(users), BaseUser.class));
		BaseUser[] array = users.toArray(new BaseUser[0]);
		assertArrayEquals(array, JsonUtil.getDTOArray(JsonUtil.arrayToJson(array), BaseUser.class));
		assertEquals(2, JsonUtil.getObjectArrayFromJson(JsonUtil.arrayToJson(array)).length);
		assertEquals("张三", JsonUtil.getJsonToMap(JsonUtil.getJson(user)).get("userName"));
	}

	@Test
	void writesNullsDatesAndClassNames() {
		BaseUser user = user("1", null);
		// Plain output drops the null userName, while the WithNull variant keeps it as null.
		assertEquals("{\"userId\":\"1\"}", JsonUtil.getJSONString(user));
		assertEquals("{\"userId\":\"1\",\"userName\":null}", JsonUtil.getJSONStringWithNull(user));
		// @type carries the fully qualified class name ahead of the fields.
		assertEquals("{\"@type\":\"cn.com.belverel.common.dto.BaseUser\",\"userId\":\"1\",\"userName\":null}",
				JsonUtil.getJSONStringWithClass(user));
		// One day after the epoch; the expected text uses the same pattern in the JVM's default
		// time zone, so the test holds in any zone.
		Date date = new Date(86_400_000L);
		assertEquals("{\"t\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "\"}",
				JsonUtil.getJSONStringWithDateFormat(Collections.singletonMap("t", date)));
		// Each serializer answers "{}" for null input, not "null".
		assertEquals("{}", JsonUtil.getJSONString(null));
		assertEquals("{}", JsonUtil.getJSONStringWithNull(null));
		assertEquals("{}", JsonUtil.getJSONStringWithDateFormat(null));
		assertEquals("{}", JsonUtil.getJSONStringWithClass(null));
	}

	@Test
	void badJsonGivesNull() {
		assertNull(JsonUtil.getObject("{bad", BaseUser.class));
		assertNull(JsonUtil.getDTO("{bad", BaseUser.class));
		// user holds the number 1, which cannot become a BaseUser, so the call returns null
		// instead of throwing.
		assertNull(JsonUtil.getJavaKeyByJsonString("{\"user\":1}", "user", BaseUser.class));
	}

	@Test
	void typedGettersReadByKey() {
		// l exceeds the int range (12345678901 > 2147483647) to test reading a Long; d is 0, so it
		// maps to the epoch Date; names mixes a string and an object.
		String text = "{\"s\":\"a\",\"i\":1,\"l\":12345678901,\"d\":0,\"user\":{\"userId\":\"1\"},"
				+ "\"users\":[{\"userId\":\"2\"}],\"names\":[\"x\",{\"y\":1}]}";
		JSONObject json = JSON.parseObject(text);
		assertEquals("a", JsonUtil.getJSONObject(text, "s", String.class));
		assertEquals(1, JsonUtil.getJSONObject(text, "i", Integer.class));
		assertEquals(12345678901L, JsonUtil.getJSONObject(text, "l", Long.class));
		assertEquals(new Date(0), JsonUtil.getJSONObject(text, "d", Date.class));
		// "a" cannot be read as a Double, so null comes back.
		assertNull(JsonUtil.getJSONObject(text, "s", Double.class));
		assertEquals("a", JsonUtil.getJsonObjectString(json, "s"));
		assertEquals(1, JsonUtil.getJsonObjectInteger(json, "i"));
		assertEquals(12345678901L, JsonUtil.getJsonObjectLong(json, "l"));
		// An int value is widened when it is read as a Long.
		assertEquals(1L, JsonUtil.getJsonObjectLong(json, "i"));
		assertNull(JsonUtil.getJsonObjectString(json, "none"));
		assertEquals(user("1", null), JsonUtil.getJsonObject(json, "user", BaseUser.class));
		assertEquals(user("1", null), JsonUtil.getJavaKeyByJsonString(text, "user", BaseUser.class));
		assertEquals(Arrays.asList(user("2", null)), JsonUtil.getJsonObjectListWithClazz(json, "users", BaseUser.class));
		assertEquals("1", JsonUtil.getJsonObjectMap(json, "user").get("userId"));
		assertEquals("2", JsonUtil.getJsonObjectList(json, "users").get(0).get("userId"));
		// The maps print in Java toString form, not as JSON.
		assertEquals("[{userId=2}]", JsonUtil.getJsonArrayToListMap(json.getJSONArray("users")).toString());
		// A non-string element is returned as its JSON text.
		assertEquals(Arrays.asList("x", "{\"y\":1}"), JsonUtil.getJsonArrayToListString(json.getJSONArray("names")));
		assertEquals("a", ((JSONObject) JsonUtil.getObjectFromJson(text)).get("s"));
	}
}
