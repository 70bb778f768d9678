/*
 * Shared columns of the collect tables: each row is tied to a user, class, grades, term, role,
 * school, subject and area. The creation time is kept both as a Date and as split text parts.
 * Sorting compares createTime only.
 */
package com.we.base.entity;

import com.we.base.enums.BehaviorEnum;
import com.we.core.db.entity.BaseEntity;

import java.util.Date;

import jakarta.persistence.Transient;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 采集表的公共字段：用户、班级、学校、学期、角色、地区和拆分后的创建时间。
 * 按创建时间倒序排列，最新的在前。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseCollectEntity extends BaseEntity implements Comparable<BaseCollectEntity> {

    private Long userId;
    private Long classId;
    private String grades;
    private Long termId;
    private Long roleId;
    private Long schoolId;
    private Long subjectId;
    private String areaCode;
    private Date createTime;
    private String createYear;
    private String createMonth;
    private String createDay;
    private String createHour;

    /** 行为类型，不落库 */
    @Transient
    private BehaviorEnum behaviorEnum;

    @Override
    public int compareTo(BaseCollectEntity o) {
        // The operands are reversed so later times sort first, for example 10:00 before 08:00.
        // Both rows need a non-null createTime, or the comparison throws.
        return o.getCreateTime().compareTo(getCreateTime());
    }
}
