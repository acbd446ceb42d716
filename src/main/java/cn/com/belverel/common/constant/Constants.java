/*
 * Holds shared constants: paging defaults, a fixed reference coordinate, integer and text markers
 * for operation results, and the names of the request headers that carry user context. The two
 * page sizes differ, 10 and 15, so each caller picks which one applies.
 */
package cn.com.belverel.common.constant;

public class Constants {
    
    // 每页记录数量
    public static final int PAGE_SIZE = 10;
    
    // 桂林的纬度
    public static final double LATITUDE_OF_GUILIN = 25.279_021_827_725_288;
    // 桂林的经度
    public static final double LONGITUDE_OF_GUILIN = 110.295_611_253_967_3;

    // 分页查询当前页码
    public static final int DEFAULT_PAGE_NUMBER = 1;
    // 分页查询每页显示的记录数
    public static final int DEFAULT_PAGE_SIZE = 15;
    
    // 操作结果码标记：成功
    public static final int RESULT_SUCCESS_CODE = 1;
    // 操作结果码标记：失败
    public static final int RESULT_ERROR_CODE = -1;
    // 操作结果提示信息：成功
    public static final String RESULT_SUCCESS_MESSAGE = "操作成功";
    // 操作结果提示信息：失败
    public static final String RESULT_ERROR_MESSAGE = "操作失败";
    
    // 请求头参数名
    public static class USER_HEADER {
    	/**
    	 * All user-context header names share the "x-customs-" prefix; the nested class only
    	 * groups them.
    	 */
    	public static final String CONTEXT_KEY_USER = "x-customs-user"; //用户信息
    	public static final String CONTEXT_KEY_ALLPATH = "x-customs-allpath";//完整路由地址
    	public static final String CONTEXT_KEY_USERNAME = "x-customs-username";//用户姓名
    	public static final String CONTEXT_KEY_USERID = "x-customs-userid";//用户userid
    	public static final String CONTEXT_KEY_GUID = "x-customs-guid"; //用户guid
    	public static final String CONTEXT_KEY_CODE = "x-customs-code";//用户code
    	public static final String CONTEXT_KEY_VIEWCODE = "x-customs-view";// 界面编码
    	public static final String CONTEXT_KEY_CODENAME = "x-customs-codename";//用户codename
    }
}
