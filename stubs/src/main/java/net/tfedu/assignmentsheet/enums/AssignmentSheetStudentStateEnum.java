/** Stand-in for the platform's student task state enum: LEARNED (3) = learned/submitted. */
package net.tfedu.assignmentsheet.enums;

public enum AssignmentSheetStudentStateEnum {
    LEARNED(3);

    private final int intKey;

    AssignmentSheetStudentStateEnum(int intKey) {
        this.intKey = intKey;
    }

    public int intKey() {
        return intKey;
    }
}
