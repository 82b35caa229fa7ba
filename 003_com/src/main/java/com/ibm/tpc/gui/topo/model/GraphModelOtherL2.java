/*
 * Builds the topology view for one focus device of type GraphOther and the layer-2 neighbourhood
 * around it, with all entities held in the store inherited from GraphModel and reached through
 * put, get, enumerate, associator, reference and removeAll. applyScope tags the FC ports of each
 * GraphOther with the "Focus" scope. applyGrouping then creates a helper group for the focus
 * device, one tile, FC port groups, switch groups and a connectivity subview, and FC ports only
 * join a group if they carry that scope. applyFiltering marks entities filterable and fills
 * per-group counts, which it then sums into the connectivity subview. applyAlertList rolls alert
 * state up from members to groups, then to the subview and the tile.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelOtherL2 extends GraphModel {
  /**
   * Key for the switch grouping options; initGroupByCapabilities stores the supported options
   * under it, and groupSubviewConnectivitySwitch reads the caller's chosen options from groupBySet
   * under the same key.
   */
  public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
  
  public GraphModelOtherL2 (GraphModelOtherL2.ID modelID) {
    super(modelID);
  }
  
  protected void initGroupByCapabilities() {
    // The six grouping options offered for switch groups are combined by adding their values, and
    // the total is registered as what switch grouping can do.
    int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() +
                 GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP2.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP3.intValue() +
                 GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
    Integer groupByBitmap = new Integer(bitmap);
    groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
  }
  
  /**
   * Walks every GraphOther in the model, not just the focus device, and tags each FC port reached
   * through a GraphOther2FCPort association with "Focus";
   * groupSubviewConnectivityFCPortBySingleGroup later keeps only ports with this tag.
   */
  public void applyScope() {
   
	Enumeration otherEnu = this.enumerate(GraphOther.TYPE);
    while (otherEnu.hasMoreElements()) {
      GraphOther other = (GraphOther) otherEnu.nextElement();
      GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
      Enumeration fcportEnu = associator(GraphOther2FCPort.TYPE, otherID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        fcport.addScope("Focus");
      }
    }
  }
  
  /**
   * Order matters: the FC port and switch groups must exist before groupSubviewConnectivity
   * enumerates them to aggregate status. FC ports use a fixed grouping, so only the switch step
   * reads groupBySet.
   */
  public void applyGrouping(Hashtable groupBySet) {
    groupFocus();
    groupTile();
    groupSubviewConnectivityFCPortBySingleGroup();
    groupSubviewConnectivitySwitch(groupBySet);
    groupSubviewConnectivity();
    GraphGroupingUtilities.groupOrphanZone(this);
    GraphGroupingUtilities.groupOrphanAlias(this);
  }
  
  /**
   * Puts the focus device into a helper group with ID "Focus". The association ID joins the group
   * ID and the device ID with "+", the same pattern every group-to-member link in this class uses.
   */
  private void groupFocus() {
    GraphOther.ID otherID = (GraphOther.ID) ((GraphModelOtherL2.ID) modelID).getFocusEntityID();
    String otherGroupIDStr = "Focus";
    GraphOtherGroup otherGroup = new GraphOtherGroup(otherGroupIDStr);
    GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup.getEntityID();
    otherGroup.setIsHelper(Boolean.TRUE);
    put(otherGroup);
    GraphOtherGroup2Other assoc = new GraphOtherGroup2Other(otherGroupID.getID()+"+"+otherID.getID());
    assoc.setOtherGroupID(otherGroupID);
    assoc.setOtherID(otherID);
    put(assoc);
  }
  
  /**
   * The tile takes its health and change status straight from the focus device, so that device
   * must already be in the model when get is called.
   */
  private void groupTile() {
    GraphTile tile = new GraphTile("MainTile");
    GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
    tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2OTHER"));
    put(tile);
    
    GraphOther.ID otherID = (GraphOther.ID) ((GraphModelOtherL2.ID) modelID).getFocusEntityID();
    GraphOther other = (GraphOther) get(otherID);
    tile.setHealthStatus(other.getHealthStatus());
    tile.setChangeRoverStatus(other.getChangeRoverStatus());
  }

  /**
   * Existing FC port groups and their links are removed first, so a second run rebuilds the groups
   * instead of adding duplicates beside the old ones.
   */
  private void groupSubviewConnectivityFCPortBySingleGroup() {
    removeAll(GraphFCPortGroup.TYPE);
    removeAll(GraphFCPortGroup2FCPort.TYPE);
    
    Vector entityV = new Vector();
    Enumeration fcportEnu = enumerate(GraphFCPort.TYPE);
    while (fcportEnu.hasMoreElements()) {
      GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
      if (! fcport.containScope("Focus")) continue;
      entityV.add(fcport);
    }
    
    // FC ports are always grouped with GROUPBY_ALL, whatever the user picked; applyGrouping
    // returns a table from each GraphGroupKey to a Vector of its member ports.
    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
    
    Enumeration fcportGroupKeyEnu = groupH.keys();
    while (fcportGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);
      
      // Each group's ID and label come from its key, and its health and change status are
      // aggregated over exactly the ports in that key's Vector.
      String idStr = key.getID();
      GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      fcportGroup.setDisplayName(key.getLabel());

      fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      fcportGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
     
      fcportGroup.setSortingValue(key);
      fcportGroup.setGroupKey(key);
      put(fcportGroup);
      
      for (int i = 0; i < entityV.size(); i++) {
        GraphFCPort fcport = (GraphFCPort) entityV.elementAt(i);
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
        GraphFCPortGroup2FCPort assoc = new GraphFCPortGroup2FCPort(fcportGroupID.getID()+"+"+fcportID.getID());
        assoc.setFCPortGroupID(fcportGroupID);
        assoc.setFCPortID(fcportID);
        put(assoc);
      }
    }
    
    groupH.clear();
    groupH = null;    
  }  // end of groupSubviewConnectivityFCPortBySingleGroup()
  
  /**
   * Unlike the FC port step, every switch in the model is grouped, with no scope check, using the
   * bitmap the caller stored under SWGROUP.
   */
  private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
    removeAll(GraphSwitchGroup.TYPE);
    removeAll(GraphSwitchGroup2Switch.TYPE); 
    
    Vector entityV = new Vector();
    Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    while (swEnu.hasMoreElements()) {
      GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
      entityV.add(sw);
    }

    Integer groupByBitmap = (Integer) groupBySet.get(SWGROUP);
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
    
    Enumeration swGroupKeyEnu = groupH.keys();
    while (swGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);
      
      String idStr = key.getID();
      GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
      swGroup.setDisplayName(key.getLabel());
      
      swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));    
 
      swGroup.setSortingValue(key);
      swGroup.setGroupKey(key);
      put(swGroup);
      
      for (int i = 0; i < entityV.size(); i++) {
        GraphSwitch sw = (GraphSwitch) entityV.elementAt(i); 
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
        GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID()+"+"+swID.getID());
        assoc.setSwitchGroupID(swGroupID);
        assoc.setSwitchID(swID);
        put(assoc);
      }
    }
    
    groupH.clear();
    groupH = null;        
  }  // end of groupSubviewConnectivitySwitch()
  
  /**
   * Status starts from the subview's own initial values and is folded pairwise with each FC port
   * group, then each switch group, so the result covers both kinds of group.
   */
  private void groupSubviewConnectivity() {
	  GraphSubviewOtherL2Connectivity connectivity = new GraphSubviewOtherL2Connectivity("Connectivity");
    GraphSubviewOtherL2Connectivity.ID connectivityID = (GraphSubviewOtherL2Connectivity.ID) connectivity.getEntityID();
    connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
    put(connectivity);
    
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
                                                                       fcportGroup.getHealthStatus()));
      connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(),
                                                                                       fcportGroup.getChangeRoverStatus()));
    }
    
    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements()) {
      GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
      connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
                                                                       swGroup.getHealthStatus()));    
      connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(),
                                                                                       swGroup.getChangeRoverStatus()));
    }
  }  
  
  /**
   * Level 0 leaves every port and switch unfiltered, level 1 also inspects links and far ends, and
   * any other non-zero level judges only the entity itself. Tiles, the focus group and its members
   * are never filterable; a non-zero level only adds the filtered suffix to the tile name.
   */
  public void applyFiltering(int filteringLevel) {
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile) tileEnu.nextElement();
      if (filteringLevel == 0) {
        tile.setDisplayName(tile.getTileName());
      } else {
        tile.setDisplayName(tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");
      }
      tile.setIsFilterable(Boolean.FALSE);
    }
    
    Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
    while (otherGroupEnu.hasMoreElements()) {
      GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
      GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup.getEntityID();
      Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
      while (otherEnu.hasMoreElements()) {
        GraphOther other = (GraphOther) otherEnu.nextElement();
        other.setIsFilterable(Boolean.FALSE);
      }
      otherGroup.setIsFilterable(Boolean.FALSE);
    }
 
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      
      // Ports are split into in use (some GraphFCPort2FCPort link references them) and empty. The
      // "unfiltered" counters hold the ports left visible and are stored as the abnormal counts.
      int totalCountUsed = 0;
      int unfilteredCountUsed = 0;
      int totalCountEmpty = 0;
      int unfilteredCountEmpty = 0;
      
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
        Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
        Boolean filterable;
        // Only the presence of a link is tested here; at level 1 the first link is then read, and
        // only that one is inspected.
        if (fcport2fcportEnu.hasMoreElements()) {
          totalCountUsed++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
            // At level 1 a normal port is still kept visible if its first link is abnormal or the
            // switch owning the far-end port is abnormal.
            if (filteringLevel == 1) {
              GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort) fcport2fcportEnu.nextElement();
              if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
                filterable = Boolean.FALSE;
              }
              GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
              // A link stores its two ends in either order, so when port 1 is this port the far
              // end is port 2.
              if (fcpID.equals(fcportID)) fcpID = fcp2fcport.getFCPort2ID();
              Enumeration swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
              // Only the first switch associated with the far-end port is checked; with none, the
              // port stays filterable.
              if (swEnu.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                if (GraphModelUtilities.isAbnormal(sw)) {
                  filterable = Boolean.FALSE;
                }
              }
            }
          }
          if (!filterable.booleanValue()) unfilteredCountUsed++;
        } else {
          totalCountEmpty++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable.booleanValue()) unfilteredCountEmpty++;
        }
        fcport.setIsFilterable(filterable);
      }
      
      fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
      fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
      fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
      fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
      
      // A group is filterable only when every member port is. Example at level 2: three ports, two
      // linked with one abnormal and one empty and normal, give in-use 2, abnormal in-use 1, empty
      // 1, abnormal empty 0, so the sum is 1 and the group stays visible.
      fcportGroup.setIsFilterable((unfilteredCountUsed + unfilteredCountEmpty) == 0 ? Boolean.TRUE : Boolean.FALSE);
    }
  
    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements()) {
      GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
      
      // totalCount counts every switch in the group; unfilteredCount counts those left visible and
      // is stored as the abnormal switch count.
      int totalCount = 0;
      int unfilteredCount = 0;

      Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
      while (swEnu.hasMoreElements()) {
        GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
        totalCount++;
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(sw)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
          // At level 1 each port of a normal switch is checked through its first link only. The
          // scan stops at the first abnormal link or far-end port and keeps the switch visible;
          // ports without a link are skipped.
          if (filteringLevel == 1) {
      	    Enumeration fcpIDEnu = associatorID(GraphSwitch2FCPort.TYPE, swID);
      	    while (fcpIDEnu.hasMoreElements()) {
      	      GraphFCPort.ID fcpID = (GraphFCPort.ID) fcpIDEnu.nextElement();
      	      Enumeration fcp2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcpID);
      		  if (fcp2fcportEnu.hasMoreElements()) {
      		    GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort) fcp2fcportEnu.nextElement();
      		    if (GraphModelUtilities.isAbnormal(fcp2fcport)) {
                  filterable = Boolean.FALSE;
      		      break;
      		    }
      		    GraphFCPort.ID fcportID = fcp2fcport.getFCPort1ID();
      		    // Same far-end choice as for ports: take port 2 when port 1 is the switch's own
      		    // port.
      		    if (fcportID.equals(fcpID)) fcportID = fcp2fcport.getFCPort2ID();
      		    GraphFCPort fcport = (GraphFCPort) get(fcportID);
      		    if (GraphModelUtilities.isAbnormal(fcport)) {
                  filterable = Boolean.FALSE;
      		      break;
      		    }
      		  }
      	    }
          }
        }
        sw.setIsFilterable(filterable);
        if (!filterable.booleanValue()) unfilteredCount++;
      }
      
      swGroup.setNumOfSwitches(new Integer(totalCount));
      swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
      // As with FC port groups, a switch group is filterable only when it has no visible switch;
      // an empty group counts as filterable.
      swGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }
    
    // These sums read the counts the FC port and switch group loops above just stored, so those
    // loops must run first in this call. Example: groups with 2+1 and 4+0 ports, of which 1 and 2
    // are abnormal, give 7 ports and 3 abnormal.
    Enumeration connectivityEnu = enumerate(GraphSubviewOtherL2Connectivity.TYPE);
    while (connectivityEnu.hasMoreElements()) {
    	GraphSubviewOtherL2Connectivity connectivity = (GraphSubviewOtherL2Connectivity) connectivityEnu.nextElement();
      
      int totalCount = 0;
      int unfilteredCount = 0;
      
      Enumeration fgEnu = enumerate(GraphFCPortGroup.TYPE);
      while (fgEnu.hasMoreElements()) {
        GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fgEnu.nextElement();
        totalCount += fcportGroup.getNumOfFCPortsInUse().intValue()+
                      fcportGroup.getNumOfFCPortsEmpty().intValue();
        unfilteredCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue()+
                           fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
      }
      connectivity.setNumOfFCPorts(new Integer(totalCount));
      connectivity.setNumOfAbnormalFCPorts(new Integer(unfilteredCount));

      totalCount = 0;
      unfilteredCount = 0;
      Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
      while (swGroupEnu1.hasMoreElements()) {
        GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
        totalCount += swGroup.getNumOfSwitches().intValue();
        unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
      }
      connectivity.setNumOfSwitches(new Integer(totalCount));
      connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
      
      // update filter state as last 
      connectivity.setIsFilterable(Boolean.FALSE);
    }  
  }

  /**
   * apply the alert list and propagate alerts from members up to their groups
   */
  public void applyAlertList(GraphModelAlertList alertListModel) {
    // The model's focus device ID is the only child focus ID passed to the alert list model's
    // helper.
    Vector childFocusEntityIDV = new Vector();
    childFocusEntityIDV.add(this.getModelID().getFocusEntityID());
    
    // apply from alert list model to here
    alertListModel.applyAlertList_helper(this, childFocusEntityIDV);
    
    // aggregate member alerts into their groups
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    // Each group's alert flag, counter and latest trigger time are folded onto its current values,
    // member by member.
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
        fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
        fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
      }
    }
    
    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements()) {
      GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
      Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
      while (swEnu.hasMoreElements()) {
        GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
        swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
        swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
        swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
      }
    }
    
    // This must follow the two group loops above, because the subview folds in group alert values
    // that those loops have just updated.
    Enumeration connectivityEnu = enumerate(GraphSubviewOtherL2Connectivity.TYPE);
    while (connectivityEnu.hasMoreElements()) {
    	GraphSubviewOtherL2Connectivity connectivity = (GraphSubviewOtherL2Connectivity) connectivityEnu.nextElement();
      Enumeration fgEnu = enumerate(GraphFCPortGroup.TYPE);
      while (fgEnu.hasMoreElements()) {
        GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fgEnu.nextElement();
        connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), fcportGroup.getIsAlerted()));
        connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), fcportGroup.getAlertCounter()));
        connectivity.updateLastTriggeredAlertTime(fcportGroup.getLastTriggeredAlertTime());
      }
      
      Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
      while (swGroupEnu1.hasMoreElements()) {
        GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu1.nextElement();
        connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup.getIsAlerted()));
        connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), swGroup.getAlertCounter()));
        connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
      }
    }
    
    // The other-group roll-up sits inside the tile loop, so it runs once per tile; groupTile
    // creates a single tile. The tile takes only the alert flag from each group, not its counter
    // or trigger time.
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile) tileEnu.nextElement();
      Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
      while (otherGroupEnu.hasMoreElements()) {
        GraphOtherGroup otherGroup = (GraphOtherGroup) otherGroupEnu.nextElement();
        GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID) otherGroup.getEntityID();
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
  
  /**
   * The model ID pairs the fixed kind "OtherL2" with the focus device's entity ID; groupFocus and
   * groupTile read that ID back and cast it to GraphOther.ID.
   */
  public static class ID extends GraphModel.ID {
    public ID(GraphOther focusEntity) {
      super("OtherL2", focusEntity.getEntityID());
    }
  }
}
