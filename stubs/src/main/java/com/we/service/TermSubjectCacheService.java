/** Stand-in for the platform's term/subject cache service: answers from the base_class, base_user_class and base_subject tables of this database. */
package com.we.service;

import com.we.base.subject.dto.SubjectDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TermSubjectCacheService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** term_id of the user's official class, 0 when none. */
    public long getUserTermId(Long userId) {
        Long termId = DataAccessUtils.singleResult(jdbcTemplate.queryForList(
                "SELECT COALESCE(c.term_id, 0) FROM base_class c JOIN base_user_class uc ON uc.class_id = c.id"
                        + " WHERE uc.user_id = ? AND c.official = 1 ORDER BY c.id LIMIT 1", Long.class, userId));
        return termId == null ? 0L : termId;
    }

    /** The subject, null when unknown. */
    public SubjectDto getSubject(Long subjectId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT id, name FROM base_subject WHERE id = ?",
                new BeanPropertyRowMapper<>(SubjectDto.class), subjectId));
    }
}
