/*
 * Builds and decorates the topology graph centred on one focus computer in four stages: scope tags
 * first, then helper group vertices with their membership associations, then per-entity filter
 * flags and counts, then alert roll-ups. Storage and navigation come from GraphModel through get,
 * put, remove, removeAll, enumerate, associator, associatorID and reference, which the methods
 * here call throughout. The stages depend on one another in order. Grouping reads the "Focus" and
 * "Orphan" scopes that applyScope sets, and filtering and alert roll-up walk the group and subview
 * vertices that applyGrouping puts. Counts flow upward from members to groups to the three
 * subviews.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2VM;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every override and group builder reads the focus computer through the model ID. The three
 * scoped-type constants key both the grouping capability table and the groupBySet map that
 * applyGrouping receives.
 */
public class GraphModelComputerL2 extends GraphModel {
	/**
	 * Shared keys. initGroupByCapabilities stores an allowed-options bitmap under each one.
	 * groupSubviewConnectivitySwitch, groupSubviewDeviceVolume and groupSubviewVMComputer look up
	 * the chosen bitmap under the same key in groupBySet.
	 */
	public final static GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	public final static GraphScopedType VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);
	public final static GraphScopedType COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);

	/**
	 * The model ID carries the focus entity ID, and the methods below cast it to GraphComputer.ID.
	 * The nested ID constructor makes that cast hold, because it only accepts a GraphComputer.
	 */
	public GraphModelComputerL2(GraphModelComputerL2.ID modelID) {
		super(modelID);
	}
	       
	/**
	 * Fills groupByCapabilitiesH with the grouping options each scoped type offers, as an Integer
	 * built by adding the int values of GROUPBY_ constants. Only switch, volume and computer
	 * groups get entries here. The FC port, filesystem, logical volume, disk and VM disk builders
	 * use GROUPBY_ALL directly and never consult a bitmap.
	 */
	@Override
	protected void initGroupByCapabilities() {
		int bitmap;
		Integer groupByBitmap;

		// Switch groups allow six options: change, health, the three UDP options, and grouping
		// switches by fabric.
		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
				 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + 
				 GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
		
		// Volume groups allow only health, or grouping by subsystem.
		bitmap = GraphGroupingUtilities.GROUPBY_HEALTH.intValue() + GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(VOLUMEGROUP, groupByBitmap);
		
		// Computer groups allow health, or grouping by virtualizer. groupSubviewVMComputer applies
		// whichever bitmap the caller stored under COMPUTERGROUP.
		bitmap = GraphGroupingUtilities.GROUPBY_HEALTH.intValue() + GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(COMPUTERGROUP, groupByBitmap);
    }

	// apply scope on the data entities
    @Override
    public void applyScope() {
    	// ---
    	// Computer and its FC ports
    	// ---
    	GraphComputer.ID computerID = (GraphComputer.ID)getModelID().getFocusEntityID();
    	// The null check only guards the Focus tag on the computer itself. The FC port lookup
    	// below runs with the same ID whether or not the entity was found.
    	GraphComputer computer = (GraphComputer)get(computerID);
    	if (computer != null) {
    		computer.addScope("Focus");
    	}
    
    	// FC ports of the focus computer
    	Enumeration fcportEnu = associator(GraphComputer2FCPort.TYPE, computerID);
    	// Every FC port linked to the focus computer gets the Focus scope, and a port with no HBA
    	// link also gets Orphan. groupSubviewConnectivityFCPortBySingleGroup later picks exactly
    	// the ports carrying both scopes. Ports that do have an HBA are reached through the HBA in
    	// applyFiltering and applyAlertList instead.
    	while (fcportEnu.hasMoreElements()) {
    		GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
			GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
			fcport.addScope("Focus");
    		
	    	Enumeration hbaEnu = associator(GraphHBA2FCPort.TYPE, fcportID);
	    	if (!hbaEnu.hasMoreElements()) {
	    		fcport.addScope("Orphan");
	    	}
	    }
    	
    	// ---
    	// Logical Volume
    	// ---
    	Enumeration logicalVolumeEnu = enumerate(GraphLogicalVolume.TYPE);
    	// Logical volumes that no logical volume manager owns are tagged Orphan, and only those go
    	// into logical volume groups in groupSubviewDeviceLogicalVolumeBySingleGroup. Owned
    	// volumes are counted through their manager in applyFiltering. The device subview then
    	// adds both tallies.
    	while (logicalVolumeEnu.hasMoreElements()) {
    		GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
    		GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
    		
	    	Enumeration lvm2logicalVolumeEnu = associator(GraphLogicalVolumeManager2LogicalVolume.TYPE, logicalVolumeID);
	    	if (!lvm2logicalVolumeEnu.hasMoreElements()) {
	    		// one side is empty, it is orphan
	    		logicalVolume.addScope("Orphan");
	    	}
	    } // end of logical volume
    	
    	// ---
    	// Disk
    	// ---
    	Enumeration diskEnu = enumerate(GraphDisk.TYPE);
    	// Disks follow the same rule. A disk with no controller link is tagged Orphan and grouped
    	// by groupSubviewDeviceDiskBySingleGroup, while controller-attached disks are counted
    	// under their controller during filtering.
    	while (diskEnu.hasMoreElements()) {
    		GraphDisk disk = (GraphDisk)diskEnu.nextElement();
    		GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    		    			
	    	Enumeration controller2diskEnu = associator(GraphController2Disk.TYPE, diskID);
	    	if (!controller2diskEnu.hasMoreElements()) {
	    		// one side is empty, it is orphan
	    		disk.addScope("Orphan");
	    	}   	
	   } // end of disk
    }

	// apply grouping logic
    @Override
    public void applyGrouping(Hashtable groupBySet) {
    	// The order of these calls matters. groupFocus creates the Focus computer group first, so
    	// the two clearing passes below, which skip groups scoped Focus, leave it alone. The
    	// connectivity hypervisor pass builds a "VM" helper group. groupSubviewVMComputer then
    	// removes every non-Focus group again, that helper included, and regroups the non-focus
    	// computers by the caller's bitmap. Each subview builder runs after the group builders
    	// whose status it folds in.
    	groupFocus();

    	// The tile copies health and ChangeRover status from the focus computer. applyFiltering
    	// later derives the tile's display name from the tile name set here.
    	groupTile();
    	
    	// Whatever computer groups this call leaves are cleared again by groupSubviewVMComputer
    	// further down, apart from the Focus group.
    	groupSubviewConnectivityHypervisor();
    	groupSubviewConnectivityFCPortBySingleGroup();
    	groupSubviewConnectivitySwitch(groupBySet);
    	// Must follow the FC port group and switch group builders, because it folds in the status
    	// of the groups they have just put.
    	groupSubviewConnectivity();
    	
    	groupSubviewVMComputer(groupBySet);
    	// Folds in the status of every computer group present at this point, the Focus group
    	// included, so it must follow groupSubviewVMComputer.
    	groupSubviewVM();
    	
        groupSubviewDeviceVMDiskBySingleGroup();
    	groupSubviewDeviceFilesystemBySingleGroup();
    	groupSubviewDeviceLogicalVolumeBySingleGroup();
    	groupSubviewDeviceDiskBySingleGroup();
    	groupSubviewDeviceVolume(groupBySet);
    	// Runs after the device-side group builders above, because it enumerates the group types
    	// they put.
    	groupSubviewDevice();   	  
    	
    	// Called last, once the model is fully grouped.
    	GraphGroupingUtilities.groupOrphanZone(this);
    }
    
	/**
	 * Creates the helper computer group with ID string "Focus", scopes it Focus, and links it to
	 * the focus computer through an association. The association ID joins the two entity IDs with
	 * "+", so group ID A and computer ID B give "A+B". The Focus scope makes three passes skip
	 * this group: the clearing passes in groupSubviewConnectivityHypervisor and
	 * groupSubviewVMComputer, and the second computer group pass in applyFiltering.
	 */
	private void groupFocus() {
		GraphComputer.ID computerID = (GraphComputer.ID)((GraphModelComputerL2.ID)modelID).getFocusEntityID();

		String computerGroupIDStr = "Focus";
		GraphComputerGroup computerGroup = new GraphComputerGroup(computerGroupIDStr);
        GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
        computerGroup.addScope("Focus");
        computerGroup.setIsHelper(Boolean.TRUE);
        put(computerGroup);
        
        GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID() + "+" + computerID.getID());
        assoc.setComputerGroupID(computerGroupID);
        assoc.setComputerID(computerID);
        put(assoc);      
	}
	
	/**
	 * Puts the "MainTile" tile and names it with the string GuiUtil.getString returns for its key.
	 * It copies health and ChangeRover status from the focus computer. applyFiltering adds a
	 * filtered marker to this tile name when filtering is on, and applyAlertList folds computer
	 * group alerts into the tile.
	 */
	private void groupTile() {
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
		
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2COMPUTER"));
		put(tile);
		
		GraphComputer.ID computerID = (GraphComputer.ID)((GraphModelComputerL2.ID)modelID).getFocusEntityID();
    	GraphComputer computer = (GraphComputer)get(computerID);
		tile.setHealthStatus(computer.getHealthStatus());
		tile.setChangeRoverStatus(computer.getChangeRoverStatus());
	}
	
    /**
     * Rebuilds FC port groups from scratch. It removes all existing port groups and their
     * membership associations, gathers the FC ports that applyScope scoped both Focus and Orphan,
     * and hands them to GraphGroupingUtilities.applyGrouping with GROUPBY_ALL. For each returned
     * key it puts a group vertex whose name, sort value and group key come from the key and whose
     * health and ChangeRover status aggregate its members. It then puts one association per
     * member. Three qualifying ports returned under a single key give one group and three
     * associations.
     */
    private void groupSubviewConnectivityFCPortBySingleGroup() {
    	// Both the group vertices and their associations are removed before rebuilding, so running
    	// grouping again does not leave groups or links from an earlier run beside the new ones.
    	removeAll(GraphFCPortGroup.TYPE);    	
    	removeAll(GraphFCPortGroup2FCPort.TYPE);
    	
    	Vector entityV = new Vector();
    	
    	//collect the focus FC ports that have no HBA    
    	Enumeration fcportEnu = enumerate(GraphFCPort.TYPE);
		while (fcportEnu.hasMoreElements()) {
			GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement(); 
			// A port is skipped unless it carries both scopes, that is, unless it belongs to the
			// focus computer and has no HBA link.
			if (!fcport.containScope("Focus") || !fcport.containScope("Orphan")) {
				continue;
			}
			// continue to do grouping
			entityV.add(fcport);			
		}
		
		// apply grouping logic
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		// The returned table maps each GraphGroupKey to a Vector of member entities. entityV is
		// reused below to hold each key's members in turn.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a fcportGroup vertex, and an assoc from the fcportGroup to its FCPort members	
		Enumeration fcportGroupKeyEnu = groupH.keys();
		while (fcportGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)fcportGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
		    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
			fcportGroup.setDisplayName(key.getLabel());
			// Health and ChangeRover status are aggregated once over the member Vector, at build
			// time. The filtering pass sets only counts and flags on these groups.
			fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			fcportGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			// The key serves both as sort value and as stored group key, so the order among groups
			// follows the grouping utility's key rather than the display name.
			fcportGroup.setSortingValue(key);
			fcportGroup.setGroupKey(key);
		    put(fcportGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphFCPort fcport = (GraphFCPort)entityV.elementAt(i);
		    	GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
		    	
		        // Association IDs join the group ID and the member ID with "+", so group ID A and
		        // port ID B give "A+B". Every group builder in this class uses the same pattern.
		        GraphFCPortGroup2FCPort assoc = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
				assoc.setFCPortGroupID(fcportGroupID);
				assoc.setFCPortID(fcportID);
				put(assoc);
		    }
		}	
		
		// The table is cleared once every group and association has been put. The grouped entities
		// themselves stay in the model.
		groupH.clear();
		groupH = null;
    }
		
	/**
	 * Rebuilds switch groups. It clears old switch groups and memberships, then groups every
	 * switch in the model using the bitmap the caller stored under SWGROUP in groupBySet. Each key
	 * yields a group vertex named from the key, with aggregated health and ChangeRover status,
	 * plus one "+"-joined association per member switch.
	 */
	private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
		removeAll(GraphSwitchGroup.TYPE);    	
    	removeAll(GraphSwitchGroup2Switch.TYPE);
    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    	while (swEnu.hasMoreElements()) {
    		GraphSwitch sw = (GraphSwitch)swEnu.nextElement(); 
			entityV.add(sw);
		}
		
		// apply grouping logic
		Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a swGroup vertex, and an assoc from the swGroup to its sw members	
		Enumeration swGroupKeyEnu = groupH.keys();
		while (swGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
		    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			swGroup.setDisplayName(key.getLabel());
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
		    put(swGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphSwitch sw = (GraphSwitch)entityV.elementAt(i);
		    	GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
		    	
		        GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
				assoc.setSwitchGroupID(swGroupID);
				assoc.setSwitchID(swID);
				put(assoc);
		    }
		}	
			
		groupH.clear();
		groupH = null;
	}
	
	/**
	 * Puts the "Connectivity" subview and copies the focus computer's virtual flag onto it. It
	 * then folds in the health and ChangeRover status of every HBA, FC port group and switch
	 * group. Each fold combines the subview's current value with one more entity through
	 * GraphModelUtilities, so the FC port and switch group builders must already have run.
	 * Computer groups are not part of this fold; applyFiltering adds their health later.
	 */
	private void groupSubviewConnectivity() {
		GraphSubviewComputerL2Connectivity connectivity = new GraphSubviewComputerL2Connectivity("Connectivity");
		GraphSubviewComputerL2Connectivity.ID connectivityID = (GraphSubviewComputerL2Connectivity.ID)connectivity.getEntityID();
		
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
		put(connectivity);

		GraphComputer.ID focusEntityID = (GraphComputer.ID)modelID.getFocusEntityID();
		GraphComputer focusEntity = (GraphComputer)get(focusEntityID);
		// Only the virtual flag is copied onto this subview; the device subview also copies the
		// hypervisor flag.
		connectivity.setIsVirtual(focusEntity.getIsVirtual());
		
		Enumeration hbaEnu = enumerate(GraphHBA.TYPE);
		while (hbaEnu.hasMoreElements()) {
			GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), hba.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), hba.getChangeRoverStatus()));
		}		
		
		Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
		while (fcportGroupEnu.hasMoreElements()) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), fcportGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), fcportGroup.getChangeRoverStatus()));
		}		
		
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}			
	}
	
    /**
     * Rebuilds filesystem groups over every filesystem in the model, using GROUPBY_ALL rather than
     * a bitmap chosen by the caller. It follows the same steps as the other builders: remove,
     * collect, group, then put a vertex per key with "+"-joined member associations.
     */
    private void groupSubviewDeviceFilesystemBySingleGroup() {
    	removeAll(GraphFilesystemGroup.TYPE);
    	removeAll(GraphFilesystemGroup2Filesystem.TYPE);
    	    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration filesystemEnu = enumerate(GraphFilesystem.TYPE);
    	while (filesystemEnu.hasMoreElements()) {
    		GraphFilesystem filesystem = (GraphFilesystem)filesystemEnu.nextElement(); 
			entityV.add(filesystem);
		}
		
		// apply grouping logic
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a filesystemGroup vertex, and an assoc from the filesystemGroup to its filesystem members	
		Enumeration filesystemGroupKeyEnu = groupH.keys();
		while (filesystemGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)filesystemGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphFilesystemGroup filesystemGroup = new GraphFilesystemGroup(idStr);
		    GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)filesystemGroup.getEntityID();
			filesystemGroup.setDisplayName(key.getLabel());
			filesystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			filesystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));		
			filesystemGroup.setSortingValue(key);
			filesystemGroup.setGroupKey(key);
		    put(filesystemGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphFilesystem filesystem = (GraphFilesystem)entityV.elementAt(i);
		    	GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
		    	
		        GraphFilesystemGroup2Filesystem assoc = new GraphFilesystemGroup2Filesystem(filesystemGroupID.getID() + "+" + filesystemID.getID());
				assoc.setFilesystemGroupID(filesystemGroupID);
				assoc.setFilesystemID(filesystemID);
				put(assoc);
		    }
		}
		
		groupH.clear();
		groupH = null;
    }
    
    /**
     * Rebuilds logical volume groups from only the logical volumes scoped Orphan, that is, those
     * no logical volume manager owned when applyScope ran. Owned volumes stay outside these groups
     * and are counted through their manager during filtering. The device subview adds the manager
     * totals and these group totals together.
     */
    private void groupSubviewDeviceLogicalVolumeBySingleGroup() {
    	removeAll(GraphLogicalVolumeGroup.TYPE);
    	removeAll(GraphLogicalVolumeGroup2LogicalVolume.TYPE);
    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration logicalVolumeEnu = enumerate(GraphLogicalVolume.TYPE);
		while (logicalVolumeEnu.hasMoreElements()) {
			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement(); 
			if (!logicalVolume.containScope("Orphan")) {
				continue;
			}
			entityV.add(logicalVolume);
		}
    	    		
		// apply grouping logic
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a logicalVolumeGroup vertex, and an assoc from the logicalVolumeGroup to its logicalVolume members	
		Enumeration filesystemGroupKeyEnu = groupH.keys();
		while (filesystemGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)filesystemGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphLogicalVolumeGroup logicalVolumeGroup = new GraphLogicalVolumeGroup(idStr);
		    GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)logicalVolumeGroup.getEntityID();
			logicalVolumeGroup.setDisplayName(key.getLabel());
			logicalVolumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			logicalVolumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			logicalVolumeGroup.setSortingValue(key);
			logicalVolumeGroup.setGroupKey(key);
		    put(logicalVolumeGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphLogicalVolume logicalVolume = (GraphLogicalVolume)entityV.elementAt(i);
		    	GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
		    	
		        GraphLogicalVolumeGroup2LogicalVolume assoc = new GraphLogicalVolumeGroup2LogicalVolume(logicalVolumeGroupID.getID() + "+" + logicalVolumeID.getID());
				assoc.setLogicalVolumeGroupID(logicalVolumeGroupID);
				assoc.setLogicalVolumeID(logicalVolumeID);
				put(assoc);
		    }
		}
		
		groupH.clear();
		groupH = null;
	}
		
    /**
     * Rebuilds disk groups from only the disks scoped Orphan, those with no controller link.
     * Controller-attached disks are counted under their controller instead, and the device subview
     * later adds controller and disk group totals together.
     */
    private void groupSubviewDeviceDiskBySingleGroup() {
    	removeAll(GraphDiskGroup.TYPE);
    	removeAll(GraphDiskGroup2Disk.TYPE);
    	    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration diskEnu = enumerate(GraphDisk.TYPE);
		while (diskEnu.hasMoreElements()) {
			GraphDisk disk = (GraphDisk)diskEnu.nextElement(); 
			if (!disk.containScope("Orphan")) {
				continue;
			}
			entityV.add(disk);
		}
    	    		
		// apply grouping logic
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a diskGroup vertex, and an assoc from the diskGroup to its disk members	
		Enumeration diskGroupKeyEnu = groupH.keys();
		while (diskGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)diskGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphDiskGroup diskGroup = new GraphDiskGroup(idStr);
		    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			diskGroup.setDisplayName(key.getLabel());
			diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			diskGroup.setSortingValue(key);
			diskGroup.setGroupKey(key);
		    put(diskGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphDisk disk = (GraphDisk)entityV.elementAt(i);
		    	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
		    	
		        GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(diskGroupID.getID() + "+" + diskID.getID());
				assoc.setDiskGroupID(diskGroupID);
				assoc.setDiskID(diskID);
				put(assoc);
		    }
		}
		
		groupH.clear();
		groupH = null;
    }
    
    /**
     * Rebuilds volume groups over every volume, using the bitmap the caller stored under
     * VOLUMEGROUP in groupBySet. Each volume is linked to its group by a "+"-joined association
     * ID.
     */
    private void groupSubviewDeviceVolume(Hashtable groupBySet) {
    	removeAll(GraphVolumeGroup.TYPE);    	
    	removeAll(GraphVolumeGroup2Volume.TYPE);
    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration volumeEnu = enumerate(GraphVolume.TYPE);
    	while (volumeEnu.hasMoreElements()) {
    		GraphVolume volume = (GraphVolume)volumeEnu.nextElement(); 
			entityV.add(volume);
		}
		
		// apply grouping logic
		Integer groupByBitmap = (Integer)groupBySet.get(VOLUMEGROUP);
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a volumeGroup vertex, and an assoc from the volumeGroup to its volume members	
		Enumeration volumeGroupKeyEnu = groupH.keys();
		while (volumeGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)volumeGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphVolumeGroup volumeGroup = new GraphVolumeGroup(idStr);
		    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
			volumeGroup.setDisplayName(key.getLabel());
			volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			volumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			volumeGroup.setSortingValue(key);
			volumeGroup.setGroupKey(key);
		    put(volumeGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphVolume volume = (GraphVolume)entityV.elementAt(i);
		    	GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
		    	
		        GraphVolumeGroup2Volume assoc = new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+" + volumeID.getID());
				assoc.setVolumeGroupID(volumeGroupID);
				assoc.setVolumeID(volumeID);
				put(assoc);
		    }
		}	
		
		groupH.clear();
		groupH = null;
    }    

	/**
	 * Clears every computer group not scoped Focus, together with its membership associations. It
	 * then puts a helper group with ID string "VM" and links each computer not scoped Focus to it.
	 * IDs are first collected into two Vectors and removed afterwards, so no removal happens while
	 * an enumeration over the model is open. The helper carries no Focus scope, so
	 * groupSubviewVMComputer removes it again when applyGrouping runs in its usual order.
	 */
	private void groupSubviewConnectivityHypervisor() {
		Vector computerGroupIDV = new Vector();
		Vector computerGroup2computerIDV = new Vector();
		
		// for computer in computerGroup (exclude Focus), remove the assoc and the vertex
		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			if (computerGroup.containScope("Focus")) {
				continue;
			}
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
			computerGroupIDV.add(computerGroupID);
		}
		Enumeration computerGroup2computerEnu = enumerate(GraphComputerGroup2Computer.TYPE);
		while (computerGroup2computerEnu.hasMoreElements()) {
			GraphComputerGroup2Computer computerGroup2computer = (GraphComputerGroup2Computer)computerGroup2computerEnu.nextElement();
			GraphComputerGroup.ID computerGroupID = computerGroup2computer.getComputerGroupID();
			// An association is queued for removal only if its group ID is one of the collected
			// non-Focus group IDs. Vector.contains compares with equals, so the match depends on
			// the ID type's equals.
			if (!computerGroupIDV.contains(computerGroupID)) {
				continue;
			}
			GraphComputerGroup2Computer.ID computerGroup2computerID = (GraphComputerGroup2Computer.ID)computerGroup2computer.getEntityID();
			computerGroup2computerIDV.add(computerGroup2computerID);
		}
		// now remove the assoc and the vertex
		for (int i = 0; i < computerGroupIDV.size(); i++) {
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroupIDV.elementAt(i);
			this.remove(computerGroupID);
		}
		for (int i = 0; i < computerGroup2computerIDV.size(); i++) {
			GraphComputerGroup2Computer.ID computerGroup2computerID = (GraphComputerGroup2Computer.ID)computerGroup2computerIDV.elementAt(i);
			this.remove(computerGroup2computerID);
		}

		// create a helper "VM" computer group, and an assoc from it to every non-focus computer
		String computerGroupIDStr = "VM";
		GraphComputerGroup computerGroup = new GraphComputerGroup(computerGroupIDStr);
        GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
        // The helper is marked as a helper like the Focus group but gets no Focus scope, so later
        // clearing passes treat it as an ordinary non-Focus group.
        computerGroup.setIsHelper(Boolean.TRUE);
        put(computerGroup);
               
        Enumeration computerEnu = enumerate(GraphComputer.TYPE);
		while (computerEnu.hasMoreElements()) {
			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			
			// Computers are judged by their own Focus scope, which applyScope sets on the focus
			// computer; every other computer joins the helper.
			if (computer.containScope("Focus")) {
				continue;
			}
			
	        GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID() + "+" + computerID.getID());
			assoc.setComputerGroupID(computerGroupID);
			assoc.setComputerID(computerID);
			put(assoc);
		}
	}
	
    /**
     * Puts the "VM" subview and folds in the health and ChangeRover status of every computer group
     * present, with no Focus filter, so the Focus group built by groupFocus contributes too.
     * applyFiltering later folds in health from the non-Focus groups again and sets the VM counts.
     */
    private void groupSubviewVM() {        
		GraphSubviewComputerL2VM vm = new GraphSubviewComputerL2VM("VM");
		GraphSubviewComputerL2VM.ID vmID = (GraphSubviewComputerL2VM.ID)vm.getEntityID();
		
		vm.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_VM"));
		put(vm);
		
		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			vm.setHealthStatus(GraphModelUtilities.aggregateStatus(vm.getHealthStatus(), computerGroup.getHealthStatus()));
			vm.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(vm.getChangeRoverStatus(), computerGroup.getChangeRoverStatus()));
		}
    }
	
    /**
     * First repeats the clearing step of groupSubviewConnectivityHypervisor, which also removes
     * the "VM" helper group that method put. It then groups every computer not scoped Focus using
     * the bitmap the caller stored under COMPUTERGROUP. Each key yields a computer group named
     * from the key, with aggregated health and ChangeRover status, linked to its members by
     * "+"-joined associations. The Focus group survives because the clearing step skips it, and
     * the focus computer joins no new group because collection skips it.
     */
    private void groupSubviewVMComputer(Hashtable groupBySet) {
    	Vector computerGroupIDV = new Vector();
		Vector computerGroup2computerIDV = new Vector();
		
		// for computer in computerGroup (exclude Focus), remove the assoc and the vertex
		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			if (computerGroup.containScope("Focus")) {
				continue;
			}
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
			computerGroupIDV.add(computerGroupID);
		}
		Enumeration computerGroup2computerEnu = enumerate(GraphComputerGroup2Computer.TYPE);
		while (computerGroup2computerEnu.hasMoreElements()) {
			GraphComputerGroup2Computer computerGroup2computer = (GraphComputerGroup2Computer)computerGroup2computerEnu.nextElement();
			GraphComputerGroup.ID computerGroupID = computerGroup2computer.getComputerGroupID();
			if (!computerGroupIDV.contains(computerGroupID)) {
				continue;
			}
			GraphComputerGroup2Computer.ID computerGroup2computerID = (GraphComputerGroup2Computer.ID)computerGroup2computer.getEntityID();
			computerGroup2computerIDV.add(computerGroup2computerID);
		}
		// now remove the assoc and the vertex
		for (int i = 0; i < computerGroupIDV.size(); i++) {
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroupIDV.elementAt(i);
			this.remove(computerGroupID);
		}
		for (int i = 0; i < computerGroup2computerIDV.size(); i++) {
			GraphComputerGroup2Computer.ID computerGroup2computerID = (GraphComputerGroup2Computer.ID)computerGroup2computerIDV.elementAt(i);
			this.remove(computerGroup2computerID);
		}
    	
    	//collect all the data entities
    	Vector entityV = new Vector();   
    	Enumeration computerEnu = enumerate(GraphComputer.TYPE);
		while (computerEnu.hasMoreElements()) {
			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
			if (computer.containScope("Focus")) {
				continue;
			}
			entityV.add(computer);
		}
		
		// apply grouping logic
		Integer groupByBitmap = (Integer)groupBySet.get(COMPUTERGROUP);
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		// for each subgroup, generate a computerGroup vertex, and an assoc from the computerGroup to its computer members	
		Enumeration computerGroupKeyEnu = groupH.keys();
		while (computerGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)computerGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphComputerGroup computerGroup = new GraphComputerGroup(idStr);
		    GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
			computerGroup.setDisplayName(key.getLabel());
			computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			computerGroup.setSortingValue(key);
			computerGroup.setGroupKey(key);
		    put(computerGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphComputer computer = (GraphComputer)entityV.elementAt(i);
		    	GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
		    	
		        GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID() + "+" + computerID.getID());
				assoc.setComputerGroupID(computerGroupID);
				assoc.setComputerID(computerID);
				put(assoc);
		    }
		}	
		
		groupH.clear();
		groupH = null;
    } 
    
	/**
	 * Puts the "Device" subview and copies the focus computer's virtual and hypervisor flags onto
	 * it. It then folds in health and ChangeRover status from filesystem groups, logical volume
	 * managers, logical volume groups, controllers, disk groups, volume groups and VM disk groups.
	 * Database groups are not part of this fold. They reach the subview only through the counts in
	 * applyFiltering and the alert roll-up in applyAlertList.
	 */
	private void groupSubviewDevice() {        
		GraphSubviewComputerL2Device device = new GraphSubviewComputerL2Device("Device");
		GraphSubviewComputerL2Device.ID deviceID = (GraphSubviewComputerL2Device.ID)device.getEntityID();
		
		device.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_DEVICE"));
		put(device);
		
		GraphComputer.ID focusEntityID = (GraphComputer.ID)modelID.getFocusEntityID();
		GraphComputer focusEntity = (GraphComputer)get(focusEntityID);
		device.setIsVirtual(focusEntity.getIsVirtual());
		device.setIsHypervisor(focusEntity.getIsHypervisor());
		
		Enumeration filesystemGroupEnu = enumerate(GraphFilesystemGroup.TYPE);
		while (filesystemGroupEnu.hasMoreElements()) {
			GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), filesystemGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), filesystemGroup.getChangeRoverStatus()));
		}		
		
		Enumeration lvmEnu = enumerate(GraphLogicalVolumeManager.TYPE);
		while (lvmEnu.hasMoreElements()) {
			GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), lvm.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), lvm.getChangeRoverStatus()));
		}
		
		Enumeration logicalVolumeGroupEnu = enumerate(GraphLogicalVolumeGroup.TYPE);
		while (logicalVolumeGroupEnu.hasMoreElements()) {
			GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), logicalVolumeGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), logicalVolumeGroup.getChangeRoverStatus()));
		}
		
		Enumeration controllerEnu = enumerate(GraphController.TYPE);
		while (controllerEnu.hasMoreElements()) {
			GraphController controller = (GraphController)controllerEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), controller.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), controller.getChangeRoverStatus()));
		}
		
		Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
		while (diskGroupEnu.hasMoreElements()) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), diskGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), diskGroup.getChangeRoverStatus()));
		}
		
		Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
		while (volumeGroupEnu.hasMoreElements()) {
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), volumeGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), volumeGroup.getChangeRoverStatus()));
		}
		
		Enumeration vmDiskGroupEnu = enumerate(GraphVMDiskGroup.TYPE);
		while (vmDiskGroupEnu.hasMoreElements()) {
			GraphVMDiskGroup vmDiskGroup = (GraphVMDiskGroup)vmDiskGroupEnu.nextElement();
			device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), vmDiskGroup.getHealthStatus()));
			device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), vmDiskGroup.getChangeRoverStatus()));
		}
	}
     
    /**
     * Rebuilds VM disk groups over every VM disk, using GROUPBY_ALL. Unlike the other builders, a
     * group's display name is not taken from its key. It is the focus computer's parent label, or
     * its display name when the parent label is null, so every VM disk group shows the same name.
     */
    private void groupSubviewDeviceVMDiskBySingleGroup() {
    	removeAll(GraphVMDiskGroup.TYPE);
    	removeAll(GraphVMDiskGroup2VMDisk.TYPE);
    	
    	//collect all the data entities
    	Vector entityV = new Vector();
    	Enumeration diskEnu = enumerate(GraphVMDisk.TYPE);
		while (diskEnu.hasMoreElements()) {
			GraphVMDisk disk = (GraphVMDisk)diskEnu.nextElement(); 
			entityV.add(disk);
		}
    	    		
		// apply grouping logic
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		
		GraphComputer.ID focusEntityID = (GraphComputer.ID)modelID.getFocusEntityID();
    	GraphComputer focusEntity = (GraphComputer)get(focusEntityID);
    	String hyperName = focusEntity.getParentLabel();
    	if (hyperName == null) {
    		hyperName = focusEntity.getDisplayName(); // fall back to the focus computer name
    	}
		
		// for each subgroup, generate a diskGroup vertex, and an assoc from the diskGroup to its disk members	
		Enumeration diskGroupKeyEnu = groupH.keys();
		while (diskGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey)diskGroupKeyEnu.nextElement();
		    entityV = (Vector)groupH.get(key);
		    
		    String idStr = key.getID();
		    GraphVMDiskGroup diskGroup = new GraphVMDiskGroup(idStr);
		    GraphVMDiskGroup.ID diskGroupID = (GraphVMDiskGroup.ID)diskGroup.getEntityID();
			diskGroup.setDisplayName(hyperName);
			diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			diskGroup.setSortingValue(key);
			diskGroup.setGroupKey(key);
		    put(diskGroup);
		    
		    for (int i = 0; i < entityV.size(); i++) {
		    	GraphVMDisk disk = (GraphVMDisk)entityV.elementAt(i);
		    	GraphVMDisk.ID diskID = (GraphVMDisk.ID)disk.getEntityID();
		    	
		        GraphVMDiskGroup2VMDisk assoc = new GraphVMDiskGroup2VMDisk(diskGroupID.getID() + "+" + diskID.getID());
				assoc.setVMDiskGroupID(diskGroupID);
				assoc.setVMDiskID(diskID);
				put(assoc);
		    }
		}
		
		groupH.clear();
		groupH = null;
	}  
	

	// apply filtering logic
    @Override
    public void applyFiltering(int filteringLevel) {
    	// ---
    	// Process tile. 
    	// ---
    	Enumeration tileEnu = enumerate(GraphTile.TYPE);
    	// Level 0 leaves the tile name unchanged. Any other level adds the filtered label in
    	// parentheses, so a tile named X shows as X followed by the label in brackets. The tile
    	// itself is never filterable at any level.
    	while (tileEnu.hasMoreElements()) {
    		GraphTile tile = (GraphTile)tileEnu.nextElement();
    		if (filteringLevel == 0) {
    			tile.setDisplayName(tile.getTileName());
    		} else {
    			tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
    		}
    		
    		tile.setIsFilterable(Boolean.FALSE);
    	} //end process tile
    	
    	// ---
    	// Process computer group(hypervisor). 
    	// ---
    	
    	Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
    	// This first pass marks every computer group, the Focus group included, and every member
    	// computer as non-filterable. The second computer group pass further down skips the Focus
    	// group and overwrites the others. The net effect is that the Focus group and its computer
    	// are non-filterable at every level.
    	while (computerGroupEnu.hasMoreElements()) {
    		GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
    		GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
    		
    		Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
    		while (computerEnu.hasMoreElements()) {
    			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
    			computer.setIsFilterable(Boolean.FALSE);
    		}
    		
    		computerGroup.setIsFilterable(Boolean.FALSE);
    	} //end process computer group   	
    	
    	// ---
    	// Process HBA. 
    	// ---
    	
    	Enumeration hbaEnu = enumerate(GraphHBA.TYPE);
    	// The per-entity decisions in this method share one pattern. At level 0 nothing is
    	// filterable, and an entity that GraphModelUtilities.isAbnormal reports is never
    	// filterable. Otherwise the entity is filterable unless level 1 finds an abnormal link or
    	// neighbour. Levels other than 0 and 1 test only the entity itself.
    	while (hbaEnu.hasMoreElements()) {
    		GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
    		GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
    		
    		int totalCountUsed = 0;
    		int unfilteredCountUsed = 0;
    		int totalCountEmpty = 0;
    		int unfilteredCountEmpty = 0;    		
    		
    		// Four counters per HBA, reset for each HBA: totals and non-filterable counts, kept
    		// separately for in-use ports and for empty ports.
    		Enumeration fcportEnu = associator(GraphHBA2FCPort.TYPE, hbaID);
    		while (fcportEnu.hasMoreElements()) {
    			GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
    			GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
    			
    			// a port referenced by an FCPort2FCPort link is in use; otherwise it is empty
    			Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
    			
    			Boolean filterable;
    			if (fcport2fcportEnu.hasMoreElements()) {
    				totalCountUsed++;
    				
    				if (filteringLevel == 0) {
	                	filterable = Boolean.FALSE;
	                } else if (GraphModelUtilities.isAbnormal(fcport)) {
	                	filterable = Boolean.FALSE;
	                } else {
	                	filterable = Boolean.TRUE;
	                	
	                	if (filteringLevel == 1) {
	                		// At level 1 only the first link referencing the port is examined:
	                		// first the link itself, then the switch attached to the port at its
	                		// far end.
	                		GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
	                		
	                		if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
	                			filterable = Boolean.FALSE;
	                		}
	                		
	                		// The far end is whichever side of the link is not this port. For a
	                		// link (A, B) seen from A, port 1 equals A, so the peer becomes B.
	                		// Seen from B, port 1 is A, which differs from B, so the peer stays A.
	                		GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
	                		if (fcpID.equals(fcportID)) {
	                			fcpID = fcp2fcport.getFCPort2ID();
	                		}	                		
	                		
	                		// Only the first switch associated with the peer port is checked. A
	                		// peer with no switch adds no condition.
	                		Enumeration swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
	                		if (swEnu.hasMoreElements()) {
	                			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
	                			if (GraphModelUtilities.isAbnormal(sw)) {
	                				filterable = Boolean.FALSE;
	                			}
	                		}
	                	}
	                }
    				
    				if (!filterable.booleanValue()) {
						unfilteredCountUsed++;
					}
    			} else { // is a dim port
    				// Empty ports get no neighbour check at any level; only level 0 and the port's
    				// own abnormal state decide them.
    				totalCountEmpty++;
			
    				if (filteringLevel == 0) {
	                	filterable = Boolean.FALSE;
	                } else if (GraphModelUtilities.isAbnormal(fcport)) {
	                	filterable = Boolean.FALSE;
	                } else {
	                	filterable = Boolean.TRUE;
	                }
    				
    				if (!filterable.booleanValue()) {
						unfilteredCountEmpty++;
					}
    			}
    			
    			fcport.setIsFilterable(filterable);
    		}
    		
    		// These four counts feed the connectivity subview's FC port totals later in this
    		// method, so this loop must run before that section.
    		hba.setNumOfFCPortsInUse(new Integer(totalCountUsed));
    		hba.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
    		hba.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
    		hba.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
    		
    		Boolean hbaFilterable;
    		if (filteringLevel == 0) {
    			hbaFilterable = Boolean.FALSE;
    		} else if (GraphModelUtilities.isAbnormal(hba)) {
    			hbaFilterable = Boolean.FALSE;
    		} else {
    			hbaFilterable = Boolean.TRUE;
    	    	// any unfiltered port keeps the HBA shown
    	    	if (totalCountUsed+totalCountEmpty!=0 && unfilteredCountUsed+unfilteredCountEmpty!=0) {
    	    		hbaFilterable = Boolean.FALSE;
    	    	}
    		}
    		
    		hba.setIsFilterable(hbaFilterable);
    	}
    	
    	// ---
    	// Process FC Port Group.
    	// ---
    	
    	Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    	// FC port groups use the same per-port rules as HBAs, but the group's own flag depends
    	// only on its ports. It is filterable exactly when no port ended up non-filterable. At
    	// level 0 every port is non-filterable, so a group is filterable then only if it has no
    	// ports at all.
    	while (fcportGroupEnu.hasMoreElements()) {
    		GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
    		GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
    		
    		int totalCountUsed = 0;
    		int unfilteredCountUsed = 0;
    		int totalCountEmpty = 0;
    		int unfilteredCountEmpty = 0;
    		
    		Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
    		while (fcportEnu.hasMoreElements()) {
    			GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
    			GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
    			
    			// a port referenced by an FCPort2FCPort link is in use; otherwise it is empty
    			Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);	
    			
    			Boolean filterable;
    			if (fcport2fcportEnu.hasMoreElements()) {	
    				totalCountUsed++;
    				
    				if (filteringLevel == 0) {
	                	filterable = Boolean.FALSE;
	                } else if (GraphModelUtilities.isAbnormal(fcport)) {
	                	filterable = Boolean.FALSE;
	                } else {
	                	filterable = Boolean.TRUE;
	                	
	                	if (filteringLevel == 1) {
	                		GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
	                		
	                		if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
	                			filterable = Boolean.FALSE;
	                		}
	                		
	                		GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
	                		if (fcpID.equals(fcportID)) {
	                			fcpID = fcp2fcport.getFCPort2ID();
	                		}
	                		
	                		Enumeration swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
	                		if (swEnu.hasMoreElements()) {
	                			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
	                			if (GraphModelUtilities.isAbnormal(sw)) {
	                				filterable = Boolean.FALSE;
	                			}
	                		}
	                	}
	                }
    				
    				if (!filterable.booleanValue()) {
						unfilteredCountUsed++;
					}
    			} else { // is a dim port clear port
    				totalCountEmpty++;

    				if (filteringLevel == 0) {
	                	filterable = Boolean.FALSE;
	                } else if (GraphModelUtilities.isAbnormal(fcport)) {
	                	filterable = Boolean.FALSE;
	                } else {
	                	filterable = Boolean.TRUE;
	                }
    				
    				if (!filterable.booleanValue()) {
						unfilteredCountEmpty++;
					}
    			}
    			
    			fcport.setIsFilterable(filterable);
    		}
    		
    		fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
    		fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
    		fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
    		fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
    		
    		// the group is filterable only if none of its fcports is unfiltered
    		fcportGroup.setIsFilterable((unfilteredCountUsed+unfilteredCountEmpty==0)?Boolean.TRUE:Boolean.FALSE);
    	}
    	
    	// ---
    	// Process computer group(hypervisor). 
    	// ---
    	
    	Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
    	// Second computer group pass, skipping the Focus group. Each member computer is decided by
    	// the usual rules. At level 1, every switch-to-computer link referencing the computer is
    	// scanned until one abnormal link or abnormal switch turns up. The group is filterable
    	// only when none of its computers is unfiltered.
    	while (computerGroupEnu1.hasMoreElements()) {
    		GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu1.nextElement();
    		GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
    		if (computerGroup.containScope("Focus")) {
				continue;
			}
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
    		while (computerEnu.hasMoreElements()) {
    			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
    			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
        		if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(computer)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		// reference yields the link entities that name this computer, not the
                		// switches. Each switch is fetched through its link's switch ID, and break
                		// stops the scan at the first abnormal finding, because one is enough to
                		// keep the computer shown.
                		Enumeration sw2computerEnu = reference(GraphSwitch2Computer.TYPE, computerID);
                		while (sw2computerEnu.hasMoreElements()) {
                    		GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)sw2computerEnu.nextElement();
                    		if (GraphModelUtilities.isAbnormal(sw2computer)) {
                    			filterable = Boolean.FALSE;
                    			break;
                    		}
                    		
                    		GraphSwitch.ID swID = sw2computer.getSwitchID();
                    		GraphSwitch sw = (GraphSwitch)get(swID);
                    		if (GraphModelUtilities.isAbnormal(sw)) {
                    			filterable = Boolean.FALSE;
                    			break;
                    		}
                    	}
                	}
                }
        		
        		computer.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} // end of compute
    		
    		// Example: three computers with one abnormal give counts 3 and 1, and the group
    		// becomes non-filterable. The connectivity and VM subview sections below sum these two
    		// counts.
    		computerGroup.setNumOfComputers(new Integer(totalCount));
    		computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
    		computerGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} //end process computer group   	
    	
    	// ---
    	// Process SW Group. 
    	// ---
    	
    	Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    	// Switch groups. At level 1 the FC port IDs of each switch come from associatorID, which
    	// yields IDs rather than entities. For each port, only the first link referencing it is
    	// checked, along with the port at the link's far end. Any break leaves the loop over the
    	// switch's ports at once.
    	while (swGroupEnu.hasMoreElements()) {
    		GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
    		GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
    		while (swEnu.hasMoreElements()) {
    			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
    			GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
        		if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(sw)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration fcpIDEnu = associatorID(GraphSwitch2FCPort.TYPE, swID);
                		while (fcpIDEnu.hasMoreElements()) {
                			GraphFCPort.ID fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                			
                    		Enumeration fcp2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcpID);
                    		if (fcp2fcportEnu.hasMoreElements()) {
                    			GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcp2fcportEnu.nextElement();
                    			if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
                        			filterable = Boolean.FALSE;
                        			break;
                        		}
                        		
                        		GraphFCPort.ID fcportID = fcp2fcport.getFCPort1ID();
                        		if (fcportID.equals(fcpID)) {
                        			fcportID = fcp2fcport.getFCPort2ID();
                        		}
                        		
                        		GraphFCPort fcport = (GraphFCPort)get(fcportID);
                        		if (GraphModelUtilities.isAbnormal(fcport)) {
                        			filterable = Boolean.FALSE;
                        			break;
                        		}
                    		}
                    	}
                	}
                }
        		
        		sw.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} // end of compute
    		
    		// The connectivity subview section sums these two switch counts across all switch
    		// groups.
    		swGroup.setNumOfSwitches(new Integer(totalCount));
    		swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
    		swGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} //end process SW group
    	
    	// ---
    	// Process Database. 
    	// ---
    	
    	Enumeration databaseEnu = enumerate(GraphDatabase.TYPE);
    	// Databases. Each table space is decided with the abnormal test applied to the database,
    	// so an abnormal database makes every one of its table spaces non-filterable. At level 1,
    	// two separate scans check the table space's filesystem links and its logical volume
    	// links, together with the entities they point to.
    	while(databaseEnu.hasMoreElements()) {
    		GraphDatabase database = (GraphDatabase)databaseEnu.nextElement();
    		GraphDatabase.ID databaseID = (GraphDatabase.ID)database.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration tableSpaceEnu = associator(GraphDatabase2TableSpace.TYPE, databaseID);
    		while (tableSpaceEnu.hasMoreElements()) {
    			GraphTableSpace tableSpace = (GraphTableSpace)tableSpaceEnu.nextElement();
    			GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)tableSpace.getEntityID();
    			
    			totalCount++;    			
    			
    			Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(database)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration tableSpace2filesystemEnu = reference(GraphTableSpace2Filesystem.TYPE, tableSpaceID);
                		// A break ends only the current scan. The next scan still runs, but it can
                		// only keep the flag FALSE, because nothing in it sets TRUE.
                		while (tableSpace2filesystemEnu.hasMoreElements()) {
                			GraphTableSpace2Filesystem tableSpace2filesystem = (GraphTableSpace2Filesystem)tableSpace2filesystemEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(tableSpace2filesystem)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphFilesystem.ID filesystemID = tableSpace2filesystem.getFilesystemID();
                			GraphFilesystem filesystem = (GraphFilesystem)get(filesystemID);
                			if (GraphModelUtilities.isAbnormal(filesystem)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration tableSpace2logicalVolumeEnu = reference(GraphTableSpace2LogicalVolume.TYPE, tableSpaceID);
                		while (tableSpace2logicalVolumeEnu.hasMoreElements()) {
                			GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume)tableSpace2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(tableSpace2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphLogicalVolume.ID logicalVolumeID = tableSpace2logicalVolume.getLogicalVolumeID();
                			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)get(logicalVolumeID);
                			if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			tableSpace.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		// A database with no table spaces gets counts 0 and 0 and is filterable. The database
    		// group pass that follows reads these values, so it must come after this pass.
    		database.setNumOfTableSpaces(new Integer(totalCount));
    		database.setNumOfAbnormalTableSpaces(new Integer(unfilteredCount));
    		database.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process database
    	
    	// ---
    	// Process Database Group. 
    	// ---
    	
    	Enumeration databaseGroupEnu = enumerate(GraphDatabaseGroup.TYPE);
		// Database groups add up values the database pass just set. A database counts as
		// unfiltered when its flag is anything but TRUE, null included. Table space totals are
		// sums of the databases' own counts. Example: databases with 4 table spaces (1 unfiltered)
		// and 2 (0 unfiltered) give 6 and 1, with one unfiltered database, so the group is
		// non-filterable.
		while (databaseGroupEnu.hasMoreElements()) {
			GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu.nextElement();
			GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
			
			int totalDatabaseCount = 0;
			int unfilteredDatabaseCount = 0;
			int totalTableSpaceCount = 0;
			int unfilteredTableSpaceCount = 0;
			
			databaseEnu = associator(GraphDatabaseGroup2Database.TYPE, databaseGroupID);
			while (databaseEnu.hasMoreElements()) {
				GraphDatabase database = (GraphDatabase)databaseEnu.nextElement();
				
				totalDatabaseCount++;
				if (!Boolean.TRUE.equals(database.getIsFilterable())) {
					unfilteredDatabaseCount++;
				}
				
				totalTableSpaceCount += database.getNumOfTableSpaces().intValue();
				unfilteredTableSpaceCount += database.getNumOfAbnormalTableSpaces().intValue();
			}
			
			databaseGroup.setNumOfDatabases(new Integer(totalDatabaseCount));
			databaseGroup.setNumOfAbnormalDatabases(new Integer(unfilteredDatabaseCount));
			databaseGroup.setNumOfTableSpaces(new Integer(totalTableSpaceCount));
			databaseGroup.setNumOfAbnormalTableSpaces(new Integer(unfilteredTableSpaceCount));
			
			databaseGroup.setIsFilterable((unfilteredDatabaseCount == 0)?Boolean.TRUE:Boolean.FALSE);
		}
    	
    	// ---
		// Process Filesystem Group. 
		// ---
    	
    	Enumeration filesystemGroupEnu = enumerate(GraphFilesystemGroup.TYPE);
    	// Filesystem groups. At level 1 a filesystem is checked against the table space links and
    	// the logical volume links that reference it, plus the table spaces and logical volumes at
    	// their other ends.
    	while (filesystemGroupEnu.hasMoreElements()) {
    		GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu.nextElement();
    		GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)filesystemGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration filesystemEnu = associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID);
    		while (filesystemEnu.hasMoreElements()) {
    			GraphFilesystem filesystem = (GraphFilesystem)filesystemEnu.nextElement();
    			GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(filesystem)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration tableSpace2filesystemEnu = reference(GraphTableSpace2Filesystem.TYPE, filesystemID);
                		while (tableSpace2filesystemEnu.hasMoreElements()) {
                			GraphTableSpace2Filesystem tableSpace2filesystem = (GraphTableSpace2Filesystem)tableSpace2filesystemEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(tableSpace2filesystem)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphTableSpace.ID tableSpaceID = tableSpace2filesystem.getTableSpaceID();
                			GraphTableSpace tableSpace = (GraphTableSpace)get(tableSpaceID);
                			if (GraphModelUtilities.isAbnormal(tableSpace)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration filesystem2logicalVolumeEnu = reference(GraphFilesystem2LogicalVolume.TYPE, filesystemID);
                		while (filesystem2logicalVolumeEnu.hasMoreElements()) {
                			GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume)filesystem2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(filesystem2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphLogicalVolume.ID logicalVolumeID = filesystem2logicalVolume.getLogicalVolumeID();
                			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)get(logicalVolumeID);
                			if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			filesystem.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		filesystemGroup.setNumOfFilesystems(new Integer(totalCount));
    		filesystemGroup.setNumOfAbnormalFilesystems(new Integer(unfilteredCount));
    		filesystemGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process filesystem
    	
    	// ---
		// Process Logical Volume Manager. 
		// ---
    	
    	Enumeration lvmEnu = enumerate(GraphLogicalVolumeManager.TYPE);
    	// Logical volume managers. At level 1 each owned logical volume is checked against three
    	// kinds of referencing link, to disks, filesystems and table spaces, and against the
    	// entities behind them. The manager's counts later form the first part of the device
    	// subview's logical volume totals.
    	while (lvmEnu.hasMoreElements()) {
    		GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu.nextElement();
    		GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration logicalVolumeEnu = associator(GraphLogicalVolumeManager2LogicalVolume.TYPE, lvmID);
    		while (logicalVolumeEnu.hasMoreElements()) {
    			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
    			GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration logicalVolume2diskEnu = reference(GraphLogicalVolume2Disk.TYPE, logicalVolumeID);
                		while (logicalVolume2diskEnu.hasMoreElements()) {
                			GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk)logicalVolume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(logicalVolume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphDisk.ID diskID = logicalVolume2disk.getDiskID();
                			GraphDisk disk = (GraphDisk)get(diskID);
                			if (GraphModelUtilities.isAbnormal(disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration filesystem2logicalVolumeEnu = reference(GraphFilesystem2LogicalVolume.TYPE, logicalVolumeID);
                		while (filesystem2logicalVolumeEnu.hasMoreElements()) {
                			GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume)filesystem2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(filesystem2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphFilesystem.ID filesystemID = filesystem2logicalVolume.getFilesystemID();
                			GraphFilesystem filesystem = (GraphFilesystem)get(filesystemID);
                			if (GraphModelUtilities.isAbnormal(filesystem)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration tableSpace2logicalVolumeEnu = reference(GraphTableSpace2LogicalVolume.TYPE, logicalVolumeID);
                		while (tableSpace2logicalVolumeEnu.hasMoreElements()) {
                			GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume)tableSpace2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(tableSpace2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphTableSpace.ID tableSpaceID = tableSpace2logicalVolume.getTableSpaceID();
                			GraphTableSpace tableSpace = (GraphTableSpace)get(tableSpaceID);
                			if (GraphModelUtilities.isAbnormal(tableSpace)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			logicalVolume.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		lvm.setNumOfLogicalVolumes(new Integer(totalCount));
    		lvm.setNumOfAbnormalLogicalVolumes(new Integer(unfilteredCount));
    		lvm.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process logical volume manager
    	
    	// ---
		// Process Logical Volume Group. 
		// ---
    	
    	Enumeration logicalVolumeGroupEnu = enumerate(GraphLogicalVolumeGroup.TYPE);
    	// Logical volume groups hold only the orphan logical volumes and apply the same three
    	// scans as the manager pass. Their counts form the second part of the device subview's
    	// logical volume totals.
    	while (logicalVolumeGroupEnu.hasMoreElements()) {
    		GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu.nextElement();
    		GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)logicalVolumeGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration logicalVolumeEnu = associator(GraphLogicalVolumeGroup2LogicalVolume.TYPE, logicalVolumeGroupID);
    		while (logicalVolumeEnu.hasMoreElements()) {
    			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
    			GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration logicalVolume2diskEnu = reference(GraphLogicalVolume2Disk.TYPE, logicalVolumeID);
                		while (logicalVolume2diskEnu.hasMoreElements()) {
                			GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk)logicalVolume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(logicalVolume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphDisk.ID diskID = logicalVolume2disk.getDiskID();
                			GraphDisk disk = (GraphDisk)get(diskID);
                			if (GraphModelUtilities.isAbnormal(disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration filesystem2logicalVolumeEnu = reference(GraphFilesystem2LogicalVolume.TYPE, logicalVolumeID);
                		while (filesystem2logicalVolumeEnu.hasMoreElements()) {
                			GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume)filesystem2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(filesystem2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphFilesystem.ID filesystemID = filesystem2logicalVolume.getFilesystemID();
                			GraphFilesystem filesystem = (GraphFilesystem)get(filesystemID);
                			if (GraphModelUtilities.isAbnormal(filesystem)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration tableSpace2logicalVolumeEnu = reference(GraphTableSpace2LogicalVolume.TYPE, logicalVolumeID);
                		while (tableSpace2logicalVolumeEnu.hasMoreElements()) {
                			GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume)tableSpace2logicalVolumeEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(tableSpace2logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphTableSpace.ID tableSpaceID = tableSpace2logicalVolume.getTableSpaceID();
                			GraphTableSpace tableSpace = (GraphTableSpace)get(tableSpaceID);
                			if (GraphModelUtilities.isAbnormal(tableSpace)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			logicalVolume.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		logicalVolumeGroup.setNumOfLogicalVolumes(new Integer(totalCount));
    		logicalVolumeGroup.setNumOfAbnormalLogicalVolumes(new Integer(unfilteredCount));
    		logicalVolumeGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process logical volume group
    	
    	// ---
		// Process Controller. 
		// ---
    	
    	Enumeration controllerEnu = enumerate(GraphController.TYPE);
    	// Controllers. At level 1 each disk is checked through its logical-volume-to-disk and
    	// volume-to-disk links. This pass sets the disk flags and the controller's counts but not
    	// the controller's own flag. The device subview later treats a controller as unfiltered
    	// whenever that flag is not TRUE.
    	while (controllerEnu.hasMoreElements()) {
    		GraphController controller = (GraphController)controllerEnu.nextElement();
    		GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration diskEnu = associator(GraphController2Disk.TYPE, controllerID);
    		while (diskEnu.hasMoreElements()) {
    			GraphDisk disk = (GraphDisk)diskEnu.nextElement();
    			GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(disk)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration logicalVolume2diskEnu = reference(GraphLogicalVolume2Disk.TYPE, diskID);
                		while (logicalVolume2diskEnu.hasMoreElements()) {
                			GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk)logicalVolume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(logicalVolume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphLogicalVolume.ID logicalVolumeID = logicalVolume2disk.getLogicalVolumeID();
                			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)get(logicalVolumeID);
                			if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, diskID);
                		while (volume2diskEnu.hasMoreElements()) {
                			GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(volume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphVolume.ID volumeID = volume2disk.getVolumeID();
                			GraphVolume volume = (GraphVolume)get(volumeID);
                			if (GraphModelUtilities.isAbnormal(volume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			disk.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		controller.setNumOfDisks(new Integer(totalCount));
    		controller.setNumOfAbnormalDisks(new Integer(unfilteredCount));
    	} // end of process controller
    	
    	// ---
		// Process Disk Group. 
		// ---
    	
    	Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
    	// Disk groups hold the orphan disks and follow the controller rules for each disk. Unlike
    	// controllers, a disk group gets its own flag, TRUE only when no disk is unfiltered.
    	while (diskGroupEnu.hasMoreElements()) {
    		GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
    		GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
    		while (diskEnu.hasMoreElements()) {
    			GraphDisk disk = (GraphDisk)diskEnu.nextElement();
    			GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(disk)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration logicalVolume2diskEnu = reference(GraphLogicalVolume2Disk.TYPE, diskID);
                		while (logicalVolume2diskEnu.hasMoreElements()) {
                			GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk)logicalVolume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(logicalVolume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphLogicalVolume.ID logicalVolumeID = logicalVolume2disk.getLogicalVolumeID();
                			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)get(logicalVolumeID);
                			if (GraphModelUtilities.isAbnormal(logicalVolume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                		
                		Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, diskID);
                		while (volume2diskEnu.hasMoreElements()) {
                			GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(volume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphVolume.ID volumeID = volume2disk.getVolumeID();
                			GraphVolume volume = (GraphVolume)get(volumeID);
                			if (GraphModelUtilities.isAbnormal(volume)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			disk.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		diskGroup.setNumOfDisks(new Integer(totalCount));
    		diskGroup.setNumOfAbnormalDisks(new Integer(unfilteredCount));
    		diskGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process disk group
    	
    	// ---
		// Process Volume Group. 
		// ---
    	
    	Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
    	// Volume groups. At level 1 each volume is checked against its volume-to-disk links and
    	// the disks behind them.
    	while (volumeGroupEnu.hasMoreElements()) {
    		GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
    		GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
    		while (volumeEnu.hasMoreElements()) {
    			GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
    			GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(volume)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration volume2diskEnu = reference(GraphVolume2Disk.TYPE, volumeID);
                		while (volume2diskEnu.hasMoreElements()) {
                			GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(volume2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphDisk.ID diskID = volume2disk.getDiskID();
                			GraphDisk disk = (GraphDisk)get(diskID);
                			if (GraphModelUtilities.isAbnormal(disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			volume.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		volumeGroup.setNumOfVolumes(new Integer(totalCount));
    		volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount));
    		volumeGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process volume group
    	
    	// ---
		// Process VM Disk Group. 
		// ---
    	
    	Enumeration diskGroupEnu1 = enumerate(GraphVMDiskGroup.TYPE);
    	// VM disk groups. At level 1 each VM disk is checked against its VM-disk-to-disk links and
    	// the disks behind them.
    	while (diskGroupEnu1.hasMoreElements()) {
    		GraphVMDiskGroup diskGroup = (GraphVMDiskGroup)diskGroupEnu1.nextElement();
    		GraphVMDiskGroup.ID diskGroupID = (GraphVMDiskGroup.ID)diskGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration diskEnu = associator(GraphVMDiskGroup2VMDisk.TYPE, diskGroupID);
    		while (diskEnu.hasMoreElements()) {
    			GraphVMDisk vmdisk = (GraphVMDisk)diskEnu.nextElement();
    			GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID)vmdisk.getEntityID();
        		
        		totalCount++;
        		
        		Boolean filterable;
    			if (filteringLevel == 0) {
                	filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(vmdisk)) {
                	filterable = Boolean.FALSE;
                } else {
                	filterable = Boolean.TRUE;
                	
                	if (filteringLevel == 1) {
                		Enumeration vmdisk2diskEnu = reference(GraphVMDisk2Disk.TYPE, vmdiskID);
                		while (vmdisk2diskEnu.hasMoreElements()) {
                			GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk)vmdisk2diskEnu.nextElement();
                			if (GraphModelUtilities.isAbnormal(vmdisk2disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                			
                			GraphDisk.ID diskID = vmdisk2disk.getDiskID();
                			GraphDisk disk = (GraphDisk)get(diskID);
                			if (GraphModelUtilities.isAbnormal(disk)) {
                				filterable = Boolean.FALSE;
                				break;
                			}
                		}
                	}
                }
                
    			vmdisk.setIsFilterable(filterable);
        		
        		if (!filterable.booleanValue()) {
        			unfilteredCount++;
        		}
    		} 
    		
    		diskGroup.setNumOfVMDisks(new Integer(totalCount));
    		diskGroup.setNumOfAbnormalVMDisks(new Integer(unfilteredCount));
    		diskGroup.setIsFilterable((unfilteredCount == 0)?Boolean.TRUE:Boolean.FALSE);
    	} // end of process vmdisk group
    	
    	// ---
    	// Process subview connectivity. 
    	// ---
        Enumeration connectivityEnu = enumerate(GraphSubviewComputerL2Connectivity.TYPE);
    	// Connectivity subview. HBA counts come from the HBA flags set above. The FC port totals
    	// are not reset between the HBA loop and the FC port group loop, so they add both. For
    	// example, HBA ports totalling 3 with 1 unfiltered, plus a group of 2 normal ports, give 5
    	// and 1. Switch and hypervisor totals are then reset and summed from their groups.
    	while (connectivityEnu.hasMoreElements()) {
    		GraphSubviewComputerL2Connectivity connectivity = (GraphSubviewComputerL2Connectivity)connectivityEnu.nextElement();
    		
    		// -- aggregate for HBA
    		int totalHBACount = 0;
    		int unfilteredHBACount = 0;
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration hbaEnu1 = enumerate(GraphHBA.TYPE);
    		while (hbaEnu1.hasMoreElements()) {
    			GraphHBA hba = (GraphHBA)hbaEnu1.nextElement();
    			GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
    			
    			totalHBACount++;
    			
    			if (!Boolean.TRUE.equals(hba.getIsFilterable())) {
    				unfilteredHBACount++;
    			}
    			
    	    	// Each HBA adds its in-use plus empty ports to the total, and their non-filterable
    	    	// counts to the unfiltered sum.
    	    	totalCount += hba.getNumOfFCPortsInUse().intValue() + hba.getNumOfFCPortsEmpty().intValue();
    			unfilteredCount += hba.getNumOfAbnormalFCPortsInUse().intValue() + hba.getNumOfAbnormalFCPortsEmpty().intValue();
    		}		
    		
    		connectivity.setNumOfHBAs(new Integer(totalHBACount));
    		connectivity.setNumOfAbnormalHBAs(new Integer(unfilteredHBACount));   		

    		// -- aggregate for FCPortGroup
    		Enumeration fcportGroupEnu1 = enumerate(GraphFCPortGroup.TYPE);
    		while (fcportGroupEnu1.hasMoreElements()) {
    			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu1.nextElement();
    			
    			totalCount += fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue();
    			unfilteredCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
    		}
    		
    		connectivity.setNumOfFCPorts(new Integer(totalCount));
    		connectivity.setNumOfAbnormalFCPorts(new Integer(unfilteredCount));   		
    		
    		// -- aggregate for SwitchGroup
    		totalCount = 0;
    		unfilteredCount = 0;
    		
    		Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
    		while (swGroupEnu1.hasMoreElements()) {
    			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();
    			
    			totalCount += swGroup.getNumOfSwitches().intValue();
    			unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
    		}

    		connectivity.setNumOfSwitches(new Integer(totalCount));
    		connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
    		
    		// -- aggregate for HypervisorGroup
    		totalCount = 0;
    		unfilteredCount = 0;
    		
    		Enumeration hyperGroupEnu = enumerate(GraphComputerGroup.TYPE);
    		while (hyperGroupEnu.hasMoreElements()) {
    			GraphComputerGroup hyperGroup = (GraphComputerGroup)hyperGroupEnu.nextElement();
    			if (hyperGroup.containScope("Focus")) { // exclude the focus group
    				continue;
    			}
    			
    			// Besides counting, this loop folds the health of each non-Focus computer group
    			// into the subview, which groupSubviewConnectivity did not do.
    			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), hyperGroup.getHealthStatus()));
    			
    			totalCount += hyperGroup.getNumOfComputers().intValue();
    			unfilteredCount += hyperGroup.getNumOfAbnormalComputers().intValue();
    		}
    		
    		connectivity.setNumOfHypervisors(new Integer(totalCount));
    		connectivity.setNumOfAbnormalHypervisors(new Integer(unfilteredCount));

    		// -- about itself: the subview is never filtered
    		connectivity.setIsFilterable(Boolean.FALSE);
    	} // end of process subview connectivity
    	
    	// ---
    	// Process subview vm. 
    	// ---
        Enumeration vmEnu = enumerate(GraphSubviewComputerL2VM.TYPE);
    	// VM subview. VM totals are the computer counts of every non-Focus group, and those
    	// groups' health is folded in again on top of what groupSubviewVM gathered.
    	while (vmEnu.hasMoreElements()) {
    		GraphSubviewComputerL2VM vm = (GraphSubviewComputerL2VM)vmEnu.nextElement();
    	
    		// -- aggregate for HypervisorGroup
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration hyperGroupEnu = enumerate(GraphComputerGroup.TYPE);
    		while (hyperGroupEnu.hasMoreElements()) {
    			GraphComputerGroup hyperGroup = (GraphComputerGroup)hyperGroupEnu.nextElement();
    			if (hyperGroup.containScope("Focus")) { // exclude the focus group
    				continue;
    			}
    			
    			vm.setHealthStatus(GraphModelUtilities.aggregateStatus(vm.getHealthStatus(), hyperGroup.getHealthStatus()));
    			
    			totalCount += hyperGroup.getNumOfComputers().intValue();
    			unfilteredCount += hyperGroup.getNumOfAbnormalComputers().intValue();
    		}
    		
    		vm.setNumOfVMs(new Integer(totalCount));
    		vm.setNumOfAbnormalVMs(new Integer(unfilteredCount));
    		
    		// -- about itself: the subview is never filtered
    		vm.setIsFilterable(Boolean.FALSE);
    	} // end of process subview vm
        
        // ---
    	// Process subview device. 
    	// ---
        Enumeration deviceEnu = enumerate(GraphSubviewComputerL2Device.TYPE);
    	// Device subview. Every total is built from counts set above. Databases and table spaces
    	// come only from database groups, and filesystems from filesystem groups. Logical volumes
    	// come from managers plus orphan groups without a reset between them, so a manager with 4
    	// and 1 and a group with 2 and 0 give 6 and 1. Disks likewise combine controllers and
    	// orphan disk groups. Volumes and VM disks come from their groups.
    	while (deviceEnu.hasMoreElements()) {
    		GraphSubviewComputerL2Device device = (GraphSubviewComputerL2Device)deviceEnu.nextElement();
    	
    		// -- aggregate for DatabaseGroup
    		int totalDatabaseCount = 0;
    		int unfilteredDatabaseCount = 0;
    		int totalTableSpaceCount = 0;
    		int unfilteredTableSpaceCount = 0;
    		
    		Enumeration databaseGroupEnu1 = enumerate(GraphDatabaseGroup.TYPE);
    		while (databaseGroupEnu1.hasMoreElements()) {
    			GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu1.nextElement();
    			
    			totalDatabaseCount += databaseGroup.getNumOfDatabases().intValue();
    			unfilteredDatabaseCount += databaseGroup.getNumOfAbnormalDatabases().intValue();
    			totalTableSpaceCount += databaseGroup.getNumOfTableSpaces().intValue();
    			unfilteredTableSpaceCount += databaseGroup.getNumOfAbnormalTableSpaces().intValue();
    		}
    		
    		device.setNumOfDatabases(new Integer(totalDatabaseCount));
    		device.setNumOfAbnormalDatabases(new Integer(unfilteredDatabaseCount));
    		device.setNumOfTableSpaces(new Integer(totalTableSpaceCount));
    		device.setNumOfAbnormalTableSpaces(new Integer(unfilteredTableSpaceCount));
    		
    		// -- aggregate for filesystems
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration filesystemGroupEnu1 = enumerate(GraphFilesystemGroup.TYPE);
    		while (filesystemGroupEnu1.hasMoreElements()) {
    			GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu1.nextElement();
    			
    			totalCount += filesystemGroup.getNumOfFilesystems().intValue();
    			unfilteredCount += filesystemGroup.getNumOfAbnormalFilesystems().intValue();
    		}
    		
    		device.setNumOfFilesystems(new Integer(totalCount));
    		device.setNumOfAbnormalFilesystems(new Integer(unfilteredCount));
    		
    		// -- aggregate for lvm and logical volume
    		int totalLVMCount = 0;
    		int unfilteredLVMCount = 0;
    		
    		totalCount = 0;
    		unfilteredCount = 0;

    		Enumeration lvmEnu1 = enumerate(GraphLogicalVolumeManager.TYPE);
    		while (lvmEnu1.hasMoreElements()) {
    			GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu1.nextElement();
    			GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
    			
    			totalLVMCount++;
    			// Managers, like controllers below, count as unfiltered whenever their flag is not
    			// TRUE, null included.
    			if (!Boolean.TRUE.equals(lvm.getIsFilterable())) {
    				unfilteredLVMCount++;
    			}
    			
    			// two parts of logical volumes: directly attached to lvm, and dangling/host-attached logical volumes
    			totalCount += lvm.getNumOfLogicalVolumes().intValue();
    			unfilteredCount += lvm.getNumOfAbnormalLogicalVolumes().intValue();
    		}		
    		device.setNumOfLogicalVolumeManagers(new Integer(totalLVMCount));
    		device.setNumOfAbnormalLogicalVolumeManagers(new Integer(unfilteredLVMCount));
    		
    		Enumeration logicalVolumeGroupEnu1 = enumerate(GraphLogicalVolumeGroup.TYPE);
    		while (logicalVolumeGroupEnu1.hasMoreElements()) {
    			GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu1.nextElement();
    			
    			totalCount += logicalVolumeGroup.getNumOfLogicalVolumes().intValue();
    			unfilteredCount += logicalVolumeGroup.getNumOfAbnormalLogicalVolumes().intValue();
    		}    		
    		device.setNumOfLogicalVolumes(new Integer(totalCount));
    		device.setNumOfAbnormalLogicalVolumes(new Integer(unfilteredCount));
    		
    		// -- aggregate for controller and disk
    		int totalControllerCount = 0;
    		int unfilteredControllerCount = 0;
    		
    		totalCount = 0;
    		unfilteredCount = 0;    		
    		
    		Enumeration controllerEnu1 = enumerate(GraphController.TYPE);
    		while (controllerEnu1.hasMoreElements()) {
    			GraphController controller = (GraphController)controllerEnu1.nextElement();
    			GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
    			
    			totalControllerCount++;
    			if (!Boolean.TRUE.equals(controller.getIsFilterable())) {
    				unfilteredControllerCount++;
    			}
    			
    			// Controller-attached disks are summed first. The disk group loop below adds the
    			// orphan disks to the same totals, which are reset only before this pair of loops.
    			totalCount += controller.getNumOfDisks().intValue();
    			unfilteredCount += controller.getNumOfAbnormalDisks().intValue();
    		}
    		device.setNumOfControllers(new Integer(totalControllerCount));
    		device.setNumOfAbnormalControllers(new Integer(unfilteredControllerCount));
    		
    		Enumeration diskGroupEnu2 = enumerate(GraphDiskGroup.TYPE);
    		while (diskGroupEnu2.hasMoreElements()) {
    			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu2.nextElement();
    			
    			totalCount += diskGroup.getNumOfDisks().intValue();
    			unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
    		}    		
    		device.setNumOfDisks(new Integer(totalCount));
    		device.setNumOfAbnormalDisks(new Integer(unfilteredCount));
    		
    		// -- aggregate for volume
    		totalCount = 0;
    		unfilteredCount = 0;    		
    		
    		Enumeration volumeGroupEnu1 = enumerate(GraphVolumeGroup.TYPE);
    		while (volumeGroupEnu1.hasMoreElements()) {
    			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu1.nextElement();
    			
    			totalCount += volumeGroup.getNumOfVolumes().intValue();
    			unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
    		}    		
    		device.setNumOfVolumes(new Integer(totalCount));
    		device.setNumOfAbnormalVolumes(new Integer(unfilteredCount));
    		
    		// -- aggregate for vmdisk
    		int totalVMDiskCount = 0;
    		int unfilteredVMDiskCount = 0;
    		
    		Enumeration vmDiskGroupEnu = enumerate(GraphVMDiskGroup.TYPE);
    		while (vmDiskGroupEnu.hasMoreElements()) {
    			GraphVMDiskGroup vmDiskGroup = (GraphVMDiskGroup)vmDiskGroupEnu.nextElement();
    			
    			totalVMDiskCount += vmDiskGroup.getNumOfVMDisks().intValue();
    			unfilteredVMDiskCount += vmDiskGroup.getNumOfAbnormalVMDisks().intValue();
    		}    		
    		device.setNumOfVMDisks(new Integer(totalVMDiskCount));
    		device.setNumOfAbnormalVMDisks(new Integer(unfilteredVMDiskCount));
    		
    		// -- about itself: the subview is never filtered
    		device.setIsFilterable(Boolean.FALSE);
    	} // end of process subview device
    }
    
	// apply alert on the data entities    
    @Override
    public void applyAlertList(GraphModelAlertList alertListModel) {  	
    	// The alert list model's helper runs first, with a one-element list holding the focus
    	// entity ID. Every roll-up below reads the alert fields as the entities hold them after
    	// that call returns.
    	Vector childFocusEntityIDV = new Vector();
    	childFocusEntityIDV.add(getModelID().getFocusEntityID());
		alertListModel.applyAlertList_helper(this, childFocusEntityIDV);
		
    	// ----- hba
		Enumeration hbaEnu = enumerate(GraphHBA.TYPE);
    	// HBAs take their alert state from their FC ports. Each port's status and counter are
    	// folded into the HBA's current values through GraphModelUtilities, and the port's last
    	// trigger time is passed to updateLastTriggeredAlertTime.
    	while (hbaEnu.hasMoreElements()) {
    		GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
    		GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
    		
    		Enumeration fcportEnu = associator(GraphHBA2FCPort.TYPE, hbaID);
    		while (fcportEnu.hasMoreElements()) {
    			GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
    			
    			hba.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(hba.getIsAlerted(), fcport.getIsAlerted()));
    			hba.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(hba.getAlertCounter(), fcport.getAlertCounter()));
				hba.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
    		}
    	} // end of process hba
		
		// FC port groups fold in their member ports the same way.
		Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    	while (fcportGroupEnu.hasMoreElements()) {
    		GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
    		GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
    		
    		Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
    		while (fcportEnu.hasMoreElements()) {
    			GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
    			
    			fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
    			fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
				fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
    		}
    	} // end of process fcport group
		
    	// ----- sw
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    	// Switch groups fold in their member switches.
    	while (swGroupEnu.hasMoreElements()) {
    		GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
    		GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
    		
    		Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
    		while (swEnu.hasMoreElements()) {
    			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
    			
    			swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
    			swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
				swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
    		}
    	} // end of process sw group
    	    	    	    	
    	// Databases fold in their table spaces. This must come before the database group pass,
    	// which reads the databases' rolled-up values.
    	Enumeration databaseEnu = enumerate(GraphDatabase.TYPE);
    	while (databaseEnu.hasMoreElements()) {
    		GraphDatabase database = (GraphDatabase)databaseEnu.nextElement();
    		GraphDatabase.ID databaseID = (GraphDatabase.ID)database.getEntityID();
    		
    		Enumeration tableSpaceEnu = associator(GraphDatabase2TableSpace.TYPE, databaseID);
    		while (tableSpaceEnu.hasMoreElements()) {
    			GraphTableSpace tableSpace = (GraphTableSpace)tableSpaceEnu.nextElement();
    			
    			database.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(database.getIsAlerted(), tableSpace.getIsAlerted()));
    			database.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(database.getAlertCounter(), tableSpace.getAlertCounter()));
				database.updateLastTriggeredAlertTime(tableSpace.getLastTriggeredAlertTime());
    		}
    	} // end of process database    	
    	
    	// ----- database groups
        Enumeration databaseGroupEnu = enumerate(GraphDatabaseGroup.TYPE);
		// Database groups fold in their databases, using the values just rolled up from table
		// spaces.
		while (databaseGroupEnu.hasMoreElements()) {
			GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu.nextElement();
			GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();

			databaseEnu = associator(GraphDatabaseGroup2Database.TYPE, databaseGroupID);
			while (databaseEnu.hasMoreElements()) {
				GraphDatabase database = (GraphDatabase)databaseEnu.nextElement();

				databaseGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(databaseGroup.getIsAlerted(), database.getIsAlerted()));
				databaseGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(databaseGroup.getAlertCounter(), database.getAlertCounter()));
				databaseGroup.updateLastTriggeredAlertTime(database.getLastTriggeredAlertTime());
			}
		} // end of process database group
    	
    	// ----- filesystem
		Enumeration filesystemGroupEnu = enumerate(GraphFilesystemGroup.TYPE);
    	// Filesystem groups fold in their member filesystems.
    	while (filesystemGroupEnu.hasMoreElements()) {
    		GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu.nextElement();
    		GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)filesystemGroup.getEntityID();
    		
    		int totalCount = 0;
    		int unfilteredCount = 0;
    		
    		Enumeration filesystemEnu = associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID);
    		while (filesystemEnu.hasMoreElements()) {
    			GraphFilesystem filesystem = (GraphFilesystem)filesystemEnu.nextElement();
    			
    			filesystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(filesystemGroup.getIsAlerted(), filesystem.getIsAlerted()));
    			filesystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(filesystemGroup.getAlertCounter(), filesystem.getAlertCounter()));
				filesystemGroup.updateLastTriggeredAlertTime(filesystem.getLastTriggeredAlertTime());
    		}
    	} // end of process filesystem group
    	    	
    	// Managers fold in the logical volumes they own. The next pass folds orphan logical
    	// volumes into their groups.
    	Enumeration lvmEnu = enumerate(GraphLogicalVolumeManager.TYPE);
    	while (lvmEnu.hasMoreElements()) {
    		GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu.nextElement();
    		GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
    		
    		Enumeration logicalVolumeEnu = associator(GraphLogicalVolumeManager2LogicalVolume.TYPE, lvmID);
    		while (logicalVolumeEnu.hasMoreElements()) {
    			GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
    			
    			lvm.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(lvm.getIsAlerted(), logicalVolume.getIsAlerted()));
    			lvm.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(lvm.getAlertCounter(), logicalVolume.getAlertCounter())); 
				lvm.updateLastTriggeredAlertTime(logicalVolume.getLastTriggeredAlertTime());
    		}
    	} // end of process volume manager 	
    	
    	// ----- another type of logical volume group
        Enumeration logicalVolumeGroupEnu = enumerate(GraphLogicalVolumeGroup.TYPE);
		while (logicalVolumeGroupEnu.hasMoreElements()) {
			GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu.nextElement();
			GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)logicalVolumeGroup.getEntityID();
			
			Enumeration logicalVolumeEnu = associator(GraphLogicalVolumeGroup2LogicalVolume.TYPE, logicalVolumeGroupID);
			while (logicalVolumeEnu.hasMoreElements()) {
				GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
				
				logicalVolumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(logicalVolumeGroup.getIsAlerted(), logicalVolume.getIsAlerted()));
				logicalVolumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(logicalVolumeGroup.getAlertCounter(), logicalVolume.getAlertCounter()));
				logicalVolumeGroup.updateLastTriggeredAlertTime(logicalVolume.getLastTriggeredAlertTime());
			}
		} // end of process logical volume group
    	
    	// ----- disk controller and disk group
    	Enumeration controllerEnu = enumerate(GraphController.TYPE);
    	// Controllers fold in their attached disks. The pass after this folds orphan disks into
    	// disk groups.
    	while (controllerEnu.hasMoreElements()) {
    		GraphController controller = (GraphController)controllerEnu.nextElement();
    		GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
    		
    		Enumeration diskEnu = associator(GraphController2Disk.TYPE, controllerID);
    		while (diskEnu.hasMoreElements()) {
    			GraphDisk disk = (GraphDisk)diskEnu.nextElement();
    			
    			controller.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(controller.getIsAlerted(), disk.getIsAlerted()));
    			controller.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(controller.getAlertCounter(), disk.getAlertCounter()));
				controller.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
    		}
    	} // end of process disk controller
	    	    	
    	Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
    	while (diskGroupEnu.hasMoreElements()) {
    		GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
    		GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
    		
    		Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
    		while (diskEnu.hasMoreElements()) {
    			GraphDisk disk = (GraphDisk)diskEnu.nextElement();
    			
    			diskGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(diskGroup.getIsAlerted(), disk.getIsAlerted()));
    			diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(diskGroup.getAlertCounter(), disk.getAlertCounter()));
				diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
    		}
    	} // end of process disk group
    	
    	// ---- volume
		Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
    	// Volume groups fold in their member volumes.
    	while (volumeGroupEnu.hasMoreElements()) {
    		GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
    		GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
    		
    		Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
    		while (volumeEnu.hasMoreElements()) {
    			GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
    			
    			volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(), volume.getIsAlerted()));
    			volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(), volume.getAlertCounter()));
				volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
    		}
    	} // end of process volume group     	
    	
    	// ----- process connectivity subview. aggregate hba, fcport group, sw group
		Enumeration connectivityEnu = enumerate(GraphSubviewComputerL2Connectivity.TYPE);
		// Connectivity takes alerts from HBAs, FC port groups and switch groups, so it must follow
		// their roll-ups above.
		while (connectivityEnu.hasMoreElements()) {
			GraphSubviewComputerL2Connectivity connectivity = (GraphSubviewComputerL2Connectivity)connectivityEnu.nextElement();

			Enumeration hbaEnu1 = enumerate(GraphHBA.TYPE);
			while (hbaEnu1.hasMoreElements()) {
				GraphHBA hba = (GraphHBA)hbaEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), hba.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), hba.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(hba.getLastTriggeredAlertTime());
			}
			
			Enumeration fcportGroupEnu1 = enumerate(GraphFCPortGroup.TYPE);
			while (fcportGroupEnu1.hasMoreElements()) {
				GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), fcportGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), fcportGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(fcportGroup.getLastTriggeredAlertTime());
			}
			
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while (swGroupEnu1.hasMoreElements()) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), swGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
			}  		
		} // end of process subview connectivity

		// ----- process device subview
		Enumeration deviceEnu = enumerate(GraphSubviewComputerL2Device.TYPE);
		// Device takes alerts from database groups, filesystem groups, managers, logical volume
		// groups, controllers, disk groups and volume groups, all rolled up earlier in this
		// method.
		while (deviceEnu.hasMoreElements()) {
			GraphSubviewComputerL2Device device = (GraphSubviewComputerL2Device)deviceEnu.nextElement();

			Enumeration databaseGroupEnu1 = enumerate(GraphDatabaseGroup.TYPE);
			while (databaseGroupEnu1.hasMoreElements()) {
				GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), databaseGroup.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), databaseGroup.getAlertCounter()));
				device.updateLastTriggeredAlertTime(databaseGroup.getLastTriggeredAlertTime());
			}
			
			Enumeration filesystemGroupEnu1 = enumerate(GraphFilesystemGroup.TYPE);
			while (filesystemGroupEnu1.hasMoreElements()) {
				GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), filesystemGroup.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), filesystemGroup.getAlertCounter()));
				device.updateLastTriggeredAlertTime(filesystemGroup.getLastTriggeredAlertTime());
			}		
			
			Enumeration lvmEnu1 = enumerate(GraphLogicalVolumeManager.TYPE);
			while (lvmEnu1.hasMoreElements()) {
				GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), lvm.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), lvm.getAlertCounter()));
				device.updateLastTriggeredAlertTime(lvm.getLastTriggeredAlertTime());
			}
			
			Enumeration logicalVolumeGroupEnu1 = enumerate(GraphLogicalVolumeGroup.TYPE);
			while (logicalVolumeGroupEnu1.hasMoreElements()) {
				GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), logicalVolumeGroup.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), logicalVolumeGroup.getAlertCounter()));
				device.updateLastTriggeredAlertTime(logicalVolumeGroup.getLastTriggeredAlertTime());
			}

			Enumeration controllerEnu1 = enumerate(GraphController.TYPE);
			while (controllerEnu1.hasMoreElements()) {
				GraphController controller = (GraphController)controllerEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), controller.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), controller.getAlertCounter()));
				device.updateLastTriggeredAlertTime(controller.getLastTriggeredAlertTime());
			}
			
			Enumeration diskGroupEnu1 = enumerate(GraphDiskGroup.TYPE);
			while (diskGroupEnu1.hasMoreElements()) {
				GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), diskGroup.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), diskGroup.getAlertCounter()));
				device.updateLastTriggeredAlertTime(diskGroup.getLastTriggeredAlertTime());
			}

			Enumeration volumeGroupEnu1 = enumerate(GraphVolumeGroup.TYPE);
			while (volumeGroupEnu1.hasMoreElements()) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu1.nextElement();

				device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), volumeGroup.getIsAlerted()));
				device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), volumeGroup.getAlertCounter()));
				device.updateLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());
			}
		} 
		
		// ---- process tile
    	Enumeration tileEnu = enumerate(GraphTile.TYPE);
    	// Computer groups are rolled up from their computers inside the tile loop. Each group's
    	// resulting status, the Focus group included, is then folded into the tile.
    	while (tileEnu.hasMoreElements()) {
    		GraphTile tile = (GraphTile)tileEnu.nextElement();
    		
    		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
        	while (computerGroupEnu.hasMoreElements()) {
        		GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
        		GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
        		
        		Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
        		while (computerEnu.hasMoreElements()) {
        			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
        			
        			computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(), computer.getIsAlerted()));
        			computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerGroup.getAlertCounter(), computer.getAlertCounter()));
    				computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
        		}
        		// The tile receives only each group's alert status, not its counter or last
        		// trigger time.
        		tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), computerGroup.getIsAlerted()));
        	} // end of process tile computer group
        } // end of process tile    
    }

    /**
     * Model key built from the literal "ComputerL2" and the focus computer's entity ID. Taking a
     * GraphComputer is what lets the methods above cast getFocusEntityID() to GraphComputer.ID.
     */
    public static class ID extends GraphModel.ID {
		public ID(GraphComputer focusEntity) {
			super("ComputerL2", focusEntity.getEntityID());
		}
	}   
}
