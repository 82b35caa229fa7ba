package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.INAPIMgmtService;

/**
 * This interface is used to define the methods required by the DiskManagerService class
 */
public interface IDiskManagerService extends IDiskReportingService, IDiskConfigurationService, IDiskSVCConfigurationService, IDiskXIVConfigurationService, IDiskCollectionService, IDiskManagamentService, ICIMOMMgmtService, IDiskPerformanceService, IJobMgmtService, IManagerService, INAPIMgmtService, INASReportingService, INASConfigurationService
{
    /**
     * The name of the service
     */
    public static final String SERVICE_NAME = "DiskManagerService";
}
