/*
 * Builds the external-process request for prepopulation run and list operations on SONAS
 * subsystems. getEPInfo walks the operation list, checks that each entry is a PrepopOperationOD,
 * validates it and flattens it into one shared, ordered property map whose keys carry a 1-based
 * task number. The first entry then supplies the device connection, the operation and the device
 * name for the returned SONAS_ControlExternalProcess. getPostProcess gives every operation the
 * same SONAS_ControlPostProcess, and the two getSupported methods report the two operations and
 * the single subsystem type this strategy accepts.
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
import com.ibm.tpc.disk.api.impl.param.PrepopOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.PrepopOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASPrepopOp extends PrepopOpStrategy {

    /**
     * convertToEPProps writes properties only for these two operations; any other operation passes
     * through it without adding anything.
     */
    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.PREPOP_RUN,
            DiskManagerConstants.ControlOperation.PREPOP_LIST };

    private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.SONAS };

    @Override
    protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData) throws TPCServerException, InvalidParameterException,
            MissingParameterException {
        // The exit trace in the finally block records mReturn, which is still null if any step
        // below throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { token, pOpData });
        // LinkedHashMap keeps insertion order, so the properties stay grouped by task in the order
        // the loop adds them.
        LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
        SONAS_ControlExternalProcess mReturn = null;
        try {
            // i is declared outside the loop because, once the loop ends, it equals pOpData.size()
            // and is passed on as the task count.
            int i = 0;
            for (i = 0; i < pOpData.size(); i++) {
                PrepopOperationOD bOD = null;
                try {
                    // A wrong element type is reported as an InvalidParameterException that
                    // carries the failing index.
                    bOD = (PrepopOperationOD) pOpData.get(i);
                } catch (ClassCastException cce) {
                    throw new InvalidParameterException(i,
                            new TPCMessage("HWN020003E", new String[] { "instance type" }));
                }

                // Validation runs before any property of this entry is written, so an entry that
                // fails validation adds nothing to the map.
                bOD.validatePreExecution(bOD.getOperation());
                try {
                    // Task numbers are 1-based: the entry at index 0 gets keys built with 1, index
                    // 1 with 2, and so on, so entries never overwrite one another in the shared
                    // map.
                    convertToEPProps(bOD, propsMap, i + 1);
                } catch (InvalidDataException ide) {
                    // InvalidDataException from the conversion is wrapped into a
                    // TPCServerException with message HWN021503E.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
                }
            }
            // The whole batch runs on the first entry's connection. With an empty list the loop
            // does nothing, and get(0) then fails.
            NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();

            // The last argument is the entry count; for three entries the loop leaves i at 3.
            mReturn = new SONAS_ControlExternalProcess(token, mAPI,
                    ((PrepopOperationOD) pOpData.get(0)).getOperation(), i);
            mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
            mReturn.setOpsData(propsMap);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // The switch has only a default branch, so op does not change the result. The cast still
        // fails if the first entry is not a PrepopOperationOD.
        DiskManagerConstants.ControlOperation op = ((PrepopOperationOD) opData.get(0)).getOperation();
        switch (op) {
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

    /**
     * The operation of each entry picks which key set is written. Operations other than PREPOP_RUN
     * and PREPOP_LIST write no properties.
     */
    protected void convertToEPProps(PrepopOperationOD prepopOD, LinkedHashMap<String, String> propsMap, int taskCount)
            throws InvalidDataException {
        switch (prepopOD.getOperation()) {
            case PREPOP_RUN: {
                convertToPrepopRunEPProps(prepopOD, propsMap, taskCount);
                break;
            }
            case PREPOP_LIST: {
                convertToPrepopListEPProps(prepopOD, propsMap, taskCount);
                break;
            }
            default: {

            }
        }
    }

    private void convertToPrepopListEPProps(PrepopOperationOD prepopOD, LinkedHashMap<String, String> propsMap, int taskCount)
            throws InvalidDataException {
        String name_base = null, label_base = null;
        
        // Every key is built from a base name plus taskCount, which keeps the keys of one task
        // apart from those of another.
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.PREPOP_LIST.toString());

        name_base = "task_list_prepop_cluster_name";
        String clusterName = ExternalProcessUtil.buildKey(name_base, taskCount);
        // Appending "" turns a null value into the text "null" instead of leaving the key out.
        // Cluster name, cluster key and filesystem are therefore always present.
        propsMap.put(clusterName, (prepopOD.getClusterName() + ""));

        label_base = "task_list_prepop_cluster_key";
        String clusterKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(clusterKey, prepopOD.getClusterKey() + "");

        label_base = "task_list_prepop_filesystem";
        String filesystemKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(filesystemKey, prepopOD.getFilesystem() + "");
        
        // The cache and latest values are optional: a key is added only for a non-null, non-empty
        // value, so an empty string leaves the key absent.
        String cacheName = prepopOD.getCacheName();
        if ((cacheName != null) && (cacheName.length() > 0)) {
            label_base = "task_list_prepop_cache";
            String cacheKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(cacheKey, cacheName + "");
        }
        
        String latestPrepop = prepopOD.getLatestPrepop();
        if ((latestPrepop != null) && (latestPrepop.length() > 0)) {
            label_base = "task_list_prepop_latest";
            String latestKey = ExternalProcessUtil.buildKey(label_base, taskCount);
            propsMap.put(latestKey, latestPrepop + "");
        }
    }

    private void convertToPrepopRunEPProps(PrepopOperationOD prepopOD, LinkedHashMap<String, String> propsMap, int taskCount)
            throws InvalidDataException {
        String name_base = null, label_base = null;
        // A run always writes all six keys for its task, and any null getter result appears as
        // "null".
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.PREPOP_RUN.toString());
        
        name_base = "task_runprepop_cacheName";

        String cacheKey = ExternalProcessUtil.buildKey(name_base, taskCount);
        propsMap.put(cacheKey, prepopOD.getCacheName() + "");

        label_base = "task_runprepop_filesystem";

        String filesystemKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(filesystemKey, prepopOD.getFilesystem() + "");

        label_base = "task_runprepop_cluster_name";
        String clusterName = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(clusterName, (prepopOD.getClusterName() + ""));

        label_base = "task_runprepop_cluster_key";
        String clusterKey = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(clusterKey, prepopOD.getClusterKey() + "");

        label_base = "task_runprepop_policyName";
        String policyName = ExternalProcessUtil.buildKey(label_base, taskCount);
        propsMap.put(policyName, prepopOD.getPolicyName() + "");
    }
}
