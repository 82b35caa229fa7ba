/*
 * Builds the external-process request that adds MDisks to an SVC MDisk group for POOL_MODIFY_SIZE
 * on SVC4 and SVC5 clusters. getEPInfo checks and validates each operation object, then flattens
 * it into one ordered property map whose keys are numbered per task from 1. The first operation
 * also fills the inherited cPostProcessDataForSubsystem map with the subsystem's database ID,
 * serial number and firmware. getPostProcess passes that same map to
 * SVCPoolModificationPostProcess.
 */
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
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.mapping.CLISVC_ClusterToStorageSubsystemDBMapper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SVCPoolModificationOp extends VolCreationOpStrategy {
	
	/**
	 * Holds only POOL_MODIFY_SIZE, which getEPInfo also passes directly when it validates and
	 * builds the process.
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { 
		DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE,
	};
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { 
		StorageSubsystemType.SVC4, 
		StorageSubsystemType.SVC5 };

	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		// Arrays.asList returns a fixed-size list backed by the static array, so calling add or
		// remove on it throws UnsupportedOperationException.
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

    /**
     * Stays null until initProvisioningUtils is called.
     */
    protected ProvisioningUtils provisioningUtils;
    

	public void initProvisioningUtils() {
		provisioningUtils = new SVCProvisioningUtils();		
	}

	@Override
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
		// opData is ignored; the post process is built only from the shared subsystem map that
		// getEPInfo fills.
		return new SVCPoolModificationPostProcess(cPostProcessDataForSubsystem);
	}

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List <? extends DiskManagerOperation> pOpData) 
	throws TPCServerException, InvalidParameterException, MissingParameterException 
	{
		// A LinkedHashMap keeps keys in insertion order, so each task's properties stay grouped in
		// the order they were added.
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		// i is declared outside the loop so that afterwards it equals pOpData.size(), which is
		// passed on as the task count.
		int i;
		for(i=0;i<pOpData.size();i++) {			
			DiskManagerOperation bOD = pOpData.get(i);
			// The exception carries the index of the bad element, and nothing is added to the map
			// for that element.
			if(!(bOD instanceof SVCPoolModificationOD)) {				
				throw new InvalidParameterException(i, 
						                     new TPCMessage("HWN020003E", new String[] {"instance type"}));
			}
			
			// For an SVCPoolModificationOD this runs validate, which requires a list of extents to
			// add and rejects any extent whose mode is not 0 (unmanaged).
			bOD.validatePreExecution(DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE);
			// Task numbers start at 1, so the second operation (i = 1) gets keys built with 2.
			convertToEPProps((SVCPoolModificationOD) bOD, propsMap, i + 1);
			// Only the first operation's subsystem is recorded, just as only its device connection
			// is used below, so all operations in one call are treated as acting on that cluster.
			if(i == 0) {
				getPostProcessData(bOD, cPostProcessDataForSubsystem);
			}
		}

		// With an empty pOpData the loop never runs and get(0) throws IndexOutOfBoundsException.
		NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
		
		// i is the number of operations converted, for example 3 for a list of three.
		SVCControlExternalProcess mReturn =
				new SVCControlExternalProcess(pToken,
				                              mAPI, 
				                              DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE,
				                              i);
		mReturn.setOpsData(propsMap);
		return mReturn;
	}

	protected void convertToEPProps(SVCPoolModificationOD poolModOD,
			LinkedHashMap<String, String> propsMap, int taskCount) {
		String taskKey = ExternalProcessUtil.buildKey(
				"DEVICE_TASK", taskCount);
		// Each task is recorded as ADD_MDISK_TO_MDISKGROUP.
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.ADD_MDISK_TO_MDISKGROUP.toString());
		//add mdisk to mdiskgroup           
		String poolId = poolModOD.getStoragePool().getDisplayName();
		// The target MDisk group is identified by the pool's display name.
		String poolIdKey = ExternalProcessUtil.buildKey(
				"task_add_mdisk_mdiskgroup_id", taskCount);  
		propsMap.put(poolIdKey, poolId);
		
		//extent ids
		List<StorageExtent> storageExtents = poolModOD.getExtentsToAdd();
		// All extents of one operation go into a single delimited string stored under one key.
		String mdiskIdList = SVCVolCreationOp.convertExtentsToDelimitedString(storageExtents);
		String mdiskIdListKey = ExternalProcessUtil.buildKey(
				"task_add_mdisk_mdisk_id_list", taskCount);  
		propsMap.put(mdiskIdListKey, mdiskIdList);

		//pass the subsystem display name, if set
		String displayName = poolModOD.getStorageSubsystem().getDisplayName();
		// The key is only written when the subsystem has a display name, so a null name leaves the
		// key out rather than storing null.
		if (displayName != null) {
			String nameKey = ExternalProcessUtil.buildKey(
					"task_create_vdisk_display_name", taskCount);
			propsMap.put(nameKey, displayName);
		}
	}
	
	/**
	 * This method populates the supplied Map with post processing data used
	 * to find the correct DB record for the Control operation.
	 * It supplies the following values:
	 * ref_toplevelsystem_id -- database ID of the Storage Subsystem
	 * ref_firmware -- firmware level
	 * ref_serial_num -- serial number
	 * @param subsystem -- the specific SVC cluster to be acted upon
	 * @param postProcessData - to be populated by this method
	 */
	public static void setPostProcessData(StorageSubsystem subsystem, Map<String, Object> postProcessData) {
		// The explicit checks fail early, with a message naming the null argument.
		if (subsystem == null) {
			throw new NullPointerException("subsystem is null");
		}
		if (postProcessData == null) {
			throw new NullPointerException("postProcessData is null");
		}
		
		int subsystemId = subsystem.getSubsystemId();	
		// The ID is stored as a String, for example 42 becomes "42", even though the map accepts
		// any Object.
		postProcessData.put("ref_toplevelsystem_id", String.valueOf(subsystemId));

		String serialNumber = subsystem.getSerialNumber();
		postProcessData.put("ref_serial_num", serialNumber);
		
		String codeLevel = subsystem.getCodeLevel();
		// The firmware value is derived from the code level by the cluster mapper instead of being
		// stored raw.
		postProcessData.put("ref_firmware", CLISVC_ClusterToStorageSubsystemDBMapper.getFirmwareVersion(codeLevel));

	}
	

	/**
	 * Populates the supplied Map with the post processing data of the
	 * operation's Storage Subsystem, see setPostProcessData.
	 * @param diskManagerOperation -- provides the Storage Subsystem
	 * @param pPostProcessData - to be populated by this method
	 */
	public static void getPostProcessData(DiskManagerOperation diskManagerOperation,
			Map<String, Object> pPostProcessData) {		
		// A null subsystem on the operation reaches setPostProcessData and raises its
		// NullPointerException.
		setPostProcessData(diskManagerOperation.getStorageSubsystem(), pPostProcessData);
	}
	

}
