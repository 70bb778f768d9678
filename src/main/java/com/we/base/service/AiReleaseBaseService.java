/*
 * Serves release records, with every method annotated for the data source named bigDataSource
 * inside a class-wide transaction. The add, update, delete and list methods hand their arguments
 * to the inherited DtoBaseService operations, while the reporting methods call AiReleaseBaseDao
 * directly. workDistribution and findCount attach subject names looked up through
 * TermSubjectCacheService, and workQuantity cuts the last seven weeks into windows, runs one query
 * per week and sums three counters per release into parallel date and count lists for a chart.
 */
package com.we.base.service;

import com.we.base.dao.AiReleaseBaseDao;
import com.we.base.dto.AiReleaseDto;
import com.we.base.entity.ReleaseEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.ReleaseAddParam;
import com.we.base.param.ReleaseUpdateParam;
import com.we.base.subject.dto.SubjectDto;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.ds.DataSource;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.service.TermSubjectCacheService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiReleaseBaseService extends DtoBaseService<AiReleaseBaseDao, ReleaseEntity, AiReleaseDto> implements IAiReleaseBaseService {

    @Autowired
    private AiReleaseBaseDao aiReleaseBaseDao;

    @Autowired
    private TermSubjectCacheService termSubjectCacheService;

    @Override
    @DataSource("bigDataSource")
    public AiReleaseDto addOne(ReleaseAddParam objectAdd) {
        return super.add(objectAdd);
    }

    @DataSource("bigDataSource")
    public List<AiReleaseDto> addBatch(List<ReleaseAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    @DataSource("bigDataSource")
    public int updateOne(ReleaseUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    @DataSource("bigDataSource")
    public int updateBatch(List<ReleaseUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    @DataSource("bigDataSource")
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    @DataSource("bigDataSource")
    public int delete(long id) {
        return super.delete(id);
    }

    @DataSource("bigDataSource")
    public List<AiReleaseDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    @DataSource("bigDataSource")
    public List<AiReleaseDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    @DataSource("bigDataSource")
    public List<Map<String, Object>> workDistribution(CollectSelectParam param) {
        List<Map<String, Object>> distribution = aiReleaseBaseDao.workDistribution(param);
        // An empty or missing distribution yields null rather than an empty list, so callers must
        // check for null.
        if (!Util.isEmpty(distribution)) {
            //查询科目名称
            distribution.stream().forEach(e -> {

                Long subjectId = (Long) e.get("subjectId");
                // Rows whose subjectId fails Util.isEmpty or is zero or below get no subject_name
                // key; the rest gain it in place, in the same maps that are returned.
                if (!Util.isEmpty(subjectId) && subjectId > 0) {
                    SubjectDto subjectDto = termSubjectCacheService.getSubject(subjectId);
                    e.put("subject_name", subjectDto.getName());
                }
            });
            return distribution;
        } else {
            return null;
        }
    }

    @DataSource("bigDataSource")
    public Map<String, Object> workQuantity(CollectSelectParam param) {
        // dateStrings[i] holds the first day of the week i weeks before the current one, so index
        // 0 is this week and index 6 is six weeks back.
        List<String> dateStrings = new ArrayList<>();
//    取本周及之前六周各周的第一天
        for (int i = 0; i <= 6; i++) {
            // Letters in the pattern are only yyyy, MM and dd, so the time part 00-00-00 is
            // written as literal text, not taken from the date.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00-00-00");
            Date firstDayOfWeekDelta = DateUtil.getFirstDayOfWeekDelta(new Date(), -i);
            dateStrings.add(sdf1.format(firstDayOfWeekDelta));
        }
//        按周统计发布数量
        Map<String, Object> map = new HashMap<>();
        // "date" lists the week starts and "count" the weekly counts, oldest week first.
        List<String> dates = new ArrayList<>();
        // Both lists are put into the map before they are filled, so the map holds the same list
        // objects the loop appends to.
        List<Integer> counts = new ArrayList<>();
        map.put("date", dates);
        map.put("count", counts);
        // Counting down from 6 to 0 makes the first entry the oldest week, matching the order
        // described above.
        for (int i = 6; i > -1; i--) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            CollectSelectParam queryParam = new CollectSelectParam();
            // Only schoolId is copied from the caller's parameter; its other filters take no part
            // in the weekly queries.
            queryParam.setSchoolId(param.getSchoolId());
            // Each window is one week long, from the start of week i to the start of the next week.
            queryParam.setBeginTime(dateStrings.get(i));
            // The current week has no later week start to end at, so its window ends at the
            // present moment, formatted with real hours, minutes and seconds; for i = 2 the window
            // runs from dateStrings[2] to dateStrings[1].
            if (i == 0) {
                queryParam.setEndTime(sdf1.format(new Date()));
            } else {
                queryParam.setEndTime(dateStrings.get(i - 1));
            }
            List<AiReleaseDto> lists = aiReleaseBaseDao.findAndParam(queryParam, new Page());
            // An AtomicInteger serves as a counter the lambda can change, since a plain local int
            // could not be updated inside it.
            AtomicInteger count = new AtomicInteger(0);
            // Each release adds userNumber + subNumber + correctionNumber; for example rows (3, 1,
            // 2) and (0, 4, 0) give a week count of 10.
            lists.stream().forEach(e -> count.addAndGet(e.getUserNumber() + e.getSubNumber() + e.getCorrectionNumber()));
            dates.add(dateStrings.get(i));
            counts.add(count.get());
        }

        return map;
    }

    @DataSource("bigDataSource")
    public Page<AiReleaseDto> findCount(CollectSelectParam param, Page page) {
        // Rows come back for the requested page, then each row's subjectId is looked up in the
        // subject cache to set its subject name.
        List<AiReleaseDto> andParam = aiReleaseBaseDao.findAndParam(param, page);
        andParam.stream().forEach(e -> e.setSubjectName(termSubjectCacheService.getSubject(e.getSubjectId()).getName()));
        // The total is taken from a separate count query on the same parameter, not from the size
        // of the page just read.
        page.setTotal(aiReleaseBaseDao.findCountAndParam(param));
        return page.setList(andParam);
    }

    @DataSource("bigDataSource")
    public int findCountAndParam(CollectSelectParam param) {
        return aiReleaseBaseDao.findCountAndParam(param);
    }

    @DataSource("bigDataSource")
    public AiReleaseDto findAndParamDto(Long e) {
        return aiReleaseBaseDao.findAndParamDto(e);
    }

    @Override
    @DataSource("bigDataSource")
    public void deleteByReleaseIds(List<Long> releaseIds) {
        aiReleaseBaseDao.deleteByReleaseIds(releaseIds);
    }

    @DataSource("bigDataSource")
    public Set<Long> findReleaseByObjectId(List<Long> teacherIds, Long subjectId) {
        return aiReleaseBaseDao.findReleaseByObjectId(teacherIds,subjectId);
    }

    @DataSource("bigDataSource")
    public List<Map<String, Object>> workCountNumber(CollectSelectParam param) {
        return aiReleaseBaseDao.workCountNumber( param);
    }

}
