/** Stand-in for the platform's user login DTO: a row of base_user_login. */
package com.we.base.user.dto;

import java.util.Date;

import lombok.Data;

@Data
public class UserLoginDto {
    private Long userId;
    private Long schoolId;
    private Date loginTime;
}
