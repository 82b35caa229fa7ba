/*
 * Builds and annotates a topology graph model for a level-1 subsystem view: a focus subsystem
 * group, a tile, switch groups and one connectivity subview entity, plus association entities that
 * link each group to its members. applyGrouping must run before applyFiltering and applyAlertList,
 * because those two enumerate the groups and associations it puts into the model. Status, counts
 * and alert flags roll upward: subsystems and switches feed their groups, switch groups feed the
 * connectivity entity, and subsystem groups feed the tile. All shared state is the entity store
 * inherited from GraphModel, reached through put, get, enumerate, associator, reference and
 * removeAll.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSubsystemL1 extends GraphModel {

	//
	// Scoped type used for switch grouping
	//
	public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);

	public GraphModelSubsystemL1(ID modelID) {
		super(modelID);
	}

	protected void initGroupByCapabilities() {
		// The flags are added rather than OR-ed, which gives a bitwise union only while each
		// GROUPBY constant is a distinct single bit.
		int bitmap = 
			GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + 
			GraphGroupingUtilities.GROUPBY_HEALTH.intValue() + 
			GraphGroupingUtilities.GROUPBY_UDP1.intValue() + 
			GraphGroupingUtilities.GROUPBY_UDP2.intValue() + 
			GraphGroupingUtilities.GROUPBY_UDP3.intValue() + 
			GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
		Integer groupByBitmap = new Integer(bitmap);
		// Only SWGROUP gets capabilities, so switches are the only regroupable entities in this
		// view.
		groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
	}

	//
	// Builds the focus subsystem group, the tile, the switch groups of the
	// connectivity subview and the connectivity subview itself.
	//
	public void applyGrouping(Hashtable groupBySet) {
		// Order matters: the tile aggregates over subsystem groups, so groupFocus comes first, and
		// connectivity aggregates over switch groups, so the switch grouping runs before it; the
		// orphan-zone pass runs once all groups exist.
		groupFocus();
		groupTile();
		groupSubviewConnectivitySwitch(groupBySet);
		groupSubviewConnectivity();
		GraphGroupingUtilities.groupOrphanZone(this);
	}

	// Puts all focus subsystems into a single "Focus" subsystem group.
	private void groupFocus() {
		// The cast fails with a ClassCastException unless the model was built with this class's
		// nested ID, which carries the source group and the child focus IDs.
		ID multiEntityID = (ID) modelID;
		GraphEntity srcGroupEntity = multiEntityID.getSrcGroupEntity();
		Vector childFocusEntityIDV = multiEntityID.getChildFocusEntityIDs();
		Vector childFocusEntityV = new Vector();
		for (int i = 0; i < childFocusEntityIDV.size(); i++) {
			GraphEntity.ID entityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
			// The entities themselves are collected so their health and change statuses can be
			// aggregated into the group.
			GraphEntity entity = get(entityID);
			childFocusEntityV.add(entity);
		}
		// A fixed ID gives exactly one focus group per model, named after the source group entity
		// and not after this string.
		String subsystemGroupIDStr = "Focus";
		GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(subsystemGroupIDStr);
		GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
		subsystemGroup.setDisplayName(srcGroupEntity.getDisplayName());
		subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(childFocusEntityV));
		subsystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(childFocusEntityV));
		subsystemGroup.setSortingValue(srcGroupEntity.getSortingValue());
		subsystemGroup.setGroupKey(srcGroupEntity.getGroupKey());
		put(subsystemGroup);
		// The model's focus moves from the individual subsystems to the new group.
		multiEntityID.setFocusEntityID(subsystemGroupID);
		// Association
		for (int i = 0; i < childFocusEntityIDV.size(); i++) {
			// Every child focus ID must be a GraphSubsystem.ID, or the cast throws.
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) childFocusEntityIDV.elementAt(i);
			// The association ID joins group and member IDs with "+", so a group G and subsystem S
			// give "G+S", unique per pair.
			GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID()
					+ "+" + subsystemID.getID());
			assoc.setSubsystemGroupID(subsystemGroupID);
			assoc.setSubsystemID(subsystemID);
			put(assoc);
		}
	}

	/**
	 * Creates the single "MainTile" tile and folds the health and change statuses of every
	 * subsystem group into it.
	 */
	private void groupTile() {
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L1SUBSYSTEM"));
		put(tile);
		Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();

			// Pairwise fold: each pass combines the tile's running status with one more group's
			// status, starting from whatever the new tile holds.
			tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(),
					subsystemGroup.getHealthStatus()));
			tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
					tile.getChangeRoverStatus(), subsystemGroup.getChangeRoverStatus()));
		}
	}

	//
	// Rebuilds the switch groups and their switch associations according to
	// the grouping bitmap selected for SWGROUP.
	//
	private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
		// Earlier switch groups and their associations are dropped first, so regrouping with
		// another bitmap leaves no stale groups behind.
		removeAll(GraphSwitchGroup.TYPE);
		removeAll(GraphSwitchGroup2Switch.TYPE);

		Vector entityV = new Vector();
		Enumeration swEnu = enumerate(GraphSwitch.TYPE);
		while (swEnu.hasMoreElements()) {
			GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
			entityV.add(sw);
		}

		// The bitmap chosen for switch grouping, one of the flag combinations offered in
		// initGroupByCapabilities.
		Integer groupByBitmap = (Integer) groupBySet.get(SWGROUP);

		// Returns a table from each GraphGroupKey to the Vector of switches in that group.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration swGroupKeyEnu = groupH.keys();
		while (swGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
			// entityV is reused to hold the members of the current group.
			entityV = (Vector) groupH.get(key);
			String idStr = key.getID();
			GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

			swGroup.setDisplayName(key.getLabel());
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			// Sort value and group key
			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
			put(swGroup);
			// Association
			for (int i = 0; i < entityV.size(); i++) {
				GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID()
						+ "+" + swID.getID());
				assoc.setSwitchGroupID(swGroupID);
				assoc.setSwitchID(swID);
				put(assoc);
			}
		}

		// The table is only needed while the groups are built.
		groupH.clear();
		groupH = null;
	}

	// Connectivity subview entity, aggregating the status of all switch groups
	private void groupSubviewConnectivity() {
		// The single connectivity entity's status is folded from all switch groups, so it needs
		// the groups made just before.
		GraphSubviewSubsystemL1Connectivity connectivity = 
				new GraphSubviewSubsystemL1Connectivity("Connectivity");
		GraphSubviewSubsystemL1Connectivity.ID connectivityID = 
				(GraphSubviewSubsystemL1Connectivity.ID) connectivity.getEntityID();
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
		put(connectivity);
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();

			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
					connectivity.getHealthStatus(), swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus( 
					connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}
	}

	//
	// Deal with filter for Subsystem-Switch mapping
	//
	public void applyFiltering(int filteringLevel) {
		// Level 0 shows the plain tile name; any other level appends the localised "filtered"
		// label. Tiles are never filterable.
		Enumeration tileEnu = enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();

			if (filteringLevel == 0) {
				tile.setDisplayName(tile.getTileName());
			} else {
				tile.setDisplayName(tile.getTileName() + " ("
						+ GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
			}
			tile.setIsFilterable(Boolean.FALSE);
		}

		// Subsystem
		Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu
					.nextElement();
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
					.getEntityID();
			// totalCount counts member subsystems; unfilteredCount counts those left visible
			// (filterable FALSE), which is stored as the abnormal count.
			int totalCount = 0;
			int unfilteredCount = 0;
			Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while (subsystemEnu.hasMoreElements()) {
				GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
				totalCount++;
				Boolean filterable;
				// Level 0 keeps everything visible; at other levels an abnormal subsystem always
				// stays visible, and at level 1 a normal one also stays if any link or linked
				// switch is abnormal. Above level 1 every normal subsystem is filterable, whatever
				// its links.
				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(subsystem)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
					// At level 1, an abnormal connection or connected switch keeps the subsystem unfiltered
					if (filteringLevel == 1) {
						// Iterates the switch-to-subsystem links that reference this subsystem;
						// the first abnormal link or switch ends the search. Example: at level 1,
						// a normal subsystem whose second link reaches an abnormal switch becomes
						// FALSE and adds 1 to unfilteredCount.
						Enumeration sw2subsytemEnu = reference(GraphSwitch2Subsystem.TYPE, subsystemID);

						while (sw2subsytemEnu.hasMoreElements()) {
							GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsytemEnu
									.nextElement();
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
						}
					}
				}
				subsystem.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}
			subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
			subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));
			// Subsystem groups are never filterable, whatever their member counts.
			subsystemGroup.setIsFilterable(Boolean.FALSE);
		}

		// Switch
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
			int totalCount = 0;
			int unfilteredCount = 0;
			Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				totalCount++;
				Boolean filterable;
				// Same rule as for subsystems, mirrored: a switch's links are checked, along with
				// the subsystem on each link.
				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				} else if (GraphModelUtilities.isAbnormal(sw)) {
					filterable = Boolean.FALSE;
				} else {
					filterable = Boolean.TRUE;
					// At level 1, an abnormal connection or connected subsystem keeps the switch unfiltered
					if (filteringLevel == 1) {
						Enumeration sw2subsystemEnu = reference(GraphSwitch2Subsystem.TYPE, swID);
						while (sw2subsystemEnu.hasMoreElements()) {
							GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu
									.nextElement();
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
						}
					}
				}
				sw.setIsFilterable(filterable);
				if (filterable.booleanValue() == false) {
					unfilteredCount++;
				}
			}
			swGroup.setNumOfSwitches(new Integer(totalCount));
			swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
			// A switch group is filterable only when none of its switches stays visible: 3
			// switches with 0 kept gives TRUE, 1 kept gives FALSE, and an empty group also gives
			// TRUE.
			swGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}

		// Connectivity
		Enumeration connectivityEnu = enumerate(GraphSubviewSubsystemL1Connectivity.TYPE);
		while (connectivityEnu.hasMoreElements()) {
			GraphSubviewSubsystemL1Connectivity connectivity = (GraphSubviewSubsystemL1Connectivity) connectivityEnu
					.nextElement();
			int totalCount = 0;
			int unfilteredCount = 0;
			// The totals are sums of the switch groups' counts, so this pass relies on the switch
			// section above having set those counts on every group.
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while (swGroupEnu1.hasMoreElements()) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
				totalCount += swGroup.getNumOfSwitches().intValue();
				unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
			}
			connectivity.setNumOfSwitches(new Integer(totalCount));
			connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
			// The connectivity entity always stays visible.
			connectivity.setIsFilterable(Boolean.FALSE);
		}
	}

	//
	// Deal with alert for Subsystem-Switch mapping
	//
	public void applyAlertList(GraphModelAlertList alertListModel) {
		// The focus subsystems' IDs go to the alert list model's helper before the roll-ups below,
		// which read the members' alert fields.
		Vector focusEntityIDV = ((GraphModel.MultiEntityID) getModelID()).getChildFocusEntityIDs();
		alertListModel.applyAlertList_helper(this, focusEntityIDV);

		// Switch groups
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

			Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				// Each switch's alert flag and counter are folded into the group's running values,
				// and the group keeps the latest trigger time reported.
				swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
				swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
				swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
			}
		}

		// Connectivity
		Enumeration connectivityEnu = enumerate(GraphSubviewSubsystemL1Connectivity.TYPE);
		while (connectivityEnu.hasMoreElements()) {
			GraphSubviewSubsystemL1Connectivity connectivity = (GraphSubviewSubsystemL1Connectivity) connectivityEnu
					.nextElement();

			// Reads the switch groups' alert fields, so the switch group loop above must finish
			// first.
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while (swGroupEnu1.hasMoreElements()) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
						connectivity.getIsAlerted(), swGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
						connectivity.getAlertCounter(), swGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
			}
		}

		// Tile
		Enumeration tileEnu = enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();

			// Subsystem
			Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
			// Each subsystem group's alert data is rolled up from its members before its flag is
			// folded into the tile.
			while (subsystemGroupEnu.hasMoreElements()) {
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu
						.nextElement();
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
						.getEntityID();

				Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE,
						subsystemGroupID);
				while (subsystemEnu.hasMoreElements()) {
					GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
					subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
							subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
					subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
							subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
					subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
				}
				// The tile takes only the alert flag; its counter and trigger time are not
				// aggregated here.
				tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(),
						subsystemGroup.getIsAlerted()));
			}
		}
	}

	//
	// ModelID Implementation
	//
	public static class ID extends MultiEntityID {
		/**
		 * Model kind "SubsystemL1", with the source subsystem group and the focus subsystem IDs
		 * that groupFocus reads back through the model ID.
		 */
		public ID(GraphSubsystemGroup srcGroupEntity, Vector childFocusEntityIDV) {
			super("SubsystemL1", srcGroupEntity, childFocusEntityIDV);
		}
	}

}
