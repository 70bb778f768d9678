/*
 * Dashboard statistics built from one filter type: a daily trend, three overview variants, a
 * per-school list, and activity entries with a caller-given limit.
 */
package com.we.base.service;

import com.we.base.dto.ActivityDynamicsDto;
import com.we.base.dto.ActivityOverviewDto;
import com.we.base.dto.TrendAnalysisDto;
import com.we.base.param.CollectSelectParam;

import java.util.List;

/**
 * 统计服务
 */
public interface IAiStatisticsService {

    List<TrendAnalysisDto> trendAnalysis(CollectSelectParam param);

    ActivityOverviewDto dataOverview(CollectSelectParam param);

    ActivityOverviewDto activityOverview(CollectSelectParam param);

    ActivityOverviewDto dxActivityOverview(CollectSelectParam param);

    List<ActivityOverviewDto> dxSchoolRanking(CollectSelectParam param);

    List<ActivityDynamicsDto> activityDynamics(CollectSelectParam param, int limit);
}
