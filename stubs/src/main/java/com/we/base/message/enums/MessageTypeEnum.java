/** Stand-in for the platform's message type enum: the release message types, keyed by lower-case name. */
package com.we.base.message.enums;

import java.util.Locale;

public enum MessageTypeEnum {
    RELEASE_ASSEMBLE_TEST,
    RELEASE_ASSINGNMENT_SHEET,
    RELEASE_ERROR_PRACTICE,
    RELEASE_GK_SPECIALTOPIC,
    RELEASE_GROUP,
    RELEASE_MATCHING_EXERCISES,
    RELEASE_MICROLECTUREWORK,
    RELEASE_OPUS,
    RELEASE_PRACTICE,
    RELEASE_THREME,
    RELEASE_VOTE,
    RELEASE_WORD_SPLIT,
    RELEASE_ZK_SPECIALTOPIC;

    // e.g. RELEASE_GROUP -> "release_group"
    public String key() {
        return name().toLowerCase(Locale.ROOT);
    }
}
