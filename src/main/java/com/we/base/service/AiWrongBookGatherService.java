/*
 * Copies wrong-book records from the work module into the collect table for a time window.
 * findByWrongBookAdd fetches WrongBookDto rows between the begin and end time and converts them to
 * AiWrongBookEntity. For each entity, timeDivision splits the create time into year, month, day
 * and hour strings, and getUserClass fills grades, school, area code and role from the class,
 * organization and user caches. The whole list is then upserted through the inherited
 * UpsertDtoService.
 */
package com.we.base.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.dao.AiWrongBookBaseDao;
import com.we.base.dto.AiWrongBookDto;
import com.we.base.entity.AiWrongBookEntity;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tfedu.work.form.wrong.WrongBizListForm;
import net.tfedu.work.service.IWrongBizService;
import net.tfedu.wrong.dto.WrongBookDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AiWrongBookGatherService extends UpsertDtoService< AiWrongBookBaseDao, AiWrongBookEntity,
		AiWrongBookDto> implements IAiWrongBookGatherService {

	@Autowired
	private  UserCacheService  userCacheService;

	@Autowired
	private  ClassCacheUtilService   classCacheUtilService;

	@Autowired
	private OrganizationCacheUtilService organizationCacheUtilService;

	@Autowired
	private IWrongBizService   wrongBizService;



	public void findByWrongBookAdd(String beginTime, String endTime) {
		//获取错题查询条件
		WrongBizListForm  wrongBizListForm = new WrongBizListForm();
		wrongBizListForm.setBeginTime(beginTime);
		wrongBizListForm.setEndTime(endTime);
		List<WrongBookDto>  wrongBookDtoList = wrongBizService.findWrongBook(wrongBizListForm);
		//转换收集数据
		List<AiWrongBookEntity>  aiWrongBookEntityList = BeanTransferUtil.toList(wrongBookDtoList,AiWrongBookEntity.class);

		//数据补充完整
		aiWrongBookEntityList.stream().forEach(aiWrongBookEntity -> {
			//时间转换
			try {
				// A parse failure is rethrown as a runtime exception, which ends the loop before
				// upsert, so none of the batch is written.
				timeDivision(aiWrongBookEntity);
			} catch (ParseException e) {
				throw ExceptionUtil.pEx("时间转换异常");
			}
			//补充班级、学校和用户信息
			getUserClass(aiWrongBookEntity);
		});
		// All enriched entities go to the inherited upsert in one call.
		super.upsert(aiWrongBookEntityList);

	}

	public void timeDivision(AiWrongBookEntity aiWrongBookEntity) throws ParseException {
		//转换为特殊时间格式
		String dateString = aiWrongBookEntity.getCreateTime()+"";
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);

		//获取日期格式化器
		SimpleDateFormat yearSDF = new SimpleDateFormat("yyyy");
		// Each part comes out zero-padded, so month, day and hour are two digits and hour runs
		// from 00 to 23.
		SimpleDateFormat monthSDF = new SimpleDateFormat("MM");
		SimpleDateFormat daySDF = new SimpleDateFormat("dd");
		SimpleDateFormat hourSDF = new SimpleDateFormat("HH");

		//转换日期
		String year = yearSDF.format(date);
		String month = monthSDF.format(date);
		String day = daySDF.format(date);
		String hour = hourSDF.format(date);

		//对应定义
		aiWrongBookEntity.setYear(year);
		aiWrongBookEntity.setMonth(month);
		aiWrongBookEntity.setDay(day);
		aiWrongBookEntity.setHour(hour);
	}

	public void getUserClass(AiWrongBookEntity aiWrongBookEntity) {
		//获取班级信息
		ClassDto  classDto = this.classCacheUtilService.getClassDto(aiWrongBookEntity.getClassId());
		// Grades and school id are set only when the class is found, and the area code only when
		// its organization is found too.
		if(!Util.isEmpty(classDto)){
			aiWrongBookEntity.setGrades(classDto.getGrades());
			//获取学校Id
			aiWrongBookEntity.setSchoolId(classDto.getOrganizationId());
			OrganizationDto  organizationDto = organizationCacheUtilService.getOrganizationDto(classDto.getOrganizationId());
			if(!Util.isEmpty(organizationDto)){
				aiWrongBookEntity.setCode(organizationDto.getAreaCode());
			}
		}
		UserDetailDto userDetailDto = userCacheService.getUserDetailDto(aiWrongBookEntity.getCreaterId());
		// The role id is looked up only for users that have a cached detail record.
		if(!Util.isEmpty(userDetailDto)){
			aiWrongBookEntity.setRoleId(userCacheService.getUserRoleId(aiWrongBookEntity.getCreaterId()));
		}
	}
}
