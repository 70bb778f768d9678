package com.we.base.aop;

import com.we.base.annotation.RedisCache;
import com.we.core.common.util.JsonUtil;
import com.we.core.common.util.Md5Util;
import com.we.core.common.util.Util;
import com.we.core.redis.RedisDao;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Caches the JSON form of results from methods annotated with RedisCache, keyed by group name,
 * method name and an MD5 of the arguments.
 */
@Component
@Aspect
public class RedisAop {

    private static final Logger logger = Logger.getLogger(RedisAop.class.getName());

    private static final List<String> BASIC_DATA_TYPE = Arrays.asList("byte", "char", "short", "int", "long", "float", "double", "boolean",
            "java.lang.Boolean", "java.lang.Double", "java.lang.Float", "java.lang.Long", "java.lang.Byte",
            "java.lang.Character", "java.lang.Short", "java.lang.Integer", "java.lang.String");

    @Autowired
    RedisDao redisDao;

    /**
     * Binds the annotation instance so its groupName and expire values reach the advice.
     */
    @Around("@annotation(redisCache)")
    public Object redisCache(ProceedingJoinPoint point, RedisCache redisCache) throws Throwable {
        String key = generateKey(point, redisCache);
        String result = redisDao.get(key);
        // An empty cached string counts as a miss, so the target method runs again and the key is
        // rewritten.
        if (Util.isEmpty(result)) {
            Object proceed = point.proceed(point.getArgs());
            result = JsonUtil.toJson(proceed);
            // set and expire are two separate calls; if expire fails, the key stays without a
            // timeout.
            redisDao.set(key, result);
            redisDao.expire(key, redisCache.expire());
        }
        logger.info("Get Cache! " + key);
        // The result is deserialised into the generic return type, so element types such as
        // List<T> are restored from the JSON.
        return JsonUtil.fromJson(result, getReturnClass(point));
    }


    private String generateKey(ProceedingJoinPoint point, RedisCache redisCache) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        StringBuffer buffer = new StringBuffer();
        Signature signature = point.getSignature();
        //目标方法名称
        String methodName = signature.getName();
        //当前方法的参数
        Object[] args = point.getArgs();
        //获取当前调用的方法
        Method method = getMethod(point);
        Class<?>[] parameterTypes = method.getParameterTypes();
        // Arguments are visited from last to first; changing the order changes every key and
        // invalidates existing entries.
        for (int i = parameterTypes.length - 1; i >= 0; i--) {
            if (args[i] == null || BASIC_DATA_TYPE.contains(parameterTypes[i].getName())) {
                // Primitive, wrapper and String values are appended through their string form, so a
                // null argument adds the text "null"; "|" ends each value, so values that concatenate
                // to the same text give different keys.
                buffer.append(args[i]).append('|');
            } else {
                //dto类型，取内部字段
                // 获取dto的所有字段
                Class<?> cls = args[i].getClass();
                // Only instance fields declared on the runtime class itself are used; inherited
                // fields do not affect the key, and every field needs a public getter named get (is
                // for a boolean) plus the capitalised field name.
                Field[] fields = cls.getDeclaredFields();
                buffer.append(getFieldsMD5(args[i], fields));
            }
        }
        // md5进行加密
        buffer.replace(0, buffer.length(), Md5Util.md5(buffer.toString()));
        // Gives the key the form groupName:methodName:md5, so one group can be found by its
        // prefix.
        buffer.insert(0, redisCache.groupName() + ":" + methodName + ":");
        return buffer.toString();
    }

    private Type getReturnClass(ProceedingJoinPoint point) throws IllegalAccessException, NoSuchMethodException {
        return getMethod(point).getGenericReturnType();
    }

    private Method getMethod(ProceedingJoinPoint point) throws NoSuchMethodException, IllegalAccessException {
        //获取需要代理的方法
        Signature signature = point.getSignature();
        if (!(signature instanceof MethodSignature)) {
            throw new IllegalAccessException("该注解只能用于方法");
        }
        //目标方法名称
        String methodName = signature.getName();
        // Looks up a public method on the target class with the signature's parameter types; a
        // non-public method throws NoSuchMethodException.
        return point.getTarget().getClass().getMethod(methodName,
                ((MethodSignature) signature).getParameterTypes());
    }

    private String getFieldsMD5(Object o, Field... fields) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        StringBuffer buffer = new StringBuffer();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String prefix = field.getType() == boolean.class ? "is" : "get";
            Method method = o.getClass().getMethod(prefix + field.getName().toUpperCase().substring(0, 1) + field.getName().substring(1));
            Object value = method.invoke(o);
            // A null getter value is written as 0, so null and 0 give the same key.
            buffer.append(value == null ? 0 : value).append('|');
        }
        logger.info("field:" + buffer.toString());
        return buffer.toString();
    }
}
