/*
 * Adds the target row id to the add fields; the other fields carry the new values.
 */
package com.we.base.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改试题下载记录，按 id 修改设置了的字段
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DownQuestionUpdateParam extends DownQuestionAddParam {

    private Long id;
}
