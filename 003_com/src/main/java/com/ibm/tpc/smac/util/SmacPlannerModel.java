/*
 * Turns a storage planner's advised plan into the data a provisioning task needs. The plan is the
 * PlannerData held in an IntegratedPlannerInvoker's advise field, with its storage inputs.
 * getRelatedResources groups the IDs of subsystems, fabrics, hosts and hypervisors by type code.
 * fillProvisioningTaskDetailsWithData(List, boolean, boolean) builds volumes, vdisk copies, assign
 * and unassign mappings, zones, multipathing entries and warning messages.
 * verifyNameLengthAndDuplication checks planned volume names against subsystem length limits and
 * existing volume names. The invoker must be set through the constructor or setPlan before the
 * detailed fill, or it throws IllegalStateException.
 */
package com.ibm.tpc.smac.util;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_HBA2MPDriver;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails.Action;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails.MultiPathing;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails.Volume;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails.VolumeMapping;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails.Zone;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.util.PortUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable planner-backed model: the invoker supplies the plan, and small database helpers
 * enrich it with host, subsystem, pool and cluster details.
 */
public class SmacPlannerModel extends SmacModel implements Serializable{
	
	private static final long serialVersionUID = 4860165898124479956L;
	/**
	 * Set only by the int constructor and returned by getAutoId; it stays 0 when the model is
	 * built from a planner invoker.
	 */
	int cAutoid;
	/**
	 * Source of both the advised PlannerData (advise) and the user's StoragePlannerInputs
	 * (storage); null after the int constructor.
	 */
	IntegratedPlannerInvoker plan = null;
    /**
     * Starts as true; within this class it is only read and written through its accessors.
     */
    Boolean virtualizedStorage = true;

    public IntegratedPlannerInvoker getPlan() {
		return plan;
	}

	public void setPlan(IntegratedPlannerInvoker plan) {
		this.plan = plan;
	}

    public Boolean getVirtualizedStorage() {
        return virtualizedStorage;
    }

    public void setVirtualizedStorage(Boolean virtualizedStorage) {
        this.virtualizedStorage = virtualizedStorage;
    }

    /**
     * Leaves cAutoid at 0, so getAutoId returns 0 for plan-based models.
     */
    public SmacPlannerModel(IntegratedPlannerInvoker plan){
        this.plan = plan;
	}

	/**
	 * Builds a model with no plan: getRelatedResources then returns an empty map,
	 * verifyNameLengthAndDuplication returns at once, and the detailed fill throws
	 * IllegalStateException.
	 */
	public SmacPlannerModel(int pSubsystemId) {
		plan = null;
		cAutoid = pSubsystemId;
	}

	@Override
	public int getAutoId() {
		return cAutoid;
	}

	@Override
	public Map<Short, Set<Integer>> getRelatedResources(){
		
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "getRelatedResources", new Object[] { this.toString() });
		Map<Short, Set<Integer>> relatedResourcesMap = new HashMap<Short, Set<Integer>>();
		Set<Integer> subsystemIDs = new HashSet<Integer>();
		Set<Integer> hostIDs = new HashSet<Integer>();
		Set<Integer> hypervisorIDs = new HashSet<Integer>();
		Set<Integer> fabricIDs = new HashSet<Integer>();
		PlannerData sanPlannerPlan = new PlannerData();
		IntegratedPlannerInvoker planInv = getPlan();
		if (planInv != null) {
			sanPlannerPlan = planInv.advise;
			// SVCs and ordinary subsystems share one set, so an ID listed by both is stored once.
			Planner_Subsystem[] allSVCs =  sanPlannerPlan.getAllSVCs();
			for (Planner_Subsystem svc : allSVCs) {
				subsystemIDs.add(svc.getId());
			}
			
			Planner_Subsystem[] subsystems =  sanPlannerPlan.getAllSubsystems();
			for (Planner_Subsystem subsystem : subsystems) {
				subsystemIDs.add(subsystem.getId());
			}
			
			Planner_Host[] hosts = sanPlannerPlan.getAllHosts();
			for (Planner_Host host : hosts) {
				// verifyHostType returns 172, 163, 247 or 1. Code 163 goes to the hypervisor set,
				// and any other positive code, including 172 and 247, goes to the host set.
				short type = 0; 
				try {
					type = verifyHostType(host.getHostID());
					if (type == 163) {
						hypervisorIDs.add(host.getHostID());
					} else if (type > 0) {
						hostIDs.add(host.getHostID());
					}
				} catch (InvalidParameterException e) {
					// A host missing from the database aborts the whole call with HWNCA0047E
					// naming that host ID, rather than skipping the host.
					throw new TPCServerException(new TPCMessage("HWNCA0047E",new String[]{String.valueOf(host.getHostID())}));
				}
			}
			
			// Ports scheduled for unassignment add their owning hosts too, found by WWPN. A port
			// with no known host is skipped. A host that is neither a hypervisor nor SRA-managed,
			// unmanaged or a VM is also skipped.
			if (sanPlannerPlan.getUnassignPorts() != null && sanPlannerPlan.getUnassignPorts().size() > 0){
				List<VolumeAssignmentData.InitiatorPort> portsToUnassign = sanPlannerPlan.getUnassignPorts();
				for (int i=0; i<portsToUnassign.size();i++)	{			
					String bWwpn = 	portsToUnassign.get(i).getPort();
					SmacHost bHostAttr = SMACUtil.getInstance().lookupHostAttrByWWPN(bWwpn);
					if (bHostAttr != null) {					
						if (bHostAttr.isHypervisor()) {        					
							hypervisorIDs.add(bHostAttr.getAutoid());        					
						} else if (bHostAttr.isSRAmanaged() || bHostAttr.isUnmanaged() || bHostAttr.isVM()) {
							hostIDs.add(bHostAttr.getAutoid());        					
						}
					}
				}			
			}
			
			Planner_Zone[] zones = sanPlannerPlan.getAllZones();
			for (Planner_Zone zone : zones) {
				try {
					// Fabric lookup failures and unknown WWNs are only traced, so one bad zone
					// does not stop the others from being collected.
					Fabric fabric = FabricDbAccess.retrieveFabric(zone.getZoneWWN());
					if (fabric != null) { 
						fabricIDs.add(fabric.getFabricId());
					} else {
						mLTH.traceError("Fabric with WWN " + zone.getZoneWWN() + " is not known by TPC", null);
					}
				} catch (Exception e) {
					mLTH.traceError("Failed to retrieve fabric with WWN " + zone.getZoneWWN(), e);
				}
			}
			// Empty sets are left out, so callers see a missing key rather than an empty set for a
			// type with no resources.
			if (subsystemIDs != null && !subsystemIDs.isEmpty()){
				relatedResourcesMap.put((short) 117, subsystemIDs);
			}
			
			if (fabricIDs != null && !fabricIDs.isEmpty()) {
				relatedResourcesMap.put((short) 114, fabricIDs);
			}
			
			if (hostIDs != null && !hostIDs.isEmpty()) {
	    		relatedResourcesMap.put((short) 1, hostIDs);
	    	}
	    	if (hypervisorIDs != null && !hypervisorIDs.isEmpty()) {
	    		relatedResourcesMap.put((short) 163, hypervisorIDs);
	    	}
		}
		mLTH.exit(relatedResourcesMap);
		return relatedResourcesMap;
	}

	/**
	 * Builds the provisioning details from the plan. pDeliveryUnitsDetails must match the
	 * (possibly filtered) volume list one to one by index. considerNewVolumesOnly drops volumes
	 * whose state is 0. showModifiedVolumes allows the volume list to be published when the first
	 * volume is a MODIFY.
	 */
	public ProvisioningUserTaskDetails fillProvisioningTaskDetailsWithData(List<ISMACDeliveryUnit> pDeliveryUnitsDetails, boolean considerNewVolumesOnly, boolean showModifiedVolumes){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillProvisioningTaskDetailsWithData", new Object[] { pDeliveryUnitsDetails });
		ProvisioningUserTaskDetails provisioningDetails = new ProvisioningUserTaskDetails();
		List<Volume> volumes = new ArrayList<Volume>();
		List<VolumeMapping> volMappings = new ArrayList<VolumeMapping>();
		List<Zone> zones = new ArrayList<Zone>();
		List<MultiPathing> multiPathingHosts = new ArrayList<MultiPathing>();
		PlannerData sanPlannerPlan = new PlannerData();
		IntegratedPlannerInvoker planInv = getPlan();
		// Used only for subsystem lookups inside the volume loop, and closed right after that
		// loop.
		DBHelper mDbHelper = new DBHelper();
		if (planInv == null) {
			throw new IllegalStateException("IntegratedPlannerInvoker instance planInv not set!");
		}
		sanPlannerPlan = planInv.advise;
		// Without storage inputs, bypass mode is off. The flag switches createVolumeMappings to
		// synthetic data paths and enables the zone warnings below.
		boolean bypassChecks = planInv.storage != null ? planInv.storage.bypassChecks : false;
		// Zoning changes count as enabled whenever the plan carries advise-zoning arguments,
		// whatever they contain.
		boolean zoningChangesEnabled = sanPlannerPlan.getAdviseZoningArgs() != null;

		Planner_StorageVolume allVols[] = PlannerDataUtil.getAllVolumes(sanPlannerPlan, true);
		
		// Create map for Vdisk copies mapped to primary copies by storage_volume_id
		HashMap<Integer,Planner_StorageVolume> vol2copy = new HashMap<Integer,Planner_StorageVolume>();
		// Keyed by the primary (antecedent) volume ID. If two sync records share an antecedent,
		// the later record replaces the earlier one.
		Planner_SVCVdiskSynchronized[] vdiskSync = sanPlannerPlan.getAllSVCVdiskSynchronized();
		for (Planner_SVCVdiskSynchronized vsync : vdiskSync) {
			vol2copy.put(vsync.getAntecedent().getId(), vsync.getDependent());
		}
		
		// Copy all volumes because we might have to remove some below 
		List<Planner_StorageVolume> allVolumes = new ArrayList<Planner_StorageVolume>();
		if (allVols != null) {
			allVolumes.addAll(Arrays.asList(allVols));
		}
		// Keep only new volumes if requested.
		if (considerNewVolumesOnly) {
			// Filtering happens before the index pairing below, so it is the remaining count that
			// must equal the number of delivery units.
			Iterator<Planner_StorageVolume> iterator = allVolumes.iterator(); 
			while (iterator.hasNext()) {
				Planner_StorageVolume vol = iterator.next();
				if (vol.getState() == 0) {
					iterator.remove();
				}
			}
		}
		// When the list is empty, the delivery-unit list is null or the counts differ, no Volume
		// entries are built. For example, 3 volumes and 2 delivery units give an empty volume
		// list, and then createVolumeMappings and the unassign step produce nothing.
		if(allVolumes.size() > 0 && pDeliveryUnitsDetails != null && allVolumes.size() == pDeliveryUnitsDetails.size()){
			// Pairs the i-th volume with the i-th delivery unit. Copy entries added below do not
			// advance it.
			int i = 0;
			for (Planner_StorageVolume vol : allVolumes) {		
				ProvisioningUserTaskDetails.Volume volume = new ProvisioningUserTaskDetails.Volume();
			
				volume.setVolID(vol.getId());
				volume.setDuID(pDeliveryUnitsDetails.get(i).getDUId());
				volume.setVolName(vol.getName());
				volume.setVolSize(vol.getSize());
				volume.setAction(Action.getAction((short) vol.getAction()));
				volume.setThinProvisioned(vol.isThinProvisioned());
				// Compression starts from the storage-input flag and may be forced on below for
				// one subsystem OS type.
				volume.setCompressed(planInv.storage != null && planInv.storage.compressVolumes);
				// Encrypted only when storage inputs exist and name a non-empty encryption group.
				if (planInv.storage == null || planInv.storage.encryptionGroup.isEmpty() || planInv.storage.encryptionGroup == "") {
					volume.setEncrypted(false);
				} else volume.setEncrypted(true);
				volume.setVdiskCopy(PlannerDataUtil.isMirrorCopy(vol));
				// Writes the delivery unit ID back into the planner volume, so the plan itself
				// records which unit owns each volume.
				vol.setSMACDeliveryUnitId(pDeliveryUnitsDetails.get(i).getDUId());
								
				// The planner's subsystem display name is set first. When the database has the
				// subsystem, it is replaced by the user-provided name, or by the database display
				// name if that name is blank.
				Planner_Subsystem volSubsystem = PlannerDataUtil.getAssociatedSubsystem(sanPlannerPlan, vol);
				if (volSubsystem != null) { 
					volume.setVolSsID(volSubsystem.getId());
					volume.setVolSsName(volSubsystem.getDisplayName());
					StorageSubsystem bSubSys = mDbHelper.getSubSystemByAutoId(volSubsystem.getId());
					if (bSubSys != null) {
						String bVolSsName = bSubSys.getUserProvidedName();
						if (bVolSsName == null || bVolSsName.trim().isEmpty()) {
							bVolSsName = bSubSys.getDisplayName();
						}
						volume.setVolSsName(bVolSsName);
						// A subsystem with OS type 54 is reported as "FLASHV"; any other type uses
						// the database type string.
						volume.setSsType(bSubSys.getOsType() == 54 ? "FLASHV" : bSubSys.getType());
						// for this subsystem OS type, set volume thin provisioned and compressed
						if (bSubSys.getOsType() == 58) {
							// Overrides both the planner's thin-provisioning value and the
							// storage-input compression flag.
							volume.setThinProvisioned(true);
							volume.setCompressed(true);
						}
					}
				}
				Planner_StoragePool volPool = PlannerDataUtil.getAssociatedPool(sanPlannerPlan, vol);
				if (volPool != null) {
					volume.setVolPoolID(volPool.getId());
					volume.setVolPoolName(volPool.getDisplayName());
					// The pool type is the count of detectable child pools from retrievePoolType,
					// so 0 means the pool has none.
					volume.setVolPoolType(retrievePoolType(volPool.getId()));
				}
				volumes.add(volume);
				// Add copy of volume if applicable
				if (volume.getAction() == Action.CREATE || volume.getAction() == Action.MODIFY) {
					Planner_StorageVolume volCopy = vol2copy.get(vol.getId());
					if (volCopy != null) {
						ProvisioningUserTaskDetails.Volume volumeCopy = new ProvisioningUserTaskDetails.Volume();
						volumeCopy.setVolID(volCopy.getId());
						volumeCopy.setDuID(volume.getDuID());
						volumeCopy.setVolName(volume.getVolName());
						volumeCopy.setVolSize(volume.getVolSize());
						// A created primary yields a CREATE_VDISK_COPY entry, which later steps
						// skip for mappings and unassignment. A modified primary's copy stays
						// MODIFY.
						if (volume.getAction() == Action.CREATE) {
							volumeCopy.setAction(Action.CREATE_VDISK_COPY);
						} else if (volume.getAction() == Action.MODIFY) {
							volumeCopy.setAction(Action.MODIFY);
						}
						volumeCopy.setThinProvisioned(volume.isThinProvisioned());
						volumeCopy.setCompressed(volume.isCompressed());
						volumeCopy.setEncrypted(volume.isEncrypted());
						// The copy's planner volume inherits the primary's delivery unit ID,
						// written back into the plan like the primary's.
						volCopy.setSMACDeliveryUnitId(vol.getSMACDeliveryUnitId());
						volumeCopy.setVolSsID(volume.getVolSsID());
						volumeCopy.setVolSsName(volume.getVolSsName());
						volumeCopy.setSsType(volume.getSsType());
						// Mirror status and pool come from the copy's own planner volume rather
						// than the primary's; no pool type is set for copies.
						volumeCopy.setVdiskCopy(PlannerDataUtil.isMirrorCopy(volCopy));
						Planner_StoragePool volCopyPool = PlannerDataUtil.getAssociatedPool(sanPlannerPlan, volCopy);
						if (volCopyPool != null) {
							volumeCopy.setVolPoolID(volCopyPool.getId());
							volumeCopy.setVolPoolName(volCopyPool.getDisplayName());
						}
						volumes.add(volumeCopy);
					}
				}
				++i;
			}
		}
		mDbHelper.close();
		
		// Must run after the volume loop, because mappings are created only for volumes present in
		// the built list.
		volMappings = createVolumeMappings(sanPlannerPlan, bypassChecks, volumes);
		
		
		// Builds UNASSIGN mappings for each non-copy volume against every WWPN in the plan's
		// unassign list. Each volume gets a fresh copy of the WWPN list.
		if (sanPlannerPlan.getUnassignPorts() != null && sanPlannerPlan.getUnassignPorts().size() > 0){
			List<VolumeMapping> volUnassignMappings = new ArrayList<ProvisioningUserTaskDetails.VolumeMapping>();
			List<String> wwpnsToUnassign = new ArrayList<String>();
			for (int i=0; i<sanPlannerPlan.getUnassignPorts().size();i++)
			{			
				wwpnsToUnassign.add(sanPlannerPlan.getUnassignPorts().get(i).getPort());
			}
			for (Volume volume : volumes){
				if (volume.getAction() == Action.CREATE_VDISK_COPY)
					continue;
				volUnassignMappings = ProvisioningDBHelper.generateAssignOrUnassignVolumeMappingList(new ArrayList<>(wwpnsToUnassign), volume, Action.UNASSIGN);			
				for (ProvisioningUserTaskDetails.VolumeMapping volMap : volUnassignMappings) {
					// Cluster ID and name are added only when the host belongs to a cluster that
					// retrieveClusterDetails can find.
					PairClusterIdClusterName clusterDetails = retrieveClusterDetails(volMap.getHostID());
					if(clusterDetails != null){
						volMap.setClusterId(clusterDetails.getClusterId());
						volMap.setClusterName(clusterDetails.getClusterName());
					}
				}
				if (volUnassignMappings.size() > 0)  {
					volMappings.addAll(volUnassignMappings);
				}
			}			
		}
				
		// Warnings are raised only in bypass mode: HWNLM0821W when any plan port has a WWN-form
		// address, and HWNCA0056W when zoning changes are enabled.
		if (bypassChecks) {
			// Sized for the at most two messages this block can add.
			ArrayList<TPCMessage> zoneMessages = new ArrayList<TPCMessage>(2);
			boolean hasFCPort = false;
			if (planInv.advise != null) {
				Planner_Port hostPorts[] = planInv.advise.getAllPorts();
				for (Planner_Port port : hostPorts) {
					if (PortUtils.isWWN(port.getWWN())) {
						hasFCPort = true;
						break;
					}
				}
			}
			if (hasFCPort) { 
				zoneMessages.add(new TPCMessage("HWNLM0821W", null));
			}
			if (zoningChangesEnabled) {
				zoneMessages.add(new TPCMessage("HWNCA0056W", null));
			}
			if (!zoneMessages.isEmpty()) provisioningDetails.setZoneMessages(zoneMessages);
		}
		
		Planner_Zone allZones[] = sanPlannerPlan.getAllZones();
		for (Planner_Zone pZone : allZones) {
			
			ProvisioningUserTaskDetails.Zone zone = new ProvisioningUserTaskDetails.Zone();
			zone.setZoneID(pZone.getZoneID());
			zone.setZoneName(pZone.getName());
			
			zone.setFabricWWN(pZone.getZoneWWN());			
			try {
				// A null fabric makes the next line throw. Both that and a failed lookup land in
				// the catch, which gives fabric ID -1 and uses the zone WWN as the display name.
				Fabric fabric = FabricDbAccess.retrieveFabric(pZone.getZoneWWN());
				zone.setFabricID(fabric.getFabricId());
				
				String fabricDisplayName = fabric.getDisplayName();
				// The display name falls back from display name to name, then to the fabric WWN,
				// skipping blank values.
				if (fabricDisplayName == null || fabricDisplayName.trim().length() == 0) {
					fabricDisplayName = fabric.getName();
				}
				if (fabricDisplayName == null || fabricDisplayName.trim().length() == 0) {
					fabricDisplayName =fabric.getFabricWwn();
				}
				zone.setFabricDisplayName(fabricDisplayName);
			} catch (Exception ignore ) {
				zone.setFabricID(-1); 
				zone.setFabricDisplayName(pZone.getZoneWWN());
			}
			
			Planner_ZoneSet associatedZoneSets[] = sanPlannerPlan.getAssociatedZoneSets(pZone);
			Planner_ZoneSet zoneSet = null;
			// Only the first associated zone set is recorded; a zone with none keeps its zone-set
			// fields unset.
			if (associatedZoneSets != null && associatedZoneSets.length > 0) {
				zoneSet = associatedZoneSets[0];
				zone.setZoneSetID(zoneSet.getZoneSetID());
				zone.setZoneSetName(zoneSet.getName());			
			}
									
			Planner_Port zonePorts[] = sanPlannerPlan.getAssociatedPorts(pZone);
			List<String> portWWPNs = new ArrayList<String>();
			// The zone's WWPNs are its associated plan ports' WWNs, in the order the plan returns
			// them.
			for (Planner_Port port : zonePorts) {
				portWWPNs.add(port.getWWN());
			}
			zone.setWWPNs(portWWPNs);									
						
			zones.add(zone);
		}

		Planner_Host[] allHosts = sanPlannerPlan.getAllHosts();
		// Host classification and multipathing run only when the plan has hosts.
		if (allHosts != null && allHosts.length > 0) {
			DBConnection mDBCon = null;
			DBPreparedStatement mStmt = null;
			DBResultSet mRes = null;
			HashSet<Integer> hypIDs = new HashSet<Integer>(); 
			HashSet<Integer> sraIDs = new HashSet<Integer>();
			ArrayList<String> hypervisorNames = new ArrayList<String>();
			ArrayList<String> agentlessNames  = new ArrayList<String>();
			
			try {
				// get the hypervisor and SRA IDs
			    StringBuilder  sql = new StringBuilder("SELECT HYP.HYPERVISOR_ID, SRA.COMPUTER_ID FROM T_RES_HOST HOST LEFT OUTER JOIN T_RES_HYPERVISOR HYP ON HOST.COMPUTER_ID = HYP.HYPERVISOR_ID LEFT OUTER JOIN T_RES_SRA_CONFIG_DATA SRA ON HOST.COMPUTER_ID = SRA.COMPUTER_ID WHERE HOST.COMPUTER_ID IN ("); 
			    
			    // One placeholder per host, bound in order. For example, 3 hosts give "IN (?, ?,
			    // ?)" with parameters 1 to 3 set to their host IDs.
			    int[] params = new int[allHosts.length];
			    
			    for (int i=0;i < allHosts.length;i++){
			      sql.append( (i > 0) ? ", ?" : "?");
			      params[i] = allHosts[i].getHostID();
			      
			    }
			    sql.append(")");
			    
			    mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			    mStmt  = mDBCon.prepareStatement(sql.toString());
			    for(int i=0; i < params.length; i++){
			    	mStmt.setInt(i+1, params[i]);
			    }
			    
			    mRes = mStmt.executeQuery();
			    
			    while(mRes.next()){
			      int hypID = mRes.getInt(1);
			      int sraID = mRes.getInt(2);
			      if (hypID > 0) {
			    	  hypIDs.add(hypID);
			      }
			      if (sraID > 0) {
			    	  sraIDs.add(sraID);
			      }
			    }
			    // Ends the read's transaction before the connection goes back to the pool in the
			    // finally block.
			    mDBCon.commit();
			} catch (SQLException dbe) {
			    mLTH.exit(null);
			    // A query failure aborts the whole fill with HWN021802E; close errors in the
			    // finally block are ignored.
			    throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
			} finally {
			    if(mRes != null) try {mRes.close();}catch (SQLException ex){}
			    if(mStmt != null) try {mStmt.close();}catch (SQLException ex){}
			    if (mDBCon != null) try { mDBCon.close(); } catch (SQLException ex) {}
			}
			
			boolean useMultiPath = false;
			Planner_Policy[] policies = sanPlannerPlan.getAllPolicies();
			if (policies != null && policies.length > 0) {
				// Only the last policy's multipath flag counts. With no policies, no multipath
				// entries or warnings are produced.
				useMultiPath = policies[policies.length-1].isMultiPath();
			}
			
			// If multipathing = yes, create message for hypervisors and non-SRA hosts
			// and create multipathingMappings object for SRA-managed hosts.
			if (useMultiPath) {
				for (Planner_Host host : allHosts) {
					int hostID = host.getHostID();
					if (hypIDs.contains(hostID)) {
						// hypervisor
						if (planInv.storage == null || planInv.storage.suppressMpForHypervisorWarnings == false) {
							hypervisorNames.add(host.getName());
						} else { //when this flag is set we want to add the hypervisor to the multipathing mappings
			                ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode vmwareMP = policies[policies.length-1].getVmwareMP();
			                MultiPathing multiPathing = new ProvisioningUserTaskDetails.MultiPathing();
			                multiPathing.setMp_hostID(host.getHostID());
			                multiPathing.setMp_hostName(host.getName());
			                // The policy ID is the VMware mode ID shifted by
			                // VMWARE_MP_INDEX_OFFSET, and the policy name is resolved from that
			                // shifted ID.
			                multiPathing.setMp_policyID(vmwareMP.getId() + IProvisioningUserTaskDetails.MultiPathMode.VMWARE_MP_INDEX_OFFSET); 
			                multiPathing.setMp_policyName(IProvisioningUserTaskDetails.MultiPathMode.getMultiPathPolicy((short) multiPathing.getMp_policyID()));
			                multiPathing.setHypervisor(true);
			                // The hypervisor entry carries no action and an INFO status.
			                multiPathing.setAction(null);
			                multiPathing.setSubJobStatus(IProvisioningUserTaskDetails.Status.INFO);
			                PairClusterIdClusterName clusterDetails = retrieveClusterDetails(hostID);
			                if (clusterDetails != null) {
			                    multiPathing.setClusterId(clusterDetails.getClusterId());
			                    multiPathing.setClusterName(clusterDetails.getClusterName());
			                }
			                multiPathingHosts.add(multiPathing);
						}
					} else {
						// A non-hypervisor host with no SRA configuration row is treated as
						// agentless and only named in a warning.
						if (!sraIDs.contains(hostID)) {
							// agentless
							agentlessNames.add(host.getName());
						} else {
							// SRA-managed
							Planner_WedgeDriver[] wd = sanPlannerPlan.getAssociatedWedgeDriver(host);
							// An SRA-managed host with no wedge driver gets neither an entry nor a
							// warning. Otherwise the first driver's multipath mode is used as both
							// policy ID and name key.
							if (wd.length > 0) {
								int multipathMode = wd[0].getMultipathMode();
								MultiPathing multiPathing = new ProvisioningUserTaskDetails.MultiPathing();
								multiPathing.setMp_hostID(host.getHostID());
								multiPathing.setMp_hostName(host.getName());
								multiPathing.setMp_policyID(multipathMode);
								multiPathing.setMp_policyName(IProvisioningUserTaskDetails.MultiPathMode.getMultiPathPolicy((short) multipathMode));
								// The hypervisor flag is read again from the hypervisor table, one
								// query per host.
								multiPathing.setHypervisor(this.verifyIsHypervisor(host.getHostID()));
								PairClusterIdClusterName clusterDetails = retrieveClusterDetails(hostID);
								if (clusterDetails != null) {
								    multiPathing.setClusterName(clusterDetails.getClusterName());
								    multiPathing.setClusterId(clusterDetails.getClusterId());
								}
								multiPathingHosts.add(multiPathing);
							}
						}
					}
				}
			}
			
			// Create message for non-SRA hosts with multipathing
			if (!hypervisorNames.isEmpty() || !agentlessNames.isEmpty()) {
				String msgID;
				ArrayList<String> hypOrAgentlessNames;

				// Picks the message by which lists are filled: HWNCA0057W for hypervisors only,
				// HWNCA0058W for agentless hosts only, HWNCA0059W for both.
				if (!hypervisorNames.isEmpty() && agentlessNames.isEmpty()) {
					msgID = "HWNCA0057W"; // hypervisors only
	                hypOrAgentlessNames = hypervisorNames;
				} else if (hypervisorNames.isEmpty() && !agentlessNames.isEmpty()) {
					msgID = "HWNCA0058W"; // agentless hosts only
	                hypOrAgentlessNames =  agentlessNames;
				} else { // both hypervisors and agentless
					msgID = "HWNCA0059W";
	                hypOrAgentlessNames =  hypervisorNames;
	                // Appends to hypervisorNames itself; both lists are local, so nothing outside
	                // sees the change. For example, ["esx1"] and ["win2"] become "esx1, win2"
	                // below.
	                hypOrAgentlessNames.addAll(agentlessNames);
				}
				StringBuilder noMPhostNames = new StringBuilder();
				for (String hostName : hypOrAgentlessNames) {
					if (noMPhostNames.length() > 0) {
						noMPhostNames.append(", ");
					}
					noMPhostNames.append(hostName);
				}
				ArrayList<TPCMessage> multipathingMessages = new ArrayList<TPCMessage>(1);
				multipathingMessages.add(new TPCMessage(msgID, new String[]{noMPhostNames.toString()}));
				provisioningDetails.setMultipathingMessages(multipathingMessages);
			}
		}
		
		// Whether volumes are published depends only on the first entry. CREATE always publishes;
		// MODIFY publishes only with showModifiedVolumes, and the whole list then follows that
		// first action.
		if(volumes.size() > 0 && ( volumes.get(0).getAction() == Action.CREATE || ( volumes.get(0).getAction() == Action.MODIFY && showModifiedVolumes ) )){
			provisioningDetails.setVolumes(volumes);
		}
		
		// Empty lists are not set, so the details keep their default for that section.
		if(zones.size() > 0){ provisioningDetails.setZones(zones); }
		if(volMappings.size() > 0){ provisioningDetails.setVolumeMappings(volMappings);}
		if(multiPathingHosts.size() > 0){ provisioningDetails.setMultiPathMappings(multiPathingHosts); }
		
		mLTH.exit(null);
		return provisioningDetails;
	}

	/**
	 * Classifies a host from one joined row, testing in this order: VM 172, then hypervisor 163,
	 * then a host with no SRA row 247, otherwise 1. It throws InvalidParameterException when the
	 * host is missing, and HWN021802E on query failure.
	 */
	private short verifyHostType(int hostId) throws  InvalidParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "verifyHostType", new Object[]{hostId});
		DBConnection mDBCon = null;
		DBPreparedStatement dbpsHost = null;
		DBResultSet dbrs = null;
		String dbpsHostSQL ="SELECT COMP.IS_VM, HYP.HYPERVISOR_ID, SRA.COMPUTER_ID, HOST.OS_TYPE" +
						" FROM T_RES_HOST HOST JOIN T_STAT_COMPUTER COMP ON HOST.COMPUTER_ID = COMP.COMPUTER_ID" +
						" LEFT OUTER JOIN T_RES_HYPERVISOR HYP ON HOST.COMPUTER_ID = HYP.HYPERVISOR_ID" +
						" LEFT OUTER JOIN T_RES_SRA_CONFIG_DATA SRA ON HOST.COMPUTER_ID = SRA.COMPUTER_ID" +
						" WHERE HOST.COMPUTER_ID = ?";
		short resourceType = 0; 
		try{
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			dbpsHost = mDBCon.prepareStatement(dbpsHostSQL);
			dbpsHost.setInt(1, hostId);
			dbrs = dbpsHost.executeQuery();
			if (dbrs.next()){
				boolean isVm =  dbrs.getShort(1) == 1 && dbrs.getShort(4) != 2; // OS type 2 is treated as a host, not a VM
				boolean isHypervisor = dbrs.getInt(2) != 0;
				// A host whose SRA column reads 0 has no SRA configuration and counts as
				// unmanaged.
				boolean isUnmanaged = dbrs.getInt(3) == 0;
				if (isVm){
					resourceType = 172;
				}else if (isHypervisor){
					resourceType = 163;
				}else if (isUnmanaged){
					resourceType = 247;
				}else{
					resourceType = 1;
				}
			}else{
				throw new InvalidParameterException(1, "Host with hostId "+hostId+"is not known by TPC.");
			}
		}catch(SQLException dbe){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
		}finally{
			try {if(dbrs != null)dbrs.close();} catch (Exception ex) {}
			try {if(dbpsHost != null)dbpsHost.close();} catch (Exception ex) {}
			try { if (mDBCon != null) mDBCon.close(); } catch (Exception ex) {}
			
			// Exit is traced in finally, so it is logged on success and on both exception paths.
			mLTH.exit(null);
		}
		return resourceType;
	}
	
	/**
	 * Returns the host's OS type, or 0 when the host has no row; query failures throw HWN021802E.
	 */
	private short retrieveHostOSType(int hostId){
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "retrieveHostOSType", new Object[]{hostId});
		DBConnection mDBCon = null;
		DBPreparedStatement dbpsHost = null;
		DBResultSet dbrs = null;
		String dbpsHostSQL ="SELECT HOST.OS_TYPE" +
						" FROM T_RES_HOST HOST" +
						" WHERE HOST.COMPUTER_ID = ?";
		short hostOSType = 0;
		try{
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			dbpsHost = mDBCon.prepareStatement(dbpsHostSQL);
			dbpsHost.setInt(1, hostId);
			dbrs = dbpsHost.executeQuery();
			if (dbrs.next()){
				hostOSType = dbrs.getShort(1);
			} 			
		}catch(SQLException dbe){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
		}finally{
			try {if(dbrs != null)dbrs.close();} catch (Exception ex) {}
			try {if(dbpsHost != null)dbpsHost.close();} catch (Exception ex) {}
			try { if (mDBCon != null) mDBCon.close(); } catch (SQLException ex) {
				mLTH.traceWarning("Unable to close connection properly: "+ex.getMessage());
			}
			mLTH.exit(null);
		}
		return hostOSType;
	}
	
	/**
	 * Groups host port WWNs by planner volume across all data paths. A WWN reached by several
	 * paths appears once per path.
	 */
	private Map<Planner_StorageVolume, List<String>> getHostPortByVolume (PlannerData plan){
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "getHostPortByVolume", new Object[]{plan});		
		Map<Planner_StorageVolume, List<String>> volPortMap = new HashMap<Planner_StorageVolume, List<String>>();
		Planner_DataPath dps[] =PlannerDataUtil.getAllDataPaths(plan, true);		
		for (int index = 0; index < dps.length; index ++)
		{
			Planner_StorageVolume keyVol = dps[index].getVolume();
			String hWWN =dps[index].getHostPort().getWWN();
			if (volPortMap .containsKey(keyVol))
			{
				List<String> hports = volPortMap .get(keyVol);
				hports.add(hWWN);
				volPortMap.put(keyVol, hports);
			}
			else
			{
				List<String> hports = new ArrayList<>();
				hports.add(hWWN);
				volPortMap.put(keyVol, hports);
			}
		}
		mLTH.exit(null);
		return volPortMap;		
	}
	
	/**
	 * Maps each host to the multipath mode of the first multipath-capable driver found for it.
	 * Only the first host associated with each HBA is used, and later drivers for the same host
	 * are ignored.
	 */
	private Map<Planner_Host, Short> getMpPolicyByHost(PlannerData plan){
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "getMpPolicyByHost", new Object[]{plan});
		Map<Planner_Host, Short> hostMpPolicyMap = new HashMap<Planner_Host, Short>();
		Planner_HBA2MPDriver[] allHBA2MPDriver = plan.getAllHBA2MPDrivers();
		for (Planner_HBA2MPDriver hba2MPDriver: allHBA2MPDriver)
		{
			Planner_MultipathDriver mpDriver = hba2MPDriver.getDriver();
			if (mpDriver != null && mpDriver.isMultipathSupport())
			{
				Planner_Host mpHost = plan.getAssociatedHosts(hba2MPDriver.getHBA())[0];
				if (!hostMpPolicyMap.containsKey(mpHost))
				{
					hostMpPolicyMap.put(mpHost, (short)mpDriver.getMultiPathMode());
				}
			}
		}
		mLTH.exit(null);
		return hostMpPolicyMap;
	}

	@Override
	public ProvisioningUserTaskDetails fillProvisioningTaskDetailsWithData() {
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "fillProvisioningTaskDetailsWithData", new Object[]{this.toString()});
		ProvisioningUserTaskDetails provisioningDetails = new ProvisioningUserTaskDetails();
		mLTH.exit(null);
		return provisioningDetails;
	}
	
	
	/**
	 * Groups data paths by (host, volume) into lists of initiator WWPNs, then emits one ASSIGN
	 * mapping per matching non-copy volume. Host OS types are cached per host ID so each host is
	 * queried once.
	 */
	private  List<VolumeMapping> createVolumeMappings(PlannerData sanPlannerPlan, boolean bypassChecks, List<Volume> provVolumes){
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "createVolumeMappings", new Object[]{"sanPlannerPlan", bypassChecks});
		// maps pairs of host x volume to the initiator ports
		HashMap<PairHostVolume,List<String>> initiatorPortsPerHostAndVolume = new HashMap<PairHostVolume,List<String>>();

		// maps host ports to their immediate hosts
		HashMap<Integer,Planner_Host> port2host = new HashMap<Integer,Planner_Host>();
		
		// maps hosts to their OS types
		HashMap<Integer,Short> host2osType = new HashMap<Integer, Short>();
		
		List<VolumeMapping> volMappings = new ArrayList<VolumeMapping>();
		
		List<Planner_DataPath> allDataPaths = null;
		// Normal mode uses the planner's data paths. Bypass mode builds every port-volume pair
		// instead: for example, 2 ports and 3 volumes give 6 synthetic paths, each with -1 and
		// nulls for the other fields.
		if (!bypassChecks) {
			allDataPaths = Arrays.asList(PlannerDataUtil.getAllDataPaths(sanPlannerPlan, true));
		} else {
			// In bypassChecks mode, build a data path for every host port and volume pair.
			allDataPaths = new ArrayList<Planner_DataPath>();
			Planner_StorageVolume[] allVols = PlannerDataUtil.getAllVolumes(sanPlannerPlan, true);
			Planner_Port[] hostPorts = sanPlannerPlan.getAllPorts();
			for (Planner_Port port : hostPorts) {
				for (Planner_StorageVolume volume : allVols) {				
					allDataPaths.add(new Planner_DataPath(port, null, volume, -1, null));
				}
			}
		}

		
		for (Planner_DataPath dataPath : allDataPaths) {
			Planner_Port hostPort = dataPath.getHostPort();
			Planner_StorageVolume volume = dataPath.getVolume();

			// First determine the immediate host (cached per host port)
			Planner_Host host = port2host.get(hostPort.getPortID());
			if (host == null) {
				Planner_Host[] associatedHosts = sanPlannerPlan.getAssociatedHosts(hostPort);
				if (associatedHosts != null && associatedHosts.length > 0) {
					host = associatedHosts[0];
					port2host.put(hostPort.getPortID(), host);
				}
			}

			// PairHostVolume matches by object identity, so grouping depends on the plan returning
			// the same host and volume instances.
			PairHostVolume key = new PairHostVolume(host, volume);
			List<String> initiatorPorts = initiatorPortsPerHostAndVolume.get(key);
			if (initiatorPorts == null) {
				initiatorPorts = new ArrayList<String>();
			}

			// Add the host port, but only if its not already existing in the list
			// (otherwise we would add a port multiple times)
			if (!initiatorPorts.contains(hostPort.getWWN())) {
				// For a new key the list is empty, so the put always happens and registers the
				// key.
				initiatorPorts.add(hostPort.getWWN());
				initiatorPortsPerHostAndVolume.put(key, initiatorPorts);
			}
		}

		for (Map.Entry<PairHostVolume,List<String>> entry : initiatorPortsPerHostAndVolume.entrySet()) {
			Planner_Host host = entry.getKey().host;
			Planner_StorageVolume volume = entry.getKey().volume;
			List<String> initiatorPorts = entry.getValue();
			int hostID = -1;
			String hostName = null;
			short osType = 0;	
			boolean isVM = false;
			if (host != null) {
				hostID = host.getHostID();
				hostName = host.getName();
				// Checks the per-call OS type cache before querying the database.
				Short osTypeObj =  host2osType.get(hostID);
				isVM = host.isVM();
				if (osTypeObj != null) {
					osType = osTypeObj.shortValue();
				} else {
					osType = retrieveHostOSType(hostID);
					host2osType.put(hostID, Short.valueOf(osType));
				}
			}

			// Create a new volume mapping for each matching volume
			for (Volume provVolume : provVolumes ) {
				// Vdisk copies are skipped here as well, so only primaries get ASSIGN mappings.
				if (provVolume.getAction() == Action.CREATE_VDISK_COPY) // We do not need mappings for Vdisk copies
					continue;
				// A planner volume with no built Volume entry, because it was filtered out or the
				// counts did not match, gets no mapping.
				if (provVolume.getVolID() == volume.getId()) {
					VolumeMapping volMap = new ProvisioningUserTaskDetails.VolumeMapping(provVolume);
					volMap.setMapVolume(provVolume);
					volMap.setHostID(hostID);
					volMap.setHostName(hostName);
					volMap.setHostOStype(osType);
					volMap.setInitiatorPorts(initiatorPorts);
					volMap.setAction(Action.ASSIGN);
					// Each mapping triggers its own hypervisor and cluster queries.
					volMap.setHypervisor(this.verifyIsHypervisor(hostID));
					volMap.setIsVM(isVM);
					PairClusterIdClusterName clusterDetails = retrieveClusterDetails(hostID);
					if (clusterDetails != null) {
					    volMap.setClusterName(clusterDetails.getClusterName());
					    volMap.setClusterId(clusterDetails.getClusterId());
					}
					volMappings.add(volMap);
				}
			}
		}
		
		mLTH.exit("volMappings contains " + volMappings.size() + " elements");
		return volMappings;
	}

	/**
	 * Returns whether the ID has a row in the hypervisor table. A query failure is traced and
	 * yields false rather than throwing.
	 */
	private boolean verifyIsHypervisor(int hostID){

		boolean ret = false;
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class , "verifyIsHypervisor" ,null);
		try{
			String sql = " select count(hypervisor_id)  from t_res_hypervisor where hypervisor_id = ? ";
			
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
			
			mStmt = mDBCon.prepareStatement(sql);
			
			mStmt.setInt(1,hostID);
					
			mRes = mStmt.executeQuery();
			
			if (mRes.next()) {
				
				ret = (mRes.getInt(1) > 0 ); 
	 		 }
			
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to retrieve if the computer is a hypervisor",e);
			ret = false;
		}
	    finally {
	    	if(mRes != null) try {mRes.close();}catch (SQLException ex){
	    		mLTH.traceWarning("Unable to close result set properly: "+ex.getMessage());
	    	}
	    	if(mStmt != null) try {mStmt.close();}catch (SQLException ex){
	    		mLTH.traceWarning("Unable to close prepared statement properly: "+ex.getMessage());
	    	}
	    	if (mDBCon != null) try { mDBCon.close(); } catch (SQLException ex) {}

	    }
		return ret;
	}
	
	@Override
	public void verifyNameLengthAndDuplication(ISMACRecipeDuCreationCandidate pSelectedRecipeCandidate) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "verifyNameLengthAndDuplication", new Object[]{"pSelectedRecipeCandidate"});
		boolean allOK = true;

		
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {
			IntegratedPlannerInvoker planInv = getPlan();
			if (planInv == null) {
				return;
			}
			PlannerData plannerData = planInv.advise;
			StoragePlannerInputs storageInputs = planInv.storage;
			if (plannerData == null || storageInputs == null) {
				return;
			}
			if (!PlannerDataUtil.useSpecifiedVolumeNames(storageInputs)) {
				return;
			}
			
			// Get all volume candidates and their associated subsystems (same order)
			Planner_StorageVolume[] volumes = PlannerDataUtil.getAllVolumes(plannerData, true);
			int volumesNumber = volumes.length;
			if (volumesNumber == 0) {
				String msg = "No volumes specified in the plan.";
				mLTH.traceError(msg, null);
				throw new com.ibm.tpc.common.api.InvalidParameterException(
						1,
						new TPCMessage("HWNCA0001E", new String[] {"volumesNumber"}));
			}
			// Kept parallel to volumes by index; an entry is null when the planner finds no
			// subsystem.
			Planner_Subsystem[] subsystems = new Planner_Subsystem[volumesNumber];
			for (int i=0; i<volumesNumber; ++i) {
				Planner_StorageVolume volume = volumes[i];
				Planner_Subsystem subsystem = PlannerDataUtil.getAssociatedSubsystem(plannerData, volume);
				subsystems[i] = subsystem;
			}
			
			// Verify that volume name length is valid
			int maxSuppliedLength = 0;
			int minAllowedLength = Integer.MAX_VALUE;
			for (int i=0; i<volumesNumber; ++i) {
				Planner_StorageVolume volume = volumes[i];
				Planner_Subsystem subsystem = subsystems[i];
				String volumeName = volume.getName();
				int volumeNameLength = volumeName.length();
				// A volume with no known subsystem is limited to 15 characters.
				int subsystemAllowedLength = (subsystem != null) ? PlannerDataUtil.maxVolLengthAllowedForSS(subsystem) : 15;
				if (volumeNameLength > subsystemAllowedLength) {
					allOK = false;
					String subsystemName = getDisplayNameFromPlannerSubsystem(subsystem);
					String msg = "Volume " + volumeName
							+ " has a name length of " + volumeNameLength + " characters, which exeeds the limit of "
							+ subsystemAllowedLength + " characters allowed by its storage subsystem" + (subsystemName != null ? (" " + subsystemName) : "") + ".";
					mLTH.traceError(msg, null);
				}
				// Tracks the longest name and the smallest limit across all volumes for the error
				// message. For example, a 20-character name on a subsystem allowing 15 reports
				// limit 15 and length 20.
				if (volumeNameLength > maxSuppliedLength) {
					maxSuppliedLength = volumeNameLength;
				}
				if (subsystemAllowedLength < minAllowedLength) {
					minAllowedLength = subsystemAllowedLength;
				}
			}
			if (!allOK) {
				// Joins the distinct non-null subsystem names with commas, in volume order.
				ArrayList<String> subsystemNamesList = new ArrayList<String>();
				StringBuilder subsystemNamesStr = new StringBuilder();
				for (Planner_Subsystem subsystem : subsystems) {
					String subsystemName = getDisplayNameFromPlannerSubsystem(subsystem);
					if (subsystemName != null && !subsystemNamesList.contains(subsystemName)) {
						if (!subsystemNamesList.isEmpty()) {
							subsystemNamesStr.append(", ");
						}
						subsystemNamesStr.append(subsystemName);
						subsystemNamesList.add(subsystemName);
					}
				}
				String msgID = "HWNCA0052E";
				// Thrown only after every volume has been checked, so the trace lists each
				// over-long name.
				throw DiskMessageHelper.getTPCServerException(msgID, subsystemNamesStr.toString(), minAllowedLength, maxSuppliedLength, mLTH);
			}
			
			// Verify that no candidate volume name collides with the name of an existing volume
			ArrayList<Integer> retrievedSubsystemIDs = new ArrayList<Integer>();
			ArrayList<String> retrievedVolumeNames = new ArrayList<String>();
			if (volumesNumber > 0) {
				// Adds one OR clause per volume, matching case-insensitively on the plain name or
				// the name with a leading "*". A volume's name is its element name, or its display
				// name when the element name is empty.
				StringBuilder sql = new StringBuilder("select sv.SUBSYSTEM_ID, COALESCE(NULLIF(sv.ELEMENT_NAME, ''), sv.DISPLAY_NAME) as VOLUME_NAME from T_RES_STORAGE_VOLUME sv where sv.DETECTABLE = 1 and (");
				for (int i=0; i<volumesNumber; ++i) {
					sql.append("(sv.SUBSYSTEM_ID = ? and LOWER(COALESCE(NULLIF(sv.ELEMENT_NAME, ''), sv.DISPLAY_NAME)) IN (LOWER(?), LOWER(?)))");
					sql.append(((i < volumesNumber - 1) ? " or " : ")"));
				}
				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				mStmt = mDBCon.prepareStatement(sql.toString());
				// k advances three per volume: volume 0 binds parameters 1 to 3, volume 1 binds 4
				// to 6. A missing subsystem binds -1.
				for (int i=0, k=1; i<volumesNumber; ++i) {
					mStmt.setInt(k++, (subsystems[i] != null) ? subsystems[i].getId() : -1);
					String volumeName = volumes[i].getName().trim();
					mStmt.setString(k++, volumeName);
					mStmt.setString(k++, "*" + volumeName);
				}
				mRes = mStmt.executeQuery();
				while (mRes.next()) {
					retrievedSubsystemIDs.add(mRes.getInt(1));
					String retrievedVolumeName = mRes.getString(2);
					retrievedVolumeName = (retrievedVolumeName != null) ? retrievedVolumeName.trim() : null;
					retrievedVolumeNames.add(retrievedVolumeName);
				}				
			}
			int retrievedVolumesNumber = retrievedVolumeNames.size();
			ArrayList<String> messageParams = new ArrayList<String>();
			// Re-matches rows in memory to pair each hit with its volume and subsystem. Volumes
			// without a subsystem are skipped, and each matching row adds a volume name and
			// subsystem name pair.
			if (retrievedVolumesNumber > 0) {
				for (int i=0; i<volumesNumber; ++i) {
					if (subsystems[i] == null) {
						continue;
					}
					int subsystemID = subsystems[i].getId();
					String volumeName = volumes[i].getName().trim();
					String volumeNameAst = "*" + volumeName;
					for (int j=0; j<retrievedVolumesNumber; ++j) {
						int retrievedSubsystemID = retrievedSubsystemIDs.get(j);
						String retrievedVolumeName = retrievedVolumeNames.get(j);
						if (subsystemID == retrievedSubsystemID && (volumeName.equalsIgnoreCase(retrievedVolumeName) || volumeNameAst.equalsIgnoreCase(retrievedVolumeName))) {
							messageParams.add(volumeName);
							String subsystemName = getDisplayNameFromPlannerSubsystem(subsystems[i]);
							subsystemName = (subsystemName != null) ? subsystemName.trim() : "";
							messageParams.add(subsystemName);
						}
					}
				}
			}
			if (!messageParams.isEmpty()) {
				allOK = false;
				mLTH.traceError("Volume names duplication detected: " + messageParams.toString(), null);
				// The message parameters alternate between volume name and subsystem name, one
				// pair per collision.
				throw new TPCServerException(new TPCMessage("HWNCA0054E", messageParams.toArray(new String[messageParams.size()])));
			}
		} catch(TPCServerException e) {
			allOK = false;
			throw e;
		} catch (SQLException e) {
			allOK = false;
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} catch(Exception e) {
			allOK = false;
			throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), e, mLTH);
		} finally {
			if(mRes != null) try {mRes.close();} catch (SQLException ex) {}
	    	if(mStmt != null) try {mStmt.close();} catch (SQLException ex) {}
	    	if(mDBCon != null) try {mDBCon.close();} catch (SQLException ex) {}

			// The exit trace records whether every check passed.
			mLTH.exit(allOK);
		}
	}
	
    /**
     * Prefers the trimmed display name, falling back to the trimmed name; a blank name or a null
     * subsystem gives null.
     */
    private String getDisplayNameFromPlannerSubsystem(Planner_Subsystem subsystem) {
        String displayName = null;
        if (subsystem != null) {
            displayName = subsystem.getDisplayName();
            if (displayName == null || (displayName = displayName.trim()).length() == 0) {
                displayName = subsystem.getName();
                if (displayName != null && (displayName = displayName.trim()).length() == 0) {
                    displayName = null;
                }
            }
        }
    	return displayName;
    }
	
	
	/**
	 * Grouping key for createVolumeMappings. Equality is object identity of host and volume, and
	 * either may be null.
	 */
	private static class PairHostVolume {
		public Planner_Host host;
		public Planner_StorageVolume volume;
		private int hashCode = 0;
		
		public PairHostVolume(Planner_Host host, Planner_StorageVolume volume) {
			this.host = host;
			this.volume = volume;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof PairHostVolume) {
				return ((PairHostVolume)obj).host == this.host && ((PairHostVolume)obj).volume == this.volume;
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			if (hashCode == 0) {
				// The hash is the sum of both component hashes, cached after first use; a sum of 0
				// is recomputed on every call.
				hashCode = (host != null ? host.hashCode() : 0) + (volume != null ? volume.hashCode() : 0);
			}
			return hashCode;
		}
	}
	
    /**
     * Holds a host's cluster ID and name; equality compares the ID and the name, with null names
     * equal to each other.
     */
    public static class PairClusterIdClusterName {
        private int clusterId;
        private String clusterName;
        private int      hashCode = 0;

        public int getClusterId() {
            return clusterId;
        }
        public void setClusterId(int clusterId) {
            this.clusterId = clusterId;
        }
        public String getClusterName() {
            return clusterName;
        }
        public void setClusterName(String clusterName) {
            this.clusterName = clusterName;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PairClusterIdClusterName) {
                String otherName = ((PairClusterIdClusterName)obj).clusterName;
                return ((PairClusterIdClusterName)obj).clusterId == this.clusterId
                        && (this.clusterName == null ? otherName == null : this.clusterName.equals(otherName));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (hashCode == 0) {
                // Adds the name's hash to the ID and caches the result after first use.
                hashCode = (clusterName != null ? clusterName.hashCode() : 0) + clusterId;
            }
            return hashCode;
        }
    }

    /**
     * Returns the cluster of the given host, or null when the host is not in a cluster, has OS
     * type 20 or 34, or the query fails. Errors are traced rather than thrown.
     */
    public static PairClusterIdClusterName retrieveClusterDetails(int hostID){
        
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        PairClusterIdClusterName result = null;

        LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class , "retrieveClusterDetails" ,null);
        try{
            String sql =" SELECT CLUSTER.CLUSTER_ID, CLUSTER.CLUSTER_NAME FROM T_RES_HOST HOST " +
                                " INNER JOIN T_STAT_COMPUTER STAT ON HOST.COMPUTER_ID=STAT.COMPUTER_ID AND " +
                                "STAT.OS_TYPE NOT IN (20,34) " + " INNER JOIN T_RES_CLUSTER CLUSTER ON CLUSTER.CLUSTER_ID=STAT.CLUSTER_ID WHERE HOST.COMPUTER_ID = ? ";

			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();			
			mStmt = mDBCon.prepareStatement(sql);			
			mStmt.setInt(1,hostID);			
			mRes = mStmt.executeQuery();
			
			if (mRes.next()) {
			    result = new PairClusterIdClusterName();
				String clusterName = null;
				int clusterId = -1;
						
				clusterId = mRes.getInt(1);
			    clusterName = mRes.getString(2);
			    
                result.setClusterId(clusterId);                
			    // A null cluster name leaves the result's name unset, so it stays null.
			    if (clusterName != null) {
			        result.setClusterName(clusterName);
			    }	        
			}
		}
		catch (SQLException e) {
			mLTH.traceError("Unable to retrieve if the computer belongs to a cluster",e);
		}
	    finally {
	    	if(mRes != null) try {mRes.close();}catch (SQLException ex){
	    		mLTH.traceWarning("Unable to close result set properly: "+ex.getMessage());
	    	}
	    	if(mStmt != null) try {mStmt.close();}catch (SQLException ex){
	    		mLTH.traceWarning("Unable to close prepared statement properly: "+ex.getMessage());
	    	}
	    	if (mDBCon != null) try { mDBCon.close(); } catch (SQLException ex) {}

	    }
		return result;
    }
    
    /**
     * Counts the detectable child pools whose parent is the given pool and returns that count as
     * the pool type; 0 when there are none. Query failures throw HWN021802E.
     */
    private short retrievePoolType(int poolId){
		LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "retrievePoolType", new Object[]{poolId});
		DBConnection mDBCon = null;
		DBPreparedStatement dbpsPoolType = null;
		DBResultSet dbrs = null;
		String dbpsPoolSQL = "SELECT COUNT(CHILD_POOL.POOL_ID)" +
						" FROM T_RES_STORAGE_POOL CHILD_POOL JOIN T_RES_STORAGE_POOL POOL on POOL.POOL_ID=CHILD_POOL.PARENT_POOL_ID" +
						" WHERE CHILD_POOL.DETECTABLE = 1 AND POOL.POOL_ID = ?";
		short volPoolType = 0;
		try{
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			dbpsPoolType = mDBCon.prepareStatement(dbpsPoolSQL);
			dbpsPoolType.setInt(1, poolId);
			dbrs = dbpsPoolType.executeQuery();
			if (dbrs.next()){
				volPoolType = dbrs.getShort(1);
			}
		}catch(SQLException dbe){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", dbe.getMessage(), dbe, mLTH);
		}finally{
			try {if(dbrs != null)dbrs.close();} catch (Exception ex) {}
			try {if(dbpsPoolType != null)dbpsPoolType.close();} catch (Exception ex) {}
			try { if (mDBCon != null) mDBCon.close(); } catch (SQLException ex) {
				mLTH.traceWarning("Unable to close connection properly: "+ex.getMessage());
			}
			mLTH.exit(null);
		}
		return volPoolType;
	}
}
