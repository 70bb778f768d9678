/** Stand-in for the resource platform's asset service. */
package net.tfedu.zhl.cloud.resource.service;

import net.tfedu.zhl.cloud.resource.dto.ZAssetDto;

public interface IZAssetService {

    ZAssetDto get(long id);
}
