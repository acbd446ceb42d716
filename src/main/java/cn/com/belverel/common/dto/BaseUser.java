/*
 * Lombok id-and-name bean; the JSON tests compare instances through its generated equals.
 */
package cn.com.belverel.common.dto;

import lombok.Data;

/**
 * 当前用户信息
 */
@Data
public class BaseUser {
    private String userId;
    private String userName;
}
