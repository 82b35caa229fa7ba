package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.VolumeAssignmentData.InitiatorPort;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements assignment operation for the ESSNI.
 * It creates the hosts and assigns the hosts to the volumes
 * in the DS8000 through an external process.
 */
@SuppressWarnings("unchecked")
public class ESSNIVolAssignmentOp extends VolAssignmentOpStrategy {

	/*
	 * The max hostname length
	 */
	private static final short MAX_HOST_NAME_LENGTH = 32;
	
	/**
	 * @see com.ibm.tpc.disk.control.napi.ControlOpStrategy#getSupportedOps()
	 */
	private static final ControlOperation[] SUPPORTED_OPS = { ControlOperation.VOL_ASSIGN };
	
	/**
	 * @see com.ibm.tpc.disk.control.napi.ControlOpStrategy#getSupportedTypes()
	 */
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.DS8K };
	
	//counter for number of tasks, used to ensure increasing values of task props
	private int taskCount = 0;
	
	/*
	 * Hold logical host names by wwpns.
	 * Will be used for external process post processing.
	 */
	protected Map<String, String> logicalHostnameByWWPNcache = new HashMap<String, String>();
	
	/*
	 * Store a list of newly created host port groups. For each logical host, use an unique name.
	 */
	protected Set<String> newCreatedHostPortGroups = new HashSet<String>();
	
	/**
	 * These are the volume groups collected across all volumes of this operation. This set drives
	 * the final task loop in convertToEPProps.
	 */
	protected Set<VolumeGroupHelper> volGroupsToAssign = new HashSet<VolumeGroupHelper>();
	
	protected Map<String, VolumeGroupHelper> wwpnToVolGroup = new HashMap<String, VolumeGroupHelper>();
	
	/**
	 * @see com.ibm.tpc.disk.control.napi.ControlOpStrategy#getSupportedOps()
	 */
	@Override
	public List<ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}
	
	/**
	 * @see com.ibm.tpc.disk.control.napi.ControlOpStrategy#getSupportedTypes()
	 */
	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	/**
	 * @see com.ibm.tpc.disk.control.napi.ControlOpStrategy#getPostProcess(java.util.List)
	 */
	@Override
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
		return new ESSNIVolAssignmentPostProcess(cPostProcessDataForSubsystem);
	}
	
	/**
	 * Stores the subsystem and volume of the operation for post processing.
	 */
	private void updatePostProcessData(DiskManagerOperation dmo) {
		// The cast assumes that getEPInfo has already checked the request type.
		ESSNIVolAssignmentOD volAssignOD = (ESSNIVolAssignmentOD) dmo;
		int subsystemAutoID = volAssignOD.getStorageSubsystem().getSubsystemId();
		
		cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", subsystemAutoID);
		
		String serialNumber = provisioningUtils.getVolumeName(volAssignOD);

		cPostProcessDataForSubsystem.put("ref_serial_num", serialNumber);
		cacheVolumeForSubsystem(serialNumber, volAssignOD.getStorageVolume(), subsystemAutoID);
	}
	
	/**
	 * Converts the assignment request of one volume into EP properties.
	 * 
	 * @param volAssignOD			the assignment request
	 * @param propsMap				the EP properties to fill
	 */
	@Override
	protected void convertToEPProps(VolumeAssignmentOD volAssignOD,
			LinkedHashMap<String, String> propsMap) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToEPProps", new Object[]{volAssignOD});
		//subsystem level caches to help prevent duplicate tasks
		Map<String, String> wwpnToHostDef = getPortToHostMap();
		// This map is created lazily and then kept, so host-to-port data gathered for one volume
		// is reused by the next volumes in the same operation.
		if (hostDefToWWPNs == null) {
			hostDefToWWPNs = new HashMap<String, ArrayList<String>>();
		}
		
		DBHelper dbHelper = getDBHelper();
		try {
			initProvisioningUtils();
			Set<String> postProcessHosts = new HashSet<String>();
			
			dbHelper.validateAssignAccess(volAssignOD);

			int subsystemId = volAssignOD.getStorageSubsystem().getSubsystemId();
			List<InitiatorPort> initiatorPorts = volAssignOD.getInitiatorPorts();
			String volume = getVolumeName(volAssignOD);
			int volumeID = volAssignOD.getStorageVolume().getSvid();
			String subsystemInternalName = getSubsystemName(volAssignOD);
			String subsystemDisplayName = volAssignOD.getSubSystemDisplayName();
			String hostType = getHostType(volAssignOD);
			Set<String> subsystemPorts = getSubsystemPorts(volAssignOD);
			String volumeGroupType = getVolumeGroupType(volAssignOD);
			
			//populate port -> host and host -> port[] caches
			prepareHostPortCaches(subsystemId, initiatorPorts, wwpnToHostDef, hostDefToWWPNs, dbHelper);
			
			// The returned value is not used here. With this class, each host definition always
			// holds a single WWPN.
			useOneWWPNPerHost();
			
			//ESSNI creates a volume assignment request for each <wwpn, volume> pair.

			Set<String> undefinedWWPNs = new HashSet<String>();
			Set<String> wwpnsWithhostPortsToAddToVg = new HashSet<String>();
			Map<String, VolumeGroupHelper> wwpnToAddToVolGroup = new HashMap<String, VolumeGroupHelper>();
			
			//this loop sorts out the list of ports we know about from those we don't
			//we prioritize on known hosts, then go on to unknowns where one by one we try to figure out who
			//the client's likely host is
			for (InitiatorPort currentPort : initiatorPorts) {
				String wwpn = currentPort.getPort();
				
				// Unsupported port types are skipped quietly. Only a supported port with a null
				// WWPN stops the whole operation.
				if (!isPortSupported(wwpn)) {
					mLTH.traceInfo("Subsystem type does not support port: " + wwpn);
					//The port type is not supported by the current subsystem type, so skip it. E.g, an iscsi port on a DS8K.
					continue;
				} else if (wwpn == null) {
					String msg = "Port does not contain a wwpn: " + currentPort.toString();
					mLTH.traceError(msg, null);
					throw DiskMessageHelper.getTPCServerException("HWN021503E", msg, mLTH);
				}
				
				String hostPort = wwpnToHostDef.get(wwpn);
				
				// A WWPN with no host definition is deferred to the server-matching pass below,
				// which creates a host for it.
				if (hostPort == null) {
					//if the port is not know by the system, add to the undefined wwpn list to be
					//attempted later
					undefinedWWPNs.add(wwpn);
					continue;
				}
				
				VolumeGroupHelper volGroup = null;
				String volGroupId = getVolumeGroup(volAssignOD, wwpn);
				// The host exists but is not in any volume group. The WWPN goes into both sets: it
				// still needs a group, but it must not get a create_host task.
				if (volGroupId == null) {
					undefinedWWPNs.add(wwpn);
					wwpnsWithhostPortsToAddToVg.add(wwpn);
					continue;
				}
				
				volGroup = VolumeGroupHelper.getByVgId(volGroupId, volGroupsToAssign);
				if (volGroup == null) {
					// "V-100" marks a group that an earlier volume in this operation planned to
					// create. That group is found through the logical identifier cached for the
					// WWPN, not by group ID.
					if ("V-100".equals(volGroupId)) {
						String volGroupLogIdentifier = getCachedNewVolGroupIdentifier(wwpn);
						volGroup = VolumeGroupHelper.getByVgLogicalIdentifier(volGroupLogIdentifier, volGroupsToAssign);
					}
					else {
						// Any other group ID names an existing device group, which is registered
						// once here and reused by later ports with the same ID.
						String volGroupName = ((ESSNIProvisioningUtils) provisioningUtils).getVolumeGroupName(volGroupId, volAssignOD);
						volGroup = new VolumeGroupHelper(volGroupName);
						volGroup.setVolgroupId(volGroupId);
						volGroup.setVolGroupType(volumeGroupType);
						volGroupsToAssign.add(volGroup);
					}
				}
				
				// Ports of a known host are added to their group here; the assignment tasks for
				// them are written in the final loop.
				volGroup.addWwpn(wwpn);
				
				// Similar logic follows below for undefined hosts.
				addToAssignmentsCache(volumeID, hostPort);
				List<String> wwpnList = new ArrayList<String>();
				wwpnList.add(wwpn);
				addToPortAssignmentsCache(volumeID, wwpnList);
			}
			
			//now that the hostports we know about are taken care of, time to focus on the rest
			if (!undefinedWWPNs.isEmpty()) {
				
				// The host list is loaded once per instance and then extended with each generated
				// name.
				if (allHosts == null) {
					allHosts = dbHelper.getHostsForSubsystem(subsystemId);
				}
				
				Set<String> wwpnsWithoutServer = new HashSet<String>(undefinedWWPNs);
				// Only WWPNs that have no host or no group are used to look up their servers.
				Set<SmacHost> relatedServers = SMACUtil.getHostsforPorts(wwpnsWithoutServer);
				
				for (SmacHost server : relatedServers) {
					VolumeGroupHelper vg = null;
					Set<VolumeGroupHelper> candidateVgs = ((ESSNIProvisioningUtils) provisioningUtils).getVolumeGroupIDsForWwpnsOfHost(server.getHostPorts(), subsystemId);
					if (!candidateVgs.isEmpty()) {
						// A group already chosen in this operation is preferred over the server's
						// other candidates, so that ports of one server, across volumes, end up in
						// the same group. Failing that, any candidate is used.
						for (VolumeGroupHelper vgToAssign : volGroupsToAssign) {
							if (candidateVgs.contains(vgToAssign)) {
								vg = vgToAssign;
								break;
							}
						}
						if (vg == null) {
							vg = candidateVgs.iterator().next();
						}
					}
					else {
						// A server with no existing group gets a new group named after the server.
						vg = new VolumeGroupHelper(server.getName());
						vg.setVolGroupType(volumeGroupType);
					}
					volGroupsToAssign.add(vg);
					
					//now find the ports we don't know about that relate to server
					Set<String> undefinedServerWwpns = new HashSet<String>(server.getHostPorts());
					// Only ports with no host definition get a create_host task. Ports whose host
					// already exists are handled in the loop at 269.
					undefinedServerWwpns.removeAll(wwpnToHostDef.keySet());
					
					ArrayList<String> wwpnList = new ArrayList<String>();
					for (String wwpn : undefinedServerWwpns) {
						wwpnList.clear();
						wwpnList.add(wwpn);
						//generate host name for hostport from server name
						String newHost = generateHostName(InitiatorPort.create(wwpn, server.getName()), allHosts);
						// The new name is added to the host list, so later generateHostName calls
						// in this operation cannot produce it again.
						allHosts.add(newHost);	//Temporarily add it so that we don't generate the same name 
						convertToCreateHostEPProps(newHost, hostType, wwpnList, subsystemInternalName, propsMap, subsystemDisplayName, vg.getLogicalIdentifier());
						// Registering the new host here lets the final task loop find it by WWPN.
						wwpnToHostDef.put(wwpn, newHost);

						addToAssignmentsCache(volumeID, newHost);
						addToPortAssignmentsCache(volumeID, wwpnList);
						
						wwpnToAddToVolGroup.put(wwpn, vg);
						vg.addWwpn(wwpn);

					}
					
					// These are the already-defined host ports of this server that lacked a volume
					// group. They join the server's group without creating a host.
					Set<String> hostportToAddtoThisVG = new HashSet<String>(wwpnsWithhostPortsToAddToVg);
					hostportToAddtoThisVG.retainAll(server.getHostPorts());
					for (String wwpn : hostportToAddtoThisVG) {
						String hostPort = wwpnToHostDef.get(wwpn);
						vg.addWwpn(wwpn);
						//add to caches
						wwpnList.clear();
						wwpnList.add(wwpn);
						wwpnToAddToVolGroup.put(wwpn, vg);
						addToAssignmentsCache(volumeID, hostPort);
						addToPortAssignmentsCache(volumeID, wwpnList);
					}
					
				}
				
				// This branch puts ports that could not be tied to any server into one shared
				// group.
				if (!wwpnsWithoutServer.isEmpty()) {
					//there are some wwpns we couldn't resolve, time to take another approarch. We are
					//likely to put unrelated host ports in the same volume group. We will stick all that
					//are related together.
					Set<InitiatorPort> initiatorPortsWithoutServer = new HashSet<InitiatorPort>();
					
					//now we will attempt to find a name for this host
					String vgname = null;
					for (String unknownWwpn : wwpnsWithoutServer) {
						for (InitiatorPort initiatorPort : initiatorPorts) {
							if (unknownWwpn.equals(initiatorPort.getPort())) {
								initiatorPortsWithoutServer.add(initiatorPort);
								
								// The group name comes from the first unresolved port that has a
								// name.
								if (vgname == null) {
									if (initiatorPort.getName() != null) {
										vgname = generateHostName(initiatorPort, allHosts);
									}
								}
								break;
							}
						}
					}
					// If no port has a name, an existing host name of one of the ports is used. If
					// there is none, one of the WWPNs becomes the name.
					if (vgname == null) {
						for (String wwpn : wwpnsWithoutServer) {
							vgname = wwpnToHostDef.get(wwpn);
						}
						if (vgname == null) {
							vgname = wwpnsWithoutServer.iterator().next();
						}
					}
					VolumeGroupHelper vgWithUnknownWWPNs = new VolumeGroupHelper(vgname);
					vgWithUnknownWWPNs.setVolGroupType(volumeGroupType);
					volGroupsToAssign.add(vgWithUnknownWWPNs);
					
					ArrayList<String> wwpnList = new ArrayList<String>();
					for (InitiatorPort initiatorPort : initiatorPortsWithoutServer) {
						String wwpn = initiatorPort.getPort();
						String hostPort = wwpnToHostDef.get(wwpn);
						vgWithUnknownWWPNs.addWwpn(wwpn);
						//add to caches
						wwpnList.clear();
						wwpnList.add(wwpn);
						wwpnToAddToVolGroup.put(wwpn, vgWithUnknownWWPNs);
						// Hosts are created here only for ports that have no host definition yet;
						// defined ports are just added to the group.
						if (hostPort == null) {
							// no port found, so the host port will have to be created.
							//generate host name for hostport from initiator port
							String newHost = generateHostName(InitiatorPort.create(wwpn, vgWithUnknownWWPNs.getVolGroupName()), allHosts);
							allHosts.add(newHost);	//Temporarily add it so that we don't generate the same name 
							convertToCreateHostEPProps(newHost, hostType, wwpnList, subsystemInternalName, propsMap, subsystemDisplayName, vgWithUnknownWWPNs.getLogicalIdentifier());
							wwpnToHostDef.put(wwpn, newHost);

							addToAssignmentsCache(volumeID, newHost);
							addToPortAssignmentsCache(volumeID, wwpnList);
						} else {
							addToAssignmentsCache(volumeID, hostPort);
							addToPortAssignmentsCache(volumeID, wwpnList);
						}
					}
				}
				
			}
			
			//now we will actually generate the tasks for each volume group
			for (VolumeGroupHelper vg : volGroupsToAssign) {
				Set<String> wwpns = vg.getWwpns();
				for (String wwpn : wwpns) {
					String hostPort = wwpnToHostDef.get(wwpn);
					
					ArrayList<String> wwpnList = new ArrayList<String>();
					wwpnList.add(wwpn);
					convertToAssignHostEPProps(volume, null,
							null, hostPort, hostType,
							null, null, wwpnList, 0,
							subsystemPorts, subsystemInternalName,
							propsMap, false, subsystemDisplayName, null, null, vg);
					
					addToVolumeGroupCaches(volume, wwpn, vg.getVolgroupId(), vg.getLogicalIdentifier());
				}
				
			}
   
			addAdditionalProps(volAssignOD, postProcessHosts, volume, propsMap, dbHelper);  
			
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
			mLTH.exit(null);
		}
	}
	
	/**
	 * Constructs EP properties based on API param and returns External Process
	 * which implements logic
	 * 
	 * @param token
	 * @param pOpData				array of param objects
	 * @return BasicExternalProcess
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	@Override
	protected BasicExternalProcess getEPInfo(Token token,
			List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException  {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[]{token, pOpData});
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>(); 
		ESSNIControlExternalProcess mReturn = null;

		ESSNIVolAssignmentOD bOD;
		try {
			for (int bInd = 0; bInd < pOpData.size(); bInd++) {
				bOD = null;
				try {
					// A request of the wrong type is reported with its index in the list.
					bOD = (ESSNIVolAssignmentOD) pOpData.get(bInd);
				} catch (ClassCastException cce) {
					throw new InvalidParameterException(bInd, new TPCMessage(
							"HWN020003E", new String[] { "instance type" }));
				}
				
				bOD.validatePreExecution(ControlOperation.VOL_ASSIGN);
				
				convertToEPProps(bOD, propsMap);
				
				updatePostProcessData(bOD);
			}
			
			// The connection, device name and display name come from the first request, so all
			// requests are expected to target one subsystem. An empty list fails here.
			NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();

			// The count covers every task written by all the convertTo* calls above. It must be
			// set after the loop, once no more tasks will be added.
			propsMap.put("task_total_count", Integer.toString(taskCount));
			
			 /*
			 * Initialize the BasicExternalProcess
			 */
			mReturn = new ESSNIControlExternalProcess(token, mAPI, ControlOperation.VOL_ASSIGN);
			mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
			mReturn.setDeviceDisplayName(pOpData);
			mReturn.addInputProperties(propsMap);
			
			//call setPostProcessData BasicExternalProcess to use the postprocess map
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
		} finally {
			mLTH.exit(mReturn);
		}

		return mReturn;
		
	}
	
	@Override
	protected void addAdditionalProps(VolumeAssignmentOD volAssignOD,
			Set<String> postProcessHosts, String volume,
			LinkedHashMap<String, String> propsMap, DBHelper dbHelper) {
		// No additional properties are needed for ESSNI.
	}
	
	@Override
	protected void convertToAssignHostEPProps(String volume, String old_volumeGroupNumber, 
			String old_volumeGroupType, String host, String hostType, 
			String old_hostID, String hostGroup, ArrayList<String> wwpns, 
			Integer lun, Set<String> subsystemPorts, String subsystemInternalName, 
			Map<String, String> propsMap, boolean isChangeHostTypeNeeded, String subsystemDisplayName, 
			String old_volumeGroupName, String old_logicalHostName, VolumeGroupHelper volGroup) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToAssignHostEPProps", new Object[]{volume, host,
				hostType, hostGroup, wwpns, lun, subsystemPorts, subsystemInternalName, isChangeHostTypeNeeded, subsystemDisplayName, volGroup});
		try {
			String essniVolumeGroupString = volGroup.getEssniVolGroupId();
			String logicalHostName = volGroup.getLogicalIdentifier();
			String vgName = volGroup.getVolGroupName();
			String wwpn = wwpns.get(0);
			String hostID = getHostID(wwpn, subsystemInternalName);
			
			// A group with no ESSNI ID does not exist on the device yet. Its tasks carry "-100" in
			// place of a group number and rely on task_logical_host_name to identify which new
			// group is meant.
			if (volGroup.getEssniVolGroupId() == null) {
				essniVolumeGroupString = "-100";
				// This emits only one create_volume_group task per logical identifier, because the
				// map is filled just below. Every later port of the same new group skips creation
				// and only gets its assign and add tasks.
				if (!logicalIdentifierToVolumeGroupMap.containsKey(logicalHostName)) {
					// taskCount is incremented before the keys are written, so task numbers start
					// at 1 and stay unique across all volumes of the operation. getEPInfo reports
					// the final value as task_total_count.
					taskCount++;
		    		
					propsMap.put(ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount), "create_volume_group");
					propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_type", taskCount), volGroup.getVolGroupType());
					propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_id", taskCount), subsystemInternalName);
					propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_name", taskCount), vgName);
					propsMap.put(ExternalProcessUtil.buildKey("task_host_port_wwpn", taskCount), wwpn);
					propsMap.put(ExternalProcessUtil.buildKey("task_tpc_volume_id", taskCount), volume);
					propsMap.put(ExternalProcessUtil.buildKey("task_logical_host_name", taskCount), logicalHostName);

					// Remember the logical host name of the new volume group for the later tasks.
					addToVolumeGroupCaches(volume, wwpn, "V-100", logicalHostName);
				}
			}
			logicalIdentifierToVolumeGroupMap.put(logicalHostName, vgName);

			// The assign task is emitted for every port of a new group. For an existing group, it
			// is emitted only when the WWPN has no entry yet in the host-to-group cache, so a port
			// that is already assigned is not assigned twice.
			if (volGroup.getEssniVolGroupId() == null || !getHostToVolumeGroupAssignments().containsKey(wwpn)) { 
				taskCount++;
	    		
				propsMap.put(ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount), "assign_host_to_volume_group");
				propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_id", taskCount), subsystemInternalName);
				propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_number", taskCount), essniVolumeGroupString);
				propsMap.put(ExternalProcessUtil.buildKey("task_host_port_number", taskCount), hostID);
				propsMap.put(ExternalProcessUtil.buildKey("task_tpc_volume_id", taskCount), volume);
				propsMap.put(ExternalProcessUtil.buildKey("task_host_port_wwpn", taskCount), wwpn);
				propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_display_name", taskCount), subsystemDisplayName);
				propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_name", taskCount), vgName);
				propsMap.put(ExternalProcessUtil.buildKey("task_host_element_name", taskCount), host);
				propsMap.put(ExternalProcessUtil.buildKey("task_logical_host_name", taskCount), logicalHostName);
			}
			
			// Every call ends with an add_to_volume_group task. One volume reached through N ports
			// therefore yields N add tasks, one per WWPN.
			taskCount++;
    		
			propsMap.put(ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount), "add_to_volume_group");
			propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_id", taskCount), subsystemInternalName);
			propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_number", taskCount), essniVolumeGroupString);
			propsMap.put(ExternalProcessUtil.buildKey("task_host_port_number", taskCount), hostID);
			
			// The volume ID is read as hex text: the first two characters are the LSS and are
			// passed as they are, and the next two are the volume number, converted to decimal.
			// For example, "1A0F" gives task_lss "1A" and task_volume_number "15". The ID must
			// have at least four characters.
			String lssStrHex = volume.substring(0,2); 
	        String volNumHex = volume.substring(2,4);
	        String volNum = Integer.valueOf(volNumHex, 16).toString();
						
			propsMap.put(ExternalProcessUtil.buildKey("task_lss", taskCount), lssStrHex);
			propsMap.put(ExternalProcessUtil.buildKey("task_volume_number", taskCount), volNum);
			propsMap.put(ExternalProcessUtil.buildKey("task_tpc_volume_id", taskCount), volume);
			propsMap.put(ExternalProcessUtil.buildKey("task_host_port_wwpn", taskCount), wwpn);

			propsMap.put(ExternalProcessUtil.buildKey("task_volume_group_name", taskCount), vgName);
			propsMap.put(ExternalProcessUtil.buildKey("task_logical_host_name", taskCount), logicalHostName);

		} finally {
			mLTH.exit(null);
		}
	}
	
	@Override
	protected void convertToCreateHostEPProps(String host, String hostType,
			List<String> wwpns, String subsystemInternalName,
			Map<String, String> propsMap, String subsystemDisplayName, String logicalHostName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToCreateHostEPProps",
				new Object[]{host, hostType, wwpns, subsystemInternalName, subsystemDisplayName, logicalHostName});
		try {
			// Each create_host task carries exactly one WWPN, taken from the first element. An
			// empty or null list cannot build a task and fails the operation.
			if (wwpns == null || wwpns.size() == 0) {
				String msg = "No port WWPNs were specified: " + (wwpns == null ? "null" : "()");
				mLTH.traceError(msg, null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", msg, mLTH);
			}
			taskCount++;
    		
    		propsMap.put(ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount), "create_host");
			propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_id", taskCount), subsystemInternalName);
			// An empty or null name is replaced with "NOT_SET", so the task never carries an empty
			// host name.
			if (host == null || host.length() == 0) {
				host = "NOT_SET";
			} else if (host.length() > MAX_HOST_NAME_LENGTH) {
				// Names longer than the limit are cut to MAX_HOST_NAME_LENGTH - 1 characters. For
				// example, a 40-character name becomes its first 31 characters.
				host = host.substring(0, MAX_HOST_NAME_LENGTH - 1);
			}
			propsMap.put(ExternalProcessUtil.buildKey("task_host_port_name", taskCount), host);
			propsMap.put(ExternalProcessUtil.buildKey("task_host_port_profile", taskCount), hostType);
			propsMap.put(ExternalProcessUtil.buildKey("task_host_port_wwpn", taskCount), wwpns.get(0));
			propsMap.put(ExternalProcessUtil.buildKey("task_subsystem_display_name", taskCount), subsystemDisplayName);
			
			if (logicalHostName != null) {
				String portGroup = null;
				
				// The set lives on the instance, so it spans every volume in the operation. Only
				// the first create_host for a logical host gets "-1"; every later one, even for
				// another volume, gets "-100".
				if (!newCreatedHostPortGroups.contains(logicalHostName)) {
					portGroup = "-1";	// The first host port in a port group needs to create a new port group
					newCreatedHostPortGroups.add(logicalHostName);
				}
				else {
					// The rest of the host ports in the port group need to choose an existing port group.
					portGroup = "-100";
				}

				if (portGroup != null) {
					propsMap.put(ExternalProcessUtil.buildKey("task_host_port_group", taskCount), portGroup);
				}
				
				propsMap.put(ExternalProcessUtil.buildKey("task_logical_host_name", taskCount), logicalHostName);
			}
		} finally {
			mLTH.exit(null);
		}
	}

	
	/**
	 * Add the wwpns to the host with implementation
	 * specific EP property
	 *
	 * <span class="implNote">Not implemented</span>
	 *
	 * @param host
	 * @param wwpns
	 * @see ESSNIVolAssignmentOp#convertToCreateHostEPProps(String, String, List, String, Map, String, String)
	 */
	@Override
	protected void convertToAddPortsToHostEPProps(String host,
			List<String> wwpns, String subsystemInternalName,
			Map<String, String> propsMap, String subsystemDisplayName, String old_logicalHostName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 
				"convertToAddPortsToHostEPProps", new Object[] { host, wwpns,
						subsystemInternalName, subsystemDisplayName });
		try {
			// This exception is only written to the trace and is never thrown, so no ports are
			// added and no task is produced.
			Exception e = new UnsupportedOperationException(getClass().getName() + "." +
					"convertToAddPortsToHostEPProps" + "..."); //$NON-NLS-2$
			mLTH.traceError("Can not add ports to existing hosts via " +
					"ESSNI.", e);
		} finally {
			mLTH.exit(null);
		}

	}
		
	/**
	 * Gets an instance of the ProvisioningUtils. Implementations should override
	 * and use the appropriate implementation.
	 */
	@Override
	protected void initProvisioningUtils() {
		provisioningUtils = new ESSNIProvisioningUtils();
	}
	
	@Override
	protected String getSubsystemName(VolumeAssignmentOD volAssignOD) {
		String subsystemName = volAssignOD.getStorageSubsystem().getName();
		// The device expects the subsystem name with an "IBM." prefix; for example, "2107-75ABC12"
		// becomes "IBM.2107-75ABC12".
		subsystemName = "IBM." + subsystemName;
		return subsystemName;
	}
	
	/**
	 * Adds the volume to the caches for volume group assignments.
	 * @param volume The volume ID.
	 * @param wwpn The WWPN.
	 * @param volGroup The volume group ID.
	 */
	@Override
	protected void addToVolumeGroupCaches(String volume, String wwpn, String volGroup, String logicalHostName) {
		// A null group ID leaves all the caches unchanged.
		if (volGroup != null) {
			getHostToVolumeGroupAssignments().put(wwpn, volGroup);
			
			Set<String> volumes = getVolumeGroupToVolumeAssignments().get(volGroup);
			if (volumes == null) {
				volumes = new HashSet<String>();
			}
			volumes.add(volume);
			getVolumeGroupToVolumeAssignments().put(volGroup, volumes);
			
			// Only new groups need the logical name cache, because they have no device ID to look
			// them up by.
			if (volGroup.equals("V-100") && logicalHostName != null) {
				logicalHostnameByWWPNcache.put(wwpn, logicalHostName);
			}
		}
	}
	
	protected void addToVolumeGroupCaches(String volume, String wwpn, VolumeGroupHelper vg, String logicalHostName) {
		if (vg != null) {
			String volGroup = vg.getVolgroupId();
			getHostToVolumeGroupAssignments().put(wwpn, volGroup);
			
			Set<String> volumes = getVolumeGroupToVolumeAssignments().get(volGroup);
			if (volumes == null) {
				volumes = new HashSet<String>();
			}
			volumes.add(volume);
			getVolumeGroupToVolumeAssignments().put(volGroup, volumes);
			
			if (volGroup.equals("V-100")) {
				logicalHostnameByWWPNcache.put(wwpn, vg.getLogicalIdentifier());
			}
		}
	}
	
	@Override
	protected String getVolumeGroupType(VolumeAssignmentOD volAssignOD) {
		return ((ESSNIVolAssignmentOD) volAssignOD).getVolumeGroupType().toString();
	}
	
	/**
	 * Returns the logical host name cached for the new volume group of the given WWPN.
	 */
	@Override
	protected String getCachedNewVolGroupIdentifier(String wwpn) {
		return logicalHostnameByWWPNcache.get(wwpn);
	}
	
	/**
	 * Returns the maximum length for host names.
	 * @return the maximum length for host names.
	 */
	@Override
	protected short getHostnameMaxLength() {
		return MAX_HOST_NAME_LENGTH;
	}
	
	/**
	 * Forces the use of a single port per host.
	 * 
	 * @return always true
	 */
	@Override
	protected boolean useOneWWPNPerHost() {
		return true;
	}
}
