package com.we.base.entity;

import jakarta.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 截题采集数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "ai_identify_collect")
public class AiIdentifyCollectEntity extends BaseCollectEntity {

    /** 截题方式，存 BehaviorEnum 的名字（SINGLE_IDENTIFY、PAGE_IDENTIFY、WORK_COLLECT） */
    private String behavior;
}
