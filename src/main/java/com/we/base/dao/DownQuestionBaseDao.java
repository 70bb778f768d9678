/*
 * MyBatis mapper for question-download records. It adds one count query whose filter is bound as
 * "paramMap", with no school config.
 */
package com.we.base.dao;

import com.we.base.entity.DownQuestionEntity;
import com.we.base.param.CollectSelectParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface DownQuestionBaseDao extends BaseMapper<DownQuestionEntity> {

    /**
     * @Description 数量
     * @Param [selectParam]
     * @return java.lang.Integer
     */
    Integer countParam(@Param("paramMap") CollectSelectParam selectParam);
}
