/** Stand-in for the platform's class query param: classes of the given organizations. */
package com.we.base.classes.param;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ClassOrganizationIdListParam {
    private List<Long> organizationIds;
}
