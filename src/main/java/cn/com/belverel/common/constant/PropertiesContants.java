/*
 * Holds the configuration key for the stack-trace display setting.
 */
package cn.com.belverel.common.constant;

/**
 * 配置常量
 */
public final class PropertiesContants {
	
	public static final String SHOW_STACK_TRACE = "com.belverel.rest.showStackTrace";
	
}
