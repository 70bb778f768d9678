/*
 * Reads behind release and work collection. They return work rows for counting, releases by id or
 * time window, a release's tasks, a work's answers and exercise work ids for a date. They also
 * return release rows by work ids, matching results as named numbers, deleted release ids, and
 * learner and corrected counts per release.
 */
package com.we.base.service;

import com.we.base.dto.AiReleaseDto;
import com.we.base.dto.AiWorkDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.release.dto.ReleaseDto;
import com.we.base.release.dto.ReleaseTaskDto;

import java.util.List;
import java.util.Map;

import net.tfedu.business.matching.dto.AnswerDto;

/**
 * 作业采集服务
 */
public interface IAiWorkBaseService {

    List<AiWorkDto> getCountParamDto(CollectSelectParam param);

    ReleaseDto getId(Long id);

    List<ReleaseDto> getAll(String beginTime, String endTime);

    List<ReleaseTaskDto> findByReleaseId(Long id);

    List<AnswerDto> findByWorkId(long workId);

    List<Long> findExerciseWorkIds(String date);

    List<AiReleaseDto> findObjectIds(List<Long> workIds);

    Map<String, Double> findbyMatchingeResult(long releaseId);

    List<Long> findByReleaseDel();

    Integer countLearnNumber(long releaseId);

    Integer countReleaseCorrectedNumber(long releaseId);
}
