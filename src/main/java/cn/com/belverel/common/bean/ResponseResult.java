package cn.com.belverel.common.bean;

import lombok.Data;

/**
 * 接口应答结果
 */
@Data
public class ResponseResult<T> {
	/** 是否成功 */
	private boolean success;
	/** 错误码 */
	private String errorCode;
	/** 提示消息 */
	private String message;
	/** 返回数据 */
	private T data;
}
