package cn.com.belverel.common.exception;

/**
 * <业务框架异常基类>
 *
 */
public class BaseException extends RuntimeException {

	/** 序列化ID */
	private static final long serialVersionUID = 1L;

	/** 错误码 */
	private final String code;

	/**
	 * <业务框架异常基类>
	 *
	 * @param errorEnum 错误枚举
	 * @param cause     原始异常
	 */
	public <T extends Enum<T> & ErrorEnumInterface> BaseException(T errorEnum, Throwable cause) {
		// Message and code both come from the enum's ErrorInfo, so getErrorInfo must not return
		// null.
		this(errorEnum.getErrorInfo().getMessage(), errorEnum.getErrorInfo().getCode(), cause);
	}

	/**
	 * <业务框架异常基类>
	 *
	 * @param message   错误消息
	 * @param errorCode 错误码
	 * @param cause     原始异常
	 */
	public BaseException(String message, String errorCode, Throwable cause) {
		super(message, cause);
		// The cause may be null, as callers in the tests pass it.
		this.code = errorCode;
	}

	/**
	 * <获取错误码>
	 *
	 * @return 错误码
	 */
	public String getCode() {
		return code;
	}
}
