/** Stand-in for the platform's user login base service: answers from the base_user_login table of this database. */
package com.we.base.user.service;

import com.we.base.user.dto.UserLoginDto;
import com.we.base.user.param.CollectSelectParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserLoginBaseService implements IUserLoginBaseService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Login rows filtered by whichever of school, area code (prefix), role, subject and
     * [beginTime, endTime) are set: one row per distinct user when groupByName is empty,
     * every login row otherwise.
     */
    @Override
    public List<UserLoginDto> paramCount(CollectSelectParam param) {
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        if (param.getSchoolId() > 0) {
            where.append(" AND school_id = ?");
            args.add(param.getSchoolId());
        }
        if (param.getAreaCode() != null && !param.getAreaCode().isEmpty()) {
            where.append(" AND area_code LIKE CONCAT(?, '%')");
            args.add(param.getAreaCode());
        }
        if (param.getRoleId() > 0) {
            where.append(" AND role_id = ?");
            args.add(param.getRoleId());
        }
        if (param.getSubjectId() != null) {
            where.append(" AND subject_id = ?");
            args.add(param.getSubjectId());
        }
        if (param.getBeginTime() != null && !param.getBeginTime().isEmpty()) {
            where.append(" AND login_time >= ?");
            args.add(param.getBeginTime());
        }
        if (param.getEndTime() != null && !param.getEndTime().isEmpty()) {
            where.append(" AND login_time < ?");
            args.add(param.getEndTime());
        }
        String sql = param.getGroupByName() == null || param.getGroupByName().isEmpty()
                ? "SELECT user_id, MAX(school_id) school_id, MAX(login_time) login_time FROM base_user_login" + where + " GROUP BY user_id ORDER BY user_id"
                : "SELECT user_id, school_id, login_time FROM base_user_login" + where + " ORDER BY id";
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(UserLoginDto.class), args.toArray());
    }
}
