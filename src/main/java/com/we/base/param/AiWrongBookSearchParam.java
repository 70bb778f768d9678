/*
 * Collect query conditions, narrowed further by the wrong-book module type.
 */
package com.we.base.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 错题本查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AiWrongBookSearchParam extends CollectSelectParam {

    private Integer moduleType;
}
