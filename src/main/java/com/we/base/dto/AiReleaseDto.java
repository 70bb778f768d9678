/*
 * Read-side copy of a release summary. It holds the release and its object, the sender and
 * receiver, the subject with its name, school and class with their names, and the teacher. It also
 * holds task, submission and correction counts, and two averages kept as text such as "12.50".
 */
package com.we.base.dto;

import java.util.Date;

import lombok.Data;

/**
 * 发布汇总数据
 */
@Data
public class AiReleaseDto {

    private Long id;
    private Long releaseId;
    private Long objectId;
    private Integer objectType;
    private String name;
    private Long senderId;
    private Long receiverId;
    private Long subjectId;
    private String subjectName;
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
