/*
 * MyBatis mapper for the micro-lecture viewing collection data. The time-range query receives its
 * bounds as beginTime and endTime strings. The count, student ranking and per-DTO viewing-time
 * queries take the filter as "param" and the school settings as "config".
 */
package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.AiMicrolectureViewDto;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiMicrolectureViewEntity;
import com.we.base.entity.BaseCollectEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The ranking method returns UserRankDto rows, the same type that RankInfoAop enriches when
 * AIRankBizService returns such lists.
 */
public interface AiMicrolectureViewBaseDao extends BaseMapper<AiMicrolectureViewEntity>, BaseCollectDao<BaseCollectEntity> {

    /**
     * @Description 查询类别对应的观看微课事件采集数据
     * @Param [beginTime, endTime]
     * @return java.util.List<com.we.base.entity.AiMicrolectureViewEntity>
     */
    List<AiMicrolectureViewEntity> collectMicroLectureView(@Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * @Description 观看微课数
     * @Param [selectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countMicroLectureView(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 学生观看微课排行榜
     * @Param [param, nationSchoolConfig]
     * @return java.util.List<com.we.base.dto.UserRankDto>
     */
    List<UserRankDto> getRankForStudentViewMicrolecture(@Param("param") RankParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 观看微课时间
     * @Param [param, nationSchoolConfig]
     * @return java.util.List<com.we.base.dto.AiMicrolectureViewDto>
     */
    List<AiMicrolectureViewDto> countMicroLectureViewByDto(@Param("param") CollectSelectParam param,@Param("config")NationSchoolConfig nationSchoolConfig);
}
