/** Stand-in for the resource platform's asset service: answers from the z_asset table of this database. */
package net.tfedu.zhl.cloud.resource.service;

import net.tfedu.zhl.cloud.resource.dto.ZAssetDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ZAssetService implements IZAssetService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** The asset, null when unknown. */
    @Override
    public ZAssetDto get(long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                "SELECT id, asset_name FROM z_asset WHERE id = ?", new BeanPropertyRowMapper<>(ZAssetDto.class), id));
    }
}
