package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;

public class ViewerServerL2 extends ViewerServerL1 {
    
    protected static String className = ViewerServerL2.class.getName();
    public static boolean debug = false;
    
    /**
     * This method retrieves the disks of the host
     * and their Volume-Disk associations from the database.
     *
     * @param con      database connection
     * @param model    GraphModelComputerL2
     * @param entityMap A Hash map to maintain graph model entity.
     * Searches are performed on the entityMap using the entity key.
     * @param prefix   The host prefix ID to be filtered.
     * @param id       The host ID to be filtered.
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    public void getDisk(Connection con, GraphModel model, HashMap entityMap, String prefix, int id, Integer snapshot) throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        if (debug) System.out.println("getDisk, " + "snapshot " + snapshot + " ...");
        String className = ViewerServerL2.class.getName();
        try {
            String sqlStmt = SELECT_DISK_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefix);
            stmt.setInt(2, id);
            // The snapshot parameter, if the statement has one, is bound after the two host
            // parameters, hence the offset 2.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();
            Vector allDisksVec = new Vector();
            Vector windowsVPathDiskVec = new Vector();
            while (resultSet.next()) {
                Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
                String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                Integer hostID = (Integer) resultSet.getObject("HOST_ID");
                Integer osType = (Integer)resultSet.getObject("OS_TYPE");
                Integer diskId = (Integer) resultSet.getObject("DISK_ID");
                Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
                Integer controllerType = (Integer)resultSet.getObject("CONTROLLER_TYPE");
                String path = (String) resultSet.getObject("PATH");
                String hostId = hostPrefixId + hostID;
                /*
                 * Creates new disk and populates the disk attributes
                 */
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;

                GraphDisk gDisk = new GraphDisk(diskKey);
                populator.populateHostDisk(resultSet, gDisk);
                // Check if the host is in the host map.
                GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1,
                            className,
                            "getDisk",
                            "Host not found: " + hostId);
                    }
                    // Rows for a host not yet in entityMap are dropped, so getHost must have
                    // registered the host before this runs.
                    continue;
                }

                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                populator.populateController(resultSet, gController);

                DiskInfo diskInfo = new DiskInfo(gDisk, diskId, hostID, volumeId, gController, controllerId);
                allDisksVec.add(diskInfo);
                
                // Windows disks behind a VPATH controller (type 10)
                if (controllerType.shortValue() == 10 && Constants.isWindows(osType.shortValue())) {
                    windowsVPathDiskVec.add(diskInfo);
                }
            }
            
            // SCSI disks must be dropped before anything is put in the model, so disks are first
            // gathered into allDisksVec and only the survivors are turned into graph entities in
            // the loop below.
            removeSCSIDisksAssocWithVPath(allDisksVec,windowsVPathDiskVec);
            
            for (int i=0;i<allDisksVec.size();i++){    
            	DiskInfo diskInfo = (DiskInfo)allDisksVec.get(i);
            	
            	GraphDisk gDisk = diskInfo.gDisk;
            	Integer volumeId = diskInfo.volumeId;
            	Integer hostId = diskInfo.hostId;
            	Integer diskId = diskInfo.diskId;
            	GraphController gController = diskInfo.gController;
            	Integer controllerId = diskInfo.controllerId;
            	
            	String path = diskInfo.gDisk.getDisplayName();
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;

                // The host is looked up again here under the "server:" key built from the numeric
                // host id. The first pass checked the prefixed host id, and rows whose host was
                // missing were skipped there.
                GraphComputer gHost = (GraphComputer) entityMap.get("server:" + hostId);
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // Creates and populates GraphComputer2Disk
                String host2diskKey = "server2disk:" + hostId + ',' + diskId + ',' + controllerId + ',' + path;
                GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
                host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
                model.put(host2disk);
                entityMap.put(host2diskKey, host2disk);

                // Add the controller to the model.
                model.put(gController);
                String controllerKey = "controller:" + controllerId;

                // A controller object is built for every disk row, so several disks on one
                // controller put the same key repeatedly. The last instance put wins in entityMap.
                entityMap.put(controllerKey, gController);

                String controller2diskKey =
                    "controller2hostdisk:" + controllerId + ',' + diskId + ',' + path;
                GraphController2Disk controller2disk = new GraphController2Disk(controller2diskKey);
                controller2disk.setControllerID((GraphController.ID) gController.getEntityID());
                controller2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                model.put(controller2disk);
                entityMap.put(controller2diskKey, controller2disk);

                // A volume-to-disk link is made only when the volume is already in entityMap.
                // getView calls getHost2VolumeFromHost before getDisk for that reason, and moving
                // that call after getDisk would silently drop these links.
                GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);
                if (gVolume != null) {
                    String volume2diskKey = "volume2disk:" + volumeId + ',' + diskId + ',' + controllerId + ',' + path;
                    GraphVolume2Disk volume2disk = new GraphVolume2Disk(volume2diskKey);
                    volume2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                    volume2disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
                    model.put(volume2disk);
                    entityMap.put(volume2diskKey, volume2disk);
                }
            }

        } finally {
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisk", sqlExc);
                }
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisk", sqlExc);
                }
            }
        }
        if (debug) System.out.println("getDisk totalTime: " + ((double)(System.currentTimeMillis() - init))/1000D);
    }

    /**
     * Holds one disk row between the query pass and the model-building pass of getDisk.
     * hostPrefixId is left null by the six-argument constructor.
     */
    public static class DiskInfo {
    	GraphDisk gDisk; 
    	Integer diskId; 
    	Integer hostId; 
    	String hostPrefixId; 
    	Integer volumeId; 
    	GraphController gController; 
    	Integer controllerId; 
    	
    	public DiskInfo(GraphDisk gDisk, Integer diskId, Integer hostId, Integer volumeId, GraphController gController, Integer controllerId) {
    		this(gDisk, diskId, hostId, volumeId, gController, controllerId, null);
    	}
    	
    	public DiskInfo(GraphDisk gDisk, Integer diskId, Integer hostId, Integer volumeId, GraphController gController, Integer controllerId, String hostPrefixId) {
    		this.gDisk = gDisk;
    		this.diskId = diskId;
    		this.hostId = hostId;
    		this.volumeId = volumeId;
    		this.gController = gController;
    		this.controllerId = controllerId;
    		this.hostPrefixId = hostPrefixId;
    	}
    }
    
    /**
     * Remove any underlying SCSI disks that are associated with VPATHs. We detect this if there is the same
     * diskID on different controllers for a single host
     */
    protected static void removeSCSIDisksAssocWithVPath(Vector allDisksVec, Vector windowsVPathDiskVec) {
    	
    	// For every Windows VPATH disk, any other row with the same disk id and host id but a
    	// different controller is treated as the underlying SCSI path and removed. Example: disk 7
    	// on host 3 seen on VPATH controller 10 and on SCSI controller 4 keeps only the controller
    	// 10 row.
    	for (int i=0;i<windowsVPathDiskVec.size();i++){
    		DiskInfo diskInfo = (DiskInfo)windowsVPathDiskVec.get(i);
    		
    		for (int j=0;j<allDisksVec.size();j++){
    			DiskInfo otherDiskInfo = (DiskInfo)allDisksVec.get(j);
    			// Objects.equals tolerates a null controller id, but diskId and hostId are unboxed
    			// and must not be null. The VPATH row itself always survives because its
    			// controller id matches its own.
    			if (!Objects.equals(diskInfo.controllerId, otherDiskInfo.controllerId) &&
    					diskInfo.diskId.intValue() == otherDiskInfo.diskId.intValue() && 
    					diskInfo.hostId.intValue() == otherDiskInfo.hostId.intValue()){
    				
    				// remove(Object) takes out the first element equal to otherDiskInfo. DiskInfo
    				// does not override equals, so that is the element found at index j.
    				allDisksVec.remove(otherDiskInfo);
    				// Removal shifts later elements left by one, so j is stepped back to revisit
    				// the same index instead of skipping the next entry.
    				j--;
    			}
    		}
    	}
    	
    } 
    

    /**
     * Retrieves the controllers of the host and adds those
     * not yet in the model to the model and the entityMap.
     *
     * @param con              database connection
     * @param model            GraphModel
     * @param entityMap        A Hash map to maintain graph model entity.
     * Searches are performed on the entityMap using the entity key.
     * @param hostId           The host ID to be filtered.
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    public void getController(Connection con, GraphModel model, HashMap entityMap, String prefix, int hostId, Integer snapshot) throws SQLException {
        long init = System.currentTimeMillis();

        String methodName = "getController";
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        if (debug) System.out.println(methodName + " snapshot " + snapshot + " ...");
        String className = ViewerServerL2.class.getName();
        try {
            String sqlStmt = SELECT_CONTROLLER_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, hostId);
            // The snapshot parameter follows the single host id parameter.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            Vector controllerVec = new Vector();
            while (resultSet.next()) {
                Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
                Integer computerId = (Integer) resultSet.getObject("COMPUTER_ID");
                String displayName = (String) resultSet.getObject("DRIVER_NAME");
                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                gController.setDisplayName(displayName);
                controllerVec.add(gController);
            }

            // Only controllers not yet in the model are added. Those already put by getDisk keep
            // their populated attributes, and the bare DRIVER_NAME-only instance here is
            // discarded. getView therefore calls this after getDisk.
            for (int i = 0; i < controllerVec.size(); i++) {
                GraphController tempController = (GraphController) controllerVec.get(i);
                GraphController gController = (GraphController) model.get(tempController.getEntityID());
                if (gController == null) {
                    model.put(tempController);
                    // The entity id object is used as the map key here, whereas getDisk keys
                    // controllers by the "controller:" string.
                    entityMap.put(tempController.getEntityID(), tempController);
                }
            }

        } finally {
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, sqlExc);
                }
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, sqlExc);
                }
            }
        }
        if (debug) System.out.println(methodName + " totalTime: " + ((double)(System.currentTimeMillis() - init))/1000D);
    }    
    
    @Override
    public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot) throws SQLException {
    	// The int host id is boxed because the shared overload takes an Integer together with the
    	// host-specific SAN query.
    	getSansFromHost(con, model, entityMap, prefixId, new Integer(hostId), SELECT_SANS_FOR_HOST(snapshot), snapshot);
    }
    
    /**
     * Get the SANS directly connected to the supplied switch and hosts if they are SANS
     */
    public void getSansFromSwitchFromHost(Connection con, GraphModel model, HashMap entityMap, String prefix, int Id, Integer snapshot) throws SQLException {
    	// The two objects are bound in order as the prefix and the id parameters of the query.
    	getSansFromSwitch(con, model, entityMap, new Object[] { prefix, new Integer(Id) }, SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot), snapshot);
    }

    /**
     * Get the SANS directly connected to the supplied switch and VMs if they are SANS
     */
    public void getSansFromSwitchFromVM(Connection con, GraphModel model, HashMap entityMap, String prefix, int Id, Integer snapshot) throws SQLException {
    	getSansFromSwitch(con, model, entityMap, new Object[] { prefix, new Integer(Id) }, SELECT_SANS_FROM_SWITCH_FROM_VM(snapshot), snapshot);
    }


    /**
     * The method sets up the ViewerServer according to the
     * GUI request model and the model type specified.
     *
     * @param con      database Connection
     * @param rqst     GUI request object
     * @param resp     GUI response object
     * @exception sqlException SQLException
     */
    @Override
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(ViewerServerL2.class.getName(), "getView", "");
    	}
    	// With no snapshot argument, the current data is shown by passing the invalid snapshot id
    	// rather than null.
    	getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(ViewerServerL2.class.getName(), "getView", "");
    	}
    }

    /**
     * The method sets up the ViewerServer according to the
     * GUI request model and the model type specified.
     * 
     * This version may be passed a snapshot id to show a historical view (snapshotId != null)
     *
     * @param con      database Connection
     * @param rqst     GUI request object
     * @param resp     GUI response object
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    @Override
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(ViewerServerL2.class.getName(), "getView", "snapshot: " + ((snapshot == null)?"null":snapshot.toString()));
    	}
    	
        GraphModel gModel = null;

        int i;
        String storeId = null;

        GraphComputer.ID id = (GraphComputer.ID) rqst.getModelID().getFocusEntityID();
        
        storeId = (String) id.getID();        
        
        // The focus id has the form prefix:number. The prefix keeps its colon, so "server:42"
        // yields prefixId "server:" and hostId 42. Without a colon, indexOf gives -1, prefixId
        // becomes empty and the whole string is parsed.
        i = storeId.indexOf(':');
        String prefixId = storeId.substring(0, i + 1);
        storeId = storeId.substring(i + 1);      
        
         
        // A non-numeric remainder throws NumberFormatException, which is not caught here.
        int hostId = Integer.parseInt(storeId);

        
        HashMap entityMap = new HashMap(); // a map to maintain model entity
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;
        // Fulfill the request unless the last update is known
        // and not after the previous one
        if ((lastUpdate == null || (prevUpdate == null || lastUpdate.after(prevUpdate)))) {
            gModel = new GraphModelComputerL2((GraphModelComputerL2.ID)rqst.getModelID());

            System.currentTimeMillis();
            
            
            // The host is fetched with a null model and added to gModel only when found. All later
            // queries depend on it being in entityMap.
            GraphComputer gHost = getHost(con, null, entityMap, prefixId, hostId, snapshot);
            
            if (gHost != null) {    
            	gModel.put(gHost);
            	
                // HBAs are only read for hosts whose prefix is "server:".
                if ("server:".equals(prefixId)) getHBAs(con, gModel, entityMap, "server:", hostId, snapshot);

                getHost2VolumeFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);                
                getDisk(con, gModel, entityMap, prefixId, hostId, snapshot);
                
                // A virtual machine is linked to its hypervisor and its VM disks. A hypervisor is
                // linked to its VMs instead, and the boolean tells getVMDisk which side the host
                // is on.
                if (gHost.getIsVirtual()) {
                    getHypervisorOrVMs(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_HYPERVISOR(snapshot));
                    getVMDisk(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VMDISK_FROM_VM(snapshot), false, gHost);
                } else if (gHost.getIsHypervisor()) {
                	getHypervisorOrVMs(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VM(snapshot));
                    getVMDisk(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VMDISK_FROM_HYPERVISOR(snapshot), true, gHost);
                }
                
                getController(con, gModel, entityMap, prefixId, hostId, snapshot); 
                
                if ("server:".equals(prefixId)) {}
                
                getPorts(con, gModel, entityMap, prefixId, hostId, snapshot); 
                
                getSubsystemFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                
                // Virtual machines reach switches and SANs through VM-specific queries, and
                // physical hosts through host queries. The two checks must stay in step.
                if (!gHost.getIsVirtual()) {
                	getSwitchFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                } else {
                	getSwitchFromVM(con, gModel, entityMap, prefixId, hostId, snapshot);
                }
               
                if (gHost.getIsVirtual()) {
                	getSansFromSwitchFromVM(con, gModel, entityMap, prefixId, hostId, snapshot);
                } else {
                	getSansFromSwitchFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                }
                

                // The topology reads are committed before the optional zone query, which gets its
                // own commit.
                commit(con);
                
                if (rqst.getModelID().isNeedZoneData()) {
                	 getZonesFromHost(con, gModel, entityMap, prefixId, hostId, snapshot); 
                	 commit(con);
                }
                
                // Records whether zone data was requested, and so whether it is present, so the
                // client can tell an empty zone set from an unrequested one.
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
               
                resp.addResponse(0, gModel);
            } else {
                // When the host is not found, the response still carries the new, empty model
                // rather than null.
                resp.addResponse(0, gModel);
            }

        }  else {
            resp.addResponse(0, null);
        }
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(ViewerServerL2.class.getName(), "getView", "");
        }
        return gModel;
    }

    /**
     * Prints the SQL queries of this class, as selected by the arguments.
     */
    public static void main(String[] args) {
        ViewerCRCommon.printQueries(args, className);
    }    

}
