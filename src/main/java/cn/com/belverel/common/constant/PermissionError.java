/*
 * Lists permission errors for a missing or timed-out login and for lacking permission. Each holds
 * a fixed ErrorInfo returned by getErrorInfo.
 */
package cn.com.belverel.common.constant;

import cn.com.belverel.common.exception.ErrorEnumInterface;
import cn.com.belverel.common.exception.ErrorInfo;

public enum PermissionError implements ErrorEnumInterface {
    NOT_LOG_IN(new ErrorInfo("01000", "未登录或者登陆超时")),
    NO_Permission(new ErrorInfo("01001", "无权限"));

    private ErrorInfo errorInfo;

    PermissionError(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public ErrorInfo getErrorInfo() {
        return this.errorInfo;
    }
}
