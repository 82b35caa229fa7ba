package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

/**
 * ProbeHPMaskingMappingProcess
 * Discovery for masking and mappings for HP StorageWorks XP Arrays
 */
public class ProbeHPMaskingMappingProcess extends ProbeGenericMaskingMappingProcess 
		implements
			CIMNames
{
	/**
	 * @param description
	 * @param mainProcess
	 */
	public ProbeHPMaskingMappingProcess(String description, boolean mainProcess)
	{
		// Passes straight to the generic masking/mapping process. Only the privilege step differs.
		super(description, mainProcess);
	}
	
	/**
	 * Constructor
	 */
	public ProbeHPMaskingMappingProcess()
	{
		super();
	}

    /**
     * Tell TPC which Array this Module can handle
     */
	public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
    	// Matches only the vendor "Hewlett-Packard" with this exact product name. The process name
    	// here is collectSHWIDsFromStorageSubsystem, not the subsystem probe.
    	DiscoverProcess.RegistrationData[] mRegData = new DiscoverProcess.RegistrationData[]{
    			new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", null, null, "Hewlett-Packard", "hp StorageWorks XP 128 Array", null),//NOI18N
    		};
    	
    	return mRegData;
    }

	/*
	 * Collect the authorized privileges from the protocol controller
	 */
	@Override
	protected IStep getStepPrivilegeFromProtocolController(
			DiskCIMProcessor pProcessor,
			LogTraceHelper pLTH)
	{
		// Collects CIM_AuthorizedPrivilege with the "collectPrivilege" step and has no successors
		// of its own.
		return new DiscoverStep("collectPrivilege", 	"CIM_AuthorizedPrivilege",
							pProcessor, pLTH);
	}
}
