package com.we.base.service;

/**
 * 按主键新增或更新的 dto 服务
 */
public interface IUpsertDtoService<U, T> {
}
