/*
 * Row of the ai_wrong_book table: creator, class, school, role, subject, question, module and
 * object types, and grades. It also stores the creation time with its year, month, day and hour
 * parts as separate strings, for example 2025, 03, 10, 08.
 */
package com.we.base.entity;

import com.we.core.db.entity.BaseEntity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 错题本采集数据，code 为地区编码，createTime 以 "yyyy-MM-dd HH:mm:ss" 文本读写
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_wrong_book")
public class AiWrongBookEntity extends BaseEntity {

    private Long createrId;
    private Long classId;
    private Long schoolId;
    private Long roleId;
    private Long subjectId;
    private Long questionId;
    private Integer moduleType;
    private Integer objectType;
    private String grades;
    private String code;
    private String createTime;
    private String year;
    private String month;
    private String day;
    private String hour;
}
