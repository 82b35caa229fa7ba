package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Loads SRG-related topology entities (SRGs, computers, disks, VM disks and fabrics)
 * from the database into the graph model.
 */
public class ViewerSRGL2 extends ViewerSRGL0{

	protected static String className = ViewerSRGL2.class.getName();

	/**
	 * Adds each SRG returned for the focused SRG to the model once, keyed "srg:<id>". Rows with a
	 * null GROUP_ID are skipped.
	 */
	public void getSRGsFromSRG(Connection con, GraphModel model, HashMap entityMap, int focusedSrgId, Integer snapshot) throws SQLException {
		final String methodName = "getSRGsFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		GraphSRG gSRG = null;

		try{
			String sql = SELECT_SRGS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, focusedSrgId);
			// The parameter layout depends on the snapshot. With a valid snapshot the SQL takes
			// the SRG ID at positions 1 and 3, each followed by the snapshot ID. Without one, the
			// SRG ID goes at positions 1 and 2.
			if (snapshot != null && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
				ps.setInt(3, focusedSrgId);
				ViewerCRCommon.setSnapshotId(ps, sql, 3, snapshot);
			} else {
				ps.setInt(2, focusedSrgId);
			}
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_SRGS_FROM_SRG(srgId="+focusedSrgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				Integer srgID = (Integer)rs.getObject("GROUP_ID");
				if(srgID==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "SRG ID is null");
					continue;
				}
				String srgKey = "srg:"+srgID;
				// entityMap and model may be null here, unlike in the other loaders. When the map
				// is null, every row adds a new SRG, with no duplicate check.
				if(entityMap == null || entityMap.get(srgKey)==null)
				{
					gSRG = new GraphSRG(srgKey);
					populator.populateSRG(rs, gSRG);
					if(null != model)
						model.put(gSRG);
					if (null != entityMap)
						entityMap.put(srgKey, gSRG);
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated SRG entry:"+srgKey);	
				}
			}
		}
		finally
		{
			// Close errors are only traced, so they never hide an exception from the query.
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException ex){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}

	/**
	 * Adds the computers of an SRG, keyed by PREFIX_ID followed by HOST_ID. For a virtual host it
	 * also adds the parent hypervisor and a hypervisor-to-VM link. entityMap and model must not be
	 * null.
	 */
	public void getComputersFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException {
		final String methodName = "getComputersFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			String sql = SELECT_COMPUTERS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_COMPUTERS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				String prefixId = (String)rs.getObject("PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");
				if(hostId==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "host_id is null");
					continue;
				}

				String hostKey = prefixId + hostId;
				if(entityMap.get(hostKey)==null){
					GraphComputer gHost = new GraphComputer(hostKey);
					populator.populateHost(rs, gHost);
					entityMap.put(hostKey, gHost);
					model.put(gHost);
					
					
					/*
					 * For a virtual host, build the relationship to its parent hypervisor
					 */
					if(gHost.getIsVirtual())
					{
						// The hypervisor is looked up by the host's parent label. When none is
						// found, the virtual host stays in the model without a parent link.
						GraphComputer gHyper = getParentHypervisorForContext(con, gHost.getParentLabel(), snapshot);
						if(gHyper!=null)
						{
							// The hypervisor entry is written even when the key already exists, so
							// a later lookup replaces the earlier object in the map.
							entityMap.put(gHyper.getEntityID().getID(), gHyper);
							model.put(gHyper);
							// The link key joins the hypervisor ID and the VM ID with "+", for
							// example "server:5+server:9".
							String comp2vmKey = gHyper.getEntityID().getID() + "+" + gHost.getEntityID().getID();
							GraphComputer2VirtualComputer comp2vm = new GraphComputer2VirtualComputer(comp2vmKey);
							comp2vm.setComputerID(gHyper);
							comp2vm.setVirtualComputerID(gHost);
							entityMap.put(comp2vmKey,comp2vm);
							model.put(comp2vm);
						}
					}
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated host entry:"+hostKey);	
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
	}

	/**
	 * Adds the host disks of an SRG, their link to each host, and any host not loaded yet. Windows
	 * vpath handling is applied before anything is added.
	 */
	public void getComputerDisksFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException  {
		final String methodName = "getComputerDisksFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		Vector allDisksVec = new Vector();

		Vector windowsVPathDiskVec = new Vector();
		try{
			String sql = SELECT_COMPUTER_DISKS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_COMPUTER_DISKS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();

			while(rs.next()){
				Integer diskId = (Integer)rs.getObject("DISK_ID");
				Integer controllerId = (Integer)rs.getObject("CONTROLLER_ID");
				String path = (String)rs.getObject("PATH");
				// Disk key is built from disk ID, controller ID and path, so one disk seen through
				// several controllers or paths becomes separate entries. A null ID shows up as the
				// text "null" in the key.
				String diskKey = "hostdisk" + ":" + diskId + ',' + controllerId +',' + path;
				Integer controllerType = (Integer)rs.getObject("CONTROLLER_TYPE");
				Integer osType = (Integer)rs.getObject("OS_TYPE");
				// Rows for agentless OS types are skipped before any graph object is built. A null
				// OS_TYPE would throw here, since shortValue is called without a check.
				if(Constants.isAgentlessOSType(osType.shortValue())) continue;
				Integer volumeId = (Integer)rs.getObject("VOLUME_ID");
				String hostPrefixId = (String)rs.getObject("HOST_PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");

				GraphDisk gDisk = new GraphDisk(diskKey);
				populator.populateHostDisk(rs,gDisk);

				String controllerKey = "controller:" + controllerId;
				GraphController gController = new GraphController(controllerKey);
				populator.populateController(rs,gController);

				ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId,hostId, volumeId, gController, controllerId, hostPrefixId);
				allDisksVec.add(diskInfo);
				// controller type 10 marks a vpath controller
				if (Constants.isWindows(osType.shortValue()) && controllerType.shortValue() == 10)
					windowsVPathDiskVec.add(diskInfo);	
			}
			// Disks are only collected in the loop above and placed in the model after this call.
			// That lets SCSI disks tied to a Windows vpath disk be dropped first, so both are not
			// drawn.
			ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec,windowsVPathDiskVec);

			for(int i=0; i<allDisksVec.size();i++){
				ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo)allDisksVec.get(i);

				GraphDisk gDisk = diskInfo.gDisk;
				Integer volumeId = diskInfo.volumeId;
				Integer hostId = diskInfo.hostId;
				String hostPrefixId = diskInfo.hostPrefixId;
				Integer diskId = diskInfo.diskId;
				GraphController gController = diskInfo.gController;
				Integer controllerId = diskInfo.controllerId;

				// The key is rebuilt from the display name rather than the PATH column. It matches
				// the first key only while populateHostDisk sets the display name to the path.
				String path=diskInfo.gDisk.getDisplayName();
				String diskKey = "hostdisk" + ":" + diskId + ',' + controllerId +',' + path;
				entityMap.put(diskKey, gDisk);
				model.put(gDisk);

				String hostKey = hostPrefixId + hostId;
				GraphComputer gHost = (GraphComputer)entityMap.get(hostKey);
				if(gHost==null){
					// A host that an earlier call has not loaded is fetched here and marked
					// implicit_entity. The mark separates it from hosts that belong to the SRG
					// directly.
					gHost = new ViewerServerL2().getHost(con, model, entityMap,hostPrefixId, hostId.intValue(),snapshot);
					gHost.addScope("implicit_entity");
					entityMap.put(hostKey, gHost);
					model.put(gHost);
				}
				
				String host2diskKey = "server2disk:" + hostId + ',' + diskId + ',' + controllerId +',' + path;
				GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
				host2disk.setDiskID((GraphDisk.ID)gDisk.getEntityID());
				host2disk.setComputerID((GraphComputer.ID)gHost.getEntityID());

				entityMap.put(host2diskKey, host2disk);
				model.put(host2disk);
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}

	/*
	 * get the parent GraphComputer for the specified context
	 */
	public GraphComputer getParentHypervisorForContext(Connection con, String hypervisorName, Integer snapshot)throws SQLException
	{
		final String methodName = "getParentHypervisorForContext";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		GraphComputer gHost = null;
		try
		{
			String sql = SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(snapshot);
			ps = con.prepareStatement(sql);
			ps.setString(1, hypervisorName);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(parentHypervisor="+hypervisorName+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next())
			{
				String prefixId = (String)rs.getObject("PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");
				if(hostId==null)
				{
					continue;
				}

				String hostKey = prefixId + hostId;
				gHost = new GraphComputer(hostKey);
				populator.populateHost(rs, gHost);
			}
		}
		finally
		{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
		return gHost;
	}	

	/**
	 * Adds VM disks keyed "disk:<VMWARE_FILE_ID>". For each VM host not loaded before, it also
	 * adds the host, a host-to-disk link and, for a virtual host, its hypervisor.
	 */
	public void getVMDisksFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException {
		final String methodName = "getVMDisksFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			String sql = SELECT_VMDISK_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_VMDISK_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				GraphVMDisk gDisk = null;
				
				Integer fileId = (Integer)rs.getObject("VMWARE_FILE_ID");
				if(fileId == null) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "File ID is NULL");		
					continue;
				}	
				String diskKey = "disk:" + fileId;
				if(entityMap.get(diskKey)==null){
					gDisk = new GraphVMDisk(diskKey);
					populator.populateVMDisk(rs, gDisk);
					model.put(gDisk);
					entityMap.put(diskKey, gDisk);
				}
				else
				{
					// On a duplicate, the existing disk is reused so the link below still has a
					// disk to point at.
					if(entityMap != null && entityMap.containsKey(diskKey))
						gDisk = (GraphVMDisk)entityMap.get(diskKey);
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated VM disk entry:"+diskKey);					
				}


				Integer hostId = (Integer)rs.getObject("HOST_ID");
				// The VM host key always uses the "server:" prefix instead of a prefix column. A
				// null HOST_ID would throw on intValue.
				String hostKey = "server:" + hostId;
				GraphComputer gVM = (GraphComputer)entityMap.get(hostKey);
				// Links are made only when this row first brings in the VM. A second disk on an
				// already-loaded VM gets no host-to-disk link here.
				if(gVM==null){
					gVM = new ViewerServerL2().getHost(con, model, entityMap,"server:", hostId.intValue(),snapshot);
					gVM.addScope("implicit_entity");
					entityMap.put(hostKey, gVM);
					model.put(gVM);
					
					String comp2vmdiskKey = gVM.getEntityID().getID() + "+" + gDisk.getEntityID().getID();
					GraphComputer2VMDisk comp2vmdisk = new GraphComputer2VMDisk(comp2vmdiskKey);
					comp2vmdisk.setComputerID(gVM);
					comp2vmdisk.setVMDiskID(gDisk);
					entityMap.put(comp2vmdiskKey,comp2vmdisk);
					model.put(comp2vmdisk);	
					
					if(gVM.getIsVirtual())
					{
						GraphComputer gHyper = getParentHypervisorForContext(con, gVM.getParentLabel(), snapshot);
						if(gHyper!=null)
						{
							// Unlike in getComputersFromSRG, a hypervisor found through a VM disk
							// is marked implicit_entity.
							gHyper.addScope("implicit_entity");
							entityMap.put(gHyper.getEntityID().getID(), gHyper);
							model.put(gHyper);
							String comp2vmKey = gHyper.getEntityID().getID() + "+" + gVM.getEntityID().getID();
							GraphComputer2VirtualComputer comp2vm = new GraphComputer2VirtualComputer(comp2vmKey);
							comp2vm.setComputerID(gHyper);
							comp2vm.setVirtualComputerID(gVM);
							entityMap.put(comp2vmKey,comp2vm);
							model.put(comp2vm);
						}
					}
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
	}	

	/**
	 * Adds each fabric of the SRG once, keyed "fabric:<id>". Rows with a null FABRIC_ID are
	 * skipped.
	 */
	public void getFabricsFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException  {
		final String methodName = "getFabricsFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			String sql = SELECT_FABRICS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_FABRICS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				Integer fabricId = (Integer)rs.getObject("FABRIC_ID");
				if(fabricId==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "fabric_id is null");
					continue;
				}

				String fabricKey = "fabric:" + fabricId;
				if(entityMap.get(fabricKey)==null){
					GraphFabric gFabric = new GraphFabric(fabricKey);
					populator.populateFabric(rs,gFabric);
					entityMap.put(fabricKey, gFabric);
					model.put(gFabric);
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated fabric entry:"+fabricKey);		
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}	

}
