/*
 * Builds the external-process request that deletes SVC volumes and hands its results to
 * SVCVolDeletionPostProcess. getEPInfo walks the operation list in order. For each entry it checks
 * the type, loads the volume's pool from the database and validates the entry. If the vdisk id is
 * not yet in the deleted-volume cache, it records the id and writes numbered task properties into
 * an insertion-ordered map. Post-process data comes from the first entry only, and that entry's
 * device connection drives the returned external process.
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
import com.ibm.tpc.disk.api.impl.param.IDiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Covers the casts of getDeletedVolumes() to ArrayList<StorageVolume> in isDeleteNeeded and
 * addToDeleteCache.
 */
@SuppressWarnings("unchecked")
public class SVCVolDeletionOp extends VolCreationOpStrategy {

	/**
	 * getSupportedOps and getSupportedTypes expose these arrays, so this strategy claims only
	 * VOL_DELETE on SVC4 and SVC5 systems.
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {DiskManagerConstants.ControlOperation.VOL_DELETE};
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {StorageSubsystemType.SVC4, StorageSubsystemType.SVC5};

	/**
	 * Stays null until initProvisioningUtils is called.
	 */
	protected ProvisioningUtils provisioningUtils;
	
	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

	public void initProvisioningUtils() {
		provisioningUtils = new SVCProvisioningUtils();		
	}
	
	@Override
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
		// The post process receives the cPostProcessDataForSubsystem map that getEPInfo fills from
		// the first operation.
		return new SVCVolDeletionPostProcess(cPostProcessDataForSubsystem);
	}

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] {pToken, pOpData});
		SVCControlExternalProcess mReturn = null;
		try {
			final LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
			
			int i = 0;
			for ( ; i < pOpData.size(); i++) 
			{
				DiskManagerOperation bOD = pOpData.get(i);
				if (!(bOD instanceof SVCVolModificationOD)) 
				{
					// The index tells the caller which entry is wrong. Entries before it have
					// already been added to the delete cache and the volume cache.
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));
				}
				SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;
				
				// Must run before convertToEPProps, which reads the pool set here to fill the pool
				// key.
				prepareOpData(volModOD);
				
				final int vdiskId = volModOD.getStorageVolume().getSvid();
				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_DELETE);

				
				// A repeated vdisk id is written only once, but numbering still follows the list
				// position. For ids 5, 5, 7, properties exist for tasks 1 and 3, none for task 2,
				// and the count passed on is 3.
				if(isDeleteNeeded(vdiskId)){
					addToDeleteCache(vdiskId);
					convertToEPProps(volModOD, propsMap, i+1);
				}
				Integer subsystemID = volModOD.getStorageSubsystem().getSubsystemId();
				cacheVolumeForSubsystem(volModOD.getStorageVolume().getElementName(), volModOD.getStorageVolume(), subsystemID);
				
				//Todo: PostProcessing data will be same for all iterations.
				//What if there are multiple commands against the subsystem?
				if( i == 0) {
					SVCPoolModificationOp.getPostProcessData(bOD,cPostProcessDataForSubsystem);
				}				
			}
			
			// An empty pOpData fails here with IndexOutOfBoundsException, because the loop ran
			// zero times.
			NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
			mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_DELETE, i);
			mReturn.setOpsData(propsMap);
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
		} 
		finally
		{
			// Logs the external process, or null when validation threw before it was built.
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * Writes up to four keys for one task, each suffixed with taskCount by buildKey. These are the
	 * operation name, the volume element name under the vdisk id key, the pool display name, and
	 * the subsystem display name when it is not null.
	 */
	protected void convertToEPProps(IDiskManagerOperation _volModOD, 
			final LinkedHashMap<String, String> propsMap, int taskCount) {
		// Any other operation type fails here with ClassCastException.
		SVCVolModificationOD volModOD = (SVCVolModificationOD)_volModOD;
		final String methodName = "convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {volModOD, taskCount});
		try {
			final String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
			propsMap.put(taskKey, 
					ExternalProcessConstants.NapiOperation.VOL_DELETE.toString());
			
			final String vdiskName = volModOD.getStorageVolume().getElementName(); 
			final String vdiskIdKey = ExternalProcessUtil.buildKey("task_delete_vdisk_vdisk_id", taskCount);
			propsMap.put(vdiskIdKey, vdiskName);
			
			final String poolIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_pool_id", taskCount);
			String poolId = volModOD.getStoragePool().getDisplayName();
			propsMap.put(poolIdKey, poolId);
			
			final String displayName = volModOD.getStorageSubsystem().getDisplayName();
			if (displayName != null) {
				final String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
				propsMap.put(nameKey, displayName);
			}
		} finally {
			mLTH.exit(null);
		}
	}	
	
	/**
	 * Replaces the entry's pool with the database record found through the volume's pool id. The
	 * DBHelper is closed in finally even when the lookup throws.
	 */
	private void prepareOpData(SVCVolModificationOD volModOD) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData(SVCVolModificationOD volModOD)", new Object[] {volModOD});
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper();
			StoragePool primaryPool = dbHelper.getStoragePoolObject(
					volModOD.getStorageVolume().getPoolId());
			volModOD.setStoragePool(primaryPool);
				
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}	
			mLTH.exit(null);
		}
	}

	/**
	 * This method checks whether the vdisk has to be deleted given the vdiskId. 
	 * 
	 * @param vdiskId the vdisk id to look up in the delete cache
	 * @return as <code>boolean</code> 
	 */
	public boolean isDeleteNeeded(final int vdiskId){
		// With no cache yet, every vdisk counts as needing deletion.
		boolean deleteNeeded = true;
		final ArrayList<StorageVolume> deleteVolumes = (ArrayList<StorageVolume>) getDeletedVolumes();
		if(deleteVolumes != null){
			deleteNeeded = !contains(deleteVolumes,vdiskId);
		}
		return deleteNeeded;
	}
	
	/*
	 * This method is to be used within the same instance to find out if 
	 * the given vdisk exists in the array
	 */
	private boolean contains(ArrayList<StorageVolume> storageVolumes, int vdiskId){
		// Linear scan that matches on svid alone. Other StorageVolume fields are ignored.
		for(StorageVolume storageVolume : storageVolumes){
			if(storageVolume.getSvid() == vdiskId)
				return true;				
		}
		return false;
	}
	
	/**
	 * Adds the given vdisk to the cache of deleted volumes.
	 * 
	 * @param vdisk to be added to the cache
	 */
	public void addToDeleteCache(final int vdisk){
		// Creates the cache on first use. setDeletedVolumes below stores the new list, since a
		// freshly created one is not otherwise kept.
		ArrayList<StorageVolume> deletedVolumes = (ArrayList<StorageVolume>) getDeletedVolumes();
		if(deletedVolumes == null){
			deletedVolumes = new ArrayList<StorageVolume>();
		}
		// A placeholder volume that carries only the svid, which is all contains and the post
		// process compare.
		final StorageVolume storageVolume = new StorageVolume();
		storageVolume.setSvid(vdisk);
		deletedVolumes.add(storageVolume); 
		setDeletedVolumes(deletedVolumes);
	}

}
