/*
 * Spring AOP around advice for each controller call matched by its pointcut. It logs the client
 * address, URL and HTTP method of the current request, then the target class, method and
 * arguments, the elapsed milliseconds and the return value. It reads the request from
 * RequestContextHolder, so it relies on the call running on a thread bound to a servlet request.
 */
package cn.com.belverel.common.log;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 打印日志(AOP)
 * 
 */
@Aspect
@Component
public class LogAspect {

	private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

	/**
	 * Matches classes in any package of the form cn.com.belverel.x.y.controller; deeper subpackages
	 * are not matched.
	 */
	@Around("within(cn.com.belverel.*.*.controller.*)")
	public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
		ServletRequestAttributes reqAttr = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		HttpServletRequest request = reqAttr.getRequest();
		log.info("请求IP：{}", request.getRemoteAddr());
		log.info("请求路径：{}", request.getRequestURL());
		log.info("请求方式：{}", request.getMethod());

		Object retVal = null;
		long startTime = System.currentTimeMillis();
		String className = joinPoint.getTarget().getClass().getName();
		String methodName = joinPoint.getSignature().getName();
		Object[] args = joinPoint.getArgs();
		String logrequest = className + "类的" + methodName + "()方法被请求，参数为： " + Arrays.toString(args);
		log.info("请求参数：{}",logrequest);
		// If proceed throws, the exception propagates and neither the elapsed time nor the return
		// value is logged.
		retVal = joinPoint.proceed(args);
		long endTime = System.currentTimeMillis();
		log.info("执行时间：{} ms",(endTime - startTime));
		// A null return value is logged as an empty string.
		String logResult = className + "类的" + methodName + "()返回值为： " + (retVal != null ? retVal.toString() : "");
		log.info("返回值：{}\n\t", logResult);
		return retVal;
	}
}
