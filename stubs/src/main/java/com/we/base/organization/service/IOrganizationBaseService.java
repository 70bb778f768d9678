/** Stand-in for the platform's organization base service. */
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;

import java.util.List;

public interface IOrganizationBaseService {

    List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam param);

    Integer findRoleCount(Long schoolId, Long roleId);
}
