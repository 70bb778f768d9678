/** Stand-in for the platform's class base service. */
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdListParam;

import java.util.List;

public interface IClassBaseService {

    List<ClassDto> listByOrganizationIds(ClassOrganizationIdListParam param);
}
