/*
 * Serializable user id and name that the example service caches in Redis under an xcx_ key.
 */
package cn.com.belverel.common.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 缓存中的系统用户(小程序)
 */
@Data
public class SysRedis implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String userName;
}
