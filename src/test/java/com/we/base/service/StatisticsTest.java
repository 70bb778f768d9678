/*
 * Integration tests that run the ranking and statistics services against rows loaded by the SQL
 * script before each test, and compare what they return with hand-counted numbers for one fixed
 * window. Kafka listeners are kept from starting, so the services run only through these direct
 * calls. Before each test every Redis key under the ai-stat: prefix is deleted, so a result cached
 * by one test cannot answer another. The shared configuration bean's school lists are saved first
 * and written back afterwards, because some tests change them and the bean lives on between tests.
 */
package com.we.base.service;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.ActivityOverviewDto;
import com.we.base.dto.TrendAnalysisDto;
import com.we.base.dto.UserRankDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 排行与统计：数据见 test-data.sql 的 4000-4999 段（窗口 2025-05-01 至 05-04）。
 */
@SpringBootTest(properties = "spring.kafka.listener.auto-startup=false")
@Sql("/test-data.sql")
class StatisticsTest {

    @Autowired
    AIRankBizService rank;
    @Autowired
    AiStatisticsService stat;
    @Autowired
    NationSchoolConfig config;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Excluded and front school lists as they were before the test; restore writes them back so a
     * change made through config does not leak into later tests in the same Spring context.
     */
    String except;
    String front;

    @BeforeEach
    void setUp() {
        // Needed because results are cached in Redis (secondCallIsServedFromRedis gets an answer
        // after the rows are deleted); without this a value stored by an earlier test would
        // replace a fresh count.
        redis.delete(redis.keys("ai-stat:*"));
        except = config.getExceptSchoolIds();
        front = config.getFrontSchoolIds();
    }

    @AfterEach
    void restore() {
        config.setExceptSchoolIds(except);
        config.setFrontSchoolIds(front);
    }

    /**
     * Puts the same window on either parameter type and returns the argument so it can be used
     * inline; anything that is not a RankParam is cast to CollectSelectParam, so any other type
     * throws ClassCastException.
     */
    private static <T> T window(T p) {
        if (p instanceof RankParam r) {
            r.setBeginTime("2025-05-01 00:00:00");
            r.setEndTime("2025-05-04 00:00:00");
        } else {
            ((CollectSelectParam) p).setBeginTime("2025-05-01 00:00:00");
            ((CollectSelectParam) p).setEndTime("2025-05-04 00:00:00");
        }
        return p;
    }

    /**
     * Joins name, class, school and count with no separator, so a whole ordered ranking compares
     * as one list; "李四七年级1班第一中学2" is 李四, 七年级1班, 第一中学, count 2.
     */
    private static List<String> names(List<UserRankDto> l) {
        return l.stream().map(u -> u.getUserFullName() + u.getClassName() + u.getSchoolName() + u.getNumber()).toList();
    }

    /**
     * Fixed order of the nine counters; the expected lists in the overview test must follow it.
     */
    private static List<Long> nums(ActivityOverviewDto d) {
        return List.of(d.getIdentifyNum(), d.getIdentifyWrongNum(), d.getMicroLectureCreateNum(), d.getMicroLectureShareNum(),
                d.getMicroLectureViewNum(), d.getTeacherNum(), d.getAllNum(), d.getAllDaXingNum(), d.getAllDaXingNumber());
    }

    @Test
    void ranksComeOrderedWithNames() {
        // 同数时按姓名拼音：李 在 张、王 之前
        assertEquals(List.of("李四七年级1班第一中学2", "张三七年级1班第一中学2", "王五八年级1班第二中学1"),
                names(rank.getRankForStudentIdentifyCapture(window(new RankParam()))));
        assertEquals(List.of("李老师八年级1班第二中学2", "王老师七年级1班第一中学2"),
                names(rank.getRankForTeacherMicrolectureOperate(window(new RankParam()))));
        // Here the counts differ, so 2 ranks ahead of 1 whatever the names.
        assertEquals(List.of("王五八年级1班第二中学2", "张三七年级1班第一中学1"),
                names(rank.getRankForStudentViewMicrolecture(window(new RankParam()))));
    }

    @Test
    void overviewCountsHonourFilterAndExcludedSchools() {
        // 合计取数量，创建、观看随后换成人数
        assertEquals(List.of(6L, 6L, 2L, 1L, 2L, 1L, 19L, 6L, 4L), nums(stat.activityOverviewCount(window(new CollectSelectParam()))));
        CollectSelectParam p = window(new CollectSelectParam());
        // Role 1 narrows dataOverview; only five of its fields are checked.
        p.setRoleId(1);
        ActivityOverviewDto d = stat.dataOverview(p);
        assertEquals(List.of(3L, 0L, 0L, 2L, 3L), List.of(d.getIdentifyNum(), d.getMicroLectureCreateNum(),
                d.getMicroLectureShareNum(), d.getMicroLectureViewNum(), d.getAllNum()));
        // Excluding school 2 lowers the counters, the total from 19 to 12; restore undoes the
        // setting.
        config.setExceptSchoolIds("2");
        assertEquals(List.of(5L, 4L, 1L, 1L, 1L, 1L, 12L, 2L, 2L), nums(stat.activityOverviewCount(window(new CollectSelectParam()))));
    }

    @Test
    void areaOverviewAndSchoolRanking() {
        CollectSelectParam p = window(new CollectSelectParam());
        p.setAreaCode("1101");
        ActivityOverviewDto d = stat.dxActivityOverview(p);
        assertEquals(List.of(2L, 3L, 4L, 3L, 18L), List.of(d.getSchoolNumber(), d.getClassNumber(), d.getStudentNumber(),
                d.getTeacherNum(), d.getAllNum()));
        // Schools come with the larger count first, 第二中学 with 4 ahead of 第一中学 with 2.
        assertEquals(List.of("第二中学4", "第一中学2"),
                stat.dxSchoolRanking(p).stream().map(s -> s.getSchoolName() + s.getAllDaXingNum()).toList());
        // An area code that matches no school gives zeros, not an error; the total is not checked
        // here.
        p.setAreaCode("99");
        d = stat.dxActivityOverview(p);
        assertEquals(List.of(0L, 0L, 0L, 0L), List.of(d.getSchoolNumber(), d.getClassNumber(), d.getStudentNumber(), d.getTeacherNum()));
    }

    @Test
    void trendAnalysisTotalsPerDayWithViewsForStudents() {
        CollectSelectParam p = window(new CollectSelectParam());
        assertEquals(Map.of("2025-05-01", 3L, "2025-05-02", 4L, "2025-05-03", 3L), trend(p));
        p.setRoleId(1);
        // Role 1 leaves 1 and 2 May as they were and lowers 3 May from 3 to 1; no later day
        // appears.
        assertEquals(Map.of("2025-05-01", 3L, "2025-05-02", 4L, "2025-05-03", 1L), trend(p));
    }

    private Map<String, Long> trend(CollectSelectParam p) {
        // toMap throws IllegalStateException on a repeated day, so this also checks that there is
        // one row per day.
        return stat.trendAnalysis(p).stream().collect(Collectors.toMap(TrendAnalysisDto::getCreateDay, TrendAnalysisDto::getNumber));
    }

    @Test
    void queryFrontSchoolOrdersSchools() {
        // An empty setting gives an empty list even with no window set.
        config.setFrontSchoolIds("");
        assertEquals(List.of(), stat.queryFrontSchool(new CollectSelectParam()));
        // 学校 9 不存在，不列出
        config.setFrontSchoolIds("2,1,9");
        List<Map<String, Object>> r = (List<Map<String, Object>>) stat.queryFrontSchool(window(new CollectSelectParam()));
        // Configured as 2,1,9 but listed 1 then 2; ascending id and descending total give the same
        // order here.
        assertEquals(List.of("1第一中学11", "2第二中学7"),
                r.stream().map(m -> "" + m.get("schoolId") + m.get("schoolName") + m.get("totalNumber")).toList());
    }

    @Test
    void activityDynamicsMergesAndLimits() {
        assertEquals(List.of("张三七年级1班第一中学观看了微课《微课A》", "王老师七年级1班第一中学分享了微课《微课A》",
                        "李老师八年级1班第二中学创建了微课《微课C》", "赵老师九年级1班第三中学整页识别"),
                stat.activityDynamics(window(new CollectSelectParam()), 4).stream()
                        .map(d -> d.getFullName() + d.getClassName() + d.getSchoolName() + d.getBehavior()).toList());
        // 条数 11、学校 1 与条数 1、学校 11 不共用一个缓存 key
        CollectSelectParam p = window(new CollectSelectParam()), q = window(new CollectSelectParam());
        p.setSchoolId(1);
        // Seven rows for school 1 under a limit of 11, so the limit is only an upper bound.
        assertEquals(7, stat.activityDynamics(p, 11).size());
        q.setSchoolId(11);
        assertEquals(List.of(), stat.activityDynamics(q, 1));
    }

    @Test
    void countSubjectWrongPerSubject() {
        // 不同题目数；题号 0 不计，未知学科 98、99 并入“其他”
        assertEquals(List.of("1语文2", "2数学1", "0其他2"), stat.countSubjectWrong(window(new RankParam())).stream()
                .map(s -> s.getId() + s.getName() + s.getCount()).toList());
        RankParam none = new RankParam();
        none.setBeginTime("2025-05-20 00:00:00");
        none.setEndTime("2025-05-21 00:00:00");
        // A window with no rows gives an empty list, not subjects with zero counts.
        assertEquals(List.of(), stat.countSubjectWrong(none));
    }

    @Test
    void secondCallIsServedFromRedis() {
        CollectSelectParam p = window(new CollectSelectParam());
        ActivityOverviewDto first = stat.activityOverview(p);
        // Deleting the seeded rows means the next call can match only if it is read from Redis.
        jdbc.update("DELETE FROM ai_identify_collect WHERE id BETWEEN 4000 AND 4999");
        assertEquals(first, stat.activityOverview(p));
        assertEquals(6L, first.getIdentifyNum());
        Set<String> keys = redis.keys("ai-stat:activityOverview:*");
        assertEquals(1, keys.size());
        // getExpire is in seconds, so the cached entry must expire within three minutes.
        long ttl = redis.getExpire(keys.iterator().next());
        assertTrue(ttl > 0 && ttl <= 180);
        // 参数字段进入 key：另一个学校得新 key 与新数
        p.setSchoolId(1);
        assertEquals(0L, stat.activityOverview(p).getIdentifyNum());
        assertEquals(2, redis.keys("ai-stat:activityOverview:*").size());
    }
}
