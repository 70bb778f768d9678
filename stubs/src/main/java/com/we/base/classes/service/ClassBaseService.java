/** Stand-in for the platform's class base service: answers from the base_class table of this database. */
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdListParam;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ClassBaseService implements IClassBaseService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** Classes of the given organizations, by id. */
    @Override
    public List<ClassDto> listByOrganizationIds(ClassOrganizationIdListParam param) {
        List<Long> ids = param.getOrganizationIds();
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
        return jdbcTemplate.query(
                "SELECT id, name, grades, organization_id, term_id, subject_id, COALESCE(product_type, 0) product_type"
                        + " FROM base_class WHERE organization_id IN (" + marks + ") ORDER BY id",
                new BeanPropertyRowMapper<>(ClassDto.class), ids.toArray());
    }
}
