package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy;
import com.ibm.tpc.disk.control.napi.VolUnassignmentOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the external-process properties for unassigning SVC volumes. Each wwpn unassigned, and
 * each optional host deletion, becomes one numbered task. The taskCount field is shared state
 * between getEPInfo and convertToUnassignHostEPProps, so one instance must not build two processes
 * at the same time.
 */
public class SVCVolUnassignmentOp extends
		com.ibm.tpc.disk.control.napi.VolUnassignmentOpStrategy {

	// numbers of how many tasks we have
	protected int taskCount = 0;

	/**
	 * The API controller operations supported by this class.
	 */
	protected static final com.ibm.tpc.disk.DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {
		com.ibm.tpc.disk.DiskManagerConstants.ControlOperation.VOL_UNASSIGN,
	};

	/**
	 * The subsystem types supported by this class.
	 */
	private static final com.ibm.tpc.common.api.StorageSubsystemType[] SUPPORTED_TYPES = {
		com.ibm.tpc.common.api.StorageSubsystemType.SVC4,
		com.ibm.tpc.common.api.StorageSubsystemType.SVC5,
	};

	/**
	 * A list of supported operations.
	 * 
	 * @return List<ControlOperation>
	 */
	@Override
	public List<com.ibm.tpc.disk.DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SVCVolUnassignmentOp.SUPPORTED_OPS);
	}

	/**
	 * A list of supported subsystem types.
	 * 
	 * @return List<StorageSubsystemType>
	 */
	@Override
	public List<com.ibm.tpc.common.api.StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SVCVolUnassignmentOp.SUPPORTED_TYPES);
	}

	/**
	 * Obtains the post-processing instance to be run after this operation completes.
	 * 
	 * @return The post-processing instance to be run after this operation completes.
	 */
	@Override
	public com.ibm.tpc.disk.control.napi.INAPIControlPostProcess getPostProcess(List<? extends com.ibm.tpc.disk.api.impl.param.DiskManagerOperation> opData) {
		return new SVCVolUnassignmentPostProcess(cPostProcessDataForSubsystem);
	}

	/**
	 * Converts the volume unassignment operations into EP specific properties and builds the external
	 * process that runs them.
	 * 
	 * @param pToken
	 * @param pOpData A list of volume assignment operations to be unassigned.
	 * @return The external process for the unassignment
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 */
	@Override
	protected com.ibm.tpc.epm.impl.BasicExternalProcess getEPInfo(
			com.ibm.tpc.control.data.Token pToken, List<? extends com.ibm.tpc.disk.api.impl.param.DiskManagerOperation> pOpData) 
	throws com.ibm.tpc.common.api.TPCServerException, 
		com.ibm.tpc.common.api.InvalidParameterException, 
		com.ibm.tpc.common.api.MissingParameterException {

		com.ibm.tpc.disk.common.log.LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(this, "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", 
				new Object[] { pToken, pOpData });
		SVCControlExternalProcess mReturn = null;
		try {
			LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
			// -- start task count at 0 so task_nums go from 1 to number_of_tasks  
			taskCount = 0;
			// -- use the device connection of the first operation
			com.ibm.tpc.common.api.napi.NAPI mAPI = (com.ibm.tpc.common.api.napi.NAPI) pOpData.get(0).getDeviceConnection();
			
			// An empty pOpData list fails before this loop, because get(0) above throws. Every
			// operation is run against the device connection of the first one, even when later
			// operations name another subsystem.
			for (int i = 0; i < pOpData.size(); i++) {
				com.ibm.tpc.disk.api.impl.param.DiskManagerOperation bOD = pOpData.get(i);
				
				// -- verify this operation is of the expected type, throw if bad
				if (!(bOD instanceof SVCVolAssignmentOD)) {
					// The index i is passed so the failing operation can be identified in the
					// list. Validation and conversion stop at the first operation of the wrong
					// type.
					throw new com.ibm.tpc.common.api.InvalidParameterException(i,
							new com.ibm.tpc.common.api.TPCMessage("HWN020003E", new String[] { "instance type" }));
				}

				// -- Check if all the required parameters have been added
				bOD.validatePreExecution(com.ibm.tpc.disk.DiskManagerConstants.ControlOperation.VOL_UNASSIGN);

				// -- get device specific information to populate the device Assignment Operation Data
				SVCVolAssignmentOD volAssnOD = (SVCVolAssignmentOD) bOD;
				// This line increments taskCount indirectly through convertToUnassignHostEPProps.
				// The count passed to the external process below is only correct once every
				// operation has been converted.
				convertToEPProps(volAssnOD, propsMap);

				// -- add any EP post-processing arguments to the post-processing data for subsystem
				SVCPoolModificationOp.getPostProcessData(bOD, cPostProcessDataForSubsystem);

				// -- cache the volume by its ID and by its element name
				int subsystemId = volAssnOD.getStorageSubsystem().getSubsystemId();
				// The volume is cached under two keys, its volume ID and its element name, so
				// later lookups can use either one.
				cacheVolumeForSubsystem(volAssnOD.getVolumeID(), volAssnOD.getStorageVolume(), subsystemId);
				cacheVolumeForSubsystem(volAssnOD.getStorageVolume().getElementName(), volAssnOD.getStorageVolume(), subsystemId);
			}

			// -- stuff the task_total_count
			mReturn = new SVCControlExternalProcess(pToken, mAPI,
					com.ibm.tpc.disk.DiskManagerConstants.ControlOperation.VOL_UNASSIGN, taskCount);
			// This is the same map instance that getPostProcess hands to
			// SVCVolUnassignmentPostProcess, so the external process and the post-process see the
			// same data.
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
			mReturn.setOpsData(propsMap);

		} finally {
			// On an exception, the exit is traced with null, because mReturn is assigned only
			// after the loop finishes.
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	/**
	 * Converts the host based Unassignment VG to EP properties which can be passed to the EP.
	 * 
	 * @param volume
	 * @param volumeGroup
	 * @param host
	 * @param hostGroup
	 * @param allHosts current list of hosts in the VG
	 * @param wwpns
	 * @param subsystemPorts
	 * @param ssDisplayName display name of the subsystem, may be null
	 * @param propsMap
	 */
	@Override
	protected void convertToUnassignHostEPProps(String volume,
			com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy.VolumeGroupHelper volumeGroup, String host, String hostGroup, ArrayList<String> allHosts, ArrayList<String> wwpns, Set<String> subsystemPorts, String ssDisplayName, Map<String, String> propsMap) {

		// -- possibly multiple paths ...unassign all of the wwpn.
		for (String wwpn : wwpns) {
			// Task numbers start at 1 and grow across every operation in the call. For example,
			// two wwpns followed by a host delete give tasks 1, 2 and 3. Every key below carries
			// this number, so it must be incremented before any key is built.
			taskCount++;
	
			if (ssDisplayName != null) {
				// The display-name key is added only when ssDisplayName is non-null. A null name
				// means the task has no such key at all.
				String nameKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
				propsMap.put(nameKey, ssDisplayName);
			}

			String taskKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
			propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VOL_UNASSIGN.toString());

			String vdiskIdKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_assign_host_vdisk_id",
					taskCount);
			propsMap.put(vdiskIdKey, volume);

			String hostIdKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_assign_host_host_id", taskCount);
			propsMap.put(hostIdKey, host);

			String hbaWWPNsKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_assign_host_hbawwpns",
					taskCount);
			propsMap.put(hbaWWPNsKey, wwpn);

		}

		// -- If host definition deletion is enabled and the hostname starts with the configured prefix,
		// -- add a task to delete the host definition on the SVC.
		if (useHostDefinitionDeletion(host)) {
			// The host-delete task is numbered after all the unassign tasks for that host, so it
			// comes later in the task order.
			taskCount++;
			String taskKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
			propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.HOST_DELETE.toString());

			String hostIdKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_delete_host_hostname", taskCount);
			propsMap.put(hostIdKey, host);
			if (ssDisplayName != null) {
				String nameKey = com.ibm.tpc.common.ep.ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
				propsMap.put(nameKey, ssDisplayName);
			}
		}		
	}
	
	/*
	 * Check if the host definition should be deleted
	 * Logic information
	 *   If Configuration.HostnameTPCHandlingEnabled flag is set, and Hostname starts with the prefix 
	 *      return true, run the host deletion built as part of volume unassignment.
	 */
	public static boolean useHostDefinitionDeletion(String hostname) {
		// -- check configuration flag
		boolean check = com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc.getBooleanConfigValue("Configuration.HostnameTPCHandlingEnabled", false);
		// The prefix is read even when the feature is off, but it is only used when check is true.
		// The match is case-sensitive and uses the default "TPC_" unless configured otherwise.
		String prefix = com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc.getConfigValue("Configuration.HostnameTPCHandlingPrefix", "TPC_");

		if(!check) {
			return false;
		}
		
		// -- if the hostname starts with configured prefix, return true. Otherwise return false.
		if(hostname != null && hostname.startsWith(prefix)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Sets up this class to handle SVC provisioning utilities
	 */
	@Override
	protected void initProvisioningUtils(){
		this.provisioningUtils = new SVCProvisioningUtils();
	}
}
