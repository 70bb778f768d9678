/*
 * Two reads over identify-capture data: rows for counting under CollectSelectParam filters, and a
 * ranking of users under RankParam filters.
 */
package com.we.base.service;

import com.we.base.dto.AiIdentifyCollectDto;
import com.we.base.dto.UserRankDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;

import java.util.List;

/**
 * 截题采集服务
 */
public interface IAiIdentifyCollectBaseService {

    List<AiIdentifyCollectDto> countIdentifyByDto(CollectSelectParam param);

    List<UserRankDto> getRankForStudentIdentifyCapture(RankParam param);
}
