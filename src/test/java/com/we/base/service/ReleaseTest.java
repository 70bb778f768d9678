/*
 * Drives the release consumer and the task consumer directly, with Kafka listeners off, against
 * seeded releases 6000-6999. It checks the stored summaries for a backfill over a time window, a
 * single message, a record on another topic, and the refresh of recent exercise figures. It also
 * checks weekly counts and the paged and grouped reports, filtered by area code 1101 and a
 * one-month window.
 */
package com.we.base.service;

import com.we.base.dto.AiReleaseDto;
import com.we.base.param.CollectSelectParam;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.jdbc.Sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(properties = "spring.kafka.listener.auto-startup=false")
@Sql("/test-data.sql")
class ReleaseTest {

    @Autowired
    ReleaseConsumer releaseConsumer;
    @Autowired
    ReleaseTaskConsumer releaseTaskConsumer;
    @Autowired
    AiReleaseBaseService aiReleaseBaseService;
    @Autowired
    StringRedisTemplate redis;

    /**
     * Keeps only ids in this test's 6000-6999 range, so seeded releases elsewhere do not break the
     * set equality.
     */
    static Set<Long> mine(Set<Long> ids) {
        return ids.stream().filter(id -> id >= 6000 && id < 7000).collect(Collectors.toSet());
    }

    @BeforeEach
    void clearMarkers() {
        // Each test starts without markers for the releases it may write.
        redis.delete(List.of("releaseFind6012", "releaseFind6014", "releaseFind6021", "releaseFind6022", "releaseFind6023", "releaseFind6024"));
    }

    @Test
    void backfillWritesWindowReleasesWithAverages() {
        // ab takes a begin and end time and backfills the releases in that window. A written
        // release also gets a marker, as 6021 shows.
        releaseConsumer.ab("2001-05-01 00:00:00", "2001-05-02 00:00:00");
        AiReleaseDto a = aiReleaseBaseService.findAndParamDto(6021L);
        // Averages are stored with two decimals, so 12.5 becomes "12.50".
        assertEquals(List.of(2L, 21L, "110102", "第二中学", "八年级1班", "李老师", 2, 2, 1, "12.50", "85.00"),
                List.of(a.getSchoolId(), a.getClassId(), a.getAreaCode(), a.getSchoolName(), a.getClassName(),
                        a.getTeacherName(), a.getUserNumber(), a.getSubNumber(), a.getCorrectionNumber(), a.getAgeTime(), a.getAgeCcore()));
        assertTrue(redis.hasKey("releaseFind6021"));
        // 班级不存在：学校、班级为 0；没有任务与作答：平均值 0.00
        AiReleaseDto b = aiReleaseBaseService.findAndParamDto(6022L);
        assertEquals(List.of(0L, 0L, "赵老师", 0, "0.00", "0.00"),
                List.of(b.getSchoolId(), b.getClassId(), b.getTeacherName(), b.getUserNumber(), b.getAgeTime(), b.getAgeCcore()));
        // 6023 gets no row from the backfill.
        assertNull(aiReleaseBaseService.findAndParamDto(6023L));
        // 没有接收班级的发布也补录，学校、班级为 0
        AiReleaseDto c = aiReleaseBaseService.findAndParamDto(6024L);
        assertEquals(List.of(0L, 0L), List.of(c.getSchoolId(), c.getClassId()));
    }

    @Test
    void releaseWithoutReceiverIsStored() {
        // Calls onMessage directly with a hand-made record on the wisdom_task topic, without going
        // through Kafka.
        releaseConsumer.onMessage(new ConsumerRecord<>("wisdom_task", 0, 0L, null,
                "{\"type\":\"release_group\",\"content\":{\"sourceId\":6014}}"));
        assertEquals("王老师", aiReleaseBaseService.findAndParamDto(6014L).getTeacherName());
    }

    @Test
    void workQuantityCountsEachOfSevenWeeks() {
        CollectSelectParam p = new CollectSelectParam();
        p.setSchoolId(7);
        // The result holds parallel lists under the count and date keys, one entry per week.
        Map<String, Object> m = aiReleaseBaseService.workQuantity(p);
        // 由远到近：三周前 4，上周 2，本周到此刻 3
        assertEquals(List.of(0, 0, 0, 4, 0, 2, 3), m.get("count"));
        assertEquals(7, ((List<?>) m.get("date")).size());
    }

    @Test
    void otherTopicIsIgnored() {
        // The payload matches a valid message but the record's topic differs, so nothing is
        // stored.
        releaseConsumer.onMessage(new ConsumerRecord<>("other_topic", 0, 0L, null,
                "{\"type\":\"release_group\",\"content\":{\"sourceId\":6012}}"));
        assertNull(aiReleaseBaseService.findAndParamDto(6012L));
    }

    @Test
    void updateReleaseDropsDeletedAndRefreshesRecentExercise() {
        // updateRelease removes the summary of a deleted release (6031) and recomputes
        // submissions, corrections and averages for a recent exercise (6032).
        releaseTaskConsumer.updateRelease();
        assertNull(aiReleaseBaseService.findAndParamDto(6031L));
        AiReleaseDto r = aiReleaseBaseService.findAndParamDto(6032L);
        assertEquals(List.of(2, 1, "80.00", "150.00"),
                List.of(r.getSubNumber(), r.getCorrectionNumber(), r.getAgeCcore(), r.getAgeTime()));
    }

    @Test
    void releaseQueries() {
        CollectSelectParam p = new CollectSelectParam();
        p.setAreaCode("1101");
        p.setBeginTime("2001-03-01 00:00:00");
        p.setEndTime("2001-04-01 00:00:00");
        // Page 1 of size 2 returns two of the three matches, in the order 6003 then 6002, and the
        // total still reports 3.
        Page<AiReleaseDto> page = aiReleaseBaseService.findCount(p, new Page<>(1, 2));
        assertEquals(3, page.getTotal());
        assertEquals(List.of(6003L, 6002L), page.getList().stream().map(AiReleaseDto::getReleaseId).toList());
        assertEquals("数学", page.getList().get(0).getSubjectName());

        // One map per school with paper and exercise counts plus submission and correction
        // numbers; for example, school 1 has one of each kind with 3 submissions and 1 correction.
        assertEquals(List.of(Map.of("schoolId", 1L, "paperCount", 1L, "exerciseCount", 1L, "subNumber", 3L, "correctionNumber", 1L),
                        Map.of("schoolId", 2L, "paperCount", 1L, "exerciseCount", 0L, "subNumber", 1L, "correctionNumber", 1L)),
                aiReleaseBaseService.workCountNumber(p));

        // One map per subject in ascending subject id. The name key is subject_name, unlike the
        // camelCase subjectId key.
        List<Map<String, Object>> bySubject = aiReleaseBaseService.workDistribution(p);
        assertEquals(List.of(1L, 2L), bySubject.stream().map(m -> m.get("subjectId")).toList());
        assertEquals(List.of(1L, 2L), bySubject.stream().map(m -> m.get("count")).toList());
        assertEquals("数学", bySubject.get(1).get("subject_name"));

        // A non-null second argument narrows the result, so 6001 drops out with 2L; null leaves
        // that filter off. An empty id list returns an empty set.
        assertEquals(Set.of(6002L, 6031L, 6032L), mine(aiReleaseBaseService.findReleaseByObjectId(List.of(101L), 2L)));
        assertEquals(Set.of(6001L, 6002L, 6031L, 6032L), mine(aiReleaseBaseService.findReleaseByObjectId(List.of(101L), null)));
        assertTrue(aiReleaseBaseService.findReleaseByObjectId(List.of(), null).isEmpty());
    }
}
