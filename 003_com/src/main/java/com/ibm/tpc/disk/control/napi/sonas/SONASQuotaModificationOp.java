/*
 * Builds the external-process request for quota set and quota check operations on IFS and SONAS
 * subsystems. getEPInfo casts and validates each QuotaOperationOD, then turns it into
 * task-numbered properties in one ordered map. For an IFS device it swaps the first entry's
 * connection for that connection's secondary NAPI before creating the
 * SONAS_ControlExternalProcess. getPostProcess picks a quota-change post-processor for QUOTA_SET
 * and the plain SONAS one for everything else.
 */
package com.ibm.tpc.disk.control.napi.sonas;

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
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.QuotaOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.QuotaModificationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASQuotaModificationOp extends QuotaModificationOpStrategy {

    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.QUOTA_SET, 
        DiskManagerConstants.ControlOperation.QUOTA_CHECK};

    /**
     * IFS is listed alongside SONAS here. getEPInfo treats IFS specially when it chooses the
     * connection.
     */
    private static final StorageSubsystemType[] SUPPORTED_TYPES = {  StorageSubsystemType.IFS, StorageSubsystemType.SONAS };

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // Only the first entry's operation decides the post-processor for the whole batch.
        DiskManagerConstants.ControlOperation op = ((QuotaOperationOD) opData.get(0)).getOperation();
        switch (op) {
            case QUOTA_SET: {
                // A QUOTA_SET batch gets SONAS_ControlQuotaChangePostProcess; QUOTA_CHECK and any
                // other operation fall to the default branch.
                return new SONAS_ControlQuotaChangePostProcess(cPostProcessDataForSubsystem);
            }
            default: {
                return new SONAS_ControlPostProcess(cPostProcessDataForSubsystem);
            }
        }
    }

    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }

    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData) throws TPCServerException, InvalidParameterException,
            MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { token, pOpData });
        LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
        SONAS_ControlExternalProcess mReturn = null;
        try {
            // After the loop, i equals the number of entries and becomes the task count for the
            // external process.
            int i = 0;
            for (i = 0; i < pOpData.size(); i++) {
                QuotaOperationOD bOD = null;
                try {
                    // A non-quota element stops the batch with an InvalidParameterException that
                    // names its index.
                    bOD = (QuotaOperationOD) pOpData.get(i);
                } catch (ClassCastException cce) {
                    throw new InvalidParameterException(i,
                            new TPCMessage("HWN020003E", new String[] { "instance type" }));
                }

                // Each entry is validated before its properties go into the shared map.
                bOD.validatePreExecution(bOD.getOperation());
                try {
                    // i + 1 makes task numbers start at 1, so the second entry's keys are built
                    // with 2.
                    convertToEPProps(bOD, propsMap, i + 1);
                } catch (InvalidDataException ide) {
                    // Conversion errors become a TPCServerException carrying message HWN021503E.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
                }
            }
            // The connection comes from the first entry; an empty list fails here because the loop
            // has nothing to process.
            NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();

            // get secondary napi
            if (cDeviceType == StorageSubsystemType.IFS) {
                // the mapi in pOpData is primary napi for IFS
                if (mAPI.getSecondaryNapi() == null) {
                    // The index passed here is i, which by now equals the list size rather than
                    // the position of a failing entry. The message carries the first entry's
                    // subsystem ID.
                    throw new InvalidParameterException(i,
                            new TPCMessage("HWN021916E", new String[] { pOpData.get(0).getSubSystemID() }));
                }
                // For IFS the process runs on the secondary NAPI, so the primary connection held
                // by the entries is not used.
                mAPI = mAPI.getSecondaryNapi();
            }

            // The operation comes from the first entry, and i is the total number of tasks.
            mReturn = new SONAS_ControlExternalProcess(token, mAPI,
                    ((QuotaOperationOD) pOpData.get(0)).getOperation(), i);
            mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
            mReturn.setOpsData(propsMap);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Dispatches on the operation; anything other than QUOTA_SET or QUOTA_CHECK adds no
     * properties.
     */
    protected void convertToEPProps(QuotaOperationOD quotaOD, LinkedHashMap<String, String> propsMap, int taskCount)
            throws InvalidDataException {
        switch (quotaOD.getOperation()) {
            case QUOTA_SET: {
                convertToQuotaSetEPProps(quotaOD, propsMap, taskCount);
                break;
            }
            case QUOTA_CHECK: {
                convertToQuotaCheckEPProps(quotaOD, propsMap, taskCount);
                break;
            }
            default: {

            }
        }
    }
    
    /**
     * A set task always writes cluster name and key, DEVICE_TASK, filesystem id and name, type and
     * quota name, with null values turned into "null" by the appended "".
     */
    private void convertToQuotaSetEPProps(QuotaOperationOD quotaOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {

        String name_base = null, label_base = null;
        
        name_base = "task_set_quota_cluster_name";
        String clusterName = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(clusterName, (quotaOD.getClusterName() + ""));

        name_base = "task_set_quota_cluster_key";
        String clusterKey = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(clusterKey, quotaOD.getClusterKey() + "");
        
        name_base = "DEVICE_TASK";
        String taskKey = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.QUOTA_SET.toString());

        label_base = "task_set_quota_filesystem_id";
        String filesystemIdKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(filesystemIdKey, quotaOD.getFilesystemId() + "");
        
        label_base = "task_set_quota_filesystem";
        String filesystemKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(filesystemKey, quotaOD.getFilesystemName() + "");
        
        label_base = "task_set_quota_type";
        String typeKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(typeKey, quotaOD.getType() + "");

        label_base = "task_set_quota_name";
        String name = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(name, (quotaOD.getName() + ""));
        
        // Each of hspace, sspace, hinode and sinode gets a key only when it is non-null and
        // non-empty. A missing limit therefore leaves its key out of the map instead of sending an
        // empty value.
        String hSpace = quotaOD.getHspace();
        if ((hSpace != null) && (hSpace.length() > 0) ) {
            label_base = "task_set_quota_hspace";
            String hspaceKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(hspaceKey, hSpace + "");
        }
        
        String sSpace = quotaOD.getSspace();
        if ((sSpace != null) && (sSpace.length() > 0) ) {
            label_base = "task_set_quota_sspace";
            String sspaceKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(sspaceKey, sSpace + "");
        }
        
        String hInode = quotaOD.getHinode();
        if ((hInode != null) && (hInode.length() > 0) ) {
            label_base = "task_set_quota_hinode";
            String hinodeKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(hinodeKey, hInode + "");
        }
        
        String sInode = quotaOD.getSinode();
        if ((sInode != null) && (sInode.length() > 0) ) {
            label_base = "task_set_quota_sinode";
            String sinodeKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(sinodeKey, sInode + "");
        }
        
    }
    
    /**
     * A check task writes only cluster name and key, DEVICE_TASK and filesystem name. Unlike the
     * set converter, this method declares no InvalidDataException.
     */
    private void convertToQuotaCheckEPProps(QuotaOperationOD quotaOD, LinkedHashMap<String, String> propsMap, int taskCount) {

        String name_base = null, label_base = null;
        name_base = "task_check_quota_cluster_name";
        String clusterName = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(clusterName, (quotaOD.getClusterName() + ""));

        name_base = "task_check_quota_cluster_key";
        String clusterKey = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(clusterKey, quotaOD.getClusterKey() + "");
        
        name_base = "DEVICE_TASK";
        String taskKey = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.QUOTA_CHECK.toString());

        label_base = "task_check_quota_filesystem";
        String filesystemKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(filesystemKey, quotaOD.getFilesystemName() + "");
    }
}
