/*
 * Micro-lecture view row: the id, the viewing user, and the creation hour.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 观看微课采集数据
 */
@Data
public class AiMicrolectureViewDto {

    private Long id;
    private Long userId;
    private String createHour;
}
