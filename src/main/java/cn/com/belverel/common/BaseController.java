/*
 * Base class for web controllers. It builds response maps made of a result part and an optional
 * data part, turns request-binding failures into HTTP 400 error bodies, trims bound string
 * parameters, and finds the calling user. Every response helper goes through toResponseObject,
 * which always adds a result map with code and msg. It adds data unless it is passed the NO_DATA
 * marker. getBaseUser reads the userId and routeType headers and builds a cache key from a route
 * prefix and the userId. It copies the cached object into a new BaseUser and throws
 * BusinessException when the entry is missing or the route is unknown.
 */
package cn.com.belverel.common;

import cn.com.belverel.common.bean.ResponseResult;
import cn.com.belverel.common.dto.AddressBookRedis;
import cn.com.belverel.common.dto.BaseUser;
import cn.com.belverel.common.dto.SysRedis;
import cn.com.belverel.common.exception.BusinessException;
import cn.com.belverel.common.exception.ErrorInfo;
import cn.com.belverel.common.util.RedisUtil;
import cn.com.belverel.common.util.RestResultGenerator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.TypeMismatchException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.context.request.WebRequest;

/**
 * Controller父类，提供异常处理及应答封装
 * 
 */
public class BaseController {

	private static final Logger log = LoggerFactory.getLogger(BaseController.class);

	/**
	 * Injected request; getClientIp and getBaseUser read its headers.
	 */
	@Autowired
	protected HttpServletRequest request;
	@Autowired
	protected HttpServletResponse response;

	/**
	 * Used only by getBaseUser to load cached user objects by key.
	 */
	@Autowired
	private RedisUtil redisUtil;
	/**
	 * 静态变量，NO_DATA，为了用在老的response返回结果，没有data的情况下
	 */
	private static final String NO_DATA = "NO_DATA";

	/**
	 * 请求的时候，参数对不上的异常捕捉
	 *
	 * @param e 异常
	 * @return ResponseEntity<ResponseResult>
	 */
	@SuppressWarnings("rawtypes")
	@ExceptionHandler({ BindException.class, MissingServletRequestParameterException.class, TypeMismatchException.class })
	public ResponseEntity<ResponseResult> bindException(Exception e) {
		// Only BindException gets code 99999. Missing parameters and type mismatches fall through
		// to 99998, and both cases answer with status 400.
		if (e instanceof BindException) {
			ErrorInfo errorInfo = new ErrorInfo("99999", "参数绑定异常");
			return new ResponseEntity(RestResultGenerator.genErrorResult(errorInfo), HttpStatus.BAD_REQUEST);
		}
		ErrorInfo errorInfo = new ErrorInfo("99998", "处理异常");
		return new ResponseEntity(RestResultGenerator.genErrorResult(errorInfo), HttpStatus.BAD_REQUEST);
	}

	/**
	 * 组装应答对象
	 *
	 * @param code
	 *            返回编码
	 * @param msg
	 *            返回消息
	 * @param data
	 *            返回数据
	 * @return 包含2个属性，{"result":{"code":{code},"msg":{msg}},data:{data}}， data
	 *         存在时，null转换为""返回，即"data":""
	 */
	public Map<String, Object> toResponseObject(String code, String msg, Object data) {
		// LinkedHashMap keeps insertion order, so when the map is iterated "result" comes before
		// "data", and "code" before "msg".
		Map<String, Object> retInfo = new LinkedHashMap<String, Object>();

		Map<String, Object> result = new LinkedHashMap<String, Object>();

		result.put("code", code);// api接口编码
		result.put("msg", msg);// api接口提示消息

		retInfo.put("result", result);// api接口响应结果
		// 当data存在的时候，null转换为""返回
		if (!NO_DATA.equals(data))
			retInfo.put("data", data != null ? data : "");

		// Example: ("0000", "ok", null) gives {"result":{"code":"0000","msg":"ok"},"data":""}.
		// Passing NO_DATA, or any data equal to that string, leaves out the "data" key.
		return retInfo;
	}

	/**
	 * 成功应答
	 *
	 * @param data
	 *            返回数据
	 * @return 包含2个属性，{"result":{"code":{code},"msg":{msg}},data:{data}}， data
	 *         存在时，null转换为""返回，即"data":""
	 */
	public Map<String, Object> toResponseSuccess(Object data) {
		// Success code is "0000"; of all the helpers, only this one logs the whole response.
		Map<String, Object> rp = toResponseObject("0000", "执行成功", data);
		log.info("response:" + rp);
		return rp;
	}

	/**
	 * 成功应答,带消息
	 *
	 * @param msg
	 *            提示消息
	 * @return 包含1个属性，{"result":{"code":{code},"msg":{msg}}}
	 */
	public Map<String, Object> toResponseMsgSuccess(String msg) {
		// Passes the NO_DATA marker, so the response holds only the result part.
		return toResponseObject("0000", msg, NO_DATA);
	}

	/**
	 * 成功应答,带消息
	 *
	 * @param msg
	 *            提示消息
	 * @param data
	 *            返回数据
	 * @return 包含2个属性，{"result":{"code":{code},"msg":{msg}},data:{data}}， data
	 *         存在时，null转换为""返回，即"data":""
	 */
	public Map<String, Object> toResponseMsgSuccess(String msg, Object data) {
		return toResponseObject("0000", msg, data);
	}

	/**
	 * 列表查询返回
	 * @param data 列表数据
	 * @param page 分页信息
	 * @return data为{"list":{data},"page":{page}}的成功应答
	 */
	public Map<String, Object> toResponseSuccessForSelect(Object data, Object page) {
		// A plain HashMap, so the order of list and page is not fixed; both are stored as given,
		// including null.
		Map<String, Object> result = new HashMap<String, Object>(2);
		result.put("list", data);
		result.put("page", page);
		return toResponseObject("0000", "执行成功", result);
	}

	/**
	 * 失败应答
	 *
	 * @param msg
	 *            错误消息
	 * @return 包含1个属性，{"result":{"code":{code},"msg":{msg}}}
	 */
	public Map<String, Object> toResponseFail(String msg) {
		// Failure code is "1000"; NO_DATA leaves the data key out.
		return toResponseObject("1000", msg, NO_DATA);
	}

	/**
	 * 失败应答
	 *
	 * @param msg
	 *            错误消息
	 * @param data
	 *            返回的数据
	 * @return 包含2个属性，{"result":{"code":{code},"msg":{msg}},data:{data}}， data
	 *         存在时，null转换为""返回，即"data":""
	 */
	public Map<String, Object> toResponseFail(String msg, Object data) {
		return toResponseObject("1000", msg, data);
	}

	/**
	 * Applies to every String parameter bound for subclasses, so "  a  " binds as "a".
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder, WebRequest request) {
		// StringTrimmerEditor(emptyAsNull) 的emptyAsNull=false:
		// 以s=""，to-> s="";emptyAsNull=true: 以s="" to->s=null
		binder.registerCustomEditor(String.class, new StringTrimmerEditor(false));
	}

	/**
	 * memo: 获取当前请求的客户端IP
	 *
	 * @return IP
	 */
	public String getClientIp() {
		// When the header is present its value is returned as sent, even if it lists several
		// addresses. The remote address is used only when the header is absent.
		String xff = this.request.getHeader("x-forwarded-for");
		if (xff == null) {
			return this.request.getRemoteAddr();
		}
		return xff;
	}

	/**
	 * 获取用户信息
	 *
	 * @return 按请求头routeType从缓存中取出的用户信息
	 */
	protected BaseUser getBaseUser() {
		// A missing header gives null, which still goes into the key, for example "pc_null", so
		// the lookup simply finds nothing.
		String userId = request.getHeader("userId");
		log.info("header传递的userId:" + userId);
		int routeType;
		try {
			// Integer.parseInt throws NumberFormatException for both a null and a non-numeric
			// header, so either case falls to route 0.
			routeType = Integer.parseInt(request.getHeader("routeType"));
		} catch (NumberFormatException e) {
			// 缺失或非数字的routeType按来源不合法处理
			routeType = 0;
		}
		log.info("routeType==" + routeType);
		BaseUser baseUser = new BaseUser();
		// Route 1 reads key "pc_<userId>", 3 reads "qywx_<userId>", both as AddressBookRedis; 2
		// reads "xcx_<userId>" as SysRedis.
		if (routeType == 1) {
			log.info("pc获取用户");
			AddressBookRedis addressBookRedis = (AddressBookRedis) redisUtil.get("pc" + "_" + userId); 
			if (addressBookRedis == null) {
				log.error("缓冲取用户失败");
				throw new BusinessException("缓冲取用户信息失败", "888888", new Throwable());
			}
			// Copies the properties whose names match and are readable on the source and writable
			// on BaseUser; other properties are left as they are.
			BeanUtils.copyProperties(addressBookRedis, baseUser);
		} else if (routeType == 3) {
			log.info("企业微信获取用户");
			AddressBookRedis addressBookRedis = (AddressBookRedis) redisUtil.get("qywx" + "_" + userId); 
			if (addressBookRedis == null) {
				log.error("缓冲取用户失败");
				throw new BusinessException("缓冲取用户信息失败", "888888", new Throwable());
			}
			BeanUtils.copyProperties(addressBookRedis, baseUser);
		} else if (routeType == 2) {
			log.info("小程序获取用户");
			SysRedis sysRedis = (SysRedis) redisUtil.get("xcx" + "_" + userId);
			if (sysRedis == null) {
				log.error("缓冲取用户失败");
				throw new BusinessException("缓冲取用户信息失败", "888888", new Throwable());
			}

			BeanUtils.copyProperties(sysRedis, baseUser);
		} else {
			log.error("来源不合法,请检查！！");
			// Any other route, including 0 from a missing or bad header, is rejected with code
			// "9999".
			throw new BusinessException("来源不合法", "9999", new Exception());
		}
		return baseUser;
	}

}
