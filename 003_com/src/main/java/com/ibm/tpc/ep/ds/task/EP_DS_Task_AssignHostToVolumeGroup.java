package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_AssignHostToVolumeGroup extends EP_DS_Task {


	/**
	 * Construct an instance of this task.
	 */
	protected EP_DS_Task_AssignHostToVolumeGroup() {
		super();
		task_name = "assign_host_to_volume_group";
	}

	/**
	 * Assigns the host port to the volume group.
	 * @param taskProperties the Properties object containing the properties 
	 * to be used for this task iteration 
	 */
	@Override
	public void execute(PrintWriter output, Properties taskProperties, int taskCount) throws EPHdlrRunException {
		
		// Points the host port's volume group at the requested group and records a SubResult keyed
		// by volume ID.
		String methodName = task_name; // convenience local variable
		int status = 0;
		
		// generic properties needed by most tasks
		NIESS ess = null;
        ess = EP_DS_Task_Helper.retrieveESS(taskProperties, taskCount, services);
		String wwpn = EP_DS_CLI.retrieveRequiredProperty("task_host_port_wwpn", taskProperties, taskCount);
		
		// task specific data needed for this task
		String hostPortNumber = EP_DS_CLI.retrieveRequiredProperty("task_host_port_number", taskProperties, taskCount);

		// This runs outside the try, so a failed lookup or parse here leaves no SubResult.
		if (hostPortNumber.equals(USE_NEW_VALUE_FROM_PREVIOUS_TASK )) {
			hostPortNumber = EP_DS_CLI.getCachedHost(wwpn);
		}else {
			EP_DS_CLI.cacheHostID(wwpn,hostPortNumber);
		}
		// retrieve the host port requested -- we don't have an instance check method so 
		// do the null check in place of that
		NISCSIHostPortID hostPortID = new NISCSIHostPortID( (NIESSID) ess.getID(), Integer.valueOf(hostPortNumber));
		String volumeGroupNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_number", taskProperties, taskCount);
  
		String logicalHostName = EP_DS_CLI.retrieveOptionalProperty("task_logical_host_name", taskProperties, taskCount);
		// Without a logical host name there is no cache lookup, so "-100" reaches Integer.valueOf
		// unchanged.
		if ( logicalHostName != null) {
			if (volumeGroupNumber.equals(USE_NEW_VALUE_FROM_PREVIOUS_TASK )) {
				volumeGroupNumber = EP_DS_CLI.getCachedVG(logicalHostName);
			}else {
				EP_DS_CLI.cacheVGID(logicalHostName,volumeGroupNumber);
			}
		}
		String volumeTPCID = EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id", taskProperties, taskCount);
		NIVolumeGroupID vgID = new NIVolumeGroupID( (NIESSID) ess.getID(), Integer.valueOf(volumeGroupNumber));
		
		// additional data needed for logging
		// the volume group name is used in the logging in the absence of the volume group id number
		String subsystemDisplayName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_display_name", taskProperties, taskCount);
		String hostElementName = EP_DS_CLI.retrieveRequiredProperty("task_host_element_name", taskProperties, taskCount);
		String volumeGroupName = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_name", taskProperties, taskCount);
		
		boolean found = false;
    	try {
    		
			// The group name is logged instead of the number, which may have come from the cache.
			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0008I",
					new Object[] { hostElementName, subsystemDisplayName, volumeGroupName } );								
    		
            NIHostConfigurationService hostConfigService = 
                (NIHostConfigurationService)services.getHostConfigurationService();

            NIConfigQueryResult results = hostConfigService.getSCSIHostPorts(new NISCSIHostPortID[] {hostPortID});
            // The empty check comes before isSuccessful, so a failed empty result reads as "null
            // or empty".
            if ((results == null) || (results.getResourceList().size() == 0)) {
                throw new EPHdlrRunException("Couldn't retrieve host port " + hostPortNumber
                    + " -- return object was either null or empty.");
            }

            // Host port retrieval failures throw without the DS8K code lookup that the volume
            // group failures get.
            if (!results.isSuccessful()) {
            	
                throw new EPHdlrRunException("Retrieval of host port " + hostPortNumber
                    + " failed with error code: " + results.getCode());
            }

            NISCSIHostPort scsiHostPort = (NISCSIHostPort)results.getResourceList().get(0);
            
			
            //Retrieve the volume group using the volume group id
            results = services.getLogicalConfigurationService().getVolumeGroups(new NIVolumeGroupID[] {vgID});
            if ((results == null) || (results.getResourceList().size() == 0)) {
                throw new EPHdlrRunException("Couldn't retrieve volume group " + volumeGroupNumber
                    + " -- return object was either null or empty.");
            }

            if (!results.isSuccessful()) {
            	
            	retrieveAndLogDS8kErrorCode(results.getCode(), methodName);
                throw new EPHdlrRunException("Retrieval of volume group " + volumeGroupNumber
                    + " failed with error code: " + results.getCode());
            }
            NIVolumeGroup vg = (NIVolumeGroup)results.getResourceList().get(0);
                
            //Assign host port to volume group
            scsiHostPort.setVolumeGroup((NIVolumeGroupID)vg.getID());
            NIConfigResult result = hostConfigService.modifyHostPort(scsiHostPort);
            if (result == null) {
                throw new EPHdlrRunException("Couldn't set host port number, " + hostPortNumber + ", to volume group "
                        + volumeGroupNumber + " -- return object was null.");
            }

            if (!result.isSuccessful()) {
            	
            	retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
   
                throw new EPHdlrRunException("Setting host port number, " + hostPortNumber + ", to volume group "
                        + volumeGroupNumber + " failed with error code: " + result.getCode());
            }
            
			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0009I",
					new Object[] { hostElementName, subsystemDisplayName, volumeGroupName } );
            
            if ( miniProbe != null ) miniProbe.buildHostPortMiniProbe((NISCSIHostPortID) scsiHostPort.getID(), vg);
    	
    	} catch (Exception e) {
    		// Marks failure for the finally block before rethrowing.
    		status = -1;
    		throw new EPHdlrRunException (e);
    	} finally {
    		// Always Record results based on success within try block above
    		// Add the SubResult to list for later analysis (only when the task reached this step/task)
    		for ( SubResult sr : subResults )
    			if ( sr.getVolumeID().equals(volumeTPCID)) {
    				sr.addPort(wwpn);
    				sr.setResult(status);
    				found = true;
    				break;
    			}
    		
    		// If the VolumeID didn't exist in the list, then this is the first task being processed on it...
    		if( !found ) {
    			SubResult newSr = new SubResult(volumeTPCID,status);
    			newSr.addPort(wwpn);
    			subResults.add(newSr);
    		}
    	}
	}
}
