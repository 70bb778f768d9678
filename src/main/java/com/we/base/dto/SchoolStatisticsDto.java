/*
 * Adds a school id and a total to the overview counts; equality also compares the inherited
 * fields.
 */
package com.we.base.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一所学校的活动概览
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SchoolStatisticsDto extends ActivityOverviewDto {

    private Long schoolId;
    private Long totalNumber;
}
