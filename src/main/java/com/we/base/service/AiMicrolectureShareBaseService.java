/*
 * Serves micro-lecture share records: countMicroLectureShare forwards a filter parameter and the
 * injected NationSchoolConfig to AiMicrolectureShareBaseDao and returns its count, while
 * collectMicroLectureShare reads the rows between two time strings from the data source named
 * wisdomDataSource.
 */
package com.we.base.service;

import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiMicrolectureShareBaseDao;
import com.we.base.dto.AiMicrolectureShareDto;
import com.we.base.entity.AiMicrolectureShareEntity;
import com.we.base.param.CollectSelectParam;
import com.we.core.db.ds.DataSource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiMicrolectureShareBaseService extends UpsertDtoService<AiMicrolectureShareBaseDao, AiMicrolectureShareEntity, AiMicrolectureShareDto> implements IAiMicrolectureShareBaseService {

    @Autowired
    private AiMicrolectureShareBaseDao aiMicrolectureShareBaseDao;
    @Autowired
    NationSchoolConfig nationSchoolConfig;

    @Override
    public Long countMicroLectureShare(CollectSelectParam param) {
        return aiMicrolectureShareBaseDao.countMicroLectureShare(param, nationSchoolConfig);
    }

    @DataSource("wisdomDataSource")
    public List<AiMicrolectureShareEntity> collectMicroLectureShare(String beginTime, String endTime) {
        // The fetched list goes through the inherited baleEntity and is returned as the same list
        // object.
        List<AiMicrolectureShareEntity> entities = aiMicrolectureShareBaseDao.collectMicroLectureShare(beginTime, endTime);
        baleEntity(entities);
        return entities;
    }
}
