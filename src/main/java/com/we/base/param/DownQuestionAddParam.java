/*
 * Fields for a new download record: user, question, school, area code and time.
 */
package com.we.base.param;

import java.util.Date;

import lombok.Data;

/**
 * 新增试题下载记录
 */
@Data
public class DownQuestionAddParam {

    private Long userId;
    private Long questionId;
    private Long schoolId;
    private String areaCode;
    private Date createTime;
}
