/*
 * Builds the external process that unmaps volumes from hosts on an XIV subsystem, and sizes the
 * resulting job. getEPInfo validates each assignment operation, passes it to the inherited
 * convertToEPProps with an ordered property map, and records subsystem details and cached volumes
 * for the post-process. convertToUnassignHostEPProps writes one numbered unmap_volume task per
 * call and uses the taskCount field as the shared counter. getEPInfo resets that counter and then
 * publishes it as task_total_count.
 */
package com.ibm.tpc.disk.control.napi.xiv;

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

public class XIVVolUnassignmentOp extends VolUnassignmentOpStrategy {

    private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = new DiskManagerConstants.ControlOperation[] {DiskManagerConstants.ControlOperation.VOL_UNASSIGN};
    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {StorageSubsystemType.XIV};
    
    /**
     * Instance state shared between getEPInfo and convertToUnassignHostEPProps; reset to zero at
     * the start of each getEPInfo call.
     */
    private int taskCount = 0;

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
        // Uses the same subsystem data map that updatePostProcessData fills.
        return new XIVVolUnassignmentPostProcess(cPostProcessDataForSubsystem);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token pToken, 
            List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // A LinkedHashMap keeps the task properties in the order they were added.
        LinkedHashMap<String,String> propsMap = new LinkedHashMap<String,String>();
        taskCount = 0;
        
        for (int i = 0; i < pOpData.size(); i++) {
            DiskManagerOperation bOD = pOpData.get(i);
          
            // Unassign operations are carried by XIVVolAssignmentOD; any other type is rejected
            // with its list index.
            if (!(bOD instanceof XIVVolAssignmentOD)) {
                throw new InvalidParameterException(i, new TPCMessage("HWN020003E",
                        new String[] { "instance type" }));
            }
            
            bOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_UNASSIGN);
            
            convertToEPProps((XIVVolAssignmentOD)bOD, propsMap);
            // Called for each operation: the subsystem keys are overwritten each time, so the last
            // entry's values remain, while every entry's volume is cached.
            updatePostProcessData(bOD);
        }
        
        NAPI mAPI = (NAPI) (pOpData.get(0).getDeviceConnection());
        // Written after the loop so it holds the final count; two operations that each produce two
        // host tasks give 4.
        propsMap.put("task_total_count", String.valueOf(taskCount));
        
        XIVControlExternalProcess mReturn = new XIVControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_UNASSIGN);
        mReturn.setPostProcessData(cPostProcessDataForSubsystem);
        mReturn.addInputProperties(propsMap);
        
        return mReturn;
    }
    
    public void updatePostProcessData(DiskManagerOperation dmo) {
        XIVVolAssignmentOD volAssnOD = (XIVVolAssignmentOD)dmo;
        
        int subsystemId = volAssnOD.getStorageSubsystem().getSubsystemId();
        String serialNumber =volAssnOD.getStorageSubsystem().getSerialNumber();
        String subsystemName = volAssnOD.getStorageSubsystem().getName();
        String type = volAssnOD.getStorageSubsystem().getType();
        
        cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
        
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
        
        // The lowercased literals give the keys ssid, name and displayname.
        cPostProcessDataForSubsystem.put("ssid".toLowerCase(), Integer.toString(subsystemId));
        
        cPostProcessDataForSubsystem.put("NAME".toLowerCase(), subsystemName);

        // For type T and serial S, the display name is XIV-T-S-IBM.
        String displayname = "XIV" + "-" + type
                + "-" + serialNumber + "-"
                + "IBM";
        cPostProcessDataForSubsystem.put("displayname".toLowerCase(), displayname);
        
        cacheVolumeForSubsystem(volAssnOD.getStorageVolume().getElementName(), volAssnOD.getStorageVolume(), subsystemId);
    }
    
    @Override
    protected void convertToUnassignHostEPProps(String volume, VolAssignmentOpStrategy.VolumeGroupHelper volumeGroup, String host,
            String cluster, ArrayList<String> hosts, ArrayList<String> wwpns,
            Set<String> subsystemPorts, String ssDisplayName, Map<String,String> propsMap) {
        // Incremented before the keys are built, so tasks are numbered from 1.
        taskCount++;
        String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
        propsMap.put(taskKey, "unmap_volume");
        
        String volumeIdKey = ExternalProcessUtil.buildKey("task_unassign_host_vdisk_id", taskCount);
        propsMap.put(volumeIdKey, volume);
        
        String originalHostKey = ExternalProcessUtil.buildKey("task_unassign_host_originalhost", taskCount);
        propsMap.put(originalHostKey, host);
        
        // A non-empty cluster is sent instead of a host name; without one, the first entry of
        // hosts is used, so hosts must then be non-empty.
        if(cluster != null && cluster.length() > 0) {
            String clusterIdKey = ExternalProcessUtil.buildKey("task_unassign_host_clustername", taskCount);
            propsMap.put(clusterIdKey, cluster);
        } else {
            String hostIdKey = ExternalProcessUtil.buildKey("task_unassign_host_hostname", taskCount);
            propsMap.put(hostIdKey, hosts.get(0));
        }
        
        String hbaWWPNsKey = ExternalProcessUtil.buildKey("task_unassign_host_hbawwpns", taskCount);
        // The WWPNs are joined into one value by the XIV provisioning utilities set in
        // initProvisioningUtils.
        String portListStr = provisioningUtils.buildPortList(wwpns);
        propsMap.put(hbaWWPNsKey, portListStr);
        
    }
    
    @Override
    protected void initProvisioningUtils() {
        provisioningUtils = new XIVProvisioningUtils();
    };
    
    @Override
    public int getNumberOfSubJobs(List<? extends DiskManagerOperation> devOps) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
        int numSubJobs = 0;
        // When the post-process data holds volume-to-port unassignments, one sub-job is counted
        // per port entry: {1:{a,b}, 2:{c}} gives 3.
        Map<Integer, Set<String>> volumePortAssignments = (Map<Integer, Set<String>>) cPostProcessDataForSubsystem.get("VOLUME_PORT_UNASSIGNMENTS");
        if(volumePortAssignments != null) {
            for(Set<String> hostPorts : volumePortAssignments.values()) {
                numSubJobs += hostPorts.size();
            }
        } else {
            // Otherwise each operation adds its initiator port count, and an entry of another type
            // throws with its index and class name.
            for (int i = 0; i < devOps.size(); i++) {
                XIVVolAssignmentOD od = null;
                try {
                    od = (XIVVolAssignmentOD) devOps.get(i);
                } catch (ClassCastException cce) {
                    throw new InvalidParameterException(i, new TPCMessage("HWN020003E",
                            new String[] { devOps.get(i).getClass().getName() }));
                }
                numSubJobs += od.getInitiatorPorts().size();
            }
        }
        return numSubJobs;
    }
}
