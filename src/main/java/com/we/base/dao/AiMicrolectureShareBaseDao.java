/*
 * MyBatis mapper for the micro-lecture sharing collection data. It has a time-range collection
 * query and two counts. Both counts take the filter as "param" and the school settings as
 * "config".
 */
package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.entity.AiMicrolectureShareEntity;
import com.we.base.entity.BaseCollectEntity;
import com.we.base.param.CollectSelectParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The shared queries come from BaseCollectDao over BaseCollectEntity, and single-entity CRUD comes
 * from BaseMapper.
 */
public interface AiMicrolectureShareBaseDao extends BaseMapper<AiMicrolectureShareEntity>, BaseCollectDao<BaseCollectEntity> {

    /**
     * @Description 微课分享采集
     * @Param [beginTime, endTime]
     * @return java.util.List<com.we.base.entity.AiMicrolectureShareEntity>
     */
    List<AiMicrolectureShareEntity> collectMicroLectureShare(@Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * @Description 微课分享数
     * @Param [selectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countMicroLectureShare(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 微课创建和分享的老师
     * @Param [collectSelectParam, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long countTeacher(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

}
