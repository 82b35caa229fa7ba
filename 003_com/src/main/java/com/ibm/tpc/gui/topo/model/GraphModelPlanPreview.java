/*
 * Builds the derived entities of the plan-preview topology model and keeps their counts and alert
 * state in step with the base entities already in the model. applyGrouping discards the old helper
 * groups, boxes, level entities and association entities. It then recreates them from computers,
 * fabrics, switches, subsystems, pools, volumes, disks, FC ports and data paths, linking parent to
 * member through associations whose ids join the two ids with '+'. applyFiltering marks members
 * filterable and writes counts onto groups, after which the box entities sum those group counts.
 * applyAlertList rolls alert flags, counters and last-triggered times from members to groups, from
 * groups to level-one entities and from those to the tile. Every step reads and writes the same
 * inherited entity store through put, get, enumerate, enumerateID, associator, remove and
 * removeAll, so the later phases depend on the ids the grouping phase created.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL2;
import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup2DataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2SwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPPComputerBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPPComputerBox2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphPPFabricBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPPFabricBox2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPPSubsystemBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPPSubsystemBox2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2PoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends GraphModel with no instance state of its own. Everything it produces lives in the
 * inherited entity store and in the inherited groupByCapabilitiesH table that
 * initGroupByCapabilities fills.
 */
public class GraphModelPlanPreview
		extends GraphModel
{

	// volume groups
	public static final GraphScopedType VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);

 
	// switch FC port groups 
	public static final GraphScopedType SWFCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE); 
	
	//	============================================================
	//	capabilities
	//	============================================================
    public GraphModelPlanPreview(GraphModelPlanPreview.ID modelID) {
        // Hands the model id to GraphModel unchanged. The nested ID class below names the model
        // 'PlanPreview' with a null second argument.
        super(modelID);
    }
    
	//	------------------------------------------------------------
	//	related methods
	//	------------------------------------------------------------
    /**
     * Sets the group-by capabilities for volume groups and switch FC port groups
     */
    @Override
    protected void initGroupByCapabilities() {
    	// Combines the volume-group capabilities by adding the flag values. That equals a bitwise
    	// OR only while each GROUPBY constant is a distinct single bit. With hypothetical flags 1,
    	// 2 and 8 the sum 11 keeps all three bits set, but adding the same flag twice would carry
    	// into another bit.
    	int bitmap = (GraphGroupingUtilities.GROUPBY_CHANGE. intValue() 
    					+ GraphGroupingUtilities.GROUPBY_HEALTH. intValue()
    					+ GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL. intValue());
    	// The table stores boxed Integers, so the int sum is wrapped before it is put under the
    	// VOLUMEGROUP scoped type.
    	Integer groupByBitmap = new Integer(bitmap);
    	groupByCapabilitiesH. put(VOLUMEGROUP, groupByBitmap);
    	// Reuses the same variable for the switch FC port groups, which get five capabilities:
    	// change, health, by slot, by enabled state and by order. The earlier Integer is already
    	// stored, so overwriting bitmap leaves the volume-group entry as it was.
    	bitmap = (GraphGroupingUtilities.GROUPBY_CHANGE. intValue() 
				+ GraphGroupingUtilities.GROUPBY_HEALTH. intValue() 
				+ GraphGroupingUtilities.GROUPBY_SWFCPORTBYSLOT. intValue() 
				+ GraphGroupingUtilities.GROUPBY_SWFCPORTBYENABLEDSTATE. intValue() 
				+ GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER. intValue());
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH. put(SWFCPORTGROUP, groupByBitmap); 
    }

	//	============================================================
	//	grouping
	//	============================================================
	@Override
	public void applyGrouping(Hashtable groupBySet) {
		// Order matters. The tile step looks up the group with id 'Subsystem' that the subsystem
		// subview step has just created. The fabric step builds the switch FC port groups that
		// applyFiltering later finds by switch id.
		applyGrouping_ComputerSubview(groupBySet);
		applyGrouping_FabricSubview(groupBySet);
		applyGrouping_SubsystemSubview(groupBySet);
		// Runs after the subsystem subview so that the 'Subsystem' group it reads already exists
		// and already carries this pass's health status.
		applyGrouping_Tile();
		applyGrouping_DataPath();
	}

	/**
	 * Rebuilds the computer side. It clears the old computer group, its links, and the disk and FC
	 * port groups scoped 'Computer'. It then creates one helper group for all computers and fills
	 * it, and finally aggregates status onto the initiator and subview entities.
	 */
	private void applyGrouping_ComputerSubview(Hashtable groupBySet) {
		// computer to ...
		removeAll(GraphComputerGroup.TYPE); // has to always be recreated
		removeAll(GraphComputerGroup2Computer.TYPE);
		// Only disk and FC port groups carrying the 'Computer' scope go, together with their
		// member links. Groups built by the fabric and subsystem steps survive until their own
		// step clears them.
		removeDiskGroups("Computer");
		removeFCPortGroups("Computer");
		
		// The fixed id 'Computer' means each pass recreates the same single helper group.
		// applyFiltering_ComputerSubview and applyAlertList_Initiator later find it by enumerating
		// the group type.
		GraphComputerGroup computerGroup = new GraphComputerGroup("Computer");
		GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
		computerGroup.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		computerGroup.addScope("Computer");
		// Marked as a helper and scoped 'Computer', the scope that other steps test with
		// containScope.
		computerGroup.setIsHelper(Boolean.TRUE);
		put(computerGroup);

		// Passes only the group id, because the member associations need the id and not the group
		// object.
		applyGrouping_Computer(computerGroupID);

		// Status is aggregated last, once the computers, their boxes and their port and disk
		// groups are all in place.
		applyGrouping_Computer_status();
		applyGrouping_ComputerSubview_status();
	}

	/**
	 * For each computer in the model, links the computer to the shared computer group, wraps it in
	 * a box of its own, and builds its disk and FC port groups.
	 */
	private void applyGrouping_Computer(GraphComputerGroup.ID computerGroupID) {
		Enumeration computerEnu = enumerate(GraphComputer.TYPE);
		Vector computerV = new Vector();
		while (computerEnu.hasMoreElements()) {

			GraphComputer computer = (GraphComputer) computerEnu.nextElement();
			GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

			String displayName = computer.getDisplayName();

			// ----------------------------------
			// computer group
			// ----------------------------------
			GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID() + "+" + computerID.getID());
			// The association id joins the group id and computer id with '+'. A computer with id
			// c7 in the 'Computer' group would give 'Computer+c7', so re-putting the same pair
			// yields the same id.
			assoc.setComputerGroupID(computerGroupID);
			assoc.setComputerID(computerID);
			put(assoc);

			// ----------------------------------
			// computer box
			// ----------------------------------
			// note: using the computer id as the box id so that
			// exactly one computer will end up in a box
			GraphGroupKey key = new GraphGroupKey();
			// The box id is the computer id string. That lets applyFiltering_Computer rebuild the
			// GraphComputer.ID from the box id and find the computer's groups without any stored
			// link.
			GraphPPComputerBox computerBox = new GraphPPComputerBox(computerID.getID().toString());
			GraphPPComputerBox.ID computerBoxID = (GraphPPComputerBox.ID) computerBox.getEntityID();
			computerBox.setDisplayName(displayName);
			// An empty GraphGroupKey serves as both sorting value and group key, since a
			// one-computer box has nothing to group on.
			computerBox.setSortingValue(key);
			computerBox.setGroupKey(key);
			put(computerBox);

			// Here the box ID object itself, not its getID(), is concatenated, so the first half
			// of this id is whatever that ID's toString produces.
			GraphPPComputerBox2Computer assoc2 = new GraphPPComputerBox2Computer(computerBoxID + "+" + computerID.getID());
			assoc2.setPPComputerBoxID(computerBoxID);
			assoc2.setComputerID(computerID);
			put(assoc2);
			

			// ----------------------------------
			// computer disk and FC port groups
			// ----------------------------------

			applyGrouping_ComputerDiskGroup(computer);
			// The disk-group call just before this one clears and rebuilds the disk groups of
			// every computer each time it runs. This call builds only this computer's FC port
			// groups.
			applyGrouping_ComputerFCPortGroup(computer);

			computerV.add(computerBox);
		}
	}

	/**
	 * Creates the computer subview entity and folds into it the health and change-rover status of
	 * every computer group, using the pairwise aggregate functions of GraphModelUtilities. The
	 * result starts from the status a new subview entity carries and absorbs each group in turn.
	 */
	private void applyGrouping_ComputerSubview_status() {
		GraphSubviewSRGL2Computer computerSubview = new GraphSubviewSRGL2Computer("Computer");
		computerSubview.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_COMPUTERS"));
		put(computerSubview);

		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			computerSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(computerSubview.getHealthStatus(),
			                                                                    computerGroup.getHealthStatus()));
			computerSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(computerSubview.getChangeRoverStatus(),
			                                                                                    computerGroup.getChangeRoverStatus()));
		}
	}

	/**
	 * Creates the initiator level-two entity with id 'Computer' and aggregates into it the health
	 * status of every computer, one at a time, starting from the new entity's initial status.
	 */
	private void applyGrouping_Computer_status() {
		GraphDPEInitiatorL2 computer = new GraphDPEInitiatorL2("Computer");
		GraphDPEInitiatorL2.ID computersID = (GraphDPEInitiatorL2.ID) computer.getEntityID();
		put(computer);

		Enumeration computerEnu = enumerate(GraphComputer.TYPE);
		while (computerEnu.hasMoreElements()) {
			GraphComputer computerGroup = (GraphComputer) computerEnu.nextElement();
			// Despite the variable name, each element here is a single computer, not a group.
			computer.setHealthStatus(GraphModelUtilities.aggregateStatus(computer.getHealthStatus(), computerGroup.getHealthStatus()));
		}
	}

	/**
	 * Builds the FC port groups of one computer. Its ports are partitioned by
	 * GraphGroupingUtilities with all group-by options. Each resulting partition becomes a group
	 * scoped to both 'Computer' and 'PlanPreview', linked to the computer and to each of its
	 * ports.
	 */
	private void applyGrouping_ComputerFCPortGroup(GraphComputer computer) {
		GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
		Vector entityV;
		Enumeration fcportEnu;
		GraphFCPort fcport;
		GraphFCPort.ID fcportID;

		// aggregating on port status
		entityV = new Vector();
		// The associator yields the FC ports linked to this computer through GraphComputer2FCPort
		// associations; a computer with no ports leaves the vector empty.
		fcportEnu = associator(GraphComputer2FCPort.TYPE, computerID);
		while (fcportEnu.hasMoreElements()) {
			fcport = (GraphFCPort) fcportEnu.nextElement();
			entityV.add(fcport);
		}

		// Edit bitmap as needed
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		// The returned table maps each GraphGroupKey to the Vector of ports that fall under it,
		// and each key becomes one group below.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration fcportGroupKeyEnu = groupH.keys();
		GraphGroupKey key;
		GraphFCPortGroup.ID fcportGroupID;
		while (fcportGroupKeyEnu.hasMoreElements()) {
			key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

			// create New FCPort Group
			String idStr = key.getID();
			// Prefixing the side and computer id keeps the groups of different computers apart
			// even when their keys match. For computer c7 and key id k the group id is
			// 'Computer+c7+k'.
			idStr = "Computer" + "+" + computerID.getID() + "+" + idStr;
			GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			// removeFCPortGroups("Computer") and applyAlertList_Initiator select on the 'Computer'
			// scope. Without it the group would survive the next regrouping and be skipped by
			// alert aggregation.
			fcportGroup.addScope("Computer");
			fcportGroup.addScope("PlanPreview");
			fcportGroup.setDisplayName(key.getLabel());
			// Health and performance status are computed from the ports of this partition only,
			// not from all of the computer's ports.
			fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			fcportGroup.setSortingValue(key);
			fcportGroup.setGroupKey(key);
			put(fcportGroup);

			// create computer2FCPortGroup		
			GraphComputer2FCPortGroup assoc = new GraphComputer2FCPortGroup(computerID.getID() + "+" + fcportGroupID.getID());
			// Links the computer to the group. applyFiltering_Computer follows this association
			// type to sum the port counts onto the computer box.
			assoc.setComputerID(computerID);
			assoc.setFCPortGroupID(fcportGroupID);
			put(assoc);

			for (int i = 0; i < entityV.size(); i++) {
				fcport = (GraphFCPort) entityV.elementAt(i);
				fcportID = (GraphFCPort.ID) fcport.getEntityID();

				// One membership link per port, with id '<group id>+<port id>'.
				// applyFiltering_FCPortGroup counts ports through these links.
				GraphFCPortGroup2FCPort assoc2 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
				assoc2.setFCPortGroupID(fcportGroupID);
				assoc2.setFCPortID(fcportID);
				put(assoc2);
			}
		}
		// The table and its vectors were only needed to build the entities above, so it is emptied
		// before the reference is dropped.
		groupH.clear();
		groupH = null;
	}

	/**
	 * Rebuilds disk groups for the computer side. Although it receives one computer, it removes
	 * every disk group with its computer links and member links, whatever their scope, and then
	 * walks every computer ID in the model. The subsystem disk groups are unaffected, because
	 * applyGrouping builds them later in the same pass.
	 */
	private void applyGrouping_ComputerDiskGroup(GraphComputer computer) {
		Vector entityV;
		Enumeration diskEnu;
		GraphDisk disk;
		GraphDisk.ID diskID;

		removeAll(GraphDiskGroup.TYPE);
		removeAll(GraphComputer2DiskGroup.TYPE);
		removeAll(GraphDiskGroup2Disk.TYPE);

		// Iterates every computer by ID, so each call recreates the groups for all computers, not
		// just for the argument.
		Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
		while (computerIDEnu.hasMoreElements()) {
			GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();

			// aggregating on disk status
			entityV = new Vector();
			diskEnu = associator(GraphComputer2Disk.TYPE, computerID);
			while (diskEnu.hasMoreElements()) {
				disk = (GraphDisk) diskEnu.nextElement();
				// checking disk is on Computer scope
				if (!disk.containScope("Computer")) {
					continue; // case when disk is not on computer side
				}
				entityV.add(disk);
			}

			// Edit bitmap as needed
			Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

			// Partitions the kept disks with all group-by options; each key in the result becomes
			// one disk group.
			Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
			Enumeration diskGroupKeyEnu = groupH.keys();
			GraphGroupKey key;
			GraphDiskGroup.ID diskGroupID;
			while (diskGroupKeyEnu.hasMoreElements()) {
				key = (GraphGroupKey) diskGroupKeyEnu.nextElement();
				entityV = (Vector) groupH.get(key);

				// create New Disk Group
				String idStr = key.getID();
				// Same id scheme as the FC port groups, 'Computer+<computer id>+<key id>', so two
				// computers with the same key still get separate groups.
				idStr = "Computer" + "+" + computerID.getID() + "+" + idStr;
				GraphDiskGroup diskGroup = new GraphDiskGroup(idStr);
				diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
				// The 'Computer' scope lets removeDiskGroups("Computer") find these groups on the
				// next regrouping.
				diskGroup.addScope("Computer");
				diskGroup.setDisplayName(key.getLabel());
				diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
				diskGroup.setSortingValue(key);
				diskGroup.setGroupKey(key);
				put(diskGroup);

				// create computer2DiskGroup
				GraphComputer2DiskGroup assoc = new GraphComputer2DiskGroup(computerID.getID() + "+" + diskGroupID.getID());
				// Links the computer to the group. applyFiltering_Computer sums disk counts
				// through this association type.
				assoc.setComputerID(computerID);
				assoc.setDiskGroupID(diskGroupID);
				put(assoc);

				for (int i = 0; i < entityV.size(); i++) {
					disk = (GraphDisk) entityV.elementAt(i);
					diskID = (GraphDisk.ID) disk.getEntityID();

					GraphDiskGroup2Disk assoc1 = new GraphDiskGroup2Disk(diskGroupID.getID() + "+" + diskID.getID());
					assoc1.setDiskGroupID(diskGroupID);
					assoc1.setDiskID(diskID);
					put(assoc1);
				}
			}
			groupH.clear();
			groupH = null;
		}
	}

	/**
	 * Rebuilds the fabric side. It removes fabric groups, switch groups, their links and the
	 * 'Fabric'-scoped FC port groups, then recreates one helper group for all fabrics. It builds
	 * per-fabric boxes, switch groups and switch port groups, and then refreshes the level-one and
	 * level-two fabric entities.
	 */
	private void applyGrouping_FabricSubview(Hashtable groupBySet) {
		removeAll(GraphFabricGroup.TYPE);
		removeAll(GraphFabricGroup2Fabric.TYPE);
		removeAll(GraphSwitchGroup.TYPE);
		removeAll(GraphFabric2SwitchGroup.TYPE);
		removeAll(GraphSwitchGroup2Switch.TYPE);

		// Clears the per-switch FC port groups built by applyGrouping_SwitchFCPortGroup, which
		// carry the 'Fabric' scope, together with their port links.
		removeFCPortGroups("Fabric");
		
		
		
		// The fixed id 'Fabric' gives one helper group per pass. applyFiltering_FabricSubview only
		// processes fabric groups carrying the 'Fabric' scope added here.
		GraphFabricGroup fabricGroup = new GraphFabricGroup("Fabric");
		GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();
		fabricGroup.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));
		fabricGroup.addScope("Fabric");
		fabricGroup.setIsHelper(Boolean.TRUE);
		put(fabricGroup);

		applyGrouping_Fabric(fabricGroupID);

		// The level-one entity enumerates fabric groups, so it must come after the group is put.
		applyGrouping_Fabric_FabricL1();
		applyGrouping_Fabric_FabricL2();
	}

	/**
	 * For each fabric in the model, links the fabric to the shared fabric group, gives it its own
	 * box, and builds its switch groups; the switch port groups are built from there.
	 */
	private void applyGrouping_Fabric(GraphFabricGroup.ID fabricGroupID) {
		Enumeration fabricEnu = enumerate(GraphFabric.TYPE);
		Vector fabricV = new Vector();
		while (fabricEnu.hasMoreElements()) {

			GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();
			GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();

			String displayName = fabric.getDisplayName();

			// ----------------------------------
			// fabric group
			// ----------------------------------
			GraphFabricGroup2Fabric assoc = new GraphFabricGroup2Fabric(fabricGroupID.getID() + "+" + fabricID.getID());
			// Association id '<fabric group id>+<fabric id>'. applyFiltering_FabricSubview and
			// applyAlertList_Fabric reach the fabrics through this type.
			assoc.setFabricGroupID(fabricGroupID);
			assoc.setFabricID(fabricID);
			put(assoc);

			// ----------------------------------
			// fabric box
			// ----------------------------------
			// note: using the fabric id as the box id so that
			// exactly one fabric will end up in a box
			GraphGroupKey key = new GraphGroupKey();
			// The box id equals the fabric id string so that applyFiltering_Fabric can turn the
			// box id back into a GraphFabric.ID.
			GraphPPFabricBox fabricBox = new GraphPPFabricBox(fabricID.getID().toString());
			GraphPPFabricBox.ID fabricBoxID = (GraphPPFabricBox.ID) fabricBox.getEntityID();
			fabricBox.setDisplayName(displayName);
			fabricBox.setSortingValue(key);
			fabricBox.setGroupKey(key);
			put(fabricBox);

			// As with computer boxes, the box ID object is concatenated directly, so its toString
			// forms the first half of the id.
			GraphPPFabricBox2Fabric assoc2 = new GraphPPFabricBox2Fabric(fabricBoxID + "+" + fabricID.getID());
			assoc2.setPPFabricBoxID(fabricBoxID);
			assoc2.setFabricID(fabricID);
			put(assoc2);

			// ----------------------------------
			// fabric switch groups
			// ----------------------------------

			applyGrouping_Fabric_SwitchByFabric(fabricID);

			fabricV.add(fabricBox);
		}
	}

	/**
	 * Creates the fabric level-one entity with id 'Fabric' and aggregates into it the health
	 * status of every fabric group in the model.
	 */
	private void applyGrouping_Fabric_FabricL1() {
		GraphDPEFabricL1 fabricL1 = new GraphDPEFabricL1("Fabric");
		GraphDPEFabricL1.ID fabricL1ID = (GraphDPEFabricL1.ID) fabricL1.getEntityID();
		put(fabricL1);

		Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
		while (fabricGroupEnu.hasMoreElements()) {
			GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();
			fabricL1.setHealthStatus(GraphModelUtilities.aggregateStatus(fabricL1.getHealthStatus(), fabricGroup.getHealthStatus()));
		}
	}

	/**
	 * Groups the switches of one fabric by fabric, and links each resulting switch group to the
	 * fabric and to its switches. It builds the FC port group of each switch as that switch is
	 * linked.
	 */
	private void applyGrouping_Fabric_SwitchByFabric(GraphFabric.ID fabricID) {
		Vector entityV;
		Enumeration swEnu;
		GraphSwitch sw;
		GraphSwitch.ID swID;

		// aggregating on switch status
		entityV = new Vector();
		// Only the switches of this fabric are collected. The
		// GROUPBY_SWBYFABRIC grouping decides the partition, and group IDs come from the key
		// alone.
		swEnu = associator(GraphFabric2Switch.TYPE, fabricID);
		while (swEnu.hasMoreElements()) {
			sw = (GraphSwitch) swEnu.nextElement();
			entityV.add(sw);
		}

		// Edit bitmap as needed
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_SWBYFABRIC;
		// Only the by-fabric option is used here, unlike the GROUPBY_ALL used for ports, disks and
		// data paths.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration swGroupKeyEnu = groupH.keys();
		GraphGroupKey key;
		GraphSwitchGroup.ID swGroupID;
		while (swGroupKeyEnu.hasMoreElements()) {
			key = (GraphGroupKey) swGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// create New Switch Group
			GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
			swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
			swGroup.setDisplayName(key.getLabel());
			// Health is aggregated from the switches of this partition only.
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
			put(swGroup);

			// create fabric2SwitchGroup
			GraphFabric2SwitchGroup assoc = new GraphFabric2SwitchGroup(fabricID.getID() + "+" + swGroupID.getID());
			// Association id '<fabric id>+<switch group id>'.
			assoc.setFabricID(fabricID);
			assoc.setSwitchGroupID(swGroupID);
			put(assoc);

			for (int i = 0; i < entityV.size(); i++) {
				sw = (GraphSwitch) entityV.elementAt(i);
				swID = (GraphSwitch.ID) sw.getEntityID();
				// Membership link '<switch group id>+<switch id>'. applyFiltering_SwitchGroup
				// counts and marks switches through this type.
				GraphSwitchGroup2Switch assoc1 = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
				assoc1.setSwitchGroupID(swGroupID);
				assoc1.setSwitchID(swID);
				put(assoc1);

				// Building the port group here, while the switch is being linked, gives every
				// linked switch its FC port group during the same pass.
				applyGrouping_SwitchFCPortGroup(sw);
			}
		}
		groupH.clear();
		groupH = null;
	}

	/**
	 * Builds one FC port group per switch without any group-by partitioning. The group id is the
	 * switch id's suffix, and no switch-to-group association is created. applyFiltering_Fabric
	 * finds the group again from the switch id suffix, and applyFiltering_FCPortGroup finds the
	 * switch again from the group id.
	 */
	private void applyGrouping_SwitchFCPortGroup(GraphSwitch sw) {
		GraphSwitch.ID switchID = (GraphSwitch.ID) sw.getEntityID();
		Vector entityV;
		Enumeration fcportEnu;
		GraphFCPort fcport;
		GraphFCPort.ID fcportID;

		entityV = new Vector();
		fcportEnu = associator(GraphSwitch2FCPort.TYPE, switchID);
		while (fcportEnu.hasMoreElements()) {
			fcport = (GraphFCPort) fcportEnu.nextElement();
			entityV.add(fcport);
		}

		// create New FCPort Group
		GraphFCPortGroup fcportGroup = new GraphFCPortGroup(switchID.getIDSufix());
		GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
		// Scoped 'Fabric', so removeFCPortGroups("Fabric") clears it. The initiator and target
		// alert steps, which select the 'Computer' and 'Subsystem' scopes, pass over it.
		fcportGroup.addScope("Fabric");
		fcportGroup.addScope("PlanPreview");
		// Takes the switch's display name, since there is no group key to label it.
		fcportGroup.setDisplayName(sw.getDisplayName());
		fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
		put(fcportGroup);

		for (int i = 0; i < entityV.size(); i++) {
			fcport = (GraphFCPort) entityV.elementAt(i);
			fcportID = (GraphFCPort.ID) fcport.getEntityID();

			// Each port is linked with id '<group id>+<port id>'. A switch with no ports still
			// gets a group, just one with no links.
			GraphFCPortGroup2FCPort assoc2 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
			assoc2.setFCPortGroupID(fcportGroupID);
			assoc2.setFCPortID(fcportID);
			put(assoc2);
		}
	}

	/**
	 * Recreates one fabric level-two entity per fabric, each with the fabric id string as its id,
	 * after removing all existing ones. No status is aggregated into them here.
	 */
	private void applyGrouping_Fabric_FabricL2() {
		GraphFabric.ID fabricID;
		GraphDPEFabricL2 fabricL2;

		removeAll(GraphDPEFabricL2.TYPE);
		Enumeration fabricIDEnu = enumerateID(GraphFabric.TYPE);
		while (fabricIDEnu.hasMoreElements()) {
			fabricID = (GraphFabric.ID) fabricIDEnu.nextElement();
			String idStr = fabricID.getID().toString();
			fabricL2 = new GraphDPEFabricL2(idStr);
			put(fabricL2);
		}
	}

	/**
	 * Rebuilds the subsystem side. It clears the FC port groups and disk groups scoped
	 * 'Subsystem', the subsystem groups and boxes, and the pool and volume groups with all their
	 * links. It then recreates one helper group for all subsystems and fills it.
	 */
	private void applyGrouping_SubsystemSubview(Hashtable groupBySet) {
		removeFCPortGroups("Subsystem");
		removeAll(GraphSubsystem2FCPortGroup.TYPE);
		removeAll(GraphSubsystem2DiskGroup.TYPE);
		removeAll(GraphSubsystemGroup.TYPE);
		removeAll(GraphSubsystemGroup2Subsystem.TYPE);

		// remove all subsystem boxes
		removeAll(GraphPPSubsystemBox.TYPE);

		// remove all pool/disk/volume groups
		removeAll(GraphPoolGroup.TYPE);
		removeAll(GraphSubsystem2PoolGroup.TYPE);
		removeAll(GraphPoolGroup2Pool.TYPE);

		// Volume groups are removed regardless of scope; only applyGrouping_VolumeGroup builds
		// them.
		removeAll(GraphVolumeGroup.TYPE);
		removeAll(GraphSubsystem2VolumeGroup.TYPE);
		removeAll(GraphVolumeGroup2Volume.TYPE);

		// Removes only 'Subsystem'-scoped disk groups with their member links. The computer disk
		// groups built earlier in the same pass keep their scope and stay.
		removeDiskGroups("Subsystem");
		removeAll(GraphSubsystem2DiskGroup.TYPE);

		// The fixed id 'Subsystem' matters downstream. applyGrouping_Tile looks the group up by
		// exactly this id, and the filtering and alert steps select groups carrying the
		// 'Subsystem' scope.
		GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup("Subsystem");
		GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
		subsystemGroup.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS"));
		subsystemGroup.addScope("Subsystem");
		subsystemGroup.setIsHelper(Boolean.TRUE);
		put(subsystemGroup);

		applyGrouping_Subsystem(subsystemGroupID);

	}
	
	/**
	 * For each subsystem in the model, links the subsystem to the helper group and builds its FC
	 * port groups and its pool group, with each pool's volume and disk groups. It then puts a box
	 * holding just that subsystem.
	 */
	private void applyGrouping_Subsystem(GraphSubsystemGroup.ID subsystemGroupID) {
		Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
		Vector subsysV = new Vector();
		while (subsystemEnu.hasMoreElements()) {

			GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

			String displayName = subsystem.getDisplayName();

			// ----------------------------------
			// subsystem group
			// ----------------------------------
			GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID() + "+" + subsystemID.getID());
			// Association id '<subsystem group id>+<subsystem id>'. Filtering and alert
			// aggregation reach subsystems through this type.
			assoc.setSubsystemGroupID(subsystemGroupID);
			assoc.setSubsystemID(subsystemID);
			put(assoc);

			// ----------------------------------
			// subsystem box
			// ----------------------------------
			// note: using the subsystem id as the box id so that
			// exactly one subsystem will end up in a box
			GraphGroupKey key = new GraphGroupKey();
			// The box id equals the subsystem id string so that applyFiltering_Subsystem can
			// rebuild the GraphSubsystem.ID from it.
			GraphPPSubsystemBox subsystemBox = new GraphPPSubsystemBox(subsystemID.getID().toString());
			GraphPPSubsystemBox.ID subsystemBoxID = (GraphPPSubsystemBox.ID) subsystemBox.getEntityID();
			subsystemBox.setDisplayName(displayName);

			subsystemBox.setSortingValue(key);
			subsystemBox.setGroupKey(key);

			// Port and pool grouping run before the box is put. The pool step also overwrites the
			// subsystem's health with the health aggregated from its pools.
			applyGrouping_SubsystemFCPortGroup(subsystem);
			applyGrouping_PoolGroup(subsystem);
			put(subsystemBox);

			subsysV.add(subsystemBox);

			// The box ID object is concatenated directly, so its toString forms the first half of
			// the association id.
			GraphPPSubsystemBox2Subsystem assoc2 = new GraphPPSubsystemBox2Subsystem(subsystemBoxID + "+" + subsystemID.getID());
			assoc2.setPPSubsystemBoxID(subsystemBoxID);
			assoc2.setSubsystemID(subsystemID);
			put(assoc2);
		}
	}

	/**
	 * Same scheme as the computer FC port groups, but for a subsystem's ports. They are
	 * partitioned with all group-by options, and each partition becomes a group scoped 'Subsystem'
	 * and 'PlanPreview', linked to the subsystem and to each port.
	 */
	private void applyGrouping_SubsystemFCPortGroup(GraphSubsystem subsystem) {
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
		Vector entityV;
		Enumeration fcportEnu;
		GraphFCPort fcport;
		GraphFCPort.ID fcportID;

		// aggregating on port status
		entityV = new Vector();
		fcportEnu = associator(GraphSubsystem2FCPort.TYPE, subsystemID);
		while (fcportEnu.hasMoreElements()) {
			fcport = (GraphFCPort) fcportEnu.nextElement();
			entityV.add(fcport);
		}

		// Edit bitmap as needed
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration fcportGroupKeyEnu = groupH.keys();
		GraphGroupKey key;
		GraphFCPortGroup.ID fcportGroupID;
		while (fcportGroupKeyEnu.hasMoreElements()) {
			key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

			// create New FCPort Group
			String idStr = key.getID();
			// For subsystem s3 and key id k the group id is 'Subsystem+s3+k', which keeps it
			// distinct from a computer port group with the same entity id and key.
			idStr = "Subsystem" + "+" + subsystemID.getID() + "+" + idStr;
			GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			// removeFCPortGroups("Subsystem") and applyAlertList_Target select on the 'Subsystem'
			// scope.
			fcportGroup.addScope("Subsystem");
			fcportGroup.addScope("PlanPreview");
			fcportGroup.setDisplayName(key.getLabel());
			fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
			fcportGroup.setSortingValue(key);
			fcportGroup.setGroupKey(key);
			put(fcportGroup);

			// create subsystem2FCPortGroup
			GraphSubsystem2FCPortGroup assoc = new GraphSubsystem2FCPortGroup(subsystemID.getID() + "+" + fcportGroupID.getID());
			// Links the subsystem to the group. applyFiltering_Subsystem sums port counts through
			// this association type.
			assoc.setSubsystemID(subsystemID);
			assoc.setFCPortGroupID(fcportGroupID);
			put(assoc);

			for (int i = 0; i < entityV.size(); i++) {
				fcport = (GraphFCPort) entityV.elementAt(i);
				fcportID = (GraphFCPort.ID) fcport.getEntityID();

				GraphFCPortGroup2FCPort assoc2 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
				assoc2.setFCPortGroupID(fcportGroupID);
				assoc2.setFCPortID(fcportID);
				put(assoc2);
			}
		}
		groupH.clear();
		groupH = null;
	}

	/**
	 * Gathers every pool of the subsystem into a single group labelled with the all-grouping label
	 * and links it to the subsystem. For each pool it then builds one volume group and one disk
	 * group.
	 */
	private void applyGrouping_PoolGroup(GraphSubsystem subsystem) {
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
		Vector entityV;
		Enumeration poolEnu;
		GraphPool pool;
		GraphPool.ID poolID;

		entityV = new Vector();
		poolEnu = associator(GraphSubsystem2Pool.TYPE, subsystemID);
		while (poolEnu.hasMoreElements()) {
			pool = (GraphPool) poolEnu.nextElement();
			entityV.add(pool);
		}

		// create New Pool Group
		GraphPoolGroup poolGroup = new GraphPoolGroup(subsystemID.getIDSufix());
		GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();
		poolGroup.setDisplayName(GuiUtil.getString("TOPO_LABEL_GROUPING_ALL"));
		poolGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		// The subsystem's own health is replaced with the value aggregated from its pools, the
		// same value given to the pool group.
		subsystem.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		put(poolGroup);

		// create subsystem2PoolGroup
		GraphSubsystem2PoolGroup assoc = new GraphSubsystem2PoolGroup(subsystemID.getID() + "+" + poolGroupID.getID());
		// Association id '<subsystem id>+<pool group id>'. applyFiltering_Subsystem sums pool
		// counts through this type.
		assoc.setSubsystemID(subsystemID);
		assoc.setPoolGroupID(poolGroupID);
		put(assoc);

		for (int i = 0; i < entityV.size(); i++) {
			pool = (GraphPool) entityV.elementAt(i);
			poolID = (GraphPool.ID) pool.getEntityID();

			GraphPoolGroup2Pool assoc2 = new GraphPoolGroup2Pool(poolGroupID.getID() + "+" + poolID.getID());
			assoc2.setPoolGroupID(poolGroupID);
			assoc2.setPoolID(poolID);
			put(assoc2);

			// Volume and disk groups are built per pool, so a subsystem with three pools gets
			// three volume groups and three disk groups, each linked to the subsystem.
			applyGrouping_VolumeGroup(subsystem, pool);
			applyGrouping_DiskGroup(subsystem, pool);
		}
	}

	/**
	 * Builds one volume group per pool, keyed by pool. The key holds a single entry with the
	 * by-pool label, the pool ID string and the pool's display name, and the group id and label
	 * come from that key.
	 */
	private void applyGrouping_VolumeGroup(GraphSubsystem subsystem, GraphPool pool) {
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
		GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
		Vector entityV;
		Enumeration volumeEnu;
		GraphVolume volume;
		GraphVolume.ID volumeID;

		entityV = new Vector();
		volumeEnu = associator(GraphPool2Volume.TYPE, poolID);
		while (volumeEnu.hasMoreElements()) {
			volume = (GraphVolume) volumeEnu.nextElement();
			entityV.add(volume);
		}

		// create New volume Group
		GraphGroupKey key = new GraphGroupKey();
		// A fresh one-entry key is built here instead of calling the grouping utility, so the
		// volumes of a pool always form exactly one group.
		GraphGroupKey.Key k = new GraphGroupKey.Key(GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL"),
		                                            poolID.toString(),
		                                            pool.getDisplayName());
		key.addKey(k);
		GraphVolumeGroup volumeGroup = new GraphVolumeGroup(key.getID());
		GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
		volumeGroup.setDisplayName(key.getLabel());
		volumeGroup.setSortingValue(key);
		volumeGroup.setGroupKey(key);
		volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		put(volumeGroup);

		// create subsystem2VolumeGroup
		GraphSubsystem2VolumeGroup assoc = new GraphSubsystem2VolumeGroup(subsystemID.getID() + "+" + volumeGroupID.getID());
		// The group is linked to the subsystem, not to the pool. applyFiltering_Subsystem sums
		// volume counts per subsystem through this association type.
		assoc.setSubsystemID(subsystemID);
		assoc.setVolumeGroupID(volumeGroupID);
		put(assoc);

		for (int i = 0; i < entityV.size(); i++) {
			volume = (GraphVolume) entityV.elementAt(i);
			volumeID = (GraphVolume.ID) volume.getEntityID();

			GraphVolumeGroup2Volume assoc2 = new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+" + volumeID.getID());
			// Membership link '<volume group id>+<volume id>'. applyFiltering_VolumeGroup and
			// applyAlertList_Target read volumes through it.
			assoc2.setVolumeGroupID(volumeGroupID);
			assoc2.setVolumeID(volumeID);
			put(assoc2);
		}
	}

	/**
	 * Builds one disk group per pool in the same way as the volume group, with a one-entry by-pool
	 * key. It links the group to the subsystem and to each of the pool's disks.
	 */
	private void applyGrouping_DiskGroup(GraphSubsystem subsystem, GraphPool pool) {
		GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
		GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
		Vector entityV;
		Enumeration diskEnu;
		GraphDisk disk;
		GraphDisk.ID diskID;

		entityV = new Vector();
		diskEnu = associator(GraphPool2Disk.TYPE, poolID);
		while (diskEnu.hasMoreElements()) {
			disk = (GraphDisk) diskEnu.nextElement();
			entityV.add(disk);
		}

		// create New Disk Group
		GraphGroupKey key = new GraphGroupKey();
		GraphGroupKey.Key k = new GraphGroupKey.Key(GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL"),
		                                            poolID.toString(),
		                                            pool.getDisplayName());
		// Unlike the volume key, this key entry is given the pool and two icon resource names
		// through setJumping.
		k.setJumping(pool, "ICON_DISK_16_SELECTED", "ICON_DISK_16_UNSELECTED");
		key.addKey(k);
		GraphDiskGroup diskGroup = new GraphDiskGroup(key.getID());
		GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
		diskGroup.setDisplayName(key.getLabel());
		// The 'Subsystem' scope lets removeDiskGroups("Subsystem") clear this group on the next
		// pass and keeps it apart from the 'Computer' disk groups.
		diskGroup.addScope("Subsystem");
		diskGroup.setSortingValue(key);
		diskGroup.setGroupKey(key);
		diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		// Performance status is set here as well as health, unlike the computer-side disk groups.
		diskGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
		put(diskGroup);

		// create subsystem2DiskGroup
		GraphSubsystem2DiskGroup assoc = new GraphSubsystem2DiskGroup(subsystemID.getID() + "+" + diskGroupID.getID());
		// Association id '<subsystem id>+<disk group id>'. applyFiltering_Subsystem sums disk
		// counts through this type.
		assoc.setSubsystemID(subsystemID);
		assoc.setDiskGroupID(diskGroupID);
		put(assoc);

		for (int i = 0; i < entityV.size(); i++) {
			disk = (GraphDisk) entityV.elementAt(i);
			diskID = (GraphDisk.ID) disk.getEntityID();

			GraphDiskGroup2Disk assoc2 = new GraphDiskGroup2Disk(diskGroupID.getID() + "+" + diskID.getID());
			assoc2.setDiskGroupID(diskGroupID);
			assoc2.setDiskID(diskID);
			put(assoc2);
		}
	}

	/**
	 * Removes the disk groups carrying the given scope and every member link that points at one of
	 * them. IDs are collected in two passes and removed only afterwards, so nothing is removed
	 * while an enumeration over the store is still open. Groups without the scope, and their
	 * links, are kept.
	 */
	private void removeDiskGroups(String scope) {
		GraphDiskGroup diskGroup;
		GraphDiskGroup2Disk diskGroup2disk;
		GraphDiskGroup.ID diskGroupID;
		GraphDiskGroup2Disk.ID diskGroup2diskID;
		Vector diskGroupIDV = new Vector();
		Vector diskGroup2diskIDV = new Vector();

		Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
		while (diskGroupEnu.hasMoreElements()) {
			diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
			if (!diskGroup.containScope(scope)) {
				continue;
			}
			diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
			diskGroupIDV.add(diskGroupID);
		}

		Enumeration diskGroup2diskEnu = enumerate(GraphDiskGroup2Disk.TYPE);
		while (diskGroup2diskEnu.hasMoreElements()) {
			diskGroup2disk = (GraphDiskGroup2Disk) diskGroup2diskEnu.nextElement();
			diskGroupID = diskGroup2disk.getDiskGroupID();
			// Vector.contains compares with equals, so the match relies on GraphDiskGroup.ID
			// equality. The check is linear in the number of collected groups for each link.
			if (!diskGroupIDV.contains(diskGroupID)) {
				continue;
			}
			diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskGroup2disk.getEntityID();
			diskGroup2diskIDV.add(diskGroup2diskID);
		}

		// Groups are removed before their links, but both lists were built beforehand, so this
		// order does not change which links are found.
		for (int i = 0; i < diskGroupIDV.size(); i++) {
			diskGroupID = (GraphDiskGroup.ID) diskGroupIDV.elementAt(i);
			remove(diskGroupID);
		}
		for (int i = 0; i < diskGroup2diskIDV.size(); i++) {
			diskGroup2diskID = (GraphDiskGroup2Disk.ID) diskGroup2diskIDV.elementAt(i);
			remove(diskGroup2diskID);
		}
	}

	/**
	 * Same two-pass removal as removeDiskGroups, for FC port groups carrying the given scope and
	 * their port links. The subsystem step removes its GraphSubsystem2FCPortGroup entries itself.
	 */
	private void removeFCPortGroups(String scope) {

		GraphFCPortGroup fcportGroup;
		GraphFCPortGroup2FCPort fcportGroup2fcport;
		GraphFCPortGroup.ID fcportGroupID;
		GraphFCPortGroup2FCPort.ID fcportGroup2fcportID;
		Vector fcportGroupIDV = new Vector();
		Vector fcportGroup2fcportIDV = new Vector();

		Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
		while (fcportGroupEnu.hasMoreElements()) {
			fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
			if (!fcportGroup.containScope(scope)) {
				continue;
			}
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			fcportGroupIDV.add(fcportGroupID);
		}

		Enumeration fcportGroup2fcportEnu = enumerate(GraphFCPortGroup2FCPort.TYPE);
		while (fcportGroup2fcportEnu.hasMoreElements()) {
			fcportGroup2fcport = (GraphFCPortGroup2FCPort) fcportGroup2fcportEnu.nextElement();
			fcportGroupID = fcportGroup2fcport.getFCPortGroupID();
			// Links to groups of other scopes fail this check and are kept.
			if (!fcportGroupIDV.contains(fcportGroupID)) {
				continue;
			}
			fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcport.getEntityID();
			fcportGroup2fcportIDV.add(fcportGroup2fcportID);
		}
		for (int i = 0; i < fcportGroupIDV.size(); i++) {
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroupIDV.elementAt(i);
			remove(fcportGroupID);
		}
		for (int i = 0; i < fcportGroup2fcportIDV.size(); i++) {
			fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcportIDV.elementAt(i);
			remove(fcportGroup2fcportID);
		}
	}

	/**
	 * Recreates the single tile 'MainTile' with the plan-preview label and gives it the health of
	 * the 'Subsystem' helper group, which must already exist from applyGrouping_SubsystemSubview.
	 * No computer or fabric health is folded in here.
	 */
	private void applyGrouping_Tile() {
		GraphTile tile;
		GraphTile.ID tileID;
		GraphSubsystemGroup.ID subsystemID;
		GraphSubsystemGroup subsystem;

		removeAll(GraphTile.TYPE);
		tile = new GraphTile("MainTile");
		tileID = (GraphTile.ID) tile.getEntityID();
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_PLANPREVIEW"));
		put(tile);

		// A fresh ID built from the same fixed string finds the group put earlier in this pass, so
		// no reference has to be passed between the steps.
		subsystemID = new GraphSubsystemGroup.ID("Subsystem");
		subsystem = (GraphSubsystemGroup) get(subsystemID);
		tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), subsystem.getHealthStatus()));
	}

	/**
	 * Regroups every data path in the model with all group-by options. Each key becomes one
	 * data-path group whose id is the key id alone, linked to each data path under it.
	 */
	private void applyGrouping_DataPath() {
		GraphDataPath dataPath;
		GraphDataPath.ID dataPathID;
		GraphDataPathGroup dataPathGroup;
		GraphDataPathGroup.ID dataPathGroupID;
		GraphDataPathGroup2DataPath assoc;
		
		Vector entityV;
		Enumeration dataPathEnu;
		String idStr;

		removeAll(GraphDataPathGroup.TYPE);
		removeAll(GraphDataPathGroup2DataPath.TYPE);

		// control the grouping
		entityV = new Vector();
		dataPathEnu = enumerate(GraphDataPath.TYPE);
		while (dataPathEnu.hasMoreElements()) {
			dataPath = (GraphDataPath) dataPathEnu.nextElement();
			entityV.add(dataPath);
		}

		// Edit bitmap as needed
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

		// The table maps each key to the Vector of data paths under it; an empty model yields no
		// keys and no groups.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration dataPathGroupKeyEnu = groupH.keys();
		GraphGroupKey key;
		while (dataPathGroupKeyEnu.hasMoreElements()) {
			key = (GraphGroupKey) dataPathGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

			// create dataPathGroup
			idStr = key.getID();
			dataPathGroup = new GraphDataPathGroup(idStr);
			dataPathGroupID = (GraphDataPathGroup.ID) dataPathGroup.getEntityID();
			dataPathGroup.setDisplayName(key.getLabel());
			dataPathGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			dataPathGroup.setSortingValue(key);
			dataPathGroup.setGroupKey(key);
			put(dataPathGroup);

			for (int i = 0; i < entityV.size(); i++) {
				dataPath = (GraphDataPath) entityV.elementAt(i);
				dataPathID = (GraphDataPath.ID) dataPath.getEntityID();

				// Membership link '<data-path group id>+<data-path id>'.
				assoc = new GraphDataPathGroup2DataPath(dataPathGroupID.getID() + "+" + dataPathID.getID());
				assoc.setDataPathGroupID(dataPathGroupID);
				assoc.setDataPathID(dataPathID);
				put(assoc);
			}
		}
		groupH.clear();
		groupH = null;
	}

	//	============================================================
	//	filtering
	//	============================================================
    @Override
    public void applyFiltering(int filteringLevel) {
        GraphModelPlanPreview.ID modelID = (GraphModelPlanPreview.ID) getModelID();

        // Group-level steps run first, because applyFiltering_Computer, applyFiltering_Fabric and
        // applyFiltering_Subsystem only sum the counts these steps write. The FC port groups in
        // particular must be counted before the fabric boxes read them.
        applyFiltering_DiskGroup(filteringLevel);
        applyFiltering_FCPortGroup(filteringLevel);
        applyFiltering_PoolGroup(filteringLevel);
        applyFiltering_VolumeGroup(filteringLevel);
        applyFiltering_SwitchGroup(filteringLevel);


        applyFiltering_Computer(filteringLevel);
        applyFiltering_Fabric(filteringLevel);
        applyFiltering_Subsystem(filteringLevel);

        applyFiltering_tile(filteringLevel);

        applyFiltering_ComputerSubview(filteringLevel);
        applyFiltering_FabricSubview(filteringLevel);
        applyFiltering_SubsystemSubview(filteringLevel);
    }
	
	/**
	 * A filtering level of 0 shows the bare tile name. Any other level appends the localized
	 * filtered label in parentheses, so name N and label L give 'N (L)'. The tile itself is never
	 * filterable.
	 */
	private void applyFiltering_tile(int filteringLevel) {
		GraphTile tile;
		Enumeration tileEnu;

		tileEnu = enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			tile = (GraphTile) tileEnu.nextElement();

			if (filteringLevel == 0) {
				tile.setDisplayName(tile.getTileName());
			} else {
				tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
			}
			tile.setIsFilterable(Boolean.FALSE);
		}
	}

	/**
	 * Counts each FC port group's linked ports and records them all as in use, with the abnormal
	 * and empty counts fixed at 0, at every filtering level. A group of 4 ports gets 4, 0, 0 and
	 * 0.
	 */
	private void applyFiltering_FCPortGroup(int filteringLevel) {
		GraphFCPortGroup fcportGroup;
		Enumeration fcportGroupEnu;
		GraphFCPortGroup.ID fcportGroupID;
		GraphFCPort.ID fcportID;
		GraphFCPort fcport;
		Enumeration fcportEnu;
		int totalCount;

		fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
		while (fcportGroupEnu.hasMoreElements()) {
			fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			totalCount = 0;

			fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
			while (fcportEnu.hasMoreElements()) {
				fcport = (GraphFCPort) fcportEnu.nextElement();
				fcportID = (GraphFCPort.ID) fcport.getEntityID();
				totalCount++;
			}

			fcportGroup.setNumOfFCPortsInUse(new Integer(totalCount));
			fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(0));
			fcportGroup.setNumOfFCPortsEmpty(new Integer(0));
			fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(0));
			
			// some ugly manipulation so that we can stash values on switch
			GraphSwitch sw = new GraphSwitch("switch:"+(String)fcportGroupID.getID());
			sw = (GraphSwitch)get(sw.getEntityID());
			if(sw != null) {
				sw.setNumOfFCPortsInUse(new Integer(totalCount));
				sw.setNumOfAbnormalFCPortsInUse(new Integer(0));
				sw.setNumOfFCPortsEmpty(new Integer(0));
				sw.setNumOfAbnormalFCPortsEmpty(new Integer(0));
			}
		}
	}

	/**
	 * Marks each disk and counts per group. At level 0 no disk is filterable. At any other level a
	 * disk stays unfiltered only when GraphModelUtilities.isAbnormal reports it abnormal. The
	 * unfiltered count is stored as the abnormal count, and the group is filterable only when that
	 * count is 0.
	 */
	private void applyFiltering_DiskGroup(int filteringLevel) {
		GraphDiskGroup diskGroup;
		Enumeration diskGroupEnu;
		GraphDiskGroup.ID diskGroupID;
		GraphDisk.ID diskID;
		GraphDisk disk;
		Enumeration diskEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
		while (diskGroupEnu.hasMoreElements()) {
			diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
			diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
			totalCount = 0;
			unfilteredCount = 0;

			diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
			while (diskEnu.hasMoreElements()) {
				disk = (GraphDisk) diskEnu.nextElement();
				diskID = (GraphDisk.ID) disk.getEntityID();
				totalCount++;

				// Worked case: a group of 5 disks with 2 abnormal gives totals 5 and 2 at level 1
				// and an unfilterable group, but at level 0 all 5 count as unfiltered. An empty
				// group gets 0 and 0 and is filterable.
				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(disk)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				disk.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			diskGroup.setNumOfDisks(new Integer(totalCount));
			diskGroup.setNumOfAbnormalDisks(new Integer(unfilteredCount));
			diskGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Same rule as the disk groups, applied to the pools of each pool group. With one pool group
	 * per subsystem, the totals equal that subsystem's pool count.
	 */
	private void applyFiltering_PoolGroup(int filteringLevel) {
		GraphPoolGroup poolGroup;
		Enumeration poolGroupEnu;
		GraphPoolGroup.ID poolGroupID;
		GraphPool.ID poolID;
		GraphPool pool;
		Enumeration poolEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		poolGroupEnu = enumerate(GraphPoolGroup.TYPE);
		while (poolGroupEnu.hasMoreElements()) {
			poolGroup = (GraphPoolGroup) poolGroupEnu.nextElement();
			poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();
			totalCount = 0;
			unfilteredCount = 0;

			poolEnu = associator(GraphPoolGroup2Pool.TYPE, poolGroupID);
			while (poolEnu.hasMoreElements()) {
				pool = (GraphPool) poolEnu.nextElement();
				poolID = (GraphPool.ID) pool.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(pool)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				pool.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			poolGroup.setNumOfPools(new Integer(totalCount));
			poolGroup.setNumOfAbnormalPools(new Integer(unfilteredCount));
			// A pool group with no pools gets counts of 0 and is marked filterable.
			poolGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Same rule as the disk groups, for the volumes of each per-pool volume group.
	 */
	private void applyFiltering_VolumeGroup(int filteringLevel) {
		GraphVolumeGroup volumeGroup;
		Enumeration volumeGroupEnu;
		GraphVolumeGroup.ID volumeGroupID;
		GraphVolume.ID volumeID;
		GraphVolume volume;
		Enumeration volumeEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
		while (volumeGroupEnu.hasMoreElements()) {
			volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
			totalCount = 0;
			unfilteredCount = 0;

			volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
			while (volumeEnu.hasMoreElements()) {
				volume = (GraphVolume) volumeEnu.nextElement();
				volumeID = (GraphVolume.ID) volume.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(volume)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				volume.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			volumeGroup.setNumOfVolumes(new Integer(totalCount));
			volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount));
			volumeGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}
	/**
	 * Same rule as the disk groups, for the switches of each switch group; each switch found is
	 * marked filterable or not here.
	 */
	private void applyFiltering_SwitchGroup(int filteringLevel) {
		GraphSwitchGroup switchGroup;
		Enumeration switchGroupEnu;
		GraphSwitchGroup.ID switchGroupID;
		GraphSwitch.ID switchID;
		GraphSwitch sw;
		Enumeration switchEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		switchGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (switchGroupEnu.hasMoreElements()) {
			switchGroup = (GraphSwitchGroup) switchGroupEnu.nextElement();
			switchGroupID = (GraphSwitchGroup.ID) switchGroup.getEntityID();
			totalCount = 0;
			unfilteredCount = 0;

			switchEnu = associator(GraphSwitchGroup2Switch.TYPE, switchGroupID);
			while (switchEnu.hasMoreElements()) {
				sw = (GraphSwitch) switchEnu.nextElement();
				switchID = (GraphSwitch.ID) sw.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(sw)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				sw.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			switchGroup.setNumOfSwitches(new Integer(totalCount));
			switchGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
			switchGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}
	
	/**
	 * Turns each computer box back into a GraphComputer.ID, which works because the box id was set
	 * to the computer id. It then sums the port counts of the computer's FC port groups and the
	 * disk counts of its disk groups onto the box. Boxes are never filterable.
	 */
	private void applyFiltering_Computer(int filteringLevel) {
		GraphPPComputerBox computerBox;
		GraphPPComputerBox.ID computerBoxID;
		GraphComputer.ID computerID;
		Enumeration subviewEnu;
		Enumeration fcportGroupEnu;
		Enumeration diskGroupEnu;
		GraphFCPortGroup fcportGroup;
		GraphDiskGroup diskGroup;
		int totalFCPortCount;
		int unfilteredFCPortCount;
		int totalCount;
		int unfilteredCount;

		subviewEnu = enumerate(GraphPPComputerBox.TYPE);
		while (subviewEnu.hasMoreElements()) {
			computerBox = (GraphPPComputerBox) subviewEnu.nextElement();
			computerBoxID = (GraphPPComputerBox.ID) computerBox.getEntityID();
			computerID = new GraphComputer.ID(computerBoxID.getID().toString());
			totalFCPortCount = 0;
			unfilteredFCPortCount = 0;

			fcportGroupEnu = associator(GraphComputer2FCPortGroup.TYPE, computerID);
			while (fcportGroupEnu.hasMoreElements()) {
				fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
				// Each group contributes in-use plus empty ports. Since applyFiltering_FCPortGroup
				// sets the empty and abnormal counts to 0, groups of 3 and 2 ports give a total of
				// 5 and an abnormal count of 0.
				totalFCPortCount += (fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue());
				unfilteredFCPortCount += (fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue());
			}
			computerBox.setNumOfFCPorts(new Integer(totalFCPortCount));
			computerBox.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

			totalCount = 0;
			unfilteredCount = 0;
			diskGroupEnu = associator(GraphComputer2DiskGroup.TYPE, computerID);
			while (diskGroupEnu.hasMoreElements()) {
				diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
				// Reads counts written by applyFiltering_DiskGroup earlier in this pass, so it
				// must run after that step.
				totalCount += diskGroup.getNumOfDisks().intValue();
				unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
			}
			computerBox.setNumOfDisks(new Integer(totalCount));
			computerBox.setNumOfAbnormalDisks(new Integer(unfilteredCount));
			computerBox.setIsFilterable(Boolean.FALSE);
		}
	}

	/**
	 * Same rule as the disk groups, for the computers of each computer group.
	 */
	private void applyFiltering_ComputerSubview(int filteringLevel) {
		GraphComputerGroup computerGroup;
		Enumeration computerGroupEnu;
		GraphComputerGroup.ID computerGroupID;
		GraphComputer.ID computerID;
		GraphComputer computer;
		Enumeration computerEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
			totalCount = 0;
			unfilteredCount = 0;

			computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while (computerEnu.hasMoreElements()) {
				computer = (GraphComputer) computerEnu.nextElement();
				computerID = (GraphComputer.ID) computer.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(computer)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				computer.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			computerGroup.setNumOfComputers(new Integer(totalCount));
			computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
			computerGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Rebuilds each fabric id from its box id. For every switch of the fabric it then looks up the
	 * switch's FC port group by the switch id suffix and sums its four counts onto the box,
	 * together with the switch count.
	 */
	private void applyFiltering_Fabric(int filteringLevel) {
		GraphPPFabricBox fabricBox;
		GraphPPFabricBox.ID fabricBoxID;
		GraphFabric.ID fabricID;
		Enumeration subviewEnu;
		Enumeration switchEnu;

		int totalSwitchCount;
		int unfilteredSwitchCount;
		int totalFCPortInUseCount;
		int unfilteredFCPortInUseCount;
		int totalFCPortEmptyCount;
		int unfilteredFCPortEmptyCount;

		GraphFCPortGroup fcportGroup;
		GraphFCPortGroup.ID fcportGropID;

		subviewEnu = enumerate(GraphPPFabricBox.TYPE);
		while (subviewEnu.hasMoreElements()) {
			fabricBox = (GraphPPFabricBox) subviewEnu.nextElement();
			fabricBoxID = (GraphPPFabricBox.ID) fabricBox.getEntityID();
			fabricID = new GraphFabric.ID(fabricBoxID.getID().toString());

			totalSwitchCount = 0;
			unfilteredSwitchCount = 0;
			totalFCPortInUseCount = 0;
			unfilteredFCPortInUseCount = 0;

			totalFCPortEmptyCount = 0;
			unfilteredFCPortEmptyCount = 0;

			switchEnu = associator(GraphFabric2Switch.TYPE, fabricID);
			while (switchEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) switchEnu.nextElement();
				totalSwitchCount++;

				// Relies on applyGrouping_SwitchFCPortGroup having put a group with this suffix id
				// for every switch linked to the fabric, and on applyFiltering_FCPortGroup having
				// filled its counts.
				fcportGropID = new GraphFCPortGroup.ID(sw.getEntityID().getIDSufix());
				fcportGroup = (GraphFCPortGroup) get(fcportGropID);
				totalFCPortInUseCount += fcportGroup.getNumOfFCPortsInUse().intValue();
				unfilteredFCPortInUseCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue();
				totalFCPortEmptyCount += fcportGroup.getNumOfFCPortsEmpty().intValue();
				unfilteredFCPortEmptyCount += fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
			}

			// A fabric with 2 switches whose port groups hold 6 and 4 ports gets 2 switches and 10
			// ports in use. The empty and abnormal port figures stay 0 under the current
			// port-group counts.
			fabricBox.setNumOfSwitches(new Integer(totalSwitchCount));
			fabricBox.setNumOfAbnormalSwitches(new Integer(unfilteredSwitchCount));
			fabricBox.setNumOfFCPortsInUse(new Integer(totalFCPortInUseCount));
			fabricBox.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredFCPortInUseCount));
			fabricBox.setNumOfFCPortsEmpty(new Integer(totalFCPortEmptyCount));
			fabricBox.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredFCPortEmptyCount));
			fabricBox.setIsFilterable(Boolean.FALSE);
		}
	}

	/**
	 * Same rule as the disk groups, for fabrics, but only fabric groups carrying the 'Fabric'
	 * scope are processed.
	 */
	private void applyFiltering_FabricSubview(int filteringLevel) {
		GraphFabricGroup fabricGroup;
		Enumeration fabricGroupEnu;
		GraphFabricGroup.ID fabricGroupID;
		GraphFabric.ID fabricID;
		GraphFabric fabric;
		Enumeration fabricEnu;
		int totalCount, unfilteredCount;
		Boolean filterable;

		fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
		while (fabricGroupEnu.hasMoreElements()) {
			fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();
			fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();
			if (!fabricGroup.containScope("Fabric")) {
				continue;
			}
			totalCount = 0;
			unfilteredCount = 0;

			fabricEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
			while (fabricEnu.hasMoreElements()) {
				fabric = (GraphFabric) fabricEnu.nextElement();
				fabricID = (GraphFabric.ID) fabric.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(fabric)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				fabric.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			fabricGroup.setNumOfFabrics(new Integer(totalCount));
			fabricGroup.setNumOfAbnormalFabrics(new Integer(unfilteredCount));
			fabricGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}


	/**
	 * Rebuilds each subsystem id from its box id. It sums onto the box the port counts of its FC
	 * port groups and the volume, pool and disk counts of its per-pool groups, all written by the
	 * group-level filtering steps earlier in the pass.
	 */
	private void applyFiltering_Subsystem(int filteringLevel) {
		GraphPPSubsystemBox subsystemBox;
		GraphPPSubsystemBox.ID subsystemBoxID;
		GraphSubsystem.ID subsystemID;
		Enumeration subviewEnu;

		Enumeration diskGroupEnu;
		Enumeration fcportGroupEnu;
		Enumeration volumeGroupEnu;
		Enumeration poolGroupEnu;

		GraphFCPortGroup fcportGroup;
		int totalFCPortCount;
		int unfilteredFCPortCount;

		GraphVolumeGroup volumeGroup;
		int totalCount;
		int unfilteredCount;
		GraphPoolGroup poolGroup;
		GraphDiskGroup diskGroup;

		subviewEnu = enumerate(GraphPPSubsystemBox.TYPE);
		while (subviewEnu.hasMoreElements()) {
			subsystemBox = (GraphPPSubsystemBox) subviewEnu.nextElement();
			subsystemBoxID = (GraphPPSubsystemBox.ID) subsystemBox.getEntityID();
			subsystemID = new GraphSubsystem.ID(subsystemBoxID.getID().toString());
			totalFCPortCount = 0;
			unfilteredFCPortCount = 0;

			fcportGroupEnu = associator(GraphSubsystem2FCPortGroup.TYPE, subsystemID);
			while (fcportGroupEnu.hasMoreElements()) {
				fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
				totalFCPortCount += (fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue());
				unfilteredFCPortCount += (fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue());
			}
			subsystemBox.setNumOfFCPorts(new Integer(totalFCPortCount));
			subsystemBox.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

			totalCount = 0;
			unfilteredCount = 0;
			volumeGroupEnu = associator(GraphSubsystem2VolumeGroup.TYPE, subsystemID);
			while (volumeGroupEnu.hasMoreElements()) {
				volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
				// There is one volume group per pool, so a subsystem with pools of 4 and 6 volumes
				// gets a volume total of 10.
				totalCount += volumeGroup.getNumOfVolumes().intValue();
				unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
			}
			subsystemBox.setNumOfVolumes(new Integer(totalCount));
			subsystemBox.setNumOfAbnormalVolumes(new Integer(unfilteredCount));

			totalCount = 0;
			unfilteredCount = 0;
			poolGroupEnu = associator(GraphSubsystem2PoolGroup.TYPE, subsystemID);
			while (poolGroupEnu.hasMoreElements()) {
				poolGroup = (GraphPoolGroup) poolGroupEnu.nextElement();
				totalCount += poolGroup.getNumOfPools().intValue();
				unfilteredCount += poolGroup.getNumOfAbnormalPools().intValue();
			}
			subsystemBox.setNumOfPools(new Integer(totalCount));
			subsystemBox.setNumOfAbnormalPools(new Integer(unfilteredCount));

			totalCount = 0;
			unfilteredCount = 0;
			diskGroupEnu = associator(GraphSubsystem2DiskGroup.TYPE, subsystemID);
			while (diskGroupEnu.hasMoreElements()) {
				diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
				totalCount += diskGroup.getNumOfDisks().intValue();
				unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
			}
			subsystemBox.setNumOfDisks(new Integer(totalCount));
			subsystemBox.setNumOfAbnormalDisks(new Integer(unfilteredCount));
			subsystemBox.setIsFilterable(Boolean.FALSE);
		}
	}

	/**
	 * Same rule as the disk groups, for the subsystems of groups carrying the 'Subsystem' scope.
	 */
	private void applyFiltering_SubsystemSubview(int filteringLevel) {
		GraphSubsystemGroup subsystemGroup;
		Enumeration subsystemGroupEnu;
		GraphSubsystemGroup.ID subsystemGroupID;
		GraphSubsystem.ID subsystemID;
		GraphSubsystem subsystem;
		Enumeration subsystemEnu;

		int totalCount, unfilteredCount;
		Boolean filterable;

		subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
			subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();

			if (!subsystemGroup.containScope("Subsystem")) {
				continue;
			}

			totalCount = 0;
			unfilteredCount = 0;

			subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while (subsystemEnu.hasMoreElements()) {
				subsystem = (GraphSubsystem) subsystemEnu.nextElement();
				subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
				totalCount++;

				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(subsystem)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
				}

				subsystem.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}

			subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
			subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));
			subsystemGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	//	============================================================
	//	alerts
	//	============================================================
	/**
	 * apply alert status on the model
	 */
    @Override
    public void applyAlertList(GraphModelAlertList alertListModel) {
    	// Collects the ids of every fabric, computer, switch and subsystem into one vector and
    	// hands it, with this model, to the alert-list model's helper. It then rolls alert state
    	// up from members to groups, and from groups to the level-one entities and the tile.
    	Vector focusEntityIDV = new Vector(); 
        Enumeration subsystemIDEnu;
        
		Enumeration fabricIDEnu = enumerateID(GraphFabric.TYPE);
		while (fabricIDEnu.hasMoreElements()) {
			GraphFabric.ID fabricID = (GraphFabric.ID) fabricIDEnu.nextElement();
			focusEntityIDV.add(fabricID); 
		}
        
		Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
        while (computerIDEnu.hasMoreElements()) {
            GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();
            focusEntityIDV.add(computerID); 
        }
		
        Enumeration swIDEnu = enumerateID(GraphSwitch.TYPE);
		while (swIDEnu.hasMoreElements()) {
			GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu.nextElement();
			focusEntityIDV.add(swID); 
		}
		
		subsystemIDEnu = enumerateID(GraphSubsystem.TYPE);
        while (subsystemIDEnu.hasMoreElements()) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();
            focusEntityIDV.add(subsystemID); 
        }
		
		// Members must receive their alert state from the helper before the group steps below read
		// it.
		alertListModel.applyAlertList_helper(this, focusEntityIDV); 
        
        // Group-level aggregation comes before the tile loop, which reads the group values these
        // three calls write.
        applyAlertList_Initiator(alertListModel);
        applyAlertList_Fabric(alertListModel);
        applyAlertList_Target(alertListModel);

        // aggregating to tile
    	Enumeration tileEnu = enumerate(GraphTile.TYPE);
    	while (tileEnu.hasMoreElements()) {
    		GraphTile tile = (GraphTile)tileEnu.nextElement();
        	// For each tile, every initiator level-one entity absorbs the computer groups and the
        	// subsystem groups scoped 'Computer', and the tile's alert flag then absorbs the
        	// entity's. Only the flag reaches the tile; counters and last-triggered times stop at
        	// the level-one entities.
        	Enumeration initiatorL1Enu = enumerate(GraphDPEInitiatorL1.TYPE);
        	while (initiatorL1Enu.hasMoreElements()) {
        		GraphDPEInitiatorL1 initiatorL1 = (GraphDPEInitiatorL1)initiatorL1Enu.nextElement();
            	Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
            	while (computerGroupEnu.hasMoreElements()) {
            		GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
        			// Aggregation combines with the entity's current value instead of resetting it
        			// first, so the result starts from whatever state the entity already holds.
        			initiatorL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(initiatorL1.getIsAlerted(), computerGroup.getIsAlerted()));
        			initiatorL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(initiatorL1.getAlertCounter(), computerGroup.getAlertCounter()));
        			initiatorL1.updateLastTriggeredAlertTime(computerGroup.getLastTriggeredAlertTime());
            	}
            	Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
            	while (subsystemGroupEnu.hasMoreElements()) {
            		GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
                    if (!subsystemGroup.containScope("Computer")) {
                    	continue;
                    }
        			initiatorL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(initiatorL1.getIsAlerted(), subsystemGroup.getIsAlerted()));
        			initiatorL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(initiatorL1.getAlertCounter(), subsystemGroup.getAlertCounter()));
        			initiatorL1.updateLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());
            	}
    			tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), initiatorL1.getIsAlerted()));
        	}
        	// Every fabric group feeds each fabric level-one entity, which then feeds the tile's
        	// alert flag.
        	Enumeration fabrictL1Enu = enumerate(GraphDPEFabricL1.TYPE);
        	while (fabrictL1Enu.hasMoreElements()) {
        		GraphDPEFabricL1 fabricL1 = (GraphDPEFabricL1)fabrictL1Enu.nextElement();
            	Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
            	while (fabricGroupEnu.hasMoreElements()) {
            		GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
        			fabricL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fabricL1.getIsAlerted(), fabricGroup.getIsAlerted()));
        			fabricL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fabricL1.getAlertCounter(), fabricGroup.getAlertCounter()));
        			fabricL1.updateLastTriggeredAlertTime(fabricGroup.getLastTriggeredAlertTime());
            	}
    			tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), fabricL1.getIsAlerted()));
        	}
        	// Only subsystem groups carrying the 'Subsystem' scope feed the target level-one
        	// entities; the 'Computer'-scoped ones went to the initiator side above.
        	Enumeration targetL1Enu = enumerate(GraphDPETargetL1.TYPE);
        	while (targetL1Enu.hasMoreElements()) {
        		GraphDPETargetL1 targetL1 = (GraphDPETargetL1)targetL1Enu.nextElement();
            	Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
            	while (subsystemGroupEnu.hasMoreElements()) {
            		GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
                    if (!subsystemGroup.containScope("Subsystem")) {
                    	continue;
                    }

                    targetL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(targetL1.getIsAlerted(), subsystemGroup.getIsAlerted()));
        			targetL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(targetL1.getAlertCounter(), subsystemGroup.getAlertCounter()));
        			targetL1.updateLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());
            	}
    			tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), targetL1.getIsAlerted()));
        	}
    	}
    }

	/**
	 * Rolls alert flag, counter and last-triggered time from members into groups on the initiator
	 * side. It covers FC port groups scoped 'Computer', every disk group whatever its scope, the
	 * computer groups, and subsystem groups scoped 'Computer'.
	 */
	public void applyAlertList_Initiator(GraphModelAlertList alertListModel) {
		GraphFCPortGroup fcportGroup;
		GraphFCPortGroup.ID fcportGroupID;
		Enumeration fcportGroupEnu;
		Enumeration fcportEnu;
		GraphFCPort fcport;
		
		GraphDiskGroup diskGroup;
		GraphDiskGroup.ID diskGroupID;
		Enumeration diskGroupEnu;
		Enumeration diskEnu;
		GraphDisk disk;

		GraphComputerGroup computerGroup;
		GraphComputerGroup.ID computerGroupID;
		Enumeration computerGroupEnu;
		Enumeration computerEnu;
		GraphComputer computer;
		
		
		GraphSubsystemGroup subsystemGroup;
		GraphSubsystemGroup.ID subsystemGroupID;
		Enumeration subsystemGroupEnu;
		Enumeration subsystemEnu;
		GraphSubsystem subsystem;

		fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
		while (fcportGroupEnu.hasMoreElements()) {
			fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			
		    // FC port groups of the 'Subsystem' and 'Fabric' scopes are passed over here; the
		    // 'Subsystem' ones are handled by applyAlertList_Target.
		    if (!fcportGroup.containScope("Computer")) {
                continue;
            }

		    fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
		    while (fcportEnu.hasMoreElements()) {
		    	fcport = (GraphFCPort) fcportEnu.nextElement();
		    	fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
				fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
				fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());

			}
		}
		
		
		// There is no scope check here, so the disk groups of both computers and subsystems are
		// aggregated in this step.
		diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
		while (diskGroupEnu.hasMoreElements()) {
			diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
			diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
			
		    diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
		    while (diskEnu.hasMoreElements()) {
		    	disk = (GraphDisk) diskEnu.nextElement();
		    	diskGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(diskGroup.getIsAlerted(), disk.getIsAlerted()));
				diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(diskGroup.getAlertCounter(), disk.getAlertCounter()));
				diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());

			}
		}
		
		
		// Every computer group takes the alert state of each computer linked through
		// GraphComputerGroup2Computer.
		computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
			
		    computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
		    while (computerEnu.hasMoreElements()) {
		    	computer = (GraphComputer) computerEnu.nextElement();
		    	computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(), computer.getIsAlerted()));
				computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerGroup.getAlertCounter(), computer.getAlertCounter()));
				computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());

			}
		}
		
		subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
			subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
			
			if (!subsystemGroup.containScope("Computer")) {
                continue;
            }

		    subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
		    while (subsystemEnu.hasMoreElements()) {
		    	subsystem = (GraphSubsystem) subsystemEnu.nextElement();
		    	subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
				subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
				subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());

			}
		}
		
	}

	/**
	 * Rolls the alert state of each fabric into every fabric group it is linked to, without a
	 * scope check.
	 */
	public void applyAlertList_Fabric(GraphModelAlertList alertListModel) {
		GraphFabricGroup fabricGroup;
		GraphFabricGroup.ID fabricGroupID;
		Enumeration fabricGroupEnu;
		Enumeration fabricEnu;
		GraphFabric fabric;

		fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
		while (fabricGroupEnu.hasMoreElements()) {
			fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();
			fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();
		    fabricEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
		    while (fabricEnu.hasMoreElements()) {
		    	fabric = (GraphFabric) fabricEnu.nextElement();
				fabricGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fabricGroup.getIsAlerted(), fabric.getIsAlerted()));
				fabricGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fabricGroup.getAlertCounter(), fabric.getAlertCounter()));
				fabricGroup.updateLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
		    }
		}
	}

	/**
	 * Target-side counterpart of applyAlertList_Initiator. FC port groups scoped 'Subsystem',
	 * every volume group, and subsystem groups scoped 'Subsystem' take the alert flag, counter and
	 * latest trigger time of their members.
	 */
	public void applyAlertList_Target(GraphModelAlertList alertListModel) {
		GraphFCPortGroup fcportGroup;
		GraphFCPortGroup.ID fcportGroupID;
		Enumeration fcportGroupEnu;
		Enumeration fcportEnu;
		GraphFCPort fcport;
		
		GraphVolumeGroup volumeGroup;
		GraphVolumeGroup.ID volumeGroupID;
		Enumeration volumeGroupEnu;
		Enumeration volumeEnu;
		GraphVolume volume;

		GraphSubsystemGroup subsystemGroup;
		GraphSubsystemGroup.ID subsystemGroupID;
		Enumeration subsystemGroupEnu;
		Enumeration subsystemEnu;
		GraphSubsystem subsystem;
		
		fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
		while (fcportGroupEnu.hasMoreElements()) {
			fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
			fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
			
		    if (!fcportGroup.containScope("Subsystem")) {
                continue;
            }

		    fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
		    while (fcportEnu.hasMoreElements()) {
		    	fcport = (GraphFCPort) fcportEnu.nextElement();
				fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
				fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
				fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());

			}
		}

		// Volume groups are built only by the subsystem step, so all of them are aggregated here
		// without a scope check.
		volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
		while (volumeGroupEnu.hasMoreElements()) {
			volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
			volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
		    volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
		    while (volumeEnu.hasMoreElements()) {
		    	volume = (GraphVolume) volumeEnu.nextElement();
				volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(), volume.getIsAlerted()));
				volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(), volume.getAlertCounter()));
				volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());

			}
		}
		
		subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
			subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
			
			if (!subsystemGroup.containScope("Subsystem")) {
                continue;
            }

		    subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
		    while (subsystemEnu.hasMoreElements()) {
		    	subsystem = (GraphSubsystem) subsystemEnu.nextElement();
		    	subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
				subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
				subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());

			}
		}
	}


	//	============================================================
	//	id
	//	============================================================
    public static class ID extends GraphModel.ID
    {

        /**
         * Every plan-preview model ID is built from the name 'PlanPreview' and a null second part,
         * so any two IDs made here are made from the same values.
         */
        public ID()  {
            super("PlanPreview", null);
        }
    }

	//	============================================================
	//	end
	//	============================================================
}
