/*
 * Exercises the download-record service end to end in the full application context, with Kafka
 * listeners not started. It adds one record and a batch, lists by ids and by a field map with
 * paging, updates one field, and deletes both singly and in bulk.
 */
package com.we.base.service;

import com.we.base.dto.DownQuestionDto;
import com.we.base.param.DownQuestionAddParam;
import com.we.base.param.DownQuestionUpdateParam;
import com.we.core.db.page.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(properties = "spring.kafka.listener.auto-startup=false")
class DownQuestionBaseServiceTest {

    @Autowired
    DownQuestionBaseService downQuestionBaseService;
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Builds a minimal add input: school is always 1, and area code and time stay null.
     */
    private DownQuestionAddParam addParam(long userId, long questionId) {
        DownQuestionAddParam param = new DownQuestionAddParam();
        param.setUserId(userId);
        param.setQuestionId(questionId);
        param.setSchoolId(1L);
        return param;
    }

    @Test
    void addListUpdateDelete() {
        // Clears the table first so that page totals count only this test's rows.
        jdbcTemplate.update("DELETE FROM down_question");
        DownQuestionDto one = downQuestionBaseService.addOne(addParam(11, 101));
        assertNotNull(one.getId());
        List<DownQuestionDto> batch = downQuestionBaseService.addBatch(Arrays.asList(addParam(12, 102), addParam(12, 103)));
        assertEquals(2, batch.size());

        // list fills in the passed page's total, so the same Page object is checked after the
        // call.
        Page<DownQuestionDto> page = new Page<>(1, 10);
        List<DownQuestionDto> byIds = downQuestionBaseService.list(Arrays.asList(one.getId(), batch.get(1).getId()), page);
        assertEquals(Arrays.asList(101L, 103L), byIds.stream().map(DownQuestionDto::getQuestionId).sorted().toList());
        assertEquals(2, page.getTotal());
        // Two rows match userId 12, but a page size of 1 returns just one of them.
        List<DownQuestionDto> byMap = downQuestionBaseService.list(Map.of("userId", 12L), new Page<>(1, 1));
        assertEquals(1, byMap.size());
        assertEquals(12L, byMap.get(0).getUserId());

        DownQuestionUpdateParam update = new DownQuestionUpdateParam();
        update.setId(one.getId());
        update.setQuestionId(200L);
        // Only questionId is set here; userId staying 11 shows that unset fields keep their stored
        // values.
        assertEquals(1, downQuestionBaseService.updateOne(update));
        DownQuestionDto updated = downQuestionBaseService.list(Collections.singletonList(one.getId()), new Page<>()).get(0);
        assertEquals(200L, updated.getQuestionId());
        assertEquals(11L, updated.getUserId());

        assertEquals(1, downQuestionBaseService.delete(one.getId()));
        assertTrue(downQuestionBaseService.list(Collections.singletonList(one.getId()), new Page<>()).isEmpty());
        // The list form of delete returns the total number removed, 2 here.
        assertEquals(2, downQuestionBaseService.delete(batch.stream().map(DownQuestionDto::getId).toList()));
    }

    @Test
    void listOfUnknownIdsIsEmpty() {
        // Unknown ids give an empty list rather than an error.
        assertTrue(downQuestionBaseService.list(Arrays.asList(-1L, -2L), new Page<>()).isEmpty());
    }
}
