/*
 * Builds ResponseResult envelopes: success results with a fixed message and an optional data
 * payload, and failure results that copy the code and message from an ErrorInfo.
 */
package cn.com.belverel.common.util;

import cn.com.belverel.common.bean.ResponseResult;
import cn.com.belverel.common.exception.ErrorInfo;

public class RestResultGenerator {

    public static ResponseResult genSuccessResult() {

        ResponseResult result = new ResponseResult();
        result.setSuccess(true);
        result.setMessage("成功");

        return result;

    }

    public static <T> ResponseResult<T> genSuccessResult(T data) {

    	ResponseResult<T> result = new ResponseResult<>();
        result.setSuccess(true);
        result.setData(data);
        result.setMessage("成功");

        return result;

    }

    /**
     * errorInfo must be non-null, since its code and message are read directly; data stays unset.
     */
    public static ResponseResult genErrorResult(ErrorInfo errorInfo) {

    	ResponseResult result = new ResponseResult();
        result.setSuccess(false);
        result.setErrorCode(errorInfo.getCode());
        result.setMessage(errorInfo.getMessage());

        return result;

    }

}
