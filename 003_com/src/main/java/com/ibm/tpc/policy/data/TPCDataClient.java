/*
 * Gives callers one entry point for storage-network data by forwarding each query to one of the
 * profile objects each client builds for itself. Admin domains, computer systems, FC ports, data
 * paths, physical packages and software identities mostly go to the fabric profile; zone sets,
 * zones and zone members go to the zone profile; port-controller queries go to the HBA profile;
 * storage resource groups and volumes go to the copy-services profile. Overloads that take an
 * evidentSet argument ask the profile for the objects related to that argument, while the
 * no-argument forms return the full collection. Several relationship getters and some overloads
 * return null without calling any profile. Alongside the queries, the client stores snapshot state
 * (artificial data, snapshot ID, start time) that is only read and written through its accessors
 * and does not affect any query.
 */
package com.ibm.tpc.policy.data;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.data.profile.CommonProfile;
import com.ibm.tpc.policy.data.profile.CopyServicesProfile;
import com.ibm.tpc.policy.data.profile.FabricProfile;
import com.ibm.tpc.policy.data.profile.HBAProfile;
import com.ibm.tpc.policy.data.profile.ZoneProfile;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain2AdminDomain;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain2ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain2ZoneSet;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem2FCPort;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem2PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem2PortController;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem2SoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_DataPath;
import com.ibm.tpc.policy.data.spec.TPC_DataPath2FCPort;
import com.ibm.tpc.policy.data.spec.TPC_DataPathWithSoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_FCPort2FCPort;
import com.ibm.tpc.policy.data.spec.TPC_PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_PortController;
import com.ibm.tpc.policy.data.spec.TPC_PortController2FCPort;
import com.ibm.tpc.policy.data.spec.TPC_PortController2PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_PortController2SoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_ReplicationSession;
import com.ibm.tpc.policy.data.spec.TPC_SoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_StorageResourceGroup;
import com.ibm.tpc.policy.data.spec.TPC_StorageVolume;
import com.ibm.tpc.policy.data.spec.TPC_Zone;
import com.ibm.tpc.policy.data.spec.TPC_Zone2ZoneMember;
import com.ibm.tpc.policy.data.spec.TPC_ZoneMember;
import com.ibm.tpc.policy.data.spec.TPC_ZoneSet;
import com.ibm.tpc.policy.data.spec.TPC_ZoneSet2Zone;

import java.sql.Timestamp;
import java.util.Vector;

public class TPCDataClient {

	/**
	 * A profile instance is created for every client. Only the zone profile can be swapped
	 * afterwards, through setZoneProfile.
	 */
	private FabricProfile fabricProfile = new FabricProfile();
	private ZoneProfile zoneProfile = new ZoneProfile();
	private HBAProfile hbaProfile = new HBAProfile();
	private CommonProfile commonProfile = new CommonProfile();
	private CopyServicesProfile copyServicesProfile = new CopyServicesProfile();
	
	//Artificial data state of the client.
	private Vector artificialData;
	/**
	 * Stays 0 until setSnapshotID is called.
	 */
	private int snapshotID;
	/**
	 * Stays null until setStartTime is called.
	 */
	private Timestamp startTime;
	private Timestamp endTime;
	
	/**
	 * @return artificial data.
	 */
	public Vector getArtificialData() {
		// Returns the very Vector reference passed to setArtificialData, not a copy, so caller
		// changes to it are shared; null before any set.
		return artificialData;
	}
	
	/**
	 * @return snapshot id.
	 */
	public int getSnapshotID() {
		return snapshotID;
	}
	
	/**
	 * @return start time.
	 */
	public Timestamp getStartTime() {
		return startTime;
	}
	
	/**
	 * @param vector Set artificial data.
	 */
	public void setArtificialData(Vector vector) {
		// Stores the reference as given, so null or a Vector later changed by the caller is kept
		// as is.
		artificialData = vector;
	}
	
	/**
	 * @param id Set snapshot ID.
	 */
	public void setSnapshotID(int id) {
		snapshotID = id;
	}
	
	/**
	 * @param timestamp Set start time.
	 */
	public void setStartTime(Timestamp timestamp) {
		startTime = timestamp;
	}
	
	/**
	 * Replacing the profile redirects every zone-set, zone and zone-member query, plus
	 * getFCPort(TPC_ZoneMember) and getAllAdminDomains(TPC_ZoneSet). Passing null makes those
	 * calls throw NullPointerException.
	 */
	public void setZoneProfile(ZoneProfile profile){
		zoneProfile = profile;
	}
	
	/**
	 * The no-argument getters return whatever full array the chosen profile produces, and pass its
	 * TPCServerException straight through.
	 */
	public TPC_AdminDomain[] getAllAdminDomains() throws TPCServerException {
		return fabricProfile.getAllAdminDomains();
	}

	public TPC_ComputerSystem[] getAllComputerSystems() throws TPCServerException {
		return fabricProfile.getAllComputerSystems();
	}

	public TPC_ZoneSet[] getAllZoneSets() throws TPCServerException {
		return zoneProfile.getAllZoneSets();
	}

	public TPC_Zone[] getAllZones() throws TPCServerException {
		return zoneProfile.getAllZones();
	}

	public TPC_ZoneMember[] getAllZoneMembers() throws TPCServerException {
		return zoneProfile.getAllZoneMembers();
	}

	public TPC_PortController[] getAllPortControllers() throws TPCServerException {
		return hbaProfile.getAllPortControllers();
	}

	public TPC_FCPort[] getAllFCPorts() throws TPCServerException {
		return fabricProfile.getAllFCPorts();
	}

	public TPC_FCPort getFCPortInstance(String fcPort_TPC_ID) throws TPCServerException {
		return fabricProfile.getFCPortInstance(fcPort_TPC_ID);
	}

	public TPC_DataPath[] getAllDataPaths() throws TPCServerException {
		return fabricProfile.getAllDataPaths();
	}

	/**
	 * This and each following relationship getter up to the evidentSet overloads return null
	 * without querying a profile, so callers must null-check before iterating.
	 */
	public TPC_AdminDomain2AdminDomain[] getAllAdminDomain2AdminDomains() throws TPCServerException {
		return null;
	}

	public TPC_AdminDomain2ZoneSet[] getAllAdminDomain2ZoneSets() throws TPCServerException {
		return null;
	}

	public TPC_AdminDomain2ComputerSystem[] getAllAdminDomain2ComputerSystems() throws TPCServerException {
		return null;
	}

	public TPC_ComputerSystem2FCPort[] getAllComputerSystem2FCPorts() throws TPCServerException {
		return null;
	}

	public TPC_ComputerSystem2PortController[] getAllComputerSystem2PortControllers() throws TPCServerException {
		return null;
	}

	/**
	 * Declared with the same TPC_ComputerSystem2PortController[] return type as the method above,
	 * and also returns null.
	 */
	public TPC_ComputerSystem2PortController[] getAllPortController2ComputerSystem() throws TPCServerException {
		return null;
	}

	public TPC_ComputerSystem2PhysicalPackage[] getAllComputerSystem2PhysicalPackages() throws TPCServerException {
		return null;
	}

	public TPC_ComputerSystem2SoftwareIdentity[] getAllComputerSystem2SoftwareIdentities() throws TPCServerException {
		return null;
	}

	public TPC_PortController2PhysicalPackage[] getAllPortController2PhysicalPackages() throws TPCServerException {
		return null;
	}

	public TPC_PortController2SoftwareIdentity[] getAllTPC_PortController2SoftwareIdentities() throws TPCServerException {
		return null;
	}

	public TPC_PortController2FCPort[] getAllTPC_PortController2FCPorts() throws TPCServerException {
		return null;
	}

	public TPC_FCPort2FCPort[] getAllTPC_FCPort2FCPorts() throws TPCServerException {
		return null;
	}

	public TPC_DataPath2FCPort[] getAllTPC_DataPath2FCPorts() throws TPCServerException {
		return null;
	}

	public TPC_ZoneSet2Zone[] getAllTPC_ZoneSet2Zones() throws TPCServerException {
		return null;
	}

	public TPC_Zone2ZoneMember[] getAllTPC_Zone2ZoneMembers() throws TPCServerException {
		return null;
	}

	/**
	 * Each evidentSet overload hands its argument unchanged to one profile. The argument's type
	 * picks both the overload and the profile that answers it.
	 */
	public TPC_AdminDomain[] getAllAdminDomains(TPC_AdminDomain evidentSet) throws TPCServerException {
		return fabricProfile.getAllAdminDomains(evidentSet);
	}

	public TPC_ComputerSystem[] getAllComputerSystems(TPC_AdminDomain evidentSet) throws TPCServerException {
		return fabricProfile.getAllComputerSystems(evidentSet);
	}

	/**
	 * Port-controller evidence goes to the HBA profile, unlike the admin-domain overload above,
	 * which uses the fabric profile.
	 */
	public TPC_ComputerSystem[] getAllComputerSystems(TPC_PortController evidentSet) throws TPCServerException {
		return hbaProfile.getAllComputerSystems(evidentSet);
	}

	/**
	 * Computer-system evidence returns null here instead of being forwarded.
	 */
	public TPC_AdminDomain[] getAllAdminDomains(TPC_ComputerSystem evidentSet) throws TPCServerException {
		return null;
	}

	public TPC_AdminDomain[] getAllAdminDomains(TPC_ZoneSet evidentSet) throws TPCServerException {
		// Admin domains for a zone set come from the zone profile, so they follow any profile
		// installed through setZoneProfile.
		return zoneProfile.getAllAdminDomains(evidentSet);
	}

	public TPC_ZoneSet[] getAllZoneSets(TPC_AdminDomain evidentSet) throws TPCServerException {
		return zoneProfile.getAllZoneSets(evidentSet);
	}

	public TPC_ZoneSet[] getAllZoneSets(TPC_Zone evidentSet) throws TPCServerException {
		return zoneProfile.getAllZoneSets(evidentSet);
	}

	public TPC_Zone[] getAllZones(TPC_ZoneSet evidentSet) throws TPCServerException {
		return zoneProfile.getAllZones(evidentSet);
	}

	public TPC_Zone[] getAllZones(TPC_ZoneMember evidentSet) throws TPCServerException {
		return zoneProfile.getAllZones(evidentSet);
	}

	public TPC_ZoneMember[] getAllZoneMembers(TPC_Zone evidentSet) throws TPCServerException {
		return zoneProfile.getAllZoneMembers(evidentSet);
	}

	/**
	 * Returns a single member rather than an array, and is answered by the fabric profile even
	 * though zone-member lists come from the zone profile.
	 */
	public TPC_ZoneMember getZoneMember(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getZoneMember(evidentSet);
	}

	/**
	 * The reverse lookup from member to port goes through the zone profile.
	 */
	public TPC_FCPort getFCPort(TPC_ZoneMember evidentSet) throws TPCServerException {
		return zoneProfile.getFCPort(evidentSet);
	}

	public TPC_FCPort[] getAllFCPorts(TPC_AdminDomain evidentSet) throws TPCServerException {
		return fabricProfile.getAllFCPorts(evidentSet);
	}

	public TPC_AdminDomain[] getAllAdminDomains(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllAdminDomains(evidentSet);
	}

	public TPC_FCPort[] getAllFCPorts(TPC_ComputerSystem evidentSet) throws TPCServerException {
		return fabricProfile.getAllFCPorts(evidentSet);
	}

	public TPC_ComputerSystem[] getAllComputerSystems(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllComputerSystems(evidentSet);
	}

	/**
	 * FC ports reached from a port controller come from the HBA profile, while the computer-system
	 * and admin-domain overloads use the fabric profile.
	 */
	public TPC_FCPort[] getAllFCPorts(TPC_PortController evidentSet) throws TPCServerException {
		return hbaProfile.getAllFCPorts(evidentSet);
	}

	public TPC_DataPath[] getAllConnectedDataPaths(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllConnectedDataPaths(evidentSet);
	}

	/**
	 * Both the port lookup and the evidence port go through the fabric profile, not the zone
	 * profile.
	 */
	public TPC_FCPort[] getAllFCPortsFromZonesContainingFCPort(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllFCPortsFromZonesContainingFCPort(evidentSet);
	}

	public TPC_PortController[] getAllPortControllers(TPC_FCPort evidentSet) throws TPCServerException {
		return hbaProfile.getAllPortControllers(evidentSet);
	}

	public TPC_PortController[] getAllPortControllers(TPC_ComputerSystem evidentSet) throws TPCServerException {
		return hbaProfile.getAllPortControllers(evidentSet);
	}

	/**
	 * Makes the same fabricProfile.getAllFCPorts(TPC_FCPort) call as the FC-port overload, so its
	 * result matches that profile method.
	 */
	public TPC_FCPort[] getConnectedFCPort(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllFCPorts(evidentSet);
	}

	/**
	 * Data-path evidence returns null instead of being forwarded.
	 */
	public TPC_FCPort[] getAllFCPorts(TPC_DataPath evidentSet) throws TPCServerException {
		return null;
	}

	public TPC_DataPath[] getAllDataPaths(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllDataPaths(evidentSet);
	}

	/**
	 * Forwards to the profile method named getAllDataPathsWithSoftwareIdentity, with plural
	 * DataPaths.
	 */
	public TPC_DataPathWithSoftwareIdentity[] getAllDataPathWithSoftwareIdentity(TPC_FCPort evidentSet) throws TPCServerException {
		return fabricProfile.getAllDataPathsWithSoftwareIdentity(evidentSet);
	}

	/**
	 * A computer system's physical packages and software identities come from the fabric profile;
	 * the port-controller overloads below use the HBA profile.
	 */
	public TPC_PhysicalPackage[] getAssociatedPhysicalPackage(TPC_ComputerSystem evidentSet) throws TPCServerException {
		return fabricProfile.getAllPhysicalPackages(evidentSet);
	}

	public TPC_SoftwareIdentity[] getAssociatedSoftwareIdentity(TPC_ComputerSystem evidentSet) throws TPCServerException {
		return fabricProfile.getAllSoftwareIdentities(evidentSet);
	}

	public TPC_PhysicalPackage[] getAssociatedPhysicalPackage(TPC_PortController evidentSet) throws TPCServerException {
		return hbaProfile.getAllPhysicalPackages(evidentSet);
	}

	public TPC_SoftwareIdentity[] getAssociatedSoftwareIdentity(TPC_PortController evidentSet) throws TPCServerException {
		return hbaProfile.getAllSoftwareIdentities(evidentSet);
	}


    /**
     * Declared to throw plain Exception, so callers need a wider catch than the TPCServerException
     * used by most methods here.
     */
    public TPC_StorageResourceGroup[] getAllPrimaryStorageResourceGroups() throws Exception{
        return copyServicesProfile.getAllPrimaryStorageResourceGroups();
    }

    /**
     * Volumes for a resource group are resolved by the copy-services profile from the group passed
     * in.
     */
    public TPC_StorageVolume[] getAssociatedStorageVolumes(TPC_StorageResourceGroup iStorageResourceGroup) throws TPCServerException {
        return copyServicesProfile.getAssociatedStorageVolumes(iStorageResourceGroup);
    }

    /**
     * Calls the profile's plural getAssociatedReplicationSessions although this method name is
     * singular.
     */
    public TPC_ReplicationSession[] getAssociatedReplicationSession(TPC_StorageResourceGroup iStorageResourceGroup) throws TPCServerException {
        return copyServicesProfile.getAssociatedReplicationSessions(iStorageResourceGroup);
    }

    /**
     * Calls the profile's no-argument secondary-group lookup and declares plain Exception.
     */
    public TPC_StorageResourceGroup[] getAllAssociatedSecondaryStorageResourceGroups(TPC_StorageResourceGroup iStorageResourceGroup) throws Exception {
        return copyServicesProfile.getAllAssociatedSecondaryStorageResourceGroups();
    }

    /**
     * Calls the profile's no-argument tertiary-group lookup and declares plain Exception.
     */
    public TPC_StorageResourceGroup[] getAllAssociatedTertiaryStorageResourceGroups(TPC_StorageResourceGroup iStorageResourceGroup) throws Exception {
        return copyServicesProfile.getAllAssociatedTertiaryStorageResourceGroups();
    }
    
    /**
     * Unlike every other query here, declares no checked exception, and returns the profile's
     * instance for the given volume.
     */
    public TPC_StorageVolume getTPCStorageVolumeInstance(TPC_StorageVolume stgVol){
    	return copyServicesProfile.getTPCStorageVolumeInstance(stgVol);
    }
}
