package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Level-0 fabric view. All fabrics go into one focus group shown as background, and that group is
 * rolled into one main tile.
 */
public class GraphModelFabricL0 extends GraphModel
{
 //
 // Class ID
 //
 public static class ID extends GraphModel.ID
 {
   public ID()
   {
     // Level-0 views pass a null second argument.
     super(GraphModelConstant.VIEW_FABRICL0, null);
   }

 } // End of GraphModelFabricL0.ID


 /**
  * Construct GraphModelFabricL0
  *
  * @param modelID ID of graph model
  */
 public GraphModelFabricL0(GraphModelFabricL0.ID modelID)
 {
  super(modelID);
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
   // ignore the given groupBySet

   // == group focus
   groupFocus();

   // == group tile
   groupTile();
 }

 /**
  * Group the GraphFabric based on focus.
  */
 public void groupFocus() {
	// 1. remove the existing fabric groups
	this.removeAll(GraphFabricGroup.TYPE);
	// Old groups and their associations are removed first, so repeated calls do not pile up
	// duplicate focus groups.
	this.removeAll(GraphFabricGroup2Fabric.TYPE);
	
	// 2. add a GraphFabricGroup
	String fabricGroupIDStr = GraphModelConstant.GROUPID_FOCUS;
	// Exactly one group, with id GROUPID_FOCUS, is created even when there are no fabrics; its
	// statuses then stay null.
	GraphFabricGroup fabricGroup = new GraphFabricGroup(fabricGroupIDStr);
	GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
	fabricGroup.setIsHelper(Boolean.TRUE); // mark it as helper so it will be displayed as graph background instead of node
	this.put(fabricGroup);
	
	// 3. add GraphFabricGroup2Fabric association
	Integer fabricGroupStatus = null;
	Integer fabricGroupChangeRoverStatus = null;
	Enumeration fabricEnu = this.enumerate(GraphFabric.TYPE);
	while (fabricEnu.hasMoreElements()) {
	  GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
	  GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();

	  // add status
	  fabricGroupStatus = GraphModelUtilities.aggregateStatus(fabricGroupStatus, fabric.getHealthStatus());
	  // The first fabric's change status seeds the aggregate, so the aggregate call never gets a
	  // null start value when that fabric has a status.
	  if ( fabricGroupChangeRoverStatus == null ) {
		  fabricGroupChangeRoverStatus = fabric.getChangeRoverStatus();
	  }
	  fabricGroupChangeRoverStatus = GraphModelUtilities.aggregateChangeRoverStatus(fabricGroupChangeRoverStatus, fabric.getChangeRoverStatus());

	  // associate group with fabric
	  GraphFabricGroup2Fabric assoc =
	    new GraphFabricGroup2Fabric(fabricGroupID.getID() + "+" + fabricID.getID());
	  assoc.setFabricGroupID(fabricGroupID);
	  assoc.setFabricID(fabricID);
	  this.put(assoc);
	}
	fabricGroup.setHealthStatus(fabricGroupStatus);
	fabricGroup.setChangeRoverStatus(fabricGroupChangeRoverStatus);
 }

  /**
   * Group the fabricGroups based on focus.
   */
  private void groupTile()
  {
   // add default tile
   GraphTile tile = new GraphTile(GraphModelConstant.TILEID_MAIN);
   // tileID is unused; the tile is keyed by TILEID_MAIN.
   GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
   tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0FABRIC"));
   this.put(tile);

   // aggregate fabricGroups into the tile
   Enumeration fabricGroupEnu = this.enumerate(GraphFabricGroup.TYPE);
   // The tile starts with no status, so the first group's status seeds the aggregate.
   while (fabricGroupEnu.hasMoreElements()) {
     GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();

     // update status
     tile.setHealthStatus(
     GraphModelUtilities.aggregateStatus(tile.getHealthStatus(),
                                              fabricGroup.getHealthStatus()));

     tile.setChangeRoverStatus(
		     GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(),
		    		 fabricGroup.getChangeRoverStatus()));
   }
  } // End of groupTile()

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

   // == filtering fabricGroup
   Enumeration fabricGroupEnu = this.enumerate(GraphFabricGroup.TYPE);
   while (fabricGroupEnu.hasMoreElements()) {
     GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();

     // == filtering fabric
     GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
     Enumeration fabricEnu =
       this.associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);

     // Each fabric is judged from its virtual fabrics first: every virtual fabric is filterable
     // only when filtering is not OFF and it is not abnormal.
     while (fabricEnu.hasMoreElements()) {
       // analyze status of the associated virtual fabrics of fabric
       GraphFabric.ID fabricID;
       GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
       fabricID = (GraphFabric.ID)fabric.getEntityID();
       int totalCountVirtualFabric = 0, unfilteredCountVirtualFabric = 0;
       Enumeration virtualFabricEnu =
     this.associator(GraphFabric2VirtualFabric.TYPE, fabricID);
       while ( virtualFabricEnu.hasMoreElements() ) {
       GraphFabric virtualFabric = (GraphFabric)virtualFabricEnu.nextElement();
       totalCountVirtualFabric++;
     Boolean filterable;
     if (filteringLevel == GraphModelConstant.FILTERINGLEVEL_OFF) {
       filterable = Boolean.FALSE;
     }
     else {
       if (GraphModelUtilities.isAbnormal(virtualFabric)) {
     filterable = Boolean.FALSE;
       }
       else {
     filterable = Boolean.TRUE;
       }
     }
     virtualFabric.setIsFilterable(filterable);
     // Comparing by identity works because filterable is always one of the Boolean.FALSE or
     // Boolean.TRUE constants.
     if (filterable == Boolean.FALSE) {
         ++unfilteredCountVirtualFabric;
     }
       }
       // Counts are stored for display. E.g. 4 virtual fabrics with 1 abnormal give 4 and 1, and
       // the fabric stays shown.
       fabric.setNumOfVirtualFabrics(new Integer(totalCountVirtualFabric));
       fabric.setNumOfAbnormalVirtualFabrics(new Integer(unfilteredCountVirtualFabric));

       // One unfiltered virtual fabric keeps its parent fabric shown, whatever the fabric's own
       // status.
       if (unfilteredCountVirtualFabric > 0) { // fabric has some unfiltered virtual fabrics, will be unfiltered
         fabric.setIsFilterable(Boolean.FALSE);
     continue;
       }

       // if unable to filter virtual fabrics, then filter fabric
       Boolean filterable;
       // With no unfiltered virtual fabrics, including when there are none at all, the fabric's
       // own status decides.
       if (filteringLevel == GraphModelConstant.FILTERINGLEVEL_OFF) {
         filterable = Boolean.FALSE;
       }
       else {
         if (GraphModelUtilities.isAbnormal(fabric)) {
           filterable = Boolean.FALSE;
         }
         else {
           filterable = Boolean.TRUE;
         }
       }
       fabric.setIsFilterable(filterable);
     } // end of fabricEnu

     // fabricGroup can't be filtered, but its member can.
     fabricGroup.setIsFilterable(Boolean.FALSE);
   } // end of fabricGroupEnu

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
   // == first update the associated fabrics
   Vector focusEntityIDV = new Vector();
   // Alert data goes first to every fabric in the model, then rolls up from fabrics to the group
   // and from the group to each tile, in that order.
   Enumeration fabricIDEnu = this.enumerateID(GraphFabric.TYPE);
   while (fabricIDEnu.hasMoreElements()) {
     GraphFabric.ID fabricID = (GraphFabric.ID)fabricIDEnu.nextElement();
     focusEntityIDV.add(fabricID);
   }
   alertListModel.applyAlertList_helper(this, focusEntityIDV);

   // == update fabricGroup and tile
   Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
   while (tileEnu.hasMoreElements()) {
     GraphTile tile = (GraphTile)tileEnu.nextElement();
     // Group totals build on the values already set on the group, so calling this again may count
     // alerts twice unless the groups were rebuilt in between.
     Enumeration fabricGroupEnu = this.enumerate(GraphFabricGroup.TYPE);
     while (fabricGroupEnu.hasMoreElements()) {
       GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
       GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
       Enumeration fabricEnu =
     this.associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
       while (fabricEnu.hasMoreElements()) {
         GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
         fabricGroup.setIsAlerted
           (GraphModelUtilities.aggregateAlertStatus(fabricGroup.getIsAlerted(), fabric.getIsAlerted()));
         fabricGroup.setAlertCounter
           (GraphModelUtilities.aggregateAlertCounter(fabricGroup.getAlertCounter(), fabric.getAlertCounter()));
         fabricGroup.updateLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
       }
       tile.setIsAlerted
         (GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), fabricGroup.getIsAlerted()));
     }
   }

 } // End of applyAlertList

} // End of GraphModelFabricL0
