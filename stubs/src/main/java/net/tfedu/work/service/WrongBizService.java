/** Stand-in for the work platform's wrong-book business service: answers from the wrong_book table of this database. */
package net.tfedu.work.service;

import java.util.List;

import net.tfedu.work.form.wrong.WrongBizListForm;
import net.tfedu.wrong.dto.WrongBookDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class WrongBizService implements IWrongBizService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** Wrong-book rows created in [beginTime, endTime). */
    @Override
    public List<WrongBookDto> findWrongBook(WrongBizListForm form) {
        return jdbcTemplate.query(
                "SELECT id, creater_id, class_id, subject_id, question_id, module_type, object_type,"
                        + " DATE_FORMAT(create_time, '%Y-%m-%d %H:%i:%s') create_time"
                        + " FROM wrong_book WHERE create_time >= ? AND create_time < ? ORDER BY id",
                new BeanPropertyRowMapper<>(WrongBookDto.class), form.getBeginTime(), form.getEndTime());
    }
}
