/** Stand-in for the platform's user detail DTO: a row of base_user. */
package com.we.base.user.dto;

import lombok.Data;

@Data
public class UserDetailDto {
    private Long id;
    private String name;
    private String fullName;
    private String avatar;
}
