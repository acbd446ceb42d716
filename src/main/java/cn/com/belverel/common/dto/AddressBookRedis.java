/*
 * Serializable user id and name that the example service caches in Redis under pc_ and qywx_ keys.
 */
package cn.com.belverel.common.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 缓存中的通讯录用户(pc、企业微信)
 */
@Data
public class AddressBookRedis implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String userName;
}
