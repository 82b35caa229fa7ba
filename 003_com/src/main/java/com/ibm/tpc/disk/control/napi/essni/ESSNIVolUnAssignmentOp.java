/*
 * Builds the external-process request that removes DS8K volumes from host volume groups through
 * the ESS NI device connection. getEPInfo walks the operation list, validates and converts each
 * entry into numbered task properties, and records subsystem data for the post process that
 * getPostProcess creates. convertToUnassignHostEPProps writes one numbered task per call and
 * increments the shared taskCount. getEPInfo resets that counter before its loop and writes the
 * final count as task_total_count, so the counter is meaningful only within one getEPInfo call.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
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
 * ESSNIVolUnAssignmentOp handles the "volume unassignment" 
 * operation on ESS NI. 
 */
public class ESSNIVolUnAssignmentOp extends VolUnassignmentOpStrategy
{
    // The only operation supported by this class
    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {DiskManagerConstants.ControlOperation.VOL_UNASSIGN};
    // The only subsystem type supported by this class
    private static final StorageSubsystemType[] SUPPORTED_TYPES = {StorageSubsystemType.DS8K};
    /**
     * Index of the last task written to the current properties map, which gives each task's keys a
     * distinct number.
     */
    private int taskCount = 0;

    @Override
    public List<DiskManagerConstants.ControlOperation> getSupportedOps()
    {
        return Arrays.asList(SUPPORTED_OPS);
    }

    @Override
    public List<StorageSubsystemType> getSupportedTypes()
    {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData)
    {
        // Hands the post process the map that updatePostProcessData fills, which is where it reads
        // ref_toplevelsystem_id.
        return new ESSNIVolUnAssignmentPostProcess(cPostProcessDataForSubsystem);
    }

    @Override
    protected String getSubsystemName(VolumeAssignmentOD volAssignOD)
    {
        String subsystemName = volAssignOD.getStorageSubsystem().getName();
        // The device expects the subsystem name prefixed with "IBM."
        subsystemName = "IBM." + subsystemName;
        // For example, a subsystem named X1 is returned as IBM.X1.
        return subsystemName;
    }

    /**
     * Updates cPostProcessDataForSubsystem.  The 
     * post process will need to know the
     * ref_toplevelsystem_id, and the unassigned volume is cached
     * for the subsystem.
     * @param dmo ESS ESSNIVolAssignmentOD containing the subsystem and
     * the volume affected by the unassignment.
     */
    private void updatePostProcessData(DiskManagerOperation dmo)
    {
        // getEPInfo has already cast each entry to this type before calling here, so this cast
        // succeeds on that path.
        ESSNIVolAssignmentOD bOD = (ESSNIVolAssignmentOD)dmo;
        int subsystemAutoID = bOD.getStorageSubsystem().getSubsystemId();
        cacheVolumeForSubsystem(bOD.getStorageVolume().getSerialNumber(),
            bOD.getStorageVolume(), subsystemAutoID);
        // Each operation overwrites the same key, so after a batch the map holds the subsystem id
        // of the last entry; getEPInfo likewise takes the connection and device name from the
        // first entry only.
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", subsystemAutoID);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
        // Restarts numbering at 1 for this request; without it, a reused instance would continue
        // numbering from the previous request and the total would be wrong.
        taskCount = 0;
        for(int bInd = 0; bInd < pOpData.size(); bInd++)
        {
            ESSNIVolAssignmentOD bOD = null;

            try
            {
                bOD = (ESSNIVolAssignmentOD)pOpData.get(bInd);
            }
            catch(ClassCastException cce)
            {
                // A wrong element type is reported as an InvalidParameterException carrying the
                // element's list index, instead of a bare ClassCastException.
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[]{"instance type"}));
            }

            // Validation runs before conversion, so an invalid entry throws before any of its
            // properties are written, while earlier entries stay in propsMap and in the
            // post-process data.
            bOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_UNASSIGN);
            convertToEPProps(bOD, propsMap);
            updatePostProcessData(bOD);
        }

        // For example, if the entries produced three tasks, the task keys are numbered 1 to 3 and
        // task_total_count is "3".
        propsMap.put("task_total_count", Integer.toString(taskCount));
        // An empty list skips the loop and then fails here with an IndexOutOfBoundsException.
        NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
        ESSNIControlExternalProcess mReturn = new ESSNIControlExternalProcess(token, mAPI, DiskManagerConstants.ControlOperation.VOL_UNASSIGN);
        mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
        mReturn.setDeviceDisplayName(pOpData);
        mReturn.addInputProperties(propsMap);
        mReturn.setPostProcessData(cPostProcessDataForSubsystem);

        return mReturn;
    }

    @Override
    protected void initProvisioningUtils()
    {
        provisioningUtils = new ESSNIProvisioningUtils();
    }

    @Override
    protected void convertToUnassignHostEPProps(String volume, VolAssignmentOpStrategy.VolumeGroupHelper volumeGroup, String host, String hostGroup, ArrayList<String> allHosts, ArrayList<String> wwpns, Set<String> subsystemPorts, String ssDisplayName, Map<String, String> propsMap)
    {
        // init trace helper
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToUnassignHostEPProps", new Object[] {volume, volumeGroup, host, hostGroup, allHosts, wwpns, subsystemPorts, ssDisplayName, propsMap});

        try
        {
            // Only the first WWPN of the list is used for the task, and an empty list throws
            // IndexOutOfBoundsException.
            String wwpn = wwpns.get(0);
            // Warn and throw an exception if no volume group.
            if(volumeGroup == null)
            {
                mLTH.traceWarning("Initiator port, " + wwpn + ", had no volume group.");
                throw new InvalidParameterException(5, new TPCMessage("HWN020003E", new String[]{"convertToUnassignHostEPProps(...)"}));
            }
            String volumeGroupId = volumeGroup.getEssniVolGroupId();
            String volumeGroupName = volumeGroup.getVolGroupName();

            // Incrementing before writing the keys makes the first task number 1 and keeps it
            // equal to the running total.
            taskCount++;
            propsMap.put(ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount), "remove_from_volume_group");
            propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_id", taskCount), ssDisplayName);
            propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_number", taskCount), volumeGroupId);
            propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_name", taskCount), volumeGroupName);
            // The first two hex digits are the LSS, the next two the volume number.
            String lssStrHex = volume.substring(0, 2);
            String volNumHex = volume.substring(2, 4);
            // For example, volume "1A2F" gives LSS "1A" and volume number hex "2F", written as
            // decimal "47"; a volume shorter than four characters or a non-hex pair throws.
            String volNum = Integer.valueOf(volNumHex, 16).toString();

            // The LSS is passed on in hex, while the volume number is passed on in decimal.
            propsMap.put(ExternalProcessUtil.buildKey("task_lss", taskCount), lssStrHex);
            propsMap.put(ExternalProcessUtil.buildKey("task_volume_number", taskCount), volNum);
            propsMap.put(ExternalProcessUtil.buildKey("task_tpc_volume_id", taskCount), volume);
            propsMap.put(ExternalProcessUtil.buildKey("task_host_port_wwpn", taskCount), wwpn);
        }
        finally
        {
            // exit trace helper
            mLTH.exit(null);
        }
    }
}
