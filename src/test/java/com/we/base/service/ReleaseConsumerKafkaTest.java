/*
 * Publishes release messages to an embedded Kafka topic and waits for the consumer's effects. The
 * expected effects are a stored ai_release row and a Redis marker key, releaseFind plus the
 * release id, whose TTL is close to seven days. It then sends a duplicate, an unlisted type and a
 * second release type, and checks the row counts once the last one is stored.
 */
package com.we.base.service;

import com.we.base.dto.AiReleaseDto;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.context.jdbc.Sql;

import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@EmbeddedKafka(topics = "wisdom_task", partitions = 1, bootstrapServersProperty = "spring.kafka.bootstrap-servers")
@Sql("/test-data.sql")
class ReleaseConsumerKafkaTest {

    @Autowired
    KafkaTemplate<String, String> kafkaTemplate;
    @Autowired
    AiReleaseBaseService aiReleaseBaseService;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    StringRedisTemplate redis;

    void send(String type, long id) {
        // The message body is JSON with a type and content.sourceId, which is the release id the
        // consumer acts on.
        kafkaTemplate.send("wisdom_task", "{\"type\":\"" + type + "\",\"content\":{\"sourceId\":" + id + "}}");
    }

    int rows(long releaseId) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ai_release WHERE release_id = ?", Integer.class, releaseId);
    }

    @Test
    void releaseMessageWritesOneRowAndMarker() {
        // Markers left by earlier runs are removed so the wait below only succeeds on this run's
        // processing.
        redis.delete(List.of("releaseFind6011", "releaseFind6012", "releaseFind6013"));
        send("release_group", 6011);
        await().atMost(Duration.ofSeconds(60)).until(() -> redis.hasKey("releaseFind6011"));
        AiReleaseDto r = aiReleaseBaseService.findAndParamDto(6011L);
        assertEquals(List.of(1L, 11L, "110101", "王老师", 3, 2, 1, "10", "0"),
                List.of(r.getSchoolId(), r.getClassId(), r.getAreaCode(), r.getTeacherName(), r.getUserNumber(),
                        r.getSubNumber(), r.getCorrectionNumber(), r.getAgeTime(), r.getAgeCcore()));
        // getExpire returns seconds. 604800 is seven days, and the lower bound 600000 allows for
        // time passed since the key was written.
        long ttl = redis.getExpire("releaseFind6011");
        assertTrue(ttl > 600000 && ttl <= 604800);

        // 重复消息与其他类型不写；6013 在其后，写入时前两条已处理
        send("release_group", 6011);
        send("other_type", 6012);
        send("release_practice", 6013);
        // The topic has one partition, so messages arrive in send order, which this wait relies
        // on.
        await().atMost(Duration.ofSeconds(60)).until(() -> rows(6013) == 1);
        assertEquals(1, rows(6011));
        assertEquals(0, rows(6012));
    }
}
