/*
 * Builds the second-level topology model around one focus subsystem, in phases that outside code
 * invokes through the overridden methods. applyScope tags entities with "Focus" or "External"
 * scope and sets the isSoNAS and hasFileModule flags; every later phase reads these flags to
 * decide whether it handles the connectivity and device parts, the file-module parts, or both.
 * applySpecificUpdate copies health status from linked performance entities. applyGrouping
 * rebuilds group entities, member associations, a tile and up to three subviews. applyFiltering
 * stores filterable flags and counts, and applyAlertList rolls alert state upward from members to
 * groups, subviews and the tile.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filepool;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Node;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2ExportGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilepoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilesetGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2NSDGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2NodeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterGroup2Cluster;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup2Filepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup2Node;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Filemodule;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSubsystemL2 extends GraphModel {

	/**
	 * Keys shared by groupByCapabilitiesH and the groupBySet handed to applyGrouping. The
	 * "External" variants reuse a base entity type but form separate keys. This lets external
	 * disks and volumes be offered different grouping options than the untagged disks and volumes.
	 */
	public final static GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	public static final GraphScopedType VOLUMEGROUP_EXTERNAL = new GraphScopedType(GraphVolumeGroup.TYPE, "External");
	public static final GraphScopedType DISKGROUP = new GraphScopedType(GraphDiskGroup.TYPE);
	public static final GraphScopedType POOLGROUP = new GraphScopedType(GraphPoolGroup.TYPE);
	public static final GraphScopedType VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);
	public static final GraphScopedType DISKGROUP_EXTERNAL = new GraphScopedType(GraphDiskGroup.TYPE, "External");
	public static final GraphScopedType FILESYSTEMGROUP = new GraphScopedType(GraphFilesystemGroup.TYPE);
	public static final GraphScopedType NSDGROUP = new GraphScopedType(GraphNSDGroup.TYPE);
	public static final GraphScopedType FILESETGROUP = new GraphScopedType(GraphFilesetGroup.TYPE);
	
	/**
	 * Focus subsystem, looked up in applyScope from the ID carried by modelID. The casts there
	 * require it to be a GraphSubsystem present in the model.
	 */
	private GraphEntity focusEntity; 
	/**
	 * Set in applyScope: true when the focus subsystem's type is MODEL_IFS or when isSoNAS is set.
	 * Cluster boxes and file-module groups are built, filtered and alerted only while it is true.
	 */
	private boolean hasFileModule = false;
	// SoNAS model
	private boolean isSoNAS = false;
	
	/**
	 * The parameter type makes modelID a GraphModelSubsystemL2.ID. The casts in applyScope,
	 * groupFocus and groupTile rely on this to read the focus entity ID.
	 */
	public GraphModelSubsystemL2(GraphModelSubsystemL2.ID modelID) {
		super(modelID);
		return;
	}

	/**
	 * Registers the grouping options offered for each group type, for every subsystem of this
	 * view. Each bitmap sums CHANGE, HEALTH and one type-specific option; switch groups also get
	 * the three UDP options and fabric grouping. NSD and fileset options are missing here because
	 * applyScope adds them only for file-module subsystems. FC port, node, file system, file pool
	 * and export groups are built with GROUPBY_ALL and have no entry.
	 */
	@Override
	protected void initGroupByCapabilities() {
		int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_UDP1.intValue()
	               + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
	               + GraphGroupingUtilities.GROUPBY_UDP3.intValue()
	               + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
		Integer groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(VOLUMEGROUP_EXTERNAL, groupByBitmap);
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_DISKBYPOOL.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(DISKGROUP, groupByBitmap);
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_POOLBYRAID.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(POOLGROUP, groupByBitmap);
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(VOLUMEGROUP, groupByBitmap);
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_DISKBYDEVICE.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(DISKGROUP_EXTERNAL, groupByBitmap);
		return;
	}
	/**
	 * Derives the two mode flags from the focus subsystem's type and registers extra grouping
	 * options for file-module subsystems. It then tags entities with the scopes that later phases
	 * filter on. In SoNAS mode only subsystems get tagged; FC ports, disks and volumes keep
	 * whatever scopes they already carry.
	 */
	@Override
	public void applyScope() {
		Enumeration      enu;

		/** Initial scoping.
		*/

		GraphEntity.ID focusEntityID = ((GraphModelSubsystemL2.ID) modelID).getFocusEntityID();
		// The nested ID class is built from a GraphSubsystem, so the casts below match what the ID
		// holds. If get yields null for a missing focus entity, the first getType call throws a
		// NullPointerException.
		focusEntity = get(focusEntityID);
		// Either type constant turns on SoNAS mode. Nothing in this class sets the flag back to
		// false, so it stays true for later calls on the same model.
		if(GraphSubsystem.MODEL_SONAS.equals(((GraphSubsystem)focusEntity).getType()) ||
			GraphSubsystem.MODEL_ELASTIC.equals(((GraphSubsystem)focusEntity).getType()))isSoNAS=true;
		
		// File-module subsystems get NSD and fileset grouping options. The NSD and fileset group
		// builders read these keys from groupBySet, and they run only under the same hasFileModule
		// condition that registers the entries here.
		if(GraphSubsystem.MODEL_IFS.equals(((GraphSubsystem)focusEntity).getType()) || isSoNAS){
			hasFileModule = true;
			
			int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
		               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
		               + GraphGroupingUtilities.GROUPBY_NSDBYFILEPOOL.intValue();
			Integer groupByBitmap = new Integer(bitmap);
			groupByCapabilitiesH.put(NSDGROUP, groupByBitmap);
			bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
	               + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
	               + GraphGroupingUtilities.GROUPBY_FILESETBYFILESYSTEM.intValue() ;
			groupByBitmap = new Integer(bitmap);
			groupByCapabilitiesH.put(FILESETGROUP, groupByBitmap);
		} else {
			// hasFileModule is reassigned on each call, unlike isSoNAS, so a non-file-module focus
			// clears it.
			hasFileModule = false;
		}
		
		// Every subsystem in the model gets "Focus", not only the focus entity. The containScope
		// checks that follow therefore pass for each subsystem enumerated.
		enu      = enumerate(GraphSubsystem.TYPE);
		while (enu.hasMoreElements()) {
		  GraphSubsystem subsystem = (GraphSubsystem) enu.nextElement();
		  subsystem.addScope("Focus");
		}
		
		// The remaining tagging happens only outside SoNAS mode, because only that mode builds the
		// connectivity and device subviews that read these scopes.
		if(!isSoNAS){
			/** Given the initial scoping is done, mark all FC port that have "focus" subsystems.
			*/
			
			enu      = enumerate(GraphSubsystem.TYPE);
			while (enu.hasMoreElements()) {
			  GraphSubsystem      subsystem = (GraphSubsystem) enu.nextElement();
			  GraphSubsystem.ID   subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
			  
			  if(!subsystem.containScope("Focus"))
				  continue;
			  
			  // Each FC port linked to a tagged subsystem gets "Focus". Only such ports are
			  // grouped in the connectivity subview and have their perf status updated.
			  Enumeration fcportEnu = associator(GraphSubsystem2FCPort.TYPE, subsystemID);
			  while (fcportEnu.hasMoreElements()) {
			    GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
				fcport.addScope("Focus");
			  }
			} 

			/** For all disks that are associated with a subsystem or a computer, mark them as "external"
			*/
			enu      = enumerate(GraphSubsystem2Disk.TYPE);
			while (enu.hasMoreElements()) {
			  GraphSubsystem2Disk      subsystem2disk = (GraphSubsystem2Disk) enu.nextElement();	 
			  GraphDisk.ID diskID = subsystem2disk.getDiskID();
			  // get must find the disk named by the association, since the result is used without
			  // a null check. A disk reached through several associations has addScope called once
			  // per link.
			  GraphDisk disk = (GraphDisk)get(diskID);
			  disk.addScope("External");

			} 
			enu      = enumerate(GraphComputer2Disk.TYPE);
			while (enu.hasMoreElements()) {
			  GraphComputer2Disk      computer2disk = (GraphComputer2Disk) enu.nextElement();	 
			  GraphDisk.ID diskID = computer2disk.getDiskID();
			  GraphDisk disk = (GraphDisk)get(diskID);
			  disk.addScope("External");

			}
			/** For all volumes that are associated with a subsystem, mark them as "external"
			*/
			enu      = enumerate(GraphSubsystem2Volume.TYPE);
			while (enu.hasMoreElements()) {
				GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) enu.nextElement();	 
			  GraphVolume.ID volumeID = subsystem2volume.getVolumeID();
			  GraphVolume volume = (GraphVolume)get(volumeID);
			  volume.addScope("External");
			}
		}
		
		return;
	}
	@Override
	public void applySpecificUpdate()  {
		Enumeration   enu;
		
		if(isSoNAS)return;
		
		/** Update subsystem.
		*/
		
		enu = enumerate(GraphSubsystem.TYPE);
		while (enu.hasMoreElements()) {
		  GraphSubsystem subsystem = (GraphSubsystem) enu.nextElement();
		  GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
		  
		  if(!subsystem.containScope("Focus"))
			  continue;
		  
		  Enumeration subsystemPerfEnu;

		  // Only the first associated SubsystemPerf is read; any further ones are ignored.
		  subsystemPerfEnu = associator(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
		  if (subsystemPerfEnu.hasMoreElements()){
		    GraphSubsystemPerf subsystemPerf = (GraphSubsystemPerf) subsystemPerfEnu.nextElement();
		    subsystem.setPerfStatus(subsystemPerf.getHealthStatus());
		  }
		}

		/** Update FC port.
		*/
		
		enu = enumerate(GraphFCPort.TYPE);
		while (enu.hasMoreElements()) {
			GraphFCPort fcport = (GraphFCPort) enu.nextElement();
			GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
		  
			if(!fcport.containScope("Focus"))
				continue;

			Enumeration subsystemfcportPerfEnu;

			// Only ports tagged "Focus" reach this point, and only their first linked port perf
			// entity is read.
			subsystemfcportPerfEnu = associator(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
			if (subsystemfcportPerfEnu.hasMoreElements()){
				GraphSubsystemFCPortPerf subsystemfcportPerf = (GraphSubsystemFCPortPerf) subsystemfcportPerfEnu.nextElement();
				fcport.setPerfStatus(subsystemfcportPerf.getHealthStatus());
			}
		}

		/** Update disk.
		*/
		
		enu = enumerate(GraphDisk.TYPE);
		while (enu.hasMoreElements()) {
			GraphDisk disk = (GraphDisk) enu.nextElement();
			GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
		  
			// External disks are skipped, so only untagged disks receive a perf status here.
			if(disk.containScope("External"))
				continue;

			Enumeration enu1;

			// Disk perf takes priority, and the managed-disk perf link is tried only when no disk
			// perf entity is linked. For example, a disk with both links takes its status from the
			// DiskPerf entity. A disk with neither link keeps its old value.
			enu1 = associator(GraphDisk2DiskPerf.TYPE, diskID);
			if (enu1.hasMoreElements()){
				GraphDiskPerf diskPerf = (GraphDiskPerf) enu1.nextElement();
				disk.setPerfStatus(diskPerf.getHealthStatus());
			}
			else 
			{
				enu1 = associator(GraphDisk2MDiskPerf.TYPE, diskID);
				if (enu1.hasMoreElements()){
					GraphMDiskPerf mdiskPerf = (GraphMDiskPerf) enu1.nextElement();
					disk.setPerfStatus(mdiskPerf.getHealthStatus());
				}				
			}
		}
		
		/** Update pool.
		*/
		
		enu = enumerate(GraphPool.TYPE);
		// Pools are not filtered by scope, so every pool in the model is updated. PoolPerf is
		// preferred over MDiskGroupPerf.
		while (enu.hasMoreElements()) {
			GraphPool pool = (GraphPool) enu.nextElement();
			GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();

			Enumeration enu1;

			enu1 = associator(GraphPool2PoolPerf.TYPE, poolID);
			if (enu1.hasMoreElements()){
				GraphPoolPerf poolPerf = (GraphPoolPerf) enu1.nextElement();
				pool.setPerfStatus(poolPerf.getHealthStatus());
			}
			else 
			{
				enu1 = associator(GraphPool2MDiskGroupPerf.TYPE, poolID);
				if (enu1.hasMoreElements()){
					GraphMDiskGroupPerf mdiskgrpPerf = (GraphMDiskGroupPerf) enu1.nextElement();
					pool.setPerfStatus(mdiskgrpPerf.getHealthStatus());
				}
				
			}
		}

		/** Update volume.
		*/
		
		enu = enumerate(GraphVolume.TYPE);
		while (enu.hasMoreElements()) {
			GraphVolume volume = (GraphVolume) enu.nextElement();
			GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
		  
			// External volumes are skipped. The others prefer VolumePerf and fall back to
			// VDiskPerf when it is absent.
			if(volume.containScope("External"))
				continue;

			Enumeration enu1;

			enu1 = associator(GraphVolume2VolumePerf.TYPE, volumeID);
			if (enu1.hasMoreElements()){
				GraphVolumePerf volumePerf = (GraphVolumePerf) enu1.nextElement();
				volume.setPerfStatus(volumePerf.getHealthStatus());
			}
			else 
			{
				enu1 = associator(GraphVolume2VDiskPerf.TYPE, volumeID);
				if (enu1.hasMoreElements()){
					GraphVDiskPerf vdiskPerf = (GraphVDiskPerf) enu1.nextElement();
					volume.setPerfStatus(vdiskPerf.getHealthStatus());
				}				
			}		
		}
		return;
	}
	@Override
	public void applyGrouping(Hashtable groupBySet)  {

		// The focus group and tile are created in every mode, SoNAS included.
		groupFocus();
		groupTile();

		if(!isSoNAS){
			/** Subview Connectivity
			 */
			groupSubviewConnectivityFCPortBySingleGroup();
			// FC port groups ignore groupBySet and always use GROUPBY_ALL. Switch groups follow
			// the SWGROUP bitmap chosen in groupBySet.
			groupSubviewConnectivitySwitch(groupBySet);
			groupSubviewConnectivity();
		}
		// SoNAS mode also sets hasFileModule. In that mode the file module subview is therefore
		// the only subview built besides the focus group and tile.
		if (hasFileModule){
			/** Subview file module
			 */
			groupSubviewFilemoduleClusterGroup(groupBySet);
			groupSubviewFilemodule();
		}
		if(!isSoNAS){
			/** Subview Device.
			*/
			groupSubviewDeviceExternalVolume(groupBySet);
			groupSubviewDeviceDisk(groupBySet);
			groupSubviewDevicePool(groupBySet);
			groupSubviewDeviceVolume(groupBySet);
			groupSubviewDeviceExternalDisk(groupBySet);
			groupSubviewDevice();
		}
		/** Orphan.
		*/

		GraphGroupingUtilities.groupOrphanZone(this);
		
		return;
	}
	/**
	 * Creates the helper subsystem group "Focus" and links it to the focus subsystem alone. The
	 * association ID joins both IDs with "+", the pattern every association in this class uses, so
	 * each group–member pair gets its own ID. applyFiltering and applyAlertList reach the focus
	 * subsystem through this association.
	 */
	private void groupFocus(){
//		  determine subsystem group ID
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) ((GraphModelSubsystemL2.ID) modelID).getFocusEntityID();
		String subsystemGroupIDStr = "Focus";
	  
//		  create the subsystem group
		GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(subsystemGroupIDStr);
		GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
		subsystemGroup.setIsHelper(Boolean.TRUE);
		put(subsystemGroup);
	  
//		  create association to subsystem
		GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID() + "+" + subsystemID.getID());
		assoc.setSubsystemGroupID(subsystemGroupID);
		assoc.setSubsystemID(subsystemID);
		put(assoc);
	
		return;
	}
	/**
	 * Creates the single tile "MainTile". Its name comes from a resource string, and its health
	 * and change status are copied from the focus subsystem at grouping time. applyFiltering later
	 * derives the tile's display name from this tile name.
	 */
	private void groupTile() {
		//create tile ID
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2SUBSYSTEM"));
		put(tile);
		
		// take the status of the focus subsystem
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) ((GraphModelSubsystemL2.ID) modelID).getFocusEntityID();
		GraphSubsystem subsystem = (GraphSubsystem) get(subsystemID);
		tile.setHealthStatus(subsystem.getHealthStatus());
		tile.setChangeRoverStatus(subsystem.getChangeRoverStatus());
		
		return;
	}
	
	/**
	 * Rebuilds FC port groups from the ports tagged "Focus", grouping them with GROUPBY_ALL
	 * whatever the user selected. Each group takes its label, sorting value and key from the
	 * GraphGroupKey it was built under. It aggregates the health, change and perf status of its
	 * member ports.
	 */
	private void groupSubviewConnectivityFCPortBySingleGroup() {
		Enumeration      fcportGroupKeyEnu;
		Enumeration      fcportEnu;
		Vector           entityV;
		GraphFCPortGroup     fcportGroup;
		GraphFCPortGroup.ID  fcportGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		
//		remove all existing FC port group entity
		removeAll(GraphFCPortGroup.TYPE);
		removeAll(GraphFCPortGroup2FCPort.TYPE);

//		enumerates all FC ports in focus

		entityV = new Vector();
		for (fcportEnu = enumerate(GraphFCPort.TYPE); fcportEnu.hasMoreElements();) {
			GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
			if(fcport.containScope("Focus"))
				entityV.add(fcport);
		}
	  
//		aggregates all FC ports into FC port groups 
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		// applyGrouping returns a map from each GraphGroupKey to a Vector of the entities under
		// that key. The loop below relies on that shape through its casts.
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each FC port group,
		for (fcportGroupKeyEnu = groupH.keys(); fcportGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine FC port group ID
			idStr = key.getID();
			// The group ID is the key's ID unchanged, so a key that reappears in a later rebuild
			// yields the same group ID.
			fcportGroup = new GraphFCPortGroup(idStr);
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			
//			create the FC port group
			fcportGroup.setDisplayName(key.getLabel());
			fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			fcportGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			fcportGroup.setSortingValue(key);
			fcportGroup.setGroupKey(key);
			put(fcportGroup);

//			for each FC port,
			for (int i = 0; i < entityV.size(); i++) {
				GraphFCPort fcport = (GraphFCPort) entityV.elementAt(i);
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
				
//				create association to FC port group
				GraphFCPortGroup2FCPort assoc = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
				assoc.setFCPortGroupID(fcportGroupID);
				assoc.setFCPortID(fcportID);
				put(assoc);
			}
		}

//		  clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Rebuilds switch groups from every switch in the model, not only those tied to focus ports,
	 * using the SWGROUP bitmap from groupBySet. Switch groups aggregate health and change status
	 * but not perf status.
	 */
	private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
		Enumeration      swGroupKeyEnu;
		Enumeration      swEnu;
		Vector           entityV;
		GraphSwitchGroup     swGroup;
		GraphSwitchGroup.ID  swGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		
//		remove all existing switch group entity
		removeAll(GraphSwitchGroup.TYPE);
		removeAll(GraphSwitchGroup2Switch.TYPE);

//		enumerates all switches

		entityV = new Vector();
		for (swEnu = enumerate(GraphSwitch.TYPE); swEnu.hasMoreElements();) {
			GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
			entityV.add(sw);
		}
	  
//		aggregates all switches into switch groups 
		Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each switch group,
		for (swGroupKeyEnu = groupH.keys(); swGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) swGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine switch group ID
			idStr = key.getID();
			swGroup = new GraphSwitchGroup(idStr);
			swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
			
//			create the switch group
			swGroup.setDisplayName(key.getLabel());
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
			put(swGroup);

//			for each switch,
			for (int i = 0; i < entityV.size(); i++) {
				GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				
//				create association to switch group
				GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
				assoc.setSwitchGroupID(swGroupID);
				assoc.setSwitchID(swID);
				put(assoc);
			}
		}

//		  clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Creates the connectivity subview and folds in the health and change status of every FC port
	 * group and switch group, starting from the new entity's initial values. It must run after
	 * both group builders so that it enumerates the current groups.
	 */
	private void groupSubviewConnectivity() {
		Enumeration      fcportGroupEnu;
		Enumeration      swGroupEnu;
		GraphSubviewSubsystemL2Connectivity connectivity;
		GraphSubviewSubsystemL2Connectivity.ID connectivityID;
		
//		create the connectivity subview
		connectivity = new GraphSubviewSubsystemL2Connectivity("Connectivity");
		connectivityID = (GraphSubviewSubsystemL2Connectivity.ID) connectivity.getEntityID();
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
		put(connectivity);
	  
//		for each FC port group,
		for (fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE); fcportGroupEnu.hasMoreElements();) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), fcportGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), fcportGroup.getChangeRoverStatus()));
		}
		for (swGroupEnu = enumerate(GraphSwitchGroup.TYPE); swGroupEnu.hasMoreElements();) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}
		
		return;
	}
	/**
	 * Rebuilds the whole file module hierarchy. It removes the cluster boxes and every file-module
	 * group type with their member associations, and creates the helper cluster group "Cluster".
	 * Then, per cluster, it builds a box plus its node, file system, file pool, fileset, NSD and
	 * export groups. The box's status is folded only after all six builders have attached their
	 * groups.
	 */
	private void groupSubviewFilemoduleClusterGroup(Hashtable groupBySet) {
		Enumeration      clusterEnu;
		
//		remove all existing file module group entities
		removeAll(GraphClusterBox.TYPE);
		removeAll(GraphClusterGroup.TYPE);
		removeAll(GraphClusterGroup2Cluster.TYPE);
		removeAll(GraphNodeGroup.TYPE);
		removeAll(GraphNodeGroup2Node.TYPE);
		removeAll(GraphFilepoolGroup.TYPE);
		removeAll(GraphFilepoolGroup2Filepool.TYPE);
		removeAll(GraphFilesystemGroup.TYPE);
		removeAll(GraphFilesystemGroup2Filesystem.TYPE);
		removeAll(GraphFilesetGroup.TYPE);
		removeAll(GraphFilesetGroup2Fileset.TYPE);
		removeAll(GraphNSDGroup.TYPE);
		removeAll(GraphNSDGroup2NSD.TYPE);
		removeAll(GraphExportGroup.TYPE);
		removeAll(GraphExportGroup2Export.TYPE);
		
//		determine cluster group ID
		String clusterGroupIDStr = "Cluster";
	  
//		create the cluster group
		GraphClusterGroup clusterGroup = new GraphClusterGroup(clusterGroupIDStr);
		GraphClusterGroup.ID clusterGroupID = (GraphClusterGroup.ID) clusterGroup.getEntityID();
		clusterGroup.setIsHelper(Boolean.TRUE);
		put(clusterGroup);
		
//		enumerates all clusters
		clusterEnu = enumerate(GraphCluster.TYPE);

//		for each cluster,
		Vector clusterV = new Vector();
		for (; clusterEnu.hasMoreElements();) {
		  GraphCluster cluster = (GraphCluster) clusterEnu.nextElement();
		  GraphCluster.ID clusterID = (GraphCluster.ID) cluster.getEntityID();
		  String displayName = cluster.getDisplayName();
//		  create association to cluster group
		  GraphClusterGroup2Cluster assoc = new GraphClusterGroup2Cluster(clusterGroupID.getID() + "+" + clusterID.getID());
		  assoc.setClusterGroupID(clusterGroupID);
		  assoc.setClusterID(clusterID);
		  put(assoc);
		  
		  new GraphGroupKey();
		  // determine cluster box ID
			GraphClusterBox clusterBox = new GraphClusterBox(clusterID.getIDSufix());
			GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) clusterBox.getEntityID();
			
		  // create the cluster box
			clusterBox.setDisplayName(displayName);
			// The display name doubles as the sorting value, so boxes sort by cluster name.
			clusterBox.setSortingValue(displayName);
			put(clusterBox);
			clusterV.add(clusterBox);
			
			// Each builder attaches its groups to this box through a ClusterBox2…Group
			// association. The folding loops below follow those associations, so they see only
			// this box's groups.
			groupSubviewFilemodule4NodeGroup(clusterBoxID, clusterID);
			groupSubviewFilemodule4FilesystemGroup(clusterBoxID, clusterID, groupBySet);
			groupSubviewFilemodule4FilepoolGroup(clusterBoxID, clusterID);
			groupSubviewFilemodule4FilesetGroup(clusterBoxID, clusterID, groupBySet);
			groupSubviewFilemodule4NSDGroup(clusterBoxID, clusterID, groupBySet);
			groupSubviewFilemodule4ExportAndShareGroup(clusterBoxID, clusterID);
			
			// Update total cluster box health status
			Enumeration nodeGroupEnu = associator(GraphClusterBox2NodeGroup.TYPE, clusterBoxID);
			for (; nodeGroupEnu.hasMoreElements();) {
				GraphNodeGroup nodeGroup = (GraphNodeGroup)nodeGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								nodeGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								nodeGroup.getChangeRoverStatus()));
			}
			
			Enumeration filesystemGroupEnu = associator(GraphClusterBox2FilesystemGroup.TYPE, clusterBoxID);
			for (; filesystemGroupEnu.hasMoreElements();) {
				GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								filesystemGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								filesystemGroup.getChangeRoverStatus()));
			}

			Enumeration filepoolGroupEnu = associator(GraphClusterBox2FilepoolGroup.TYPE, clusterBoxID);
			for (; filepoolGroupEnu.hasMoreElements();) {
				GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup)filepoolGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								filepoolGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								filepoolGroup.getChangeRoverStatus()));
			}
			
			Enumeration nsdGroupEnu = associator(GraphClusterBox2NSDGroup.TYPE, clusterBoxID);
			for (; nsdGroupEnu.hasMoreElements();) {
				GraphNSDGroup nsdGroup = (GraphNSDGroup)nsdGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								nsdGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								nsdGroup.getChangeRoverStatus()));
			}
			
			Enumeration filesetGroupEnu = associator(GraphClusterBox2FilesetGroup.TYPE, clusterBoxID);
			for (; filesetGroupEnu.hasMoreElements();) {
				GraphFilesetGroup filesetGroup = (GraphFilesetGroup)filesetGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								filesetGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								filesetGroup.getChangeRoverStatus()));
			}
			
			Enumeration exportAndShareGroupEnu = associator(GraphClusterBox2ExportGroup.TYPE, clusterBoxID);
			for (; exportAndShareGroupEnu.hasMoreElements();) {
				GraphExportGroup exportAndShareGroup = (GraphExportGroup)exportAndShareGroupEnu.nextElement();
				clusterBox.setHealthStatus(
						GraphModelUtilities.aggregateStatus(clusterBox.getHealthStatus(), 
								exportAndShareGroup.getHealthStatus()));
				clusterBox.setChangeRoverStatus(
						GraphModelUtilities.aggregateChangeRoverStatus(clusterBox.getChangeRoverStatus(), 
								exportAndShareGroup.getChangeRoverStatus()));
			}
		}
		
		return;
	}
	/**
	 * Groups the nodes of one cluster with GROUPBY_ALL and attaches each resulting group to the
	 * cluster's box. Node groups aggregate health, change and perf status from their members. A
	 * node belongs to as many groups as applyGrouping lists it under.
	 */
	private void groupSubviewFilemodule4NodeGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID) {
		Enumeration        nodeEnu;
		Enumeration        nodeGroupKeyEnu;
		Vector             entityV;
		GraphNodeGroup         nodeGroup;
		GraphNodeGroup.ID      nodeGroupID;
		Hashtable          groupH;
		GraphGroupKey      key;
		String             idStr;
		
//		enumerates all nodes of the cluster
		entityV=new Vector<GraphNode>();
		for (nodeEnu = associator(GraphCluster2Node.TYPE,clusterID); nodeEnu.hasMoreElements();) {
			GraphNode node=(GraphNode) nodeEnu.nextElement();	
			entityV.add(node);
		}
	  
//		aggregates all nodes into node groups 
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
//		for each node group,
		for (nodeGroupKeyEnu = groupH.keys(); nodeGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) nodeGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			
//			determine node group ID
			idStr = key.getID();
			// Worked example: a cluster ID whose suffix is "c1" and a key ID "k" give the group ID
			// "c1_k", and its box association ID is the box ID, "+", and that group's ID.
			idStr = clusterID.getIDSufix() + "_" + idStr;
			// The group ID combines the cluster and the key, so each cluster gets its own node
			// group.
			nodeGroup = new GraphNodeGroup(idStr);
			nodeGroupID = (GraphNodeGroup.ID) nodeGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2NodeGroup assoc = new GraphClusterBox2NodeGroup(clusterBoxID.getID() + "+" + nodeGroupID.getID());
			assoc.setClusterBoxID(clusterBoxID);
			assoc.setNodeGroupID(nodeGroupID);
			put(assoc);
			
//			create the node group
			nodeGroup.setDisplayName(key.getLabel());
			nodeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			nodeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			nodeGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			nodeGroup.setSortingValue(key);
			nodeGroup.setGroupKey(key);
			put(nodeGroup);

//			for each node,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphNode node = (GraphNode) entityV.elementAt(i);
			  GraphNode.ID nodeID = (GraphNode.ID) node.getEntityID();

//			  create association to node group
			  GraphNodeGroup2Node assoc1 = new GraphNodeGroup2Node(nodeGroupID.getID() + "+" + nodeID.getID());
			  assoc1.setNodeGroupID(nodeGroupID);
			  assoc1.setNodeID(nodeID);
			  put(assoc1);
			  
			}
		}

//		  clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Groups the filesets of one cluster using the FILESETGROUP bitmap from groupBySet, which
	 * applyScope registers for file-module subsystems. Fileset groups aggregate health and change
	 * status but not perf status.
	 */
	private void groupSubviewFilemodule4FilesetGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID, Hashtable groupBySet) {
		Enumeration            filesetEnu;
		Enumeration            filesetGroupKeyEnu;
		Vector                 entityV;
		GraphFilesetGroup          filesetGroup;
		GraphFilesetGroup.ID       filesetGroupID;
		Hashtable              groupH;
		GraphGroupKey          key;
		String                 idStr;
		
		//create a vector for fileset group
		entityV=new Vector<GraphFileset>();

		// for each fileset of the cluster,
		for (filesetEnu = associator(GraphCluster2Fileset.TYPE,clusterID); filesetEnu.hasMoreElements();) {
			GraphFileset fileset=(GraphFileset) filesetEnu.nextElement();
			entityV.add(fileset);
		}
		
		//aggregate all filesets into fileset groups according to groupbybitmap
		Integer groupByBitmap = (Integer)groupBySet.get(FILESETGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		for (filesetGroupKeyEnu = groupH.keys(); filesetGroupKeyEnu.hasMoreElements();) {
			key= (GraphGroupKey)filesetGroupKeyEnu.nextElement();
			entityV=(Vector) groupH.get(key);
			
			//determine fileset group ID
			idStr = clusterID.getIDSufix() + "_" + key.getID();
			filesetGroup = new GraphFilesetGroup(idStr);
			filesetGroupID = (GraphFilesetGroup.ID) filesetGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2FilesetGroup assoc1 = new GraphClusterBox2FilesetGroup(clusterBoxID.getID() + "+" + filesetGroupID.getID());
			assoc1.setClusterBoxID(clusterBoxID);
			assoc1.setFilesetGroupID(filesetGroupID);
			put(assoc1);
			
			//create the filesetgroup
			filesetGroup.setDisplayName(key.getLabel());
			filesetGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			filesetGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			filesetGroup.setSortingValue(key);
			filesetGroup.setGroupKey(key);
			put(filesetGroup);
			
			 //for each fileset,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphFileset fileset = (GraphFileset) entityV.elementAt(i);
			  GraphFileset.ID filesetID = (GraphFileset.ID) fileset.getEntityID();

			  //create association to fileset group
			  GraphFilesetGroup2Fileset assoc = new GraphFilesetGroup2Fileset(filesetGroupID.getID() + "+" + filesetID.getID());
			  assoc.setFilesetGroupID(filesetGroupID);
			  assoc.setFilesetID(filesetID);
			  put(assoc);
			  
			}
		}
		
		//clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Groups the file systems of one cluster with GROUPBY_ALL and attaches each group to the
	 * cluster's box. File system groups aggregate health and change status only.
	 */
	private void groupSubviewFilemodule4FilesystemGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID, Hashtable groupBySet) {
		Enumeration            filesystemEnu;
		Enumeration            filesystemGroupKeyEnu;
		Vector                 entityV;
		GraphFilesystemGroup          filesystemGroup;
		GraphFilesystemGroup.ID       filesystemGroupID;
		Hashtable              groupH;
		GraphGroupKey          key;
		String                 idStr;
		
		//create a vector for filesystem group
		entityV=new Vector<GraphFilesystem>();

		// for each filesystem of the cluster,
		for (filesystemEnu = associator(GraphCluster2Filesystem.TYPE,clusterID); filesystemEnu.hasMoreElements();) {
			GraphFilesystem filesystem=(GraphFilesystem) filesystemEnu.nextElement();
			entityV.add(filesystem);
		}
		
		//aggregate all filesystem into filesystemgroups according to groupbybitmap
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		for (filesystemGroupKeyEnu = groupH.keys(); filesystemGroupKeyEnu.hasMoreElements();) {
			key= (GraphGroupKey)filesystemGroupKeyEnu.nextElement();
			entityV=(Vector) groupH.get(key);
			
			//determine filesystem group ID
			idStr = clusterID.getIDSufix() + "_" + key.getID();
			filesystemGroup = new GraphFilesystemGroup(idStr);
			filesystemGroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2FilesystemGroup assoc1 = new GraphClusterBox2FilesystemGroup(clusterBoxID.getID() + "+" + filesystemGroupID.getID());
			assoc1.setClusterBoxID(clusterBoxID);
			assoc1.setFilesystemGroupID(filesystemGroupID);
			put(assoc1);
			
			//create the filesystemgroup
			filesystemGroup.setDisplayName(key.getLabel());
			filesystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			filesystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			filesystemGroup.setSortingValue(key);
			filesystemGroup.setGroupKey(key);
			put(filesystemGroup);
			
			//for each filesystem,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphFilesystem filesystem = (GraphFilesystem) entityV.elementAt(i);
			  GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) filesystem.getEntityID();

			  //create association to filesystem group
			  GraphFilesystemGroup2Filesystem assoc = new GraphFilesystemGroup2Filesystem(filesystemGroupID.getID() + "+" + filesystemID.getID());
			  assoc.setFilesystemGroupID(filesystemGroupID);
			  assoc.setFilesystemID(filesystemID);
			  put(assoc);
			  
			}
		}
		
		//clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Groups the file pools of one cluster with GROUPBY_ALL. Unlike file system and fileset
	 * groups, file pool groups also aggregate perf status.
	 */
	private void groupSubviewFilemodule4FilepoolGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID) {
		Enumeration           filepoolEnu;
		Enumeration           filepoolGroupKeyEnu;
		Vector                entityV;
		GraphFilepoolGroup        filepoolGroup;
		GraphFilepoolGroup.ID     filepoolGroupID;
		Hashtable             groupH;
		GraphGroupKey         key;
		String                idStr;
		
		//create a vector for filepool group
		entityV=new Vector<GraphFilepool>();

		// for each filepool of the cluster,
		for (filepoolEnu = associator(GraphCluster2Filepool.TYPE,clusterID); filepoolEnu.hasMoreElements();) {
			GraphFilepool filepool=(GraphFilepool) filepoolEnu.nextElement();
			entityV.add(filepool);
		}
		
		//aggregate all filepool into filepoolgroups according to groupbybitmap
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		for (filepoolGroupKeyEnu = groupH.keys(); filepoolGroupKeyEnu.hasMoreElements();) {
			key= (GraphGroupKey)filepoolGroupKeyEnu.nextElement();
			entityV=(Vector) groupH.get(key);
			
			//determine filepool group ID
			idStr = clusterID.getIDSufix() + "_" + key.getID();
			filepoolGroup = new GraphFilepoolGroup(idStr);
			filepoolGroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2FilepoolGroup assoc1 = new GraphClusterBox2FilepoolGroup(clusterBoxID.getID() + "+" + filepoolGroupID.getID());
			assoc1.setClusterBoxID(clusterBoxID);
			assoc1.setFilepoolGroupID(filepoolGroupID);
			put(assoc1);
			
			//create the filepoolgroup
			filepoolGroup.setDisplayName(key.getLabel());
			filepoolGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			filepoolGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			filepoolGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			filepoolGroup.setSortingValue(key);
			filepoolGroup.setGroupKey(key);
			put(filepoolGroup);
			
			//for each filepool,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphFilepool filepool = (GraphFilepool) entityV.elementAt(i);
			  GraphFilepool.ID filepoolID = (GraphFilepool.ID) filepool.getEntityID();

			  //create association to filepool group
			  GraphFilepoolGroup2Filepool assoc = new GraphFilepoolGroup2Filepool(filepoolGroupID.getID() + "+" + filepoolID.getID());
			  assoc.setFilepoolGroupID(filepoolGroupID);
			  assoc.setFilepoolID(filepoolID);
			  put(assoc);
			  
			}
		}
		
		//clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Groups the NSDs of one cluster with the NSDGROUP bitmap from groupBySet, which applyScope
	 * registers for file-module subsystems. NSD groups carry health and change status only.
	 */
	private void groupSubviewFilemodule4NSDGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID, Hashtable groupBySet) {
		Enumeration           nsdEnu;
		Enumeration           nsdGroupKeyEnu;
		Vector                entityV;
		GraphNSDGroup             nsdGroup;
		GraphNSDGroup.ID          nsdGroupID;
		Hashtable             groupH;
		GraphGroupKey         key;
		String                idStr;
		
		//create a vector for nsd group
		entityV=new Vector<GraphNSD>();

		// for each nsd of the cluster,
		for (nsdEnu = associator(GraphCluster2NSD.TYPE,clusterID); nsdEnu.hasMoreElements();) {
			GraphNSD nsd=(GraphNSD) nsdEnu.nextElement();
			entityV.add(nsd);
		}
		
		//aggregate all nsd into nsdgroups according to groupbybitmap
		Integer groupByBitmap = (Integer)groupBySet.get(NSDGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		for (nsdGroupKeyEnu = groupH.keys(); nsdGroupKeyEnu.hasMoreElements();) {
			key= (GraphGroupKey)nsdGroupKeyEnu.nextElement();
			entityV=(Vector) groupH.get(key);
			
			//determine nsd group ID
			idStr = clusterID.getIDSufix() + "_" + key.getID();
			nsdGroup = new GraphNSDGroup(idStr);
			nsdGroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2NSDGroup assoc1 = new GraphClusterBox2NSDGroup(clusterBoxID.getID() + "+" + nsdGroupID.getID());
			assoc1.setClusterBoxID(clusterBoxID);
			assoc1.setNSDGroupID(nsdGroupID);
			put(assoc1);
			
			//create the nsdgroup
			nsdGroup.setDisplayName(key.getLabel());
			nsdGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			nsdGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			nsdGroup.setSortingValue(key);
			nsdGroup.setGroupKey(key);
			put(nsdGroup);
			
			//for each nsd,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphNSD nsd = (GraphNSD) entityV.elementAt(i);
			  GraphNSD.ID nsdID = (GraphNSD.ID) nsd.getEntityID();

			  //create association to nsd group
			  GraphNSDGroup2NSD assoc = new GraphNSDGroup2NSD(nsdGroupID.getID() + "+" + nsdID.getID());
			  assoc.setNSDGroupID(nsdGroupID);
			  assoc.setNSDID(nsdID);
			  put(assoc);
			  
			}
		}
		
		//clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Groups the exports of one cluster with GROUPBY_ALL and attaches each group to the cluster's
	 * box. Export groups aggregate health, change and perf status.
	 */
	private void groupSubviewFilemodule4ExportAndShareGroup(GraphClusterBox.ID clusterBoxID, GraphCluster.ID clusterID) {
		Enumeration           exportEnu;
		Enumeration           exportGroupKeyEnu;
		Vector                entityV;
		GraphExportGroup          exportGroup;
		GraphExportGroup.ID       exportGroupID;
		Hashtable             groupH;
		GraphGroupKey         key;
		String                idStr;
		
		//create a vector for export group
		entityV=new Vector<GraphExport>();

		// for each export of the cluster,
		for (exportEnu = associator(GraphCluster2Export.TYPE,clusterID); exportEnu.hasMoreElements();) {
			GraphExport export=(GraphExport) exportEnu.nextElement();
			entityV.add(export);
		}
		
		//aggregate all exports into export groups according to groupbybitmap
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		for (exportGroupKeyEnu = groupH.keys(); exportGroupKeyEnu.hasMoreElements();) {
			key= (GraphGroupKey)exportGroupKeyEnu.nextElement();
			entityV=(Vector) groupH.get(key);
			
			//determine export group ID
			idStr = clusterID.getIDSufix() + "_" + key.getID();
			exportGroup = new GraphExportGroup(idStr);
			exportGroupID = (GraphExportGroup.ID) exportGroup.getEntityID();
			
			//create association to cluster box
			GraphClusterBox2ExportGroup assoc1 = new GraphClusterBox2ExportGroup(clusterBoxID.getID() + "+" + exportGroupID.getID());
			assoc1.setClusterBoxID(clusterBoxID);
			assoc1.setExportGroupID(exportGroupID);
			put(assoc1);
			
			//create the exportgroup
			exportGroup.setDisplayName(key.getLabel());
			exportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			exportGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			exportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			exportGroup.setSortingValue(key);
			exportGroup.setGroupKey(key);
			put(exportGroup);
			
			//for each export,
			for (int i = 0; i < entityV.size(); i++) {
			  GraphExport export = (GraphExport) entityV.elementAt(i);
			  GraphExport.ID exportID = (GraphExport.ID) export.getEntityID();

			  //create association to export group
			  GraphExportGroup2Export assoc = new GraphExportGroup2Export(exportGroupID.getID() + "+" + exportID.getID());
			  assoc.setExportGroupID(exportGroupID);
			  assoc.setExportID(exportID);
			  put(assoc);
			  
			}
		}
		
		//clear the temp group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	
	
	/**
	 * Creates the file module subview and folds in the health and change status of every cluster
	 * box in the model. It must follow groupSubviewFilemoduleClusterGroup, which builds the boxes
	 * and sets their status.
	 */
	private void groupSubviewFilemodule() {
		Enumeration      clusterBoxEnu;
		GraphSubviewSubsystemL2Filemodule filemodule;
		GraphSubviewSubsystemL2Filemodule.ID filemoduleID;

//		create the file module subview
		filemodule = new GraphSubviewSubsystemL2Filemodule("File_Module");
		filemoduleID = (GraphSubviewSubsystemL2Filemodule.ID) filemodule.getEntityID();
		filemodule.setDisplayName(GuiUtil.getString("TOPO_LABEL_SUBVIEW_FILEMODULE"));
		put(filemodule);
	  
//		for each cluster box,
		for (clusterBoxEnu = enumerate(GraphClusterBox.TYPE); clusterBoxEnu.hasMoreElements();) {
			GraphClusterBox clusterBox = (GraphClusterBox) clusterBoxEnu.nextElement();
			filemodule.setHealthStatus(GraphModelUtilities.aggregateStatus(filemodule.getHealthStatus(), clusterBox.getHealthStatus()));
			filemodule.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(filemodule.getChangeRoverStatus(), clusterBox.getChangeRoverStatus()));
		}
		
		return;
	}
	/**
	 * Rebuilds only the "External" volume groups. It first collects the IDs of each External
	 * volume group and of each association pointing at one of them, then removes them. Internal
	 * volume groups built by groupSubviewDeviceVolume are left untouched. Vector.contains is a
	 * linear scan, so the collection costs grows with groups times associations.
	 */
	private void groupSubviewDeviceExternalVolume(Hashtable groupBySet) {
		Enumeration		 volumeGroup2volumeEnu; 
		Vector 			 volumeGroupIDV;
		Vector 			 volumeGroup2volumeIDV;
		Enumeration      volumeGroupEnu;
		Enumeration      volumeGroupKeyEnu;
		Enumeration      volumeEnu;
		Vector           entityV;
		GraphVolumeGroup     volumeGroup;
		GraphVolumeGroup.ID  volumeGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		
//		remove all existing volume group entity which have external volume
		volumeGroupIDV = new Vector();
		volumeGroup2volumeIDV = new Vector();
		for (volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE); volumeGroupEnu.hasMoreElements();) {
			GraphVolumeGroup vg = (GraphVolumeGroup) volumeGroupEnu.nextElement();
			if(vg.containScope("External")){
				volumeGroupID = (GraphVolumeGroup.ID) vg.getEntityID();
				volumeGroupIDV.add(volumeGroupID);
			}
		}
		// An association is collected only if its group was collected above. Associations of
		// internal volume groups therefore survive this removal.
		for (volumeGroup2volumeEnu = enumerate(GraphVolumeGroup2Volume.TYPE); volumeGroup2volumeEnu.hasMoreElements();) {
			GraphVolumeGroup2Volume volumegroup2volume = (GraphVolumeGroup2Volume) volumeGroup2volumeEnu.nextElement();
			GraphVolumeGroup.ID volumeGroupID1 = volumegroup2volume.getVolumeGroupID();
			if(volumeGroupIDV.contains(volumeGroupID1)){
				GraphVolumeGroup2Volume.ID volumeGroup2volumeID = (GraphVolumeGroup2Volume.ID) volumegroup2volume.getEntityID();
				volumeGroup2volumeIDV.add(volumeGroup2volumeID);
			}
		}
		
		// All IDs are gathered before anything is removed, so no removal happens while the
		// enumerations above are being walked.
		for(int i=0; i<volumeGroupIDV.size();i++){
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroupIDV.elementAt(i);
			remove(volumeGroupID);
		}
		for(int i=0; i<volumeGroup2volumeIDV.size();i++){
			GraphVolumeGroup2Volume.ID volumeGroup2volumeID = (GraphVolumeGroup2Volume.ID) volumeGroup2volumeIDV.elementAt(i);
			remove(volumeGroup2volumeID);
		}

//		enumerates all external volumes
		entityV = new Vector();
		// Only volumes tagged "External" by applyScope are grouped here.
		for (volumeEnu = enumerate(GraphVolume.TYPE); volumeEnu.hasMoreElements();) {
			GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
			if(volume.containScope("External"))
				entityV.add(volume);
		}

//		aggregates all volumes into volume groups 
		Integer groupByBitmap = (Integer)groupBySet.get(VOLUMEGROUP_EXTERNAL);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each volume group,
		for (volumeGroupKeyEnu = groupH.keys(); volumeGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) volumeGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine volume group ID
			idStr = "External"+key.getID();
			volumeGroup = new GraphVolumeGroup(idStr);
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
			
//			create the volume group
			volumeGroup.addScope("External");
			volumeGroup.setDisplayName(key.getLabel());
			volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			volumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			volumeGroup.setSortingValue(key);
			volumeGroup.setGroupKey(key);
			put(volumeGroup);

//			for each volume,
			for (int i = 0; i < entityV.size(); i++) {
				GraphVolume volume = (GraphVolume) entityV.elementAt(i);
				GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
				
//				create association to volume group
				GraphVolumeGroup2Volume assoc = new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+" + volumeID.getID());
				assoc.setVolumeGroupID(volumeGroupID);
				assoc.setVolumeID(volumeID);
				put(assoc);
			}
		}

//		  clear the temp volume group to group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Rebuilds the internal disk groups from disks without the "External" tag, using the DISKGROUP
	 * bitmap. Removal is the inverse of the external builders: it drops untagged groups and their
	 * associations and keeps External ones.
	 */
	private void groupSubviewDeviceDisk(Hashtable groupBySet) {
		Enumeration      diskGroupEnu;
		Enumeration      diskGroupKeyEnu;
		Enumeration      diskEnu;
		Vector           entityV;
		GraphDiskGroup       diskGroup;
		GraphDiskGroup.ID    diskGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		Enumeration      diskGroup2diskEnu; 
		Vector 			 diskGroupIDV; 
		Vector 			 diskGroup2diskIDV; 
		
//		remove all existing disk groups and group to disk associations which do not have external disks
		diskGroupIDV = new Vector();
		diskGroup2diskIDV = new Vector();
		for (diskGroupEnu = enumerate(GraphDiskGroup.TYPE); diskGroupEnu.hasMoreElements();) {
			GraphDiskGroup dg = (GraphDiskGroup) diskGroupEnu.nextElement();
			// The test is inverted from the external builder: groups without the tag are the ones
			// collected for removal.
			if(!dg.containScope("External")){
				diskGroupID = (GraphDiskGroup.ID) dg.getEntityID();
				diskGroupIDV.add(diskGroupID);
			}
		}
		for (diskGroup2diskEnu = enumerate(GraphDiskGroup2Disk.TYPE); diskGroup2diskEnu.hasMoreElements();) {
			GraphDiskGroup2Disk diskgroup2disk = (GraphDiskGroup2Disk) diskGroup2diskEnu.nextElement();
			GraphDiskGroup.ID diskGroupID1 = diskgroup2disk.getDiskGroupID();
			if(diskGroupIDV.contains(diskGroupID1)){
				GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskgroup2disk.getEntityID();
				diskGroup2diskIDV.add(diskGroup2diskID);
			}
		}
		
		for(int i=0; i<diskGroupIDV.size();i++){
			diskGroupID = (GraphDiskGroup.ID) diskGroupIDV.elementAt(i);
			remove(diskGroupID);
		}
		for(int i=0; i<diskGroup2diskIDV.size();i++){
			GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskGroup2diskIDV.elementAt(i);
			remove(diskGroup2diskID);
		}

//		enumerates all disks which are not external
		entityV = new Vector();
		for (diskEnu = enumerate(GraphDisk.TYPE); diskEnu.hasMoreElements();) {
			GraphDisk disk = (GraphDisk) diskEnu.nextElement();
			if(!disk.containScope("External"))
				entityV.add(disk);
		}

//		aggregates all disks into disk groups 
		Integer groupByBitmap = (Integer)groupBySet.get(DISKGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each disk group,
		for (diskGroupKeyEnu = groupH.keys(); diskGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) diskGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine disk group ID
			idStr = key.getID();
			diskGroup = new GraphDiskGroup(idStr);
			diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
			
//			create the disk group
			diskGroup.setDisplayName(key.getLabel());
			// Internal disk groups also carry aggregated perf status. The external disk groups
			// built later do not.
			diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			diskGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			diskGroup.setSortingValue(key);
			diskGroup.setGroupKey(key);
			put(diskGroup);

//			for each disk,
			for (int i = 0; i < entityV.size(); i++) {
				GraphDisk disk = (GraphDisk) entityV.elementAt(i);
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				
//				create association to disk group
				GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(diskGroupID.getID() + "+" + diskID.getID());
				assoc.setDiskGroupID(diskGroupID);
				assoc.setDiskID(diskID);
				put(assoc);
			}
		}

//		  clear the temp disk group to group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Pools have no internal or external split. All pool groups and their associations are
	 * removed, and every pool is regrouped with the POOLGROUP bitmap.
	 */
	private void groupSubviewDevicePool(Hashtable groupBySet) {
		Enumeration      poolGroupKeyEnu;
		Enumeration      poolEnu;
		Vector           entityV;
		GraphPoolGroup       poolGroup;
		GraphPoolGroup.ID    poolGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		
//		remove all existing pool group entity
		removeAll(GraphPoolGroup.TYPE);
		removeAll(GraphPoolGroup2Pool.TYPE);

//		enumerates all pools
		entityV = new Vector();
		for (poolEnu = enumerate(GraphPool.TYPE); poolEnu.hasMoreElements();) {
			GraphPool pool = (GraphPool) poolEnu.nextElement();
			entityV.add(pool);
		}
	  
//		aggregates all pools into pool groups 
		Integer groupByBitmap = (Integer)groupBySet.get(POOLGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each pool group,
		for (poolGroupKeyEnu = groupH.keys(); poolGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) poolGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine pool group ID
			idStr = key.getID();
			poolGroup = new GraphPoolGroup(idStr);
			poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();
			
//			create the pool group
			poolGroup.setDisplayName(key.getLabel());
			poolGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			poolGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			poolGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			poolGroup.setSortingValue(key);
			poolGroup.setGroupKey(key);
			put(poolGroup);

//			for each pool,
			for (int i = 0; i < entityV.size(); i++) {
				GraphPool pool = (GraphPool) entityV.elementAt(i);
				GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
				
//				create association to pool group
				GraphPoolGroup2Pool assoc = new GraphPoolGroup2Pool(poolGroupID.getID() + "+" + poolID.getID());
				assoc.setPoolGroupID(poolGroupID);
				assoc.setPoolID(poolID);
				put(assoc);
			}
		}

//		  clear the temp pool group to group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Rebuilds the internal volume groups from untagged volumes with the VOLUMEGROUP bitmap. It
	 * removes only untagged groups and their associations, leaving the External groups made
	 * earlier in the same grouping pass.
	 */
	private void groupSubviewDeviceVolume(Hashtable groupBySet) {
		Enumeration      volumeGroup2volumeEnu; 
		Vector 			 volumeGroupIDV;
		Vector 			 volumeGroup2volumeIDV;
		Enumeration      volumeGroupEnu;
		Enumeration      volumeGroupKeyEnu;
		Enumeration      volumeEnu;
		Vector           entityV;
		GraphVolumeGroup     volumeGroup;
		GraphVolumeGroup.ID  volumeGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		
//		remove all existing volume groups which do not have external volumes
		volumeGroupIDV = new Vector();
		volumeGroup2volumeIDV = new Vector();
		for (volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE); volumeGroupEnu.hasMoreElements();) {
			GraphVolumeGroup vg = (GraphVolumeGroup) volumeGroupEnu.nextElement();
			// External groups are kept; the rest are queued for removal together with their member
			// associations.
			if(vg.containScope("External")){
				continue;
			}else{
				volumeGroupID = (GraphVolumeGroup.ID) vg.getEntityID();
				volumeGroupIDV.add(volumeGroupID);
			}
		}
		for (volumeGroup2volumeEnu = enumerate(GraphVolumeGroup2Volume.TYPE); volumeGroup2volumeEnu.hasMoreElements();) {
			GraphVolumeGroup2Volume volumegroup2volume = (GraphVolumeGroup2Volume) volumeGroup2volumeEnu.nextElement();
			GraphVolumeGroup.ID volumeGroupID1 = volumegroup2volume.getVolumeGroupID();
			if(volumeGroupIDV.contains(volumeGroupID1)){
				GraphVolumeGroup2Volume.ID volumeGroup2volumeID = (GraphVolumeGroup2Volume.ID) volumegroup2volume.getEntityID();
				volumeGroup2volumeIDV.add(volumeGroup2volumeID);
			}
		}
		
		for(int i=0; i<volumeGroupIDV.size();i++){
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroupIDV.elementAt(i);
			remove(volumeGroupID);
		}
		for(int i=0; i<volumeGroup2volumeIDV.size();i++){
			GraphVolumeGroup2Volume.ID volumeGroup2volumeID = (GraphVolumeGroup2Volume.ID) volumeGroup2volumeIDV.elementAt(i);
			remove(volumeGroup2volumeID);
		}

//		enumerates all volumes which are not external
		entityV = new Vector();
		for (volumeEnu = enumerate(GraphVolume.TYPE); volumeEnu.hasMoreElements();) {
			GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
			if(!volume.containScope("External"))
				entityV.add(volume);
		}

//		aggregates all volumes into volume groups 
		Integer groupByBitmap = (Integer)groupBySet.get(VOLUMEGROUP);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each volume group,
		for (volumeGroupKeyEnu = groupH.keys(); volumeGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) volumeGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine volume group ID
			idStr = key.getID();
			volumeGroup = new GraphVolumeGroup(idStr);
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
			
//			create the volume group
			volumeGroup.setDisplayName(key.getLabel());
			volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			// Internal volume groups get aggregated perf status, which external volume groups
			// lack.
			volumeGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			volumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			volumeGroup.setSortingValue(key);
			volumeGroup.setGroupKey(key);
			put(volumeGroup);

//			for each volume,
			for (int i = 0; i < entityV.size(); i++) {
				GraphVolume volume = (GraphVolume) entityV.elementAt(i);
				GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
				
//				create association to volume group
				GraphVolumeGroup2Volume assoc = new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+" + volumeID.getID());
				assoc.setVolumeGroupID(volumeGroupID);
				assoc.setVolumeID(volumeID);
				put(assoc);
			}
		}

//		  clear the temp volume group to group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Rebuilds the external disk groups from disks tagged "External", using the DISKGROUP_EXTERNAL
	 * bitmap. It removes only groups already tagged "External", so the internal disk groups built
	 * just before stay in place.
	 */
	private void groupSubviewDeviceExternalDisk(Hashtable groupBySet) {
		Enumeration      diskGroupEnu;
		Enumeration      diskGroupKeyEnu;
		Enumeration      diskEnu;
		Vector           entityV;
		GraphDiskGroup       diskGroup;
		GraphDiskGroup.ID    diskGroupID;
		Hashtable        groupH;
		GraphGroupKey    key;
		String           idStr;
		Enumeration      diskGroup2diskEnu; 
		Vector 			 diskGroupIDV; 
		Vector 			 diskGroup2diskIDV; 
		
//		remove all existing disk group entity which have external disks
		diskGroupIDV = new Vector();
		diskGroup2diskIDV = new Vector();
		for (diskGroupEnu = enumerate(GraphDiskGroup.TYPE); diskGroupEnu.hasMoreElements();) {
			GraphDiskGroup dg = (GraphDiskGroup) diskGroupEnu.nextElement();
			if(!dg.containScope("External")){
				continue;
			}else{
				diskGroupID = (GraphDiskGroup.ID) dg.getEntityID();
				diskGroupIDV.add(diskGroupID);
			}
		}
		for (diskGroup2diskEnu = enumerate(GraphDiskGroup2Disk.TYPE); diskGroup2diskEnu.hasMoreElements();) {
			GraphDiskGroup2Disk diskgroup2disk = (GraphDiskGroup2Disk) diskGroup2diskEnu.nextElement();
			GraphDiskGroup.ID diskGroupID1 = diskgroup2disk.getDiskGroupID();
			if(diskGroupIDV.contains(diskGroupID1)){
				GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskgroup2disk.getEntityID();
				diskGroup2diskIDV.add(diskGroup2diskID);
			}
		}
		
		for(int i=0; i<diskGroupIDV.size();i++){
			diskGroupID = (GraphDiskGroup.ID) diskGroupIDV.elementAt(i);
			remove(diskGroupID);
		}
		for(int i=0; i<diskGroup2diskIDV.size();i++){
			GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskGroup2diskIDV.elementAt(i);
			remove(diskGroup2diskID);
		}

//		enumerates all external disks
		entityV = new Vector();
		for (diskEnu = enumerate(GraphDisk.TYPE); diskEnu.hasMoreElements();) {
			GraphDisk disk = (GraphDisk) diskEnu.nextElement();
			if(disk.containScope("External"))
				entityV.add(disk);
		}

//		aggregates all disks into disk groups 
		Integer groupByBitmap = (Integer)groupBySet.get(DISKGROUP_EXTERNAL);
		groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
	  
//		for each disk group,
		for (diskGroupKeyEnu = groupH.keys(); diskGroupKeyEnu.hasMoreElements();) {
			key = (GraphGroupKey) diskGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

//			determine disk group ID
			idStr = "External"+key.getID();
			diskGroup = new GraphDiskGroup(idStr);
			diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
			
//			create the disk group
			diskGroup.addScope("External");
			diskGroup.setDisplayName(key.getLabel());
			diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			diskGroup.setSortingValue(key);
			diskGroup.setGroupKey(key);
			put(diskGroup);

//			for each disk,
			for (int i = 0; i < entityV.size(); i++) {
				GraphDisk disk = (GraphDisk) entityV.elementAt(i);
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				
//				create association to disk group
				GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(diskGroupID.getID() + "+" + diskID.getID());
				assoc.setDiskGroupID(diskGroupID);
				assoc.setDiskID(diskID);
				put(assoc);
			}
		}

//		  clear the temp disk group to group set
		if (groupH != null) {
			groupH.clear();
			groupH = null;
		}
		
		return;
	}
	/**
	 * Creates the device subview and copies the virtualizer flag from the focus subsystem. It
	 * folds in the health and change status of every disk, pool and volume group, external and
	 * internal alike, because none of these loops checks scope. It must run after the four device
	 * group builders.
	 */
	private void groupSubviewDevice() {
		GraphSubviewSubsystemL2Device device;
		GraphSubviewSubsystemL2Device.ID deviceID;

//		create the device subview
		device = new GraphSubviewSubsystemL2Device("Device");
		deviceID = (GraphSubviewSubsystemL2Device.ID) device.getEntityID();
		device.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_DEVICE"));
		put(device);

		// mark whether the focus subsystem is a virtualizer
		GraphSubsystem.ID focusEntityID = (GraphSubsystem.ID) modelID.getFocusEntityID();
		GraphSubsystem focusEntity = (GraphSubsystem) get(focusEntityID);
		device.setIsVirtualizer(focusEntity.getIsVirtualizer());
	  
//		for each disk group,
		for (Enumeration enu = enumerate(GraphDiskGroup.TYPE); enu.hasMoreElements();) {
			GraphDiskGroup diskGroup = (GraphDiskGroup) enu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), diskGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), diskGroup.getChangeRoverStatus()));
		}

//		for each pool group,
		for (Enumeration enu = enumerate(GraphPoolGroup.TYPE); enu.hasMoreElements();) {
			GraphPoolGroup poolGroup = (GraphPoolGroup) enu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), poolGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), poolGroup.getChangeRoverStatus()));
		}

//		for each volume group,
		for (Enumeration enu = enumerate(GraphVolumeGroup.TYPE); enu.hasMoreElements();) {
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup) enu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), volumeGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), volumeGroup.getChangeRoverStatus()));
		}
		
		return;
	}
	/**
	 * Removes pool groups carrying the given scope, with their member associations. Like the disk
	 * and volume builders, it collects all IDs before removing any of them.
	 */
	private void removePoolGroups(String scope) {
		Vector 			 poolGroupIDV;
		Vector 			 poolGroup2poolIDV;
		Enumeration      poolGroupEnu;
		GraphPoolGroup.ID    poolGroupID;
		Enumeration      poolGroup2poolEnu;
		GraphPoolGroup2Pool.ID   poolGroup2poolID;
		
//		remove all existing pool group entity which have the given scope
		poolGroupIDV = new Vector();
		poolGroup2poolIDV = new Vector();
		for (poolGroupEnu = enumerate(GraphPoolGroup.TYPE); poolGroupEnu.hasMoreElements();) {
			GraphPoolGroup pg = (GraphPoolGroup) poolGroupEnu.nextElement();
			if(!pg.containScope(scope)){
				continue;
			}else{
				poolGroupID = (GraphPoolGroup.ID) pg.getEntityID();
				poolGroupIDV.add(poolGroupID);
			}
		}
		for (poolGroup2poolEnu = enumerate(GraphPoolGroup2Pool.TYPE); poolGroup2poolEnu.hasMoreElements();) {
			GraphPoolGroup2Pool poolgroup2pool = (GraphPoolGroup2Pool) poolGroup2poolEnu.nextElement();
			GraphPoolGroup.ID poolGroupID1 = poolgroup2pool.getPoolGroupID();
			if(poolGroupIDV.contains(poolGroupID1)){
				poolGroup2poolID = (GraphPoolGroup2Pool.ID) poolgroup2pool.getEntityID();
				poolGroup2poolIDV.add(poolGroup2poolID);
			}
		}
		
		for(int i=0; i<poolGroupIDV.size();i++){
			poolGroupID = (GraphPoolGroup.ID) poolGroupIDV.elementAt(i);
			remove(poolGroupID);
		}
		for(int i=0; i<poolGroup2poolIDV.size();i++){
			poolGroup2poolID = (GraphPoolGroup2Pool.ID) poolGroup2poolIDV.elementAt(i);
			remove(poolGroup2poolID);
		}
		
		return;
	}
	/**
	 * Stores filterable flags on members and groups, plus total and unfiltered ("abnormal") counts
	 * on groups, cluster boxes and subviews. At level 0 nothing is filterable, so every abnormal
	 * count equals its total. At level 1, device and connectivity members also stay unfiltered
	 * when a linked association or neighbour is abnormal. At other levels only a member's own
	 * status counts. A group is filterable only when none of its members is unfiltered.
	 */
	@Override
	public void applyFiltering(int filteringLevel)  {
		Enumeration enu, enu1;

		/** Tile
		*/
		
		for (enu = enumerate(GraphTile.TYPE); enu.hasMoreElements();) {
			GraphTile tile = (GraphTile) enu.nextElement();
			// Level 0 shows the plain tile name; any other level appends the resource's "filtered"
			// label in parentheses.
			if (filteringLevel == 0) tile.setDisplayName(tile.getTileName());
			else                     tile.setDisplayName(tile.getTileName() + " " + "(" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
			// The tile is never filterable, whatever the level.
			tile.setIsFilterable(Boolean.FALSE);
		}
		
		/** Subsystem group
		*/
		
		for (enu = enumerate(GraphSubsystemGroup.TYPE); enu.hasMoreElements();) {
		  GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) enu.nextElement();
		  GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
			  
		  for (enu1 = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID); enu1.hasMoreElements();) {
				GraphSubsystem subsystem = (GraphSubsystem) enu1.nextElement();
				  subsystem.setIsFilterable(Boolean.FALSE);
		  }
			  subsystemGroup.setIsFilterable(Boolean.FALSE);
		}

		if(!isSoNAS){
			/** FC port group
			*/
			
			for (enu = enumerate(GraphFCPortGroup.TYPE); enu.hasMoreElements();) {
			  GraphFCPortGroup fcportGroup = (GraphFCPortGroup) enu.nextElement();
			  GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
				  
			  // Ports with at least one port-to-port link count as in use and the rest as empty.
			  // Each kind keeps its own total and unfiltered count, which the group and the
			  // connectivity subview both store.
			  int            totalCountUsed = 0, unfilteredCountUsed = 0;
			  int            totalCountEmpty = 0, unfilteredCountEmpty = 0;
			  for (enu1 = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID); enu1.hasMoreElements();) {
				GraphFCPort fcport = (GraphFCPort) enu1.nextElement();
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

				// The presence of any FCPort2FCPort association mentioning this port is what marks
				// the port as in use.
				Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
				Enumeration swEnu = null;
				GraphFCPort2FCPort fcp2fcport = null;
				Boolean fcportFilterable = Boolean.TRUE; 
				if (fcport2fcportEnu.hasMoreElements()) {
					totalCountUsed++;
					if (filteringLevel == 0) fcportFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(fcport)) fcportFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								// At level 1 only the first link is examined: first the link
								// itself, then the switch attached to the port at the link's other
								// end.
								fcp2fcport = (GraphFCPort2FCPort) fcport2fcportEnu.nextElement();
								if (GraphModelUtilities.isAbnormal(fcp2fcport)) fcportFilterable = Boolean.FALSE;
								GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
								//find the other node 
								if (fcpID.equals(fcportID)) fcpID = fcp2fcport.getFCPort2ID();
								// Only the first switch associated with the far port is checked.
								swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
								if (swEnu.hasMoreElements()) {
									GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(sw)) fcportFilterable  = Boolean.FALSE;
								}
							}
						}
					}
					if (!fcportFilterable) unfilteredCountUsed++;
				}
				else {		// there are no host or controller attached to the FC port
					totalCountEmpty++;
					// An empty port has no neighbour to inspect, so above level 0 only its own
					// abnormal status keeps it unfiltered.
					if (filteringLevel == 0) fcportFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(fcport)) fcportFilterable = Boolean.FALSE;
						else fcportFilterable = Boolean.TRUE;
					}
					if (!fcportFilterable) unfilteredCountEmpty++;
				}
				fcport.setIsFilterable(fcportFilterable);
			  }
			  
			  fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
			  fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
			  fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
			  fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
			  // Worked example: 4 in-use ports with 1 unfiltered and 2 empty ports with 0
			  // unfiltered store 4, 1, 2 and 0, and the group is not filterable because 1 + 0 is
			  // not zero.
			  fcportGroup.setIsFilterable(((unfilteredCountUsed+unfilteredCountEmpty) == 0) ? Boolean.TRUE : Boolean.FALSE);
			}
			
			/** Switch group
			*/
			
			for (enu = enumerate(GraphSwitchGroup.TYPE); enu.hasMoreElements();) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup) enu.nextElement();
				GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
				  
				// Switch groups count every associated switch. A switch stays unfiltered at level
				// 0, when it is abnormal itself, or, at level 1, when a linked port check fails.
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphSwitchGroup2Switch.TYPE, swGroupID); enu1.hasMoreElements();) {
					GraphSwitch sw = (GraphSwitch) enu1.nextElement();
					GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
					
					totalCount++;
					Boolean swFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) swFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(sw)) swFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								// associatorID yields port IDs rather than entities. For each port
								// with a link, the first link and the port at its far end are
								// checked, and the loop stops at the first abnormal one.
								for (Enumeration fcpIDEnu = associatorID(GraphSwitch2FCPort.TYPE, swID); fcpIDEnu.hasMoreElements();) {
									GraphFCPort.ID fcpID = (GraphFCPort.ID) fcpIDEnu.nextElement();
									Enumeration fcp2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcpID);
									if (fcp2fcportEnu.hasMoreElements()) {
										GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort) fcp2fcportEnu.nextElement();
										if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
											swFilterable = Boolean.FALSE;
											break;
										}
										GraphFCPort.ID fcportID = fcp2fcport.getFCPort1ID();
										//find the other FC port of the fcp2fcport.
										if (fcportID.equals(fcpID)) fcportID = fcp2fcport.getFCPort2ID();
										// get must find the far-end port, which is passed straight
										// to isAbnormal.
										GraphFCPort fcport = (GraphFCPort) get(fcportID);
										if (GraphModelUtilities.isAbnormal(fcport)) {
											swFilterable = Boolean.FALSE;
											break;
										}
									}
								}
							}
						}
					}
					sw.setIsFilterable(swFilterable);
					if (!swFilterable) unfilteredCount++;
				}
				
				swGroup.setNumOfSwitches(new Integer(totalCount));
				swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount)); 
				swGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			/** Volume group
			*/
			
			for (enu = enumerate(GraphVolumeGroup.TYPE); enu.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) enu.nextElement();
				GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
				  
				// This pass handles external volume groups only. Internal ones are checked further
				// down against a different set of neighbours.
				if (!volumeGroup.containScope("External")) continue;
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID); enu1.hasMoreElements();) {
					GraphVolume volume = (GraphVolume) enu1.nextElement();
					GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
					
					totalCount++;
					Boolean volumeFilterable = Boolean.TRUE;
					if (filteringLevel == 0) volumeFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(volume)) volumeFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1)
								for(Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, volumeID); volume2diskEnu.hasMoreElements();) {
									GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(volume2disk)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
									GraphDisk.ID diskID = volume2disk.getDiskID();
									GraphDisk disk = (GraphDisk) get(diskID);
									if (GraphModelUtilities.isAbnormal(disk)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
								}
						}
					}
					volume.setIsFilterable(volumeFilterable);
					if (!volumeFilterable) unfilteredCount++;
				}
				volumeGroup.setNumOfVolumes(new Integer(totalCount));
				volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount)); 
				volumeGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			/** Disk group
			*/
			
			for (enu = enumerate(GraphDiskGroup.TYPE); enu.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) enu.nextElement();
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
					  
				// Internal disk groups only. At level 1 each disk is checked against its volume
				// links and then its pool links; the second loop still runs after a break in the
				// first but cannot turn the flag back to TRUE.
				if (diskGroup.containScope("External")) continue;
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphDiskGroup2Disk.TYPE, diskGroupID); enu1.hasMoreElements();) {
					GraphDisk disk = (GraphDisk) enu1.nextElement();
					GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
					totalCount++;
					
					Boolean diskFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) diskFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(disk)) diskFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								for(Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, diskID); volume2diskEnu.hasMoreElements();) {
									GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(volume2disk)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
									GraphVolume.ID volumeID = volume2disk.getVolumeID();
									GraphVolume volume = (GraphVolume) get(volumeID);
									if (GraphModelUtilities.isAbnormal(volume)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
								}
								for(Enumeration pool2diskEnu = reference(GraphPool2Disk.TYPE, diskID); pool2diskEnu.hasMoreElements();) {
									GraphPool2Disk pool2disk = (GraphPool2Disk) pool2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(pool2disk)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
									GraphPool.ID poolID = pool2disk.getPoolID();
									GraphPool pool = (GraphPool) get(poolID);
									if (GraphModelUtilities.isAbnormal(pool)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
								}
							}
						}
					}
					disk.setIsFilterable(diskFilterable);
					if (!diskFilterable) unfilteredCount++;
				}
				diskGroup.setNumOfDisks(new Integer(totalCount));
				diskGroup.setNumOfAbnormalDisks(new Integer(unfilteredCount)); 
				diskGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			/** Pool group
			*/
			
			for (enu = enumerate(GraphPoolGroup.TYPE); enu.hasMoreElements();) {
				GraphPoolGroup poolGroup = (GraphPoolGroup) enu.nextElement();
				GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();
					  
				// Pool groups tagged "Cluster" are left out of this pass and keep whatever flag
				// and counts they already had.
				if (poolGroup.containScope("Cluster")) continue;
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphPoolGroup2Pool.TYPE, poolGroupID); enu1.hasMoreElements();) {
					GraphPool pool = (GraphPool) enu1.nextElement();
					GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
					totalCount++;
					Boolean poolFilterable = Boolean.TRUE;
					if (filteringLevel == 0) poolFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(pool)) poolFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								// At level 1 a pool is checked against its disk links and then its
								// volume links, each with the linked entity as well.
								for(Enumeration pool2diskEnu = reference(GraphPool2Disk.TYPE, poolID); pool2diskEnu.hasMoreElements();) {
									GraphPool2Disk pool2disk = (GraphPool2Disk) pool2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(pool2disk)) {
										poolFilterable = Boolean.FALSE;
										break;
									}
									GraphDisk.ID diskID = pool2disk.getDiskID();
									GraphDisk disk = (GraphDisk) get(diskID);
									if (GraphModelUtilities.isAbnormal(disk)) {
										poolFilterable = Boolean.FALSE;
										break;
									}
								}
								for(Enumeration pool2volumeEnu = reference(GraphPool2Volume.TYPE, poolID); pool2volumeEnu.hasMoreElements();) {
									GraphPool2Volume pool2volume = (GraphPool2Volume) pool2volumeEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(pool2volume)) {
										poolFilterable = Boolean.FALSE;
										break;
									}
									GraphVolume.ID volumeID = pool2volume.getVolumeID();
									GraphVolume volume = (GraphVolume) get(volumeID);
									if (GraphModelUtilities.isAbnormal(volume)) {
										poolFilterable = Boolean.FALSE;
										break;
									}
								}
							}
						}
					}
					pool.setIsFilterable(poolFilterable);
					if (!poolFilterable) unfilteredCount++;
				}
				
				poolGroup.setNumOfPools(new Integer(totalCount));
				poolGroup.setNumOfAbnormalPools(new Integer(unfilteredCount)); 
				poolGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			/** Volume group
			*/
			
			for (enu = enumerate(GraphVolumeGroup.TYPE); enu.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) enu.nextElement();
				GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
				// Internal volume groups only. At level 1 each volume is checked against its pool
				// links first, then its disk links.
				if (volumeGroup.containScope("External")) continue;
				
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID); enu1.hasMoreElements();) {
					GraphVolume volume = (GraphVolume) enu1.nextElement();
					GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
					
					totalCount++;
					Boolean volumeFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) volumeFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(volume)) volumeFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								for(Enumeration pool2volumeEnu = reference(GraphPool2Volume.TYPE, volumeID); pool2volumeEnu.hasMoreElements();) {
									GraphPool2Volume pool2volume = (GraphPool2Volume) pool2volumeEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(pool2volume)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
									GraphPool.ID poolID = pool2volume.getPoolID();
									GraphPool pool = (GraphPool) get(poolID);
									if (GraphModelUtilities.isAbnormal(pool)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
								}
								for(Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, volumeID); volume2diskEnu.hasMoreElements();) {
									GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(volume2disk)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
									GraphDisk.ID diskID = volume2disk.getDiskID();
									GraphDisk disk = (GraphDisk) get(diskID);
									if (GraphModelUtilities.isAbnormal(disk)) {
										volumeFilterable = Boolean.FALSE;
										break;
									}
								}
							}
						}
					}
					volume.setIsFilterable(volumeFilterable);
					if (!volumeFilterable) unfilteredCount++;
				}
				
				volumeGroup.setNumOfVolumes(new Integer(totalCount));
				volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount)); 
				volumeGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			/** Disk group
			*/
			
			for (enu = enumerate(GraphDiskGroup.TYPE); enu.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) enu.nextElement();
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
					  
				// External disk groups only. At level 1 an external disk is checked against its
				// volume links alone, unlike internal disks, which also check pool links.
				if (!diskGroup.containScope("External")) continue;
				int          totalCount = 0, unfilteredCount = 0;
				for (enu1 = associator(GraphDiskGroup2Disk.TYPE, diskGroupID); enu1.hasMoreElements();) {
					GraphDisk disk = (GraphDisk) enu1.nextElement();
					GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
					
					totalCount++;
					Boolean diskFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) diskFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(disk)) diskFilterable = Boolean.FALSE;
						else {
							if (filteringLevel == 1) {
								for(Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, diskID); volume2diskEnu.hasMoreElements();) {
									GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
									if (GraphModelUtilities.isAbnormal(volume2disk)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
									GraphVolume.ID volumeID = volume2disk.getVolumeID();
									GraphVolume volume = (GraphVolume) get(volumeID);
									if (GraphModelUtilities.isAbnormal(volume)) {
										diskFilterable = Boolean.FALSE;
										break;
									}
								}
							}
						}
					}
					disk.setIsFilterable(diskFilterable);
					if (!diskFilterable) unfilteredCount++;
				}
				
				diskGroup.setNumOfDisks(new Integer(totalCount));
				diskGroup.setNumOfAbnormalDisks(new Integer(unfilteredCount)); 
				diskGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
		}
		
		/** Nodes and Filemodules
		 */
		if (hasFileModule){
			
			//for node group
			for (enu = enumerate(GraphNodeGroup.TYPE); enu.hasMoreElements();) {
				// File-module members have no neighbour checks. Above level 0 each is judged only
				// by its own abnormal status, and every group gets the same total, abnormal and
				// filterable fields as the device groups.
				GraphNodeGroup nodeGroup = (GraphNodeGroup) enu.nextElement();
				GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID) nodeGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphNodeGroup2Node.TYPE, nodeGroupID); enu1.hasMoreElements();) {
					GraphNode node = (GraphNode) enu1.nextElement();
					GraphNode.ID nodeID = (GraphNode.ID) node.getEntityID();
					
					totalCount++;
					Boolean nodeFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) nodeFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(node)) nodeFilterable = Boolean.FALSE;
						else nodeFilterable = Boolean.TRUE;
					}
					node.setIsFilterable(nodeFilterable);
					if (!nodeFilterable) unfilteredCount++;
				}
				
				nodeGroup.setNumOfNodes(new Integer(totalCount));
				nodeGroup.setNumOfAbnormalNodes(new Integer(unfilteredCount)); 
				nodeGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for filesystem group     
			for (enu = enumerate(GraphFilesystemGroup.TYPE); enu.hasMoreElements();) {
				GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) enu.nextElement();
				GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID); enu1.hasMoreElements();) {
					GraphFilesystem filesystem = (GraphFilesystem) enu1.nextElement();
					GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) filesystem.getEntityID();
					
					totalCount++;
					Boolean filesystemFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) filesystemFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(filesystem)) filesystemFilterable = Boolean.FALSE;
						else filesystemFilterable = Boolean.TRUE;
					}
					filesystem.setIsFilterable(filesystemFilterable);
					if (!filesystemFilterable) unfilteredCount++;
				}
				
				filesystemGroup.setNumOfFilesystems(new Integer(totalCount));
				filesystemGroup.setNumOfAbnormalFilesystems(new Integer(unfilteredCount)); 
				filesystemGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for filepool group
			for (enu = enumerate(GraphFilepoolGroup.TYPE); enu.hasMoreElements();) {
				GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) enu.nextElement();
				GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphFilepoolGroup2Filepool.TYPE, filepoolGroupID); enu1.hasMoreElements();) {
					GraphFilepool filepool = (GraphFilepool) enu1.nextElement();
					GraphFilepool.ID filepoolID = (GraphFilepool.ID) filepool.getEntityID();
					
					totalCount++;
					Boolean filepoolFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) filepoolFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(filepool)) filepoolFilterable = Boolean.FALSE;
						else filepoolFilterable= Boolean.TRUE;
					}
					filepool.setIsFilterable(filepoolFilterable);
					if (!filepoolFilterable) unfilteredCount++;
				}
				
				filepoolGroup.setNumOfFilepools(new Integer(totalCount));
				filepoolGroup.setNumOfAbnormalFilepools(new Integer(unfilteredCount)); 
				filepoolGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for fileset group
			for (enu = enumerate(GraphFilesetGroup.TYPE); enu.hasMoreElements();) {
				GraphFilesetGroup filesetGroup = (GraphFilesetGroup) enu.nextElement();
				GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID) filesetGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphFilesetGroup2Fileset.TYPE, filesetGroupID); enu1.hasMoreElements();) {
					GraphFileset fileset = (GraphFileset) enu1.nextElement();
					GraphFileset.ID filesetID = (GraphFileset.ID) fileset.getEntityID();
					
					totalCount++;
					Boolean filesetFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) filesetFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(fileset)) filesetFilterable = Boolean.FALSE;
						else filesetFilterable = Boolean.TRUE;
					}
					fileset.setIsFilterable(filesetFilterable);
					if (!filesetFilterable) unfilteredCount++;
				}
				
				filesetGroup.setNumOfFilesets(new Integer(totalCount));
				filesetGroup.setNumOfAbnormalFilesets(new Integer(unfilteredCount)); 
				filesetGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for nsd group
			for (enu = enumerate(GraphNSDGroup.TYPE); enu.hasMoreElements();) {
				GraphNSDGroup nsdGroup = (GraphNSDGroup) enu.nextElement();
				GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphNSDGroup2NSD.TYPE, nsdGroupID); enu1.hasMoreElements();) {
					GraphNSD nsd = (GraphNSD) enu1.nextElement();
					GraphNSD.ID nsdID = (GraphNSD.ID) nsd.getEntityID();
					
					totalCount++;
					Boolean nsdFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) nsdFilterable= Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(nsd)) nsdFilterable = Boolean.FALSE;
						else nsdFilterable = Boolean.TRUE;
					}
					nsd.setIsFilterable(nsdFilterable);
					if (!nsdFilterable) unfilteredCount++;
				}
				
				nsdGroup.setNumOfNSDs(new Integer(totalCount));
				nsdGroup.setNumOfAbnormalNSDs(new Integer(unfilteredCount)); 
				nsdGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for exportandshare   group
			for (enu = enumerate(GraphExportGroup.TYPE); enu.hasMoreElements();) {
				GraphExportGroup exportandshareGroup = (GraphExportGroup) enu.nextElement();
				GraphExportGroup.ID exportandshareGroupID = (GraphExportGroup.ID) exportandshareGroup.getEntityID();
				int totalCount = 0, unfilteredCount = 0;
				  
				for (enu1 = associator(GraphExportGroup2Export.TYPE, exportandshareGroupID); enu1.hasMoreElements();) {
					GraphExport exportandshare = (GraphExport) enu1.nextElement();
					GraphExport.ID exportandshareID = (GraphExport.ID) exportandshare.getEntityID();
					
					totalCount++;
					Boolean exportandshareFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) exportandshareFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(exportandshare)) exportandshareFilterable = Boolean.FALSE;
						else exportandshareFilterable = Boolean.TRUE;
					}
					exportandshare.setIsFilterable(exportandshareFilterable);
					if (!exportandshareFilterable) unfilteredCount++;
				}
				
				exportandshareGroup.setNumOfExports(new Integer(totalCount));
				exportandshareGroup.setNumOfAbnormalExports(new Integer(unfilteredCount)); 
				exportandshareGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE : Boolean.FALSE); 
			}
			
			//for cluster boxes
			for (enu = enumerate(GraphClusterBox.TYPE); enu.hasMoreElements();) {
				// The per-box totals are sums of the counts just stored on the box's own groups,
				// so this loop must come after the group loops above. For example, two node groups
				// holding 3 and 2 nodes, with 1 and 0 unfiltered, give the box 5 nodes and 1
				// abnormal.
				int totalNodeCount=0, totalNodeUnfilteredCount=0;
				int totalFilesystemCount =0, totalFilesystemUnfilteredCount=0;
				int totalFilepoolCount=0, totalFilepoolUnfilteredCount=0;
				int totalNSDCount=0, totalNSDUnfilteredCount=0;
				int totalFilesetCount=0, totalFilesetUnfilteredCount=0;
				int totalExportCount=0, totalExportUnfilteredCount=0;
				GraphClusterBox clusterBox = (GraphClusterBox) enu.nextElement();
				GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) clusterBox.getEntityID();
				
				for (enu1 = associator(GraphClusterBox2NodeGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphNodeGroup nodeGroup = (GraphNodeGroup) enu1.nextElement();
					GraphNodeGroup.ID nodegroupID = (GraphNodeGroup.ID) nodeGroup.getEntityID();
					
					totalNodeCount += nodeGroup.getNumOfNodes().intValue();
					totalNodeUnfilteredCount += nodeGroup.getNumOfAbnormalNodes().intValue();
				}
				
				for (enu1 = associator(GraphClusterBox2FilesystemGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) enu1.nextElement();
					GraphFilesystemGroup.ID filesystemgroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();
					
					totalFilesystemCount += filesystemGroup.getNumOfFilesystems().intValue();
					totalFilesystemUnfilteredCount += filesystemGroup.getNumOfAbnormalFilesystems().intValue();
				}
				
				for (enu1 = associator(GraphClusterBox2FilepoolGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) enu1.nextElement();
					GraphFilepoolGroup.ID filepoolgroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();
					
					totalFilepoolCount += filepoolGroup.getNumOfFilepools().intValue();
					totalFilepoolUnfilteredCount += filepoolGroup.getNumOfAbnormalFilepools().intValue();
				}
				
				for (enu1 = associator(GraphClusterBox2NSDGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphNSDGroup nsdGroup = (GraphNSDGroup) enu1.nextElement();
					GraphNSDGroup.ID nsdgroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();
					
					totalNSDCount += nsdGroup.getNumOfNSDs().intValue();
					totalNSDUnfilteredCount += nsdGroup.getNumOfAbnormalNSDs().intValue();
				}
				
				for (enu1 = associator(GraphClusterBox2FilesetGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphFilesetGroup filesetGroup = (GraphFilesetGroup) enu1.nextElement();
					GraphFilesetGroup.ID filesetgroupID = (GraphFilesetGroup.ID) filesetGroup.getEntityID();
					
					totalFilesetCount += filesetGroup.getNumOfFilesets().intValue();
					totalFilesetUnfilteredCount += filesetGroup.getNumOfAbnormalFilesets().intValue();
				}
				
				for (enu1 = associator(GraphClusterBox2ExportGroup.TYPE, clusterBoxID); enu1.hasMoreElements();) {
					GraphExportGroup exportGroup = (GraphExportGroup) enu1.nextElement();
					GraphExportGroup.ID exportgroupID = (GraphExportGroup.ID) exportGroup.getEntityID();
					
					totalExportCount += exportGroup.getNumOfExports().intValue();
					totalExportUnfilteredCount += exportGroup.getNumOfAbnormalExports().intValue();
				}
				
				clusterBox.setNumOfNodes(new Integer(totalNodeCount));
				clusterBox.setNumOfAbnormalNodes(new Integer(totalNodeUnfilteredCount));  
				
				clusterBox.setNumOfFilepools(new Integer(totalFilepoolCount));
				clusterBox.setNumOfAbnormalFilepools(new Integer(totalFilepoolUnfilteredCount));  
				
				clusterBox.setNumOfFilesystems(new Integer(totalFilesystemCount));
				clusterBox.setNumOfAbnormalFilesystems(new Integer(totalFilesystemUnfilteredCount));  
				
				clusterBox.setNumOfNSDs(new Integer(totalNSDCount));
				clusterBox.setNumOfAbnormalNSDs(new Integer(totalNSDUnfilteredCount));  
				
				clusterBox.setNumOfFilesets(new Integer(totalFilesetCount));
				clusterBox.setNumOfAbnormalFilesets(new Integer(totalFilesetUnfilteredCount));  
				
				clusterBox.setNumOfExports(new Integer(totalExportCount));
				clusterBox.setNumOfAbnormalExports(new Integer(totalExportUnfilteredCount));  
						
				clusterBox.setIsFilterable((
						totalNodeUnfilteredCount+totalFilepoolUnfilteredCount+totalFilesystemCount+totalNSDCount+totalFilesetCount+totalExportCount == 0
						) ? Boolean.TRUE : Boolean.FALSE); 
			}
		}
		
		/** Connectivity subview
		*/
		
		for (enu = enumerate(GraphSubviewSubsystemL2Connectivity.TYPE); enu.hasMoreElements();) {
		  // Sums in-use plus empty ports over every FC port group, and switch counts over every
		  // switch group, from counts stored earlier in this call. The subview itself is never
		  // filterable. applyGrouping creates a connectivity subview only outside SoNAS mode.
		  GraphSubviewSubsystemL2Connectivity subview = (GraphSubviewSubsystemL2Connectivity) enu.nextElement();
		  
		  int totalCount = 0, unfilteredCount = 0;
		  for (Enumeration enu2 = enumerate(GraphFCPortGroup.TYPE); enu2.hasMoreElements();) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup) enu2.nextElement();
			totalCount += fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue();
			unfilteredCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
		  }
		  subview.setNumOfFCPorts(new Integer(totalCount));
		  subview.setNumOfAbnormalFCPorts(new Integer(unfilteredCount)); 
		  
		  totalCount = 0; unfilteredCount = 0;
		  for (Enumeration enu2 = enumerate(GraphSwitchGroup.TYPE); enu2.hasMoreElements();) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) enu2.nextElement();
			totalCount += swGroup.getNumOfSwitches().intValue();
			unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
		  }
		  subview.setNumOfSwitches(new Integer(totalCount));
		  subview.setNumOfAbnormalSwitches(new Integer(unfilteredCount)); 
		  
		  subview.setIsFilterable(Boolean.FALSE);
		}
		
		/** file module subview
		*/
		if (hasFileModule){
			// The totals are declared once, outside the subview loop. groupSubviewFilemodule
			// creates a single file module subview, whose counts become the sums over every
			// cluster box.
			int totalClusterCount=0, totalClusterUnfilteredCount=0,
			totalNodeCount=0, totalNodeUnfilteredCount=0,
			totalFilesystemCount =0, totalFilesystemUnfilteredCount=0,
			totalFilepoolCount=0, totalFilepoolUnfilteredCount=0,
			totalNSDCount=0, totalNSDUnfilteredCount=0,
			totalFilesetCount=0, totalFilesetUnfilteredCount=0,
			totalExportCount=0, totalExportUnfilteredCount=0;
			for (enu = enumerate(GraphSubviewSubsystemL2Filemodule.TYPE); enu.hasMoreElements();) {
				GraphSubviewSubsystemL2Filemodule filemodule = (GraphSubviewSubsystemL2Filemodule) enu.nextElement();
				
				  // Each cluster box adds one to the cluster count and is marked filterable from
				  // its own abnormal status. Its per-kind counts come from the cluster box loop
				  // earlier in this call.
				  for (Enumeration enu2 = enumerate(GraphClusterBox.TYPE); enu2.hasMoreElements();) {
					GraphClusterBox clusterBox = (GraphClusterBox) enu2.nextElement();
					GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) clusterBox.getEntityID();
					
					totalClusterCount++;
					Boolean clusterBoxFilterable = Boolean.TRUE; 
					if (filteringLevel == 0) clusterBoxFilterable = Boolean.FALSE;
					else {
						if (GraphModelUtilities.isAbnormal(clusterBox)) clusterBoxFilterable = Boolean.FALSE;
						else clusterBoxFilterable = Boolean.TRUE;
					}
					clusterBox.setIsFilterable(clusterBoxFilterable);
					if (!clusterBoxFilterable) totalClusterUnfilteredCount++;
					
					// Adds up the per-box counters.
					totalNodeCount += clusterBox.getNumOfNodes().intValue();
					totalNodeUnfilteredCount += clusterBox.getNumOfAbnormalNodes().intValue();
					
					totalFilesystemCount += clusterBox.getNumOfFilesystems().intValue();
					totalFilesystemUnfilteredCount += clusterBox.getNumOfAbnormalFilesystems().intValue();
				
					totalFilepoolCount += clusterBox.getNumOfFilepools().intValue();
					totalFilepoolUnfilteredCount += clusterBox.getNumOfAbnormalFilepools().intValue();
					
					totalNSDCount += clusterBox.getNumOfNSDs().intValue();
					totalNSDUnfilteredCount += clusterBox.getNumOfAbnormalNSDs().intValue();
					
					totalFilesetCount += clusterBox.getNumOfFilesets().intValue();
					totalFilesetUnfilteredCount += clusterBox.getNumOfAbnormalFilesets().intValue();
					
					totalExportCount += clusterBox.getNumOfExports().intValue();
					totalExportUnfilteredCount += clusterBox.getNumOfAbnormalExports().intValue();
				
				  }
				  filemodule.setNumOfClusters(new Integer(totalClusterCount));
				  filemodule.setNumOfAbnormalClusters(new Integer(totalClusterUnfilteredCount));
				  
				  filemodule.setNumOfNodes(new Integer(totalNodeCount));
				  filemodule.setNumOfAbnormalNodes(new Integer(totalNodeUnfilteredCount)); 
				  
				  filemodule.setNumOfFilesystems(new Integer(totalFilesystemCount));
				  filemodule.setNumOfAbnormalFilesystems(new Integer(totalFilesystemUnfilteredCount)); 
				  
				  filemodule.setNumOfFilepools(new Integer(totalFilepoolCount));
				  filemodule.setNumOfAbnormalFilepools(new Integer(totalFilepoolUnfilteredCount)); 
				  
				  filemodule.setNumOfNSDs(new Integer(totalNSDCount));
				  filemodule.setNumOfAbnormalNSDs(new Integer(totalNSDUnfilteredCount)); 
				  
				  filemodule.setNumOfFilesets(new Integer(totalFilesetCount));
				  filemodule.setNumOfAbnormalFilesets(new Integer(totalFilesetUnfilteredCount)); 
				  
				  filemodule.setNumOfExports(new Integer(totalExportCount));
				  filemodule.setNumOfAbnormalExports(new Integer(totalExportUnfilteredCount)); 
				  
				  filemodule.setIsFilterable(Boolean.FALSE);
			}
		}
		
		if(!isSoNAS){
			/** Device subview
			*/
			
			for (enu = enumerate(GraphSubviewSubsystemL2Device.TYPE); enu.hasMoreElements();) {
				// Totals are split by scope exactly as the groups are: external volumes, internal
				// disks, all pools, internal volumes and external disks. Each is read from counts
				// stored earlier in this call, and the subview stays unfiltered.
				GraphSubviewSubsystemL2Device subview = (GraphSubviewSubsystemL2Device) enu.nextElement();
			  
			  int totalCount = 0, unfilteredCount = 0;
			  for (Enumeration enu2 = enumerate(GraphVolumeGroup.TYPE); enu2.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) enu2.nextElement();
				if (!volumeGroup.containScope("External")) continue;
				totalCount += volumeGroup.getNumOfVolumes().intValue(); 
				unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
			  }
			  subview.setNumOfExternalVolumes(new Integer(totalCount));
			  subview.setNumOfAbnormalExternalVolumes(new Integer(unfilteredCount)); 
			  
			  totalCount = 0; unfilteredCount = 0;
			  for (Enumeration enu2 = enumerate(GraphDiskGroup.TYPE); enu2.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) enu2.nextElement();
				if (diskGroup.containScope("External")) continue;
				totalCount += diskGroup.getNumOfDisks().intValue();
				unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
			  }
			  subview.setNumOfDisks(new Integer(totalCount));
			  subview.setNumOfAbnormalDisks(new Integer(unfilteredCount)); 
			  
			  totalCount = 0; unfilteredCount = 0;
			  for (Enumeration enu2 = enumerate(GraphPoolGroup.TYPE); enu2.hasMoreElements();) {
				GraphPoolGroup poolGroup = (GraphPoolGroup) enu2.nextElement();
				totalCount += poolGroup.getNumOfPools().intValue();
				unfilteredCount += poolGroup.getNumOfAbnormalPools().intValue();
			  }
			  subview.setNumOfPools(new Integer(totalCount));
			  subview.setNumOfAbnormalPools(new Integer(unfilteredCount)); 
			  
			  totalCount = 0; unfilteredCount = 0;
			  for (Enumeration enu2 = enumerate(GraphVolumeGroup.TYPE); enu2.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) enu2.nextElement();
				if (volumeGroup.containScope("External")) continue;
				totalCount += volumeGroup.getNumOfVolumes().intValue(); 
				unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
			  }
			  subview.setNumOfVolumes(new Integer(totalCount));
			  subview.setNumOfAbnormalVolumes(new Integer(unfilteredCount)); 
			  
			  totalCount = 0; unfilteredCount = 0;
			  for (Enumeration enu2 = enumerate(GraphDiskGroup.TYPE); enu2.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) enu2.nextElement();
				if (!diskGroup.containScope("External")) continue;
				totalCount += diskGroup.getNumOfDisks().intValue();  
				unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
			  }
			  subview.setNumOfExternalDisks(new Integer(totalCount));
			  subview.setNumOfAbnormalExternalDisks(new Integer(unfilteredCount)); 
			  
			  subview.setIsFilterable(Boolean.FALSE);
			}
		}
		
		return;
	}
	/**
	 * Applies the alert list to the focus subsystem through the alert model's helper, then rolls
	 * alert state upward: members into groups, groups into cluster boxes and subviews, and the
	 * focus group into the tile. Each roll-up merges the flag with aggregateAlertStatus and the
	 * counter with aggregateAlertCounter, and passes the last triggered time to
	 * updateLastTriggeredAlertTime. Groups are updated before the subviews that read them, and the
	 * block order keeps it that way.
	 */
	@Override
	public void applyAlertList(GraphModelAlertList alertListModel) {
		/** Apply to focus subsystem.
		*/
		
		Vector childFocusEntityIDV = new Vector();
		// Only the focus subsystem's ID is listed for the helper.
		childFocusEntityIDV.add(this.getModelID().getFocusEntityID());

		alertListModel.applyAlertList_helper(this, childFocusEntityIDV);
		
		/** Report the worst alert condition on a FC port to its FC port group, which is used for the Connectivity subview.
		*/
		if(!isSoNAS){
			// None of the roll-ups resets its target first. Each group's result combines the alert
			// state it already holds with that of its members.
			for (Enumeration fcpgEnu = enumerate(GraphFCPortGroup.TYPE); fcpgEnu.hasMoreElements();) {
			  GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcpgEnu.nextElement();
			  GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
				  
			  for (Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID); fcportEnu.hasMoreElements();) {
				GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
				
				fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
				fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
				fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
			  }
			}
			
			/** Report the worst alert condition on a switch to its switch group, which is used for the Connectivity subview.
			*/
			
			for (Enumeration swgEnu = enumerate(GraphSwitchGroup.TYPE); swgEnu.hasMoreElements();) {
			  GraphSwitchGroup swGroup = (GraphSwitchGroup) swgEnu.nextElement();
			  GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
				  
			  for (Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID); swEnu.hasMoreElements();) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				
				swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
				swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
				swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
			  }
			}
			
			/** Report the worst alert condition on a volume to its volume group, which is used for the Device subview.
			*/
			
			for (Enumeration vgEnu = enumerate(GraphVolumeGroup.TYPE); vgEnu.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) vgEnu.nextElement();
				GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
				  
				// External volume groups are handled here and internal ones in a later loop.
				// Together they cover every volume group once.
				if (!volumeGroup.containScope("External")) continue;
				for (Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID); volumeEnu.hasMoreElements();) {
					GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
				
					volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(), volume.getIsAlerted()));
					volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(), volume.getAlertCounter()));
					volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
				}
			}
			
			/** Report the worst alert condition on a disk to its disk group, which is used for the Device subview.
			*/
			
			for (Enumeration dgEnu = enumerate(GraphDiskGroup.TYPE); dgEnu.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) dgEnu.nextElement();
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
				  
				// Internal disk groups here; external ones follow after the pool and internal
				// volume groups.
				if (diskGroup.containScope("External")) continue;
				for (Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnu.hasMoreElements();) {
					GraphDisk disk = (GraphDisk) diskEnu.nextElement();
				  
					diskGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(diskGroup.getIsAlerted(), disk.getIsAlerted()));
					diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(diskGroup.getAlertCounter(), disk.getAlertCounter()));
					diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
				}
			}
			
			/** Report the worst alert condition on a pool to its pool group, which is used for the Device subview.
			*/
			
			for (Enumeration pgEnu = enumerate(GraphPoolGroup.TYPE); pgEnu.hasMoreElements();) {
				GraphPoolGroup poolGroup = (GraphPoolGroup) pgEnu.nextElement();
				GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();
				  
				for (Enumeration poolEnu = associator(GraphPoolGroup2Pool.TYPE, poolGroupID); poolEnu.hasMoreElements();) {
					GraphPool pool = (GraphPool) poolEnu.nextElement();
				
					poolGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(poolGroup.getIsAlerted(), pool.getIsAlerted()));
					poolGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(poolGroup.getAlertCounter(), pool.getAlertCounter()));
					poolGroup.updateLastTriggeredAlertTime(pool.getLastTriggeredAlertTime());
				}
			}
			
			/** Report the worst alert condition on a volume to its volume group, which is used for the Device subview.
			*/
			
			for (Enumeration vgEnu = enumerate(GraphVolumeGroup.TYPE); vgEnu.hasMoreElements();) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup) vgEnu.nextElement();
				GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
				  
				if (volumeGroup.containScope("External")) continue;
				for (Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID); volumeEnu.hasMoreElements();) {
					GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
				
					volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(), volume.getIsAlerted()));
					volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(), volume.getAlertCounter()));
					volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
				}
			}
			
			/** Report the worst alert condition on a disk to its disk group, which is used for the Device subview.
			*/
			
			for (Enumeration dgEnu = enumerate(GraphDiskGroup.TYPE); dgEnu.hasMoreElements();) {
				GraphDiskGroup diskGroup = (GraphDiskGroup) dgEnu.nextElement();
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
				  
				if (!diskGroup.containScope("External")) continue;
				for (Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnu.hasMoreElements();) {
					GraphDisk disk = (GraphDisk) diskEnu.nextElement();
				  
					diskGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(diskGroup.getIsAlerted(), disk.getIsAlerted()));
					diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(diskGroup.getAlertCounter(), disk.getAlertCounter()));
					diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
				}
			}
		}
		
		/** Report the worst alert condition on the cluster and its file module groups to the cluster box.
		*/
		
		if (hasFileModule){
			for (Enumeration cgEnu = enumerate(GraphClusterBox.TYPE); cgEnu.hasMoreElements();) {
				GraphClusterBox clusterBox = (GraphClusterBox) cgEnu.nextElement();
				GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) clusterBox.getEntityID();
				
				// The cluster ID is rebuilt from the box ID suffix with the "cluster:" prefix,
				// mirroring how groupSubviewFilemoduleClusterGroup named the box. When no cluster
				// has that ID, the cluster's own alert is skipped and only the groups are merged.
				GraphCluster.ID clusterID = new GraphCluster.ID("cluster:"+clusterBox.getEntityID().getIDSufix());
				GraphCluster cluster =(GraphCluster) get(clusterID);
				if(cluster!=null){
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), cluster.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), cluster.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(cluster.getLastTriggeredAlertTime());
				}
				
				// Every group kind is reached through this box's associations, so each box gets
				// only its own cluster's alerts.
				for (Enumeration ngEnu = associator(GraphClusterBox2NodeGroup.TYPE, clusterBoxID); ngEnu.hasMoreElements();) {
					GraphNodeGroup nodeGroup = (GraphNodeGroup) ngEnu.nextElement();
					GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID) nodeGroup.getEntityID();
					
					for (Enumeration nodeEnu = associator(GraphNodeGroup2Node.TYPE, nodeGroupID); nodeEnu.hasMoreElements();) {
						GraphNode node = (GraphNode) nodeEnu.nextElement();			
					
						nodeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(nodeGroup.getIsAlerted(), node.getIsAlerted()));
						nodeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(nodeGroup.getAlertCounter(), node.getAlertCounter()));
						nodeGroup.updateLastTriggeredAlertTime(node.getLastTriggeredAlertTime());
					}
					
					// Each group absorbs its members first, and then the box absorbs the updated
					// group. The box therefore sees member alerts through its groups.
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), nodeGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), nodeGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(nodeGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration pgEnu = associator(GraphClusterBox2FilepoolGroup.TYPE, clusterBoxID); pgEnu.hasMoreElements();) {
					GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) pgEnu.nextElement();
					GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();
					
					for (Enumeration filepoolEnu = associator(GraphFilepoolGroup2Filepool.TYPE, filepoolGroupID); filepoolEnu.hasMoreElements();) {
						GraphFilepool filepool = (GraphFilepool) filepoolEnu.nextElement();			
					
						filepoolGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(filepoolGroup.getIsAlerted(), filepool.getIsAlerted()));
						filepoolGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(filepoolGroup.getAlertCounter(), filepool.getAlertCounter()));
						filepoolGroup.updateLastTriggeredAlertTime(filepool.getLastTriggeredAlertTime());
					}
					
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), filepoolGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), filepoolGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(filepoolGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration sgEnu = associator(GraphClusterBox2FilesystemGroup.TYPE, clusterBoxID); sgEnu.hasMoreElements();) {
					GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) sgEnu.nextElement();
					GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();
					
					for (Enumeration filesystemEnu = associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID); filesystemEnu.hasMoreElements();) {
						GraphFilesystem filesystem = (GraphFilesystem) filesystemEnu.nextElement();			
					
						filesystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(filesystemGroup.getIsAlerted(), filesystem.getIsAlerted()));
						filesystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(filesystemGroup.getAlertCounter(), filesystem.getAlertCounter()));
						filesystemGroup.updateLastTriggeredAlertTime(filesystem.getLastTriggeredAlertTime());
					}
					
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), filesystemGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), filesystemGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(filesystemGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration nsdgEnu = associator(GraphClusterBox2NSDGroup.TYPE, clusterBoxID); nsdgEnu.hasMoreElements();) {
					GraphNSDGroup nsdGroup = (GraphNSDGroup) nsdgEnu.nextElement();
					GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();
					
					for (Enumeration nsdEnu = associator(GraphNSDGroup2NSD.TYPE, nsdGroupID); nsdEnu.hasMoreElements();) {
						GraphNSD nsd = (GraphNSD) nsdEnu.nextElement();			
					
						nsdGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(nsdGroup.getIsAlerted(), nsd.getIsAlerted()));
						nsdGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(nsdGroup.getAlertCounter(), nsd.getAlertCounter()));
						nsdGroup.updateLastTriggeredAlertTime(nsd.getLastTriggeredAlertTime());
					}
					
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), nsdGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), nsdGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(nsdGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration fsgEnu = associator(GraphClusterBox2FilesetGroup.TYPE, clusterBoxID); fsgEnu.hasMoreElements();) {
					GraphFilesetGroup filesetGroup = (GraphFilesetGroup) fsgEnu.nextElement();
					GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID) filesetGroup.getEntityID();
					
					for (Enumeration filesetEnu = associator(GraphFilesetGroup2Fileset.TYPE, filesetGroupID); filesetEnu.hasMoreElements();) {
						GraphFileset fileset = (GraphFileset) filesetEnu.nextElement();			
					
						filesetGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(filesetGroup.getIsAlerted(), fileset.getIsAlerted()));
						filesetGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(filesetGroup.getAlertCounter(), fileset.getAlertCounter()));
						filesetGroup.updateLastTriggeredAlertTime(fileset.getLastTriggeredAlertTime());
					}
					
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), filesetGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), filesetGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(filesetGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration egEnu = associator(GraphClusterBox2ExportGroup.TYPE, clusterBoxID); egEnu.hasMoreElements();) {
					GraphExportGroup exportGroup = (GraphExportGroup) egEnu.nextElement();
					GraphExportGroup.ID exportGroupID = (GraphExportGroup.ID) exportGroup.getEntityID();
					
					for (Enumeration exportEnu = associator(GraphExportGroup2Export.TYPE, exportGroupID); exportEnu.hasMoreElements();) {
						GraphExport export = (GraphExport) exportEnu.nextElement();			
					
						exportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(exportGroup.getIsAlerted(), export.getIsAlerted()));
						exportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(exportGroup.getAlertCounter(), export.getAlertCounter()));
						exportGroup.updateLastTriggeredAlertTime(export.getLastTriggeredAlertTime());
					}
					
					clusterBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(clusterBox.getIsAlerted(), exportGroup.getIsAlerted()));
					clusterBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(clusterBox.getAlertCounter(), exportGroup.getAlertCounter()));
					clusterBox.updateLastTriggeredAlertTime(exportGroup.getLastTriggeredAlertTime());
				}
				
			}
		}
		
		/** Report the worst alert condition on FC port groups and switch groups to the connectivity subview
		*/
		if(!isSoNAS){
			// Connectivity takes every FC port group and switch group, whose alert state was
			// merged from their members above.
			for (Enumeration svconnEnu = enumerate(GraphSubviewSubsystemL2Connectivity.TYPE); svconnEnu.hasMoreElements();) {
			  GraphSubviewSubsystemL2Connectivity connectivity = (GraphSubviewSubsystemL2Connectivity) svconnEnu.nextElement();
			  for (Enumeration fgEnu = enumerate(GraphFCPortGroup.TYPE); fgEnu.hasMoreElements();) {
				  GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fgEnu.nextElement();
				  
				  connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), fcportGroup.getIsAlerted()));
				  connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), fcportGroup.getAlertCounter()));
				  connectivity.updateLastTriggeredAlertTime(fcportGroup.getLastTriggeredAlertTime());
			  }
			  
			  for (Enumeration swgEnu = enumerate(GraphSwitchGroup.TYPE); swgEnu.hasMoreElements();) {
				  GraphSwitchGroup swGroup = (GraphSwitchGroup) swgEnu.nextElement();
				  
				  connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup.getIsAlerted()));
				  connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), swGroup.getAlertCounter()));
				  connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
			  }
			}
		}
		
		/** Report the worst alert condition on cluster boxes to the filemodule subview
		*/
		
		if (hasFileModule){
			// Cluster boxes were updated in the block above, so the file module subview reads
			// their merged state.
			for (Enumeration fmvEnu = enumerate(GraphSubviewSubsystemL2Filemodule.TYPE); fmvEnu.hasMoreElements();) {
				GraphSubviewSubsystemL2Filemodule filemodule = (GraphSubviewSubsystemL2Filemodule) fmvEnu.nextElement();
				
				for (Enumeration clusterBoxEnu = enumerate(GraphClusterBox.TYPE); clusterBoxEnu.hasMoreElements();) {
					GraphClusterBox clusterBox = (GraphClusterBox) clusterBoxEnu.nextElement();
					
					filemodule.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(filemodule.getIsAlerted(), clusterBox.getIsAlerted()));
					filemodule.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(filemodule.getAlertCounter(), clusterBox.getAlertCounter()));
					filemodule.updateLastTriggeredAlertTime(clusterBox.getLastTriggeredAlertTime());
				}
			}
		}
		
		/** Report the worst alert condition on device groups to the device subview
		*/
		if(!isSoNAS){
			// The device subview visits external volume, internal disk, pool, internal volume and
			// external disk groups. Together this covers every disk, pool and volume group once.
			for (Enumeration dvEnu = enumerate(GraphSubviewSubsystemL2Device.TYPE); dvEnu.hasMoreElements();) {
				GraphSubviewSubsystemL2Device device = (GraphSubviewSubsystemL2Device) dvEnu.nextElement();
			  
				for (Enumeration vgEnu = enumerate(GraphVolumeGroup.TYPE); vgEnu.hasMoreElements();) {
					GraphVolumeGroup volumeGroup = (GraphVolumeGroup) vgEnu.nextElement();
					
					if (!volumeGroup.containScope("External")) continue;
					device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), volumeGroup.getIsAlerted()));
					device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), volumeGroup.getAlertCounter()));
					device.updateLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration dgEnu = enumerate(GraphDiskGroup.TYPE); dgEnu.hasMoreElements();) {
					GraphDiskGroup diskGroup = (GraphDiskGroup) dgEnu.nextElement();
					
					if (diskGroup.containScope("External")) continue;
					device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), diskGroup.getIsAlerted()));
					device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), diskGroup.getAlertCounter()));
					device.updateLastTriggeredAlertTime(diskGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration pgEnu = enumerate(GraphPoolGroup.TYPE); pgEnu.hasMoreElements();) {
					GraphPoolGroup poolGroup = (GraphPoolGroup) pgEnu.nextElement();
					
					device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), poolGroup.getIsAlerted()));
					device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), poolGroup.getAlertCounter()));
					device.updateLastTriggeredAlertTime(poolGroup.getLastTriggeredAlertTime()); 
				}
				
				for (Enumeration vgEnu = enumerate(GraphVolumeGroup.TYPE); vgEnu.hasMoreElements();) {
					GraphVolumeGroup volumeGroup = (GraphVolumeGroup) vgEnu.nextElement();
					
					if (volumeGroup.containScope("External")) continue;
					device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), volumeGroup.getIsAlerted()));
					device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), volumeGroup.getAlertCounter()));
					device.updateLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());
				}
				
				for (Enumeration dgEnu = enumerate(GraphDiskGroup.TYPE); dgEnu.hasMoreElements();) {
					GraphDiskGroup diskGroup = (GraphDiskGroup) dgEnu.nextElement();
					
					if (!diskGroup.containScope("External")) continue;
					device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), diskGroup.getIsAlerted()));
					device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), diskGroup.getAlertCounter()));
					device.updateLastTriggeredAlertTime(diskGroup.getLastTriggeredAlertTime());
				}
			}
		}
		
		/** Report the worst alert condition on the subsystem groups to the tile
		 */
		
		for (Enumeration tileEnu = enumerate(GraphTile.TYPE); tileEnu.hasMoreElements();) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();
			for (Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE); subsystemGroupEnu.hasMoreElements();) {
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
				for (Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID); subsystemEnu.hasMoreElements();) {
					GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
				
					subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
					subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
					subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
				}
				tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), subsystemGroup.getIsAlerted()));
			}
		}
		return;
	}
	/**
	 * Model ID for this view: the constant "SubsystemL2" plus the focus subsystem's entity ID, so
	 * each subsystem gets a distinct model ID. Because the constructor takes a GraphSubsystem, the
	 * focus entity read back through getFocusEntityID is a subsystem, which the casts in
	 * applyScope, groupTile and groupSubviewDevice rely on.
	 */
	public static class ID extends GraphModel.ID { 
		public ID(GraphSubsystem focusEntity) { super("SubsystemL2", focusEntity.getEntityID()); }
	}
}
