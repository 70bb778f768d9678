/*
 * Counts micro-lecture shares that match the given filters.
 */
package com.we.base.service;

import com.we.base.param.CollectSelectParam;

/**
 * 微课分享采集服务
 */
public interface IAiMicrolectureShareBaseService {

    Long countMicroLectureShare(CollectSelectParam param);
}
