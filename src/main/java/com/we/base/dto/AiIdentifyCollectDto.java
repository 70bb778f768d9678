/*
 * Identify-capture row: the id, the user, and the creation hour.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 截题采集数据
 */
@Data
public class AiIdentifyCollectDto {

    private Long id;
    private Long userId;
    private String createHour;
}
