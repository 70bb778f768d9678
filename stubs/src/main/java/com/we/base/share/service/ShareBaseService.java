/** Stand-in for the platform's share base service: answers from the base_share table of this database. */
package com.we.base.share.service;

import com.we.base.share.dto.ShareDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ShareBaseService implements IShareBaseService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** The share, null when unknown. */
    @Override
    public ShareDto get(long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT id, user_id, content_id, content_name, create_time FROM base_share WHERE id = ?",
                new BeanPropertyRowMapper<>(ShareDto.class), id));
    }
}
