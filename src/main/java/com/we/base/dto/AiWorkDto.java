/*
 * Work row used for counting: creator, object type, subject, and creation time and hour as text.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 作业数据
 */
@Data
public class AiWorkDto {

    private Long id;
    private Long createrId;
    private Integer objectType;
    private Long subjectId;
    private String createTime;
    private String createHour;
}
