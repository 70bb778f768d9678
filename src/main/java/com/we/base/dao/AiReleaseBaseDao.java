/*
 * MyBatis mapper over release records: paged listing and counting, work distribution and work
 * counts. Several queries bind their CollectSelectParam under the name "paramMap". Unlike the
 * collection mappers, none of them takes a NationSchoolConfig.
 */
package com.we.base.dao;

import com.we.base.dto.AiReleaseDto;
import com.we.base.entity.ReleaseEntity;
import com.we.base.param.CollectSelectParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface AiReleaseBaseDao extends BaseMapper<ReleaseEntity>{

    List<AiReleaseDto> findAndParam(@Param("paramMap") CollectSelectParam collectSelectParam, Page page);

    /**
     * 工作分布表
     *
     * @param collectSelectParam
     * @return java.util.List<java.util.Map < java.lang.String, java.lang.Object>>
     */
    List<Map<String, Object>> workDistribution(@Param("paramMap") CollectSelectParam collectSelectParam);

    /**
     * Receives its criteria under the same "paramMap" name as findAndParam and returns the count
     * as a plain int.
     */
    int findCountAndParam(@Param("paramMap") CollectSelectParam collectSelectParam);

    /**
     * 获取本次数据。
     * @param releaseId
     * @return
     */
    AiReleaseDto findAndParamDto(@Param("releaseId") Long releaseId);

    /**
     * 根据发布ID批量删除。
     * @param releaseIds
     */
    void deleteByReleaseIds(@Param("releaseIds") List<Long> releaseIds);

    /**
     * The list passed as objectIds is bound as "teacherIds" in the statement, and the Set result
     * collapses duplicate release ids.
     */
    Set<Long> findReleaseByObjectId(@Param("teacherIds") List<Long> objectIds, @Param("subjectId") Long subjectId );

    /**
     * @Description 作业数量
     * @Param [collectSelectParam]
     * @return [{\"schoolId\":\"学校\",\"paperCount\":\"试卷数量\",\"exerciseCount\":\"练习册数量\"},{\"schoolId\":\"学校\",\"paperCount\":\"试卷数量\",\"exerciseCount\":\"练习册数量\"}]
     */
    List<Map<String, Object>> workCountNumber(@Param("paramMap") CollectSelectParam collectSelectParam);

}
