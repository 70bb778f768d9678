/*
 * Fills in display names for the rank lists returned by AIRankBizService and then reorders those
 * lists. After a service method returns normally, each UserRankDto in a returned List gets its
 * user's full name, name and avatar from UserCacheService. It gets a class name from
 * ClassCacheUtilService when it has a class id, and a school name from
 * OrganizationCacheUtilService when it has a school id. The list is then sorted in place, so the
 * caller receives the same list object, now enriched and reordered.
 */
package com.we.base.aop;

import com.we.base.classes.dto.ClassDto;
import com.we.base.dto.UserRankDto;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.base.utils.pinyin.PinyinComparator;
import com.we.core.common.util.Util;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class RankInfoAop {

    @Autowired
    UserCacheService userCacheService;
    // 班级
    @Autowired
    ClassCacheUtilService classCacheUtilService;
    // 学校机构
    @Autowired
    OrganizationCacheUtilService organizationCacheUtilService;

    /**
     * Matches every method of AIRankBizService and runs only after a normal return; if the method
     * throws, nothing happens.
     */
    @AfterReturning(value = "execution(* com.we.base.service.AIRankBizService.*(..))", returning = "result")
    public void afterReturningMethod(JoinPoint jp, Object result) {
        // A null or empty result is left as it is.
        if (Util.isEmpty(result)) {
            return;
        }
        // Results that are not lists pass through untouched; any List is treated as holding
        // UserRankDto elements.
        if (result instanceof List) {
            List<UserRankDto> list = (List<UserRankDto>) result;
            OrganizationDto schoolDto = null;
            ClassDto classDto = null;
            UserDetailDto userDetailDto = null;
            for (UserRankDto userRankDto : list) {
                userDetailDto = userCacheService.getUserDetailDto(userRankDto.getUserId());
                // When the user is not found, all three user fields become empty strings rather
                // than null.
                userRankDto.setUserFullName(!Util.isEmpty(userDetailDto) ? userDetailDto.getFullName() : "");
                userRankDto.setUserName(!Util.isEmpty(userDetailDto) ? userDetailDto.getName() : "");
                userRankDto.setUserAvatar(!Util.isEmpty(userDetailDto) ? userDetailDto.getAvatar() : "");
                // The class name is written only when the class id is present; otherwise any
                // existing class name stays as it was.
                if (!Util.isEmpty(userRankDto.getClassId())) {
                    classDto = classCacheUtilService.getClassDto(userRankDto.getClassId());
                    userRankDto.setClassName(!Util.isEmpty(classDto) ? classDto.getName() : "");
                }
                if (!Util.isEmpty(userRankDto.getSchoolId())) {
                    schoolDto = organizationCacheUtilService.getOrganizationDto(userRankDto.getSchoolId());
                    userRankDto.setSchoolName(!Util.isEmpty(schoolDto) ? schoolDto.getName() : "");
                }
            }
            // The caller's list is sorted in place, so it comes back ordered by this comparator.
            list.sort(Comparator.comparingLong(UserRankDto::getNumber).reversed()
                    .thenComparing(UserRankDto::getUserFullName, new PinyinComparator())
                    .thenComparingLong(UserRankDto::getUserId)
                    .thenComparingLong(UserRankDto::getClassId)
                    .thenComparingLong(UserRankDto::getSchoolId)
                    .thenComparing(UserRankDto::getUserAvatar));
        }
    }

}
