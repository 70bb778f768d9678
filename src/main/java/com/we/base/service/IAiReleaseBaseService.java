/*
 * Writes to the release summary: add one and get it back, update figures by id, delete one row, or
 * delete by release ids.
 */
package com.we.base.service;

import com.we.base.dto.AiReleaseDto;
import com.we.base.param.ReleaseAddParam;
import com.we.base.param.ReleaseUpdateParam;

import java.util.List;

/**
 * 发布汇总服务
 */
public interface IAiReleaseBaseService {

    AiReleaseDto addOne(ReleaseAddParam objectAdd);

    int updateOne(ReleaseUpdateParam objectUpdate);

    int delete(long id);

    void deleteByReleaseIds(List<Long> releaseIds);
}
