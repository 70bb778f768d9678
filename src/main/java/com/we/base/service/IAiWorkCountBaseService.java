package com.we.base.service;

/**
 * 作业统计服务
 */
public interface IAiWorkCountBaseService {
}
