package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_AddtoVolumeGroup extends EP_DS_Task {


	/**
	 * Construct an instance of this task.
	 */
	protected EP_DS_Task_AddtoVolumeGroup() {
		super();
		task_name = "add_to_volume_group";
	}

	/**
	 * Adds the requested volumes to the volume group.
	 * @param taskProperties the Properties object containing the properties 
	 * to be used for this task iteration 
	 */
	@Override
	public void execute(PrintWriter output, Properties taskProperties, int taskCount) throws EPHdlrRunException {
		
		// Adds each listed volume to the volume group, skipping ones already present, and records
		// a SubResult for the volume ID whether it succeeds or fails.
		String methodName = task_name; // convenience local variable
		int status = 0;
		
		// generic properties needed by most tasks
		NIESS ess = null;
        ess = EP_DS_Task_Helper.retrieveESS(taskProperties, taskCount, services);
		String wwpn = EP_DS_CLI.retrieveRequiredProperty("task_host_port_wwpn", taskProperties, taskCount);

		// check for use of new value
		String volumeGroupNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_number", taskProperties, taskCount);

		
		String logicalHostName = EP_DS_CLI.retrieveOptionalProperty("task_logical_host_name", taskProperties, taskCount);
		// The VG cache is keyed by logical host name, so without one the sentinel "-100" is passed
		// on to Integer.valueOf as a literal group number.
		if ( logicalHostName != null) {
			if (volumeGroupNumber.equals(USE_NEW_VALUE_FROM_PREVIOUS_TASK )) {
				volumeGroupNumber = EP_DS_CLI.getCachedVG(logicalHostName);
			}else {
				EP_DS_CLI.cacheVGID(logicalHostName,volumeGroupNumber);
			}
		}
		// Integer.valueOf throws NumberFormatException here, outside the try, so no SubResult is
		// recorded for a bad or missing group number.
		NIVolumeGroupID vgID = new NIVolumeGroupID( (NIESSID) ess.getID(), Integer.valueOf(volumeGroupNumber));
		String hostPortNumber = EP_DS_CLI.retrieveRequiredProperty("task_host_port_number", taskProperties, taskCount);
		String volumeTPCID = EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id", taskProperties, taskCount);
		// The host cache is keyed by WWPN; a literal number also overwrites the cached value for
		// later tasks.
		if (hostPortNumber.equals(USE_NEW_VALUE_FROM_PREVIOUS_TASK )) {
			hostPortNumber = EP_DS_CLI.getCachedHost(wwpn);
		} else {
			EP_DS_CLI.cacheHostID(wwpn,hostPortNumber);
		}
		// retrieve the host port requested -- we don't have an instance check method so 
		// do the null check in place of that
		NISCSIHostPortID hostPortID = new NISCSIHostPortID( (NIESSID) ess.getID(), Integer.valueOf(hostPortNumber));		
		
		// task specific data needed for this task
		String lssNumber = EP_DS_CLI.retrieveRequiredProperty("task_lss", taskProperties, taskCount);
		String logicalVolumeNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_number", taskProperties, taskCount);

		// additional data needed for logging message
		String volumeGroupName = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_name", taskProperties, taskCount);
		
		// Early return skips the finally block below, so no SubResult is recorded in this case.
		if((lssNumber == null) || (logicalVolumeNumber == null) ) {
			return;
		}
		
		boolean found = false;
    	try {
			// task_volume_number is a comma-separated list of decimal numbers with no spaces,
			// since parseInt rejects whitespace.
			String []volumeNumbers = logicalVolumeNumber.split(",");
            StringBuilder volumeSerials = new StringBuilder();
            
            for (String volNum : volumeNumbers) {
            	int intVolNum = Integer.parseInt(volNum);
            	if ( volumeSerials.length() != 0 )
            		volumeSerials.append(", ");
            	// Logged serials are lss + lowercase hex without padding, for example volume 10
            	// logs as lss+"a". This differs from buildTPCSerialNumber.
            	volumeSerials.append(lssNumber+Integer.toHexString(intVolNum));
            }

			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0006I",
					new Object[] { volumeSerials.toString(), volumeGroupName } );
    		
    		// accumulate the information needed prior to modifying the volume group
    		NIHostConfigurationService hostConfigService = services.getHostConfigurationService();
            NIConfigQueryResult results = hostConfigService.getSCSIHostPorts(new NISCSIHostPortID[] {hostPortID});

            // The empty check runs before isSuccessful, so a failed query with no resources
            // reports as empty rather than by error code.
            if ((results == null) || (results.getResourceList().size() == 0)) {
                throw new EPHdlrRunException("Couldn't retrieve host port " + hostPortNumber
                    + " -- return object was either null or empty.");
            }

            if (!results.isSuccessful()) {
                throw new EPHdlrRunException("Retrieval of host port " + hostPortNumber
                    + " failed with error code: " + results.getCode());
            }

            NISCSIHostPort scsiHostPort = (NISCSIHostPort)results.getResourceList().get(0);
            
			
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

                
        	// have the logical subsystem to grab the logical volume on so derive the values for filling in the volume list below
    		NIVolumeGroupVolumeList volumeList = vg.getVolumeGroupList();
    		
    		
            NILSS lss = EP_DS_Task_Helper.retrieveRequestedLSS(ess, lssNumber, services);
            boolean execEssniCall = false;
            for ( int i = 0; i < volumeNumbers.length; i++) {
            	// Volume IDs are compared by equality, so duplicates in the input list or volumes
            	// already in the group are added only once.
            	if (!volumeList.contains(new NIVolumeID((NILSSID) lss.getID(), Integer.valueOf(volumeNumbers[i])))) {
            		volumeList.add(new NIVolumeID((NILSSID) lss.getID(), Integer.valueOf(volumeNumbers[i])));
            		execEssniCall = true;
            	}
            }
            
            // Only call modifyVolumeGroup when the list changed. Both branches log success and
            // refresh the miniProbe, so a no-op still counts as success.
            if (execEssniCall ) {
                // update the volume list of the volume group with the accumulated volume entries
                NIConfigResult result = services.getLogicalConfigurationService().modifyVolumeGroup(vg);

                if (result == null) {
                    throw new EPHdlrRunException("Couldn't add volumes, " + logicalVolumeNumber + ", to volume group "
                            + volumeGroupNumber + " -- return object was null.");
                }

                if (!result.isSuccessful()) {

                	retrieveAndLogDS8kErrorCode(result.getCode(), methodName);

                    throw new EPHdlrRunException("Addition of volumes, " + logicalVolumeNumber + ", to volume group "
                            + volumeGroupNumber + " failed with error code: " + result.getCode());
                }
                
				jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0007I", new Object[] {  } );
                if ( miniProbe != null ) miniProbe.buildHostPortMiniProbe((NISCSIHostPortID) scsiHostPort.getID(), vg);
            } else {
				// volume group already contains all requested volumes - no ESSNI call made
				jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0007I", new Object[] {  } );
                if ( miniProbe != null ) miniProbe.buildHostPortMiniProbe((NISCSIHostPortID) scsiHostPort.getID(), vg);
            }
    	} catch (Exception e) {
    		// status is set before rethrowing so the finally block records the failure.
    		status = -1;
    		throw new EPHdlrRunException (e);
    	} finally {
    		// Always Record results based on success within try block above
    		// Add SubResult to list for later analysis (only when the task reached this step/task)
    		for ( SubResult sr : subResults )
    			if ( sr.getVolumeID().equals(volumeTPCID)) {
    				// The WWPN is added on every task, so the same volume can collect repeated
    				// port entries across tasks.
    				sr.addPort(wwpn);
    				sr.setResult(status);
    				found = true;
    				break;
    			}
    		
    		// If the VolumeID didn't exist in the list, then this is the first task being processed on it...
    		if( !found ) {
    			// subResults must have been set beforehand; a null list would throw here and hide
    			// the original exception.
    			SubResult newSr = new SubResult(volumeTPCID,status);
    			newSr.addPort(wwpn);
    			subResults.add(newSr);
    		}
    	}
	}
 }
