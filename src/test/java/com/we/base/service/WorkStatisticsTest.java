/*
 * Integration tests for the homework, wrong-book and download counters of school 5000, checked
 * against hand-counted totals from rows the SQL script loads. Most tests scope the parameter with
 * school(), which sets the school and a one-week window. Results are maps whose values are
 * compared with equals, so each expected value needs the same Java type (Integer, Long or String)
 * that the service returns.
 */
package com.we.base.service;

import com.we.base.dto.AiWrongBookDto;
import com.we.base.param.AiWrongBookSearchParam;
import com.we.base.param.CollectSelectParam;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 作业与错题统计：数据见 test-data.sql 的 5000-5999 段（学校 5000，窗口 2030-05-01 至 05-08）。
 */
@SpringBootTest(properties = "spring.kafka.listener.auto-startup=false")
@Sql("/test-data.sql")
class WorkStatisticsTest {

    @Autowired
    AiWorkBaseService work;
    @Autowired
    AiWorkCountBaseService workCount;
    @Autowired
    AiWrongBookBaseService wrongBook;
    @Autowired
    DownQuestionBaseService downQuestion;

    /**
     * Generic so it returns the subclass unchanged, which lets AiWrongBookSearchParam use it too.
     */
    private static <T extends CollectSelectParam> T school(T p) {
        p.setSchoolId(5000);
        p.setBeginTime("2030-05-01 00:00:00");
        p.setEndTime("2030-05-08 00:00:00");
        return p;
    }

    @Test
    void homeworkAssignment() {
        Map<String, Integer> m = workCount.homeworkAssignment(school(new CollectSelectParam()));
        // 一个学校的发布行，提交 1+0+3，批改 1+0+2；微课 2 个，收藏 2 次、下载 1 次
        assertEquals(List.of(1, 4, 3, 2, 2, 1, 4, 2, 2, 3, 1),
                List.of(m.get("work"), m.get("countAnswer"), m.get("correctionCount"), m.get("microLessonCount"),
                        m.get("collectNumber"), m.get("downloadNumber"), m.get("printWrong"), m.get("downQuestionCount"),
                        m.get("userLoginCount"), m.get("allcountNumber"), m.get("viewCount")));
        // 登录 2 + 微课 2 + 观看 1 + (4+3+1) + 收藏 2 + 下载 1 + 错题 4 + 下载试题 2
        assertEquals(22, m.get("count"));
    }

    @Test
    void workAnswerRatesPerSubject() {
        // Only the school is set; no time window.
        CollectSelectParam p = new CollectSelectParam();
        p.setSchoolId(5000);
        // 学科 1：两位老师 1 次作答；学科 2：一位老师 3 次作答封顶为 100；学科 3 的发布未汇总，作答不计
        assertEquals(List.of(Map.of("subjectId", 1L, "releaseCount", 2L, "avergae", "50.00"),
                Map.of("subjectId", 2L, "releaseCount", 1L, "avergae", 100),
                Map.of("subjectId", 3L, "releaseCount", 1L, "avergae", "0.00")), workCount.workAnswer(p));
        p.setSchoolId(5999);
        // A school with no rows gives an empty list.
        assertEquals(List.of(), workCount.workAnswer(p));
    }

    @Test
    void workQueries() {
        CollectSelectParam p = school(new CollectSelectParam());
        assertEquals(List.of(5101L, 5102L), work.getCreaterIdParam(p));
        p.setSubjectId(1L);
        assertEquals(2, work.getCountParam(p));
        // Release 5001 paired with 5201 gives 1, and with 5202 gives 0.
        assertEquals(List.of(1, 0), List.of(work.getReleaseId(5001, "5201"), work.getReleaseId(5001, "5202")));
    }

    @Test
    void wrongBookSearch() {
        AiWrongBookSearchParam p = school(new AiWrongBookSearchParam());
        // Ids come newest id first, 5003 down to 5001.
        assertEquals(List.of(5003L, 5002L, 5001L), wrongBook.findByListParam(p).stream().map(AiWrongBookDto::getId).toList());
        assertEquals(List.of(3L, 2L), List.of(wrongBook.findByListParamAndCount(p), wrongBook.findByListParamAndNumber(p)));
        p.setSubjectId(1L);
        // Subject 1 narrows both counts, from 3 and 2 to 2 and 1.
        assertEquals(List.of(2L, 1L), List.of(wrongBook.findByListParamAndCount(p), wrongBook.findByListParamAndNumber(p)));
    }

    @Test
    void teacherStudentAnalyze() {
        // 1 位活跃用户 / 2 位登录用户；1 位观看用户 / (3 条错题 + 1 次观看)
        assertEquals(Map.of("teacherStudentCount", "50.00", "learning", "25.00"),
                wrongBook.teacherStudentAnalyze(school(new CollectSelectParam())));
    }

    @Test
    void studentUserTimeAnalyze() {
        List<Map<String, Object>> rows = wrongBook.studentUserTimeAnalyze(school(new CollectSelectParam()));
        // One row per hour; get(8) is hour 9 and get(13) hour 14, so row i holds hour i + 1.
        assertEquals(24, rows.size());
        // 作业 "09" 两条计入 9 点；14 点作业与观看各一条
        assertEquals(Map.of("hour", "9", "count", 2L), rows.get(8));
        assertEquals(Map.of("hour", "14", "count", 2L), rows.get(13));
        // A sum of 4 from the two hours above means every other hour counts zero.
        assertEquals(4L, rows.stream().mapToLong(r -> (Long) r.get("count")).sum());
    }

    @Test
    void subjectAnalyzes() {
        CollectSelectParam p = school(new CollectSelectParam());
        p.setSubjectIds("1,2");
        // subjectCount is the Integer 0 while the other counts are Long; equality needs these
        // exact types.
        assertEquals(List.of(Map.of("subjectId", "1", "subjectCount", 0, "microlecture", 1L, "count", 3L),
                Map.of("subjectId", "2", "subjectCount", 0, "microlecture", 0, "count", 1L)),
                wrongBook.studentUserSubjectAnalyze(p));
        // 每科：观看 + 登录 + 一个学校的发布行 + 批改；学科 1 为 1+1+1+1，学科 2 为 0+0+1+2
        assertEquals(List.of(Map.of("subjectId", "1", "count", 4L), Map.of("subjectId", "2", "count", 3L)),
                wrongBook.teacherSubjectAnalyze(p));
    }

    @Test
    void countParamFilters() {
        CollectSelectParam p = school(new CollectSelectParam());
        assertEquals(2, downQuestion.countParam(p));
        p = new CollectSelectParam();
        p.setAreaCode("5501");
        // The area code filter, with no school set, gives 3 rows against 2 for school 5000.
        assertEquals(3, downQuestion.countParam(p));
    }
}
