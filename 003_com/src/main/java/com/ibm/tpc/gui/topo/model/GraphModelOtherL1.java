/*
 * Builds the graph for a view centred on a chosen set of "other" entities and the switches cabled
 * to them. applyGrouping reads the model ID to form a focus group over those entities. It then
 * adds a main tile, groups every switch into switch groups using the groupBy bitmap, and adds a
 * connectivity node above the switch groups. applyFiltering and applyAlertList then walk the same
 * groups and associations, stored in the entity store inherited from GraphModel, to set filterable
 * flags, counts and alert roll-ups. Both depend on applyGrouping having built these entities
 * first.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Concrete model for the L1 Other view. <p>
 *
 * The applyGrouping method performs the following: <p>
 * 1. Creates a GraphOtherGroup instance for focus. <p>
 * 2. Creates a GraphTile instance to represent the view. <p>
 * 3. Creates a GraphSubviewOtherL1Connectivity instance for the connectivity. <p>
 * 4. Creates GraphSwitchGroup instances based on the user selected groupBy value. <p>
 * <br>
 * The applyFiltering method performs the following: <p>
 * 1. Determines the isFilterable property of GraphOther and GraphOtherGroup. <p>
 * 2. Determines the isFilterable property of GraphSwitch and GraphSwitchGroup. <p>
 * 3. Computes the switch counts of GraphSubviewOtherL1Connectivity. <p>
 * <br>
 * The applyAlertList method performs the following: <p>
 * 1. Determines the isAlerted property of GraphSwitchGroup. <p>
 * 2. Determines the isAlerted property of GraphSubviewOtherL1Connectivity. <p>
 * 3. Determines the isAlerted property of GraphOtherGroup and of the GraphTile representing the view. <p>
 */
public class GraphModelOtherL1 extends GraphModel
{	
	/**
	 * Key under which the switch-group groupBy capabilities are stored, and under which
	 * applyGrouping looks up the user's chosen groupBy bitmap.
	 */
	public final static GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE, GraphModelConstant.SCOPE_NULL);	

	/**
	 * Constructor. <p>
	 *
	 * @param modelID The id of the model. <p>
	*/
	public GraphModelOtherL1(ID modelID) {
		super(modelID);
	}
	
	/**
	 * See GraphModel.java for more details. <p>
	*/
	protected void initGroupByCapabilities() {
		// The six groupBy flags are added into one int, which the base model keeps as the set of
		// groupBy choices switch groups accept.
		int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() 
			+ GraphGroupingUtilities.GROUPBY_HEALTH.intValue() 
			+ GraphGroupingUtilities.GROUPBY_UDP1.intValue() 
			+ GraphGroupingUtilities.GROUPBY_UDP2.intValue() 
			+ GraphGroupingUtilities.GROUPBY_UDP3.intValue()
			+ GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();

		Integer groupByBitmap = new Integer(bitmap);
		groupByCapabilitiesH.put(SWGROUP, groupByBitmap);	
	}
	
	/**
	 * See GraphModel.java for more details. <p>
	*/
	public void applyGrouping(Hashtable groupBySet) {
		// Order matters: groupTile folds status from the other groups that groupFocus puts, and
		// groupSubviewConnectivity folds status from the switch groups built just before it.
		groupFocus();
		groupTile();
		
		groupSubviewConnectivitySwitch(groupBySet);
		
		groupSubviewConnectivity();
		
		GraphGroupingUtilities.groupOrphanZone(this);
		GraphGroupingUtilities.groupOrphanAlias(this);
	}
	
	/**
	 * Creates the focus group and its associations to the focus entities. <p>
	*/
	private void groupFocus() {
		// Assumes the model was created with this class's ID; any other MultiEntityID type fails
		// this cast with a ClassCastException.
		GraphModelOtherL1.ID multiEntityID = (GraphModelOtherL1.ID)modelID;
		GraphEntity srcGroupEntity = multiEntityID.getSrcGroupEntity();
		Vector childFocusEntityIDV = multiEntityID.getChildFocusEntityIDs();
		
		Vector childFocusEntityV = new Vector();
		// Resolves each child ID to its entity so health and change status can be aggregated over
		// the whole focus set.
		for (int i=0; i<childFocusEntityIDV.size(); i++) {
			GraphEntity.ID entityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
			GraphEntity entity = get(entityID);
			childFocusEntityV.add(entity);
		}
		
		// Fixed ID, so the model holds a single focus group; it takes its name, sort value and
		// group key from the source group entity.
		String otherGroupIDStr = "Focus";
		GraphOtherGroup otherGroup = new GraphOtherGroup(otherGroupIDStr);
		GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
		otherGroup.setDisplayName(srcGroupEntity.getDisplayName());
		otherGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(childFocusEntityV));
		otherGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(childFocusEntityV));
		otherGroup.setSortingValue(srcGroupEntity.getSortingValue());
		otherGroup.setGroupKey(srcGroupEntity.getGroupKey());
		put(otherGroup);
		// Points the model ID's focus at the new group, so the view centres on the group rather
		// than on the individual children.
		multiEntityID.setFocusEntityID(otherGroupID);
		
		// Each child ID is cast to GraphOther.ID, so the focus children must be others; each
		// link's ID is the group ID, "+", then the other's ID.
		for (int i=0; i<childFocusEntityIDV.size(); i++) {
			GraphOther.ID otherID = (GraphOther.ID) childFocusEntityIDV.elementAt(i);
			GraphOtherGroup2Other assoc = new GraphOtherGroup2Other(otherGroupID.getID() + "+" + otherID.getID());
			assoc.setOtherGroupID(otherGroupID);
			assoc.setOtherID(otherID);
			put(assoc);
		}
	}
	
	/**
	 * Creates the tile representing the view. <p>
	*/
	private void groupTile() {
		// Fixed ID "MainTile"; its health and change status start from the tile's defaults and are
		// folded pairwise with every other group.
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L1OTHER"));
		put(tile);
		
		Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
		while (otherGroupEnu.hasMoreElements()) {
			GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
			tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), otherGroup.getHealthStatus()));
			tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), otherGroup.getChangeRoverStatus()));
		}
	}
	
	/**
	 * Groups the switches into switch groups based on the groupBy value. <p>
	*/
	private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
		// Remove existing switch groups and their associations so they are rebuilt
		removeAll(GraphSwitchGroup.TYPE);
		removeAll(GraphSwitchGroup2Switch.TYPE);		
				
		// Collects every switch in the model, because the grouping utility takes a Vector of
		// entities.
		Vector entityV = new Vector();
		Enumeration swEnu = enumerate(GraphSwitch.TYPE);
		while (swEnu.hasMoreElements()) {
			GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
			entityV.add(sw);
		}

		// The user's bitmap for switch groups; if groupBySet has no SWGROUP entry, null is passed
		// on to the grouping utility.
		Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
		// groupH maps each GraphGroupKey to the Vector of switches that fall in that group; each
		// key yields one switch group.
		Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
		Enumeration swGroupKeyEnu = groupH.keys();
		while (swGroupKeyEnu.hasMoreElements()) {
			GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
			// entityV is reused to hold the current group's member switches.
			entityV = (Vector) groupH.get(key);

			// The key supplies the group's ID, label, sort value and group key, so groups with
			// equal keys share one ID.
			String idStr = key.getID();
			GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			swGroup.setDisplayName(key.getLabel());
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
			swGroup.setSortingValue(key);
			swGroup.setGroupKey(key);
			put(swGroup);
			
			for (int i=0; i<entityV.size(); i++) {
				GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				// Link ID is the switch group ID, "+", then the switch ID, matching the
				// focus-group link scheme.
				GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
				assoc.setSwitchGroupID(swGroupID);
				assoc.setSwitchID(swID);
				put(assoc);
			}
		}
		
		// Empty the hashtable and drop the reference
		groupH.clear();
		groupH = null;
	}
	
	/**
	 * Creates the connectivity subview and aggregates the switch group status. <p>
	*/
	private void groupSubviewConnectivity() {
		// Single connectivity node with a fixed ID; its health and change status are folded from
		// every switch group, so the groups must already exist.
		GraphSubviewOtherL1Connectivity connectivity = new GraphSubviewOtherL1Connectivity("Connectivity");
		GraphSubviewOtherL1Connectivity.ID connectivityID = (GraphSubviewOtherL1Connectivity.ID)connectivity.getEntityID();
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
		put(connectivity);
		
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
		}
	}	
	
	/**
	 * See GraphModel.java for more details. <p>
	 *
	 * @param filteringLevel The filtering level; 0 means unfiltered.
	*/
	public void applyFiltering(int filteringLevel) {
		// Level 0 shows the plain tile name; any other level appends the filtered label. Tiles are
		// never filterable.
		Enumeration tileEnu = enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();
			if (filteringLevel == 0) tile.setDisplayName(tile.getTileName());
			else tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
			tile.setIsFilterable(Boolean.FALSE);
		}
		
		Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
		while (otherGroupEnu.hasMoreElements()) {
			GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
			
			// Example: a group of 3 others at level 2 where 1 is abnormal gives counts 3 and 1,
			// and the group is not filterable. At level 0 nothing is filterable, so the "abnormal"
			// count equals the total.
			int totalCount = 0;
			int unfilteredCount = 0;
			Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while (otherEnu.hasMoreElements()) {
				GraphOther other = (GraphOther) otherEnu.nextElement();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				Boolean filterable;
				
				totalCount++;
				// Rules: level 0 keeps everything; an abnormal other is always kept; a normal
				// other is filtered at any level other than 0 and 1; at level 1 it is kept if a
				// link or linked switch is abnormal.
				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				}
				else if (GraphModelUtilities.isAbnormal(other)) {
					filterable = Boolean.FALSE;
				}
				else {
					filterable = Boolean.TRUE;
					if (filteringLevel == 1) {
						// Keep the other if any connection or connected switch is abnormal
						Enumeration sw2otherEnu = reference(GraphSwitch2Other.TYPE, otherID);
						while (sw2otherEnu.hasMoreElements()) {
							GraphSwitch2Other sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
							if (GraphModelUtilities.isAbnormal(sw2other)) {
								filterable = Boolean.FALSE;
								break;
							}
							GraphSwitch.ID swID = sw2other.getSwitchID();
							// The switch is fetched by the ID held in the link so its own status
							// can be tested; the first abnormal hit stops the scan.
							GraphSwitch sw = (GraphSwitch) get(swID);
							if (GraphModelUtilities.isAbnormal(sw)) {
								filterable = Boolean.FALSE;
								break;
							}
						}
					}
				}
				// The per-entity flag is set before counting, so every member of the group is
				// updated even when the group as a whole stays visible.
				other.setIsFilterable(filterable);
				if (!filterable.booleanValue()) unfilteredCount++;
			}
			otherGroup.setNumOfOthers(new Integer (totalCount));
			otherGroup.setNumOfAbnormalOthers(new Integer (unfilteredCount));
			// A group is filterable only when none of its members stayed visible.
			otherGroup.setIsFilterable((unfilteredCount == 0)? Boolean.TRUE: Boolean.FALSE);
		}
		
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			
			int totalCount = 0;
			int unfilteredCount = 0;
			// Same rules as for others, mirrored: abnormal switches are kept, and at level 1 a
			// normal switch is kept if any of its links or linked others is abnormal.
			Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				Boolean filterable;
				
				totalCount++;
				if (filteringLevel == 0) {
					filterable = Boolean.FALSE;
				}
				else if (GraphModelUtilities.isAbnormal(sw)) {
					filterable = Boolean.FALSE;
				}
				else {
					filterable = Boolean.TRUE;
					if (filteringLevel == 1) {
						// Keep the switch if any connection or connected other is abnormal
						Enumeration sw2otherEnu = reference(GraphSwitch2Other.TYPE, swID);
						while (sw2otherEnu.hasMoreElements()) {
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
						}
					}
				}
				sw.setIsFilterable(filterable);
				if (!filterable.booleanValue()) unfilteredCount++;
			}
			// As with other groups, the abnormal count holds the number of switches left visible,
			// which at level 0 is every switch.
			swGroup.setNumOfSwitches(new Integer (totalCount));
			swGroup.setNumOfAbnormalSwitches(new Integer (unfilteredCount));
			swGroup.setIsFilterable((unfilteredCount == 0)? Boolean.TRUE: Boolean.FALSE);
		}
		
		// Must follow the switch-group loop, because it sums the counts just stored there.
		// Example: groups with 4/1 and 2/0 give 6 switches and 1 abnormal.
		Enumeration connectivityEnu = enumerate(GraphSubviewOtherL1Connectivity.TYPE);
		while (connectivityEnu.hasMoreElements()) {
			GraphSubviewOtherL1Connectivity connectivity = (GraphSubviewOtherL1Connectivity) connectivityEnu.nextElement();
			
			int totalCount = 0;
			int unfilteredCount = 0;
			
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while (swGroupEnu1.hasMoreElements()) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
				// Add the switch counts of each switch group
				totalCount += swGroup.getNumOfSwitches().intValue();			
				unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
			}
			
			// The connectivity is never filterable
			connectivity.setNumOfSwitches(new Integer(totalCount));
			connectivity.setNumOfAbnormalSwitches(new Integer (unfilteredCount));
			connectivity.setIsFilterable(Boolean.FALSE);
		}
	}
	
	/**
	 * See GraphModel.java for more details. <p>
	 *
	 * @param alertListModel The alert list model. <p>
	*/
	public void applyAlertList(GraphModelAlertList alertListModel) {
		// The alert-list model first applies alerts to the model for the focus children. The loops
		// below then roll alert state upward, switch groups before connectivity, because
		// connectivity reads the switch groups' results.
		Vector focusEntityIDV = ((MultiEntityID)getModelID()).getChildFocusEntityIDs();
		alertListModel.applyAlertList_helper(this, focusEntityIDV);
		
		Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			
			Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				// Folds each member's alert flag, counter and last trigger time into the group's
				// current values one switch at a time.
				swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
				swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
				swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());				
			}
		}
		
		// Connectivity aggregates from every switch group in the model, not from switches
		// directly.
		Enumeration connectivityEnu = enumerate(GraphSubviewOtherL1Connectivity.TYPE);
		while (connectivityEnu.hasMoreElements()) {
			GraphSubviewOtherL1Connectivity connectivity = (GraphSubviewOtherL1Connectivity) connectivityEnu.nextElement();
			Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
			while (swGroupEnu1.hasMoreElements()) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), swGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());				
			}
		}
		
		// The tile takes only the alert flag from the other groups; their counters and trigger
		// times are not carried up to it.
		Enumeration tileEnu = enumerate(GraphTile.TYPE);
		while (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile) tileEnu.nextElement();
			
			Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
			while (otherGroupEnu.hasMoreElements()) {
				GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
				GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
				
				// Each other group is first aggregated from its members, so its alert flag is
				// complete before being folded into the tile.
				Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
				while (otherEnu.hasMoreElements()) {
					GraphOther other = (GraphOther) otherEnu.nextElement();
					otherGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(otherGroup.getIsAlerted(), other.getIsAlerted()));
					otherGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(otherGroup.getAlertCounter(), other.getAlertCounter()));
					otherGroup.updateLastTriggeredAlertTime(other.getLastTriggeredAlertTime());					
				}
				tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), otherGroup.getIsAlerted()));
			}
		}
	}

	//-------------------------------------------------------------------
	
	/**
	 * The id class. <p>
	*/
	static public class ID extends GraphModel.MultiEntityID
	{
		/**
		 * Constructor. <p>
		 *
		 * @param srcGroupEntity The source otherGroup entity. <p>
		 * @param childFocusEntityIDV The vector of other entity IDs in the focus. <p>
		*/
		public ID(GraphOtherGroup srcGroupEntity, Vector childFocusEntityIDV) {
			// "OtherL1" is passed with the source group and child IDs, which groupFocus reads back
			// to name and populate the focus group.
			super("OtherL1", srcGroupEntity, childFocusEntityIDV);
		}
	}
}
