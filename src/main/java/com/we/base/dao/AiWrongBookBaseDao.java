package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.AiWorkDto;
import com.we.base.dto.AiWrongBookDto;
import com.we.base.entity.AiWrongBookEntity;
import com.we.base.param.AiWrongBookSearchParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Searches here take their filter under the name "paramMap", alongside the school config named
 * "config".
 */
public interface AiWrongBookBaseDao extends BaseMapper<AiWrongBookEntity> {

    /**
     * @Description 通过search对象查找错题本表中对应记录
     * @Param [param, nationSchoolConfig]
     * @return java.util.List<com.we.base.dto.AiWrongBookDto>
     */
    List<AiWrongBookDto> findByListParam(@Param("paramMap") AiWrongBookSearchParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 计算总量
     * @Param [param, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long findByListParamAndCount(@Param("paramMap") AiWrongBookSearchParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 人数
     * @Param [param, nationSchoolConfig]
     * @return java.lang.Long
     */
    Long findByListParamAndNumber(@Param("paramMap") AiWrongBookSearchParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 学生错题使用分析
     *
     * @param param
     * @return java.util.List<com.we.base.dto.AiWrongBookDto>
     */
    List<AiWrongBookDto> studentUserTimeAnalyze(@Param("paramMap") AiWrongBookSearchParam param,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 位点使用率
     *
     * @param schoolId
     * @return int
     */
    int findPrintWrongCount(@Param("schoolId") Long schoolId);

    /**
     * 查询ai work
     *
     * @param beginTime
     * @param endTime
     * @return java.util.List<com.we.base.dto.AiWorkDto>
     */
    List<AiWorkDto> findWorkParam(@Param("beginTime") String beginTime, @Param("endTime") String endTime);
}
