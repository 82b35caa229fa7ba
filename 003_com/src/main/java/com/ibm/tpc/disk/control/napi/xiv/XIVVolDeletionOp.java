/*
 * Strategy that prepares a batch of volume-delete operations. For each entry, getEPInfo checks the
 * type, loads the volume's storage pool from the database into the entry, and validates it. It
 * then records the volume in deletedVols and caches it under the first entry's subsystem id.
 * Finally it builds an XIVControlExternalProcess for the first entry's device connection and gives
 * it the post-process map and the collected volume list. XIVVolDeletionPostProcess later reads
 * that list through getDeletedVolumes to decide what to remove from stored data.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XIVVolDeletionOp extends VolCreationOpStrategy {
	
	private static final DiskManagerConstants.ControlOperation[]    SUPPORTED_OPS         =
        new DiskManagerConstants.ControlOperation[] {DiskManagerConstants.ControlOperation.VOL_DELETE};
	
	private static final StorageSubsystemType[]                        SUPPORTED_TYPES =
        new StorageSubsystemType[] {StorageSubsystemType.XIV};
	/**
	 * One volume is appended per validated entry in getEPInfo, and the list is then passed to the
	 * external process with setDeletedVolumes.
	 */
	private List<StorageVolume> deletedVols = new ArrayList<StorageVolume>();

	@Override
	public List<ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

	@Override
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        return new XIVVolDeletionPostProcess(cPostProcessDataForSubsystem);
    }

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException 
	{
	    // Read before the loop, so every volume is cached under the subsystem of entry 0; an empty
	    // list fails here with IndexOutOfBoundsException.
	    Integer subsystemID = pOpData.get(0).getStorageSubsystem().getSubsystemId();  
		// Verify all input
        for(int bInd = 0; bInd < pOpData.size(); bInd++)
        {
            DiskManagerOperation            bOD = pOpData.get(bInd);

            if (!(bOD instanceof XIVVolModificationOD))
            {
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[] { "instance type" }));
            }
            
            XIVVolModificationOD volModOD = (XIVVolModificationOD) bOD;
            // Runs before validatePreExecution, so the entry already holds its pool from the
            // database when it is validated.
            prepareOpData(volModOD);
            bOD.validatePreExecution(ControlOperation.VOL_DELETE);
            
            deletedVols.add(volModOD.getStorageVolume());
            // Each volume is cached by element name together with the subsystem id read above.
            cacheVolumeForSubsystem(volModOD.getStorageVolume().getElementName(),
                                             volModOD.getStorageVolume(),subsystemID);
            
            // Only the first entry writes the subsystem id and serial number into the post-process
            // map.
            if (bInd == 0) {
                updatePostProcessData(bOD);
            }
        }
        
        NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
        XIVControlExternalProcess mReturn = new XIVControlExternalProcess(pToken, mAPI, ControlOperation.VOL_DELETE);
        
        mReturn.initializeProvisioningProperties((List) pOpData, ControlOperation.VOL_DELETE);
        mReturn.setPostProcessData(cPostProcessDataForSubsystem);
        mReturn.setDeletedVolumes(deletedVols);
        return mReturn;
	}
	
	public void updatePostProcessData(DiskManagerOperation dmo) {
	    XIVVolModificationOD volModOD = (XIVVolModificationOD) dmo;
	    
	    int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
	    cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
	    
	    // get the unique ID for the storage system
	    String serialNumber = volModOD.getStorageSubsystem().getSerialNumber();
	    
	    cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
	}
	
	/**
	 * Looks up the pool by the volume's pool id and stores it on the operation. The DBHelper is
	 * closed in finally even when the lookup throws, and the trace exit is logged there too.
	 */
	private void prepareOpData(XIVVolModificationOD volModOD){
	    LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "prepareOpData(XIVVolModificationOD volModOD)", new Object [] { volModOD });
	    DBHelper dbHelper = null;
	    try
        {
            dbHelper = new DBHelper();
            
            StoragePool primaryPool = dbHelper.getStoragePoolObject(volModOD.getStorageVolume().getPoolId());
            volModOD.setStoragePool(primaryPool);
        }
        finally
        {
            // The null check covers a failing DBHelper constructor, where there is no helper to
            // close.
            if (dbHelper != null)
            {
                dbHelper.close();
            }
            mLTH.exit(null);
	    }
	    
	}

}
