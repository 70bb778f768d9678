/** Stand-in for the platform's object type enum (wrong_book.object_type). */
package com.we.base.common.enums;

public enum ObjectTypeEnum {
    IDENTIFY_WRONG_WORK(1),
    CAPTURE_WORK(2),
    ERROR_SELF_EXERCISE(3);

    private final int intKey;

    ObjectTypeEnum(int intKey) {
        this.intKey = intKey;
    }

    public int intKey() {
        return intKey;
    }
}
