package com.we.base.dao;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dto.AiReleaseDto;
import com.we.base.dto.AiWorkDto;
import com.we.base.entity.AiWorkEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.release.dto.ReleaseDto;
import com.we.base.release.dto.ReleaseTaskDto;
import com.we.core.db.base.BaseMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tfedu.business.matching.dto.AnswerDto;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for work and release data; the methods that take "config" apply the school lists, and the
 * others do not.
 */
public interface AiWorkBaseDao extends BaseMapper<AiWorkEntity> {

    /**
     * 教师id
     * @param collectSelectParam
     * @return java.util.List<java.lang.Long>
     */
    List<Long> getCreaterIdParam(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * @Description 作业或试卷数量
     * @Param [selectParam, nationSchoolConfig]
     * @return long
     */
    long getCountParam(@Param("param") CollectSelectParam selectParam,@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 获取使用老师的数量
     *
     * @param nationSchoolConfig
     * @return java.lang.Integer
     */
    Integer findByUserCount(@Param("config")NationSchoolConfig nationSchoolConfig);

    /**
     * 作业 练习册数量
     * @param collectSelectParam
     * @return
     */
    List<AiWorkDto> getCountParamDto(@Param("param") CollectSelectParam collectSelectParam,@Param("config")NationSchoolConfig nationSchoolConfig);


    /**
     * search
     *
     * @param collectSelectParam
     * @return java.lang.Integer
     */
    Integer findAnswerList(@Param("param") CollectSelectParam collectSelectParam);

    /**
     * 查询资源
     *
     * @param collectSelectParam
     * @return java.util.List<java.util.Map<java.lang.String, java.lang.Object>>
     */
    List<Map<String,Object>> getLastAsset(@Param("param") CollectSelectParam collectSelectParam);

    /**
     * 批量查询收藏总数
     *
     * @param ids
     * @return int
     */
    int queryCollectNumberBatch(@Param("ids") List<Long> ids);

    /**
     * 批量查询下载总数
     *
     * @param resId
     * @return int
     */
    int queryDownloadNumbers(@Param("resId") List<Long> resId);

    /**
     * 查询资源
     *
     * @param collectSelectParam
     * @return java.util.List<java.lang.Long>
     */
    List<Long> getLastAssetCount(@Param("param") CollectSelectParam collectSelectParam);

    /**
     * 查询老师所在学校
     *
     * @param schoolId
     * @return java.util.List<java.lang.Long>
     */
    List<Long> findSchoolByTeacher(@Param("schoolId")Long schoolId);

    /**
     * 按老师查询发布数据
     *
     * @param teacherIds
     * @return java.util.List<java.util.Map<java.lang.String, java.lang.Object>>
     */
    List<Map<String, Object>> findReleaseUserIds(@Param("teacherIds") List<Long> teacherIds);

    /**
     * 查询发布表id
     *
     * @param objectIds
     * @return java.util.Set<java.lang.Long>
     */
    Set<Long> findReleaseByWorkId(@Param("objectIds") Set<Long> objectIds);

    /**
     * 查询发布人员数量
     *
     * @param subjectId
     * @param releaseUserIds
     * @return java.lang.Integer
     */
    Integer findReleaseUser(@Param("subjectId") Long subjectId, @Param("teacherIds") List<Long> releaseUserIds);

    /**
     * 查询发布表数据
     *
     * @param id
     * @return com.we.base.release.dto.ReleaseDto
     */
    ReleaseDto getId(@Param("id") Long id);

    /**
     * 按时间段查询发布数据
     *
     * @param beginTime
     * @param endTime
     * @return java.util.List<com.we.base.release.dto.ReleaseDto>
     */
    List<ReleaseDto> getAll(@Param("beginTime") String beginTime,@Param("endTime") String endTime);

    /**
     * 查询每个关联 学生
     *
     * @param id
     * @return java.util.List<com.we.base.release.dto.ReleaseTaskDto>
     */
    List<ReleaseTaskDto> findByReleaseId(@Param("id") Long id);

    /**
     * find by workId
     *
     * @param workId
     * @return java.util.List<net.tfedu.business.matching.dto.AnswerDto>
     */
    List<AnswerDto> findByWorkId(@Param("workId") long workId);

    /**
     * 查询练习册作业id
     *
     * @param date
     * @return java.util.List<java.lang.Long>
     */
    List<Long> findExerciseWorkIds(@Param("date")String date);

    /**
     * find objectId
     *
     * @param ids
     * @return java.util.List<com.we.base.dto.AiReleaseDto>
     */
    List<AiReleaseDto> findObjectIds(@Param("workId") List<Long> ids);

    /**
     * 按发布id和key查询
     *
     * @param releaseId
     * @param userId
     * @return java.lang.Integer
     */
    Integer getReleaseId(@Param("releaseId") long releaseId, @Param("key") String userId);

    /**
     * 查询匹配结果
     *
     * @param releaseId
     * @return java.util.Map<java.lang.String, java.lang.Double>
     */
    Map<String,Double> findbyMatchingeResult(@Param("releaseId") long releaseId);


    /**
     * 查询已删除的发布id
     *
     * @return java.util.List<java.lang.Long>
     */
    List<Long> findByReleaseDel();

}
