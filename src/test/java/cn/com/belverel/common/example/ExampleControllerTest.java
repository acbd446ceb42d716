/*
 * Integration tests that start the example service on a random port and call it over HTTP through
 * TestRestTemplate, comparing raw JSON bodies and status codes exactly. Success bodies share the
 * OK prefix, and error bodies use the success/errorCode/message/data shape built by error. The
 * user test writes its own Redis entries first and deletes one key, so both the found and the
 * missing case are fixed. The log test captures stdout and checks the order of the aspect's log
 * lines.
 */
package cn.com.belverel.common.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.belverel.common.dto.AddressBookRedis;
import cn.com.belverel.common.dto.SysRedis;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * 通过示例服务测试BaseController、异常拦截、日志切面和Spring上下文
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class ExampleControllerTest {

	/**
	 * Start of every success body, with result code 0000 and its message, up to the data field;
	 * callers append the data JSON and the closing brace.
	 */
	private static final String OK = "{\"result\":{\"code\":\"0000\",\"msg\":\"执行成功\"},\"data\":";

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private RedisTemplate<Object, Object> redisTemplate;

	/** GET请求，headers为名、值交替 */
	private void expect(int status, String body, String path, String... headers) {
		HttpHeaders httpHeaders = new HttpHeaders();
		// Steps by two: headers[i] is a name and headers[i + 1] is its value, so an odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < headers.length; i += 2) {
			httpHeaders.add(headers[i], headers[i + 1]);
		}
		// Always sends a GET; the body is read as a raw string, so key order and null fields are
		// checked exactly.
		ResponseEntity<String> reply = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(httpHeaders), String.class);
		assertEquals(body, reply.getBody());
		assertEquals(status, reply.getStatusCodeValue());
	}

	/**
	 * Expected error body: the fields appear in this fixed order, and data is always null.
	 */
	private static String error(String code, String message) {
		return "{\"success\":false,\"errorCode\":\"" + code + "\",\"message\":\"" + message + "\",\"data\":null}";
	}

	@Test
	void repliesInEachEnvelopeWithTrimmedParameter() {
		// The name is sent as ' abc ' and comes back as "abc", which shows that request parameters
		// are trimmed on binding.
		expect(200, OK + "\"abc\"}", "/reply?form=success&name= abc ");
		expect(200, "{\"result\":{\"code\":\"0000\",\"msg\":\"abc\"}}", "/reply?form=msg&name=abc");
		expect(200, "{\"result\":{\"code\":\"0000\",\"msg\":\"已处理\"},\"data\":\"abc\"}", "/reply?form=msgData&name=abc");
		// select wraps the name in a one-element list and returns it beside the page number 2.
		expect(200, OK + "{\"list\":[\"abc\"],\"page\":2}}", "/reply?form=select&name=abc&page=2");
		expect(200, "{\"result\":{\"code\":\"1000\",\"msg\":\"abc\"}}", "/reply?form=fail&name=abc");
		expect(200, "{\"result\":{\"code\":\"1000\",\"msg\":\"失败\"},\"data\":\"abc\"}", "/reply?form=failData&name=abc");
	}

	@Test
	void bindsRequestBodyAndAnswersBindingErrors() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// The JSON body binds ids into the dto, and [1,2] comes back as the data.
		assertEquals(OK + "[1,2]}", rest.postForObject("/delete", new HttpEntity<>("{\"ids\":[1,2]}", headers), String.class));
		// ids=abc cannot be converted into the dto's ids, so the reply is 400 with code 99999.
		expect(400, error("99999", "参数绑定异常"), "/delete?ids=abc");
		// A missing required name, and in the next line a non-numeric page, both give 400 with
		// code 99998 rather than the binding code.
		expect(400, error("99998", "处理异常"), "/reply?form=success");
		expect(400, error("99998", "处理异常"), "/reply?form=select&name=abc&page=x");
	}

	@Test
	void clientIpPrefersForwardedHeader() {
		// When x-forwarded-for is present its value is returned; without it, the reply is the
		// loopback address of the test client.
		expect(200, OK + "\"10.1.2.3\"}", "/ip", "x-forwarded-for", "10.1.2.3");
		expect(200, OK + "\"127.0.0.1\"}", "/ip");
	}

	@Test
	void baseUserIsReadFromRedisByRouteType() {
		AddressBookRedis pc = new AddressBookRedis();
		pc.setUserId("2001");
		pc.setUserName("李四pc");
		redisTemplate.opsForValue().set("pc_2001", pc);
		AddressBookRedis qywx = new AddressBookRedis();
		qywx.setUserId("2001");
		qywx.setUserName("李四qywx");
		redisTemplate.opsForValue().set("qywx_2001", qywx);
		SysRedis xcx = new SysRedis();
		xcx.setUserId("2001");
		xcx.setUserName("李四xcx");
		redisTemplate.opsForValue().set("xcx_2001", xcx);
		// Makes sure that no pc_888888 entry exists, so the lookup for that user fails.
		redisTemplate.delete("pc_888888");

		// routeType 1 reads the pc_ key, 2 reads xcx_ and 3 reads qywx_; each stored name differs,
		// so the reply shows which key was used.
		expect(200, OK + "{\"userId\":\"2001\",\"userName\":\"李四pc\"}}", "/user", "userId", "2001", "routeType", "1");
		expect(200, OK + "{\"userId\":\"2001\",\"userName\":\"李四xcx\"}}", "/user", "userId", "2001", "routeType", "2");
		expect(200, OK + "{\"userId\":\"2001\",\"userName\":\"李四qywx\"}}", "/user", "userId", "2001", "routeType", "3");
		// A missing cache entry still answers 200, with the user id as errorCode.
		expect(200, error("888888", "缓冲取用户信息失败"), "/user", "userId", "888888", "routeType", "1");
		// An unknown routeType answers 200 with code 9999.
		expect(200, error("9999", "来源不合法"), "/user", "userId", "2001", "routeType", "9999");
	}

	@Test
	void exceptionsBecomeErrorReplies() {
		// Business and argument exceptions, whether built from an enum or from text, answer 200;
		// permission exceptions get 401, 403 or 503 as expected below.
		expect(200, error("X0003", "通讯异常"), "/throw/business");
		expect(200, error("B0001", "库存不足"), "/throw/businessText");
		expect(401, error("01000", "未登录或者登陆超时"), "/throw/notLogIn");
		expect(403, error("01001", "无权限"), "/throw/noPermission");
		expect(503, error("01002", "账号已冻结"), "/throw/permissionText");
		expect(200, error("X0002", "用户信息为空异常"), "/throw/argument");
		expect(200, error("A0001", "手机号格式错误"), "/throw/argumentText");
		// Any other exception becomes XT0001, with its toString after the prefix.
		expect(200, error("XT0001", "未知异常:java.lang.IllegalStateException: 未知类型other"), "/throw/other");
		// Spring MVC把Error包装成NestedServletException后交给拦截器
		expect(200, error("XT0001", "未知异常:org.springframework.web.util.NestedServletException: "
				+ "Handler dispatch failed; nested exception is java.lang.Error: 内存不足"), "/throw/error");
	}

	@Test
	void logAspectLogsCallWithArgumentsTimeAndResult(CapturedOutput output) {
		expect(200, OK + "\"log\"}", "/reply?form=success&name=log");
		String log = output.getOut();
		// Finds the aspect's request line, then searches for the response and timing lines only
		// after it, so the assertion checks the order request, response, time, then the
		// return-value line.
		int request = log.indexOf("ExampleController类的reply()方法被请求，参数为： [success, log, 1]");
		int response = log.indexOf("response:{result={code=0000, msg=执行成功}, data=log}", request);
		int time = log.indexOf("执行时间：", request);
		// The whole captured log is the failure message, so a failure shows what was actually
		// printed.
		assertTrue(request >= 0 && response > request && time > response, log);
		assertTrue(log.indexOf("ExampleController类的reply()返回值为： {result={code=0000, msg=执行成功}, data=log}", time) > time);
	}

	@Test
	void springContextAnswersFromRunningService() {
		// The application name is read from the running context's properties.
		expect(200, OK + "\"belverel-example\"}", "/context");
	}
}
