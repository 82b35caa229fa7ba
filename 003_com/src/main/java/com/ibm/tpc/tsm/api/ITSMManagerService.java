/*
 * Combines the TSM collection, registry and reporting operations with the job and manager services
 * into one interface, and names it by constant.
 */
package com.ibm.tpc.tsm.api;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;

/**
 * Interface for managing TSM servers.
 */
public interface ITSMManagerService extends ITSMCollectionService, ITSMRegistryService, ITSMReportingService,
        IJobMgmtService, IManagerService
{
    /**
     * Interface fields are implicitly public and static, so every implementer shares this one
     * name.
     */
    final String SERVICE_NAME = "TSMManagerService";
    final String SERVICE_DESCRIPTION = "TSM Manager: This service provides TSM Server management functions.";
}
