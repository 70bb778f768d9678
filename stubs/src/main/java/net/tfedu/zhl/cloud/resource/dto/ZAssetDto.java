/** Stand-in for the resource platform's asset DTO: a row of z_asset. */
package net.tfedu.zhl.cloud.resource.dto;

import lombok.Data;

@Data
public class ZAssetDto {
    private Long id;
    private String assetName;
}
