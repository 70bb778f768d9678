/** Stand-in for the platform's organization base service: answers from the base_organization and base_user tables of this database. */
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.OrganizationListAreaCodeParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class OrganizationBaseService implements IOrganizationBaseService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** Schools whose area code starts with the given code. */
    @Override
    public List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam param) {
        return jdbcTemplate.query(
                "SELECT id, name, area_code FROM base_organization WHERE area_code LIKE CONCAT(?, '%') ORDER BY id",
                new BeanPropertyRowMapper<>(OrganizationDto.class), param.getAreaCode());
    }

    /** Number of users of the school with the given role. */
    @Override
    public Integer findRoleCount(Long schoolId, Long roleId) {
        return jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM base_user WHERE school_id = ? AND role_id = ?", Integer.class, schoolId, roleId);
    }
}
