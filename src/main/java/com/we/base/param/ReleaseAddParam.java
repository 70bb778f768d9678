/*
 * Field-for-field input for a new ai_release row, matching ReleaseEntity and AiReleaseDto. It
 * covers release and object, sender and receiver, subject, school, class, teacher, the counts and
 * the averages.
 */
package com.we.base.param;

import java.util.Date;

import lombok.Data;

/**
 * 新增发布汇总，发布本身的字段按名字从发布数据复制
 */
@Data
public class ReleaseAddParam {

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
