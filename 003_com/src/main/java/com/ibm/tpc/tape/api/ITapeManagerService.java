package com.ibm.tpc.tape.api;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;

/**
 *
 * Service for managing tape library manager resources: tape libraries
 *
 * <p>This service uses the following message identifier ranges:
 * <ul>
 * <li>HWNTMxxxxx for normal messages</li>
 * <li>HWNTM0001 to HWNTM1499 for parameter exceptions</li>
 * <li>HWNTM1500 to HWNTM1599 for server exceptions</li>
 * <li>HWNTM1600 to HWNTM1699 for informations</li>
 * <li>HWNTM2000 to HWNTM2099 for discovery and probe messages</li>
 * <li>HWNTM2100 to HWNTM2199 for CIMOM management messages</li>
 * <li>HWNTM2200 to HWNTM2299 for TL deletion messages</li>
 * </ul>
 *
 */
public interface ITapeManagerService  extends ITapeCollectionService,
											  ITapeReportingService,
											  ICIMOMMgmtService,
											  IJobMgmtService,
							                  IManagerService,
							                  ITapeManagementService {

	/**
	 * The service name for this resource manager. 
	 */
	public static final String SERVICE_NAME = "TapeManagerService";
}
