/** Stand-in for the platform's organization cache service: answers from the base_organization table of this database. */
package com.we.service;

import com.we.base.organization.dto.OrganizationDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class OrganizationCacheUtilService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** The organization (school), null when unknown. */
    public OrganizationDto getOrganizationDto(Long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT id, name, area_code FROM base_organization WHERE id = ?",
                new BeanPropertyRowMapper<>(OrganizationDto.class), id));
    }
}
