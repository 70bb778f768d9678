/*
 * Six behavior types: three question-capture modes and three micro-lecture actions, each carrying
 * the Chinese text that getValue returns.
 */
package com.we.base.enums;

/**
 * 活动动态里的行为类型，value 是展示给用户的行为文字。
 */
public enum BehaviorEnum {
    SINGLE_IDENTIFY("单题识别"),
    PAGE_IDENTIFY("整页识别"),
    WORK_COLLECT("作业采集"),
    MICRO_LECTURE_CREATE("创建了微课"),
    MICRO_LECTURE_SHARE("分享了微课"),
    MICRO_LECTURE_VIEW("观看了微课");

    private final String value;

    BehaviorEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
