/** Stand-in for the platform's release task (one student's task) DTO, filled by the module's mapper SQL. */
package com.we.base.release.dto;

import lombok.Data;

@Data
public class ReleaseTaskDto {
    private Long id;
    private Long releaseId;
    private Long userId;
    // 3 = learned/submitted, 6 = corrected
    private int state;
    private int useTime;
}
