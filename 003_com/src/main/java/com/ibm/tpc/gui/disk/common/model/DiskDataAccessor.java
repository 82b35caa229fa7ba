/*
 * Builds disk-component requests for the GUI back-end and sends them, returning nothing to the
 * caller. Each public helper on the shared instance creates a GUIRequestData tagged with one
 * ACTION_ constant and adds named parameters under the REQ_PARAM_ keys. It then hands the request
 * and the caller's GuiRequestor to DataAccessor, so results can reach the caller only through that
 * requestor's handleResponse. Most subsystem-level queries and the subsystem and pool updates use
 * data code 69; volume and virtual-disk queries and the volume update use 70; fabric and zone
 * queries use 71; subsystem deletion alone goes through sendDeviceRequest with 115. The only
 * shared state is the lazily created singleton.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * @see  com.ibm.tpc.gui.common.model.DataAccessor
 */

public class DiskDataAccessor
{
    // vars for the singleton pattern     
    private static DiskDataAccessor diskDataAccessor = null;
    
    // action constants for the Disk component request
    public static final short ACTION_GET_ALL_STORAGE_SUBSYSTEMS = 0;
    /**
     * Together with the constant above, action values fall in ranges with gaps (0 to 13, 20 to 24,
     * 30 to 54, 71 to 74), and every value in this class is distinct, so a new action needs an
     * unused number; the value chosen is what the GUIRequestData constructor receives.
     */
    public static final short ACTION_GET_SUBSYSTEM_PORTS = 1;
    public static final short ACTION_GET_HOST_PORTS_BY_SUBSYSTEM = 2;
    public static final short ACTION_GET_STORAGE_POOLS_BY_SUBSYSTEM = 3;
    public static final short ACTION_GET_IO_GROUPS_BY_SVC = 4;
    public static final short ACTION_GET_MDISK_GROUPS_BY_SVC = 5;
    public static final short ACTION_GET_UNMANAGED_MDISKS_BY_SVC = 6;
    public static final short ACTION_GET_SUPPORTED_RAID_LEVELS = 7;
    public static final short ACTION_GET_MAX_VOLUMES = 8;
    public static final short ACTION_GET_ASSIGNED_HOST_PORTS_BY_SUBSYSTEM = 9;
    public static final short ACTION_SET_SUBSYSTEM_ATTRIBUTES = 10;
    public static final short ACTION_DELETE_SUBSYSTEMS = 11;
    public static final short ACTION_GET_SUBSYSTEM_CAPABILITIES = 12;
    public static final short ACTION_GET_ASSIGNED_HOST_WWNS_BY_SUBSYSTEM = 13;
    
    /**
     * A separate pool action from value 3, used by the helper that also sends the virtual flag;
     * the 20 to 24 group mixes pool reads with pool attribute updates.
     */
    public static final short ACTION_GET_STORAGE_POOLS_BY_SUBSYSTEM2 = 20;
    public static final short ACTION_SET_STORAGE_POOL_ATTRIBUTES = 21;
    public static final short ACTION_GET_STAR_BACKEND_SS_INFO = 22;
    public static final short ACTION_SET_STORAGE_POOL_STAR_ATTRIBUTES = 23;
    public static final short ACTION_GET_STORAGE_POOL_EXTENT_INFO = 24;

    /**
     * Every helper using an action from 30 to 54 sends with data code 70, except the LSS lookup
     * (54), which is sent with 69.
     */
    public static final short ACTION_GET_VOLUME_IDS_BY_SUBSYSTEM = 30;
    public static final short ACTION_GET_VOLUMES_BY_SUBSYSTEM = 31;   
    public static final short ACTION_GET_VOLUME_IDS_BY_STORAGE_POOL = 32; 
    public static final short ACTION_GET_VOLUMES_BY_STORAGE_POOL = 33;   
    public static final short ACTION_GET_VOLUME_IDS_BY_HOST = 34;  
    public static final short ACTION_GET_VOLUMES_BY_HOST  = 35;  
    public static final short ACTION_GET_VOLUME  = 36; 
    public static final short ACTION_GET_MDISKS_BY_MDISKGROUP  = 37; 
    public static final short ACTION_GET_VDISK_IDS_BY_IO_GROUP  = 38; 
    public static final short ACTION_GET_VDISK_IDS_BY_MDISK_GROUP  = 39; 
    public static final short ACTION_GET_VDISKS_BY_MDISK_GROUP  = 40; 
    public static final short ACTION_GET_VDISK_IDS_BY_HOST  = 41; 
    public static final short ACTION_GET_VDISKS_BY_HOST  = 42; 
    public static final short ACTION_GET_VDISK_IDS_BY_SVC  = 43; 
    public static final short ACTION_GET_VDISKS_BY_SVC  = 44; 
    public static final short ACTION_GET_VDISK  = 45; 
    public static final short ACTION_GET_PORT_ASSIGNMENTS  = 46; 
    public static final short ACTION_GET_VOLUME_SIZE_RANGE  = 47;
    public static final short ACTION_ARE_VOLUME_ACTIONS_IN_PROGRESS  = 48;
    public static final short ACTION_GET_PORT_ASSIGNMENTS_EXT  = 49; 
    public static final short ACTION_SET_VOLUME_ATTRIBUTES  = 50;
    public static final short ACTION_GET_VOLUME_NAMES_BY_SUBSYSTEM = 51;  
    public static final short ACTION_GET_MDISK_FOR_VDISK  = 52;
    public static final short ACTION_GET_HOST_TYPES  = 53;
    public static final short ACTION_GET_LSS_BY_SUBSYSTEM = 54;
    
    
    /**
     * These action values happen to equal the data code 71 their helpers send with, but action and
     * data code are separate arguments, so changing one does not change the other.
     */
    public static final short ACTION_GET_FABRICS  = 71; 
    public static final short ACTION_GET_ACTIVE_ZONESET  = 72; 
    public static final short ACTION_GET_ZONES  = 73; 
    public static final short ACTION_GET_PORTS_BY_ZONE  = 74; 


        
    // parameter constants for the Disk component request
    public static final String REQ_PARAM_SUBSYSTEM_ID = "subsystem.id";   
    /**
     * Plural key holding a String[] of subsystem IDs, used only by deleteStorageSubsystems; every
     * single-subsystem request uses subsystem.id instead.
     */
    public static final String REQ_PARAM_SUBSYSTEM_IDS = "subsystem.ids";
    public static final String REQ_PARAM_STORAGEPOOL_ID = "storagepool.id";
    public static final String REQ_PARAM_HOST_ID = "host.id";
    public static final String REQ_PARAM_VOLUME_ID = "volume.id";
    /**
     * Holds a String[] rather than one ID; only getPortAssignmentsExt sends it.
     */
    public static final String REQ_PARAM_VOLUME_IDS  = "volume.ids";
    public static final String REQ_PARAM_MDISKGROUP_ID  = "mdiskgroup.id";
    public static final String REQ_PARAM_IOGROUP_ID  = "iogroup.id";
    public static final String REQ_PARAM_VDISK_ID  = "vdisk.id";
    public static final String REQ_PARAM_PORT_WWPN  = "port.wwpn";
    
    /**
     * Zone lookups nest: fabric.id alone selects a fabric, zoneset.id is added for its zones, and
     * zone.id is added for one zone's ports.
     */
    public static final String REQ_PARAM_FABRIC_ID  = "fabric.id";
    public static final String REQ_PARAM_ZONESET_ID  = "zoneset.id";
    public static final String REQ_PARAM_ZONE_ID  = "zone.id";

    /**
     * The attribute keys carry maps rather than strings: a Hashtable for subsystem, pool and
     * volume attributes and a HashMap<String, Integer> for the STAR pool attributes.
     */
    public static final String REQ_PARAM_SUBSYSTEM_ATTRIBUTES = "subsystem.attrs";
    public static final String REQ_PARAM_STORAGEPOOL_ATTRIBUTES = "storagepool.attrs";
    public static final String REQ_PARAM_VOLUME_ATTRIBUTES = "volume.attrs";
    public static final String REQ_PARAM_STORAGEPOOL_STAR_ATTRIBUTES = "storagepool.STARattrs";
    /**
     * Carries the Boolean object passed to getStoragePoolsBySubsytstem2, not a string.
     */
    public static final String REQ_PARAM_SUBSYSTEM_VIRTUAL = "subsystem.virtual";
    public static final String REQ_PARAM_STORAGEPOOL_OBJECT = "storagepool";
    
    // getInstance required by the singleton pattern
    public static DiskDataAccessor getInstance() {
        // The field is assigned only while it is null, so the first call creates the instance and
        // every later call returns that same object.
        if(diskDataAccessor == null) {
            diskDataAccessor = new DiskDataAccessor();
        }
        return diskDataAccessor;
    }
    
    // The following methods are helper methods to aid in retrieving
    // data specific to the disk component in 
    // the GUI back-end.

    public void getAllStorageSubsystems(GuiRequestor requestor) {
        // No parameters are added, so the request is identified by action value 0 alone; as with
        // every helper here, the result is not returned but left to the requestor handed to
        // DataAccessor.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ALL_STORAGE_SUBSYSTEMS);
        
        DataAccessor.sendGuiRequest(requestor,
                                  (short) 69,
                                  reqData);
    }
    
  
    /**
     * Example: getSubsystemPorts(r, "1") builds action 1 with subsystem.id set to "1" and sends it
     * to r with code 69.
     */
    public void getSubsystemPorts(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_SUBSYSTEM_PORTS);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor,
                                  (short) 69,
                                  reqData);
    }   
    
    /**
     * Differs from getAssignedHostPortsBySubsystem and getAssignedHostWwnsBySubsystem only in its
     * action value, 2 here against 9 and 13; all three send the same single subsystem.id
     * parameter.
     */
    public void getHostPortsBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_HOST_PORTS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }    
    
    /**
     * Sends action 3; getStoragePoolsBySubsytstem2 is a separate action, 20, that also carries the
     * virtual flag.
     */
    public void getStoragePoolsBySubsytstem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_STORAGE_POOLS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }   
    
    
    /**
     * Sent with code 69 like the other subsystem queries, even though its action value 54 sits in
     * the range whose other helpers send with 70.
     */
    public void getLSSBySubsytstem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_LSS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }   
    
    
    /**
     * The Boolean goes in as the given object under subsystem.virtual; example: (r, "2",
     * Boolean.TRUE) gives action 20 with subsystem.id "2" and subsystem.virtual TRUE.
     */
    public void getStoragePoolsBySubsytstem2(GuiRequestor requestor,
            String subSystemID, Boolean bVirtual) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_STORAGE_POOLS_BY_SUBSYSTEM2);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_VIRTUAL, bVirtual);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }   
    
    /**
     * The SVC helpers for IO groups, MDisk groups and unmanaged MDisks take only the subsystem ID,
     * sent under subsystem.id like every other subsystem-scoped call.
     */
    public void getIOGroupsBySVC(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_IO_GROUPS_BY_SVC);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }  
    

    
    /**
     * Requests that drill into one MDisk group send mdiskgroup.id alongside subsystem.id, so a
     * caller that goes on to ask about a group must keep both IDs.
     */
    public void getMDiskGroupsBySVC(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MDISK_GROUPS_BY_SVC);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }  
   

    /**
     * Action 6 with code 69; it differs from getMDiskGroupsBySVC only in that value.
     */
    public void getUnmanagedMDisksBySVC(GuiRequestor requestor,
    		String subSystemID) {
    	
    	GUIRequestData reqData = new GUIRequestData(ACTION_GET_UNMANAGED_MDISKS_BY_SVC);
    	reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
    	
    	DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }  

    
    /**
     * The capability-style queries (RAID levels, maximum volumes, capabilities) each send only
     * subsystem.id with code 69 and vary just the action value: 7, 8 and 12.
     */
    public void getSupportedRaidLevels(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_SUPPORTED_RAID_LEVELS);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }   
    
    public void getMaxVolumes(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MAX_VOLUMES);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    } 
    
    /**
     * Action 9; the WWN helper below sends the same parameter under action 13.
     */
    public void getAssignedHostPortsBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ASSIGNED_HOST_PORTS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    } 
    
    public void getAssignedHostWwnsBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ASSIGNED_HOST_WWNS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    }     
    
    public void getStorageSubsystemCapabilities(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_SUBSYSTEM_CAPABILITIES);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);
    } 
    
    /**
     * From here on, the volume queries switch to data code 70; the IDs, names and full-volume
     * requests for a subsystem differ only in action value: 30, 51 and 31.
     */
    public void getVolumeIdsBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME_IDS_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    public void getVolumeNamesBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME_NAMES_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
     public void getVolumesBySubsystem(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUMES_BY_SUBSYSTEM);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
     
    /**
     * Example: (r, "1", "2") gives action 32 with subsystem.id "1" and storagepool.id "2"; both
     * IDs are sent, so a pool ID alone cannot be used.
     */
    public void getVolumeIdsByStoragePool(GuiRequestor requestor,
            String subSystemID, String stgpoolId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME_IDS_BY_STORAGE_POOL);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    
    /**
     * Same two parameters as the IDs helper above; only the action value changes, to 33.
     */
    public void getVolumesByStoragePool(GuiRequestor requestor,
            String subSystemID, String stgpoolId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUMES_BY_STORAGE_POOL);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    /**
     * Host-scoped volume queries pair host.id with subsystem.id; 34 is the IDs action and 35, in
     * the next helper, the volumes action.
     */
    public void getVolumeIdsByHost(GuiRequestor requestor,
            String subSystemID, String hostId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME_IDS_BY_HOST);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_HOST_ID, hostId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    public void getVolumesByHost (GuiRequestor requestor,
            String subSystemID, String hostId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUMES_BY_HOST);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_HOST_ID, hostId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    /**
     * Single-volume lookup keyed by both subsystem.id and volume.id; setStorageVolumeAttributes,
     * by contrast, sends the volume ID without a subsystem ID.
     */
    public void getVolume(GuiRequestor requestor,
            String subSystemID, String volumeId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_VOLUME_ID, volumeId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    /**
     * Sent with code 70, although the MDisk-group listing for an SVC uses 69.
     */
    public void getMDisksByMDiskGroup(GuiRequestor requestor,
            String subSystemID, String mdiskGroupId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MDISKS_BY_MDISKGROUP);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskGroupId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 

    /**
     * Example: (r, "5", "3") gives action 38 with subsystem.id "5" and iogroup.id "3", matching
     * the call made in test().
     */
    public void getVDiskIdsByIOGroup(GuiRequestor requestor,
            String subSystemID, String ioGroupId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISK_IDS_BY_IO_GROUP);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_IOGROUP_ID, ioGroupId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    /**
     * The IDs and full helpers for an MDisk group share their parameters and differ only in action
     * value, 39 and 40.
     */
    public void getVDiskIdsByMDiskGroup(GuiRequestor requestor,
            String subSystemID, String mdiskgroupId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISK_IDS_BY_MDISK_GROUP);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskgroupId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    public void getVDisksByMDiskGroup(GuiRequestor requestor,
            String subSystemID, String mdiskgroupId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISKS_BY_MDISK_GROUP);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskgroupId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    /**
     * The VDisk host queries reuse the host.id key of the volume host queries; only the action
     * values, 41 and 42, tell them apart.
     */
    public void getVDiskIdsByHost(GuiRequestor requestor,
            String subSystemID, String hostId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISK_IDS_BY_HOST);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_HOST_ID, hostId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    public void getVDisksByHost(GuiRequestor requestor,
            String subSystemID, String hostId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISKS_BY_HOST);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_HOST_ID, hostId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    /**
     * Whole-SVC virtual-disk queries send just subsystem.id; 43 is the IDs action and 44 the full
     * one.
     */
    public void getVDiskIdsBySVC(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISK_IDS_BY_SVC);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    public void getVDisksBySVC(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISKS_BY_SVC);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    /**
     * Single VDisk keyed by subsystem.id and vdisk.id, the same keys getMDisksForVDisk sends with
     * action 52.
     */
    public void getVDisk(GuiRequestor requestor,
            String subSystemID, String vdiskId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VDISK);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_VDISK_ID, vdiskId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    /**
     * Carries one volume per request under volume.id; for several volumes, getPortAssignmentsExt
     * sends them all in one request.
     */
    public void getPortAssignments(GuiRequestor requestor,
            String subSystemID, String volumeId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_PORT_ASSIGNMENTS);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);     
        reqData.addParameter(REQ_PARAM_VOLUME_ID, volumeId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    
    
    /**
     * The array itself is added under volume.ids, not its elements one by one; example: {"1", "3"}
     * yields a single action-49 request.
     */
    public void getPortAssignmentsExt(GuiRequestor requestor,
            String subSystemID, String[] volumeIds) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_PORT_ASSIGNMENTS_EXT);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);     
        reqData.addParameter(REQ_PARAM_VOLUME_IDS, volumeIds);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    /**
     * Sends the pool ID under storagepool.id with code 70, while the pool-listing queries use 69.
     */
    public void getVolumeSizeRange(GuiRequestor requestor,
            String subSystemID, String stpoolId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_VOLUME_SIZE_RANGE);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);     
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stpoolId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    
    /**
     * Action 48 with code 70; nothing comes back here, so a caller that needs the outcome must act
     * on it in its requestor's handleResponse.
     */
    public void areVolumeActionsInProgress(GuiRequestor requestor,
            String subSystemID) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_ARE_VOLUME_ACTIONS_IN_PROGRESS);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);     
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    }
    
    /**
     * Host types are requested per subsystem and, unlike most subsystem-only queries, sent with
     * code 70.
     */
    public void getHostTypes(GuiRequestor requestor,
            String subSystemID)
    {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_HOST_TYPES);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID); 
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);

    }
    
    /**
     * The only fabric request with no parameters; the fabric ID passed to the three helpers below
     * is supplied by the caller.
     */
    public void getFabrics(GuiRequestor requestor) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_FABRICS);
        
        DataAccessor.sendGuiRequest(requestor, (short) 71, reqData);
    }
    
    /**
     * Sends fabric.id alone, with action 72 and code 71.
     */
    public void getActiveZoneSet(GuiRequestor requestor,
            String fabricId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ACTIVE_ZONESET);
        reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId); 
        
        DataAccessor.sendGuiRequest(requestor, (short) 71, reqData);

    }
    
    /**
     * Needs both fabric.id and zoneset.id; example: (r, "1", "1") gives action 73 with both keys
     * set to "1".
     */
    public void getZones(GuiRequestor requestor,
            String fabricId, String zoneSetId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ZONES);
        reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId); 
        reqData.addParameter(REQ_PARAM_ZONESET_ID, zoneSetId); 
        
        DataAccessor.sendGuiRequest(requestor, (short) 71, reqData);

    }
    
    /**
     * The caller must supply all three IDs; example: (r, "2", "2", "12"), as in test(), gives
     * action 74 with fabric.id "2", zoneset.id "2" and zone.id "12".
     */
    public void getPortsByZone(GuiRequestor requestor,
            String fabricId, String zoneSetId, String zoneId) {
        
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_PORTS_BY_ZONE);
        reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId); 
        reqData.addParameter(REQ_PARAM_ZONESET_ID, zoneSetId); 
        reqData.addParameter(REQ_PARAM_ZONE_ID, zoneId); 
        
        DataAccessor.sendGuiRequest(requestor, (short) 71, reqData);

    }
    
    
    // -----------------------------------
    // Modify (update) below
    // -----------------------------------
    
    public void setStorageSubsystemAttributes(GuiRequestor requestor,
            String subSystemID, Hashtable attrs) 
    {
        // The attributes Hashtable is added as one parameter object under subsystem.attrs; this
        // update uses the same sendGuiRequest path and code 69 as the subsystem reads.
        GUIRequestData reqData = new GUIRequestData(ACTION_SET_SUBSYSTEM_ATTRIBUTES);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ATTRIBUTES, attrs);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);    
    }
    
    /**
     * Keyed by pool ID only, with no subsystem ID; the map of String keys to Integer values is
     * sent whole under storagepool.STARattrs.
     */
    public void setStoragePoolSTARAttributes(GuiRequestor requestor,
            String poolId, HashMap<String, Integer> attrs) {
        GUIRequestData reqData = new GUIRequestData(ACTION_SET_STORAGE_POOL_STAR_ATTRIBUTES);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, poolId);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_STAR_ATTRIBUTES, attrs);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData); 
    }
    
    // -----------------------------------
    // Delete below
    // -----------------------------------
    
    public void deleteStorageSubsystems(GuiRequestor requestor, String[] subSystemIDs) {
        
        // The only helper routed through sendDeviceRequest: it adds DeviceRequest.DR_DISK, uses
        // code 115 instead of 69 to 71, and sends every ID in a single request under
        // subsystem.ids.
        GUIRequestData reqData = new GUIRequestData(ACTION_DELETE_SUBSYSTEMS);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_IDS, subSystemIDs);
        
        DataAccessor.sendDeviceRequest(requestor, (short) 115, DeviceRequest.DR_DISK, reqData);
    }
    
    public void setStoragePoolAttributes(GuiRequestor requestor,
            String stgpoolId, Hashtable attrs) 
    {
        // Pool update keyed by storagepool.id alone, sent with action 21 and code 69.
        GUIRequestData reqData = new GUIRequestData(ACTION_SET_STORAGE_POOL_ATTRIBUTES);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
        reqData.addParameter(REQ_PARAM_STORAGEPOOL_ATTRIBUTES, attrs);
        
        DataAccessor.sendGuiRequest(requestor, (short) 69, reqData);    
    }
    
    public void setStorageVolumeAttributes(GuiRequestor requestor, String stgvolId, Hashtable attrs)
    {
        // Volume update sends volume.id without subsystem.id and uses the volume code 70, not the
        // 69 used by the other attribute updates.
        GUIRequestData reqData = new GUIRequestData(ACTION_SET_VOLUME_ATTRIBUTES);
        reqData.addParameter(REQ_PARAM_VOLUME_ID, stgvolId);
        reqData.addParameter(REQ_PARAM_VOLUME_ATTRIBUTES, attrs);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);  
    }
    
    public void getMDisksForVDisk(GuiRequestor requestor,
            String subSystemID, String vdiskId) {
        
        // Although it is placed after the update helpers, this is a read: action 52 with code 70,
        // carrying subsystem.id and vdisk.id.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MDISK_FOR_VDISK);
        reqData.addParameter(REQ_PARAM_SUBSYSTEM_ID, subSystemID);
        reqData.addParameter(REQ_PARAM_VDISK_ID, vdiskId);
        
        DataAccessor.sendGuiRequest(requestor, (short) 70, reqData);
    } 
    
    
    // testing only
    public static void test() {
        
        // Exercises the helpers through the shared instance; each call passes a new anonymous
        // GuiRequestor whose handleResponse is empty, so any reply is dropped and only the sending
        // runs.
        DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
                
        diskAccessor.getAllStorageSubsystems(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }); 
        
        diskAccessor.getSubsystemPorts(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1");
        
        diskAccessor.getHostPortsBySubsystem(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1");
        
        diskAccessor.getStoragePoolsBySubsytstem(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2");       
        
        diskAccessor.getIOGroupsBySVC(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5");      
        
        diskAccessor.getMDiskGroupsBySVC(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5");     
        
        diskAccessor.getUnmanagedMDisksBySVC(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5");     


        // The SVC-related calls all use subsystem ID "5"; the values "502" and "501" are sent
        // below both as MDisk group IDs and as a VDisk ID.
        diskAccessor.getVDiskIdsByIOGroup(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "3");     
        
        diskAccessor.getMDisksByMDiskGroup(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "502");     
        
        diskAccessor.getVolumeIdsBySubsystem(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1");
        
        diskAccessor.getVolumesBySubsystem(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2");
        
        diskAccessor.getVolumeIdsByStoragePool(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1", "2");
        
        diskAccessor.getVolumesByStoragePool(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2", "102");
        
        diskAccessor.getVolumeIdsByHost(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1", "1");
        
        diskAccessor.getVolumesByHost(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2", "1");
        
        diskAccessor.getVolume(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1", "3");
        
        diskAccessor.getVDiskIdsBySVC(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5"); 
        
        diskAccessor.getVDisksBySVC(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5"); 
        
        diskAccessor.getVDiskIdsByMDiskGroup(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "501"); 
        
        diskAccessor.getVDisksByMDiskGroup(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "501"); 
        
        diskAccessor.getVDiskIdsByHost(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "1"); 
        
        diskAccessor.getVDisksByHost(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "1"); 
        
        diskAccessor.getVDisk(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "5", "502"); 
        
        diskAccessor.getPortAssignments(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1", "1"); 

        
        // The zone calls start at the zone-set level, with literal fabric and zone-set IDs rather
        // than values taken from any reply.
        diskAccessor.getActiveZoneSet(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2");
        
        diskAccessor.getZones(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1", "1");
        
        diskAccessor.getPortsByZone(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "2", "2", "12");
        
        // test() returns once this last call returns; nothing here collects or checks the
        // responses.
        diskAccessor.areVolumeActionsInProgress(new GuiRequestor() {
            public void handleResponse(short dataCode, Response resp) {
            }
        }, "1"); 
    }

}
