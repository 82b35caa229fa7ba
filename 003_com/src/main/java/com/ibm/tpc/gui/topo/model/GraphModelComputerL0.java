/*
 * Builds the level-0 computer view. Computers are grouped into computer groups linked by
 * association objects, and one tile summarises the groups' status. applyFiltering marks which
 * computers and groups may be hidden. applyAlertList pushes alert state from computers up to
 * groups and the tile. Both applyFiltering and applyAlertList walk the groups and
 * group-to-computer associations that applyGrouping creates, so grouping must run first.
 * Computer-level alert marking is delegated to GraphModelAlertList, with every computer ID passed
 * as a focus entity.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The level-0 computer model applies the logic of the computer view,
 * for example:
 * <p>
 * Grouping/Organization
 * Filtering
 * Alerting
 * <p>
 */

public class GraphModelComputerL0 extends GraphModel {

	/**
	 * Key under which the supported grouping bitmap is stored and under which the chosen bitmap is
	 * looked up in groupBySet.
	 */
	public static final GraphScopedType COMPUTERGROUP =
			new GraphScopedType(GraphComputerGroup.TYPE);

	public GraphModelComputerL0(GraphModelComputerL0.ID modelID) {
		super(modelID);
	}

	/**
	 * Initialize the groupBy capabilities (depending on the model).
	 */
	protected void initGroupByCapabilities() {
		// The flags are combined by addition, which acts as a bitmask only while each constant
		// occupies a separate bit.
		int bitmap =
				GraphGroupingUtilities.GROUPBY_CHANGE.intValue() +
				GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
				GraphGroupingUtilities.GROUPBY_UDP1.intValue() +
				GraphGroupingUtilities.GROUPBY_UDP2.intValue() +
				GraphGroupingUtilities.GROUPBY_UDP3.intValue() +
				GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue() +
				GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER.intValue();
				
		Integer groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(COMPUTERGROUP, groupByBitmap);
	}

	/**
	 * Apply grouping logic to the model.
	 */
	public void applyGrouping(Hashtable groupBySet) {
		this.groupFocusComputer(groupBySet);
		this.groupTile();
	}

	private void groupFocusComputer(Hashtable groupBySet) {
		// Existing groups and associations are dropped first, so regrouping replaces the old
		// grouping instead of adding to it.
		this.removeAll(GraphComputerGroup.TYPE);
		this.removeAll(GraphComputerGroup2Computer.TYPE);

		Vector entityV = new Vector();
		Enumeration computerEnu = this.enumerate(GraphComputer.TYPE);
		while (computerEnu.hasMoreElements()) {
			GraphComputer computer = (GraphComputer) computerEnu.nextElement();
			entityV.add(computer);
		}

		Integer groupByBitmap = (Integer) groupBySet.get(COMPUTERGROUP);
		// The result maps each group key to the Vector of computers belonging to that group.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration computerGroupKeyEnu = groupH.keys();
		while (computerGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) computerGroupKeyEnu.nextElement();
			entityV = (Vector) groupH.get(key);

			String idStr = key.getID();
			GraphComputerGroup computerGroup = new GraphComputerGroup(idStr);
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
			computerGroup.setDisplayName(key.getLabel());
			// A group's health and change status are aggregated from its member computers.
			computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			computerGroup.setSortingValue(key);
			computerGroup.setGroupKey(key);
			this.put(computerGroup);

			for (int i=0;i<entityV.size();i++) {
				GraphComputer computer = (GraphComputer) entityV.elementAt(i);
				GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
				// The association ID joins the group ID and computer ID with "+", e.g. group "g1"
				// and computer "c7" give "g1+c7".
				GraphComputerGroup2Computer assoc =
						new GraphComputerGroup2Computer(computerGroupID.getID()+"+"+computerID.getID());
				assoc.setComputerGroupID(computerGroupID);
				assoc.setComputerID(computerID);
				this.put(assoc);
			}
		}
		groupH.clear();
		groupH = null;
	}

	private void groupTile() {
		// A single tile with the fixed ID "MainTile" stands for the whole view.
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0COMPUTER"));
		this.put(tile);

		Enumeration computerGroupEnu = this.enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			// The tile status is folded pairwise over all groups, starting from the tile's own
			// initial status.
			tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
					tile.getHealthStatus(), computerGroup.getHealthStatus()));
			tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
					tile.getChangeRoverStatus(), computerGroup.getChangeRoverStatus()));
		}
	}

	/**
	 * Apply filter criteria to the model.
	 * filteringLevel=0 means nothing is filterable;
	 * any other level marks computers that are not abnormal as filterable.
	 *
	 * @param filteringLevel - the filtering level.
	 */
	public void applyFiltering(int filteringLevel) {
		Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();
			// Level 0 shows the plain tile name, and other levels append the localised "filtered"
			// marker. The tile itself is never filterable.
			if (filteringLevel == 0)
				tile.setDisplayName(tile.getTileName());
			else
				tile.setDisplayName(tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");
			tile.setIsFilterable(Boolean.FALSE);
		}

		Enumeration computerGroupEnu = this.enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
			// Example at level 1: a group of 5 computers with 2 abnormal stores 5 and 2 and stays
			// visible. The same group with no abnormal computers stores 0 and becomes filterable.
			// At level 0 the second count equals the total.
			int totalCount = 0;
			int unfilteredCount = 0;
			Enumeration computerEnu = this.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while (computerEnu.hasMoreElements()) {
				GraphComputer computer = (GraphComputer) computerEnu.nextElement();
				totalCount ++;
				Boolean filterable;
				if (filteringLevel == 0)
					filterable = Boolean.FALSE;
				else {
					if (GraphModelUtilities.isAbnormal(computer))
						filterable = Boolean.FALSE;
					else
						filterable = Boolean.TRUE;
				}
				computer.setIsFilterable(filterable);
				if (!filterable.booleanValue())
					unfilteredCount ++;
			}
			computerGroup.setNumOfComputers(new Integer(totalCount));
			computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
			// A group is filterable only when none of its computers is unfiltered.
			computerGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Apply AlertList.
	 */
	public void applyAlertList(GraphModelAlertList alertListModel) {	
		// add computers to focusEntityIDV
		Vector focusEntityIDV = new Vector();
		// Making every computer a focus entity lets any alert whose parent is a computer roll up
		// onto that computer.
		Enumeration computerIDEnu = this.enumerateID(GraphComputer.TYPE);
		while (computerIDEnu.hasMoreElements()) {
			GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();
			focusEntityIDV.add(computerID);
		}
		// The helper also resets alert attributes on groups and the tile, so the aggregation below
		// starts from cleared values.
		alertListModel.applyAlertList_helper(this, focusEntityIDV);

		// aggregate computer alerts onto groups and tiles
		Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();		
			// add alerts to computer groups
			Enumeration computerGroupEnu = this.enumerate(GraphComputerGroup.TYPE);
			// Groups take alert flag, counter and latest time from their computers. The tile then
			// takes only the alert flag from the groups, not a counter.
			while (computerGroupEnu.hasMoreElements()) {
				GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
				GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
				Enumeration computerEnu = this.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
				while (computerEnu.hasMoreElements()) {
					GraphComputer computer = (GraphComputer) computerEnu.nextElement();
					computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
							computerGroup.getIsAlerted(), computer.getIsAlerted()));
					computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
							computerGroup.getAlertCounter(), computer.getAlertCounter()));
					computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
				}
				// add alerts to tile from computer group
				tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
						tile.getIsAlerted(), computerGroup.getIsAlerted()));
			}
		}
	}

	/**
	 * Identifies the level-0 computer model by the name "ComputerL0" with a null second argument.
	 */
	public static class ID extends GraphModel.ID {

		public ID() {
			super("ComputerL0", null);
		}
	}
}
