/*
 * Combines the database-parameter interface with service, CLI dispatch, manager, locale, refresher
 * and alert-manager interfaces into one service type.
 */
package com.syrerio.sanmgmt.dbconnparms.interfaces;

import com.ibm.tpc.common.api.IAlertManagerService;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.locale.ITPCLocaleManager;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

public interface IConfigService extends ISANDBParmsServiceR2, IService, ICliDispatcher, IManagerService, ITPCLocaleManager, IMQTRefresherService, IAlertManagerService {
	
	/**
	 * Hides the same-valued constant from ISANDBParmsServiceR2, so IConfigService.SERVICE_NAME
	 * resolves to this declaration.
	 */
	public static final String SERVICE_NAME = "ConfigService";
	
	public void registerWithAM();

}
