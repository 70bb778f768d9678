package com.we.base.service;

import com.we.base.dto.UserRankDto;
import com.we.base.param.RankParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Facade that routes each rank query to the base service owning that activity's records; it adds
 * no filtering or ordering of its own; RankInfoAop then fills in the names and orders the list.
 */
@Service
public class AIRankBizService {

    @Autowired
    IAiIdentifyCollectBaseService aiIdentifyCollectBaseService;

    @Autowired
    IAiMicrolectureViewBaseService aiMicrolectureViewBaseService;

    @Autowired
    IAiMicrolectureCreateBaseService aiMicrolectureCreateBaseService;

    public List<UserRankDto> getRankForStudentViewMicrolecture(RankParam param) {
        return aiMicrolectureViewBaseService.getRankForStudentViewMicrolecture(param);
    }

    public List<UserRankDto> getRankForTeacherMicrolectureOperate(RankParam param) {
        return aiMicrolectureCreateBaseService.getRankForTeacherMicrolectureOperate(param);
    }

    public List<UserRankDto> getRankForStudentIdentifyCapture(RankParam param) {
        return aiIdentifyCollectBaseService.getRankForStudentIdentifyCapture(param);
    }


}
