/*
 * One ranking row: the ranked user with class and school ids, the count, and display fields for
 * user name, full name, avatar, class and school.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 排行榜一行：用户、班级、学校与数量，名称由 RankInfoAop 补齐
 */
@Data
public class UserRankDto {

    private Long userId;
    private Long classId;
    private Long schoolId;
    private Long number;
    private String userName;
    private String userFullName;
    private String userAvatar;
    private String className;
    private String schoolName;
}
