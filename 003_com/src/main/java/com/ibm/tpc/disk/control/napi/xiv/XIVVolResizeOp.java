/*
 * Builds the external process that resizes one or more volumes on a single XIV subsystem.
 * getEPInfo checks each operation's type, fills in its storage pool from the volume's pool ID,
 * runs pre-execution validation, and records and caches the volume. It then creates an
 * XIVControlExternalProcess with the first operation's connection. The post-process data shared
 * with that process comes from the first operation only.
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
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolResizeOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XIVVolResizeOp extends VolResizeOpStrategy {
    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = new DiskManagerConstants.ControlOperation[] {DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE};
    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {StorageSubsystemType.XIV};
    
    /* Volumes being resized; passed to the control EP as its deleted volume list */
    private List<StorageVolume> modifiedVols = new ArrayList<StorageVolume>();
    
    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }
    
    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // Resize uses the creation post-process, fed with the same subsystem data map that
        // getEPInfo fills.
        return new XIVVolCreationPostProcess(cPostProcessDataForSubsystem);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token pToken, 
            List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // All operations are taken to be on the first one's subsystem; its ID keys the volume
        // cache for every entry.
        Integer subsystemID =  pOpData.get(0).getStorageSubsystem().getSubsystemId();
        
        for (int bInd = 0; bInd < pOpData.size(); bInd++) {
            DiskManagerOperation bOD = pOpData.get(bInd);
          
            // A wrong type is rejected with the index of the offending entry, before any process
            // is built.
            if (!(bOD instanceof XIVVolModificationOD)) {
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E",
                        new String[] { "instance type" }));
            }
            
            XIVVolModificationOD volModOD = (XIVVolModificationOD)bOD;
            // The pool is set first because addProperties reads getStoragePool() for the pool name
            // property.
            prepareOpData(volModOD);
            bOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE);
            modifiedVols.add(volModOD.getStorageVolume());
            // Each volume is cached by element name under the subsystem ID.
            cacheVolumeForSubsystem(volModOD.getStorageVolume().getElementName(), volModOD.getStorageVolume(), subsystemID);
            // The subsystem data is the same for all entries, so only the first one fills the
            // post-process map.
            if(bInd == 0) {
                updatePostProcessData(bOD);
            }
        }
        
        NAPI mAPI = (NAPI) (pOpData.get(0).getDeviceConnection());
        XIVControlExternalProcess mReturn = new XIVControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE);
        // Task properties are built for VOL_MODIFY_SIZE from the same operation list.
        mReturn.initializeProvisioningProperties((List) pOpData, DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE);       
        mReturn.setPostProcessData(cPostProcessDataForSubsystem);
        
        /* The resized volumes are handed over as the deleted volume list */
        mReturn.setDeletedVolumes(modifiedVols);
                
        return mReturn;
    }
    
    /**
     * Stores the subsystem ID and serial number under the ref_ keys that post-processing reads.
     */
    public void updatePostProcessData(DiskManagerOperation dmo) {
        XIVVolModificationOD volModOD = (XIVVolModificationOD)dmo;
        int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
        
        String serialNumber =volModOD.getStorageSubsystem().getSerialNumber();
        cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
    }
    
    /**
     * Looks up the volume's pool by ID and stores it on the operation; the helper is closed and
     * the exit traced even if the lookup throws.
     */
    private void prepareOpData(XIVVolModificationOD volModOD) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,  "prepareOpData(XIVVolModificationOD volModOD)",  new Object[] { volModOD });
        
        DBHelper dbHelper = null;
        try {
            dbHelper = new DBHelper();

            //Retrieve the pool
            StoragePool primaryPool = dbHelper.getStoragePoolObject(volModOD.getStorageVolume().getPoolId());
            volModOD.setStoragePool(primaryPool);
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
            mLTH.exit(null);
        }
    }
}
