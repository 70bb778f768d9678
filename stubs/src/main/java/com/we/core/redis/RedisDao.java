/** Stand-in for the platform's Redis access bean, over Spring Data Redis. */
package com.we.core.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisDao {

    @Autowired
    private StringRedisTemplate template;

    public String get(String key) {
        return template.opsForValue().get(key);
    }

    public void set(String key, String value) {
        template.opsForValue().set(key, value);
    }

    public void expire(String key, int seconds) {
        template.expire(key, seconds, TimeUnit.SECONDS);
    }
}
