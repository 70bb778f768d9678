/*
 * Builds and enriches AI-work statistics rows and forwards a set of query calls to AiWorkBaseDao.
 * findByworkAdd pulls work rows for a time window from AiWrongBookBaseService and converts them to
 * entities. It adds time parts through timeDivision and class, school, area and role details
 * through getUserClass, then upserts them all through the inherited upsert. Most other methods
 * pass their arguments, sometimes with NationSchoolConfig, straight to the DAO under a @DataSource
 * name that selects the base, work, resource or big-data store. The three count methods at the end
 * each reload a release's tasks and count those passing a state test.
 */
package com.we.base.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.config.NationSchoolConfig;
import com.we.base.dao.AiWorkBaseDao;
import com.we.base.dto.AiReleaseDto;
import com.we.base.dto.AiWorkDto;
import com.we.base.entity.AiWorkEntity;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.param.CollectSelectParam;
import com.we.base.release.dto.ReleaseDto;
import com.we.base.release.dto.ReleaseTaskDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.Util;
import com.we.core.db.ds.DataSource;
import com.we.core.db.util.BeanTransferUtil;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.tfedu.assignmentsheet.enums.AssignmentSheetStateEnum;
import net.tfedu.assignmentsheet.enums.AssignmentSheetStudentStateEnum;
import net.tfedu.business.matching.dto.AnswerDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiWorkBaseService extends UpsertDtoService<AiWorkBaseDao,AiWorkEntity, AiWorkDto> implements IAiWorkBaseService {
    @Autowired
    private AiWorkBaseDao aiWorkBaseDao;
    @Autowired
    private OrganizationCacheUtilService organizationCacheUtilService;
	@Autowired
	private UserCacheService userCacheService;
	@Autowired
	private NationSchoolConfig nationSchoolConfig;
	@Autowired
	private AiWrongBookBaseService aiWrongBookBaseService;

	/**
	 * A parse failure is only printed, so that entity is still upserted with its year, month, day
	 * and hour left unset. Creator details are looked up only for a positive creator id.
	 */
	public void findByworkAdd(String beginTime,String endTime){
		List<AiWorkDto> workParam = aiWrongBookBaseService.findWorkParam(beginTime, endTime);
		List<AiWorkEntity> aiWorkEntities = BeanTransferUtil.toList(workParam, AiWorkEntity.class);
		aiWorkEntities.stream().forEach(e->{
			try {
				timeDivision(e);
			} catch (ParseException parseException) {
				parseException.printStackTrace();
			}
			if(e.getCreaterId()>0){
				getUserClass(e);
			}
		});
		// Upsert runs once for the whole batch, after every entity has been enriched in the
		// forEach.
		super.upsert(aiWorkEntities);
	}

	public List<Long> getCreaterIdParam(CollectSelectParam param){
		return aiWorkBaseDao.getCreaterIdParam(param,nationSchoolConfig);
	}

	public long getCountParam(CollectSelectParam param){
		return aiWorkBaseDao.getCountParam(param,nationSchoolConfig);
	}

	@Override
	public List<AiWorkDto> getCountParamDto(CollectSelectParam param) {
		return aiWorkBaseDao.getCountParamDto(param,nationSchoolConfig);
	}
	@DataSource(value = "baseDataSource")
	public Integer findByUserCount(){
		return aiWorkBaseDao.findByUserCount(nationSchoolConfig);
	}





	/**
	 * Takes the creation time's string form, which must start with the pattern "yyyy-MM-dd
	 * HH:mm:ss". SimpleDateFormat.parse(String) may stop before the end of the text, so a trailing
	 * fraction such as ".0" is ignored. It then writes a four-digit year and zero-padded two-digit
	 * month, day and hour as strings.
	 */
	public void timeDivision(AiWorkEntity entity) throws ParseException {
		String createTimeText = entity.getCreateTime()+"";
		Date d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTimeText);
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
		SimpleDateFormat sdf3 = new SimpleDateFormat("HH");
		String year = sdf0.format(d1);
		String month = sdf1.format(d1);
		String day = sdf2.format(d1);
		String hour = sdf3.format(d1);
		entity.setCreateYear(year);
		entity.setCreateMonth(month);
		entity.setCreateDay(day);
		entity.setCreateHour(hour);
	}

	/**
	 * Uses the first class with product type 0 in the order list4Class returns them. From it come
	 * grades, school, term and subject, and the area code comes from that school's organization.
	 * With no such class these fields are left untouched. The role id is set only when a user
	 * detail record exists.
	 */
	public void getUserClass(AiWorkEntity e){
		List<ClassDto> classDtos = userCacheService.list4Class(e.getCreaterId());
		List<ClassDto> collect = classDtos.stream().filter(ec -> ec.getProductType() == 0).collect(Collectors.toList());
		if(!Util.isEmpty(collect)){
			ClassDto classDto = collect.get(0);
			e.setGrades(classDto.getGrades());
			e.setSchoolId(classDto.getOrganizationId());
			e.setTermId(classDto.getTermId());
			e.setSubjectId(classDto.getSubjectId());
			OrganizationDto organizationDto = organizationCacheUtilService.getOrganizationDto(classDto.getOrganizationId());
			if(!Util.isEmpty(organizationDto)){
				e.setAreacode(organizationDto.getAreaCode());
			}
		}
		UserDetailDto userDetailDto = userCacheService.getUserDetailDto(e.getCreaterId());
		if(!Util.isEmpty(userDetailDto)){
			e.setRoleId(userCacheService.getUserRoleId(e.getCreaterId()));
		}
	}

	@DataSource(value = "workDataSource")
	public Integer findAnswerList(CollectSelectParam param) {
		return aiWorkBaseDao.findAnswerList(param);
	}

	@DataSource(value = "resourceDataSource")
	public List<Map<String, Object>> getLastAsset(CollectSelectParam param) {
		return aiWorkBaseDao.getLastAsset(param);
	}

	@DataSource(value = "resourceDataSource")
	public int queryCollectNumberBatch(List<Long> ids) {
		return aiWorkBaseDao.queryCollectNumberBatch(ids);
	}

	@DataSource(value = "resourceDataSource")
	public int queryDownloadNumbers(List<Long> ids) {
		return aiWorkBaseDao.queryDownloadNumbers(ids);
	}

	@DataSource(value = "resourceDataSource")
	public List<Long> getLastAssetCount(CollectSelectParam param) {
		return aiWorkBaseDao.getLastAssetCount(param);
	}

	/**
	 * Results are cached under the method name joined with the school id, so each school gets its
	 * own entry.
	 */
	@DataSource(value = "baseDataSource")
	@Cacheable(key = "#root.methodName+#schoolId" )
	public List<Long> findSchoolByTeacher(Long schoolId) {
		return aiWorkBaseDao.findSchoolByTeacher(schoolId) ;
	}

	@DataSource(value = "workDataSource")
	public List<Map<String, Object>> findReleaseUserIds(List<Long> teacherIds) {
		return aiWorkBaseDao.findReleaseUserIds(teacherIds);
	}

	@DataSource(value = "workDataSource")
	public Set<Long> findReleaseByWorkId(Set<Long> objectIds) {
		return aiWorkBaseDao.findReleaseByWorkId(objectIds);
	}

	@DataSource(value = "workDataSource")
	public Integer findReleaseUser(Long subjectId, List<Long> teacherIds) {
		return aiWorkBaseDao.findReleaseUser(subjectId,teacherIds);
	}

	@Override
	@DataSource(value = "workDataSource")
	public ReleaseDto getId(Long id) {
		return aiWorkBaseDao.getId(id);
	}

	@Override
	@DataSource(value = "workDataSource")
	public List<ReleaseDto> getAll(String beginTime, String endTime) {
		return aiWorkBaseDao.getAll(beginTime,endTime);
	}

	@Override
	@DataSource(value = "workDataSource")
	public List<ReleaseTaskDto> findByReleaseId(Long id) {
		return aiWorkBaseDao.findByReleaseId(id);
	}

	@Override
	@DataSource(value = "workDataSource")
	public List<AnswerDto> findByWorkId(long workId) {
		return aiWorkBaseDao.findByWorkId(workId);
	}

	@Override
	@DataSource(value = "workDataSource")
	public List<Long> findExerciseWorkIds(String date) {
		return aiWorkBaseDao.findExerciseWorkIds(date);
	}

	@Override
	@DataSource(value = "bigDataSource")
	public List<AiReleaseDto> findObjectIds(List<Long>workIds) {
		return aiWorkBaseDao.findObjectIds(workIds);
	}

	@DataSource(value = "workDataSource")
	public Integer getReleaseId(long releaseId,String key) {
		return aiWorkBaseDao.getReleaseId(releaseId,key);
	}

	@Override
	@DataSource(value = "workDataSource")
	public Map<String, Double> findbyMatchingeResult(long releaseId) {
		return aiWorkBaseDao. findbyMatchingeResult(releaseId);
	}

	@Override
	@DataSource(value = "workDataSource")
	public List<Long> findByReleaseDel() {
		return aiWorkBaseDao.findByReleaseDel();
	}

	/**
	 * Counts every task of the release regardless of state, and gives 0 for an empty result.
	 */
	@DataSource(value = "workDataSource")
	public Integer countReleaseNumber(long releaseId) {
		List<ReleaseTaskDto> list = aiWorkBaseDao.findByReleaseId(releaseId);
		return Util.isEmpty(list)?0:list.size();
	}

	/**
	 * Keeps tasks whose state is at least the LEARNED key. For example, with states 0, 1 and 2 and
	 * a LEARNED key of 1, the count is 2. An empty task list gives 0.
	 */
	@Override
	@DataSource(value = "workDataSource")
	public Integer countLearnNumber(long releaseId) {
		List<ReleaseTaskDto> list = aiWorkBaseDao.findByReleaseId(releaseId);
		if(!Util.isEmpty(list)){
			list = list.stream().filter(p->{
				return p.getState()>= AssignmentSheetStudentStateEnum.LEARNED.intKey();
			}).collect(Collectors.toList());
		}
		return Util.isEmpty(list)?0:list.size();
	}

	/**
	 * The cut-off here is strictly greater than the CONFIRMED key of AssignmentSheetStateEnum, so
	 * tasks exactly at that key are not counted.
	 */
	@Override
	@DataSource(value = "workDataSource")
	public Integer countReleaseCorrectedNumber(long releaseId) {
		List<ReleaseTaskDto> list = aiWorkBaseDao.findByReleaseId(releaseId);
		if(!Util.isEmpty(list)){
			list = list.stream().filter(p->{
				return p.getState()> AssignmentSheetStateEnum.CONFIRMED.intKey();
			}).collect(Collectors.toList());
		}
		return Util.isEmpty(list)?0:list.size();
	}
}
