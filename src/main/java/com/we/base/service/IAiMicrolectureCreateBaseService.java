/*
 * Counts micro-lecture creations that match the filters, and ranks users by micro-lecture
 * operations.
 */
package com.we.base.service;

import com.we.base.dto.UserRankDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;

import java.util.List;

/**
 * 微课创建采集服务
 */
public interface IAiMicrolectureCreateBaseService {

    Long countMicroLectureCreate(CollectSelectParam param);

    List<UserRankDto> getRankForTeacherMicrolectureOperate(RankParam param);
}
