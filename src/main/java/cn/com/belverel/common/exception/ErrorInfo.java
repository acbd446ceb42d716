package cn.com.belverel.common.exception;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <错误信息>
 *
 */
@Data
@AllArgsConstructor
public class ErrorInfo {
	/** 错误码 */
	private String code;
	/** 错误消息 */
	private String message;
}
