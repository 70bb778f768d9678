/** Stand-in for the platform's user login base service. */
package com.we.base.user.service;

import com.we.base.user.dto.UserLoginDto;
import com.we.base.user.param.CollectSelectParam;

import java.util.List;

public interface IUserLoginBaseService {

    List<UserLoginDto> paramCount(CollectSelectParam param);
}
