/*
 * Adds, updates and deletes download records; update and delete return the number of affected
 * rows, which the test expects to be 1.
 */
package com.we.base.service;

import com.we.base.dto.DownQuestionDto;
import com.we.base.param.DownQuestionAddParam;
import com.we.base.param.DownQuestionUpdateParam;

/**
 * 试题下载服务
 */
public interface IDownQuestionBaseService {

    DownQuestionDto addOne(DownQuestionAddParam objectAdd);

    int updateOne(DownQuestionUpdateParam objectUpdate);

    int delete(long id);
}
