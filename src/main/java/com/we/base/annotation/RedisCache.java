package com.we.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * redis缓存的注解
 **/
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisCache {
    /**
     * key组名.
     *
     * @return
     */
    String groupName();

    /**
     * 失效时间
     *
     * @return
     */
    int expire() default 3 * 60;
}
