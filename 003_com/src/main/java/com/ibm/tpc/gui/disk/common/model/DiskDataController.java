/*
 * Builds disk-storage and fabric requests for a backend and sends them off without waiting for a
 * reply. Each operation method creates a GUIRequestData tagged with one of the ACTION_ codes, sets
 * its wait-for-completion flag when that overload has one, and stores each argument under a
 * REQ_PARAM_ key. It then hands the request to DataAccessor, mostly through the two static
 * senders, which pick the device type and the request code. Results come back later through the
 * GuiRequestor callback the caller supplies. The controller keeps no state per request; its only
 * shared state is the single instance handed out by getInstance.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;

import java.util.HashMap;

/**
 * Provide an interface to send the requests to do
 * some actual work in the backend.
 */
public class DiskDataController
{
  /**
   * The one shared instance, created by the first call to getInstance and returned by every later
   * call.
   */
  private static DiskDataController diskDataController = null;
  
  public static int INVALID_JOBID = -1;
  
  // The type of device request
  public static final short ACTION_CREATE_VOLUMES = 0;
  public static final short ACTION_CREATE_VDISKS = 1;
  public static final short ACTION_ADD_MDISKS = 2;
  public static final short ACTION_DELETE_VOLUMES = 3;
  public static final short ACTION_ASSIGN_PORTS = 4;
  public static final short ACTION_UNASSIGN_PORTS = 5;
  public static final short ACTION_CREATE_VOLUMES_EXT = 6;
  
  /**
   * The combined actions carry the creation keys and the port-assignment keys together in one
   * request, so a single job does both steps.
   */
  public static final short ACTION_CREATE_VOLUMES_AND_ASSIGN_PORTS = 7;
  public static final short ACTION_CREATE_VOLUMES_EXT_AND_ASSIGN_PORTS = 8;
  public static final short ACTION_CREATE_VDISKS_AND_ASSIGN_PORTS = 9;
  
  /**
   * The mixed-mapping actions add the two "_mapped" host keys on top of the keys the plain
   * assign-ports actions use.
   */
  public static final short ACTION_CREATE_VOLUMES_AND_ASSIGN_PORTS_MIXED_MAPPINGS = 10;
  public static final short ACTION_ASSIGN_PORTS_MIXED_MAPPINGS = 11;
  
  // Fabric actions
  public static final short ACTION_CREATE_ZONE = 30;
  public static final short ACTION_UPDATE_ZONE = 31;
  public static final short ACTION_RELEASE_FABRIC = 32;
  public static final short ACTION_ROLLBACK_FABRIC_TRANSACTION = 33;
  
  // A set of gui request parameters
  public static final String REQ_PARAM_STORAGEPOOL_ID = "storagepool.id";
  /**
   * Plural keys hold arrays (String[] or long[]), and singular keys hold one boxed value. The same
   * key, such as volume.names, is reused by several actions with the same meaning.
   */
  public static final String REQ_PARAM_STORAGEPOOL_IDS = "storagepool.ids";
  public static final String REQ_PARAM_VOLUME_SIZE = "volume.size";
  public static final String REQ_PARAM_VOLUME_SIZES = "volume.sizes";
  public static final String REQ_PARAM_VOLUME_IDS = "volume.ids";
  public static final String REQ_PARAM_VOLUME_NAMES = "volume.names";
  public static final String REQ_PARAM_VOLUME_CREATION_GOAL = "volume.crgoal";
  public static final String REQ_PARAM_NUM_VOLUMES = "num.of.volumes";
  public static final String REQ_PARAM_LSS = "lss.num";
  public static final String REQ_PARAM_VDISK_SIZE = "vdisk.size";
  public static final String REQ_PARAM_MDISKGROUP_ID = "mdiskgroup.id";
  public static final String REQ_PARAM_VDISK_NAMES = "vdisk.names";
  public static final String REQ_PARAM_VDISK_FORMAT_ONCREATE = "vdisk.format.oncreate";
  public static final String REQ_PARAM_VDISK_TYPE = "vdisk.type";
  public static final String REQ_PARAM_IOGROUP_ID = "iogroup.id";
  public static final String REQ_PARAM_MDISK_IDS = "mdisk.ids";
  public static final String REQ_PARAM_NUM_VDISKS = "num.of.vdisks";
  public static final String REQ_PARAM_SYSTEM_PORT_WWPNS = "system.ports";
  public static final String REQ_PARAM_HOST_PORT_WWPNS = "host.ports";
  /**
   * Only the two mixed-mapping methods fill these "_mapped" keys.
   */
  public static final String REQ_PARAM_HOST_PORT_WWPNS_WITH_MAPPINGS = "host.ports_mapped";
  public static final String REQ_PARAM_HOST_PORT_NAMES = "host.names";
  public static final String REQ_PARAM_HOST_PORT_NAMES_WITH_MAPPINGS = "host.names_mapped";
  public static final String REQ_PARAM_HOST_PORT_TYPE = "host.type";
  public static final String REQ_PARAM_HOST_PORT_TYPE_DESC = "host.type_desc";

  // Fabric
  public static final String REQ_PARAM_FABRIC_ID = "fabric.id";
  public static final String REQ_PARAM_ZONESET_NAME = "zoneset.name";
  public static final String REQ_PARAM_ZONE_NAME = "zone.name";
  public static final String REQ_PARAM_PORT_WWPNS = "ports";
  
  // The Allocate Space Efficient Volume
  public static final String REQ_PARAM_VDISK_REAL_SIZE = "vdisk.real_size";
  /**
   * These four keys are added only when the vdisk methods receive a real size that passes their
   * check, so a reader of the request has to expect them to be absent.
   */
  public static final String REQ_PARAM_VDISK_GRAIN_SIZE = "vdisk.grain_size";
  public static final String REQ_PARAM_VDISK_WARNING_SIZE = "vdisk.warning_size";
  public static final String REQ_PARAM_VDISK_AUTOEXPAND = "vdisk.autoexpand";
  
  // Whether volumes involved in replication are deleted anyway
  public static final String REQ_PARAM_FORCE_DELETE_REPLICATION_INVOLVED_VOLS = "force.delete.replication.involved.vols";

  /**
   * Creates the instance on the first call and returns that same object after that. Every
   * operation method except test is an instance method, so callers reach them through this.
   */
  public static DiskDataController getInstance()
  {
	if (diskDataController == null)
	{
	  diskDataController = new DiskDataController();
	}
    return diskDataController;
  }
  
  /**
   * Every disk-subsystem operation sends its request through this method as a job request with
   * device type DR_DISK and the fixed request code 6. The reply goes to requestor.handleResponse.
   */
  public static void sendDiskSubsystemJobRequest(GuiRequestor requestor, GUIRequestData requestData)
  {
    DataAccessor.sendJobRequest(requestor, (short) 6, DeviceRequest.DR_DISK, requestData);
  }
  
  /**
   * Same path as the disk sender, but with DR_FABRIC and request code 7. createZone and updateZone
   * use it.
   */
  public static void sendDiskFabricJobRequest(GuiRequestor requestor, GUIRequestData requestData)
  {
    DataAccessor.sendJobRequest(requestor, (short) 7, DeviceRequest.DR_FABRIC, requestData);
  }
  
  /**
   * Convenience form that waits for completion: it forwards with willWaitForComplete set to true.
   */
  public void createVolumes(GuiRequestor requestor, long size, String stgpoolId, String lss, long numOfVolumes, String[] volNames)
  {
	  createVolumes(requestor, size, stgpoolId, lss, numOfVolumes, volNames, true);
  }
  
  /**
   * Sends one ACTION_CREATE_VOLUMES request for numOfVolumes volumes of the same size in one
   * storage pool and LSS. volNames is stored as given and may be null, as test shows.
   */
  public void createVolumes(GuiRequestor requestor, long size, String stgpoolId, String lss, long numOfVolumes, String[] volNames, boolean willWaitForComplete)
  {
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VOLUMES);
    reqData.setWillWaitForComplete(willWaitForComplete);
    // Primitives are boxed before storage. The volume count goes in as a Long, while createVDisks
    // stores its count as an Integer, so whatever reads these keys has to expect the matching
    // wrapper type.
    reqData.addParameter(REQ_PARAM_VOLUME_SIZE, new Long(size));
    reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
    reqData.addParameter(REQ_PARAM_LSS, lss);
    reqData.addParameter(REQ_PARAM_NUM_VOLUMES, new Long(numOfVolumes));
    reqData.addParameter(REQ_PARAM_VOLUME_NAMES, volNames);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  /**
   * Convenience form that forwards with willWaitForComplete set to true.
   */
  public void createVolumesExt(GuiRequestor requestor, long[] volSizes, String[] stgpoolIds, String[] volNames, HashMap goal)
  {
	  createVolumesExt(requestor, volSizes, stgpoolIds, volNames, goal, true);
  }
  
  /**
   * Unlike createVolumes, each volume gets its own size and pool through parallel arrays. The goal
   * map is stored whole under the creation-goal key and is not read here.
   */
  public void createVolumesExt(GuiRequestor requestor, long[] volSizes, String[] stgpoolIds, String[] volNames, HashMap goal, boolean willWaitForComplete)
  {
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VOLUMES_EXT);
    reqData.setWillWaitForComplete(willWaitForComplete);
    reqData.addParameter(REQ_PARAM_VOLUME_SIZES, volSizes);
    reqData.addParameter(REQ_PARAM_STORAGEPOOL_IDS, stgpoolIds);
    reqData.addParameter(REQ_PARAM_VOLUME_NAMES, volNames);
    reqData.addParameter(REQ_PARAM_VOLUME_CREATION_GOAL, goal);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void createVDisks(GuiRequestor requestor, long size, String mdiskGroupId, String[] vdiskNames,
		                   boolean formatOnCreate, int vdiskType, int ioGroupId,
		                   String[] mdiskIds, int numOfVDisks)
  {
	  // Goes through the 10-argument overload, which in turn supplies the "not space-efficient"
	  // defaults to the full form.
	  createVDisks(requestor, size, mdiskGroupId, vdiskNames,
			  formatOnCreate, vdiskType, ioGroupId,
			  mdiskIds, numOfVDisks, true);
  }
  
  /**
   * Full vdisk-creation form. The last four sizing arguments are optional, and a negative realSize
   * leaves them all out of the request.
   */
  public void createVDisks(GuiRequestor requestor, long size, String mdiskGroupId, String[] vdiskNames,
                           boolean formatOnCreate, int vdiskType, int ioGroupId,
                           String[] mdiskIds, int numOfVDisks,
                           long realSize, short grainSize, short warningSize, boolean autoexpand,
                           boolean willWaitForComplete)
  {
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VDISKS);
    reqData.setWillWaitForComplete(willWaitForComplete);
    reqData.addParameter(REQ_PARAM_VDISK_SIZE, new Long(size));
    reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskGroupId);
    reqData.addParameter(REQ_PARAM_VDISK_NAMES, vdiskNames);
    reqData.addParameter(REQ_PARAM_VDISK_FORMAT_ONCREATE, new Boolean(formatOnCreate));
    reqData.addParameter(REQ_PARAM_VDISK_TYPE, new Integer(vdiskType));
    reqData.addParameter(REQ_PARAM_IOGROUP_ID, new Integer(ioGroupId));
    reqData.addParameter(REQ_PARAM_MDISK_IDS, mdiskIds);
    reqData.addParameter(REQ_PARAM_NUM_VDISKS, new Integer(numOfVDisks));
    
    // With realSize 0, the test passes, so a real size of 0 and the autoexpand flag are both sent.
    // With -1, as the shorter overloads pass, all four space-efficient keys are skipped.
    // createVDisksAndAssignPorts instead needs realSize above 0.
    if (realSize >= 0L)
    {
    	reqData.addParameter(REQ_PARAM_VDISK_REAL_SIZE, new Long(realSize));
    	// Grain and warning sizes are each sent only when positive. For example, grainSize 0 with
    	// warningSize 80 sends only the warning size, while autoexpand is sent whenever the real
    	// size is.
    	if (grainSize > 0)
    	{
    	    reqData.addParameter(REQ_PARAM_VDISK_GRAIN_SIZE, new Short(grainSize));	
    	}
    	if (warningSize > 0)
    	{
    		reqData.addParameter(REQ_PARAM_VDISK_WARNING_SIZE, new Short(warningSize));
    	}
    	reqData.addParameter(REQ_PARAM_VDISK_AUTOEXPAND, new Boolean(autoexpand));
    }
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void createVDisks(GuiRequestor requestor, long size, String mdiskGroupId, String[] vdiskNames,
		  					boolean formatOnCreate, int vdiskType, int ioGroupId,
		  					String[] mdiskIds, int numOfVDisks,
		  					boolean willWaitForComplete)
  {
	  // Passes -1L and (short)-1 so that the realSize check in the full form fails and a plain,
	  // fully sized vdisk is requested.
	  this.createVDisks(requestor, size, mdiskGroupId, vdiskNames, 
			  			formatOnCreate, vdiskType, ioGroupId, 
			  			mdiskIds, numOfVDisks,
			  			-1L, (short)-1, (short)-1, false, 
			  			willWaitForComplete);
  }
  
  /**
   * Adds mdisks to an mdisk group. No wait flag is set here, so GUIRequestData's own default
   * applies.
   */
  public void addMisks(GuiRequestor requestor, String mdiskGroupId, String[] mdiskIds)
  {
    GUIRequestData reqData = new GUIRequestData(ACTION_ADD_MDISKS);
    reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskGroupId);
    reqData.addParameter(REQ_PARAM_MDISK_IDS, mdiskIds);
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void deleteVolumes(GuiRequestor requestor, String[] volumeIds)
  {
	  // By default, volumes in replication are not force-deleted: the flag is false.
	  deleteVolumes(requestor, volumeIds, false);  
  }
  
  public void deleteVolumes(GuiRequestor requestor, String[] volumeIds, boolean ignoreFailingRMConnect)
  {
    GUIRequestData reqData = new GUIRequestData(ACTION_DELETE_VOLUMES);
    reqData.addParameter(REQ_PARAM_VOLUME_IDS, volumeIds);
    // The ignoreFailingRMConnect argument is sent under the force-delete key, so true asks the
    // backend to delete replication-involved volumes as well.
    reqData.addParameter(REQ_PARAM_FORCE_DELETE_REPLICATION_INVOLVED_VOLS, new Boolean(ignoreFailingRMConnect));
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void assignPorts(GuiRequestor requestor, String[] volumeIds,
                          String[] systemPortWwpns, String[] hostPortWwpns)
  {
	  // The shorter assignPorts overloads all end in the 8-argument form. They pass -1 for the
	  // host type and null for the type description, and they pass null host names unless names
	  // are given.
	  assignPorts(requestor, volumeIds, systemPortWwpns, hostPortWwpns, -1, null, null, true);
  }
  
  public void assignPorts(GuiRequestor requestor, String[] volumeIds,
          				  String[] systemPortWwpns, String[] hostPortWwpns, boolean willWaitForComplete)
  {
	  assignPorts(requestor, volumeIds, systemPortWwpns, hostPortWwpns, -1, null, null, willWaitForComplete);
  }
  
  public void assignPorts(GuiRequestor requestor, String[] volumeIds,
          				  String[] systemPortWwpns, String[] hostPortWwpns, String[] hostNames, boolean willWaitForComplete)
  {
	  assignPorts(requestor, volumeIds, systemPortWwpns, hostPortWwpns, -1, null, hostNames, willWaitForComplete);
  }
  
  public void assignPorts(GuiRequestor requestor, String[] volumeIds,
			              String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames)
  {
	  assignPorts(requestor, volumeIds, systemPortWwpns, hostPortWwpns, hostType, hostTypeDesc, hostNames, true);
  }
  
  public void assignPorts(GuiRequestor requestor, String[] volumeIds,
                          String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames,
                          boolean willWaitForComplete)
  {
    // Maps the given volumes to the host ports through the listed system ports. The host type is
    // always boxed and sent, including the -1 the shorter overloads use when no type was chosen.
    GUIRequestData reqData = new GUIRequestData(ACTION_ASSIGN_PORTS);
    reqData.setWillWaitForComplete(willWaitForComplete);
    reqData.addParameter(REQ_PARAM_VOLUME_IDS, volumeIds);
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE, new Integer(hostType));
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE_DESC, hostTypeDesc);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void assignPortsMixedMappings(GuiRequestor requestor, String[] volumeIds,
                          String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames,
                          String[] hostPortWwpnsWithMappings, String[] hostNamesWithMappings,
                          boolean willWaitForComplete)
  {
    // Same keys as assignPorts, plus a second host-port/host-name pair for the "_mapped" keys. The
    // backend receives both sets in one request.
    GUIRequestData reqData = new GUIRequestData(ACTION_ASSIGN_PORTS_MIXED_MAPPINGS);
    reqData.setWillWaitForComplete(willWaitForComplete);
    reqData.addParameter(REQ_PARAM_VOLUME_IDS, volumeIds);
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE, new Integer(hostType));
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE_DESC, hostTypeDesc);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS_WITH_MAPPINGS, hostPortWwpnsWithMappings);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES_WITH_MAPPINGS, hostNamesWithMappings);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void createVolumesAndAssignPorts(GuiRequestor requestor, long size, String stgpoolId, String lss, long numOfVolumes, String[] volNames,
                                          String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames)
  {
    // Creates and assigns in one request. This method takes no wait flag, so the request keeps
    // GUIRequestData's default.
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VOLUMES_AND_ASSIGN_PORTS);
    reqData.addParameter(REQ_PARAM_VOLUME_SIZE, new Long(size));
    reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
    reqData.addParameter(REQ_PARAM_LSS, lss);
    reqData.addParameter(REQ_PARAM_NUM_VOLUMES, new Long(numOfVolumes));
    reqData.addParameter(REQ_PARAM_VOLUME_NAMES, volNames);
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE, new Integer(hostType));
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE_DESC, hostTypeDesc);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }  
  
  /**
   * Same as createVolumesAndAssignPorts but with the mixed-mapping action and the two extra
   * "_mapped" keys. The two methods must stay in step if a shared key changes.
   */
  public void createVolumesAndAssignPortsMixedMappings(GuiRequestor requestor, long size, String stgpoolId, String lss, long numOfVolumes, String[] volNames,
                                          String[] systemPortWwpns, String[] hostPortWwpns, 
                                          int hostType, String hostTypeDesc, String[] hostNames, 
                                          String[] hostPortWwpnsWithMappings, String[] hostNamesWithMappings)
  {
	// For mixed mapping, need to add additional two parameters other than what the above method does. 
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VOLUMES_AND_ASSIGN_PORTS_MIXED_MAPPINGS);
    reqData.addParameter(REQ_PARAM_VOLUME_SIZE, new Long(size));
    reqData.addParameter(REQ_PARAM_STORAGEPOOL_ID, stgpoolId);
    reqData.addParameter(REQ_PARAM_LSS, lss);
    reqData.addParameter(REQ_PARAM_NUM_VOLUMES, new Long(numOfVolumes));
    reqData.addParameter(REQ_PARAM_VOLUME_NAMES, volNames);
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE, new Integer(hostType));
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE_DESC, hostTypeDesc);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);
    
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS_WITH_MAPPINGS, hostPortWwpnsWithMappings);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES_WITH_MAPPINGS, hostNamesWithMappings);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }  
  
  public void createVolumesExtAndAssignPorts(GuiRequestor requestor, long[] volSizes, String[] stgpoolIds, String[] volNames, HashMap goal,
                                          String[] systemPortWwpns, String[] hostPortWwpns, String[] hostNames)
  {
    // Unlike the other combined actions, this one sends no host type or type description, only
    // ports and host names.
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VOLUMES_EXT_AND_ASSIGN_PORTS);
    reqData.addParameter(REQ_PARAM_VOLUME_SIZES, volSizes);
    reqData.addParameter(REQ_PARAM_STORAGEPOOL_IDS, stgpoolIds);
    reqData.addParameter(REQ_PARAM_VOLUME_NAMES, volNames);
    reqData.addParameter(REQ_PARAM_VOLUME_CREATION_GOAL, goal);
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);

    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }  
  
  public void createVDisksAndAssignPorts(GuiRequestor requestor, long size, String mdiskGroupId, String[] vdiskNames,
                       boolean formatOnCreate, int vdiskType, int ioGroupId,
                       String[] mdiskIds, int numOfVDisks,
                       long realSize, short grainSize, short warningSize, boolean autoexpand,
                       String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames)
  {
    // Combined vdisk creation and port assignment. The space-efficient keys follow the same
    // pattern as createVDisks, but with a stricter check on realSize.
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_VDISKS_AND_ASSIGN_PORTS);
    reqData.addParameter(REQ_PARAM_VDISK_SIZE, new Long(size));
    reqData.addParameter(REQ_PARAM_MDISKGROUP_ID, mdiskGroupId);
    reqData.addParameter(REQ_PARAM_VDISK_NAMES, vdiskNames);
    reqData.addParameter(REQ_PARAM_VDISK_FORMAT_ONCREATE, new Boolean(formatOnCreate));
    reqData.addParameter(REQ_PARAM_VDISK_TYPE, new Integer(vdiskType));
    reqData.addParameter(REQ_PARAM_IOGROUP_ID, new Integer(ioGroupId));
    reqData.addParameter(REQ_PARAM_MDISK_IDS, mdiskIds);
    reqData.addParameter(REQ_PARAM_NUM_VDISKS, new Integer(numOfVDisks));
    
    // Here realSize must be strictly positive, so 0 leaves out all four space-efficient keys,
    // where createVDisks would send them.
    if (realSize > 0)
    {
    	reqData.addParameter(REQ_PARAM_VDISK_REAL_SIZE, new Long(realSize));
    	if (grainSize > 0)
    	{
    	    reqData.addParameter(REQ_PARAM_VDISK_GRAIN_SIZE, new Short(grainSize));	
    	}
    	if (warningSize > 0)
    	{
    		reqData.addParameter(REQ_PARAM_VDISK_WARNING_SIZE, new Short(warningSize));
    	}
    	reqData.addParameter(REQ_PARAM_VDISK_AUTOEXPAND, new Boolean(autoexpand));
    }
    reqData.addParameter(REQ_PARAM_SYSTEM_PORT_WWPNS, systemPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE, new Integer(hostType));
    reqData.addParameter(REQ_PARAM_HOST_PORT_TYPE_DESC, hostTypeDesc);
    reqData.addParameter(REQ_PARAM_HOST_PORT_NAMES, hostNames);
    
    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void createVDisksAndAssignPorts(GuiRequestor requestor, long size, String mdiskGroupId, String[] vdiskNames,
          boolean formatOnCreate, int vdiskType, int ioGroupId,
          String[] mdiskIds, int numOfVDisks,
          String[] systemPortWwpns, String[] hostPortWwpns, int hostType, String hostTypeDesc, String[] hostNames)
  {
	  // Passes -1L and (short)-1 so that the realSize check fails and no space-efficient keys are
	  // added.
	  this.createVDisksAndAssignPorts(requestor, size, mdiskGroupId, vdiskNames, formatOnCreate, vdiskType, ioGroupId,
			  						  mdiskIds, numOfVDisks,
			  						  -1L, (short)-1, (short)-1, false, 
			  						  systemPortWwpns, hostPortWwpns, hostType, hostTypeDesc, hostNames);
  }
  
  public void unassignPorts(GuiRequestor requestor, String[] volumeIds, String[] hostPortWwpns)
  {
	  // Convenience form that waits for completion: it forwards with willWaitForComplete set to
	  // true.
	  unassignPorts(requestor, volumeIds, hostPortWwpns, true);
  }
  
  public void unassignPorts(GuiRequestor requestor, String[] volumeIds, String[] hostPortWwpns, boolean willWaitForComplete)
  {
    // Removes the mapping between the volumes and the given host ports. Unlike assignPorts, it
    // sends no system ports, host type or names.
    GUIRequestData reqData = new GUIRequestData(ACTION_UNASSIGN_PORTS);
    reqData.setWillWaitForComplete(willWaitForComplete);
    reqData.addParameter(REQ_PARAM_VOLUME_IDS, volumeIds);
    reqData.addParameter(REQ_PARAM_HOST_PORT_WWPNS, hostPortWwpns);

    DiskDataController.sendDiskSubsystemJobRequest(requestor, reqData);
  }
  
  public void createZone(GuiRequestor requestor, String fabricId, String zoneSetName, String zoneName, String[] portWwpns)
  {
    // Zone creation goes through the fabric job sender, unlike releaseFabric and
    // rollbackFabricTransaction, which call DataAccessor.sendDeviceRequest directly.
    GUIRequestData reqData = new GUIRequestData(ACTION_CREATE_ZONE);
    reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId);
    reqData.addParameter(REQ_PARAM_ZONESET_NAME, zoneSetName);
    reqData.addParameter(REQ_PARAM_ZONE_NAME, zoneName);
    reqData.addParameter(REQ_PARAM_PORT_WWPNS, portWwpns);

    DiskDataController.sendDiskFabricJobRequest(requestor, reqData);
  }
  
  public void updateZone(GuiRequestor requestor, String fabricId, String zoneSetName, String zoneName, String[] portWwpns)
  {
    // Takes the same four arguments as createZone and differs only in the action code. The backend
    // tells the two apart by that code alone.
    GUIRequestData reqData = new GUIRequestData(ACTION_UPDATE_ZONE);
    reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId);
    reqData.addParameter(REQ_PARAM_ZONESET_NAME, zoneSetName);
    reqData.addParameter(REQ_PARAM_ZONE_NAME, zoneName);
    reqData.addParameter(REQ_PARAM_PORT_WWPNS, portWwpns);

    DiskDataController.sendDiskFabricJobRequest(requestor, reqData);
  }
  
  public void releaseFabric(GuiRequestor requestor, String fabricId)
  {
	GUIRequestData reqData = new GUIRequestData(ACTION_RELEASE_FABRIC);
    reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId);
    // Sent with sendDeviceRequest under DR_DISK and the fixed request code 115, rather than
    // through sendDiskFabricJobRequest.
    DataAccessor.sendDeviceRequest(requestor, (short) 115, DeviceRequest.DR_DISK, reqData);
  }
  
  public void rollbackFabricTransaction(GuiRequestor requestor, String fabricId)
  {
	GUIRequestData reqData = new GUIRequestData(ACTION_ROLLBACK_FABRIC_TRANSACTION);
    reqData.addParameter(REQ_PARAM_FABRIC_ID, fabricId);
    // Uses the same direct device request, device type and code as releaseFabric. Only the action
    // code differs, so the backend decides between release and rollback from it.
    DataAccessor.sendDeviceRequest(requestor, (short) 115, DeviceRequest.DR_DISK, reqData);
  }  

  /**
   * Shows the calling pattern: build a requestor callback, then call an operation and let the
   * reply arrive asynchronously in handleResponse.
   */
  public static void test()
  {
    // This is how you can get the accessor
    DiskDataController diskAccessor = DiskDataController.getInstance();

    // The anonymous requestor receives every reply for requests sent with it. Its handleResponse
    // is the only place the outcome is seen.
    GuiRequestor requestor = new GuiRequestor()
    {
      public void handleResponse(short status, Response response)
      {
        // Only statuses of 4 or less are handled. For those, responseData is cast to Integer as a
        // job id, and other statuses are ignored.
        if (status <= 4)
        {
          // test the job status
          int jobID = ((Integer) response.responseData).intValue();

          // Fetches the job's status by id. A null response skips the inspection entirely.
          Response jobStatusResponse = GuiDeviceJob.getJobStatus(jobID, true);
          if (jobStatusResponse != null)
          {
            TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;
            TPCAsyncResult[] subResults = result.getSubJobResults();
            // Each sub-job result is cast to VolumeID[]. A sub-result of another type would throw
            // ClassCastException inside the callback.
            for (int i = 0; i < subResults.length; i++)
            {
              VolumeID[] volumeIds = (VolumeID[])subResults[i].getResults();
            }
          }
        }
      }
    };

    // test the creation of volumes
    diskAccessor.createVolumes(requestor, 10000000L, "poolAlpha", "1", 5L, null);
  }
}
