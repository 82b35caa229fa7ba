/*
 * Turns SVC volume-assignment requests into an ordered property map that drives an external
 * process. getEPInfo checks each operation, fills the map through convertToEPProps, gathers
 * post-process data and caches each volume. The convertTo...EPProps overrides below each take the
 * next number from the shared taskCount and write keys ending in that number. One map can
 * therefore carry a numbered run of host-create, port-add, CHAP-secret and assign tasks. The final
 * count goes to the external process, and because the counter is an instance field, each instance
 * holds per-call state.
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
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.util.PortUtils;
import com.ibm.tpc.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SVCVolAssignmentOp extends VolAssignmentOpStrategy
{
  /**
   * Volume assignment is the only operation this strategy accepts.
   */
  protected static final ControlOperation[] SUPPORTED_OPS =
      new ControlOperation[] { ControlOperation.VOL_ASSIGN };
  private static final StorageSubsystemType[] SUPPORTED_TYPES =
      new StorageSubsystemType[] { StorageSubsystemType.SVC4, StorageSubsystemType.SVC5 };
  
  /**
   * Number of the most recent task written to the property map. Each task-writing method
   * increments it before building its keys, so the first task of a call is 1.
   */
  protected int taskCount = 0;  
  /**
   * Host name length limit returned by getHostnameMaxLength and enforced in validateHostName. It
   * is public and not final, so any code can change it at runtime.
   */
  public static short SVC_5_MAX_NAME_SIZE = 15;
  protected static final int MAXIMUM_UNIQUE_HOST_NAME_RETRIES = 1000;

  @Override
  public List<ControlOperation> getSupportedOps()
  {
    return Arrays.asList(SUPPORTED_OPS);
  }

  @Override
  public List<StorageSubsystemType> getSupportedTypes()
  {
    return Arrays.asList(SUPPORTED_TYPES);
  }
 
  @Override
  public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> pOpData)
  {
    return new SVCVolAssignmentPostProcess(cPostProcessDataForSubsystem);
  }
  
  @Override
  protected BasicExternalProcess getEPInfo(Token pToken,
                                          List<? extends DiskManagerOperation> pOpData)
    throws TPCServerException, InvalidParameterException,
           MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] { pToken, pOpData });
    LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
    SVCControlExternalProcess mReturn = null;
    try
    {
      // Reset so numbering restarts at 1 for every call; otherwise keys from an earlier call would
      // keep counting up.
      taskCount = 0;
      // The first operation's connection is used for the whole batch, so pOpData must not be empty
      // or get(0) throws IndexOutOfBoundsException.
      NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
      for (int i = 0; i < pOpData.size(); ++i)
      {
        DiskManagerOperation bOD = pOpData.get(i);
        // Any operation of another type aborts the whole batch, and the exception reports its
        // index i.
        if (!(bOD instanceof SVCVolAssignmentOD))
          throw new InvalidParameterException(i,
              new TPCMessage("HWN020003E", new String[] { "instance type" }));

        bOD.validatePreExecution(ControlOperation.VOL_ASSIGN);
        SVCVolAssignmentOD volAssnOD = (SVCVolAssignmentOD) bOD;
        convertToEPProps(volAssnOD, propsMap);
        // Post-process data from every operation collects in the shared
        // cPostProcessDataForSubsystem, which is handed to the returned process.
        SVCPoolModificationOp.getPostProcessData(bOD, cPostProcessDataForSubsystem);
        // Each volume is cached twice, once under its volume ID and once (below) under its element
        // name, so a later lookup by either key finds it.
        cacheVolumeForSubsystem(volAssnOD.getVolumeID(), volAssnOD.getStorageVolume(), bOD.getStorageSubsystem().getSubsystemId());

        int subsystemId = volAssnOD.getStorageSubsystem().getSubsystemId();
        cacheVolumeForSubsystem(volAssnOD.getStorageVolume().getElementName(), volAssnOD.getStorageVolume(), subsystemId);
      }
      // The final taskCount tells the external process how many numbered DEVICE_TASK entries the
      // map holds.
      mReturn = new SVCControlExternalProcess(pToken, mAPI, ControlOperation.VOL_ASSIGN, taskCount);
      mReturn.setPostProcessData(cPostProcessDataForSubsystem);
      mReturn.setOpsData(propsMap);

    }
    finally
    {
      // Runs even when an exception is thrown, in which case the exit is logged with a null
      // return.
      mLTH.exit(mReturn);
    }
    return mReturn;
  }
  
  @Override
  public boolean isPortSupported(String port) {
    // WWN ports are always accepted; iSCSI ports only while the ISCSI_SUPPORT toggle is on.
    return PortUtils.isWWN(port) || (Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(port));
  }

  @Override
  protected void convertToAssignHostEPProps(String volume, String volumeGroupNumber, String volumeGroupType, String host, String hostType, String hostID,
      String hostGroup, ArrayList<String> wwpns, Integer lun, Set<String> subsystemPorts, String subsystemInternalName, Map<String, String> propsMap,
      boolean isChangeHostTypeNeeded, String subsystemDisplayName, String volumeGroupName,
      String logicalHostName, VolumeGroupHelper volGroup)
  {
    // Writes one assign task per port. For example, with taskCount at 2 and two WWPNs, tasks 3 and
    // 4 both map the same volume to the same host, each with one port.
    for (String wwpn : wwpns) {
      taskCount++;
      String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
      propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VOL_ASSIGN.toString());
      String vdiskIdKey = ExternalProcessUtil.buildKey("task_assign_host_vdisk_id", taskCount);
      propsMap.put(vdiskIdKey, volume);
      String hostIdKey = ExternalProcessUtil.buildKey("task_assign_host_host_id", taskCount);
      propsMap.put(hostIdKey, host);

      // The host type is written only when the caller found that the stored type differs from the
      // requested one.
      if(isChangeHostTypeNeeded)
      {
        String hostTypeKey = ExternalProcessUtil.buildKey("task_create_host_hosttype", taskCount);
        propsMap.put(hostTypeKey, hostType);
      }
      
      String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
      // Must follow the increment, because addPortKey suffixes its key with the current taskCount.
      // A port that is neither a WWN nor an accepted iSCSI name adds no port key.
      addPortKey(Arrays.asList(wwpn), propsMap, false);
      propsMap.put(nameKey, subsystemDisplayName);
    }
  }
  
  /**
   * Splits ports into WWNs and iSCSI names and writes each group under a key for the current task;
   * any other port is dropped. For example, WWNs A and B become "A:B" under
   * task_create_host_hbawwpns (create) or task_assign_host_hbawwpns, while iSCSI names are joined
   * with commas.
   */
  protected void addPortKey(List<String> ports, Map<String, String> propsMap, boolean create) {
    List<String> wwpns = new ArrayList<String>(ports.size());
    List<String> iscsiNames = new ArrayList<String>(ports.size());

    for (String currentPort : ports) {
      if (PortUtils.isWWN(currentPort)) {
        wwpns.add(currentPort);
      } else if (Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(currentPort)) {
        iscsiNames.add(currentPort);
      }
    }

    if (!wwpns.isEmpty()) {
      String wwpnString = Strings.on(":").join(wwpns);
      String baseKey = create ? "task_create_host_hbawwpns" : "task_assign_host_hbawwpns";
      String hbaWWPNsKey = ExternalProcessUtil.buildKey(baseKey, taskCount);
      propsMap.put(hbaWWPNsKey, wwpnString);
    }

    if (Toggles.ISCSI_SUPPORT.isToggleOn() && !iscsiNames.isEmpty()) {
      String iscsiNameString = Strings.on(",").join(iscsiNames);
      String baseKey = create ? "task_create_host_iscsinames" : "task_assign_host_iscsinames";
      String iscsiNamesKey = ExternalProcessUtil.buildKey(baseKey, taskCount);
      propsMap.put(iscsiNamesKey, iscsiNameString);
    }
  }

  @Override
  protected void convertToCreateHostEPProps(String host, String hostType, List<String> wwpns, String subsystemInternalName, Map<String, String> propsMap,
      String subsystemDisplayName, String logicalHostName)
  {
    // Host creation uses the create-style port keys (create=true).
    taskCount++;
    
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
    propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.HOST_CREATE.toString());
    
    String hostNameKey = ExternalProcessUtil.buildKey("task_create_host_hostname", taskCount);
    propsMap.put(hostNameKey, host);
    addPortKey(wwpns, propsMap, true);
    
    String hostTypeKey = ExternalProcessUtil.buildKey("task_create_host_hosttype", taskCount);
    propsMap.put(hostTypeKey, hostType);
    
    String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
    propsMap.put(nameKey, subsystemDisplayName);
   
    // When the first port is iSCSI, a separate CHAP-secret task follows as the next task number.
    // An empty port list makes get(0) throw.
    if (Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(wwpns.get(0))) {
      addChapSecretProps(host, propsMap);
    }
  }

  /**
   * Adds a CHANGE_HOST task with a newly generated CHAP secret for the host, numbered after the
   * task that came before it.
   */
  protected void addChapSecretProps(String host, Map<String, String> propsMap) {
    taskCount++;
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
    propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.CHANGE_HOST.toString());
    String hostKey = ExternalProcessUtil.buildKey("task_change_host_hostname", taskCount);
    propsMap.put(hostKey, host);
    String chapSecretKey = ExternalProcessUtil.buildKey("task_change_host_chapsecret", taskCount);
    propsMap.put(chapSecretKey, generateChapSecret());
  }
  
  @Override
  protected void convertToAddPortsToHostEPProps(String host, List<String> wwpns, String subsystemInternalName, Map<String, String> propsMap,
      String subsystemDisplayName, String logicalHostName)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToAddPortsToHostEPProps", new Object[] { host, wwpns, subsystemInternalName, subsystemDisplayName, logicalHostName });
    try
    {
      taskCount++;
      
      String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
      propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST.toString());
      
      String hostNameKey = ExternalProcessUtil.buildKey("task_create_host_hostname", taskCount);
      propsMap.put(hostNameKey, host);
      // Ports are written under the create_host key names even though this is an add-ports task.
      addPortKey(wwpns, propsMap, true);
      
      String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
      propsMap.put(nameKey, subsystemDisplayName);
  
      if (Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(wwpns.get(0))) {
        addChapSecretProps(host, propsMap);
      }
    }
    finally
    {
      mLTH.exit(null);
    }
  }

  @Override
  protected void addAdditionalProps(VolumeAssignmentOD volAssignOD, Set<String> postProcessHosts, String volume, LinkedHashMap<String, String> propsMap,
      DBHelper dbHelper)
  {
    // We don't need to do anything else here
  }

  @Override
  protected void initProvisioningUtils()
  {
    // isChangeHostTypeNeeded uses these utilities to map stored host types.
    provisioningUtils = new SVCProvisioningUtils();
  }

  @Override
  protected short getHostnameMaxLength()
  {
    return SVC_5_MAX_NAME_SIZE;
  }
  
  @Override
  protected boolean isChangeHostTypeNeeded(DBHelper dbHelper, String hostName, String wwpn, int subsystemId, String hostType) {
    // With no stored host type there is nothing to compare, so no change is requested.
    String dbHostType = dbHelper.getHostType(hostName,wwpn,subsystemId);
    if(dbHostType != null)
    {
        // Strip the brackets surrounding the stored host type
        dbHostType = dbHostType.replace("[", "");
        dbHostType = dbHostType.replace("]", "");
        // For example, a stored "[generic]" becomes "generic", is mapped through
        // provisioningUtils, and is then compared with hostType ignoring case.
        dbHostType = provisioningUtils.getHostType(dbHostType);
        if(! dbHostType.equalsIgnoreCase(hostType))
          return true;        
    }
    return false;
  }
  
  @Override
  public boolean validateHostName(String name)
  {
    boolean isValidName = false;
    
    if ((name == null ) || (name.length() == 0 ))
    {
      isValidName = false;
    }
    else if (name.toLowerCase(Locale.US).startsWith("host"))
    {
      return false;
    }
    else
    {
      // All other names go to validateName with the 15-character limit.
      isValidName = validateName(name, getHostnameMaxLength());
    } 

    return isValidName; 
  }

  @Override
  public String addTPCHostnamePrefix(String name)
  {
    // Prefixing happens only when this flag is set; it defaults to false, and the prefix defaults
    // to "TPC_".
    boolean check = DiskManagerConfigSvc.getBooleanConfigValue("Configuration.HostnameTPCHandlingEnabled", false);
    String prefix = DiskManagerConfigSvc.getConfigValue("Configuration.HostnameTPCHandlingPrefix", "TPC_");
    if (!check) return name;
    // The check is case-sensitive, so "db1" becomes "TPC_db1", "TPC_db1" is returned unchanged,
    // and "tpc_db1" still gets a prefix.
    if (!name.startsWith(prefix))
    {
      name = prefix + name;
      return name;
    }
    else
    {
      return name;
    }
  }
}
