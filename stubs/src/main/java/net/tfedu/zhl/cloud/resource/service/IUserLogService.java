/** Stand-in for the resource platform's asset view-log service. */
package net.tfedu.zhl.cloud.resource.service;

public interface IUserLogService {

    long queryAssetById(long logId);

    int countSchoolMicroLessionViewTimes(long schoolId, String areaCode);
}
