/** Stand-in for the platform's user-class service: injected by the module but never called. */
package com.we.biz.user.service;

public interface IUserClassService {
}
