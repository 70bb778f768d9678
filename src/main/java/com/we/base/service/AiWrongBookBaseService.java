/*
 * Computes activity statistics for the AI wrong-book reporting screens and passes wrong-book list
 * and count queries straight to AiWrongBookBaseDao. The analysis methods take a CollectSelectParam
 * and write filter fields into it (group-by name, create hour, subject id). They then call the
 * statistics, microlecture, identify, work, release and user-login services, so one object drives
 * each downstream query in turn. Results come back as one map of percentages or as lists of
 * string-keyed maps, one per hour or per subject. Annotated methods run against collectDataSource
 * or workDataSource.
 */
package com.we.base.service;

import com.we.base.common.enums.ObjectTypeEnum;
import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiWrongBookBaseDao;
import com.we.base.dto.ActivityOverviewDto;
import com.we.base.dto.AiIdentifyCollectDto;
import com.we.base.dto.AiMicrolectureViewDto;
import com.we.base.dto.AiWorkDto;
import com.we.base.dto.AiWrongBookDto;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.base.param.AiWrongBookSearchParam;
import com.we.base.param.CollectSelectParam;
import com.we.base.user.dto.UserLoginDto;
import com.we.base.user.service.IUserLoginBaseService;
import com.we.core.common.util.Util;
import com.we.core.db.ds.DataSource;
import com.we.core.db.util.BeanTransferUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiWrongBookBaseService implements IAiWrongBookBaseService {

	@Autowired
	private  AiWrongBookBaseDao  aiWrongBookBaseDao;

	@Autowired
	AiReleaseBaseService  aiReleaseBaseService;
	//机构基础服务
	@Autowired
	private IOrganizationBaseService organizationBaseService;
	@Autowired
	private IAiMicrolectureCreateBaseService aiMicrolectureCreateBaseService;

	@Autowired
	private IAiMicrolectureViewBaseService aiMicrolectureViewBaseService;

	@Autowired
	private IAiMicrolectureShareBaseService aiMicrolectureShareBaseService;

	@Autowired
	private IAiIdentifyCollectBaseService aiIdentifyCollectBaseService;

	@Autowired
	private IAiWorkBaseService aiWorkBaseService;

	@Autowired
	private AiStatisticsService aiStatisticsService;

	/**
	 * Passed along with the search param to the three wrong-book list and count dao queries.
	 */
	@Autowired
	private NationSchoolConfig nationSchoolConfig;

	@Autowired
	private IUserLoginBaseService userLoginBaseService;


	@Override
	@DataSource("collectDataSource")
	public List<AiWrongBookDto> findByListParam(AiWrongBookSearchParam aiWrongBookSearchParam) {
		return aiWrongBookBaseDao.findByListParam(aiWrongBookSearchParam,nationSchoolConfig);
	}

	@DataSource("collectDataSource")
	public Long findByListParamAndCount(AiWrongBookSearchParam aiWrongBookSearchParam) {
		return aiWrongBookBaseDao.findByListParamAndCount(aiWrongBookSearchParam,nationSchoolConfig);
	}

	@DataSource("collectDataSource")
	public Long findByListParamAndNumber(AiWrongBookSearchParam aiWrongBookSearchParam) {
		return aiWrongBookBaseDao.findByListParamAndNumber(aiWrongBookSearchParam,nationSchoolConfig);
	}

	public Map<String, Object> teacherStudentAnalyze(CollectSelectParam collectSelectParam) {
		
		// The creater_id grouping applies only to dataOverview. Clearing it right after keeps it
		// out of the user-count and activityOverview queries that reuse the same param object.
		collectSelectParam.setGroupByName("creater_id");
		ActivityOverviewDto activityOverviewDto = this.aiStatisticsService.dataOverview(collectSelectParam);
		collectSelectParam.setGroupByName(null);
		
		// The param is copied into the user module's CollectSelectParam type, and the number of
		// rows returned is the user total used as the denominator below.
		List<UserLoginDto>  userLoginDtos = this.userLoginBaseService.paramCount(BeanTransferUtil.toObject(collectSelectParam, com.we.base.user.param.CollectSelectParam.class));
		Map<String, Object> map = new HashMap<>();
		DecimalFormat df = new DecimalFormat("0.00");
		// With no users the ratio would divide by zero, so the rate is reported as integer 0.
		if(userLoginDtos.size() <= 0){
			map.put("teacherStudentCount", 0);
		}else{
			// The float cast makes this float division. For example, allNum 30 over 40 users gives
			// 75.0, formatted "75.00", while 50 over 40 gives 125 and is capped to integer 100, so
			// the value can be a number or a formatted string.
			float studentCount =   (float)activityOverviewDto.getAllNum() / userLoginDtos.size() * 100;
			if(studentCount > 100){
				map.put("teacherStudentCount", 100);
			}else{
				map.put("teacherStudentCount", df.format(studentCount));
			}
		}
		 activityOverviewDto = this.aiStatisticsService.activityOverview(collectSelectParam);
		// Float division by a zero allNum yields infinity or NaN rather than an exception, and the
		// allNum check below then reports 0. For example, 12 views out of 48 gives "25.00".
		float activity =   (float)activityOverviewDto.getMicroLectureViewNum() / activityOverviewDto.getAllNum() * 100;
		if(activityOverviewDto.getAllNum() <= 0 || activity <= 0){
			map.put("learning", 0);
		}else{
			map.put("learning", df.format(activity));
		}
		return map;
	}

	@DataSource("collectDataSource")
	public List<Map<String, Object>> studentUserTimeAnalyze(CollectSelectParam collectSelectParam) {

		// All three data sets are fetched once, before the loop sets createHour, and are then
		// bucketed in memory.
		List<AiIdentifyCollectDto> identifyCollectDtos = aiIdentifyCollectBaseService.countIdentifyByDto(collectSelectParam);
		List<AiMicrolectureViewDto> aiMicrolectureViewDtos = aiMicrolectureViewBaseService.countMicroLectureViewByDto(collectSelectParam);
		List<AiWorkDto> aiWorkDtos = aiWorkBaseService.getCountParamDto(collectSelectParam);

		// Buckets are the strings "1" to "24", and createHour must match exactly, so a value such
		// as "09" or "0" lands in no bucket.
		String hour = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";

		List<Map<String, Object>> list = new ArrayList<>();
		Arrays.stream(hour.split(",")).forEach(item->{
			Map<String, Object> map = new HashMap<>();
			collectSelectParam.setCreateHour(item);
			map.put("hour", item);
			// Each identify, view or work DTO adds one to its hour's count regardless of kind.
			long num = identifyCollectDtos.stream().filter(dto->dto.getCreateHour().equals(item)).count();
			num +=  aiMicrolectureViewDtos.stream().filter(dto->dto.getCreateHour().equals(item)).count();
			num +=  aiWorkDtos.stream().filter(dto->dto.getCreateHour().equals(item)).count();
			map.put("count",num);
			list.add(map);
		});
		return list;
	}

	public List<Map<String, Object>> studentUserSubjectAnalyze(CollectSelectParam collectSelectParam) {
		// subjectIds is a comma-separated list of numeric ids. A non-numeric or empty entry makes
		// Long.valueOf throw NumberFormatException; otherwise there is one map per entry, in input
		// order.
		String subjectIds = collectSelectParam.getSubjectIds();
		String[] subjects = subjectIds.split(",");
		List<Map<String,Object>> list = new ArrayList<>();
		// sequential: the shared param and result list are not thread-safe
		Arrays.stream(subjects).forEach(item->{
			collectSelectParam.setSubjectId(Long.valueOf(item));
			ActivityOverviewDto  activityOverviewDto = this.aiStatisticsService.activityOverview(collectSelectParam);
			Map<String, Object> map = new HashMap<>();
			map.put("subjectId", item);
			// Non-positive identify and view counts are reported as 0, while count passes allNum
			// through unchanged.
			if (activityOverviewDto.getIdentifyNum() > 0){
				map.put("subjectCount", activityOverviewDto.getIdentifyNum());
			}else {
				map.put("subjectCount", 0);
			}

			if (activityOverviewDto.getMicroLectureViewNum() > 0){
				map.put("microlecture", activityOverviewDto.getMicroLectureViewNum());
			}else {
				map.put("microlecture", 0);
			}
			map.put("count", activityOverviewDto.getAllNum());
			list.add(map);
		});

		return list;
	}

	public List<Map<String, Object>> teacherSubjectAnalyze(CollectSelectParam collectSelectParam) {
		
		String subjectIds = collectSelectParam.getSubjectIds();
		String[] subjects = subjectIds.split(",");
		List<Map<String,Object>> list = new ArrayList<>();
		Arrays.stream(subjects).forEach(item->{
			Map<String, Object> map = new HashMap<>();
			collectSelectParam.setSubjectId(Long.valueOf(item));
			Long microLectureCreateCount = this.aiMicrolectureCreateBaseService.countMicroLectureCreate(collectSelectParam);
			map.put("subjectId", item);
			// Create and share counts are put only when positive, so those keys can be absent for
			// a subject.
			if(microLectureCreateCount != null && microLectureCreateCount > 0){
				map.put("microlectureCreateCount", microLectureCreateCount);
			}
			Long microLectureShareCount = this.aiMicrolectureShareBaseService.countMicroLectureShare(collectSelectParam);
			
			if(microLectureShareCount != null && microLectureShareCount > 0){
				map.put("microlectureShareCount", microLectureShareCount);
			}
			
			Long viewCount = this.aiMicrolectureViewBaseService.countMicroLectureView(collectSelectParam);

			// The user count is the number of login rows matching the param with the current
			// subject id set.
			int userAmount = this.userLoginBaseService.paramCount(BeanTransferUtil.toObject(collectSelectParam, com.we.base.user.param.CollectSelectParam.class)).size();

			List<Map<String, Object>> aiReleaseDtos = this.aiReleaseBaseService.workCountNumber(collectSelectParam);
			AtomicInteger number = new AtomicInteger(0);
			AtomicInteger difficultyNumber = new AtomicInteger(0);
			// number sums correctionNumber over the release rows and then adds the row count. For
			// example, two rows with 3 and 5 corrections give 8 + 2 = 10.
			if(!Util.isEmpty(aiReleaseDtos)) {
				int releaseNumber =  aiReleaseDtos.size();
				aiReleaseDtos.stream().forEach(dto -> {
					int correctionNumber = Integer.parseInt(dto.get("correctionNumber").toString());
					difficultyNumber.set(difficultyNumber.get()+correctionNumber);
					number.set(number.get()+correctionNumber);
				});
				number.set(number.get()+releaseNumber);
			}
			// The total adds share, create, release-derived, view and user counts, for example 2 +
			// 4 + 10 + 30 + 25 = 71.
			map.put("count", microLectureShareCount+microLectureCreateCount+number.get()+viewCount+userAmount);
			list.add(map);
		});
		
		return list;
	}

	@DataSource("workDataSource")
	public int findPrintWrongCount(Long schoolId) {
		return aiWrongBookBaseDao.findPrintWrongCount(schoolId);
	}

	/**
	 *
	 * @MethodName: SchoolRoleCount
	 * @Description:机构下根据角色获取人数<br/>
	 * @param: schoolId 机构id
	 *         role 角色id
	 * @return ret 人数
	 */
	@Cacheable(value = "SchoolRoleCountRedis#60*60", key = "#root.methodName + '_' + #schoolId + '_' + #role")
	public Integer SchoolRoleCount(Long schoolId, int role){
		// Results are cached under a key built from the method name, school id and role, for
		// example "SchoolRoleCount_12_3", so repeat calls for the same pair skip findRoleCount.
		return organizationBaseService.findRoleCount(schoolId,(long) role);
	}
	/**
	 *
	 * @MethodName: objectTypes
	 * @Description: 列出老师接口运用的获数据类型
	 */
	public List<Integer> objectTypes(){
		// A new list is built on each call, holding the three object-type keys in this fixed
		// order.
		List<Integer> objectTypelist = new ArrayList<>();
		objectTypelist.add(ObjectTypeEnum.IDENTIFY_WRONG_WORK.intKey());
		objectTypelist.add(ObjectTypeEnum.CAPTURE_WORK.intKey());
		objectTypelist.add(ObjectTypeEnum.ERROR_SELF_EXERCISE.intKey());
		return objectTypelist;
	}

	@DataSource("workDataSource")
	public List<AiWorkDto> findWorkParam(String beginTime,String endTime) {
		return aiWrongBookBaseDao.findWorkParam(beginTime,endTime);
	}
}
