/*
 * Joins the server-role, registry, reporting, job and manager interfaces into one service contract
 * and fixes its name and description.
 */
package com.ibm.tpc.rm.api;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;

public interface IRMManagerService extends IRMServerService, IRMRegistryService, IRMReportingService, IJobMgmtService, IManagerService
{
  static final String SERVICE_NAME = "RMManagerService";
  static final String SERVICE_DESCRIPTION = "RM Manager: This service provides RM Server management functions.";
}
