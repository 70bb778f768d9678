/** Stand-in for the platform's release DTO, filled by the module's mapper SQL. */
package com.we.base.release.dto;

import java.util.Date;

import lombok.Data;

@Data
public class ReleaseDto {
    private Long id;
    private Long objectId;
    private Integer objectType;
    private String name;
    private Long senderId;
    private Long receiverId;
    private Long subjectId;
    private Date createTime;
}
