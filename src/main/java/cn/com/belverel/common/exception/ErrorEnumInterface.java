package cn.com.belverel.common.exception;

/**
 * <错误枚举接口>
 *
 */
public interface ErrorEnumInterface {

	/**
	 * <获取错误信息>
	 *
	 * @return 错误信息
	 */
	ErrorInfo getErrorInfo();
}
