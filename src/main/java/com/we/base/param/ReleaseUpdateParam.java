/*
 * Names a row by id and carries the four figures that change after a release is stored.
 */
package com.we.base.param;

import lombok.Data;

/**
 * 刷新发布汇总的完成数、批改数与平均值
 */
@Data
public class ReleaseUpdateParam {

    private Long id;
    private Integer subNumber;
    private Integer correctionNumber;
    private String ageTime;
    private String ageCcore;
}
