/** Stand-in for the platform's DTO base service. */
package com.we.core.db.service;

import com.we.core.db.base.BaseMapper;
import com.we.core.db.entity.BaseEntity;

public abstract class DtoBaseService<D extends BaseMapper<T>, T extends BaseEntity, U> extends DtoBaseServiceImpl<D, T, U> {
}
