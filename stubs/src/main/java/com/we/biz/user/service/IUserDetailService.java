/** Stand-in for the platform's user detail service: injected by the module but never called. */
package com.we.biz.user.service;

public interface IUserDetailService {
}
