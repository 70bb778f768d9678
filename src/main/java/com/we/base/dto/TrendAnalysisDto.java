/*
 * One day of a trend series: the day and its count.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 按天统计的数量，createDay 形如 yyyy-MM-dd
 */
@Data
public class TrendAnalysisDto {

    private String createDay;
    private Long number;
}
