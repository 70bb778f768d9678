/** Stand-in for the platform's share base service. */
package com.we.base.share.service;

import com.we.base.share.dto.ShareDto;

public interface IShareBaseService {

    ShareDto get(long id);
}
