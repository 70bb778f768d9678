/*
 * Serves micro-lecture view records. The count, DTO-count and rank methods forward their parameter
 * with the injected NationSchoolConfig to AiMicrolectureViewBaseDao and return its result
 * untouched. collectMicroLectureView reads the rows between two time strings from the data source
 * named resourceDataSource, runs the whole list through the inherited baleEntity and only then
 * filters it, so the caller gets a narrower, newly collected list.
 */
package com.we.base.service;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiMicrolectureViewBaseDao;
import com.we.base.dto.AiMicrolectureViewDto;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiMicrolectureViewEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.ds.DataSource;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiMicrolectureViewBaseService extends UpsertDtoService<AiMicrolectureViewBaseDao, AiMicrolectureViewEntity, AiMicrolectureViewDto> implements IAiMicrolectureViewBaseService {

    @Autowired
    NationSchoolConfig nationSchoolConfig;
    @Autowired
    private AiMicrolectureViewBaseDao aiMicrolectureViewBaseDao;

    @Override
    public Long countMicroLectureView(CollectSelectParam param) {
        return aiMicrolectureViewBaseDao.countMicroLectureView(param, nationSchoolConfig);
    }

    @Override
    public List<AiMicrolectureViewDto> countMicroLectureViewByDto(CollectSelectParam param) {
        return aiMicrolectureViewBaseDao.countMicroLectureViewByDto(param, nationSchoolConfig);
    }

    @Override
    public List<UserRankDto> getRankForStudentViewMicrolecture(RankParam param) {
        // AIRankBizService forwards its student micro-lecture view ranking here.
        return aiMicrolectureViewBaseDao.getRankForStudentViewMicrolecture(param, nationSchoolConfig);
    }

    @DataSource("resourceDataSource")
    public List<AiMicrolectureViewEntity> collectMicroLectureView(String beginTime, String endTime) {
        List<AiMicrolectureViewEntity> aiMicrolectureViewEntities = aiMicrolectureViewBaseDao.collectMicroLectureView(beginTime, endTime);
        // baleEntity sees every fetched row, including those the filter below drops; the returned
        // list is a new one built by Collectors.toList, not the list the DAO produced.
        baleEntity(aiMicrolectureViewEntities);
        //只保留 roleId 为 1 的记录
        return aiMicrolectureViewEntities.stream().filter(p -> p.getRoleId() == 1L).collect(Collectors.toList());
    }

}
