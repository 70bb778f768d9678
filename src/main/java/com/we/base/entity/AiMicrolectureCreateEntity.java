package com.we.base.entity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微课创建采集数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_microlecture_create")
public class AiMicrolectureCreateEntity extends BaseCollectEntity {
}
