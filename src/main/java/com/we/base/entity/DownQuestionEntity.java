/*
 * Row of the down_question table: which user downloaded which question, with the school, the area
 * code and the time.
 */
package com.we.base.entity;

import com.we.core.db.entity.BaseEntity;

import java.util.Date;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 试题下载记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "down_question")
public class DownQuestionEntity extends BaseEntity {

    private Long userId;
    private Long questionId;
    private Long schoolId;
    private String areaCode;
    private Date createTime;
}
