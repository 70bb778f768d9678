/** Stand-in for the platform's user-school DTO: a school row of base_organization. */
package com.we.biz.user.dto;

import lombok.Data;

@Data
public class SchoolInfoDto {
    private Long id;
    private String name;
    private String areaCode;
}
