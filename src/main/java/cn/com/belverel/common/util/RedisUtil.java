/*
 * Spring component over the shared RedisTemplate that reads plain values by string key.
 */
package cn.com.belverel.common.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis缓存工具类
 *
 */
@Component
public class RedisUtil {

	@Autowired
	private RedisTemplate<Object, Object> redisTemplate;

	/**
	 * 读取缓存
	 *
	 * @param key 键
	 * @return 键对应的值，不存在时为null
	 */
	public Object get(String key) {
		// Reads through the value operations, so the key must have been written with
		// opsForValue().set; a missing key gives null.
		return redisTemplate.opsForValue().get(key);
	}
}
