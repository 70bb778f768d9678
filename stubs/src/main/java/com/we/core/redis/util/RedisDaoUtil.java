/** Stand-in for the platform's Redis JSON value helper. */
package com.we.core.redis.util;

import com.we.core.common.util.JsonUtil;
import com.we.core.redis.RedisDao;

public class RedisDaoUtil {

    /** The JSON at key read as type; null when absent. */
    public static <T> T getObjectValue(RedisDao redisDao, String key, Class<T> type) {
        String json = redisDao.get(key);
        return json == null ? null : JsonUtil.fromJson(json, type);
    }

    /** Stores value as JSON with a timeout in seconds. */
    public static void setKeyValue(RedisDao redisDao, String key, Object value, int seconds) {
        redisDao.set(key, JsonUtil.toJson(value));
        redisDao.expire(key, seconds);
    }
}
