/** Stand-in bean for the platform's user detail service (no methods are called). */
package com.we.biz.user.service;

import org.springframework.stereotype.Service;

@Service
public class UserDetailService implements IUserDetailService {
}
