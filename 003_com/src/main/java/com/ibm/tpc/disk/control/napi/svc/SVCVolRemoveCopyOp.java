/*
 * Turns a list of vdisk copy removal requests for SVC4 and SVC5 subsystems into one external
 * process that runs VDISK_REMOVE_COPY tasks. getEPInfo follows the same steps as the modify
 * operation. For each request, prepareOpData loads the IO group, the primary pool (by the volume's
 * pool ID) and, when there is more than one copy, the copy pools. The request is then validated
 * and written into one ordered property map, under keys numbered from 1. The first request fills
 * the inherited post-process data, and getPostProcess hands that same object to
 * SVCVolRemoveCopyPostProcess.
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
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the vdisk remove copy operations.
 *
 */
public class SVCVolRemoveCopyOp extends SVCVolCreationOp {

    /**
     * Supported ops
     */
    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY };

    /**
     * Supported types
     */
    private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.SVC4, StorageSubsystemType.SVC5 };

    /**
     * Returns a fixed-size view of the static array, so the list cannot be resized.
     */
    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }

    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    /**
     * opData is not read here. The post-process is built from the shared post-process data that
     * getEPInfo fills from the first request.
     */
    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        return new SVCVolRemoveCopyPostProcess(cPostProcessDataForSubsystem);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[]{pToken, pOpData});

        LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
        // Stays null until construction succeeds, so the exit trace records null when a request
        // fails validation.
        SVCControlExternalProcess mReturn = null;
        try {
            int i;
            for (i = 0; i < pOpData.size(); i++) {
                DiskManagerOperation bOD = pOpData.get(i);

                // Validate
                if (!(bOD instanceof SVCVolModificationOD))
                    throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));

                // Convert data objects to name-value pairs
                SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;

                // Loads the IO group and pools before validation and conversion, which both depend
                // on them.
                prepareOpData(volModOD);
                volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY);
                convertToEPProps(volModOD, propsMap, i+1);
                // Post-process data comes from the first request only, whatever follows it.
                if (i == 0)
                    SVCPoolModificationOp.getPostProcessData(bOD, cPostProcessDataForSubsystem);
            }

            // Build the external process
            NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
            // The loop ends with i equal to the request count. Two requests give task count 2 and
            // keys numbered 1 and 2.
            mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY, i);
            mReturn.setOpsData(propsMap);
            mReturn.setPostProcessData(cPostProcessDataForSubsystem);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Converts the volume modification data into external process properties.
     *
     * @param volModOD {@link SVCVolModificationOD}
     * @param propsMap The properties are stored here
     * @param taskCount The task count
     */
    @Override
    protected void convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount) {
        // Marks this task number as VDISK_REMOVE_COPY in the map.
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VDISK_REMOVE_COPY.toString());

        // remove_vdisk_copy_id
        String copyIdKey = ExternalProcessUtil.buildKey("task_remove_vdisk_copy_copy_id", taskCount);
        // The copy ID is written without a null check. LinkedHashMap accepts a null value, so a
        // missing ID is stored as null.
        propsMap.put(copyIdKey, volModOD.getCopyID());

        String vdiskIdKey = ExternalProcessUtil.buildKey("task_delete_vdisk_vdisk_id", taskCount);
        String vdiskId = volModOD.getStorageVolume().getVolumeId();
        propsMap.put(vdiskIdKey, vdiskId);

        String vdiskNameKey = ExternalProcessUtil.buildKey("task_create_vdisk_name", taskCount);
        String vdiskName = volModOD.getStorageVolume().getDisplayName();
        propsMap.put(vdiskNameKey, vdiskName);

        String poolIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_pool_id", taskCount);
        // The display name of the pool that prepareOpData resolved from the volume's pool ID.
        String poolId = volModOD.getStoragePool().getDisplayName();
        propsMap.put(poolIdKey, poolId);

        // Copies
        if (volModOD.getNumberOfCopies() > 1) {
            String copiesKey = ExternalProcessUtil.buildKey("task_create_vdisk_copies", taskCount);
            propsMap.put(copiesKey, volModOD.getNumberOfCopies() + "");

            String copyPoolsKey = ExternalProcessUtil.buildKey("task_create_vdisk_copy_pool_ids", taskCount);
            String copyPools = convertToDelimitedString(volModOD.getCopyStoragePools());
            propsMap.put(copyPoolsKey, copyPools);
        }

        String ioGroupKey = ExternalProcessUtil.buildKey("task_create_vdisk_iogrp", taskCount);
        // populateIOGroup must have set the IO group first, or getIOGroup() returns null and this
        // line throws.
        propsMap.put(ioGroupKey, volModOD.getIOGroup().getName());

        // The subsystem's display name goes under this key only when it is non-null.
        String displayName = volModOD.getStorageSubsystem().getDisplayName();
        if (displayName != null) {
            String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
            propsMap.put(nameKey, displayName);
        }
    }

    /**
     * Get the various objects that are needed to remove a vdisk copy
     *
     * @param volModOD {@link SVCVolModificationOD}
     */
    private void prepareOpData(SVCVolModificationOD volModOD) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData(SVCVolModificationOD volModOD)", new Object[]{volModOD});

        DBHelper dbHelper = null;
        try {
            // The helper is closed in finally, whether lookups succeed or throw.
            dbHelper = new DBHelper();

            // Get IO group
            populateIOGroup(volModOD, dbHelper);

            // Get pool
            StoragePool primaryPool = dbHelper.getStoragePoolObject(volModOD.getStorageVolume().getPoolId());
            volModOD.setStoragePool(primaryPool);

            // With a copy count of one or less, a non-empty copy ID is rejected. A null or empty
            // copy ID passes through to conversion.
            if (volModOD.getNumberOfCopies() > 1) {
                populateCopyStoragePools(volModOD, dbHelper);
            } else if (volModOD.getCopyID() != null) {
                String copyID = volModOD.getCopyID();
                if (!copyID.isEmpty()) {
                    mLTH.traceWarning("getNumberOfCopies must be > 1 for removing a vdisk copy");
                    throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[]{"getNumberOfCopies(), getCopyID()"}));
                }
            }
        } finally {
            if (dbHelper != null)
                dbHelper.close();
            mLTH.exit((Object) null);
        }
    }

    @Override
    protected void populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)", (Object[]) null);

        // The IO group comes from the volume's stored IO group ID, and it overwrites any IO group
        // already on the request.
        int ioGroupId = volModOD.getStorageVolume().getIoGroupId();
        IoGroup iogrp = dbHelper.getIOGroupObject(ioGroupId);
        volModOD.setIOGroup(iogrp);

        mLTH.exit((Object) null);
    }
}
