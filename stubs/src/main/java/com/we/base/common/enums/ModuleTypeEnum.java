/** Stand-in for the platform's module type enum (wrong_book.module_type). */
package com.we.base.common.enums;

public enum ModuleTypeEnum {
    AI_WORK(1);

    private final int intKey;

    ModuleTypeEnum(int intKey) {
        this.intKey = intKey;
    }

    public int intKey() {
        return intKey;
    }
}
