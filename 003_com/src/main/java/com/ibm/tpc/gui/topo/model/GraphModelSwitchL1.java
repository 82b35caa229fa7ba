/*
 * Builds the switch-centred view model for a set of focus switches. Grouping turns the switches
 * named by the model ID into one focus switch group under a main tile. It then buckets every
 * computer, every switch outside the focus, and every subsystem, tape library and other device
 * into groups for a connectivity subview. Each pass writes group entities and group-to-member
 * association entities into the inherited model store, then rolls member health and change status
 * up into groups, the tile and the single connectivity entity. Filtering and alert handling later
 * walk those same associations, and each fills group counts or alert state before the connectivity
 * entity sums them. The "Focus" scope string is the shared marker that separates the focus
 * switches and their group from everything in the subview.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSwitchL1 extends GraphModel {
	////////////////////////////////////////////////////////////////////////////
	//////////                      Static Variables                  //////////
	////////////////////////////////////////////////////////////////////////////
	public static final GraphScopedType COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);
	/**
	 * These scoped types are the keys for per-kind grouping settings. initGroupByCapabilities
	 * stores the allowed group-by bitmap under each key, and each grouping pass reads the user's
	 * chosen bitmap for the same key from the groupBySet table given to applyGrouping. A key
	 * missing from that table gives a null bitmap.
	 */
	public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	public static final GraphScopedType SUBSYSTEMGROUP = new GraphScopedType(GraphSubsystemGroup.TYPE);
	public static final GraphScopedType TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	public static final GraphScopedType OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE);
	////////////////////////////////////////////////////////////////////////////
	//////////                      Constructors                      //////////
	////////////////////////////////////////////////////////////////////////////
	public GraphModelSwitchL1(ID modelID) {
		// The parameter type is the nested ID class declared at the end of this file. It carries
		// the source switch group and the focus switch IDs that applyScope, groupFocus and the
		// other passes read back through modelID.
		super(modelID);
	}
	////////////////////////////////////////////////////////////////////////////
	//////////                       Methods                          //////////
	////////////////////////////////////////////////////////////////////////////
	protected void initGroupByCapabilities() {
		// Records, for each of the five group kinds, which group-by options may be offered, as one
		// int built by adding option constants. Every kind gets change, health and the three UDP
		// options. Computers add grouping by OS, switches by fabric and subsystems by model, while
		// tape libraries and other devices get only the common five. Adding gives the same bitmap
		// as OR-ing only while each constant is a distinct bit, and here each appears once per
		// sum.
		int bitmap;
		Integer groupByBitmap;

		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue();
		// The value is boxed because the capability table holds objects. The local is reused for
		// each kind, but each put stores a new Integer, so no two kinds share one.
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(COMPUTERGROUP, groupByBitmap);

		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(SWGROUP, groupByBitmap);

		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(SUBSYSTEMGROUP, groupByBitmap);

		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(TAPELIBRARYGROUP, groupByBitmap);

		bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue();
		groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(OTHERGROUP, groupByBitmap);
	}

	/**
	 * Apply scope.
	 * 
	 */
	public void applyScope() {
		// Tags each switch whose ID is in the model ID's focus list with the "Focus" scope. The
		// subview switch pass, filtering and alert handling test that tag to keep focus switches
		// out of subview switch groups. Switches not in the list are not touched, so this method
		// never removes a tag.
		ID multiEntityModelID = (ID) modelID;

		Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();

		Enumeration swEnu = enumerate(GraphSwitch.TYPE);
		while (swEnu.hasMoreElements()) {
			GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
			GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

			// Vector.contains compares with equals, so the switch's ID has to be equal, not
			// necessarily the same object, to an entry in the focus list for the tag to be added.
			if (childFocusEntityIDV.contains(swID)) {
				sw.addScope("Focus");
				continue;
			}
		}// while
	}

	/**
	 * Apply grouping.
	 *
	 */
	public void applyGrouping(Hashtable groupBySet) {
		// The order of these calls matters. The focus group must exist before groupTile, which
		// rolls up only focus-scoped switch groups, and before the switch pass, which deletes
		// every switch group without that scope. groupSubviewConnectivity comes after the five
		// kind passes because it folds in the status of the groups they create. The orphan-zone
		// step gets the whole model once every group and association is in place.
		groupFocus();
		groupTile();
		groupSubviewConnectivityComputer(groupBySet);
		groupSubviewConnectivitySwitch(groupBySet);
		groupSubviewConnectivitySubsystem(groupBySet);
		groupSubviewConnectivityTapeLibrary(groupBySet);
		groupSubviewConnectivityOther(groupBySet);
		groupSubviewConnectivity();

        GraphGroupingUtilities.groupOrphanZone(this);
	}
	////////////////////////////////////////////////////////////////////////////
	//////////                 Private Grouping methods               //////////
	////////////////////////////////////////////////////////////////////////////
//Part 1: Group focus switch
	private void groupFocus() {
		// Builds the single focus switch group from the model ID. Its display name, sort value and
		// group key come from the source group entity, and its health and change status are
		// aggregated over the focus switches. The model ID's focus is then pointed at the new
		// group, and one association links it to each focus switch. The source group entity must
		// be non-null, and every focus list entry must be a GraphSwitch.ID, or the cast in the
		// association loop throws ClassCastException.
		ID multiEntityID = (ID) modelID;
		GraphEntity srcGroupEntity = multiEntityID.getSrcGroupEntity();

		Vector childFocusEntityIDV = multiEntityID.getChildFocusEntityIDs();
		Vector childFocusEntityV = new Vector();
		for (int i = 0; i < childFocusEntityIDV.size(); i++) {
			GraphEntity.ID entityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
			// Each focus ID is resolved to its stored entity so that the two aggregate calls below
			// work on entity objects rather than IDs. The resulting Vector has the same order and
			// size as the ID list.
			GraphEntity entity = get(entityID);
			childFocusEntityV.add(entity);
		}// for

		// The same fixed ID string is used on every call. Other passes find this group by the
		// scope added below, not by this ID.
		String swGroupIDStr = "Focus";

		// Component -- Switch Group
		GraphSwitchGroup swGroup = new GraphSwitchGroup(swGroupIDStr);
		GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

		swGroup.addScope("Focus");
		swGroup.setDisplayName(srcGroupEntity.getDisplayName());

		/** Overlay */
		swGroup.setHealthStatus( GraphModelUtilities.aggregateHealthStatus(childFocusEntityV) );

		swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(childFocusEntityV));

		swGroup.setSortingValue(srcGroupEntity.getSortingValue());
		swGroup.setGroupKey(srcGroupEntity.getGroupKey());
		// The group is stored now so that groupTile, which applyGrouping calls next, finds it when
		// it enumerates switch groups.
		put(swGroup);

		// From here on the model ID's focus entity is the new group rather than the individual
		// switches. Code reading the focus entity ID after grouping therefore gets a switch group
		// ID.
		multiEntityID.setFocusEntityID(swGroupID);

		// Assoc -- Switch Group to Switch
		for (int i = 0; i < childFocusEntityIDV.size(); i++) {
			GraphSwitch.ID swID = (GraphSwitch.ID) childFocusEntityIDV.elementAt(i);
			// The association ID is group ID, "+", switch ID. For example, group ID "G" and switch
			// ID "S1" give "G+S1". The same pair always yields the same string, so a rerun builds
			// identical IDs.
			GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
			assoc.setSwitchGroupID(swGroupID);
			assoc.setSwitchID(swID);

			put(assoc);
		}// for
	}

	/**
	 * Creates the main tile, labels it from a localized resource key and folds into it the health
	 * and change status of each switch group with the Focus scope. The fold starts from the status
	 * the new tile has on construction and combines pairwise, so only the focus group affects it.
	 * Subview groups never reach the tile.
	 */
	private void groupTile() {
		// Component -- Tile
		GraphTile tile = new GraphTile("MainTile");
		@SuppressWarnings("unused")
		GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L1SWITCH"));
		put(tile);

		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();

			// Only groupFocus adds this scope to a switch group, so any switch group without it is
			// skipped.
			if (!swGroup.containScope("Focus"))
				continue;

			tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), swGroup.getHealthStatus()));
			tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile
					.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}// while
	}
//Part 2: Group subview Connectivity
	//Computer
	private void groupSubviewConnectivityComputer(Hashtable groupBySet) {
		// Every computer group and computer-group association from an earlier run is dropped
		// first, so regrouping replaces them instead of adding duplicates. Then every computer in
		// the model is bucketed with the bitmap chosen for COMPUTERGROUP.
		removeAll(GraphComputerGroup.TYPE);
		removeAll(GraphComputerGroup2Computer.TYPE);

		Vector entityV;
		entityV = new Vector();
		// All computers are copied into a Vector because GraphGroupingUtilities.applyGrouping
		// takes the entities as a Vector.
		Enumeration computerEnu = enumerate(GraphComputer.TYPE);
		while (computerEnu.hasMoreElements()) {
			GraphComputer computer = (GraphComputer) computerEnu.nextElement();
			entityV.add(computer);
		}// while

		Integer groupByBitmap = (Integer) groupBySet.get(COMPUTERGROUP); 
		// The result maps each GraphGroupKey to the Vector of computers in that bucket. Each key
		// supplies the group's entity ID string, display label, sort value and group key below.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

		Enumeration computerGroupKeyEnu = groupH.keys();
		while (computerGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) computerGroupKeyEnu.nextElement();
			// entityV is reused. From here it holds one bucket's members, not the full list built
			// above, so the aggregates and associations cover only that bucket.
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// Component -- Computer Group
			GraphComputerGroup computerGroup = new GraphComputerGroup(idStr);
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
			computerGroup.setDisplayName(key.getLabel());

			/** Overlay */
			computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));

			computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));

			// The key itself is stored as both sort value and group key, so groups are ordered by
			// their bucket key.
			computerGroup.setSortingValue(key);
			computerGroup.setGroupKey(key);
			put(computerGroup);

			// Assoc -- Computer Group to Computer
			for (int i = 0; i < entityV.size(); i++) {
				GraphComputer computer = (GraphComputer) entityV.elementAt(i);
				GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
				// The association ID is group ID, "+", computer ID. For example, group "G" and
				// computer "C7" give "G+C7". One association is made per member of the bucket.
				GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID() + "+"
						+ computerID.getID());
				assoc.setComputerGroupID(computerGroupID);
				assoc.setComputerID(computerID);

				put(assoc);
			}// for
		}// while

		// The bucket table is emptied once every bucket has become a group with associations.
		// Nothing after this point reads it.
		groupH.clear();
		groupH = null;
	}

	//Switch
	private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
		// Remove all non-focus switch groups and their switch associations
		Vector swGroupIDV = new Vector();
		// Switch groups cannot be wiped with removeAll like the other kinds, because the focus
		// group just built by groupFocus must survive. This pass therefore collects the IDs of
		// non-focus groups and of associations pointing at them, then removes both sets. After
		// that it buckets only the switches without the Focus scope.
		Vector swGroup2swIDV = new Vector();

		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			if (swGroup.containScope("Focus"))
				continue;

			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
			swGroupIDV.add(swGroupID);
		}// while

		Enumeration swGroup2swEnu = enumerate(GraphSwitchGroup2Switch.TYPE);
		while (swGroup2swEnu.hasMoreElements()) {
			GraphSwitchGroup2Switch swGroup2sw = (GraphSwitchGroup2Switch) swGroup2swEnu.nextElement();
			// An association is marked only when its group is one being removed. The focus group's
			// links to its switches therefore stay in place.
			GraphSwitchGroup.ID swGroupID = swGroup2sw.getSwitchGroupID();

			if (!swGroupIDV.contains(swGroupID))
				continue;

			GraphSwitchGroup2Switch.ID swGroup2swID = (GraphSwitchGroup2Switch.ID) swGroup2sw.getEntityID();
			swGroup2swIDV.add(swGroup2swID);
		}// while

		// Nothing is removed until both enumerations above have finished, so the store is not
		// changed while it is being walked.
		for (int i = 0; i < swGroupIDV.size(); i++) {
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroupIDV.elementAt(i);
			remove(swGroupID);
		}// for

		for (int i = 0; i < swGroup2swIDV.size(); i++) {
			GraphSwitchGroup2Switch.ID swGroup2swID = (GraphSwitchGroup2Switch.ID) swGroup2swIDV.elementAt(i);
			remove(swGroup2swID);
		}// for

		// Group switches here
		Vector entityV;
		entityV = new Vector();
		Enumeration swEnu = enumerate(GraphSwitch.TYPE);
		while (swEnu.hasMoreElements()) {
			// Only the scope tag set by applyScope is tested here. A switch without it is bucketed
			// into a subview group even if groupFocus linked it to the focus group.
			GraphSwitch sw = (GraphSwitch) swEnu.nextElement();

			//Do not group subviewed switches here
			if (sw.containScope("Focus"))
				continue;

			entityV.add(sw);
		}// while

		Integer groupByBitmap = (Integer) groupBySet.get(SWGROUP);
		// This yields the same kind of bucket table as the computer pass, built from the non-focus
		// switches with the bitmap chosen for SWGROUP.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

		Enumeration swGroupKeyEnu = groupH.keys();
		while (swGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// Component -- Switch Group
			GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
			swGroup.setDisplayName(key.getLabel());

			/** Overlay */
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));

			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));

			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
			put(swGroup);

			// Assoc -- Switch Group to Switch
			for (int i = 0; i < entityV.size(); i++) {
				GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				// The "group+switch" association IDs are built as in groupFocus. For example,
				// group "G" and switch "S2" give "G+S2".
				GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
				assoc.setSwitchGroupID(swGroupID);
				assoc.setSwitchID(swID);

				put(assoc);
			}// for
		}// while

		groupH.clear();
		groupH = null;
	}

	//Subsystem
	private void groupSubviewConnectivitySubsystem(Hashtable groupBySet) {
		removeAll(GraphSubsystemGroup.TYPE);
		removeAll(GraphSubsystemGroup2Subsystem.TYPE);

		Vector entityV;
		entityV = new Vector();
		Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
		while (subsystemEnu.hasMoreElements()) {
			GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
			entityV.add(subsystem);
		}// while

		Integer groupByBitmap = (Integer) groupBySet.get(SUBSYSTEMGROUP);
		// This table maps each bucket key to its subsystems. The key's ID becomes the group's
		// entity ID and its label becomes the display name.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

		Enumeration subsystemGroupKeyEnu = groupH.keys();
		while (subsystemGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) subsystemGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// Component -- Subsystem Group
			GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
			subsystemGroup.setDisplayName(key.getLabel());

			/** Overlay */
			subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));

			subsystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));

			subsystemGroup.setSortingValue(key);
			subsystemGroup.setGroupKey(key);
			put(subsystemGroup);

			// Assoc -- Subsystem Group to Subsystem
			for (int i = 0; i < entityV.size(); i++) {
				GraphSubsystem subsystem = (GraphSubsystem) entityV.elementAt(i);
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
				// The association ID is group ID, "+", subsystem ID. For example, group "G" and
				// subsystem "D2" give "G+D2".
				GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID()
						+ "+" + subsystemID.getID());
				assoc.setSubsystemGroupID(subsystemGroupID);
				assoc.setSubsystemID(subsystemID);

				put(assoc);
			}// for
		}// while

		groupH.clear();
		groupH = null;
	}

	//Tape library
	private void groupSubviewConnectivityTapeLibrary(Hashtable groupBySet) {
		removeAll(GraphTapeLibraryGroup.TYPE);
		removeAll(GraphTapeLibraryGroup2TapeLibrary.TYPE);

		Vector entityV;
		entityV = new Vector();
		Enumeration tapeLibraryEnu = enumerate(GraphTapeLibrary.TYPE);
		while (tapeLibraryEnu.hasMoreElements()) {
			GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
			entityV.add(tapeLibrary);
		}// while

		Integer groupByBitmap = (Integer) groupBySet.get(TAPELIBRARYGROUP);
		// This table maps each bucket key to the tape libraries grouped under it. One group entity
		// is made per key.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

		Enumeration tapeLibraryGroupKeyEnu = groupH.keys();
		while (tapeLibraryGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) tapeLibraryGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// Component -- tapeLibrary Group
			GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(idStr);
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
			tapeLibraryGroup.setDisplayName(key.getLabel());

			/** Overlay */
			tapeLibraryGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));

			tapeLibraryGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));

			tapeLibraryGroup.setSortingValue(key);
			tapeLibraryGroup.setGroupKey(key);
			put(tapeLibraryGroup);

			// Assoc -- tapeLibrary Group to tapeLibrary
			for (int i = 0; i < entityV.size(); i++) {
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) entityV.elementAt(i);
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary.getEntityID();
				// The ID has the form "group+tape library", built the same way as for the other
				// kinds, so each member gets its own association.
				GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID
						.getID()
						+ "+" + tapeLibraryID.getID());
				assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
				assoc.setTapeLibraryID(tapeLibraryID);

				put(assoc);
			}// for
		}// while

		groupH.clear();
		groupH = null;
	}

	//Others
	private void groupSubviewConnectivityOther(Hashtable groupBySet) {
		removeAll(GraphOtherGroup.TYPE);
		removeAll(GraphOtherGroup2Other.TYPE);

		Vector entityV;
		entityV = new Vector();
		Enumeration otherEnu = enumerate(GraphOther.TYPE);
		while (otherEnu.hasMoreElements()) {
			GraphOther other = (GraphOther) otherEnu.nextElement();
			entityV.add(other);
		}// while

		Integer groupByBitmap = (Integer) groupBySet.get(OTHERGROUP);
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

		Enumeration otherGroupKeyEnu = groupH.keys();
		while (otherGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) otherGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();

			// Component -- Other Group
			GraphOtherGroup otherGroup = new GraphOtherGroup(idStr);
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup.getEntityID();
			otherGroup.setDisplayName(key.getLabel());

			/** Overlay */
			otherGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));

			otherGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));

			otherGroup.setSortingValue(key);
			otherGroup.setGroupKey(key);
			put(otherGroup);

			// Assoc -- Other Group to Other
			for (int i = 0; i < entityV.size(); i++) {
				GraphOther other = (GraphOther) entityV.elementAt(i);
				GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
				// The association ID is group ID, "+", device ID. For example, group "G" and
				// device "X1" give "G+X1".
				GraphOtherGroup2Other assoc = new GraphOtherGroup2Other(otherGroupID.getID() + "+" + otherID.getID());
				assoc.setOtherGroupID(otherGroupID);
				assoc.setOtherID(otherID);

				put(assoc);
			}// for
		}// while

		// The bucket table is cleared once every bucket has produced its group and associations.
		groupH.clear();
		groupH = null;
	}

	//Subview Connectivity
	private void groupSubviewConnectivity() {
		// Component -- Subview Connectivity
		GraphSubviewSwitchL1Connectivity connectivity = new GraphSubviewSwitchL1Connectivity("Connectivity");
		// Creates the single connectivity subview entity. It folds in the health and change status
		// of every computer, subsystem, tape library and other group, and of every switch group
		// without the Focus scope. It has to run after the five kind passes because it reads the
		// status they aggregated. The focus group is left out here and feeds only the tile.
		@SuppressWarnings("unused")
		GraphSubviewSwitchL1Connectivity.ID connectivityID = (GraphSubviewSwitchL1Connectivity.ID) connectivity.getEntityID();

		// The label comes from a localized resource key. The entity ID stays the fixed string
		// "Connectivity".
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
		put(connectivity);

		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();

			// Each group's status is folded pairwise into the running value, starting from the
			// status the new connectivity entity has on construction.
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
					computerGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity
					.getChangeRoverStatus(), computerGroup.getChangeRoverStatus()));
		}// while

		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();

			// The focus group is skipped, so the subview status reflects only switches outside the
			// focus.
			if (swGroup.containScope("Focus"))
				continue;

			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
					swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity
					.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}// while

		Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();

			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
					subsystemGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity
					.getChangeRoverStatus(), subsystemGroup.getChangeRoverStatus()));
		}// while

		Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
		while (tapeLibraryGroupEnu.hasMoreElements()) {
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();

			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
					tapeLibraryGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity
					.getChangeRoverStatus(), tapeLibraryGroup.getChangeRoverStatus()));
		}// while

		Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
		while (otherGroupEnu.hasMoreElements()) {
			GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();

			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
					otherGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity
					.getChangeRoverStatus(), otherGroup.getChangeRoverStatus()));
		}// while
	}
	////////////////////////////////////////////////////////////////////////////
	//////////                       Methods                          //////////
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Apply Filtering.
	 */
	public void applyFiltering(int filteringLevel) { 
		// Marks each device as filterable or not and counts, per group, its members and how many
		// are not filterable. At level 0 nothing is filterable. At any other level abnormal
		// devices are not filterable and the rest are. At level 1 a device also stays unfilterable
		// if any link to it, or any device at the far end of such a link, is abnormal. A group is
		// filterable only when none of its members stayed unfilterable, and the connectivity
		// entity then sums the group counts.
		Boolean filterable;

		//===================================================================================================
		//" **** Device view ****"
		Enumeration tileEnu = enumerate(GraphTile.TYPE);
		// At any non-zero level the tile label gets a localized "filtered" suffix. The tile itself
		// is always marked not filterable.
		while(tileEnu.hasMoreElements()){
			GraphTile tile = (GraphTile) tileEnu.nextElement();

			//Label
			if (filteringLevel == 0)
				tile.setDisplayName(tile.getTileName());
			else
				tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
			//Checkbox
			tile.setIsFilterable(Boolean.FALSE);
		}//while
		//-------------------------------------------
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while(swGroupEnu.hasMoreElements()){
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			// The if below has an empty statement as its then-branch, so its else block does all
			// the work, and only for the group carrying the Focus scope.
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

			//Only the focus switch group here; the other switch groups are handled in the subview section.
			if (!swGroup.containScope("Focus"));
			else{
				int totalCount = 0;
				int unfilteredCount = 0;

				// associator walks the group-to-switch associations built by groupFocus, reaching
				// the focus switches themselves.
				Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
				while(swEnu.hasMoreElements()){
					GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
					GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

					totalCount ++;
					//..........................................................................
					if (filteringLevel == 0)
						filterable = Boolean.FALSE;
					else if (GraphModelUtilities.isAbnormal(sw))
						filterable = Boolean.FALSE;
					else {
						// The switch starts as filterable. The checks below can only turn it to
						// FALSE, never back.
						filterable = Boolean.TRUE;
						
						// For example, a normal switch with one abnormal attached computer gets
						// FALSE at level 1, but TRUE at level 2, because only level 1 looks past
						// the switch itself.
						if (filteringLevel == 1) {
							//Aggregation...
							Enumeration sw2computerEnu = reference(GraphSwitch2Computer.TYPE, swID);
							// reference returns the switch-to-computer links that refer to this
							// switch. Both the link and the computer at its other end are checked.
							while(sw2computerEnu.hasMoreElements()) {
								GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) sw2computerEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2computer)) {
									filterable = Boolean.FALSE;
									// break leaves only this link loop. The later loops still run,
									// but they can only set FALSE again, so the result stays
									// FALSE.
									break;
								}
								
								GraphComputer.ID computerID = sw2computer.getComputerID();
								GraphComputer computer = (GraphComputer) get(computerID);
								if (GraphModelUtilities.isAbnormal(computer)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
							//-------------------------------
							Enumeration sw2swEnu = reference(GraphSwitch2Switch.TYPE, swID);
							while(sw2swEnu.hasMoreElements()) {
								GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) sw2swEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2sw)) {
									filterable = Boolean.FALSE;
									break;
								}
								
								// A switch-to-switch link can list this switch at either end. For
								// a link A–B seen from B, switch1 is A, which differs from B, so A
								// is the neighbour. Seen from A, switch1 equals A, so switch2 (B)
								// is taken.
								GraphSwitch.ID sw2ID = sw2sw.getSwitch1ID();
								if (sw2ID.equals(swID))
									sw2ID = sw2sw.getSwitch2ID();
								
								GraphSwitch sw2 = (GraphSwitch) get(sw2ID);
								if (GraphModelUtilities.isAbnormal(sw2)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
							//-------------------------------
							Enumeration sw2subsystemEnu = reference(GraphSwitch2Subsystem.TYPE, swID);
							// Subsystems, tape libraries and other devices are checked the same
							// way as computers: first the link, then the device it leads to.
							while(sw2subsystemEnu.hasMoreElements()) {
								GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2subsystem)) {
									filterable = Boolean.FALSE;
									break;
								}
		
								GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
								GraphSubsystem subsystem = (GraphSubsystem) get(subsystemID);
								if (GraphModelUtilities.isAbnormal(subsystem)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
							//-------------------------------
							Enumeration sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, swID);
							while(sw2tapeLibraryEnu.hasMoreElements()) {
								GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibraryEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2tapeLibrary)) {
									filterable = Boolean.FALSE;
									break;
								}
								
								GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
								GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) get(tapeLibraryID);
								if (GraphModelUtilities.isAbnormal(tapeLibrary)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
							//-------------------------------
							Enumeration sw2otherEnu = reference(GraphSwitch2Other.TYPE, swID);
							while(sw2otherEnu.hasMoreElements()) {
								GraphSwitch2Other sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2other)) {
									filterable = Boolean.FALSE;
									break;
								}
								
								GraphOther.ID otherID = sw2other.getOtherID();
								GraphOther other = (GraphOther) get(otherID);
								if (GraphModelUtilities.isAbnormal(other)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
						}//if ~ else
					}//if ~ else
					//..........................................................................
					sw.setIsFilterable(filterable);
					// unfilteredCount counts members left unfilterable. That is every member at
					// level 0, and the abnormal or abnormally linked ones at other levels.
					if (filterable.booleanValue() == false)
						unfilteredCount ++;
				}//while

				swGroup.setNumOfSwitches(new Integer(totalCount));
				swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
				// For example, three switches with one unfilterable give counts 3 and 1 and a
				// group that is not filterable. An empty group gives 0 and 0 and is filterable. At
				// level 0 any non-empty group is not filterable.
				swGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
			}//if ~ else
		}//while
		//===================================================================================================
		//" **** Subview **** "
		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
		while(computerGroupEnu.hasMoreElements()){
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			// Every computer group is covered, with no scope test. At level 1 a computer is judged
			// by its own status plus each switch-to-computer link and the switch on it.
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
			int totalCount = 0;
			int unfilteredCount = 0;

			Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while(computerEnu.hasMoreElements()){
				GraphComputer computer = (GraphComputer) computerEnu.nextElement();
				GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

				totalCount ++;
				//..........................................................................
				if (filteringLevel == 0)
					filterable = Boolean.FALSE;
				else if(GraphModelUtilities.isAbnormal(computer))
					filterable = Boolean.FALSE;
				else {
					filterable = Boolean.TRUE;
					
					if (filteringLevel == 1) {
						//Aggregation...
						Enumeration sw2computerEnu = reference(GraphSwitch2Computer.TYPE, computerID);
						while (sw2computerEnu.hasMoreElements()) {
							GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) sw2computerEnu.nextElement();

							if (GraphModelUtilities.isAbnormal(sw2computer)) {
								filterable = Boolean.FALSE;
								break;
							}

							// For a computer, the switch side of the link is the neighbour that
							// gets checked.
							GraphSwitch.ID swID = sw2computer.getSwitchID();
							GraphSwitch sw = (GraphSwitch) get(swID);
							if (GraphModelUtilities.isAbnormal(sw)) {
								filterable = Boolean.FALSE;
								break;
							}
						}// while
					}//if ~ else	
				}//if ~ else
				//..........................................................................
				computer.setIsFilterable(filterable);
				if(filterable.booleanValue() == false)
					unfilteredCount ++;
			}//while

			// The counts are stored on the group so the connectivity section can add them without
			// walking members again.
			computerGroup.setNumOfComputers(new Integer(totalCount));
			computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
			computerGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
		}//while
		//-------------------------------------------
		Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
		while(swGroupEnu1.hasMoreElements()){
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
			// The then-branch is empty again, so the else block runs only for switch groups
			// without the Focus scope. Together with the focus loop above, every switch group gets
			// counts set in this call.
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

			//Do not include subviewed switches here, we will add another rules for subviewed switches.
			if (swGroup.containScope("Focus"));
			else{
				int totalCount = 0;
				int unfilteredCount = 0;

				Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
				while(swEnu.hasMoreElements()){
					GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
					GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

					totalCount ++;
					//..........................................................................
					if (filteringLevel == 0)
						filterable = Boolean.FALSE;
					else if (GraphModelUtilities.isAbnormal(sw))
						filterable = Boolean.FALSE;
					else {
						filterable = Boolean.TRUE;
						
						// For subview switches, level 1 looks only at switch-to-switch links and
						// their far ends. Focus switches also check links to computers,
						// subsystems, tape libraries and other devices.
						if (filteringLevel == 1) {
							//Aggregation...
							Enumeration sw2swEnu = reference(GraphSwitch2Switch.TYPE, swID);
							while(sw2swEnu.hasMoreElements()) {
								GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) sw2swEnu.nextElement();
								
								if (GraphModelUtilities.isAbnormal(sw2sw)) {
									filterable = Boolean.FALSE;
									break;
								}
								
								GraphSwitch.ID sw2ID = sw2sw.getSwitch1ID();
								if (sw2ID.equals(swID))
									sw2ID = sw2sw.getSwitch2ID();
								
								GraphSwitch sw2 = (GraphSwitch) get(sw2ID);
								if (GraphModelUtilities.isAbnormal(sw2)) {
									filterable = Boolean.FALSE;
									break;
								}
							}// while
						}//if ~ else
					}//if ~ else
					//..........................................................................
					sw.setIsFilterable(filterable);
					if (filterable.booleanValue() == false)
						unfilteredCount ++;
				}//while

				swGroup.setNumOfSwitches(new Integer(totalCount));
				swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
				swGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
			}//if ~ else
		}//while
		//-------------------------------------------
		Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while(subsystemGroupEnu.hasMoreElements()){
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
			// At level 1 a subsystem is judged by its own status plus each switch-to-subsystem
			// link and the switch at its other end.
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
			int totalCount = 0;
			int unfilteredCount = 0;

			Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while(subsystemEnu.hasMoreElements()){
				GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();

				totalCount ++;
				//..........................................................................
				if (filteringLevel == 0)
					filterable = Boolean.FALSE;
				else if (GraphModelUtilities.isAbnormal(subsystem))
					filterable = Boolean.FALSE;
				else {
					filterable = Boolean.TRUE;
					
					if (filteringLevel == 1) {
						//Aggregation...
						Enumeration sw2subsystemEnu = reference(GraphSwitch2Subsystem.TYPE, subsystemID);
						while(sw2subsystemEnu.hasMoreElements()) {
							GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
							
							if (GraphModelUtilities.isAbnormal(sw2subsystem)) {
								filterable = Boolean.FALSE;
								break;
							}
	
							GraphSwitch.ID swID = sw2subsystem.getSwitchID();
							GraphSwitch sw = (GraphSwitch) get(swID);
	
							if (GraphModelUtilities.isAbnormal(sw)) {
								filterable = Boolean.FALSE;
								break;
							}
						}// while
					}//if ~ else
				}//if ~ else
				//..........................................................................
				subsystem.setIsFilterable(filterable);
				if (filterable.booleanValue() == false)
					unfilteredCount ++;
			}//while

			subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
			subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));
			subsystemGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
		}//while
		//-------------------------------------------
		Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
		while(tapeLibraryGroupEnu.hasMoreElements()){
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
			// Tape libraries follow the subsystem rule, with switch-to-tape-library links and
			// their switches as the neighbours checked at level 1.
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
			int totalCount = 0;
			int unfilteredCount = 0;

			Enumeration tapeLibraryEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
			while(tapeLibraryEnu.hasMoreElements()){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();

				totalCount ++;
				//..........................................................................
				if (filteringLevel == 0)
					filterable = Boolean.FALSE;
				else if (GraphModelUtilities.isAbnormal(tapeLibrary))
					filterable = Boolean.FALSE;
				else {
					filterable = Boolean.TRUE;
					
					if (filteringLevel == 1) {
						//Aggregation...
						Enumeration sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
						while (sw2tapeLibraryEnu.hasMoreElements()) {
							GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibraryEnu .nextElement();
							
							if (GraphModelUtilities.isAbnormal(sw2tapeLibrary)) {
								filterable = Boolean.FALSE;
								break;
							}
							
							GraphSwitch.ID swID = sw2tapeLibrary.getSwitchID();
							GraphSwitch sw = (GraphSwitch) get(swID);

							if (GraphModelUtilities.isAbnormal(sw)) {
								filterable = Boolean.FALSE;
								break;
							}
						}// while
					}//if ~ else
				}//if ~ else
				//..........................................................................
				tapeLibrary.setIsFilterable(filterable);
				if (filterable.booleanValue() == false)
					unfilteredCount ++;
			}//while

			tapeLibraryGroup.setNumOfTapeLibraries(new Integer(totalCount));
			tapeLibraryGroup.setNumOfAbnormalTapeLibraries(new Integer(unfilteredCount));
			tapeLibraryGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
		}//while
		//-------------------------------------------
		Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
		while(otherGroupEnu.hasMoreElements()){
			GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
			// Other devices follow the same rule, with switch-to-other links and their switches as
			// neighbours.
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup.getEntityID();
			int totalCount = 0;
			int unfilteredCount = 0;

			Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while(otherEnu.hasMoreElements()){
				GraphOther other = (GraphOther) otherEnu.nextElement();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();

				totalCount ++;
				//..........................................................................
				if (filteringLevel == 0)
					filterable = Boolean.FALSE;
				else if (GraphModelUtilities.isAbnormal(other))
					filterable = Boolean.FALSE;
				else {
					filterable = Boolean.TRUE;
					
					if (filteringLevel == 1) {
						//Aggregation...
						Enumeration sw2otherEnu = reference(GraphSwitch2Other.TYPE, otherID);
						while (sw2otherEnu.hasMoreElements()) {
							GraphSwitch2Other sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
							
							if (GraphModelUtilities.isAbnormal(sw2other)) {
								filterable = Boolean.FALSE;
								break;
							}
							
							GraphSwitch.ID swID = sw2other.getSwitchID();
							GraphSwitch sw = (GraphSwitch) get(swID);

							if (GraphModelUtilities.isAbnormal(sw)) {
								filterable = Boolean.FALSE;
								break;
							}
						}// while
					}//if ~ else
				}//if ~ else
				//..........................................................................
				other.setIsFilterable(filterable);
				if (filterable.booleanValue() == false)
					unfilteredCount ++;
			}//while

			otherGroup.setNumOfOthers(new Integer(totalCount));
			otherGroup.setNumOfAbnormalOthers(new Integer(unfilteredCount));
			otherGroup.setIsFilterable((unfilteredCount == 0) ? Boolean.TRUE:Boolean.FALSE);
		}//while
		//-------------------------------------------
		Enumeration connectivityEnu = enumerate(GraphSubviewSwitchL1Connectivity.TYPE);
		while(connectivityEnu.hasMoreElements()){
			GraphSubviewSwitchL1Connectivity connectivity = (GraphSubviewSwitchL1Connectivity) connectivityEnu.nextElement();
			// This section sums the counts stored on each group earlier in this call, so it must
			// stay after the group loops. Every group was visited above, so each count getter
			// returns a value from this call. The connectivity entity itself is always set not
			// filterable at the end.
			int totalCount = 0;
			int unfilteredCount = 0;

			//-----------------------------------
			Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
			while(computerGroupEnu1.hasMoreElements()){
				GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu1.nextElement();
				totalCount += computerGroup.getNumOfComputers().intValue();
				unfilteredCount += computerGroup.getNumOfAbnormalComputers().intValue();
			}//while

			connectivity.setNumOfComputers(new Integer(totalCount));
			connectivity.setNumOfAbnormalComputers(new Integer(unfilteredCount));
			//-----------------------------------
			int totalCount1 = 0;
			int unfilteredCount1 = 0;

			Enumeration swGroupEnu2 = enumerate(GraphSwitchGroup.TYPE);
			while(swGroupEnu2.hasMoreElements()){
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu2.nextElement();

				//Do not include subviewed switches here, we will add another rules for subviewed switches.
				if (swGroup.containScope("Focus"));
				else{
					// The focus group is left out, matching the connectivity status roll-up. For
					// example, subview switch groups with counts 4/1 and 2/0 give 6 switches, 1 of
					// them unfilterable.
					totalCount1 += swGroup.getNumOfSwitches().intValue();
					unfilteredCount1 += swGroup.getNumOfAbnormalSwitches().intValue();
				}//if ~ else
			}//while

			connectivity.setNumOfSwitches(new Integer(totalCount1));
			connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount1));
			//-----------------------------------
			int totalCount2 = 0;
			int unfilteredCount2 = 0;

			Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
			while(subsystemGroupEnu1.hasMoreElements()){
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu1.nextElement();
				totalCount2 += subsystemGroup.getNumOfSubsystems().intValue();
				unfilteredCount2 += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
			}//while

			connectivity.setNumOfSubsystems(new Integer(totalCount2));
			connectivity.setNumOfAbnormalSubsystems(new Integer(unfilteredCount2));
			//-----------------------------------
			int totalCount3 = 0;
			int unfilteredCount3 = 0;

			Enumeration tapeLibraryGroupEnu1 = enumerate(GraphTapeLibraryGroup.TYPE);
			while(tapeLibraryGroupEnu1.hasMoreElements()){
				GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu1.nextElement();
				totalCount3 += tapeLibraryGroup.getNumOfTapeLibraries().intValue();
				unfilteredCount3 += tapeLibraryGroup.getNumOfAbnormalTapeLibraries().intValue();
			}//while

			connectivity.setNumOfTapeLibraries(new Integer(totalCount3));
			connectivity.setNumOfAbnormalTapeLibraries(new Integer(unfilteredCount3));
			//-----------------------------------
			int totalCount4 = 0;
			int unfilteredCount4 = 0;

			Enumeration otherGroupEnu1 = enumerate(GraphOtherGroup.TYPE);
			while(otherGroupEnu1.hasMoreElements()){
				GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu1.nextElement();
				totalCount4 += otherGroup.getNumOfOthers().intValue();
				unfilteredCount4 += otherGroup.getNumOfAbnormalOthers().intValue();
				}//while

			connectivity.setNumOfOthers(new Integer(totalCount4));
			connectivity.setNumOfAbnormalOthers(new Integer(unfilteredCount4));
			//-----------------------------------
			//Checkbox
			connectivity.setIsFilterable(Boolean.FALSE);
		}//while
	}

	/** 
	 * Apply alerts.
	 */
	public void applyAlertList(GraphModelAlertList alertListModel) {
		// Lets the alert list model apply alerts to this model along with the focus switch IDs.
		// The alert flag, counter and last-triggered time are then rolled up from devices into
		// each group, from groups into the connectivity entity, and finally into the focus group
		// and the tile. Each roll-up combines with the target's current values, so groups must be
		// updated before connectivity reads them.
		Vector focusEntityIDV = ((GraphModel.MultiEntityID)getModelID()).getChildFocusEntityIDs();

		// The group loops below read the device alert fields after this call returns.
		alertListModel.applyAlertList_helper(this, focusEntityIDV);
		 
		//Extra work: Add alert info to all kinds of groups and subview...
		Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);		
		while(computerGroupEnu.hasMoreElements()){
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

			Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while(computerEnu.hasMoreElements()){
				GraphComputer computer = (GraphComputer) computerEnu.nextElement();

				// Flag, counter and last-triggered time are combined with the group's current
				// values, starting from whatever the group holds when this method is entered.
				computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(),computer.getIsAlerted()));
				computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerGroup.getAlertCounter(),computer.getAlertCounter()));
				computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
			}//while
		}//while
		//-------------------------------------------
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while(swGroupEnu.hasMoreElements()){
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			// Only subview switch groups are handled here. The focus group is rolled up from its
			// switches in the tile section at the end.
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

			//Do not include subviewed switches here, we will add another rules for subviewed switches.
			if (swGroup.containScope("Focus"));
			else{
				Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
				while(swEnu.hasMoreElements()){
					GraphSwitch sw = (GraphSwitch) swEnu.nextElement();

					swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(),sw.getIsAlerted()));
					swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(),sw.getAlertCounter()));
					swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
				}//while
			}//if ~ else
		}//while
		//-------------------------------------------
		Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while(subsystemGroupEnu.hasMoreElements()){
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();

			Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while(subsystemEnu.hasMoreElements()){
				GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();

				subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(),subsystem.getIsAlerted()));
				subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(),subsystem.getAlertCounter()));
				subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
			}//while
		}//while
		//-------------------------------------------
		Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
		while(tapeLibraryGroupEnu.hasMoreElements()){
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup .getEntityID();

			Enumeration tapeLibraryEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
			while(tapeLibraryEnu.hasMoreElements()){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();

				tapeLibraryGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryGroup.getIsAlerted(),tapeLibrary.getIsAlerted()));
				tapeLibraryGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryGroup.getAlertCounter(),tapeLibrary.getAlertCounter()));
				tapeLibraryGroup.updateLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());
			}//while
		}//while
		//-------------------------------------------
		Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
		while(otherGroupEnu.hasMoreElements()){
			GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup .getEntityID();

			Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while(otherEnu.hasMoreElements()){
				GraphOther other = (GraphOther) otherEnu.nextElement();

				otherGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(otherGroup.getIsAlerted(),other.getIsAlerted()));
				otherGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(otherGroup.getAlertCounter(),other.getAlertCounter()));
				otherGroup.updateLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
			}//while
		}//while
		//-------------------------------------------
		Enumeration connectivityEnu = enumerate(GraphSubviewSwitchL1Connectivity.TYPE);
		while(connectivityEnu.hasMoreElements()){
			// This section reads group alert values updated above in this call, so it has to
			// follow the group loops.
			GraphSubviewSwitchL1Connectivity connectivity = (GraphSubviewSwitchL1Connectivity) connectivityEnu.nextElement();

			//-----------------------------------
			Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
			while(computerGroupEnu1.hasMoreElements()){
				GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),computerGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),computerGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(computerGroup.getLastTriggeredAlertTime());
			}//while
			//-----------------------------------
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while(swGroupEnu1.hasMoreElements()){
				// The focus group is excluded from connectivity, as in the filtering and status
				// roll-ups.
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();

				//Do not include subviewed switches here, we will add another rules for subviewed switches.
				if (swGroup.containScope("Focus"));
				else{
					connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),swGroup.getIsAlerted()));
					connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),swGroup.getAlertCounter()));
					connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
				}//if ~ else
			}//while
			//-----------------------------------
			Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
			while(subsystemGroupEnu1.hasMoreElements()){
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),subsystemGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),subsystemGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());
			}//while
			//-----------------------------------
			Enumeration tapeLibraryGroupEnu1 = enumerate(GraphTapeLibraryGroup.TYPE);
			while(tapeLibraryGroupEnu1.hasMoreElements()){
				GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu1.nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),tapeLibraryGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),tapeLibraryGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(tapeLibraryGroup.getLastTriggeredAlertTime());
			}//while
			//-----------------------------------
			Enumeration otherGroupEnu1 = enumerate(GraphOtherGroup.TYPE);
			while(otherGroupEnu1.hasMoreElements()){
				GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu1 .nextElement();

				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),otherGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),otherGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(otherGroup.getLastTriggeredAlertTime());
				}//while
		}//while
		//-------------------------------------------
		Enumeration tileEnu = enumerate(GraphTile.TYPE);		
		while(tileEnu.hasMoreElements()){
			// The focus group's members are rolled into that group here, and then only its alert
			// flag is passed on to the tile. The tile gets no counter or last-triggered time.
			GraphTile tile = (GraphTile) tileEnu.nextElement();

			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while(swGroupEnu1.hasMoreElements()){
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
				GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

				//Only the focus switch group contributes to the tile.
				if (!swGroup.containScope("Focus"));
				else{
					Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
					while(swEnu.hasMoreElements()){
						GraphSwitch sw = (GraphSwitch) swEnu.nextElement();

						swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(),sw.getIsAlerted()));
						swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(),sw.getAlertCounter()));
						swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
					}//while

					tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(),swGroup.getIsAlerted()));
				}//if ~ else
			}//while
		}//while
	}

	////////////////////////////////////////////////////////////////////////////
	//////////                         ID Class                       //////////
	////////////////////////////////////////////////////////////////////////////
	public static class ID extends GraphModel.MultiEntityID {
		/**
		 * Builds the model ID from the source switch group and the list of focus switch IDs, under
		 * the fixed kind name "SwitchL1". groupFocus later reads the source group for its display
		 * name, sort value and group key. Each focus list entry must be a GraphSwitch.ID.
		 */
		public ID(GraphSwitchGroup srcGroupEntity, Vector childFocusEntityIDV) {
			super("SwitchL1", srcGroupEntity, childFocusEntityIDV);
		}
	}//class: ID
}
