package com.we.base.service;

/**
 * 错题本采集服务
 */
public interface IAiWrongBookGatherService {
}
