/** Stand-in for the platform's base mapper, over tk.mybatis. */
package com.we.core.db.base;

import tk.mybatis.mapper.common.Mapper;

public interface BaseMapper<T> extends Mapper<T> {
}
