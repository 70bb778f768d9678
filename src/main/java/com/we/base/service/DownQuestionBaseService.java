/*
 * Provides add, update, delete and paged list operations on DownQuestion records by delegating to
 * the inherited DtoBaseService. It also offers a parameter-based count that is read directly from
 * DownQuestionBaseDao. Every method is annotated with workDataSource, so each call runs against
 * that source.
 */
package com.we.base.service;

import com.we.base.dao.DownQuestionBaseDao;
import com.we.base.dto.DownQuestionDto;
import com.we.base.entity.DownQuestionEntity;
import com.we.base.param.CollectSelectParam;
import com.we.base.param.DownQuestionAddParam;
import com.we.base.param.DownQuestionUpdateParam;
import com.we.core.db.ds.DataSource;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.service.UserCacheService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 这个类里面基本实现了dto操作经常需要的方法
 * </p>
 *
 */
@Service
@Transactional
public class DownQuestionBaseService extends DtoBaseService<DownQuestionBaseDao, DownQuestionEntity, DownQuestionDto> implements IDownQuestionBaseService{
	
	@Autowired
	private DownQuestionBaseDao downQuestionBaseDao;
	@Autowired
	UserCacheService userCacheService;

	/** 
	 * ------------------------------------------------------------------------------------------------
	 * 写操作
	 * --------------------------------------------------------------------------------------------
	 */

	@Override
	@DataSource("workDataSource")
	public DownQuestionDto addOne(DownQuestionAddParam objectAdd){
		
		return super.add(objectAdd);
	}
	@DataSource("workDataSource")
	public List<DownQuestionDto> addBatch(List<DownQuestionAddParam> objectAddList){
		
		// The batch variants hand the whole list to the base class in one call and return the
		// added DTOs or the affected-row count.
		return super.batchAdd(objectAddList);
	}

	@Override
	@DataSource("workDataSource")
	public int updateOne(DownQuestionUpdateParam objectUpdate){
		
		return super.update(objectUpdate);
	}
	@DataSource("workDataSource")
	public int updateBatch(List<DownQuestionUpdateParam> objectUpdateList){
		
		return super.batchUpdate(objectUpdateList);
	}
	@DataSource("workDataSource")
	public int delete(List<Long> idList){
		
		return super.batchDelete(idList);
	}
	@Override
	@DataSource("workDataSource")
	public int delete(long id) {
		
		// The super prefix is required, because an unqualified call would resolve to this same
		// override and recurse without end.
		return super.delete(id);
	}
	/** 
	 * ------------------------------------------------------------------------------------------------
	 * 读操作
	 * --------------------------------------------------------------------------------------------
	 */
	
	/**
	 * 按id列表查询并分页
	 */
	@DataSource("workDataSource")
	public List<DownQuestionDto> list(List<Long> ids, Page page) {
		// Both list overloads pass paging through to the base class unchanged, one filtering by an
		// id list and one by a condition map.
		return super.list(ids, page);
	}

	/**
	 * 按查询条件MAP查询并分页
	 */
	@DataSource("workDataSource")
	public List<DownQuestionDto> list(Map<String,Object> searchConditionMap, Page page){
		return super.list(searchConditionMap, page);
	}


	@DataSource("workDataSource")
	public Integer countParam(CollectSelectParam collectSelectParam) {
		// Unlike the other methods, this bypasses the base class and queries the injected dao
		// directly with the collect filter.
		return downQuestionBaseDao.countParam(collectSelectParam);
	}
	
}
