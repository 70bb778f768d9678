/*
 * Serves micro-lecture creation records. collectMicroLectureCreate reads the rows created between
 * two time strings from the data source named resourceDataSource and passes them through the
 * inherited baleEntity. Every other method forwards its parameter plus the injected
 * NationSchoolConfig to AiMicrolectureCreateBaseDao and returns the DAO result as is, whether a
 * count, a list of entities, a rank list or creator ids.
 */
package com.we.base.service;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiMicrolectureCreateBaseDao;
import com.we.base.dto.AiMicrolectureCreateDto;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiMicrolectureCreateEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.ds.DataSource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiMicrolectureCreateBaseService extends UpsertDtoService<AiMicrolectureCreateBaseDao, AiMicrolectureCreateEntity, AiMicrolectureCreateDto> implements IAiMicrolectureCreateBaseService {

    @Autowired
    private AiMicrolectureCreateBaseDao aiMicrolectureCreateBaseDao;
    @Autowired
    NationSchoolConfig nationSchoolConfig;

    @DataSource("resourceDataSource")
    public List<AiMicrolectureCreateEntity> collectMicroLectureCreate(String beginTime, String endTime) {
        // The list handed to baleEntity is the very list returned, so anything baleEntity changes
        // on the entities is visible to the caller.
        List<AiMicrolectureCreateEntity> entities = aiMicrolectureCreateBaseDao.collectMicroLectureCreate(beginTime, endTime);
        baleEntity(entities);
        return entities;
    }


    @Override
    public Long countMicroLectureCreate(CollectSelectParam param) {
        return aiMicrolectureCreateBaseDao.countMicroLectureCreate(param,nationSchoolConfig);
    }


    /**
     * Counts through a separate DAO query rather than adding countMicroLectureCreate to a share
     * count in this class.
     */
    public Long countCreteAndShare(CollectSelectParam param) {
        return aiMicrolectureCreateBaseDao.countCreteAndShare(param, nationSchoolConfig);
    }

    public List<AiMicrolectureCreateEntity> findAll( CollectSelectParam param){
       return aiMicrolectureCreateBaseDao.findAll(param, nationSchoolConfig);
    }

    @Override
    public List<UserRankDto> getRankForTeacherMicrolectureOperate(RankParam param) {
        // AIRankBizService routes its teacher micro-lecture ranking here, so this DAO query alone
        // decides which rows and counts the rank list holds.
        return aiMicrolectureCreateBaseDao.getRankForTeacherMicrolectureOperate(param, nationSchoolConfig);
    }

    public List<Long> getCreaterIdParam(CollectSelectParam param){
        return aiMicrolectureCreateBaseDao.getCreaterIdParam(param, nationSchoolConfig);
    }




}
