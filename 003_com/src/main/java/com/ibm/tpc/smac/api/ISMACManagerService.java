package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.IManagerService;

/**
 * SMAC Manager Service handles all of the operations associated with capturing,
 * manipulating and retrieving the details of storage resources and delivery
 * units in the SAN.
 * 
 */
public interface ISMACManagerService
	extends ISMACCapacityPoolService, ISMACDeliveryUnitService,
		    ISMACServiceClassService, IManagerService {

	/** service name */
	public static final String SERVICE_NAME = "SMACManagerService"; //$NON-NLS-1$
}
