package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The overview graph model.
 */
public class GraphModelOverview extends GraphModel {

    /**
     * The unique identifier of this graph model.
     */
    public static class ID extends GraphModel.ID {

        /**
         * The identifier of an overview graph model.
         */
        public ID() {
            // The overview model has a single fixed identity, so every ID built here names the
            // same model and carries no parent.
            super("Overview", null);
        }

    }

    /**
     * Constructs a graph model with the specified identifier.
     */
    public GraphModelOverview(GraphModelOverview.ID modelID) {
        super(modelID);
    }

    /**
     * Applies the specified grouping to the graph hierarchy.
     */
    public void applyGrouping(Hashtable groupBySet) {
        // The grouping set is ignored; the overview always gets the same single tile, whatever
        // grouping is asked for.
        groupTile();
    }

    /**
     * Groups the graph entities on a layered tile.
     */
    private void groupTile() {
        
        // Creates the tile.
        GraphTile tile = new GraphTile("MainTile");
        // The returned tile identifier is kept in a local but not used further in this method.
        GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
        tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_OVERVIEW"));
        // The tile is put into the model before its status is aggregated; each loop below reads
        // the tile's current status and folds one summary into it.
        put(tile);

        // Aggregates the status from the GraphFabricSummary entities to the tile.
        Enumeration fabricSummaryEnu = enumerate(GraphFabricSummary.TYPE);
        while(fabricSummaryEnu.hasMoreElements()) {
            GraphFabricSummary fabricSummary = (GraphFabricSummary)fabricSummaryEnu.nextElement();
            // Health and change status are folded pairwise, so the tile ends with the combined
            // status of every summary of every kind; with no summaries it keeps its initial
            // status.
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), fabricSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), fabricSummary.getChangeRoverStatus()));
        }

        // Aggregates the status from the GraphComputerSummary entities to the tile.
        Enumeration computerSummaryEnu = enumerate(GraphComputerSummary.TYPE);
        while(computerSummaryEnu.hasMoreElements()) {
            GraphComputerSummary computerSummary = (GraphComputerSummary)computerSummaryEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), computerSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), computerSummary.getChangeRoverStatus()));
        }

        // Aggregates the status from the GraphSwitchSummary entities to the tile.
        Enumeration swSummaryEnu = enumerate(GraphSwitchSummary.TYPE);
        while(swSummaryEnu.hasMoreElements()) {
            GraphSwitchSummary swSummary = (GraphSwitchSummary)swSummaryEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), swSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), swSummary.getChangeRoverStatus()));
        }

        // Aggregates the status from the GraphStorageSummary entities to the tile.
        Enumeration storageSummaryEnu = enumerate(GraphStorageSummary.TYPE);
        while(storageSummaryEnu.hasMoreElements()) {
            GraphStorageSummary storageSummary = (GraphStorageSummary)storageSummaryEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), storageSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), storageSummary.getChangeRoverStatus()));
        }

        // Aggregates the status from the GraphSRGSummary entities to the tile.
        storageSummaryEnu = enumerate(GraphSRGSummary.TYPE);
        while(storageSummaryEnu.hasMoreElements()) {
            GraphSRGSummary srgSummary = (GraphSRGSummary)storageSummaryEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), srgSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), srgSummary.getChangeRoverStatus()));
        }

        // Aggregates the status from the GraphOtherSummary entities to the tile.
        Enumeration otherSummaryEnu = enumerate(GraphOtherSummary.TYPE);
        while(otherSummaryEnu.hasMoreElements()) {
            GraphOtherSummary otherSummary = (GraphOtherSummary)otherSummaryEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), otherSummary.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(), otherSummary.getChangeRoverStatus()));
        }

    }

    /**
     * Applies the specified filtering level to the graph hierarchy.
     * <p>
     * @param filteringLevel  The filtering level: 0-unfiltered, any other value-filtered.
     */
    public void applyFiltering(int filteringLevel) {
        Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
        while(tileEnu.hasMoreElements()) 
        {
            GraphTile tile = (GraphTile)tileEnu.nextElement();
	    // Only zero counts as unfiltered; any other value, including negative ones, appends the
	    // localised "filtered" marker to the tile name.
	    if ( filteringLevel == 0 )
	        tile.setDisplayName(tile.getTileName());
	    else
	        tile.setDisplayName(tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");
	    // Tiles and all summary entities are marked non-filterable whatever level is passed, so
	    // filtering only changes the tile's label, never which summaries are shown.
	    tile.setIsFilterable(Boolean.FALSE);	    
        }

        // Marks every GraphFabricSummary entity as non-filterable.
        Enumeration fabricSummaryEnu = enumerate(GraphFabricSummary.TYPE);
        while(fabricSummaryEnu.hasMoreElements()) {
            GraphFabricSummary fabricSummary = (GraphFabricSummary)fabricSummaryEnu.nextElement();
            fabricSummary.setIsFilterable(Boolean.FALSE);
        }

        // Marks every GraphComputerSummary entity as non-filterable.
        Enumeration computerSummaryEnu = enumerate(GraphComputerSummary.TYPE);
        while(computerSummaryEnu.hasMoreElements()) {
            GraphComputerSummary computerSummary = (GraphComputerSummary)computerSummaryEnu.nextElement();
            computerSummary.setIsFilterable(Boolean.FALSE);
        }

        // Marks every GraphSwitchSummary entity as non-filterable.
        Enumeration swSummaryEnu = enumerate(GraphSwitchSummary.TYPE);
        while(swSummaryEnu.hasMoreElements()) {
            GraphSwitchSummary swSummary = (GraphSwitchSummary)swSummaryEnu.nextElement();
            swSummary.setIsFilterable(Boolean.FALSE);
        }

        // Marks every GraphStorageSummary entity as non-filterable.
        Enumeration storageSummaryEnu = enumerate(GraphStorageSummary.TYPE);
        while(storageSummaryEnu.hasMoreElements()) {
            GraphStorageSummary storageSummary = (GraphStorageSummary)storageSummaryEnu.nextElement();
            storageSummary.setIsFilterable(Boolean.FALSE);
        }

        // Marks every GraphSRGSummary entity as non-filterable.
        Enumeration srgSummaryEnu = enumerate(GraphSRGSummary.TYPE);
        while(srgSummaryEnu.hasMoreElements()) {
            GraphSRGSummary srgSummary = (GraphSRGSummary)srgSummaryEnu.nextElement();
            srgSummary.setIsFilterable(Boolean.FALSE);
        }

        // Marks every GraphOtherSummary entity as non-filterable.
        Enumeration otherSummaryEnu = enumerate(GraphOtherSummary.TYPE);
        while(otherSummaryEnu.hasMoreElements()) {
            GraphOtherSummary otherSummary = (GraphOtherSummary)otherSummaryEnu.nextElement();
            otherSummary.setIsFilterable(Boolean.FALSE);
        }

    }

    /**
     * Applies the specified alert list model to this graph model.
     */
     public void applyAlertList(GraphModelAlertList alertListModel) {
    	
        // Clears the 'isAlerted' attribute of every entity in this graph model.
        Enumeration typeEnu = enumerateType();
        // Every entity of every type has its alert flag cleared first, so flags left from a
        // previous alert list do not survive.
        while(typeEnu.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnu.nextElement();
            Enumeration enu = enumerate(type);
            while(enu.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)enu.nextElement();
                entity.setIsAlerted(false);
            }
        }
        
        // Remove all the alert-related entities from this graph model.
        removeAll(GraphAlert.TYPE);
        removeAll(GraphPolicyViolationAlert.TYPE);
        removeAll(GraphPolicyViolationAlert2PolicyViolation.TYPE);
        removeAll(GraphPolicyViolation.TYPE);
        removeAll(GraphPolicyViolation2PolicyViolatedEntity.TYPE);
        removeAll(GraphPolicyViolatedEntity.TYPE);
       
        // Adds to this graph model all the alert-related entities from the alert list model.
        Enumeration enu = alertListModel.enumerate(GraphAlert.TYPE);
        while(enu.hasMoreElements()) {
            GraphAlert alert = (GraphAlert)enu.nextElement();
            put(alert);
        }
        
        enu = alertListModel.enumerate(GraphPolicyViolationAlert.TYPE);
        while(enu.hasMoreElements()) {
            GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)enu.nextElement();
            put(pvAlert);
        }
        
        enu = alertListModel.enumerate(GraphPolicyViolationAlert2PolicyViolation.TYPE);
        while(enu.hasMoreElements()) {
            GraphPolicyViolationAlert2PolicyViolation pvAlert2pv = (GraphPolicyViolationAlert2PolicyViolation)enu.nextElement();
            put(pvAlert2pv);
        }
        
        enu = alertListModel.enumerate(GraphPolicyViolation.TYPE);
        while(enu.hasMoreElements()) {
            GraphPolicyViolation pv = (GraphPolicyViolation)enu.nextElement();
            put(pv);
        }
        
        enu = alertListModel.enumerate(GraphPolicyViolation2PolicyViolatedEntity.TYPE);
        while(enu.hasMoreElements()) {
            GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity = (GraphPolicyViolation2PolicyViolatedEntity)enu.nextElement();
            put(pv2pvEntity);
       }

        enu = alertListModel.enumerate(GraphPolicyViolatedEntity.TYPE);
        while(enu.hasMoreElements()) {
            GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)enu.nextElement();
            put(pvEntity);
        }

        // Marks the GraphFabricSummary entity to be non-alerted and resets its alert
        // counter to be zero. Only the 1st entity is of interest.
        Enumeration fabricSummaryEnu = enumerate(GraphFabricSummary.TYPE);
        // This assumes at least one fabric summary exists; if there is none, nextElement throws
        // NoSuchElementException and the method stops with flags already cleared and alerts
        // replaced. The same holds for the computer, switch, storage and other summaries below.
        GraphFabricSummary fabricSummary = (GraphFabricSummary)fabricSummaryEnu.nextElement();
        fabricSummary.setIsAlerted(false);
        fabricSummary.setAlertCounter(0);
        // The last-triggered time is reset to zero so the later update calls start from a known
        // value.
        fabricSummary.setLastTriggeredAlertTime(new Long("0"));
        
        // Marks the GraphComputerSummary entity to be non-alerted and resets its alert
        // counter to be zero. Only the 1st entity is of interest.
        Enumeration computerSummaryEnu = enumerate(GraphComputerSummary.TYPE);
        GraphComputerSummary computerSummary = (GraphComputerSummary)computerSummaryEnu.nextElement();
        computerSummary.setIsAlerted(false);
        computerSummary.setAlertCounter(0);
        computerSummary.setLastTriggeredAlertTime(new Long("0"));
        
        // Marks the GraphSwitchSummary entity to be non-alerted and resets its alert
        // counter to be zero. Only the 1st entity is of interest.
        Enumeration swSummaryEnu = enumerate(GraphSwitchSummary.TYPE);
        GraphSwitchSummary swSummary = (GraphSwitchSummary)swSummaryEnu.nextElement();
        swSummary.setIsAlerted(false);
        swSummary.setAlertCounter(0);
        swSummary.setLastTriggeredAlertTime(new Long("0"));
        
        // Marks the GraphStorageSummary entity to be non-alerted and resets its alert
        // counter to be zero. Only the 1st entity is of interest.
        Enumeration storageSummaryEnu = enumerate(GraphStorageSummary.TYPE);
        GraphStorageSummary storageSummary = (GraphStorageSummary)storageSummaryEnu.nextElement();
        storageSummary.setIsAlerted(false);
        storageSummary.setAlertCounter(0);
        storageSummary.setLastTriggeredAlertTime(new Long("0"));
        
        // Only the 1st GraphSRGSummary entity is of interest; a detached placeholder
        // is used when this graph model has none.
        Enumeration srgSummaryEnu = enumerate(GraphSRGSummary.TYPE);
        // Unlike the other summaries, SRG summary has a fallback: a new object that is never put
        // into the model, so alerts counted on it reach only the tile aggregation below. Whichever
        // summary is used has its flag, counter and last-triggered time reset before counting.
        GraphSRGSummary srgSummary = new GraphSRGSummary("SRGL0") ;
    	if( srgSummaryEnu.hasMoreElements() ) {
	        srgSummary = (GraphSRGSummary)srgSummaryEnu.nextElement();
	    }
        
        srgSummary.setIsAlerted(false);
        srgSummary.setAlertCounter(0);
        srgSummary.setLastTriggeredAlertTime(new Long("0"));

        // Marks the GraphOtherSummary entity to be non-alerted and resets its alert
        // counter to be zero. Only the 1st entity is of interest.
        Enumeration otherSummaryEnu = enumerate(GraphOtherSummary.TYPE);
        GraphOtherSummary otherSummary = (GraphOtherSummary)otherSummaryEnu.nextElement();
        otherSummary.setIsAlerted(false);
        otherSummary.setAlertCounter(0);
        otherSummary.setLastTriggeredAlertTime(new Long("0"));

        // Look for every entity alerted via either the ordinary alert or
        // the alert with the policy violation and update the corresponding GraphFabricSummary, 
        // GraphComputerSummary, GraphSwitchSummary, GraphStorageSummary, GraphSRGSummary
        // and GraphOtherSummary entity if needed.
       Enumeration enu1 = enumerate(GraphAlert.TYPE); 
       // Each alert adds one to the counter of the matching summary; a policy-violation alert adds
       // one per violated entity instead, so a single alert touching three fabric entities raises
       // the fabric counter by three.
       while(enu1.hasMoreElements()) {
            GraphAlert alert = (GraphAlert)enu1.nextElement();
            GraphEntity.ID resourceID = alert.getResourceID(); 
            // Considers the alert with the regarding policyviolation entity.
            if(resourceID instanceof GraphPolicyViolationAlert.ID){
                // For each of the related GraphPolicyViolation entities, increases
                // the corresponding alertCounter if needed. The type of the underlying topology
                // entity is identified by its parent identifier.
                GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)get(resourceID);
                // The resource ID is assumed to resolve to an entity in this model; the copy step
                // above is what puts it there.
                GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID)pvAlert.getEntityID();
                Enumeration pvEnu = associator(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
                while(pvEnu.hasMoreElements()) {
                    GraphPolicyViolation pv = (GraphPolicyViolation)pvEnu.nextElement();
                    GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID)pv.getEntityID();
                    Enumeration pvEntityEnu = associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE,pvID);
                    while(pvEntityEnu.hasMoreElements()) {
                        GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)pvEntityEnu.nextElement();
                        // The summary kind comes from the type of the parent identifier;
                        // subsystems and tape libraries both count as storage, and any other
                        // parent type is ignored.
                        GraphEntity.ID parentID = pvEntity.getParentID();
                        if(parentID instanceof GraphFabric.ID) { 
                            fabricSummary.setIsAlerted(true);
                            fabricSummary.increaseAlertCounter();
                            // Every matching alert updates the summary's last-triggered time, not
                            // just the first one.
                            fabricSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        } else if (parentID instanceof GraphComputer.ID) {
                            computerSummary.setIsAlerted(true);
                            computerSummary.increaseAlertCounter();
                            computerSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        } else if (parentID instanceof GraphSwitch.ID) {
                            swSummary.setIsAlerted(true);
                            swSummary.increaseAlertCounter();
                            swSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        } else if (parentID instanceof GraphSubsystem.ID || parentID instanceof GraphTapeLibrary.ID){
                            storageSummary.setIsAlerted(true);
                            storageSummary.increaseAlertCounter();
                            storageSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        } else if (parentID instanceof GraphSRG.ID){
                            srgSummary.setIsAlerted(true);
                            srgSummary.increaseAlertCounter();
                            srgSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        } else if (parentID instanceof GraphOther.ID){
                            otherSummary.setIsAlerted(true);
                            otherSummary.increaseAlertCounter();
                            otherSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                        }
                    }
                }
            }else {
                // Considers the alerted entity without the related policyviolation.
                // The type of the alert entity is identified by its parent identifier
                GraphEntity.ID parentID = alert.getParentID();
                if(parentID instanceof GraphFabric.ID) {
                    fabricSummary.setIsAlerted(true);
                    fabricSummary.increaseAlertCounter();
                    fabricSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                } else if (parentID instanceof GraphComputer.ID) {
                    computerSummary.setIsAlerted(true);
                    computerSummary.increaseAlertCounter();
                    computerSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                } else if (parentID instanceof GraphSwitch.ID) {
                    swSummary.setIsAlerted(true);
                    swSummary.increaseAlertCounter();
                    swSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                } else if (parentID instanceof GraphSubsystem.ID || parentID instanceof GraphTapeLibrary.ID) {
                    storageSummary.setIsAlerted(true);
                    storageSummary.increaseAlertCounter();
                    storageSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                } else if (parentID instanceof GraphSRG.ID){
                    srgSummary.setIsAlerted(true);
                    srgSummary.increaseAlertCounter();
                    srgSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                } else if (parentID instanceof GraphOther.ID){
                    otherSummary.setIsAlerted(true);
                    otherSummary.increaseAlertCounter();
                    otherSummary.updateLastTriggeredAlertTime(alert.getLastTriggered());
                }
            } 
        }

        // Aggregates the alert status from the GraphFabricSummary, GraphComputerSummary,
        // GraphSwitchSummary, GraphStorageSummary, GraphSRGSummary and GraphOtherSummary
        // entities to the GraphTile entities.
        Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
        // Tile alert flags were cleared at the start, so each tile ends alerted exactly as the
        // aggregate of the six summaries computed in this call.
        while(tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile)tileEnu.nextElement();
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), fabricSummary.getIsAlerted()));
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), computerSummary.getIsAlerted()));
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), swSummary.getIsAlerted()));
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), storageSummary.getIsAlerted()));
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), srgSummary.getIsAlerted()));
            tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), otherSummary.getIsAlerted()));
        }

    }

     
}
