/*
 * Declares the three collection queries shared by the collect mappers: recent rows, per-day trend
 * counts and user ids. Each binds the filter as "param" and the school settings as "config". T is
 * the row type returned by recentDate.
 */
package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.TrendAnalysisDto;
import com.we.base.param.CollectSelectParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * recentDate also receives a row cap bound as "limit".
 */
public interface BaseCollectDao<T> {
    /**
     * @Description 通过参数共同点获取最近限制数量一模一样的数据
     * @Param [param, limit, nationSchoolConfig]
     * @return java.util.List<T>
     */
    List<T> recentDate(@Param("param") CollectSelectParam param, @Param("limit") int limit,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 根据, 时间统计
     * @return java.util.List<com.we.base.dto.TrendAnalysisDto>

     */
    List<TrendAnalysisDto> countTrendByDay(@Param("param") CollectSelectParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 查询用户列表
     * @param collectSelectParam
     * @return
     */
    List<Long> getUserId(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);
}
