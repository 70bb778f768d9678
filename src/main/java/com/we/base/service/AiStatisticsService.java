/*
 * Builds usage statistics for AI features (identification, micro-lecture create, share and view,
 * wrong book) by querying one DAO per activity with a CollectSelectParam plus NationSchoolConfig
 * and merging the rows into DTOs for trends, overviews, rankings and a recent-activity feed.
 * activityOverviewCount is the shared counting core: activityOverview returns it directly,
 * dxActivityOverview adds area-wide school, class and person totals, and queryFrontSchool runs it
 * once per configured school. Several methods write into the caller's param as they go (schoolId,
 * roleId, groupByName), and those values stay set after the call returns. Most public methods are
 * cached in the "ai-stat" group.
 */
package com.we.base.service;

import com.we.base.annotation.RedisCache;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdListParam;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiIdentifyCollectBaseDao;
import com.we.base.dao.AiMicrolectureCreateBaseDao;
import com.we.base.dao.AiMicrolectureShareBaseDao;
import com.we.base.dao.AiMicrolectureViewBaseDao;
import com.we.base.dao.AiWrongBookBaseDao;
import com.we.base.dto.ActivityDynamicsDto;
import com.we.base.dto.ActivityOverviewDto;
import com.we.base.dto.AiWrongBookDto;
import com.we.base.dto.SchoolStatisticsDto;
import com.we.base.dto.SubjectCountDto;
import com.we.base.dto.TrendAnalysisDto;
import com.we.base.entity.BaseCollectEntity;
import com.we.base.enums.BehaviorEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.base.param.AiWrongBookSearchParam;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.RankParam;
import com.we.base.share.dto.ShareDto;
import com.we.base.share.service.IShareBaseService;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.service.IUserClassService;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.common.util.BeanUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;
import com.we.core.redis.RedisDao;
import com.we.core.web.annotation.TFCacheable;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.TermSubjectCacheService;
import com.we.service.UserCacheService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.tfedu.zhl.cloud.resource.service.IUserLogService;
import net.tfedu.zhl.cloud.resource.service.IZAssetService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction, and all collaborators are injected as fields.
 */
@Service
@Transactional
public class AiStatisticsService implements IAiStatisticsService {

    @Autowired
    AiIdentifyCollectBaseDao aiIdentifyCollectBaseDao;
    @Autowired
    AiMicrolectureCreateBaseDao aiMicrolectureCreateBaseDao;
    @Autowired
    AiMicrolectureShareBaseDao aiMicrolectureShareBaseDao;
    @Autowired
    AiMicrolectureViewBaseDao aiMicrolectureViewBaseDao;
    @Autowired
    AiWrongBookBaseDao aiWrongBookBaseDao;
    @Autowired
    UserCacheService userCacheService;
    @Autowired
    IZAssetService izAssetService;
    @Autowired
    IUserLogService userLogService;
    @Autowired
    IShareBaseService shareBaseService;
    @Autowired
    IAiWrongBookBaseService aiWrongBookBaseService;
    @Autowired
    TermSubjectCacheService termSubjectCacheService;

    @Autowired
    OrganizationCacheUtilService organizationCacheUtilService;
    @Autowired
    IOrganizationBaseService organizationBaseService;
    @Autowired
    IClassBaseService classBaseService;
    @Autowired
    IUserDetailService userDetailService;
    @Autowired
    IUserClassService userClassService;
    @Autowired
    RedisDao redisDao;
    @Autowired
    NationSchoolConfig nationSchoolConfig;

    @Override
    @RedisCache(groupName = "ai-stat")
    public List<TrendAnalysisDto> trendAnalysis(CollectSelectParam param) {
        List<TrendAnalysisDto> trendAnalysisDtos = new ArrayList<>();
        Map<String, Long> map = new HashMap<>();

        List<TrendAnalysisDto> identifyTrendAnalysisDtos = aiIdentifyCollectBaseDao.countTrendByDay(param, nationSchoolConfig);
        getTrendAnalysis(map, identifyTrendAnalysisDtos);

        List<TrendAnalysisDto> microShareTrendAnalysisDtos = aiMicrolectureShareBaseDao.countTrendByDay(param, nationSchoolConfig);
        getTrendAnalysis(map, microShareTrendAnalysisDtos);

        List<TrendAnalysisDto> microCreateTrendAnalysisDtos = aiMicrolectureCreateBaseDao.countTrendByDay(param, nationSchoolConfig);
        getTrendAnalysis(map, microCreateTrendAnalysisDtos);

        // View trends join the sum only for role 1; any other role leaves them out entirely.
        if (param.getRoleId() == 1) {
            List<TrendAnalysisDto> microViewTrendAnalysisDtos = aiMicrolectureViewBaseDao.countTrendByDay(param, nationSchoolConfig);
            getTrendAnalysis(map, microViewTrendAnalysisDtos);
        }

        // The map is a HashMap, so the returned list follows hash order, not day order.
        Iterator<Map.Entry<String, Long>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> next = iterator.next();
            TrendAnalysisDto trendAnalysisDto = new TrendAnalysisDto();
            trendAnalysisDto.setCreateDay(next.getKey());
            trendAnalysisDto.setNumber(next.getValue());
            trendAnalysisDtos.add(trendAnalysisDto);
        }
        return trendAnalysisDtos;
    }

    @RedisCache(groupName = "ai-stat")
    public Object queryFrontSchool(CollectSelectParam param) {
        String frontSchoolIds = nationSchoolConfig.getFrontSchoolIds();
        if (Util.isEmpty(frontSchoolIds)) {
            return Collections.EMPTY_LIST;
        }
        List<SchoolStatisticsDto> result = new ArrayList<>();
        // Each token must be plain digits. A token with spaces or letters makes Long.parseLong
        // throw NumberFormatException, which ends the whole call. Ids of zero or below are
        // skipped.
        Arrays.stream(frontSchoolIds.split(",")).forEach(p -> {
            long id = Long.parseLong(p);
            if (id > 0) {
                // The shared param is overwritten for each school, so after the loop it holds the
                // last processed id.
                param.setSchoolId(id);
                ActivityOverviewDto dto = activityOverview(param);
                OrganizationDto school = organizationCacheUtilService.getOrganizationDto(id);
                // Schools the organization cache cannot resolve are dropped from the ranking even
                // though their counts were already computed.
                if (!Util.isEmpty(school)) {
                    SchoolStatisticsDto statisticsDto = new SchoolStatisticsDto();
                    // SchoolStatisticsDto is sorted below with ActivityOverviewDto::getAllNum, so
                    // it is an ActivityOverviewDto. The matching fields are copied over and
                    // totalNumber mirrors allNum.
                    BeanUtils.copyProperties(dto, statisticsDto);
                    statisticsDto.setSchoolId(id);
                    statisticsDto.setSchoolName(school.getName());
                    statisticsDto.setTotalNumber(dto.getAllNum());
                    result.add(statisticsDto);
                }
            }
        });

        return result.stream().sorted(Comparator.comparing(ActivityOverviewDto::getAllNum).reversed()).collect(Collectors.toList());
    }


    @Override
    @RedisCache(groupName = "ai-stat")
    public ActivityOverviewDto dataOverview(CollectSelectParam param) {
        ActivityOverviewDto activityOverviewDto = new ActivityOverviewDto();
        HashSet<Long> set = new HashSet<>();

        List<Long> identifyUser = aiIdentifyCollectBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(identifyUser);
        activityOverviewDto.setIdentifyNum((long) identifyUser.size());

        List<Long> microLectureCreateUser = aiMicrolectureCreateBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(microLectureCreateUser);
        activityOverviewDto.setMicroLectureCreateNum((long) microLectureCreateUser.size());

        List<Long> microLectureShareUser = aiMicrolectureShareBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(microLectureShareUser);
        activityOverviewDto.setMicroLectureShareNum((long) microLectureShareUser.size());

        List<Long> microLectureViewUser = aiMicrolectureViewBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(microLectureViewUser);
        activityOverviewDto.setMicroLectureViewNum((long) microLectureViewUser.size());

        activityOverviewDto.setAllNum((long) set.size());

        return activityOverviewDto;
    }

    @Override
    @RedisCache(groupName = "ai-stat")
    public ActivityOverviewDto activityOverview(CollectSelectParam param) {
        return activityOverviewCount(param);
    }

    @Override
    @RedisCache(groupName = "ai-stat")
    public ActivityOverviewDto dxActivityOverview(CollectSelectParam param) {
        ActivityOverviewDto activityOverviewDto = activityOverviewCount(param);

        OrganizationListAreaCodeParam organizationListAreaCodeParam = new OrganizationListAreaCodeParam();
        organizationListAreaCodeParam.setAreaCode(param.getAreaCode());
        List<OrganizationDto> organizationDtos = organizationBaseService.listByAreaCode(organizationListAreaCodeParam);
        activityOverviewDto.setSchoolNumber((long) organizationDtos.size());

        // With no schools in the area, the class lookup is skipped and all three person/class
        // totals are set to 0.
        List<Long> collect = organizationDtos.parallelStream().map(e -> e.getId()).collect(Collectors.toList());
        if (!Util.isEmpty(collect)) {
            List<ClassDto> classDtos = classBaseService.listByOrganizationIds(new ClassOrganizationIdListParam(collect));
            activityOverviewDto.setClassNumber((long) classDtos.size());

            // The class loop runs on a parallel stream, so the running sums use AtomicInteger
            // rather than plain counters. A person listed in two classes is counted once per
            // class.
            AtomicInteger studentNumber = new AtomicInteger(0);
            AtomicInteger teacherNumber = new AtomicInteger(0);
            classDtos.parallelStream().forEach(e -> {

                List<Long> longs = userCacheService.list4ClassStudent(e.getId());
                studentNumber.addAndGet(longs.size());

                List<Long> longsTeacher = userCacheService.list4ClassTeacher(e.getId());
                teacherNumber.addAndGet(longsTeacher.size());
            });
            activityOverviewDto.setStudentNumber((long) studentNumber.get());
            // This replaces the teacherNum already set by activityOverviewCount with the
            // class-based count.
            activityOverviewDto.setTeacherNum((long) teacherNumber.get());
        } else {
            activityOverviewDto.setClassNumber(0L);
            activityOverviewDto.setStudentNumber(0L);
            activityOverviewDto.setTeacherNum(0L);

        }
        return activityOverviewDto;
    }

    @Override
    public List<ActivityOverviewDto> dxSchoolRanking(CollectSelectParam param) {
        List<ActivityOverviewDto> schoolRanking = new ArrayList<>();
        OrganizationListAreaCodeParam organizationListAreaCodeParam = new OrganizationListAreaCodeParam();
        organizationListAreaCodeParam.setAreaCode(param.getAreaCode());
        List<OrganizationDto> organizationDtos = organizationBaseService.listByAreaCode(organizationListAreaCodeParam);
        organizationDtos.stream().forEach(e -> {
            param.setSchoolId(e.getId());
            ActivityOverviewDto activityOverviewDto = new ActivityOverviewDto();
            Long microLectureCreateNum = aiMicrolectureCreateBaseDao.countMicroLectureCreate(param, nationSchoolConfig);
            activityOverviewDto.setMicroLectureCreateNum(microLectureCreateNum == null ? 0L : microLectureCreateNum);

            Long microLectureViewNum = aiMicrolectureViewBaseDao.countMicroLectureView(param, nationSchoolConfig);
            activityOverviewDto.setMicroLectureViewNum(microLectureViewNum == null ? 0L : microLectureViewNum);

            activityOverviewDto.setAllDaXingNum();
            activityOverviewDto.setSchoolName(e.getName());
            schoolRanking.add(activityOverviewDto);
        });

        // Reversing this ascending comparator gives the descending ranking.
        Comparator<ActivityOverviewDto> comparator = (t1, t2) -> t1.getAllDaXingNum().compareTo(t2.getAllDaXingNum());
        schoolRanking.sort(comparator.reversed());
        return schoolRanking;
    }

    /**
     * Fills one overview from the per-activity count queries, with each null count turned into 0.
     * The wrong-book count copies matching properties into a new search param and restricts it to
     * the AI_WORK module type.
     */
    public ActivityOverviewDto activityOverviewCount(CollectSelectParam param) {
        ActivityOverviewDto activityOverviewDto = new ActivityOverviewDto();
        Long identifyNum = aiIdentifyCollectBaseDao.countIdentifyBySelectParam(param, nationSchoolConfig);
        activityOverviewDto.setIdentifyNum(identifyNum == null ? 0L : identifyNum);

        AiWrongBookSearchParam wrongBookSearchParam = new AiWrongBookSearchParam();
        BeanUtil.copyProperties(param, wrongBookSearchParam);
        wrongBookSearchParam.setModuleType(ModuleTypeEnum.AI_WORK.intKey());
        Long identifyWrongNum = aiWrongBookBaseDao.findByListParamAndCount(wrongBookSearchParam, nationSchoolConfig);
        activityOverviewDto.setIdentifyWrongNum(identifyWrongNum == null ? 0L : identifyWrongNum);

        Long microLectureCreateNum = aiMicrolectureCreateBaseDao.countMicroLectureCreate(param, nationSchoolConfig);
        activityOverviewDto.setMicroLectureCreateNum(microLectureCreateNum == null ? 0L : microLectureCreateNum);

        Long microLectureShareNum = aiMicrolectureShareBaseDao.countMicroLectureShare(param, nationSchoolConfig);
        activityOverviewDto.setMicroLectureShareNum(microLectureShareNum == null ? 0L : microLectureShareNum);

        Long microLectureViewNum = aiMicrolectureViewBaseDao.countMicroLectureView(param, nationSchoolConfig);
        activityOverviewDto.setMicroLectureViewNum(microLectureViewNum == null ? 0L : microLectureViewNum);

        // Clearing groupByName here also clears it on the caller's param, which matters to anyone
        // reusing that param.
        param.setGroupByName(null);
        activityOverviewDto.setTeacherNum(aiMicrolectureShareBaseDao.countTeacher(param, nationSchoolConfig));

        // allNum and allDaXingNum are derived from the event counts as they stand here. This must
        // happen before the create and view fields are overwritten below, or the totals would use
        // user counts instead.
        activityOverviewDto.setAllNum();

        activityOverviewDto.setAllDaXingNum();

        HashSet<Long> set = new HashSet<>();

        // From here, the create and view numbers become user-list sizes rather than event counts.
        // allDaXingNumber is the number of distinct users across those two lists.
        List<Long> microLectureCreateUser = aiMicrolectureCreateBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(microLectureCreateUser);
        activityOverviewDto.setMicroLectureCreateNum((long) microLectureCreateUser.size());

        List<Long> microLectureViewUser = aiMicrolectureViewBaseDao.getUserId(param, nationSchoolConfig);
        set.addAll(microLectureViewUser);
        activityOverviewDto.setMicroLectureViewNum((long) microLectureViewUser.size());

        activityOverviewDto.setAllDaXingNumber((long) set.size());
        return activityOverviewDto;
    }

    @Override
    @RedisCache(groupName = "ai-stat")
    public List<ActivityDynamicsDto> activityDynamics(CollectSelectParam param, int limit) {
        // Identification rows are not retagged here, so their behaviorEnum is whatever the DAO
        // loaded.
        List<BaseCollectEntity> collectEntities = aiIdentifyCollectBaseDao.recentDate(param, limit, nationSchoolConfig);

        List<BaseCollectEntity> microLectureCreateEntities = aiMicrolectureCreateBaseDao.recentDate(param, limit, nationSchoolConfig);
        setBehavior(microLectureCreateEntities, BehaviorEnum.MICRO_LECTURE_CREATE);

        List<BaseCollectEntity> microLectureShareEntities = aiMicrolectureShareBaseDao.recentDate(param, limit, nationSchoolConfig);
        setBehavior(microLectureShareEntities, BehaviorEnum.MICRO_LECTURE_SHARE);

        // roleId is forced to 1 for the view query and stays 1 on the caller's param afterwards.
        param.setRoleId(1L);
        List<BaseCollectEntity> microLectureViewEntities = aiMicrolectureViewBaseDao.recentDate(param, limit, nationSchoolConfig);
        setBehavior(microLectureViewEntities, BehaviorEnum.MICRO_LECTURE_VIEW);


        List<BaseCollectEntity> activityDynamics = new ArrayList<>();
        activityDynamics.addAll(collectEntities);
        activityDynamics.addAll(microLectureCreateEntities);
        activityDynamics.addAll(microLectureShareEntities);
        activityDynamics.addAll(microLectureViewEntities);

        // Sorting and trimming happen only after all four lists are merged, so the limit applies
        // to the combined feed.
        List<BaseCollectEntity> collect = activityDynamics.stream().sorted(BaseCollectEntity::compareTo).limit(limit).collect(Collectors.toList());

        List<ActivityDynamicsDto> activityDynamicsDtos = new ArrayList<>();
        collect.forEach(entity -> {
            ActivityDynamicsDto activityDynamicsDto = new ActivityDynamicsDto();
            activityDynamicsDto.setId(entity.getUserId());
            // User, class and school lookups are made only for the rows kept after the limit, with
            // one set of cache calls per row.
            UserDetailDto userDetailDto = userCacheService.getUserDetailDto(entity.getUserId());
            activityDynamicsDto.setAvatar(userDetailDto.getAvatar());
            activityDynamicsDto.setClassName(userCacheService.getUserOfficialClass(entity.getUserId()).getName());
            activityDynamicsDto.setFullName(userDetailDto.getFullName());
            activityDynamicsDto.setSchoolName(userCacheService.getSchoolInfo(entity.getUserId()).getName());
            activityDynamicsDto.setRole(entity.getRoleId());
            activityDynamicsDto.setCreateTime(entity.getCreateTime());
            setBehavior(entity, activityDynamicsDto);

            activityDynamicsDtos.add(activityDynamicsDto);
        });


        return activityDynamicsDtos;
    }

    /**
     * Stamps a single behavior on every entity in the list. This lets the merged feed tell each
     * source apart later.
     */
    private void setBehavior(List<BaseCollectEntity> entities, BehaviorEnum behaviorEnum) {
        entities.forEach(entity -> entity.setBehaviorEnum(behaviorEnum));
    }

    /**
     * Builds the behavior label. Create, share and view get the behavior value followed by the
     * related name in 《》. The three identify/collect kinds get the value alone. Any other kind
     * falls through with an empty name, giving the value followed by 《》.
     */
    private void setBehavior(BaseCollectEntity entity, ActivityDynamicsDto activityDynamicsDto) {
        String assetName = "";
        switch (entity.getBehaviorEnum()) {
            case MICRO_LECTURE_CREATE:
                assetName = izAssetService.get(entity.getId()).getAssetName();
                break;
            case MICRO_LECTURE_SHARE:
                assetName = shareBaseService.get(entity.getId()).getContentName();
                break;
            case MICRO_LECTURE_VIEW:
                // A view row's id is first mapped to an asset id through the user log, and that
                // asset supplies the name.
                assetName = izAssetService.get(userLogService.queryAssetById(entity.getId())).getAssetName();
                break;
            case SINGLE_IDENTIFY:
            case PAGE_IDENTIFY:
            case WORK_COLLECT:
                activityDynamicsDto.setBehavior(entity.getBehaviorEnum().getValue());
                return;
            default:
                break;

        }
        activityDynamicsDto.setBehavior(entity.getBehaviorEnum().getValue() + "《" + assetName + "》");
    }

    // Adds the per-day counts into the map, summing counts for days already present
    private Map<String, Long> getTrendAnalysis(Map<String, Long> map, List<TrendAnalysisDto> trendAnalysisDtos) {
        trendAnalysisDtos.forEach(dto -> {
            String createDay = dto.getCreateDay();
            Long number = dto.getNumber();
            // The passed map is changed in place; the returned reference is that same map.
            if (map.containsKey(createDay)) {
                number = map.get(createDay) + number;
                map.replace(createDay, number);
            } else {
                map.put(createDay, number);
            }
        });
        return map;
    }

    @TFCacheable(groupName = "ai-stat", cacheTime = 300)
    public List<SubjectCountDto> countSubjectWrong(RankParam param) {
        List<AiWrongBookDto> wrongs = aiWrongBookBaseService.findByListParam(BeanTransferUtil.toObject(param, AiWrongBookSearchParam.class));
        if (!Util.isEmpty(wrongs)) {
            Map<Long, Integer> subjectCountMap = wrongs.stream().filter(p -> p.getQuestionId() > 0)
                    .collect(Collectors.groupingBy(AiWrongBookDto::getSubjectId, Collectors.groupingBy(AiWrongBookDto::getQuestionId)))
                    .entrySet().stream().collect(Collectors.toMap(p->p.getKey(),p->p.getValue().keySet().size()));
            SubjectCountDto others = new SubjectCountDto();
            others.setId(0L);
            others.setName("其他");
            List<SubjectCountDto> result = CollectionUtil.list();
            // Subjects are visited in ascending id order. Those the subject cache cannot resolve
            // are added together into the 其他 entry with id 0.
            subjectCountMap.entrySet().stream().sorted(Comparator.comparingLong(p->p.getKey())).forEach(p -> {
                SubjectDto subjectDto = termSubjectCacheService.getSubject(p.getKey());
                if (!Util.isEmpty(subjectDto)) {
                    result.add(new SubjectCountDto(subjectDto, p.getValue()));
                } else {
                    others.setCount(p.getValue() + others.getCount());
                }
            });
            // The 其他 entry is appended last, and only when it actually holds a positive count.
            if (others.getCount() > 0) {
                result.add(others);
            }
            return result;
        }
        // When no wrong-book entries are found, the shared empty list is returned instead of a new
        // list.
        return Collections.EMPTY_LIST;
    }


}
