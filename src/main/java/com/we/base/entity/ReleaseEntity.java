/*
 * Row of the ai_release table keyed by releaseId. It holds the released object and type, sender
 * and receiver, subject, and school and class with their names. It also holds grades, area code,
 * teacher name, integer counts of tasks, submissions and corrections, and two averages stored as
 * text.
 */
package com.we.base.entity;

import com.we.core.db.entity.BaseEntity;

import java.util.Date;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发布汇总：一次发布的班级、学校、教师，以及任务数、完成数、批改数和平均用时、平均得分
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_release")
public class ReleaseEntity extends BaseEntity {

    private Long releaseId;
    private Long objectId;
    private Integer objectType;
    private String name;
    private Long senderId;
    private Long receiverId;
    private Long subjectId;
    private Long schoolId;
    private String schoolName;
    private Long classId;
    private String className;
    private String grades;
    private String areaCode;
    private String teacherName;
    private Integer userNumber;
    private Integer subNumber;
    private Integer correctionNumber;
    private String ageTime;
    private String ageCcore;
    private Date createTime;
}
