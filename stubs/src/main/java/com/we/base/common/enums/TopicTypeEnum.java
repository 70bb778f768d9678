/** Stand-in for the platform's kafka topic enum. */
package com.we.base.common.enums;

public enum TopicTypeEnum {
    WISDOM_TASK_TOPIC("wisdom_task");

    private final String value;

    TopicTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
