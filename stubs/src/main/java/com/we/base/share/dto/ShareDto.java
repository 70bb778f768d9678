/** Stand-in for the platform's share DTO: a row of base_share. */
package com.we.base.share.dto;

import java.util.Date;

import lombok.Data;

@Data
public class ShareDto {
    private Long id;
    private Long userId;
    private Long contentId;
    private String contentName;
    private Date createTime;
}
