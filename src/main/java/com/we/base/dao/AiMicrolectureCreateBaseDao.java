package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiMicrolectureCreateEntity;
import com.we.base.entity.BaseCollectEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for micro-lecture creation data; it also gets the shared recentDate, countTrendByDay and
 * getUserId queries from BaseCollectDao.
 */
public interface AiMicrolectureCreateBaseDao extends BaseMapper<AiMicrolectureCreateEntity>, BaseCollectDao<BaseCollectEntity> {

    /**
     * @Description 微课采集
     * @Param [beginTime, endTime]
     * @return java.util.List<com.we.base.entity.AiMicrolectureCreateEntity>
     */
    List<AiMicrolectureCreateEntity> collectMicroLectureCreate(@Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * @Description 微课创建数
     * @Param [selectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countMicroLectureCreate(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 教师微课创建分享排行榜
     * @Param [param, nationSchoolConfig]
     * @return java.util.List<com.we.base.dto.UserRankDto>
     */
    List<UserRankDto> getRankForTeacherMicrolectureOperate(@Param("param") RankParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 微课创建和分享的老师
     * @Param [collectSelectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countCreteAndShare(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 微课创建和分享的老师id
     * @Param [selectParam, nationSchoolConfig]
     * @return java.util.List<java.lang.Long>
     */
    List<Long> getCreaterIdParam(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 查询所有文件
     *
     * @param selectParam
     * @return java.util.List<com.we.base.entity.AiMicrolectureCreateEntity>
     */
    List<AiMicrolectureCreateEntity> findAll(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);


}
