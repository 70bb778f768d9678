/*
 * Row of the ai_work table: the work's creator, object type, subject, school, term, role, grades
 * and area code. It also stores the creation time plus its year, month, day and hour as separate
 * two-digit strings, such as month 03 and hour 08.
 */
package com.we.base.entity;

import com.we.core.db.entity.BaseEntity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 作业采集数据，createTime 以 "yyyy-MM-dd HH:mm:ss" 文本读写
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_work")
public class AiWorkEntity extends BaseEntity {

    private Long createrId;
    private Integer objectType;
    private Long subjectId;
    private Long schoolId;
    private Long termId;
    private Long roleId;
    private String grades;
    private String areacode;
    private String createTime;
    private String createYear;
    private String createMonth;
    private String createDay;
    private String createHour;
}
