/** Stand-in for the platform's user cache service: answers from the base_user, base_user_class, base_class and base_organization tables of this database. */
package com.we.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserCacheService {

    static final String CLASS_COLUMNS = "c.id, c.name, c.grades, c.organization_id, c.term_id, c.subject_id, COALESCE(c.product_type, 0) product_type";

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** The school of the user, null when the user has none. */
    public SchoolInfoDto getSchoolInfo(Long userId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT o.id, o.name, o.area_code FROM base_user u JOIN base_organization o ON o.id = u.school_id WHERE u.id = ?",
                new BeanPropertyRowMapper<>(SchoolInfoDto.class), userId));
    }

    /** The official class (official = 1) the user belongs to, null when none. */
    public ClassDto getUserOfficialClass(Long userId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT " + CLASS_COLUMNS + " FROM base_class c JOIN base_user_class uc ON uc.class_id = c.id"
                        + " WHERE uc.user_id = ? AND c.official = 1 ORDER BY c.id LIMIT 1",
                new BeanPropertyRowMapper<>(ClassDto.class), userId));
    }

    /** base_user.role_id, 0 when the user is unknown. */
    public long getUserRoleId(Long userId) {
        Long roleId = DataAccessUtils.singleResult(jdbcTemplate.queryForList(
                "SELECT COALESCE(role_id, 0) FROM base_user WHERE id = ?", Long.class, userId));
        return roleId == null ? 0L : roleId;
    }

    public UserDetailDto getUserDetailDto(Long userId) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT id, name, full_name, avatar FROM base_user WHERE id = ?",
                new BeanPropertyRowMapper<>(UserDetailDto.class), userId));
    }

    /** All classes of the user, by class id. */
    public List<ClassDto> list4Class(Long userId) {
        return jdbcTemplate.query(
                "SELECT " + CLASS_COLUMNS + " FROM base_class c JOIN base_user_class uc ON uc.class_id = c.id"
                        + " WHERE uc.user_id = ? ORDER BY c.id",
                new BeanPropertyRowMapper<>(ClassDto.class), userId);
    }

    public List<Long> list4ClassStudent(Long classId) {
        return jdbcTemplate.queryForList(
                "SELECT user_id FROM base_user_class WHERE class_id = ? AND role_id = 1 ORDER BY user_id", Long.class, classId);
    }

    public List<Long> list4ClassTeacher(Long classId) {
        return jdbcTemplate.queryForList(
                "SELECT user_id FROM base_user_class WHERE class_id = ? AND role_id = 2 ORDER BY user_id", Long.class, classId);
    }
}
