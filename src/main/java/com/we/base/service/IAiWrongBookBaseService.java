/*
 * Lists the wrong-book rows that match the search filters, including module type.
 */
package com.we.base.service;

import com.we.base.dto.AiWrongBookDto;
import com.we.base.param.AiWrongBookSearchParam;

import java.util.List;

/**
 * 错题本统计服务
 */
public interface IAiWrongBookBaseService {

    List<AiWrongBookDto> findByListParam(AiWrongBookSearchParam aiWrongBookSearchParam);
}
