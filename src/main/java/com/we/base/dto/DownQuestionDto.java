/*
 * Read-side view of one question download: user, question, school, area code and time.
 */
package com.we.base.dto;

import java.util.Date;

import lombok.Data;

/**
 * 试题下载记录
 */
@Data
public class DownQuestionDto {

    private Long id;
    private Long userId;
    private Long questionId;
    private Long schoolId;
    private String areaCode;
    private Date createTime;
}
