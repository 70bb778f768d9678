/** Stand-in for the platform's login-count filter param (filled from the module's own CollectSelectParam by property name). */
package com.we.base.user.param;

import lombok.Data;

@Data
public class CollectSelectParam {
    private long schoolId;
    private String areaCode;
    private long roleId;
    private Long subjectId;
    private String beginTime;
    private String endTime;
    private String groupByName;
}
