/*
 * Builds the layer-2 topology view of one focus fabric. It sorts the computers, switches,
 * subsystems, tape libraries and other devices held in the model into group nodes, then adds
 * health, filter and alert summaries to those nodes. applyGrouping rebuilds the group entities and
 * their group-to-member association entities from the group-by choice for each kind, and it also
 * adds a helper fabric group for the focus fabric, one main tile and one connectivity subview
 * node. applyFiltering and applyAlertList walk those same associations, so they only reach devices
 * that the latest applyGrouping attached to a group. All state goes through the inherited put,
 * get, removeAll, enumerate, associator and reference methods, and every step here reads entities
 * that an earlier step put.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewFabricL2Connectivity;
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

/**
 * Model for the fabric layer-2 view. The only constructor takes a GraphModelFabricL2.ID, and that
 * ID is built from a GraphFabric, so the focus entity is always a fabric. groupFocus and groupTile
 * depend on this when they cast the focus entity ID to GraphFabric.ID.
 */
public class GraphModelFabricL2 extends GraphModel {
    
    /**
     * Model identifier made of the view name "FabricL2" and the focus fabric's entity ID, so the
     * pair differs from one focus fabric to the next. The focus entity ID stored here is what
     * getFocusEntityID later returns to groupFocus, groupTile and applyAlertList.
     */
    public static class ID extends GraphModel.ID {
        
        public ID(GraphFabric focusEntity) {
        	// The entity ID is read straight from the argument, so passing a null fabric throws a
        	// NullPointerException here, before any model exists.
        	super("FabricL2", focusEntity.getEntityID());
        }
    }
    
    /**
     * Scoped types for the five device group kinds. Each one is a key in two tables:
     * groupByCapabilitiesH, filled by initGroupByCapabilities, and the groupBySet passed to
     * applyGrouping, where each per-kind method looks up its own entry.
     */
    public static final GraphScopedType COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);
    public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    public static final GraphScopedType SUBSYSTEMGROUP = new GraphScopedType(GraphSubsystemGroup.TYPE);
    public static final GraphScopedType TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
    public static final GraphScopedType OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE);
    
    /**
     * The ID fixes the focus fabric for the life of the model. Grouping, filtering and alert
     * roll-up all read it back through modelID or getModelID instead of taking a fabric argument.
     */
    public GraphModelFabricL2(GraphModelFabricL2.ID modelID) {
        super(modelID);
    }
    
    /**
     * Records which group-by options this view offers for each of the five group kinds. Each
     * option set is the sum of GraphGroupingUtilities.GROUPBY_ constants, boxed as an Integer and
     * put under the matching scoped type. Change, health and the three UDP options are common to
     * all five kinds, and at most one extra option is added per kind.
     */
    protected void initGroupByCapabilities() {
    	int bitmap;
    	
    	/*  groupby computer group */
    	bitmap = GraphGroupingUtilities.GROUPBY_CHANGE +
    	         GraphGroupingUtilities.GROUPBY_HEALTH +
    	         GraphGroupingUtilities.GROUPBY_UDP1 +
    	         GraphGroupingUtilities.GROUPBY_UDP2 +
    	         GraphGroupingUtilities.GROUPBY_UDP3 +
    	         GraphGroupingUtilities.GROUPBY_COMPUTERBYOS;
        // Computers get the five common options plus grouping by operating system, which is the
        // only place GROUPBY_COMPUTERBYOS is offered.
        Integer groupByBitmap = new Integer(bitmap);
    	groupByCapabilitiesH.put(COMPUTERGROUP, groupByBitmap);
    	
    	/*  groupby switch group */
    	bitmap = GraphGroupingUtilities.GROUPBY_CHANGE +
    	         GraphGroupingUtilities.GROUPBY_HEALTH +
                 GraphGroupingUtilities.GROUPBY_UDP1 +
                 GraphGroupingUtilities.GROUPBY_UDP2 +
                 GraphGroupingUtilities.GROUPBY_UDP3 +
    	         GraphGroupingUtilities.GROUPBY_SWBYFABRIC;
        // Switches get the five common options plus grouping by fabric.
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
    	
    	/*  groupby Subsystem group */
    	bitmap = GraphGroupingUtilities.GROUPBY_CHANGE +
    	         GraphGroupingUtilities.GROUPBY_HEALTH +
    	         GraphGroupingUtilities.GROUPBY_UDP1 +
    	         GraphGroupingUtilities.GROUPBY_UDP2 +
    	         GraphGroupingUtilities.GROUPBY_UDP3 +
    	         GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL;
        // Subsystems get the five common options plus grouping by model.
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(SUBSYSTEMGROUP, groupByBitmap);
        
    	/*  groupby TapeLibrary group */
    	bitmap = GraphGroupingUtilities.GROUPBY_CHANGE +
    	         GraphGroupingUtilities.GROUPBY_HEALTH +
    	         GraphGroupingUtilities.GROUPBY_UDP1 +
    	         GraphGroupingUtilities.GROUPBY_UDP2 +
    	         GraphGroupingUtilities.GROUPBY_UDP3;
        // Tape libraries get only the five common options; no type-specific grouping is added.
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(TAPELIBRARYGROUP, groupByBitmap);
    	
    	/*  groupby Other group */
    	bitmap = GraphGroupingUtilities.GROUPBY_CHANGE +
                 GraphGroupingUtilities.GROUPBY_HEALTH +
                 GraphGroupingUtilities.GROUPBY_UDP1 +
                 GraphGroupingUtilities.GROUPBY_UDP2 +
                 GraphGroupingUtilities.GROUPBY_UDP3;
        // Other devices, like tape libraries, get only the five common options.
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(OTHERGROUP, groupByBitmap);

    }
    
    /**
     * Rebuilds every grouping node from the current devices. groupBySet maps each scoped type
     * constant to the Integer group-by choice for that kind, and each per-kind method reads only
     * its own entry. The order of calls matters: groupSubviewConnectivity enumerates the device
     * groups to aggregate their status, so it must come after all five group methods have put
     * them.
     */
    public void applyGrouping(Hashtable groupBySet) {
    	// The focus fabric group and the tile do not depend on groupBySet. They are rebuilt on
    	// every call, whatever grouping is chosen.
    	groupFocus();
    	groupTile();
    	
    	// Each of these five calls removes the old groups of its kind before it builds new ones,
    	// so calling applyGrouping again with a different groupBySet regroups the devices without
    	// mixing in the earlier groups.
    	groupSubviewConnectivityComputer(groupBySet);
    	groupSubviewConnectivitySwitch(groupBySet);
    	groupSubviewConnectivitySubsystem(groupBySet);
    	groupSubviewConnectivityTapeLibrary(groupBySet);
    	groupSubviewConnectivityOther(groupBySet);
    	// Runs after the five kinds above because it reads the health and change status that they
    	// just set on each group.
    	groupSubviewConnectivity();
    	
    	// Orphan zones and aliases are grouped last, after every device group and the connectivity
    	// node are in the model; this model hands both steps over to GraphGroupingUtilities.
    	GraphGroupingUtilities.groupOrphanZone(this);
    	GraphGroupingUtilities.groupOrphanAlias(this);
    }
    
    /**
     * Wraps the focus fabric in a helper fabric group with the fixed ID string "Focus" and links
     * the two by a GraphFabricGroup2Fabric association. applyFiltering and applyAlertList reach
     * the fabric only through this association, by calling associator on the fabric group's ID.
     */
    private void groupFocus() {
        /* Focus fabric group */
        GraphFabric.ID fabricID = (GraphFabric.ID) ((GraphModelFabricL2.ID) modelID).getFocusEntityID();
        String fabricGroupIDStr = "Focus";
        GraphFabricGroup fabricGroup = new GraphFabricGroup(fabricGroupIDStr);
        GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();
        // Only this fabric group is marked as a helper; the device groups built from groupBySet
        // are not.
        fabricGroup.setIsHelper(Boolean.TRUE);
        put(fabricGroup);
        
        // Association IDs join the group ID and the member ID with "+". If the two getID calls
        // returned "Focus" and "F1", the association would be "Focus+F1". Every group-to-member
        // association in this model uses the same scheme.
        GraphFabricGroup2Fabric assoc = new GraphFabricGroup2Fabric(fabricGroupID.getID()+"+"+fabricID.getID());
        assoc.setFabricGroupID(fabricGroupID);
        assoc.setFabricID(fabricID);
        put(assoc);
    }
    
    /**
     * Creates the one tile, "MainTile", with its name taken from the localized
     * TOPO_LABEL_VIEW_L2FABRIC string. applyFiltering later builds the tile's display name from
     * this tile name.
     */
    private void groupTile() {
    	GraphTile tile=new GraphTile("MainTile");
    	GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
    	tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2FABRIC"));
    	put(tile);
    	
    	GraphFabric.ID fabricID = (GraphFabric.ID) ((GraphModelFabricL2.ID) modelID).getFocusEntityID();
    	// The focus fabric must already be in the model: the result of get is cast and read with
    	// no check, so a missing fabric stops grouping at the next line.
    	GraphFabric fabric = (GraphFabric)get(fabricID);
        // The tile copies the focus fabric's own health and change status rather than aggregating
        // over the devices. applyAlertList later passes only the fabric group's alert flag up into
        // the tile.
        tile.setHealthStatus(fabric.getHealthStatus());
        tile.setChangeRoverStatus(fabric.getChangeRoverStatus());
    }
    
    /**
     * Regroups all computers in the model. First it drops the old computer groups and their
     * associations and gathers every GraphComputer. GraphGroupingUtilities.applyGrouping then
     * splits them into a table of GraphGroupKey to a Vector of members. Finally it puts one
     * GraphComputerGroup per key and one association per member. The switch, subsystem, tape
     * library and other methods below follow the same steps for their own types.
     */
    private void groupSubviewConnectivityComputer(Hashtable groupBySet) {
        /* Computers group */
        { 
            /* 1. Clean up old associations */
            removeAll(GraphComputerGroup.TYPE);
            // Both the groups and the group-to-computer associations are removed first, so nothing
            // from a previous grouping survives; only keys in the new result are put back.
            removeAll(GraphComputerGroup2Computer.TYPE);

            /* 2. Get my children */
            Vector entityV = new Vector();
            // Every computer in the model is collected, whether or not any switch link reaches it.
            Enumeration computerEnu = enumerate(GraphComputer.TYPE);
            while (computerEnu.hasMoreElements()) {
                GraphComputer computer = (GraphComputer) computerEnu.nextElement();
                entityV.add(computer);
            }
            
            /* 3. Group */
            Integer groupByBitmap = (Integer)groupBySet.get(COMPUTERGROUP);
            // The result maps each GraphGroupKey to a Vector of the computers under it. The same
            // call and result shape serve all five kinds, and only the bitmap and the member type
            // differ.
            Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
            
            Enumeration computerGroupKeyEnu = groupH.keys();
            while (computerGroupKeyEnu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey)computerGroupKeyEnu.nextElement();
                // entityV is reused: from here on it holds only the members under the current key,
                // not every computer.
                entityV = (Vector)groupH.get(key);
                
                /* 4. Add computer group */
                String idStr = key.getID();
                // The key supplies three things: its ID becomes the group's entity ID, its label
                // becomes the display name, and the key itself is stored as both the sorting value
                // and the group key.
                GraphComputerGroup computerGroup = new GraphComputerGroup(idStr);
                GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
                computerGroup.setDisplayName(key.getLabel());
                
                // Health and change status are aggregated over this key's members only, so each
                // group reflects just its own computers.
                computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
                
                computerGroup.setSortingValue(key);
                computerGroup.setGroupKey(key);
                put(computerGroup);
                
                /* 5. Add computer group to computer associations */
                for (int i=0; i<entityV.size(); i++) {
                    GraphComputer computer = (GraphComputer)entityV.elementAt(i);
                    GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
                    // One association per member, so a group with three computers gets three
                    // GraphComputerGroup2Computer entities, each with the group ID and one
                    // computer ID joined by "+".
                    GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID()+"+"+computerID.getID());
                    assoc.setComputerGroupID(computerGroupID);
                    assoc.setComputerID(computerID);
                    put(assoc);
                }
            }
            // Clearing the table drops its key and Vector references only; the groups and
            // associations that were put stay in the model.
            groupH.clear();
            groupH = null;
        }
    }
    
    /**
     * Regroups all switches with the same steps as the computer method, keyed by SWGROUP, so the
     * switch grouping choice never affects the other kinds.
     */
    private void groupSubviewConnectivitySwitch(Hashtable groupBySet) {
        /* Switches group */
        { 
            /* 9. Clean up old associations */
            removeAll(GraphSwitchGroup.TYPE);
            // Removing the old switch groups and associations first keeps groups from a previous
            // grouping out of the new result.
            removeAll(GraphSwitchGroup2Switch.TYPE);

            /* 10. Get my children */
            Vector entityV = new Vector();
            Enumeration swEnu = enumerate(GraphSwitch.TYPE);
            while (swEnu.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                entityV.add(sw);
            }
            
            /* 11. Group */
            Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
            // groupBySet.get(SWGROUP) selects the switch grouping choice; initGroupByCapabilities
            // lists the options this view offers for switches, including grouping by fabric.
            Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
            
            Enumeration swGroupKeyEnu = groupH.keys();
            while (swGroupKeyEnu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();
                entityV = (Vector)groupH.get(key);
                
                /* 12. Add switch group */
                String idStr = key.getID();
                GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
                GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
                swGroup.setDisplayName(key.getLabel());
                
                // Status is aggregated over this key's switches only.
                swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
                
                swGroup.setSortingValue(key);
                swGroup.setGroupKey(key);
                put(swGroup);
                
                /* 13. Add switch group to switch associations */
                for (int i=0; i<entityV.size(); i++) {
                    GraphSwitch sw = (GraphSwitch)entityV.elementAt(i);
                    GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                    // The association ID is the switch group ID and the switch ID joined by "+",
                    // like every other association here.
                    GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID()+"+"+swID.getID());
                    assoc.setSwitchGroupID(swGroupID);
                    assoc.setSwitchID(swID);
                    put(assoc);
                }
            }
            // Clearing the table drops its references only; the switch groups and associations
            // that were put stay in the model.
            groupH.clear();
            groupH = null;
        }
    }
    
    /**
     * Regroups all subsystems with the same steps, keyed by SUBSYSTEMGROUP.
     */
    private void groupSubviewConnectivitySubsystem(Hashtable groupBySet) {
        /* Subsystems group */
        { 
            /* 17. Clean up old associations */
            removeAll(GraphSubsystemGroup.TYPE);
            removeAll(GraphSubsystemGroup2Subsystem.TYPE);

            /* 18. Get my children */
            Vector entityV = new Vector();
            Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
            while (subsystemEnu.hasMoreElements()) {
                GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
                entityV.add(subsystem);
            }
            
            /* 19. Group */
            Integer groupByBitmap = (Integer)groupBySet.get(SUBSYSTEMGROUP);
            // The subsystem grouping choice is read from groupBySet under SUBSYSTEMGROUP and
            // handed to the shared grouping utility together with the collected subsystems.
            Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
            
            Enumeration subsystemGroupKeyEnu = groupH.keys();
            while (subsystemGroupKeyEnu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey)subsystemGroupKeyEnu.nextElement();
                entityV = (Vector)groupH.get(key);
                
                /* 20. Add subsystem group */
                String idStr = key.getID();
                GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
                GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
                subsystemGroup.setDisplayName(key.getLabel());
                
                subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                subsystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
                
                subsystemGroup.setSortingValue(key);
                subsystemGroup.setGroupKey(key);
                put(subsystemGroup);
                
                /* 21. Add subsystem group to subsystem associations */
                for (int i=0; i<entityV.size(); i++) {
                    GraphSubsystem subsystem = (GraphSubsystem)entityV.elementAt(i);
                    GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                    // One association per subsystem, with the ID formed as the group ID, then "+",
                    // then the subsystem ID.
                    GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID()+"+"+subsystemID.getID());
                    assoc.setSubsystemGroupID(subsystemGroupID);
                    assoc.setSubsystemID(subsystemID);
                    put(assoc);
                }
            }
            groupH.clear();
            groupH = null;
        }
    }
    
    /**
     * Regroups all tape libraries with the same steps, keyed by TAPELIBRARYGROUP.
     */
    private void groupSubviewConnectivityTapeLibrary(Hashtable groupBySet) {
        /* TapeLibraries group */
        { 
            /* 25. Clean up old associations */
            removeAll(GraphTapeLibraryGroup.TYPE);
            removeAll(GraphTapeLibraryGroup2TapeLibrary.TYPE);

            /* 26. Get my children */
            Vector entityV = new Vector();
            Enumeration tapeLibraryEnu = enumerate(GraphTapeLibrary.TYPE);
            while (tapeLibraryEnu.hasMoreElements()) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
                entityV.add(tapeLibrary);
            }
            
            /* 27. Group */
            Integer groupByBitmap = (Integer)groupBySet.get(TAPELIBRARYGROUP);
            // The tape library grouping choice comes from groupBySet under TAPELIBRARYGROUP; this
            // view offers only the five common options for tape libraries.
            Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
            
            Enumeration tapeLibraryGroupKeyEnu = groupH.keys();
            while (tapeLibraryGroupKeyEnu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey)tapeLibraryGroupKeyEnu.nextElement();
                entityV = (Vector)groupH.get(key);
                
                /* 28. Add tape library group */
                String idStr = key.getID();
                GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(idStr);
                GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
                tapeLibraryGroup.setDisplayName(key.getLabel());
                
                tapeLibraryGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                tapeLibraryGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
                
                tapeLibraryGroup.setSortingValue(key);
                tapeLibraryGroup.setGroupKey(key);
                put(tapeLibraryGroup);
                
                /* 29. Add tape library group to tape library associations */
                for (int i=0; i<entityV.size(); i++) {
                    GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)entityV.elementAt(i);
                    GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
                    // One association per tape library, with the group and member IDs joined by
                    // "+".
                    GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID.getID()+"+"+tapeLibraryID.getID());
                    assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
                    assoc.setTapeLibraryID(tapeLibraryID);
                    put(assoc);
                }
            }
            groupH.clear();
            groupH = null;
        }
    }
    
    /**
     * Regroups all other devices with the same steps, keyed by OTHERGROUP.
     */
    private void groupSubviewConnectivityOther(Hashtable groupBySet) {
        /* Others group */
        { 
            /* 33. Clean up old associations */
            removeAll(GraphOtherGroup.TYPE);
            removeAll(GraphOtherGroup2Other.TYPE);

            /* 34. Get my children */
            Vector entityV = new Vector();
            Enumeration otherEnu = enumerate(GraphOther.TYPE);
            while (otherEnu.hasMoreElements()) {
                GraphOther other = (GraphOther) otherEnu.nextElement();
                entityV.add(other);
            }
            
            /* 35. Group */
            Integer groupByBitmap = (Integer)groupBySet.get(OTHERGROUP);
            // The choice for other devices comes from groupBySet under OTHERGROUP; as with tape
            // libraries, only the five common options are offered.
            Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
            
            Enumeration otherGroupKeyEnu = groupH.keys();
            while (otherGroupKeyEnu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey)otherGroupKeyEnu.nextElement();
                entityV = (Vector)groupH.get(key);
                
                /* 36. Add other group */
                String idStr = key.getID();
                GraphOtherGroup otherGroup = new GraphOtherGroup(idStr);
                GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
                otherGroup.setDisplayName(key.getLabel());
                
                otherGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                otherGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
                
                otherGroup.setSortingValue(key);
                otherGroup.setGroupKey(key);
                put(otherGroup);
                
                /* 37. Add other group to other associations */
                for (int i=0; i<entityV.size(); i++) {
                    GraphOther other = (GraphOther)entityV.elementAt(i);
                    GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
                    // One association per other device, with the group and member IDs joined by
                    // "+".
                    GraphOtherGroup2Other assoc = new GraphOtherGroup2Other(otherGroupID.getID()+"+"+otherID.getID());
                    assoc.setOtherGroupID(otherGroupID);
                    assoc.setOtherID(otherID);
                    put(assoc);
                }
            }
            groupH.clear();
            groupH = null;
        }
    }
    
    /**
     * Adds the single connectivity subview node, with its display name taken from the localized
     * TOPO_LABEL_TASK_CONNECTIVITY string, and folds into it the health and change status of every
     * group of the five kinds. The node's status starts from whatever a new
     * GraphSubviewFabricL2Connectivity holds, so with no groups at all it keeps that value.
     */
    private void groupSubviewConnectivity() {
    	/* create the connectivity subview node */
        GraphSubviewFabricL2Connectivity connectivity = 
        	new GraphSubviewFabricL2Connectivity("Connectivity");
        GraphSubviewFabricL2Connectivity.ID connectivityID = 
        	(GraphSubviewFabricL2Connectivity.ID)connectivity.getEntityID();
        connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
        put(connectivity);
        
        /* Computer group health */
        Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
        while (computerGroupEnu.hasMoreElements()) {
        	GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
        	// Each step combines the running value with one group's value, so the final status is
        	// a fold over all groups in the order they are enumerated, starting from the node's
        	// initial status. Groups are combined with aggregateStatus, while the groups
        	// themselves were built from their members with aggregateHealthStatus.
        	connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
        			connectivity.getHealthStatus(),
        			computerGroup.getHealthStatus()));
        	connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
        			connectivity.getChangeRoverStatus(),
        			computerGroup.getChangeRoverStatus()));
        }
        
        /* Switch group health */
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        // Switch groups are folded in after the computer groups, and the subsystem, tape library
        // and other groups follow in that order.
        while (swGroupEnu.hasMoreElements()) {
        	GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
        	connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
        			connectivity.getHealthStatus(),
        			swGroup.getHealthStatus()));
        	connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
        			connectivity.getChangeRoverStatus(),
        			swGroup.getChangeRoverStatus()));
        }
        
        /* Subsystem group health */
        Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()) {
        	GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
        	connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
        			connectivity.getHealthStatus(),
        			subsystemGroup.getHealthStatus()));
        	connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
        			connectivity.getChangeRoverStatus(),
        			subsystemGroup.getChangeRoverStatus()));
        }
        
        /* TapeLibrary group health */
        Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
        while (tapeLibraryGroupEnu.hasMoreElements()) {
        	GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
        	connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
        			connectivity.getHealthStatus(),
        			tapeLibraryGroup.getHealthStatus()));
        	connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
        			connectivity.getChangeRoverStatus(),
        			tapeLibraryGroup.getChangeRoverStatus()));
        }
        
        /* Other group health */
        Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
        while (otherGroupEnu.hasMoreElements()) {
        	GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
        	connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(
        			connectivity.getHealthStatus(),
        			otherGroup.getHealthStatus()));
        	connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
        			connectivity.getChangeRoverStatus(),
        			otherGroup.getChangeRoverStatus()));
        }
    }
    
    /**
     * Marks each node as filterable or not for the given level and stores per-group and overall
     * counts. At level 0 nothing is filterable. At any other level, a device that is itself
     * abnormal is kept. At level 1, a normal device is also kept when a link to it, or the device
     * at the far end of that link, is abnormal; at other nonzero levels only the device's own
     * state counts. A group is filterable only when none of its members are kept.
     */
    public void applyFiltering(int filteringLevel) {
        /* Top level grouping nodes are never filterable */
        
        /* Tile */
        Enumeration tileEnu = enumerate(GraphTile.TYPE);
        // There is one tile per grouping run, and it is never filterable at any level.
        while (tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile)tileEnu.nextElement();
            // Any nonzero level, negative levels included, adds the localized filtered label in
            // parentheses, so tile name N becomes N followed by " (", the label and ")"; level 0
            // shows the plain tile name.
            if (filteringLevel == 0) 
            	tile.setDisplayName(tile.getTileName());
            else
                tile.setDisplayName(tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");
            tile.setIsFilterable(Boolean.FALSE);
        }
        
        /* Fabric */
        Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
        // The focus fabric and its helper group are never filterable, at any level, because they
        // are reached through the association that groupFocus put.
        while (fabricGroupEnu.hasMoreElements()) {
        	GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
        	GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
        	Enumeration fabricEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
        	while (fabricEnu.hasMoreElements()) {
        		GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();	
        		fabric.setIsFilterable(Boolean.FALSE);
        	}
        	fabricGroup.setIsFilterable(Boolean.FALSE);
        }
        
        /* SW group and computer group */
        Enumeration swGroupEnu, swEnu, sw2computerEnu, sw2swEnu, sw2subsystemEnu, sw2tapeLibraryEnu, sw2otherEnu;
        // These Enumeration variables are reused across the group loops below; each use assigns a
        // fresh enumeration first.
        Enumeration computerGroupEnu, computerEnu;
        Enumeration subsystemGroupEnu, subsystemEnu;
        Enumeration tapeLibraryGroupEnu, tapeLibraryEnu;
        Enumeration otherGroupEnu, otherEnu;
        // Switch groups: each member switch is judged, then the group's counts and filter flag are
        // set from the results.
        swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        while (swGroupEnu.hasMoreElements()) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
            
            // Counts are kept per group. unfilteredCount counts members left unfilterable, and at
            // level 0 that is every member, so the stored abnormal count then equals the total.
            int totalCount = 0;
            int unfilteredCount = 0;
            swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (swEnu.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                
                totalCount++;
                Boolean filterable;
                // Level 0 is tested first, so when nothing is filtered no health check runs at
                // all.
                if (filteringLevel == 0) {
                    /* none */
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(sw)) {
                    /* sw itself is abnormal */
                    filterable = Boolean.FALSE;
                } else {
                    /* sw itself is normal */
                    filterable = Boolean.TRUE;
                    // Only level 1 looks past the switch itself at its links and neighbours.
                    if (filteringLevel == 1) {
                        /* Check connected computer health */
                        sw2computerEnu = reference(GraphSwitch2Computer.TYPE, swID);
                        // For each switch-to-computer link, the link is checked first and then the
                        // computer at its far end; the first abnormal one clears filterable and
                        // leaves this loop.
                        while (sw2computerEnu.hasMoreElements()) {
                            GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)sw2computerEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2computer)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphComputer.ID computerID = sw2computer.getComputerID();
                            GraphComputer computer = (GraphComputer)get(computerID);
                            if (GraphModelUtilities.isAbnormal(computer)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                        
                        /* Check connected switch health */
                        sw2swEnu = reference(GraphSwitch2Switch.TYPE, swID);
                        // The later link loops still run after an earlier one has cleared
                        // filterable, but they can only set it to FALSE again, so the outcome is
                        // the same.
                        while (sw2swEnu.hasMoreElements()) {
                            GraphSwitch2Switch sw2sw = (GraphSwitch2Switch)sw2swEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2sw)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            // A switch-to-switch link stores both ends, so the far end is
                            // Switch1ID unless that is this switch, in which case it is Switch2ID.
                            // For a link S1-S2 seen from S1, Switch1ID equals S1, so S2 is
                            // checked; seen from S2, S1 is checked.
                            GraphSwitch.ID sw2ID = sw2sw.getSwitch1ID();
                            if (sw2ID.equals(swID)) sw2ID = sw2sw.getSwitch2ID();
                            GraphSwitch sw2 = (GraphSwitch)get(sw2ID);
                            if (GraphModelUtilities.isAbnormal(sw2)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                        
                        /* Check connected subsystem health */
                        sw2subsystemEnu = reference(GraphSwitch2Subsystem.TYPE, swID);
                        // Subsystem, tape library and other links follow the same check: first the
                        // link, then the device at its far end.
                        while (sw2subsystemEnu.hasMoreElements()) {
                            GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)sw2subsystemEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2subsystem)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
                            GraphSubsystem subsystem = (GraphSubsystem)get(subsystemID);
                            if (GraphModelUtilities.isAbnormal(subsystem)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }

                        /* Check connected tape library health */
                        sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, swID);
                        while (sw2tapeLibraryEnu.hasMoreElements()) {
                            GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibraryEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2tapeLibrary)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
                            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)get(tapeLibraryID);
                            if (GraphModelUtilities.isAbnormal(tapeLibrary)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                        
                        /* Check connected other health */
                        sw2otherEnu = reference(GraphSwitch2Other.TYPE, swID);
                        while (sw2otherEnu.hasMoreElements()) {
                            GraphSwitch2Other sw2other = (GraphSwitch2Other)sw2otherEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2other)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphOther.ID otherID = sw2other.getOtherID();
                            GraphOther other = (GraphOther)get(otherID);
                            if (GraphModelUtilities.isAbnormal(other)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                }
                // The flag set here is the same Boolean that decides whether the switch adds to
                // unfilteredCount on the next line.
                sw.setIsFilterable(filterable);
                if (!filterable.booleanValue()) unfilteredCount++;
            }
            // These two counts are summed later by the connectivity step at the end of this
            // method, so every switch group must pass through here first.
            swGroup.setNumOfSwitches(new Integer(totalCount));
            swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            // A group is filterable only when none of its members are kept. An empty group, with
            // both counts 0, is therefore filterable.
            swGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
        }
        // Computer groups follow the same pattern, but at level 1 a computer checks only its
        // switch links and the switches at their far end.
        computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
        while (computerGroupEnu.hasMoreElements()) {
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
            
            int totalCount = 0;
            int unfilteredCount = 0;
            computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (computerEnu.hasMoreElements()) {
                GraphComputer computer = (GraphComputer)computerEnu.nextElement();
                GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
                
                totalCount++;
                Boolean filterable;
                if (filteringLevel == 0) {
                    /* none */
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(computer)) {
                    /* computer itself is abnormal */
                    filterable = Boolean.FALSE;
                } else {
                    /* computer itself is normal */
                    filterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        /* Check connected switch health */
                        sw2computerEnu = reference(GraphSwitch2Computer.TYPE, computerID);
                        // The same switch-to-computer link type is queried from the computer side
                        // here, and the far end is taken from getSwitchID.
                        while (sw2computerEnu.hasMoreElements()) {
                            GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)sw2computerEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2computer)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphSwitch.ID swID = sw2computer.getSwitchID();
                            GraphSwitch sw = (GraphSwitch)get(swID);
                            if (GraphModelUtilities.isAbnormal(sw)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                }
                computer.setIsFilterable(filterable);
                if (!filterable.booleanValue()) unfilteredCount++;
            }
            // These computer counts are read back by the connectivity step below.
            computerGroup.setNumOfComputers(new Integer(totalCount));
            computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
            computerGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
        }
        
        /* Subsystem group */
        subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
        // Subsystem groups follow the same pattern. At level 1 a normal subsystem is kept when any
        // switch link to it, or the switch on that link, is abnormal.
        while (subsystemGroupEnu.hasMoreElements()) {
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
            
            int totalCount = 0;
            int unfilteredCount = 0;
            subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (subsystemEnu.hasMoreElements()) {
                GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
                GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                
                totalCount++;
                Boolean filterable;
                if (filteringLevel == 0) {
                    /* none */
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(subsystem)) {
                    /* subsystem itself is abnormal */
                    filterable = Boolean.FALSE;
                } else {
                    /* subsystem itself is normal */
                    filterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        /* Check connected switch health */
                        sw2subsystemEnu = reference(GraphSwitch2Subsystem.TYPE, subsystemID);
                        // The far end of each switch-to-subsystem link is taken from getSwitchID,
                        // and the first abnormal link or switch stops the loop.
                        while (sw2subsystemEnu.hasMoreElements()) {
                            GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)sw2subsystemEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2subsystem)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphSwitch.ID swID = sw2subsystem.getSwitchID();
                            GraphSwitch sw = (GraphSwitch)get(swID);
                            if (GraphModelUtilities.isAbnormal(sw)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                }
                subsystem.setIsFilterable(filterable);
                if (!filterable.booleanValue()) unfilteredCount++;
            }
            subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
            subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));
            // As with the other kinds, one kept subsystem is enough to make the whole group
            // unfilterable.
            subsystemGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
        }
        
        /* TapeLibrary group */
        tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
        // Tape library groups follow the same pattern; at level 1 only their switch links and the
        // switches on those links are checked.
        while (tapeLibraryGroupEnu.hasMoreElements()) {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
            GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
            
            int totalCount = 0;
            int unfilteredCount = 0;
            tapeLibraryEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (tapeLibraryEnu.hasMoreElements()) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
                GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
                
                totalCount++;
                Boolean filterable;
                if (filteringLevel == 0) {
                    /* none */
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(tapeLibrary)) {
                    /* tapeLibrary itself is abnormal */
                    filterable = Boolean.FALSE;
                } else {
                    /* tapeLibrary itself is normal */
                    filterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        /* Check connected switch health */
                        sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
                        while (sw2tapeLibraryEnu.hasMoreElements()) {
                            GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibraryEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2tapeLibrary)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphSwitch.ID swID = sw2tapeLibrary.getSwitchID();
                            GraphSwitch sw = (GraphSwitch)get(swID);
                            if (GraphModelUtilities.isAbnormal(sw)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                }
                tapeLibrary.setIsFilterable(filterable);
                if (!filterable.booleanValue()) unfilteredCount++;
            }
            tapeLibraryGroup.setNumOfTapeLibraries(new Integer(totalCount));
            tapeLibraryGroup.setNumOfAbnormalTapeLibraries(new Integer(unfilteredCount));
            // The group is filterable only when the kept count is 0.
            tapeLibraryGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
        }
        
        /* Other group */
        otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
        // Other device groups follow the same pattern; at level 1 only their switch links and the
        // switches on those links are checked.
        while (otherGroupEnu.hasMoreElements()) {
            GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
            GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
            
            int totalCount = 0;
            int unfilteredCount = 0;
            otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
            while (otherEnu.hasMoreElements()) {
                GraphOther other = (GraphOther)otherEnu.nextElement();
                GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
                
                totalCount++;
                Boolean filterable;
                if (filteringLevel == 0) {
                    /* none */
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(other)) {
                    /* other itself is abnormal */
                    filterable = Boolean.FALSE;
                } else {
                    /* other itself is normal */
                    filterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        /* Check connected switch health */
                        sw2otherEnu = reference(GraphSwitch2Other.TYPE, otherID);
                        while (sw2otherEnu.hasMoreElements()) {
                            GraphSwitch2Other sw2other = (GraphSwitch2Other)sw2otherEnu.nextElement();
                            if (GraphModelUtilities.isAbnormal(sw2other)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                            GraphSwitch.ID swID = sw2other.getSwitchID();
                            GraphSwitch sw = (GraphSwitch)get(swID);
                            if (GraphModelUtilities.isAbnormal(sw)) {
                                filterable = Boolean.FALSE;
                                break;
                            }
                        }
                    }
                }
                other.setIsFilterable(filterable);
                if (!filterable.booleanValue()) unfilteredCount++;
            }
            otherGroup.setNumOfOthers(new Integer(totalCount));
            otherGroup.setNumOfAbnormalOthers(new Integer(unfilteredCount));
            // These per-group counts are the last ones set before the connectivity totals are
            // summed.
            otherGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
        }
        
        /* Connectivity subview is not filterable. */
        Enumeration connectivityEnu = enumerate(GraphSubviewFabricL2Connectivity.TYPE);
        // The connectivity node is never filterable, but it gets totals for each kind: the sum of
        // the counts just stored on every group of that kind. For example, two computer groups
        // holding 3 and 2 computers, with 1 and 0 kept, give 5 computers and 1 abnormal.
        while (connectivityEnu.hasMoreElements()) {
            GraphSubviewFabricL2Connectivity connectivity = (GraphSubviewFabricL2Connectivity)connectivityEnu.nextElement();
            
            int totalCount;
            int unfilteredCount;
            
            // Both counters are reset before each kind, so totals never carry over from one kind
            // to the next.
            totalCount = 0;
            unfilteredCount = 0;
            Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
            while (computerGroupEnu1.hasMoreElements()) {
            	GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu1.nextElement();
            	// getNumOfComputers is read with intValue, so it relies on the computer group loop
            	// above having stored a count on every computer group.
            	totalCount += computerGroup.getNumOfComputers().intValue();
            	unfilteredCount += computerGroup.getNumOfAbnormalComputers().intValue();
            }
            connectivity.setNumOfComputers(new Integer(totalCount));
            connectivity.setNumOfAbnormalComputers(new Integer(unfilteredCount));
            
            totalCount = 0;
            unfilteredCount = 0;
            Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
            while (swGroupEnu1.hasMoreElements()) {
            	GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();
            	totalCount += swGroup.getNumOfSwitches().intValue();
            	unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
            }
            connectivity.setNumOfSwitches(new Integer(totalCount));
            connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            
            totalCount = 0;
            unfilteredCount = 0;
            Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
            while (subsystemGroupEnu1.hasMoreElements()) {
            	GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu1.nextElement();
            	totalCount += subsystemGroup.getNumOfSubsystems().intValue();
            	unfilteredCount += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
            }
            connectivity.setNumOfSubsystems(new Integer(totalCount));
            connectivity.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));
            
            totalCount = 0;
            unfilteredCount = 0;
            Enumeration tapeLibraryGroupEnu1 = enumerate(GraphTapeLibraryGroup.TYPE);
            while (tapeLibraryGroupEnu1.hasMoreElements()) {
            	GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu1.nextElement();
            	totalCount += tapeLibraryGroup.getNumOfTapeLibraries().intValue();
            	unfilteredCount += tapeLibraryGroup.getNumOfAbnormalTapeLibraries().intValue();
            }
            connectivity.setNumOfTapeLibraries(new Integer(totalCount));
            connectivity.setNumOfAbnormalTapeLibraries(new Integer(unfilteredCount));
            
            totalCount = 0;
            unfilteredCount = 0;
            Enumeration otherGroupEnu1 = enumerate(GraphOtherGroup.TYPE);
            while (otherGroupEnu1.hasMoreElements()) {
            	GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu1.nextElement();
            	totalCount += otherGroup.getNumOfOthers().intValue();
            	unfilteredCount += otherGroup.getNumOfAbnormalOthers().intValue();
            }
            connectivity.setNumOfOthers(new Integer(totalCount));
            connectivity.setNumOfAbnormalOthers(new Integer(unfilteredCount));
            
            connectivity.setIsFilterable(Boolean.FALSE);
        }
    }
    
    /**
     * Applies alerts to this model and rolls them up through the grouping levels. Alerts go from
     * members to their groups, then from groups to the connectivity node, and from the focus
     * fabric to its helper group and then to the tile. Each roll-up reads the fields of the level
     * below, so the steps below run in that order.
     */
    public void applyAlertList(GraphModelAlertList alertListModel) {
        // The helper gets this model and a one-element Vector holding only the focus fabric ID.
        Vector childFocusEntityIDV = new Vector();
        childFocusEntityIDV.add(getModelID().getFocusEntityID());
        alertListModel.applyAlertList_helper(this, childFocusEntityIDV);
        
        /* Roll up to switch group alerts */
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        // Each switch group's alert flag, counter and last alert time are folded with those of
        // each associated switch. The fold starts from the group's current values and does not
        // reset them.
        while (swGroupEnu.hasMoreElements()) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
            Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (swEnu.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
                swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
                swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to computer group alerts */
        Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
        // Computer groups are rolled up the same way, and after them the subsystem, tape library
        // and other groups.
        while (computerGroupEnu.hasMoreElements()) {
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
            Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (computerEnu.hasMoreElements()) {
            	GraphComputer computer = (GraphComputer)computerEnu.nextElement();
            	computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(), computer.getIsAlerted()));
            	computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerGroup.getAlertCounter(), computer.getAlertCounter()));
            	computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to Subsystem group alerts */
        Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()) {
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
            Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (subsystemEnu.hasMoreElements()) {
            	GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
            	subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
            	subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
            	subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to TapeLibrary group alerts */
        Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
        while (tapeLibraryGroupEnu.hasMoreElements()) {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
            GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
            Enumeration tapeLibraryEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (tapeLibraryEnu.hasMoreElements()) {
            	GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
            	tapeLibraryGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryGroup.getIsAlerted(), tapeLibrary.getIsAlerted()));
            	tapeLibraryGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryGroup.getAlertCounter(), tapeLibrary.getAlertCounter()));
            	tapeLibraryGroup.updateLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to Other group alerts */
        Enumeration otherGroupEnu = enumerate(GraphOtherGroup.TYPE);
        while (otherGroupEnu.hasMoreElements()) {
            GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
            GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
            Enumeration otherEnu = associator(GraphOtherGroup2Other.TYPE, otherGroupID);
            while (otherEnu.hasMoreElements()) {
            	GraphOther other = (GraphOther)otherEnu.nextElement();
            	otherGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(otherGroup.getIsAlerted(), other.getIsAlerted()));
            	otherGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(otherGroup.getAlertCounter(), other.getAlertCounter()));
            	otherGroup.updateLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to Connectivity subview's alerts */
        Enumeration connectivityEnu = enumerate(GraphSubviewFabricL2Connectivity.TYPE);
        // The connectivity node is folded only after all five group kinds are rolled up, so it
        // takes in each group's flag, counter and last alert time.
        while (connectivityEnu.hasMoreElements()) {
        	GraphSubviewFabricL2Connectivity connectivity = (GraphSubviewFabricL2Connectivity)connectivityEnu.nextElement();
            Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
            while (swGroupEnu1.hasMoreElements()) {
                GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();
                connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
                        connectivity.getIsAlerted(),
                        swGroup.getIsAlerted()));
                connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
                        connectivity.getAlertCounter(),
                        swGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
            }
            Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
            while (computerGroupEnu1.hasMoreElements()) {
            	GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu1.nextElement();
            	connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            			connectivity.getIsAlerted(),
            			computerGroup.getIsAlerted()));
            	connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            			connectivity.getAlertCounter(),
            			computerGroup.getAlertCounter()));
            	connectivity.updateLastTriggeredAlertTime(computerGroup.getLastTriggeredAlertTime());
            }
            Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
            while (subsystemGroupEnu1.hasMoreElements()) {
            	GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu1.nextElement();
            	connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            			connectivity.getIsAlerted(),
            			subsystemGroup.getIsAlerted()));
            	connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            			connectivity.getAlertCounter(),
            			subsystemGroup.getAlertCounter()));
            	connectivity.updateLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());
            }
            Enumeration tapeLibraryGroupEnu1 = enumerate(GraphTapeLibraryGroup.TYPE);
            while (tapeLibraryGroupEnu1.hasMoreElements()) {
            	GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu1.nextElement();
            	connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            			connectivity.getIsAlerted(),
            			tapeLibraryGroup.getIsAlerted()));
            	connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            			connectivity.getAlertCounter(),
            			tapeLibraryGroup.getAlertCounter()));
            	connectivity.updateLastTriggeredAlertTime(tapeLibraryGroup.getLastTriggeredAlertTime());
            }
            Enumeration otherGroupEnu1 = enumerate(GraphOtherGroup.TYPE);
            while (otherGroupEnu1.hasMoreElements()) {
            	GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu1.nextElement();
            	connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            			connectivity.getIsAlerted(),
            			otherGroup.getIsAlerted()));
            	connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            			connectivity.getAlertCounter(),
            			otherGroup.getAlertCounter()));
            	connectivity.updateLastTriggeredAlertTime(otherGroup.getLastTriggeredAlertTime());
            }
        }
        
        /* Roll up to tile's alerts */
        Enumeration tileEnu = enumerate(GraphTile.TYPE);
        // For the tile, the fabric is first rolled into its helper fabric group, and then only
        // that group's alert flag is folded into the tile; the tile's counter and last alert time
        // are not set here.
        while (tileEnu.hasMoreElements()) {
        	GraphTile tile = (GraphTile)tileEnu.nextElement();
        	
        	Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
        	while (fabricGroupEnu.hasMoreElements()) {
        		GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
        		GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
                // The fabric is reached through the association that groupFocus put, so the fabric
                // group gets its flag, counter and last alert time from the focus fabric alone.
                Enumeration fabricEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
                while (fabricEnu.hasMoreElements()) {
                	GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
                	fabricGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
                			fabricGroup.getIsAlerted(),
                			fabric.getIsAlerted()));
                	fabricGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
                			fabricGroup.getAlertCounter(),
                			fabric.getAlertCounter()));
                	fabricGroup.updateLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
                }
        		tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
        				tile.getIsAlerted(),
        				fabricGroup.getIsAlerted()));
        	}
        }
    }
}
