/*
 * MyBatis mapper for the screenshot-capture collection data. Each @Param name ("param", "config",
 * "beginTime", "endTime") is the name the mapped statement uses to reach that argument. Most query
 * methods take a NationSchoolConfig alongside the filter, so the school-id settings can be used in
 * the SQL.
 */
package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.AiIdentifyCollectDto;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiIdentifyCollectEntity;
import com.we.base.entity.BaseCollectEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Inherits the entity CRUD of BaseMapper and the shared recent-data, daily-trend and user-id
 * queries of BaseCollectDao, typed to BaseCollectEntity. countIdentifyBySelectParama is the only
 * query declared here that takes a CollectSelectParam without the config argument.
 */
public interface AiIdentifyCollectBaseDao extends BaseMapper<AiIdentifyCollectEntity>, BaseCollectDao<BaseCollectEntity> {

    /**
     * @Description 错题本采集
     * @Param [beginTime, endTime]
     * @return java.util.List<com.we.base.entity.AiIdentifyCollectEntity>
     */
    List<AiIdentifyCollectEntity> collectIdentify(@Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * @Description 截题数量
     * @Param [selectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countIdentifyBySelectParam(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 学生截题排行榜
     * @Param [param, nationSchoolConfig]
     * @return java.util.List<com.we.base.dto.UserRankDto>
     */
    List<UserRankDto> getRankForStudentIdentifyCapture(@Param("param") RankParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 截题教师id
     * @param collectSelectParam
     * @return
     */
    List<Long> getCreaterIdParam(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 教师截题量
     * @param collectSelectParam
     * @return
     */
    List<AiIdentifyCollectDto> countIdentifyByDto(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 截题使用率
     *
     * @param collectSelectParam
     * @return java.lang.Long
     */
    Long countIdentifyBySelectParama(@Param("param") CollectSelectParam collectSelectParam);
}
