/*
 * Builds the property map and external process that map XIV volumes to hosts, and can also add
 * host creation, port addition and host type changes. getEPInfo resets the shared taskCount,
 * checks and validates each operation, converts it into properties and records subsystem data for
 * the post process. It then stores the final task count and returns an XIVControlExternalProcess.
 * The protected convert and add hooks each write numbered DEVICE_TASK entries plus their
 * parameters under the current taskCount. They must therefore run between the reset and the final
 * count to be numbered and counted correctly. LUN choice uses the inherited hostToLun cache so
 * that LUNs chosen earlier for the same hosts are excluded.
 */
package com.ibm.tpc.disk.control.napi.xiv;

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
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.util.PortUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class that drives volume host mappings for XIV.
 * 
 */
public class XIVVolAssignmentOp extends VolAssignmentOpStrategy
{
	/**
	 * Limit returned by getHostnameMaxLength; it is a short because that method returns short.
	 */
	private static final short MAX_HOST_NAME_LENGTH = 63;
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.VOL_ASSIGN };
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.XIV };
	
	/**
	 * Number of the task most recently written to the property map; every key of one task is built
	 * with the same number, so it is incremented once before each task's keys are written.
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
		// The new post process is given the subsystem map that updatePostProcessData fills during
		// getEPInfo.
		return new XIVVolAssignmentPostProcess(cPostProcessDataForSubsystem);
	}

	/**
	 * Set the XIV provisioningUtils
	 */
	@Override
    protected void initProvisioningUtils()
	{
		provisioningUtils = new XIVProvisioningUtils();
	}
	
	@Override
    protected BasicExternalProcess getEPInfo (Token pToken, List<? extends DiskManagerOperation> pOpData) 
	    				throws TPCServerException, InvalidParameterException, MissingParameterException 
	{
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		// Restarts numbering at 1 for each external process; without it, a second call on the same
		// instance would continue from the previous count and the total would be wrong.
		taskCount = 0;
		
		for (int i=0; i < pOpData.size(); i++)
		{
			DiskManagerOperation bOD = pOpData.get(i);
			// Each operation must be an XIVVolAssignmentOD before the casts below; the index i in
			// the exception identifies which operation failed.
			if (!(bOD instanceof XIVVolAssignmentOD))
			{
				throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[] {"instance type"}));
			}
			
			// Validation runs before conversion, so an invalid operation throws before any of its
			// tasks are written.
			bOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_ASSIGN);
			
			convertToEPProps((XIVVolAssignmentOD)bOD, propsMap);
			
			// Runs for every operation, so the subsystem keys end up holding the last operation's
			// values while each operation's volume is added to the cache.
			updatePostProcessData(bOD);
		}
		
		//the first operation supplies the device connection
		NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
		
		// Holds the number of tasks actually written; for example, one assignment that needs a
		// host type change writes two tasks, so the value is "2". An empty operation list never
		// gets here, because get(0) above throws IndexOutOfBoundsException.
		propsMap.put("task_total_count",  ""+taskCount);
		
		XIVControlExternalProcess  mReturn =
			new XIVControlExternalProcess (pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_ASSIGN);
		
		// Attaches the same subsystem map that getPostProcess later passes to
		// XIVVolAssignmentPostProcess.
		mReturn.setPostProcessData(cPostProcessDataForSubsystem);
		mReturn.addInputProperties(propsMap);
		
		return mReturn;
	}
	
	/**
	 * Update the post process data in cPostProcessDataForSubsystem
	 * 
	 * @param dmo - the XIVVolAssignmentOD
	 */
	public void updatePostProcessData(DiskManagerOperation dmo) 
	{
		// Exit is traced in the finally block, so it is logged even when the cast below throws
		// ClassCastException for a non-XIV operation.
		LogTraceHelper mLTH = LogTraceHelper.entry (this, "updatePostProcessData", new Object[] {dmo});
		
		try
		{
			XIVVolAssignmentOD volAssnOD = (XIVVolAssignmentOD)dmo;
			
			int subsystemId = volAssnOD.getStorageSubsystem().getSubsystemId();
			String serialNumber = volAssnOD.getStorageSubsystem().getSerialNumber();
			String subsystemName = volAssnOD.getStorageSubsystem().getName();
			
			cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
			cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", String.valueOf(subsystemId));
			// Lower-casing the literals gives the keys "ssid" and "name", matching the lower-case
			// style of the other keys.
			cPostProcessDataForSubsystem.put("ssid".toLowerCase(), Integer.toString(subsystemId));
			cPostProcessDataForSubsystem.put("NAME".toLowerCase(), subsystemName);
			
				// Passes the volume's element name, the volume itself and the subsystem id to the
				// inherited cacheVolumeForSubsystem.
				cacheVolumeForSubsystem(volAssnOD.getStorageVolume().getElementName(), volAssnOD.getStorageVolume(), subsystemId);
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
	@Override
	public boolean isPortSupported(String port) {
		// Because && binds tighter than ||, a WWN port is always accepted and an iSCSI port only
		// while the iSCSI toggle is on.
		return PortUtils.isWWN(port) || Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(port);
	}
	
	@Override
	protected void convertToAssignHostEPProps(String volume, String volumeGroupNumber,
												String volumeGroupType, String host, String hostType, String hostID, String hostGroup, 
												ArrayList<String> wwpns, Integer lun, Set<String> subsystemPorts, String subsystemInternalName, Map<String, String> propsMap,
												boolean isChangeHostTypeNeeded, String subsystemDisplayName, String volumeGroupName, String logicalHostName, VolAssignmentOpStrategy.VolumeGroupHelper volGroup)
	{
		// Writes one map_volume task, plus a second set-host-special-type task when
		// isChangeHostTypeNeeded is true; for example, with taskCount at 3 the mapping uses number
		// 4 and the host type change uses 5.
		taskCount++;

		String key = null;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = "map_volume";
		propsMap.put(taskKey, valueString);
		
		key = ExternalProcessUtil.buildKey("task_assign_host_vdisk_id", taskCount);
		propsMap.put(key, volume);
		
		// A non-empty host group is targeted by cluster name instead of host name; null and empty
		// are treated alike.
		if (hostGroup != null && hostGroup.length() > 0)
		{
			key = ExternalProcessUtil.buildKey("task_assign_host_clustername", taskCount);
			propsMap.put(key, hostGroup);
		}
		else
		{
			key = ExternalProcessUtil.buildKey("task_assign_host_hostname", taskCount);
			propsMap.put(key, host);
		}
		
		// Must run before the second increment below, because addPortKey builds its keys from the
		// current taskCount and so attaches the ports to the map_volume task.
		addPortKey(wwpns, propsMap, ExternalProcessConstants.NapiOperation.VOL_ASSIGN);
		
		key = ExternalProcessUtil.buildKey("task_assign_host_originalhost", taskCount);
		// The original host is recorded even when the mapping targets a cluster.
		propsMap.put(key, host);
	
		key = ExternalProcessUtil.buildKey("task_assign_host_lun_id", taskCount);
		// lun is unboxed here, so a null lun throws NullPointerException.
		propsMap.put(key, Integer.toString(lun));
		
		if (isChangeHostTypeNeeded) 
		{
			taskCount++;
		
			taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
			valueString = ExternalProcessConstants.NapiOperation.SET_HOST_SPECIAL_TYPE.toString();
			propsMap.put(taskKey, valueString);
			
			if (hostGroup != null && hostGroup.length() > 0)
			{
				key = ExternalProcessUtil.buildKey("task_set_host_special_type_clustername", taskCount);
				propsMap.put(key, hostGroup);
			}
			else
			{
				key = ExternalProcessUtil.buildKey("task_set_host_special_type_hostname", taskCount);
				propsMap.put(key, host);
			}
		
			key = ExternalProcessUtil.buildKey("task_set_host_special_type_hosttype", taskCount);
			// hostType must be non-null whenever a change is needed, since it is lower-cased
			// without a check.
			propsMap.put(key, hostType.toLowerCase());
		}
		
	}

	protected void addPortKey(List<String> ports, Map<String, String> propsMap, ExternalProcessConstants.NapiOperation napiOp) 
	{
		String baseKey = null;
		String protocol = null;
		// The protocol for the whole list is decided by its first port only, so an empty list
		// throws IndexOutOfBoundsException, and a list mixing WWNs and iSCSI names is labelled by
		// the first one.
		boolean isFC = PortUtils.isWWN(ports.get(0));
		// With iSCSI switched off, iSCSI ports are dropped: no port or protocol key is written for
		// the task.
		if (!isFC && !Toggles.ISCSI_SUPPORT.isToggleOn())
			return;
		protocol = isFC ? "fc" : "iscsi";
		if (napiOp.equals(ExternalProcessConstants.NapiOperation.HOST_CREATE)) {
			baseKey = isFC ? "task_create_host_hbawwpns" : "task_create_host_iscsinames";
		} else if (napiOp.equals(ExternalProcessConstants.NapiOperation.VOL_ASSIGN)) {
			baseKey = isFC ? "task_assign_host_hbawwpns" : "task_assign_host_iscsinames";
		} else if (napiOp.equals(ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST)) {
			baseKey = isFC ? "task_add_ports_to_host_hbawwpns" : "task_add_ports_to_host_iscsinames";  
		}
		
		// Joins the ports with commas in list order; for example ["a","b","c"] becomes "a,b,c".
		String multiWWPNsParam = new String();
		for (String currentPort : ports)
		{
			     if (multiWWPNsParam.length()==0)
			    	  multiWWPNsParam = currentPort;
			     else
			    	  multiWWPNsParam = multiWWPNsParam + "," + currentPort;
		}
		
		String key = ExternalProcessUtil.buildKey(baseKey, taskCount);
		propsMap.put (key, multiWWPNsParam);		
		// The protocol key uses the task_assign_host name for every napiOp, including host
		// creation and port addition.
		String protocolKey = ExternalProcessUtil.buildKey("task_assign_host_protocol", taskCount);
		propsMap.put(protocolKey, protocol);
	}
	
	@Override
	protected boolean isChangeHostTypeNeeded(DBHelper dbHelper, String hostName, String wwpn, int subsystemId, String hostType)
	{
		// The stored type is looked up by host name, WWPN and subsystem id.
		String dbHostType = dbHelper.getHostType(hostName, wwpn, subsystemId);
		
    	if (dbHostType != null)
    	{
    		// Remove [] from dbHostType, just in case it has them.
    		dbHostType = dbHostType.replace("[", "").replace("]", "");
    		// Converts the stored value to the provisioning form before the case-insensitive
    		// comparison with the requested type.
    		dbHostType = provisioningUtils.getHostType(dbHostType);
    		
    		return !dbHostType.equalsIgnoreCase(hostType);
    	}
    	
		// A host with no stored type never triggers a host type change.
		return false;
	}

	@Override
	protected void convertToCreateHostEPProps(String host, String hostType,
											List<String> wwpns, 
											String subsystemInternalName, 
											Map<String, String> propsMap, String subsystemDisplayName, String logicalHostName) 
	{
		// Writes one HOST_CREATE task with the host name and its ports under the same task number.
		taskCount++;

		String key = null;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.HOST_CREATE.toString();
		propsMap.put(taskKey, valueString);
		
		key = ExternalProcessUtil.buildKey("task_create_host_hostname", taskCount);
		propsMap.put(key, host);
		
		//hostType ignored for XIV
		addPortKey(wwpns, propsMap, ExternalProcessConstants.NapiOperation.HOST_CREATE);
		// The CHAP secret is added only when iSCSI is on and the first port is an iSCSI name, and
		// it shares the HOST_CREATE task number.
		if (Toggles.ISCSI_SUPPORT.isToggleOn() && PortUtils.isISCSIPort(wwpns.get(0)))
		{
			key = ExternalProcessUtil.buildKey("task_create_host_chapsecret", taskCount);
			propsMap.put(key, generateChapSecret());
		}
	}

	@Override
	protected void convertToAddPortsToHostEPProps(String host, List<String> wwpns, String subsystemInternalName, Map<String, String> propsMap, String subsystemDisplayName, String logicalHostName) {
		// Writes one ADD_PORTS_TO_HOST task holding the host name and the ports to add.
		taskCount++;
		
		String key=null;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST.toString();
        propsMap.put(taskKey, valueString);
        key = ExternalProcessUtil.buildKey("task_add_ports_to_host_hostname", taskCount);
        propsMap.put(key, host);
        addPortKey(wwpns, propsMap, ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST);
		
	}
	
	void addHostListProps(Map<String, String> propsMap, Set<String> hosts) 
	{
		// Writes one HOST_LIST task per host, each with its own number; an empty set writes
		// nothing.
		if (!hosts.isEmpty()) {
			for (String host : hosts) {
     			taskCount++;
     			String key = null;
     			String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
     			String valueString = ExternalProcessConstants.NapiOperation.HOST_LIST.toString();
     			propsMap.put(taskKey, valueString);
				key = ExternalProcessUtil.buildKey("task_list_host_hostname", taskCount);
				propsMap.put(key, host);
     		}
		}
     
	}
	
	void addPoolListProps(Map<String, String> propsMap, String pool) 
	{   			
		taskCount++;
		String key = null;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.POOL_LIST.toString();
		propsMap.put(taskKey, valueString);
		key = ExternalProcessUtil.buildKey("task_list_pool_poolname", taskCount);
		propsMap.put(key, pool);
		
	}
	
	void addVolumeListProps(Map<String, String> propsMap, String volume) 
	{   			
		taskCount++;
		String key = null;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.VOLUME_LIST.toString();
		propsMap.put(taskKey, valueString);
		key = ExternalProcessUtil.buildKey("task_list_volume_volname", taskCount);
		propsMap.put(key, volume);
		
	}
	
	void addAllMappingsListProps(Map<String, String> propsMap) 
	{   			
		
		taskCount++;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.ALL_MAPPINGS_LIST.toString();
		propsMap.put(taskKey, valueString);
		
	}

	void addSubsystemProps(Map<String, String> propsMap) 
	{   			
		
		// Writes two parameterless tasks, CONFIG_GET followed by VERSION_GET, consuming two task
		// numbers.
		taskCount++;
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		String valueString = ExternalProcessConstants.NapiOperation.CONFIG_GET.toString();
		propsMap.put(taskKey, valueString);
		
		taskCount++;
		taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		valueString = ExternalProcessConstants.NapiOperation.VERSION_GET.toString();
		propsMap.put(taskKey, valueString);
	}
	
	@Override
    protected void addAdditionalProps (VolumeAssignmentOD volAssignOD, Set<String> postProcessHosts, String volume, LinkedHashMap<String, String> propsMap,
    		DBHelper dbHelper) 
	{
		// Fixes the order of the trailing query tasks: config, version, one host list per host,
		// pool list, volume list, then all mappings. For example, two hosts add 7 tasks in total.
		addSubsystemProps(propsMap);
        addHostListProps(propsMap, postProcessHosts);
        // The pool name is looked up from the pool id of the operation's volume.
        String poolName = dbHelper.getPoolName(volAssignOD.getStorageVolume().getPoolId());
		addPoolListProps(propsMap, poolName);
        addVolumeListProps(propsMap, volume);
        addAllMappingsListProps(propsMap);		
	}
	
	@Override
	protected Integer calculateAndStoreLun(ArrayList<String> hosts, String clusterName, int subsystemId, DBHelper dbHelper)
	{
		// Collects every LUN cached for the given hosts, asks the database for the first
		// assignable LUN excluding them, then caches the result for all the hosts. For example, if
		// host A has [0,1] cached, host B has [1,2] and the helper returns 3, both hosts end up
		// mapped to [0,1,1,2,3].
		Integer lun = null;
		// Get already assigned LUNs
		List<Integer> assignedLuns = Collections.synchronizedList(new ArrayList<Integer>());
		List<Integer> assignedHostLuns = null;
		
		for (String host : hosts)
		{
			assignedHostLuns= hostToLun.get(host);
			if (assignedHostLuns != null)
			{
				assignedLuns.addAll(assignedHostLuns);
			}
		}
	    
		// Get first free LUN
		boolean isCluster = clusterName != null;
		// A non-null cluster name is used as the lookup entity; otherwise the first host is used,
		// so an empty host list with no cluster throws IndexOutOfBoundsException.
		String entity = isCluster ? clusterName : hosts.get(0);
		lun = dbHelper.getFirstAssignableLUN(subsystemId, entity, isCluster, assignedLuns);
			
		// Store the new LUN in the cache for next time
		if (!assignedLuns.contains(lun))
		{
			assignedLuns.add(lun);
		}
			
		for (String host : hosts)
		{
			// The same list object is stored for every host, so a LUN added later through one of
			// them is also in the list stored for the others.
			hostToLun.put(host, assignedLuns);
		}
			
		return lun;
	}
	
	@Override
	protected short getHostnameMaxLength()
	{
		return MAX_HOST_NAME_LENGTH;
	}
	
	/**
	 * Iterate through the volume port map to count the total number of ports (each port will be a separate sub-job)
	 * 
	 * @param devOps list of devicemanageroperations
	 * @return number of sub tasks (ports)
	 */
	@Override 
	public int getNumberOfSubJobs(List<? extends DiskManagerOperation> devOps) throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		int numSubJobs = 0;

		//Check if there are VOLUME_PORT_ASSIGNMENTS directly from post process
		@SuppressWarnings("unchecked")
        Map<Integer, Set<String>> volumePortAssignments = (Map<Integer, Set<String>>) cPostProcessDataForSubsystem.get("VOLUME_PORT_ASSIGNMENTS");
		// Assignments already stored in the post process data take priority; for example,
		// {1:{p1,p2}, 2:{p3}} counts as 3 sub-jobs.
		if (volumePortAssignments != null)
		{
			for (Set<String> hostPorts : volumePortAssignments.values())
			{
				numSubJobs += hostPorts.size();
			}
		}
		else
		{		
			// Loop through all volume assignment ops and count their initiator ports
			for (int index = 0; index < devOps.size(); index++)
			{
				VolumeAssignmentOD od = null;
				try
				{
					od = (VolumeAssignmentOD)devOps.get(index);
				}
				catch(ClassCastException cce)
				{
					// A non-VolumeAssignmentOD operation is reported with its index and class name
					// instead of letting the ClassCastException escape.
					throw new InvalidParameterException(index, new TPCMessage("HWN020003E", new String[] {devOps.get(index).getClass().getName()}));
				}
			
				// Otherwise each operation adds one sub-job per initiator port.
				numSubJobs += od.getInitiatorPorts().size();
			}
		}
		
		return numSubJobs;
	}

}
