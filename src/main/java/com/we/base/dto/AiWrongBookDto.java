/*
 * Wrong-book row: creator, class, school, role, subject, question, module and object types, with
 * creation time and hour as text.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 错题本数据
 */
@Data
public class AiWrongBookDto {

    private Long id;
    private Long createrId;
    private Long classId;
    private Long schoolId;
    private Long roleId;
    private Long subjectId;
    private Long questionId;
    private Integer moduleType;
    private Integer objectType;
    private String createTime;
    private String hour;
}
