/*
 * Filter set for statistics queries: school, area, role, one or many subjects, a time window, an
 * hour, a grouping column, a recommend type and a list of work ids. The primitive schoolId and
 * roleId are 0 when left unset.
 */
package com.we.base.param;

import java.util.List;

import lombok.Data;

/**
 * 统计查询条件，只有设置了的条件参与过滤（学校、角色取大于 0 的值）
 */
@Data
public class CollectSelectParam {

    private long schoolId;
    private String areaCode;
    private long roleId;
    private Long subjectId;
    /** 逗号分隔的学科id */
    private String subjectIds;
    /** 时间窗口 [beginTime, endTime)，格式 yyyy-MM-dd HH:mm:ss */
    private String beginTime;
    private String endTime;
    private String createHour;
    /** 按哪一列分组 */
    private String groupByName;
    private Integer recommendTypeId;
    private List<Long> workIds;
}
