/*
 * Boots a Spring Boot service that scans the whole cn.com.belverel package tree, so the library's
 * components load as they would in a calling service. After startup, a CommandLineRunner seeds
 * Redis with user 1001 under its pc_, qywx_ and xcx_ keys, so lookups by route type find a cached
 * user.
 */
package cn.com.belverel.common.example;

import cn.com.belverel.common.dto.AddressBookRedis;
import cn.com.belverel.common.dto.SysRedis;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 示例服务：像调用方服务一样扫描公共库的组件
 */
@SpringBootApplication(scanBasePackages = "cn.com.belverel")
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * 像登录服务一样缓存用户1001，供getBaseUser读取
	 */
	@Bean
	public CommandLineRunner cacheUser(RedisTemplate<Object, Object> redisTemplate) {
		// Runs once the context is up, so the injected RedisTemplate is ready; one record object
		// is written under both the pc_ and the qywx_ key.
		return args -> {
			AddressBookRedis addressBookRedis = new AddressBookRedis();
			addressBookRedis.setUserId("1001");
			addressBookRedis.setUserName("张三");
			redisTemplate.opsForValue().set("pc_1001", addressBookRedis);
			redisTemplate.opsForValue().set("qywx_1001", addressBookRedis);
			SysRedis sysRedis = new SysRedis();
			sysRedis.setUserId("1001");
			sysRedis.setUserName("张三");
			redisTemplate.opsForValue().set("xcx_1001", sysRedis);
		};
	}
}
