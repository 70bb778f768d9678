/*
 * Serves identify-capture records in two ways: collectIdentify pulls the rows recorded between two
 * time strings from the data source named workDataSource and runs them through the inherited
 * baleEntity, while the other methods pass a filter or rank parameter, together with the injected
 * NationSchoolConfig, straight to AiIdentifyCollectBaseDao and return its count, DTO list or id
 * list unchanged.
 */
package com.we.base.service;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiIdentifyCollectBaseDao;
import com.we.base.dto.AiIdentifyCollectDto;
import com.we.base.dto.UserRankDto;
import com.we.base.entity.AiIdentifyCollectEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.core.db.ds.DataSource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
@DataSource
public class AiIdentifyCollectBaseService extends UpsertDtoService<AiIdentifyCollectBaseDao, AiIdentifyCollectEntity, AiIdentifyCollectDto> implements IAiIdentifyCollectBaseService {

    @Autowired
    private AiIdentifyCollectBaseDao aiIdentifyCollectBaseDao;
    @Autowired
    NationSchoolConfig nationSchoolConfig;

    @DataSource("workDataSource")
    public List<AiIdentifyCollectEntity> collectIdentify(String beginTime, String endTime) {
        List<AiIdentifyCollectEntity> identifyCollectEntities = aiIdentifyCollectBaseDao.collectIdentify(beginTime, endTime);
        // baleEntity works on the same list the DAO returned, and that same list object is what
        // the caller receives, so nothing is copied or filtered here.
        baleEntity(identifyCollectEntities);
        return identifyCollectEntities;
    }


    public Long countIdentify(CollectSelectParam param) {
        return aiIdentifyCollectBaseDao.countIdentifyBySelectParam(param, nationSchoolConfig);
    }


    @Override
    public List<AiIdentifyCollectDto> countIdentifyByDto(CollectSelectParam param) {
        return aiIdentifyCollectBaseDao.countIdentifyByDto(param, nationSchoolConfig);
    }

    @Override
    public List<UserRankDto> getRankForStudentIdentifyCapture(RankParam param) {
        // AIRankBizService sends its student identify-capture rank queries here; the list comes
        // back exactly as the DAO built it.
        return aiIdentifyCollectBaseDao.getRankForStudentIdentifyCapture(param, nationSchoolConfig);
    }

    public List<Long> getCreaterIdParam(CollectSelectParam param) {
        return aiIdentifyCollectBaseDao.getCreaterIdParam(param, nationSchoolConfig);

    }

}
