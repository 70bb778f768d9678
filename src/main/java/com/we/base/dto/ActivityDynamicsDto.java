/*
 * One activity-feed entry: who acted (name, avatar, class, school, role), the behavior text, and
 * when.
 */
package com.we.base.dto;

import java.util.Date;

import lombok.Data;

/**
 * 活动动态：谁在什么时间做了什么
 */
@Data
public class ActivityDynamicsDto {

    private Long id;
    private String fullName;
    private String avatar;
    private String className;
    private String schoolName;
    private Long role;
    private String behavior;
    private Date createTime;
}
