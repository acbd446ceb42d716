/*
 * Saves the Spring ApplicationContext in a static field when the container calls
 * setApplicationContext. Static helpers can then read environment properties and the application
 * name without injection. The property and name getters dereference that field, so calling them
 * before this component is set up throws NullPointerException.
 */
package cn.com.belverel.common.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * memo: spring 上下文
 */
@Component
public class SpringContextAware implements ApplicationContextAware {

    /**
     * 上下文ApplicationContext
     */
    private static ApplicationContext APPLICATION_CONTEXT;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        APPLICATION_CONTEXT = applicationContext;
    }

    /**
     * 得到上下文对象
     *
     * @return ApplicationContext
     */
    public static ApplicationContext getApplicatopnContext() {
        return APPLICATION_CONTEXT;
    }

    /**
     * 获取配置项信息
     */
    public static String getProperties(String key) {

        // Returns null when the key cannot be resolved; the two-argument overload returns the
        // given default instead.
        return APPLICATION_CONTEXT.getEnvironment().getProperty(key);

    }

    /**
     * 获取配置项信息
     */
    public static String getProperties(String key, String defaultValue) {

        return APPLICATION_CONTEXT.getEnvironment().getProperty(key, defaultValue);

    }

    
    public static String getApplicationName() {  
    	return APPLICATION_CONTEXT.getApplicationName(); 
    }
    
}
