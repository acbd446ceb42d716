/*
 * Enumerates general error types. Each constant wraps a fixed ErrorInfo code and message, which
 * getErrorInfo returns.
 */
package cn.com.belverel.common.constant;

import cn.com.belverel.common.exception.ErrorEnumInterface;
import cn.com.belverel.common.exception.ErrorInfo;

public enum CommonErrors implements ErrorEnumInterface {

	COMMON_ERROR(new ErrorInfo("X0000", "通常异常")),
	UNKNOW_ERROR(new ErrorInfo("X0001", "未知异常")),
	AUTH_EMPTY_ERROR(new ErrorInfo("X0002", "用户信息为空异常")),
	COMMUNICATION_ERROR(new ErrorInfo("X0003", "通讯异常"));    
	  
    /**
     * Set once by the constructor; every call returns the same instance.
     */
    private ErrorInfo errorInfo;
  
    CommonErrors(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

	@Override
	public ErrorInfo getErrorInfo() {
		return this.errorInfo;
	}
}
