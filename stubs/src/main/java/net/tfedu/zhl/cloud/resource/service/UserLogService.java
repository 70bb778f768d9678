/** Stand-in for the resource platform's asset view-log service: answers from the z_user_log, z_asset, base_user and base_organization tables of this database. */
package net.tfedu.zhl.cloud.resource.service;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserLogService implements IUserLogService {

    // z_asset.recommend_type_id of micro lessons
    static final int MICRO_LESSON = 10001;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /** Asset id of the view log, 0 when unknown. */
    @Override
    public long queryAssetById(long logId) {
        Long assetId = DataAccessUtils.singleResult(jdbcTemplate.queryForList(
                "SELECT asset_id FROM z_user_log WHERE id = ?", Long.class, logId));
        return assetId == null ? 0L : assetId;
    }

    /** Micro-lesson views by users of the school (when schoolId > 0), else of schools under the area code (when set). */
    @Override
    public int countSchoolMicroLessionViewTimes(long schoolId, String areaCode) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM z_user_log l JOIN z_asset a ON a.id = l.asset_id"
                + " JOIN base_user u ON u.id = l.user_id LEFT JOIN base_organization o ON o.id = u.school_id"
                + " WHERE a.recommend_type_id = ?");
        List<Object> args = new ArrayList<>();
        args.add(MICRO_LESSON);
        if (schoolId > 0) {
            sql.append(" AND u.school_id = ?");
            args.add(schoolId);
        } else if (areaCode != null && !areaCode.isEmpty()) {
            sql.append(" AND o.area_code LIKE CONCAT(?, '%')");
            args.add(areaCode);
        }
        return jdbcTemplate.queryForObject(sql.toString(), Integer.class, args.toArray());
    }
}
