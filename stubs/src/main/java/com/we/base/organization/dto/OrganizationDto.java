/** Stand-in for the platform's organization (school) DTO: a row of base_organization. */
package com.we.base.organization.dto;

import lombok.Data;

@Data
public class OrganizationDto {
    private Long id;
    private String name;
    private String areaCode;
}
