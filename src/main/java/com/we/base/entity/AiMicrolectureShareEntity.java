package com.we.base.entity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微课分享采集数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_microlecture_share")
public class AiMicrolectureShareEntity extends BaseCollectEntity {
}
