/*
 * Builds the level-0 switch view of the topology graph. applyGrouping first clears old switch
 * groups and their group-to-switch links, then sorts every switch into buckets through
 * GraphGroupingUtilities using the bitmap stored under SWGROUP. It makes one group entity per
 * bucket key, links each group to its switches, and adds one tile whose health and change status
 * combine those groups. applyFiltering and applyAlertList then walk tiles, groups and the switches
 * linked to each group, so they only do work after grouping has built those entities. All entities
 * are held in the model itself through put, enumerate and associator.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSwitchL0 extends GraphModel
{
  /**
   * Key under which this layer registers its grouping capabilities, and under which applyGrouping
   * reads the grouping chosen for switch groups.
   */
  public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);

  public GraphModelSwitchL0(ID modelID)
  {
    super(modelID);
  }

  protected void initGroupByCapabilities()
  {
    // Switch groups can be grouped by change, health, the user-defined properties,
    // fabric and virtualizer.
    int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
                 GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP2.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP3.intValue()+
                 GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue()+
                 GraphGroupingUtilities.GROUPBY_SWITCHBYVIRTUALIZER.intValue();
    // The flag values are summed into one Integer, so a single map entry per scoped type records
    // every grouping this layer offers.
    Integer groupByBitmap = new Integer( bitmap);
    groupByCapabilitiesH.put( SWGROUP, groupByBitmap);
  }

  public void applyGrouping(Hashtable groupBySet)
  {
    // Order matters: groupTile aggregates the groups that groupFocusSwitch has just created.
    groupFocusSwitch(groupBySet);
    groupTile();
  }

  private void groupFocusSwitch(Hashtable groupBySet)
  {
    // Old groups and links are removed so that a repeated call leaves no stale groups; the
    // switches themselves are kept.
    removeAll(GraphSwitchGroup.TYPE);
    removeAll(GraphSwitchGroup2Switch.TYPE);

    Vector entityV = new Vector();

    Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    while (swEnu.hasMoreElements())
    {
      GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
      entityV.add(sw);
    }

    // Only the SWGROUP entry of groupBySet is read here.
    Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
    // The result maps each GraphGroupKey to a Vector of the switches in that bucket; entityV is
    // reused below to hold each bucket in turn.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
    Enumeration swGroupKeyEnu = groupH.keys();
    while (swGroupKeyEnu.hasMoreElements())
    {
      GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();
      entityV = (Vector)groupH.get(key);

      String idStr = key.getID();
      GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
      swGroup.setDisplayName(key.getLabel());
      swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
      swGroup.setSortingValue(key); // so the swGroup can be sorted based on the key value

      swGroup.setGroupKey( key);

      put(swGroup);

      // Add switches into the swGroup
      for (int i=0; i<entityV.size(); i++)
      {
        GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

        // The link ID joins the group ID and the switch ID with "+", so group "G1" and switch "S7"
        // give "G1+S7", one link per switch in each group.
        GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
        assoc.setSwitchGroupID(swGroupID);
        assoc.setSwitchID(swID);

        put(assoc);
      }
    }

    groupH.clear();
    groupH = null;
  }

  private void groupTile()
  {
    // The tile always gets the fixed ID "MainTile".
    GraphTile tile = new GraphTile("MainTile");
    GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
    tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0SWITCH"));
    put(tile);

    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements())
    {
      GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
      // Each group's status is folded into the tile's running value, so after the loop the tile
      // reflects every group.
      tile.setHealthStatus( GraphModelUtilities.aggregateStatus( tile.getHealthStatus(), swGroup.getHealthStatus()));
      tile.setChangeRoverStatus( GraphModelUtilities.aggregateChangeRoverStatus( tile.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
    }

  }

  // Note: every entity has an isFilterable attribute (value: true or false).
  //       For a switch group, isFilterable is true only when none of its switches is unfiltered.
  public void applyFiltering(int filteringLevel)
  {
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements())
    {
      GraphTile tile = (GraphTile)tileEnu.nextElement();

      // This is to indicate to user that the tile is filtered
      if (filteringLevel == 0)
        tile.setDisplayName( tile.getTileName());
      else
        tile.setDisplayName( tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");

      // Tiles are set to not filterable on every call, whatever the level.
      tile.setIsFilterable(Boolean.FALSE); // always reset
    }

    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements())
    {
      GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

      int totalCount = 0, unfilteredCount = 0;
      Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
      while (swEnu.hasMoreElements())
      {
        GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
        totalCount+=1;

        Boolean filterable;
        // Level 0 means no filtering, so every switch is marked not filterable. At any other level
        // only switches that isAbnormal rejects become filterable.
        if (filteringLevel == 0)
          filterable = Boolean.FALSE;
        else
        {
          // Abnormal switches are not filterable
          if (GraphModelUtilities.isAbnormal(sw))
            filterable = Boolean.FALSE;
          else
          {
            filterable = Boolean.TRUE;
          }
        }
        sw.setIsFilterable(filterable);
        // The == test works because filterable only ever holds the Boolean.TRUE or Boolean.FALSE
        // constants.
        if (filterable == Boolean.FALSE)
          unfilteredCount+=1;
      }

      swGroup.setNumOfSwitches(new Integer(totalCount));
      // The count of non-filterable switches is stored as the abnormal count. Example: at level 1,
      // a group of 5 switches with 2 abnormal gets total 5 and count 2, and is not filterable.
      // With no abnormal switches the count is 0 and the group is filterable. At level 0 the count
      // equals the total.
      swGroup.setNumOfAbnormalSwitches( new Integer(unfilteredCount));
      swGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
    }
  }

  public void applyAlertList(GraphModelAlertList alertListModel)
  {
    // Step 1 - apply the alert list to the switches of this model layer
    Vector focusEntityIDV = new Vector();
    Enumeration swIDEnu = enumerateID(GraphSwitch.TYPE);
    while (swIDEnu.hasMoreElements())
    {
      GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
      focusEntityIDV.add(swID);
    }
    // The helper receives the IDs of every switch in this layer and applies the alert list to
    // them.
    alertListModel.applyAlertList_helper(this, focusEntityIDV);

    // STEP 2: update alert status from a child entity to its parent entity
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements())
    {
      GraphTile tile = (GraphTile)tileEnu.nextElement();

      // Every group is folded into each tile; with the single tile from groupTile, each group
      // contributes once.
      Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
      while (swGroupEnu.hasMoreElements())
      {
        GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
        GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

        Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
        while (swEnu.hasMoreElements())
        {
          GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
          // The group's alert flag and counter are combined with each linked switch in turn,
          // starting from the group's current values.
          swGroup.setIsAlerted( GraphModelUtilities.aggregateAlertStatus( swGroup.getIsAlerted(), sw.getIsAlerted() ));
          swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
          // Find out the latest alert date
          swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
        }

        tile.setIsAlerted( GraphModelUtilities.aggregateAlertStatus( tile.getIsAlerted(), swGroup.getIsAlerted() ));
      }
    }
  }

  public static class ID extends GraphModel.ID
  {
    public ID()
    {
      // Fixed model ID "SwitchL0", passed with a null second argument.
      super("SwitchL0", null);
    }
  }

}
