/** Stand-in for the platform's DTO base service work: CRUD and paged lists over a tk.mybatis mapper. */
package com.we.core.db.service;

import com.we.core.db.base.BaseMapper;
import com.we.core.db.entity.BaseEntity;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;
import tk.mybatis.mapper.entity.Example;

public abstract class DtoBaseServiceImpl<D extends BaseMapper<T>, T extends BaseEntity, U> {

    @Autowired
    protected D dao;

    private Class<T> entityClass;
    private Class<U> dtoClass;

    /** Resolves T and U from the real (non-proxy) class, on first use. */
    @SuppressWarnings("unchecked")
    private void resolve() {
        if (entityClass == null) {
            ResolvableType t = ResolvableType.forClass(ClassUtils.getUserClass(getClass())).as(DtoBaseServiceImpl.class);
            dtoClass = (Class<U>) t.getGeneric(2).resolve();
            entityClass = (Class<T>) t.getGeneric(1).resolve();
        }
    }

    protected Class<T> entityClass() {
        resolve();
        return entityClass;
    }

    protected U toDto(T entity) {
        resolve();
        return BeanTransferUtil.toObject(entity, dtoClass);
    }

    public U add(Object addParam) {
        T entity = BeanTransferUtil.toObject(addParam, entityClass());
        dao.insertSelective(entity);
        return toDto(entity);
    }

    public List<U> batchAdd(List<?> params) {
        List<U> list = new ArrayList<>();
        for (Object p : params) {
            list.add(add(p));
        }
        return list;
    }

    public int update(Object updateParam) {
        return dao.updateByPrimaryKeySelective(BeanTransferUtil.toObject(updateParam, entityClass()));
    }

    public int batchUpdate(List<?> params) {
        int n = 0;
        for (Object p : params) {
            n += update(p);
        }
        return n;
    }

    public int delete(long id) {
        return dao.deleteByPrimaryKey(id);
    }

    public int batchDelete(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        Example example = new Example(entityClass());
        example.createCriteria().andIn("id", ids);
        return dao.deleteByExample(example);
    }

    public List<U> list(List<Long> ids, Page page) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        Example example = new Example(entityClass());
        example.createCriteria().andIn("id", ids);
        return pageList(example, page);
    }

    public List<U> list(Map<String, Object> conditions, Page page) {
        Example example = new Example(entityClass());
        Example.Criteria criteria = example.createCriteria();
        conditions.forEach(criteria::andEqualTo);
        return pageList(example, page);
    }

    /** Selects one page, and sets the page's total and list. */
    @SuppressWarnings("unchecked")
    private List<U> pageList(Example example, Page page) {
        page.setTotal(dao.selectCountByExample(example));
        List<U> list = new ArrayList<>();
        for (T t : dao.selectByExampleAndRowBounds(example, page)) {
            list.add(toDto(t));
        }
        page.setList(list);
        return list;
    }
}
