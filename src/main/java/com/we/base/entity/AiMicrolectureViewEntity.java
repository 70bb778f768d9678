package com.we.base.entity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 观看微课采集数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_microlecture_view")
public class AiMicrolectureViewEntity extends BaseCollectEntity {
}
