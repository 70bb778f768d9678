/*
 * Holds counts per activity type plus school, class, teacher and student totals. The two
 * no-argument setters derive sums from counts that are already set.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 活动概览：各类活动的数量与合计，以及学校、班级、师生人数
 */
@Data
public class ActivityOverviewDto {

    private Long identifyNum;
    private Long identifyWrongNum;
    private Long microLectureCreateNum;
    private Long microLectureShareNum;
    private Long microLectureViewNum;
    private Long teacherNum;
    private Long allNum;
    private Long allDaXingNum;
    private Long allDaXingNumber;
    private Long schoolNumber;
    private Long classNumber;
    private Long studentNumber;
    private String schoolName;

    /**
     * 合计：截题、截题错题、微课创建、分享与观看数量之和
     */
    public void setAllNum() {
        // All five counts must be non-null before this call, because the addition unboxes them.
        // For example, 3 + 1 + 2 + 0 + 5 gives 11.
        this.allNum = identifyNum + identifyWrongNum + microLectureCreateNum + microLectureShareNum + microLectureViewNum;
    }

    /**
     * 微课创建与观看数量之和
     */
    public void setAllDaXingNum() {
        this.allDaXingNum = microLectureCreateNum + microLectureViewNum;
    }
}
