/*
 * Ranking filters: school (a primitive, so 0 when unset), area, subject and a time window.
 */
package com.we.base.param;

import lombok.Data;

/**
 * 排行榜查询条件，只有设置了的条件参与过滤
 */
@Data
public class RankParam {

    private long schoolId;
    private String areaCode;
    private Long subjectId;
    private String beginTime;
    private String endTime;
}
