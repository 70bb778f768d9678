/*
 * Runs each collect job over a one-day window against seeded source rows. It reads the stored rows
 * back as pipe-joined strings and compares them with expected values. Two tests rerun a job after
 * changing a source row, to show that reruns update in place. One test writes 201 entities through
 * upsert to cover the batching.
 */
package com.we.base.service;

import com.we.base.entity.AiMicrolectureShareEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 采集任务：源数据见 test-data.sql 的 3000-3999 段，窗口外的行和没有学校、行政班的用户不落库。
 */
@SpringBootTest(properties = "spring.kafka.listener.auto-startup=false")
@Sql("/test-data.sql")
class CollectJobsTest {

    /**
     * B and E bound the one-day window shared by every job test here.
     */
    static final String B = "2025-03-10 00:00:00", E = "2025-03-11 00:00:00";
    static final String COLS = "id, user_id, class_id, school_id, role_id, grades, term_id, area_code, subject_id, create_year, create_month, create_day, create_hour";
    /**
     * T101 and T102 hold the repeated middle of the expected rows for users 101 and 102: user,
     * class, school, role, grades, term and area code. Each is wrapped in separators so it joins
     * an id on the left and the subject on the right.
     */
    static final String T101 = "|101|11|1|2|七年级|7|110101|", T102 = "|102|21|2|2|八年级|8|110102|";

    @Autowired
    AiIdentifyCollectBaseService identify;
    @Autowired
    AiMicrolectureCreateBaseService create;
    @Autowired
    AiMicrolectureShareBaseService share;
    @Autowired
    AiMicrolectureViewBaseService view;
    @Autowired
    AiWorkBaseService work;
    @Autowired
    AiWrongBookGatherService wrongBook;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * CONCAT_WS joins the chosen columns with '|' in the given order. Only ids 3000-3999 are read,
     * so other seeded rows cannot change the lists.
     */
    private List<String> rows(String table, String cols) {
        return jdbc.queryForList("SELECT CONCAT_WS('|', " + cols + ") FROM " + table
                + " WHERE id BETWEEN 3000 AND 3999 ORDER BY id", String.class);
    }

    @Test
    void collectIdentify() {
        // collectIdentify only reads the window and returns entities; nothing is stored until
        // upsert writes them.
        identify.upsert(identify.collectIdentify(B, E));
        // Unlike ai_work, these collect rows store month and hour without leading zeros, for
        // example 3 and 8.
        assertEquals(List.of("3001|201|11|1|1|七年级|7|110101|2|2025|3|10|8|SINGLE_IDENTIFY",
                "3002" + T101 + "2|2025|3|10|15|PAGE_IDENTIFY",
                "3003|203|21|2|1|八年级|8|110102|1|2025|3|10|23|WORK_COLLECT"),
                rows("ai_identify_collect", COLS + ", behavior"));
    }

    @Test
    void collectMicroLectureCreate() {
        create.upsert(create.collectMicroLectureCreate(B, E));
        assertEquals(List.of("3001" + T101 + "2|2025|3|10|10", "3002" + T102 + "1|2025|3|10|11"),
                rows("ai_microlecture_create", COLS));
    }

    @Test
    void collectMicroLectureShare() {
        share.upsert(share.collectMicroLectureShare(B, E));
        assertEquals(List.of("3001" + T101 + "2|2025|3|10|10", "3002" + T102 + "1|2025|3|10|11"),
                rows("ai_microlecture_share", COLS));
    }

    @Test
    void collectMicroLectureViewKeepsStudents() {
        // Both stored viewers, users 201 and 203, carry role 1.
        view.upsert(view.collectMicroLectureView(B, E));
        assertEquals(List.of("3001|201|11|1|1|七年级|7|110101|2|2025|3|10|13",
                "3002|203|21|2|1|八年级|8|110102|1|2025|3|10|14"), rows("ai_microlecture_view", COLS));
    }

    @Test
    void workRerunUpdatesRows() {
        // The first run inserts. After the source row's object_type changes to 2, the second run
        // must update row 3001 rather than add a duplicate or fail on the existing key.
        work.findByworkAdd(B, E);
        jdbc.update("UPDATE work SET object_type = 2 WHERE id = 3001");
        work.findByworkAdd(B, E);
        assertEquals(List.of("3001|101|2|1|7|2|七年级|110101|2025|03|10|08", "3002|102|2|2|8|2|八年级|110102|2025|03|10|21"),
                rows("ai_work", "id, creater_id, object_type, school_id, term_id, role_id, grades, areacode,"
                        + " create_year, create_month, create_day, create_hour"));
    }

    @Test
    void wrongBookRerunUpdatesRows() {
        // Same rerun check as for work: row 3001 must show the changed question_id 9101 after the
        // second run.
        wrongBook.findByWrongBookAdd(B, E);
        jdbc.update("UPDATE wrong_book SET question_id = 9101 WHERE id = 3001");
        wrongBook.findByWrongBookAdd(B, E);
        assertEquals(List.of("3001|201|11|1|1|2|9101|七年级|110101|2025|03|10|08", "3002|203|21|2|1|1|9002|八年级|110102|2025|03|10|21"),
                rows("ai_wrong_book", "id, creater_id, class_id, school_id, role_id, subject_id, question_id, grades, code,"
                        + " year, month, day, hour"));
    }

    /** 超过 200 条分批写入：最后不足一页的也写入，已有的 id 更新 */
    @Test
    void upsertInBatchesInsertsAndUpdates() {
        // Pre-inserts id 3700 with user 1, so the last entity in the list hits an existing key and
        // must become an update to user 2.
        jdbc.update("INSERT INTO ai_microlecture_share (id, user_id) VALUES (3700, 1)");
        List<AiMicrolectureShareEntity> list = new ArrayList<>();
        // Ids 3900 down to 3700 make 201 entities, which is one full batch of 200 plus a final
        // batch of one.
        for (long id = 3900; id >= 3700; id--) {
            AiMicrolectureShareEntity e = new AiMicrolectureShareEntity();
            e.setId(id);
            e.setUserId(2L);
            list.add(e);
        }
        share.upsert(list);
        // A count of 201 means every entity landed, including the trailing partial batch and the
        // updated row 3700.
        assertEquals(201, jdbc.queryForObject("SELECT COUNT(*) FROM ai_microlecture_share WHERE user_id = 2 AND id BETWEEN 3700 AND 3900", Long.class));
    }
}
