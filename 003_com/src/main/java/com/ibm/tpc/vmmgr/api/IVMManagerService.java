package com.ibm.tpc.vmmgr.api;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * IS an interface which defines the interface exposed by the TPC Server to the
 * VMManager.
 * 
 */
public interface IVMManagerService extends IVMDatasourceManagementService,
		IVMCollectionService, IJobMgmtService, IManagerService, IService {

	/**
	 * The service is looked up under this registry name, and changing it affects every lookup that
	 * uses it.
	 */
	public static final String SERVICE_NAME = "VMManagerService";
}
