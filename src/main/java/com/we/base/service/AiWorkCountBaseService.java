/*
 * Collects activity statistics for a school or area, mostly from AiWorkBaseService plus several
 * other services and a DAO. homeworkAssignment calls them in sequence and puts each figure into
 * one map under a fixed key. It also sums most of the figures into a "count" total. workAnswer
 * loads the teachers of a school and the users with releases, then adds a per-subject percentage
 * of answers per teacher to each row.
 */
package com.we.base.service;

import com.we.base.dao.AiIdentifyCollectBaseDao;
import com.we.base.param.CollectSelectParam;
import com.we.base.user.dto.UserLoginDto;
import com.we.base.user.service.IUserLoginBaseService;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.tfedu.zhl.cloud.resource.service.IUserLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiWorkCountBaseService implements IAiWorkCountBaseService {
	@Autowired
	private AiWorkBaseService aiWorkBaseService;
	@Autowired
	private IAiMicrolectureCreateBaseService aiMicrolectureCreateBaseService;
	@Autowired
	private IAiMicrolectureViewBaseService aiMicrolectureViewBaseService;
	@Autowired
	private IUserLoginBaseService userLoginBaseService;
	@Autowired
	AiIdentifyCollectBaseDao aiIdentifyCollectBaseDao;
	@Autowired
	AiWrongBookBaseService aiWrongBookBaseService;
	@Autowired
	AiReleaseBaseService aiReleaseBaseService;
	@Autowired
	DownQuestionBaseService downQuestionBaseService;

	@Autowired
	private IUserLogService userLogService;


	/**
	 * Every key is always filled; empty lookups give 0 for the release, asset and login figures.
	 */
	public Map<String, Integer> homeworkAssignment(CollectSelectParam param) {
		Map<String, Integer> maps = new HashMap<>();
		List<Map<String, Object>> aiReleaseDtos = aiReleaseBaseService.workCountNumber(param);
		AtomicInteger workCount = new AtomicInteger(0);
		AtomicInteger subNumberTotal = new AtomicInteger(0);
		AtomicInteger correctionNumberTotal = new AtomicInteger(0);
		if(Util.isEmpty(aiReleaseDtos)){
			maps.put("work",0);
			maps.put("countAnswer",0);
			maps.put("correctionCount",0);
		}else{
			int userNumber = aiReleaseDtos.size();
			maps.put("work",userNumber);
			aiReleaseDtos.stream().forEach(e->{
				// Each release row must carry non-null subNumber and correctionNumber values whose
				// text parses as an int.
				int subNumber = Integer.parseInt(e.get("subNumber").toString());
				subNumberTotal.set(subNumberTotal.get() + subNumber);
				int correctionNumber = Integer.parseInt(e.get("correctionNumber").toString());
				correctionNumberTotal.set(correctionNumberTotal.get() + correctionNumber);
				// workCount collects submissions plus corrections per row, and afterwards the number
				// of rows, e.g. two rows with 3+1 and 2+0 give 6 + 2 = 8.
				workCount.set(workCount.get() + subNumber + correctionNumber);
			});
			workCount.set(workCount.get()+userNumber);
			maps.put("countAnswer",subNumberTotal.get());
			maps.put("correctionCount",correctionNumberTotal.get());
		}
		//老师作业发布和批改 老师作业发布
		//课后微课的新建数量
		CollectSelectParam microLectureParam = new CollectSelectParam();
		// A positive school id selects the school; otherwise the area code is used.
		if(!Util.isEmpty(param.getSchoolId())&&param.getSchoolId()>0){
			microLectureParam.setSchoolId(param.getSchoolId());
		}else{
			microLectureParam.setAreaCode(param.getAreaCode());
		}
		// This overrides the branch above, so microLectureParam always carries the caller's school
		// id, and an area code only when the branch chose it.
		microLectureParam.setSchoolId(param.getSchoolId());
		Long createCount = aiMicrolectureCreateBaseService.countMicroLectureCreate(microLectureParam);
		maps.put("createCount", Integer.valueOf(createCount.toString()));
		//课后微课的浏览数量
		Long viewCount = aiMicrolectureViewBaseService.countMicroLectureView(microLectureParam);
		maps.put("viewCount", Integer.valueOf(viewCount.toString()));

		List<Map<String, Object>> list = aiWorkBaseService.getLastAsset(param);
		AtomicInteger collectCount = new AtomicInteger(0);
		AtomicInteger downloadCount = new AtomicInteger(0);
		// Collect and download totals are queried only when assets exist; otherwise both stay 0.
		if (list!=null && list.size()>0) {
			List<Long> ids = list.stream().map(p -> Long.parseLong(p.get("id").toString())).collect(Collectors.toList());
			int collectNumber = aiWorkBaseService.queryCollectNumberBatch(ids);
			collectCount.set(collectNumber);
			int downloadNumber = aiWorkBaseService.queryDownloadNumbers(ids);
			downloadCount.set(downloadNumber);

		}
		maps.put("collectNumber",collectCount.get());
		maps.put("downloadNumber",downloadCount.get());
		// Sets the recommend type on the caller's own param object, so getLastAssetCount and every
		// later call that receives param see it. The caller also keeps the change.
		param.setRecommendTypeId(10001);
		List<Long> microLessonCount = aiWorkBaseService.getLastAssetCount(param);
		// The first element of the returned list is taken as the count.
		maps.put("microLessonCount", Integer.valueOf(microLessonCount.get(0).toString()));
		int microLessonViewCount = userLogService.countSchoolMicroLessionViewTimes(param.getSchoolId(),param.getAreaCode());
		maps.put("microLessonViewCount", microLessonViewCount);

		CollectSelectParam loginParam = new CollectSelectParam();
		loginParam.setSchoolId(param.getSchoolId());
		loginParam.setGroupByName("");
		loginParam.setAreaCode(param.getAreaCode());
		// The login statistic is the number of rows returned, not a sum inside them.
		List<UserLoginDto> userLoginCount = userLoginBaseService.paramCount(BeanTransferUtil.toObject(loginParam, com.we.base.user.param.CollectSelectParam.class));
		//登录次数
		if (!Util.isEmpty(userLoginCount)){
			maps.put("userLoginCount",userLoginCount.size());
		}else{
			maps.put("userLoginCount",0);
		}
		Long identifyNum = aiIdentifyCollectBaseDao.countIdentifyBySelectParama(param);
		maps.put("identifyNum", Integer.valueOf(identifyNum.toString()));
		int printWrong = aiWrongBookBaseService.findPrintWrongCount(param.getSchoolId());
		maps.put("printWrong", printWrong);
		Integer downQuestion = downQuestionBaseService.countParam(param);
		maps.put("downQuestionCount", downQuestion);


		CollectSelectParam allLoginParam = new CollectSelectParam();
		allLoginParam.setSchoolId(param.getSchoolId());
		allLoginParam.setGroupByName("a");
		allLoginParam.setAreaCode(param.getAreaCode());
		// Same query as the earlier login count, but with group name "a". Only the size of this
		// second result is used, for the two "allcount" keys.
		List<UserLoginDto> allUserLoginCount = userLoginBaseService.paramCount(BeanTransferUtil.toObject(allLoginParam, com.we.base.user.param.CollectSelectParam.class));
		//三率统计的活跃用户数
		maps.put("count",userLoginCount.size()+microLessonViewCount+Integer.valueOf(microLessonCount.get(0).toString())+Integer.valueOf(viewCount.toString()) +Integer.valueOf(createCount.toString())+workCount.get()+collectCount.get()+downloadCount.get()+Integer.valueOf(identifyNum.toString())+printWrong+downQuestion);
		maps.put("allcountnumber",allUserLoginCount.size());
		maps.put("allcountNumber",allUserLoginCount.size());
		return maps;

	}





	/**
	 * Rows are updated in place, and the same list from findReleaseUserIds is returned.
	 */
	public List<Map<String, Object>> workAnswer(CollectSelectParam param) {
		List<Long> teacherIds = aiWorkBaseService.findSchoolByTeacher(param.getSchoolId());
		List<Map<String, Object>> releaseUsers = aiWorkBaseService.findReleaseUserIds(teacherIds);
		releaseUsers.stream().forEach(e -> {
			//科目id
			Long subjectId = (Long) e.get("subjectId");
			Set<Long> objectIds = aiReleaseBaseService.findReleaseByObjectId(teacherIds, subjectId);
			Set<Long> workIds = aiWorkBaseService.findReleaseByWorkId(objectIds);
			//作业提交数根据科目id去查询
			CollectSelectParam answerParam = new CollectSelectParam();
			answerParam.setWorkIds(workIds.stream().collect(Collectors.toList()));
			Integer countAnswer = aiWorkBaseService.findAnswerList(answerParam);
			//科目老师数量
			Integer teacherCount = aiWorkBaseService.findReleaseUser(subjectId, teacherIds);
			// The division is done in float. For example, 12 answers for 30 teachers gives 40.0,
			// stored as the text "40.00". A zero teacher count with answers gives Infinity, which
			// the check below turns into 100.
			float v = ((float) countAnswer / teacherCount) * 100;
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// At or above 100 the value is stored as the Integer 100, otherwise as a two-decimal
			// String.
			if (v>=100){
				e.put("avergae", 100);
			}else {
				e.put("avergae", decimalFormat.format(v));
			}

		});
		return releaseUsers;
	}



}
