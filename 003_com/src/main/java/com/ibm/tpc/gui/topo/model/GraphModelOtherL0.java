package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Level-0 view of "other" entities, grouped by the bits the caller picks in groupBySet; the groups
 * are rolled into one main tile.
 */
public class GraphModelOtherL0 extends GraphModel
{
  //
  // Class ID
  //
  public static class ID extends GraphModel.ID
  {
    public ID()
    {
      super(GraphModelConstant.VIEW_OTHERL0, null);
    }

  } // End of GraphModelOtherL0.ID

  /**
   * Key of the groupBy capability and selection for other groups; it uses the null generic scope.
   */
  public static final GraphScopedType OTHERGROUP  =
    new GraphScopedType(GraphOtherGroup.TYPE, GraphModelConstant.SCOPE_NULL);

  /**
   * Construct GraphModelOtherL0
   *
   * @param modelID ID of graph model
   */
  public GraphModelOtherL0(GraphModelOtherL0.ID modelID)
  {
    super(modelID);
  }


  /**
   * Initialize groupByCapabilitiesH
   */
  @Override
protected void initGroupByCapabilities()
  {
    // add default GroupBy based on GroupProducerType.
    int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE+
                 GraphGroupingUtilities.GROUPBY_HEALTH+
                 GraphGroupingUtilities.GROUPBY_UDP1+
                 GraphGroupingUtilities.GROUPBY_UDP2+
                 GraphGroupingUtilities.GROUPBY_UDP3;

     Integer groupByBitmap = new Integer (bitmap);
     this.groupByCapabilitiesH.put(OTHERGROUP, groupByBitmap);
   }

  /**
   * Apply given groupBySet
   *
   * Note: it is caller's responsibility to ensure the integrity of the
   *       given groupBySet.
   */
  @Override
@SuppressWarnings("unchecked")
 public void applyGrouping(Hashtable groupBySet)
  {
    // == group focus others
    groupFocusOther(groupBySet);

    // == group tile
    groupTile();
  }

  /**
   * Group the focus others based on the given groupBySet.
   */
  @SuppressWarnings("unchecked")
private void groupFocusOther(Hashtable groupBySet)
  {
    // 1. remove the existing GraphOtherGroups
    this.removeAll(GraphOtherGroup.TYPE);
    this.removeAll(GraphOtherGroup2Other.TYPE);

    // 2. prepare a list of GraphOther entities that need aggregation
    Vector entityV = new Vector();
    Enumeration otherEnu = this.enumerate(GraphOther.TYPE);
    while (otherEnu.hasMoreElements()) {
      GraphOther other = (GraphOther)otherEnu.nextElement();
      entityV.add(other);
    }

    // 3. group based on groupByRegistry set
    Integer groupByBitmap = (Integer)groupBySet.get(OTHERGROUP);

    // Returns a map from GraphGroupKey to the Vector of entities in that group.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    // 4. add GraphOtherGroup and GraphOtherGroup2Other
    Enumeration otherGroupKeyEnu = groupH.keys();
    while (otherGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey)otherGroupKeyEnu.nextElement();
      entityV = (Vector)groupH.get(key);

      // 4a. add GraphOtherGroup
      String idStr = key.getID();
      GraphOtherGroup otherGroup = new GraphOtherGroup(idStr);
      GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
      otherGroup.setDisplayName(key.getLabel());
      otherGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      otherGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
      otherGroup.setSortingValue(key);
      otherGroup.setGroupKey(key);
      this.put(otherGroup);

      // 4b. add GraphOtherGroup2Other associations
      for (int i = 0; i < entityV.size(); ++i) {
        GraphOther other = (GraphOther)entityV.elementAt(i);
        GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();

        // associate otherGroup with other
        GraphOtherGroup2Other assoc =
          new GraphOtherGroup2Other(otherGroupID.getID() + "+" + otherID.getID());
        assoc.setOtherGroupID(otherGroupID);
        assoc.setOtherID(otherID);
        this.put(assoc);
      }
    } // end of otherGroupKeyEnu
    // The map is only needed while building, so it is cleared afterwards.
    groupH.clear();
    groupH = null;

  }

  /**
   * Adds one main tile and aggregates the health and change statuses of every other group into it;
   * with no groups the tile statuses stay null.
   */
  private void groupTile()
  {
    // add default tile
    GraphTile tile = new GraphTile(GraphModelConstant.TILEID_MAIN);
    GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
    tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0OTHER"));
    this.put(tile);

    // aggregate otherGroups into the tile
    Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
    while (otherGroupEnu.hasMoreElements()) {
      GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();

      // update status
      tile.setHealthStatus(
       GraphModelUtilities.aggregateStatus(tile.getHealthStatus(),
                                           otherGroup.getHealthStatus()));
      tile.setChangeRoverStatus(
        GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(),
                                                       otherGroup.getChangeRoverStatus()));
    }
  } // end of groupTile()

  //-----------------------------------------------------------------------------------
  // Filtering Related Method
  //-----------------------------------------------------------------------------------
  /**
   * Apply given filtering level to model
   *
   * @param filteringLevel Given filtering level to model
   */
  @SuppressWarnings("null")
  @Override
  public void applyFiltering(int filteringLevel)
  {

    // == filtering tile
    Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile)tileEnu.nextElement();
      // update name of tile: indicating the filtering result
      if (filteringLevel == GraphModelConstant.FILTERINGLEVEL_OFF) {
        tile.setDisplayName(tile.getTileName());
      }
      else {
        tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
      }

      // tile is not allowed to be filtered
      tile.setIsFilterable(Boolean.FALSE);
    } // end of tileEnu

    // == filtering otherGroup
    Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
    while (otherGroupEnu.hasMoreElements()) {
      GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
      GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();

      // == Filtering otherGroup2Other
      int totalCount = 0, unfilteredCount = 0;
      // Unlike fabrics, the group itself can be filtered: members are counted, and a member stays
      // shown when filtering is OFF or it is abnormal.
      Enumeration otherEnu = this.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
      while (otherEnu.hasMoreElements()) {
        GraphOther other = (GraphOther)otherEnu.nextElement();
        totalCount++;
        Boolean filterable;
        if (filteringLevel == GraphModelConstant.FILTERINGLEVEL_OFF) {
          filterable = Boolean.FALSE;
        }
        else {
          if (GraphModelUtilities.isAbnormal(other)) {
            filterable = Boolean.FALSE;
          }
          else {
            filterable = Boolean.TRUE;
          }
        }
        other.setIsFilterable(filterable);
        if (filterable == Boolean.FALSE) {
          ++unfilteredCount;
        }
      }
      otherGroup.setNumOfOthers(new Integer(totalCount));
      otherGroup.setNumOfAbnormalOthers(new Integer(unfilteredCount));

      // if no other is left unfiltered, then filter otherGroup
      otherGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    } // end of otherGroupEnu

  } // End of applyFiltering

  //-----------------------------------------------------------------------------------
  // Alert List Related Method
  //-----------------------------------------------------------------------------------

  /**
   * Collect Alert status information from given model, and properly
   * embed the collected information in the model
   */
  @Override
  public void applyAlertList(GraphModelAlertList alertListModel)
  {
    // == first update the associated others
    Vector focusEntityIDV = new Vector();
    // Alerts go to every other entity first, then roll up to the groups and the tile.
    Enumeration otherIDEnu = this.enumerateID(GraphOther.TYPE);
    while (otherIDEnu.hasMoreElements()) {
      GraphOther.ID otherID = (GraphOther.ID)otherIDEnu.nextElement();
      focusEntityIDV.add(otherID);
    }
    alertListModel.applyAlertList_helper(this, focusEntityIDV);

    // == update otherGroup and tile
    Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile)tileEnu.nextElement();
      // Group alert totals add to their existing values, so the same double-counting applies if
      // this runs again on groups that were not rebuilt.
      Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
      while (otherGroupEnu.hasMoreElements()) {
      GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
      GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
      Enumeration otherEnu =
        this.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
      while (otherEnu.hasMoreElements()) {
        GraphOther other = (GraphOther)otherEnu.nextElement();
        otherGroup.setIsAlerted
          (GraphModelUtilities.aggregateAlertStatus(otherGroup.getIsAlerted(), other.getIsAlerted()));
        otherGroup.setAlertCounter
          (GraphModelUtilities.aggregateAlertCounter(otherGroup.getAlertCounter(),
                                               other.getAlertCounter()));
        otherGroup.updateLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
      }
      tile.setIsAlerted
        (GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), otherGroup.getIsAlerted()));
      }
    }
  } // End of applyAlertList

} // End of GraphModelOtherL0
