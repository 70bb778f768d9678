/*
 * Carries only the id of a collected micro-lecture creation.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 微课创建采集数据
 */
@Data
public class AiMicrolectureCreateDto {

    private Long id;
}
