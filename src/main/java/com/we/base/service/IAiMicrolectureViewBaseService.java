/*
 * Micro-lecture view statistics: a plain count, per-row results for grouping, and a user ranking.
 * The count and the rows take collect filters; the ranking takes rank filters.
 */
package com.we.base.service;

import com.we.base.dto.AiMicrolectureViewDto;
import com.we.base.dto.UserRankDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;

import java.util.List;

/**
 * 观看微课采集服务
 */
public interface IAiMicrolectureViewBaseService {

    Long countMicroLectureView(CollectSelectParam param);

    List<AiMicrolectureViewDto> countMicroLectureViewByDto(CollectSelectParam param);

    List<UserRankDto> getRankForStudentViewMicrolecture(RankParam param);
}
