/** Stand-in for the platform's class cache service: answers from the base_class table of this database. */
package com.we.service;

import com.we.base.classes.dto.ClassDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ClassCacheUtilService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** The class, null when unknown. */
    public ClassDto getClassDto(Long classId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT " + UserCacheService.CLASS_COLUMNS + " FROM base_class c WHERE c.id = ?",
                new BeanPropertyRowMapper<>(ClassDto.class), classId));
    }
}
