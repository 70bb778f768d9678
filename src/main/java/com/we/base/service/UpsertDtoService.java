/*
 * Generic DTO service that adds insert-or-update on top of DtoBaseServiceImpl and fills reporting
 * fields on collected entities. Upserting one entity looks it up by primary key, then inserts it
 * or updates it selectively. The list form sorts by id and hands pages of at most threshold
 * entities to doUpsert, which calls the single form for each entity. baleEntity enriches entities
 * from the user, class and term caches and drops those lacking school or class data.
 */
package com.we.base.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.entity.BaseCollectEntity;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.entity.BaseEntity;
import com.we.core.db.service.DtoBaseServiceImpl;
import com.we.service.TermSubjectCacheService;
import com.we.service.UserCacheService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

public class UpsertDtoService<D extends BaseMapper<T>, T extends BaseEntity,U> extends DtoBaseServiceImpl<D, T,U> implements IUpsertDtoService<U, T> {

    /**
     * Page size for list upserts; a list of exactly 200 still goes through a single doUpsert call.
     */
    private static final int threshold = 200;

    @Autowired
    private D dao;

    @Autowired
    UserCacheService userCacheService;

    @Autowired
    TermSubjectCacheService termSubjectCacheService;

    public void upsert(T entity) {
        // Entities that are null or have no id are skipped, because the primary-key lookup needs
        // an id.
        if(Util.isEmpty(entity) || Util.isEmpty(entity.getId())){
            return;
        }
        T u = dao.selectByPrimaryKey(entity.getId());
        if(Util.isEmpty(u)){
            dao.insertSelective(entity);
        }else {
            dao.updateByPrimaryKeySelective(entity);
        }
    }

    public void upsert(List<T> list) {
        if(Util.isEmpty(list)){
            return;
        }
        // Sorting yields a new list in ascending id order, so entities are written in id order and
        // the caller's list keeps its own order.
        list = list.stream().sorted(Comparator.comparingLong(p -> p.getId())).collect(Collectors.toList());
        if(list.size() <= threshold){
            this.doUpsert(list);
        }else{
            List<T> pageList = new ArrayList<>();
            int pageSize = threshold;
            // 分页处理，包含最后不足一页的部分
            for(int i = 1; (i-1)*pageSize < list.size();i++){
                pageList = list.stream().skip((i-1)*pageSize).limit(pageSize).collect(Collectors.toList());
                this.doUpsert(pageList);
            }
        }

    }

    /**
     * Paging only groups the calls: each entity still costs one select and then one insert or
     * update.
     */
    public void doUpsert(List<T> list) {
        for (T t :list) {
            this.upsert(t);
        }
    }

    public List<? extends BaseCollectEntity> baleEntity(List<? extends BaseCollectEntity> entities) {
        // Entities are removed through the iterator, so the list passed in is changed in place and
        // must support removal; the same list object is returned.
        Iterator<? extends BaseCollectEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            BaseCollectEntity entity = iterator.next();
            /**学校信息*/
            SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(entity.getUserId());
            if(null == schoolInfoDto){
                iterator.remove();
                continue;
            }
            /**班级信息*/
            ClassDto classDto = userCacheService.getUserOfficialClass(entity.getUserId());
            if(null == classDto){
                iterator.remove();
                continue;
            }
            /**获取用户当前学期*/
            long termId = termSubjectCacheService.getUserTermId(entity.getUserId());

            // Fields are set only after both the school and class lookups succeed, so a dropped
            // entity is never partly filled.
            entity.setClassId(classDto.getId());
            entity.setGrades(classDto.getGrades());
            entity.setTermId(termId);
            entity.setRoleId(userCacheService.getUserRoleId(entity.getUserId()));
            entity.setSchoolId(schoolInfoDto.getId());
            entity.setCreateYear(String.valueOf(DateUtil.getYear(entity.getCreateTime())));
            entity.setCreateMonth(String.valueOf(DateUtil.getMonth(entity.getCreateTime())));
            entity.setCreateDay(String.valueOf(DateUtil.getDay(entity.getCreateTime())));
            // The hour uses HOUR_OF_DAY, 0 to 23, so a creation time of 14:05 gives "14".
            entity.setCreateHour(String.valueOf(DateUtil.parse2Calendar(entity.getCreateTime()).get(Calendar.HOUR_OF_DAY)));
            entity.setAreaCode(schoolInfoDto.getAreaCode());
        }
        return entities;
    }
}
