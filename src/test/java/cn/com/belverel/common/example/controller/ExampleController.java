/*
 * Test-only REST controller that exposes each BaseController helper through its own endpoint, so
 * the integration tests can check reply envelopes, request binding, client IP, cached user lookup
 * and Spring context access. The throw endpoint raises one exception per kind, letting the tests
 * check how the global handler maps each type to a code and a status.
 */
package cn.com.belverel.common.example.controller;

import cn.com.belverel.common.BaseController;
import cn.com.belverel.common.constant.CommonErrors;
import cn.com.belverel.common.constant.PermissionError;
import cn.com.belverel.common.context.SpringContextAware;
import cn.com.belverel.common.dto.DeleteInDto;
import cn.com.belverel.common.exception.ArgumentException;
import cn.com.belverel.common.exception.BusinessException;
import cn.com.belverel.common.exception.PermissionException;

import java.util.Collections;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例Controller，调用BaseController的各项功能
 */
@RestController
public class ExampleController extends BaseController {

	/**
	 * 各种应答封装，name经initBinder去掉首尾空格
	 */
	@GetMapping("/reply")
	public Map<String, Object> reply(@RequestParam String form, @RequestParam String name,
			@RequestParam(defaultValue = "1") Integer page) {
		// form picks the envelope; any value not listed here, failData included, falls through to
		// the failure reply with fixed text and name as data.
		switch (form) {
		case "success":
			return toResponseSuccess(name);
		case "msg":
			return toResponseMsgSuccess(name);
		case "msgData":
			return toResponseMsgSuccess("已处理", name);
		case "select":
			// page defaults to 1 when absent; the test expects a non-numeric page to be answered
			// with 400 before this method runs.
			return toResponseSuccessForSelect(Collections.singletonList(name), page);
		case "fail":
			return toResponseFail(name);
		default:
			return toResponseFail("失败", name);
		}
	}

	/**
	 * 请求体绑定
	 */
	@PostMapping("/delete")
	public Map<String, Object> delete(@RequestBody DeleteInDto dto) {
		// Same dto as the GET mapping below, but read from a JSON body instead of query
		// parameters.
		return toResponseSuccess(dto.getIds());
	}

	/**
	 * 请求参数绑定到对象
	 */
	@GetMapping("/delete")
	public Map<String, Object> query(DeleteInDto dto) {
		return toResponseSuccess(dto.getIds());
	}

	@GetMapping("/ip")
	public Map<String, Object> ip() {
		return toResponseSuccess(getClientIp());
	}

	@GetMapping("/user")
	public Map<String, Object> user() {
		return toResponseSuccess(getBaseUser());
	}

	@GetMapping("/context")
	public Map<String, Object> context() {
		// Static lookup, so the value comes from the running application context rather than from
		// an injected field.
		return toResponseSuccess(SpringContextAware.getProperties("spring.application.name"));
	}

	/**
	 * 抛出各类异常，交给ControllerExceptionhandler
	 */
	@GetMapping("/throw/{kind}")
	public Map<String, Object> throwError(@PathVariable String kind) {
		// Every branch throws and none returns; an unknown kind becomes IllegalStateException with
		// the kind in its message, which the tests expect as XT0001.
		switch (kind) {
		case "business":
			throw new BusinessException(CommonErrors.COMMUNICATION_ERROR);
		case "businessText":
			throw new BusinessException("库存不足", "B0001", null);
		case "notLogIn":
			throw new PermissionException(PermissionError.NOT_LOG_IN);
		case "noPermission":
			throw new PermissionException(PermissionError.NO_Permission);
		case "permissionText":
			throw new PermissionException("账号已冻结", "01002", null);
		case "argument":
			throw new ArgumentException(CommonErrors.AUTH_EMPTY_ERROR);
		case "argumentText":
			throw new ArgumentException("手机号格式错误", "A0001", null);
		case "error":
			// An Error rather than an Exception; the tests expect it to reach the handler wrapped
			// by Spring MVC.
			throw new Error("内存不足");
		default:
			throw new IllegalStateException("未知类型" + kind);
		}
	}
}
