/** Stand-in for the platform's assignment sheet state enum: task states above CONFIRMED count as corrected (6). */
package net.tfedu.assignmentsheet.enums;

public enum AssignmentSheetStateEnum {
    CONFIRMED(5);

    private final int intKey;

    AssignmentSheetStateEnum(int intKey) {
        this.intKey = intKey;
    }

    public int intKey() {
        return intKey;
    }
}
