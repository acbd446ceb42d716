/*
 * Turns exceptions that escape Spring MVC controllers into a ResponseResult body, built by
 * RestResultGenerator.genErrorResult from an ErrorInfo holding a code and a message. Spring picks
 * the handler whose declared exception type is the closest match. The three framework exception
 * types therefore get their own handlers, any other Exception goes to handleException(Exception),
 * and only non-Exception throwables such as Errors reach the Throwable handler. Business and
 * argument errors are passed with HttpStatus.OK, so callers read the failure from the body, while
 * permission errors choose an HTTP status from their code.
 */
package cn.com.belverel.common.exception.intercepter;

import cn.com.belverel.common.bean.ResponseResult;
import cn.com.belverel.common.constant.PermissionError;
import cn.com.belverel.common.exception.ArgumentException;
import cn.com.belverel.common.exception.BusinessException;
import cn.com.belverel.common.exception.ErrorInfo;
import cn.com.belverel.common.exception.PermissionException;
import cn.com.belverel.common.util.RestResultGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 异常语句拦截
 * 
 * 
 */
@ControllerAdvice
public class ControllerExceptionhandler {

	private static final Logger log = LoggerFactory.getLogger(ControllerExceptionhandler.class);

	/**
	 * 业务异常拦截
	 * 
	 * @param exception
	 * @return ResponseEntity<ResponseResult>
	 */
	@ExceptionHandler(value = BusinessException.class)
	public ResponseEntity<ResponseResult> handleBusinessException(BusinessException exception) {
		// The exception's own code and message are copied unchanged into the response, unlike the
		// generic handlers, which substitute a fixed code.
		ErrorInfo errorInfo = new ErrorInfo(exception.getCode(), exception.getMessage());
		ResponseResult res=RestResultGenerator.genErrorResult(errorInfo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * 权限类异常拦截
	 * 
	 * @param exception
	 * @return ResponseEntity<ResponseResult>
	 */
	@ExceptionHandler(value = PermissionException.class)
	public ResponseEntity<ResponseResult> handlePermissionException(PermissionException exception) {
		// The status stays 503 when the code matches neither permission enum code; calling equals
		// on the constant's code keeps a null exception code on this default path.
		HttpStatus status = HttpStatus.SERVICE_UNAVAILABLE;
		String notLogin = PermissionError.NOT_LOG_IN.getErrorInfo().getCode();
		String noPermission = PermissionError.NO_Permission.getErrorInfo().getCode();
		if (notLogin.equals(exception.getCode())) {
			status = HttpStatus.UNAUTHORIZED;
		} else if (noPermission.equals(exception.getCode())) {
			status = HttpStatus.FORBIDDEN;
		}
		ErrorInfo errorInfo = new ErrorInfo(exception.getCode(), exception.getMessage());
		ResponseResult res=RestResultGenerator.genErrorResult(errorInfo);
		return new ResponseEntity<>(res, status);
	}

	/**
	 * 参数异常拦截
	 * 
	 * @param exception
	 * @return ResponseEntity<ResponseResult>
	 */
	@ExceptionHandler(value = ArgumentException.class)
	public ResponseEntity<ResponseResult> handleArgumentException(ArgumentException exception) {
		ErrorInfo errorInfo = new ErrorInfo(exception.getCode(), exception.getMessage());
		ResponseResult res=RestResultGenerator.genErrorResult(errorInfo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	/**
	 * 通用异常拦截
	 * 
	 * @param exception
	 * @return ResponseEntity<ResponseResult>
	 */
	@ExceptionHandler(Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ResponseEntity<ResponseResult> handleException(Exception exception) {
		log.error(" [com.belverel.framework.core] Unkown Exception", exception);
		// Every unexpected failure is reported under the single code XT0001, with the exception's
		// toString (class name plus message) appended so the body shows the cause type.
		ErrorInfo errorInfo = new ErrorInfo("XT0001", "未知异常");
		errorInfo.setMessage(errorInfo.getMessage() + ":" + exception.toString());
		ResponseResult res=RestResultGenerator.genErrorResult(errorInfo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@ExceptionHandler(Throwable.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ResponseEntity<ResponseResult> handleException(Throwable t) {
		log.error(" [com.belverel.framework.core] Unkown Exception", t);
		ErrorInfo errorInfo = new ErrorInfo("XT0001", "未知异常");
		// getMessage may be null here, and string concatenation then appends the text "null".
		errorInfo.setMessage(errorInfo.getMessage() + ":" + t.getMessage());
		ResponseResult res=RestResultGenerator.genErrorResult(errorInfo);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
}
