/** Stand-in for the platform's JSON helper, over fastjson. */
package com.we.core.common.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class JsonUtil {

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    /** For generic types such as List<Dto>. */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
