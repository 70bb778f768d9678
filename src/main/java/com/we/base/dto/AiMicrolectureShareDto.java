/*
 * Carries only the id of a collected micro-lecture share.
 */
package com.we.base.dto;

import lombok.Data;

/**
 * 微课分享采集数据
 */
@Data
public class AiMicrolectureShareDto {

    private Long id;
}
