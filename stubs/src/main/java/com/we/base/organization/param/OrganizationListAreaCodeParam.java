/** Stand-in for the platform's organization query param: schools under an area code. */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationListAreaCodeParam {
    private String areaCode;
}
