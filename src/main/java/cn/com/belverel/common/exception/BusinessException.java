package cn.com.belverel.common.exception;

/**
 * <业务框架业务异常>
 *
 */
public class BusinessException extends BaseException {

	/** 序列化ID */
	private static final long serialVersionUID = 1L;

	/**
	 * <业务框架业务异常>
	 *
	 * @param errorEnum 错误枚举
	 */
	public <T extends Enum<T> & ErrorEnumInterface> BusinessException(T errorEnum) {
		// A null cause is passed on, so the exception carries only the code and message from the
		// enum's error info.
		this(errorEnum, null);
	}

	/**
	 * <业务框架业务异常>
	 *
	 * @param errorEnum 错误枚举
	 * @param cause     原始异常
	 */
	public <T extends Enum<T> & ErrorEnumInterface> BusinessException(T errorEnum, Throwable cause) {
		// The code and message come from the enum's error info; the base class reads them.
		super(errorEnum, cause);
	}

	/**
	 * <业务框架异常>
	 * 
	 * @param message
	 * @param errorCode
	 * @param cause
	 */
	public BusinessException(String message, String errorCode, Throwable cause) {
		// The plain-string form, for codes that have no error enum.
		super(message, errorCode, cause);
	}
}
