/*
 * Builds the layer-2 switch topology view around one focus switch, whose ID the nested ID class
 * carries and every pass reads back from modelID. applyScope gives the focus switch and its FC
 * ports the "Focus" scope, and the later passes pick entities by that scope. applyGrouping
 * replaces, for each device kind, the group entities and their group-to-member associations, and
 * also builds the tile and the connectivity subview. applyFiltering and applyAlertList then walk
 * those associations to set per-item flags and to fold counts and alerts upward: members to
 * groups, non-root port groups to the root, and groups to the subview.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  A L2 Switch model for Topology.
 */
public class GraphModelSwitchL2 extends GraphModel {

    /*----------------------------------------------------------------------------------------------------
     | Member: Types
     *---------------------------------------------------------------------------------------------------*/
    public static final GraphScopedType SWFCPORTGROUP                   = new GraphScopedType (GraphFCPortGroup.TYPE);
    /**
     * Each scoped type here, like the FC port group type just above, is used as a key twice:
     * initGroupByCapabilities stores the allowed grouping bitmap under it in groupByCapabilitiesH,
     * and the matching groupSubviewConnectivity method reads the chosen bitmap for its device kind
     * from the caller's groupBySet under the same key.
     */
    public static final GraphScopedType COMPUTERGROUP                   = new GraphScopedType (GraphComputerGroup.TYPE);
    public static final GraphScopedType SWGROUP                         = new GraphScopedType (GraphSwitchGroup.TYPE);
    public static final GraphScopedType SUBSYSTEMGROUP                  = new GraphScopedType (GraphSubsystemGroup.TYPE);
    public static final GraphScopedType TAPELIBRARYGROUP                = new GraphScopedType (GraphTapeLibraryGroup.TYPE);
    public static final GraphScopedType OTHERGROUP                      = new GraphScopedType (GraphOtherGroup.TYPE);

    /*----------------------------------------------------------------------------------------------------
     | Constructor
     *---------------------------------------------------------------------------------------------------*/
    public GraphModelSwitchL2 (GraphModelSwitchL2.ID id) {

        // The constructor accepts only this class's ID, which is what lets applyScope, groupFocus
        // and groupTile cast modelID back to it and read the focus switch ID from it.
        super (id);
    }

    /**
     * Records, per group type, which grouping criteria may be offered. Every type allows change
     * and health grouping. FC port groups replace the three UDP criteria with slot, enabled state
     * and order. Computer, switch and subsystem groups each add one criterion of their own:
     * operating system, fabric and model.
     */
    protected void initGroupByCapabilities() {

        Integer groupByBitmap;
        int bitmap;

        // The flags are combined with +, which matches a bitwise OR only while every GROUPBY
        // constant is a separate bit and none is listed twice; a flag added a second time would
        // carry into another bit instead of being ignored.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_SWFCPORTBYSLOT.intValue() + GraphGroupingUtilities.GROUPBY_SWFCPORTBYENABLEDSTATE.intValue() + GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER.intValue();
        groupByBitmap = new Integer (bitmap);
        // Stored under SWFCPORTGROUP, the same key groupSubviewConnectivityFCPort uses to read the
        // caller's chosen bitmap from groupBySet.
        groupByCapabilitiesH.put (SWFCPORTGROUP, groupByBitmap);

        // Computer groups: the common change and health flags, the three UDP flags, and grouping
        // by operating system.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue();
        groupByBitmap = new Integer (bitmap);
        groupByCapabilitiesH.put (COMPUTERGROUP, groupByBitmap);

        // Switch groups add grouping by fabric. These choices reach only the non-focus switches
        // grouped in groupSubviewConnectivitySwitch, since the focus switch sits in its own helper
        // group.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
        groupByBitmap = new Integer (bitmap);
        groupByCapabilitiesH.put (SWGROUP, groupByBitmap);

        // Subsystem groups add grouping by model on top of the common five flags.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + GraphGroupingUtilities.GROUPBY_UDP3.intValue() + GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL.intValue();
        groupByBitmap = new Integer (bitmap);
        groupByCapabilitiesH.put (SUBSYSTEMGROUP, groupByBitmap);

        // Tape libraries get no kind-specific criterion, only change, health and the three UDP
        // flags.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + GraphGroupingUtilities.GROUPBY_UDP3.intValue();
        groupByBitmap = new Integer (bitmap);
        groupByCapabilitiesH.put (TAPELIBRARYGROUP, groupByBitmap);

        // Other devices get exactly the tape library set, so these two bitmaps are equal.
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() + GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue() + GraphGroupingUtilities.GROUPBY_UDP2.intValue() + GraphGroupingUtilities.GROUPBY_UDP3.intValue();
        groupByBitmap = new Integer (bitmap);
        groupByCapabilitiesH.put (OTHERGROUP, groupByBitmap);
    }

    /*----------------------------------------------------------------------------------------------------
     | Business Logic
     *---------------------------------------------------------------------------------------------------*/
    public void applyScope() {

        // Apply Focus scope
        GraphSwitch.ID swID;
        GraphSwitch sw;
        Enumeration enu;

        // If the focus switch is not in the model, get returns null and no switch is marked here;
        // the loop below then finds only switches that hold Focus by some other route.
        swID = (GraphSwitch.ID)((GraphModelSwitchL2.ID)modelID).getFocusEntityID();
        sw = (GraphSwitch)get (swID);
        if (sw != null) {
            sw.addScope ("Focus");
        }

        // Second pass: every switch carrying Focus, normally just the one marked above, passes the
        // scope to each FC port linked to it through GraphSwitch2FCPort. That port scope is what
        // applySpecificUpdate and groupSubviewConnectivityFCPort use to choose the ports they
        // handle.
        enu = enumerate (GraphSwitch.TYPE);
        while (enu.hasMoreElements()) {
            sw = (GraphSwitch)enu.nextElement();
            swID = (GraphSwitch.ID)sw.getEntityID();
            if (sw.containScope ("Focus")) {
                Enumeration enu2;

                // associator resolves the switch ID through the association type to the associated
                // port entities, which is why the elements are cast to GraphFCPort rather than to
                // an ID type.
                enu2 = associator (GraphSwitch2FCPort.TYPE, swID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort fcport;

                    fcport = (GraphFCPort)enu2.nextElement();
                    fcport.addScope ("Focus");
                }
            }
        }
    }

    /**
     * Sets sort values and performance status for Focus-scoped entities only. Port numbers become
     * the ports' sort keys, and the first performance record linked to each focus switch and each
     * focus port supplies its perf status.
     */
    public void applySpecificUpdate() {

        GraphSwitch.ID swID;
        GraphSwitch sw;
        GraphSwitchPerf perf;
        GraphSwitchFCPortPerf fcportperf;
        GraphFCPort fcport;
        Enumeration enu;
        Enumeration enu2;

        // For FCPort
        enu = enumerate (GraphFCPort.TYPE);
        while (enu.hasMoreElements()) {
            fcport = (GraphFCPort)enu.nextElement();
            if (fcport.containScope ("Focus")) {
                // The sort key stays null when the port has no number or its number is not a plain
                // decimal integer. For example "12" becomes 12, while "1/12" throws
                // NumberFormatException; the exception is printed and the port is still given a
                // null sorting value rather than being skipped.
                Integer portNumber = null;

                try {
                    String s = fcport.getPortNumber();
                    if (s != null) {
                        portNumber = new Integer (Integer.parseInt (s));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                fcport.setSortingValue (portNumber);
            }
        }

        // For Switch
        enu = enumerate (GraphSwitch.TYPE);
        while (enu.hasMoreElements()) {
            sw = (GraphSwitch)enu.nextElement();
            swID = (GraphSwitch.ID)sw.getEntityID();

            // Only Focus switches get a perf status, and only from the first
            // GraphSwitch2SwitchPerf association; further performance records are ignored, and a
            // switch with none keeps whatever perf status it already had.
            if (sw.containScope ("Focus")) {
                enu2 = associator (GraphSwitch2SwitchPerf.TYPE, swID);
                if (enu2.hasMoreElements()) {
                    perf = (GraphSwitchPerf)enu2.nextElement();
                    sw.setPerfStatus (perf.getHealthStatus());
                }
            }
        }

        // For FCPort
        enu = enumerate (GraphFCPort.TYPE);
        while (enu.hasMoreElements()) {
            fcport = (GraphFCPort)enu.nextElement();
            // This second port pass does for ports what the switch pass did for switches: the
            // first GraphFCPort2SwitchFCPortPerf record sets the focus port's perf status, which
            // the port grouping later passes to aggregatePerfStatus for each port group.
            GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

            if (fcport.containScope ("Focus")) {
                enu2 = associator (GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
                if (enu2.hasMoreElements()) {
                    fcportperf = (GraphSwitchFCPortPerf)enu2.nextElement();
                    fcport.setPerfStatus (fcportperf.getHealthStatus());
                }
            }
        }
    }

    /**
     * Rebuilds the grouping in a fixed order. groupFocus must come before the switch grouping,
     * which keeps Focus-scoped switch groups and leaves the focus switch out of ordinary groups.
     * Every per-kind grouping must come before groupSubviewConnectivity, which folds the statuses
     * of the groups they create into the connectivity subview. groupTile reads the focus switch's
     * health and change status, so it relies on that switch being in the model.
     */
    public void applyGrouping (Hashtable groupBySet) {

        groupFocus();
        groupTile();
        groupSubviewConnectivityFCPort (groupBySet);
        groupSubviewConnectivityComputer (groupBySet);
        groupSubviewConnectivitySwitch (groupBySet);
        groupSubviewConnectivitySubsystem (groupBySet);
        groupSubviewConnectivityTapeLibrary (groupBySet);
        groupSubviewConnectivityOther (groupBySet);
        groupSubviewConnectivity();

        // The orphan zone and alias grouping run last, once every group of this view is in the
        // model.
        GraphGroupingUtilities.groupOrphanZone (this);
        GraphGroupingUtilities.groupOrphanAlias (this);
    }

    private void groupFocus () {

        // Put the focus switch into its own helper group
        GraphSwitch.ID swID;
        GraphSwitchGroup swGroup;
        GraphSwitchGroup.ID swGroupID;
        GraphSwitchGroup2Switch assoc;
        String swGroupIDStr;

        // Puts a helper switch group with the ID string "Focus" and the Focus scope, without
        // checking that the focus switch is in the model. That scope is what
        // groupSubviewConnectivitySwitch, applyFiltering and applyAlertList test to set this group
        // apart from ordinary switch groups.
        swID = (GraphSwitch.ID)((GraphModelSwitchL2.ID)modelID).getFocusEntityID();

        swGroupIDStr = "Focus";
        swGroup = new GraphSwitchGroup (swGroupIDStr);
        swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
        swGroup.addScope ("Focus");
        swGroup.setIsHelper (Boolean.TRUE);
        put (swGroup);

        // The link ID joins the helper group's ID and the focus switch's ID with "+", the same
        // form as the ordinary switch group links; this is the helper group's only link.
        assoc = new GraphSwitchGroup2Switch (swGroupID.getID() + "+" + swID.getID());
        assoc.setSwitchGroupID (swGroupID);
        assoc.setSwitchID (swID);
        put (assoc);
    }

    private void groupTile() {

        // Grouped to the only one tile
        GraphTile tile;
        GraphTile.ID tileID;
        GraphSwitch.ID swID;
        GraphSwitch sw;
        String tileIDStr;

        // Create the tile
        tileIDStr = "MainTile";
        // One tile, with the ID string "MainTile", holds the whole view. Its label comes from the
        // L2 switch view resource string, and applyFiltering later copies that tile name, with a
        // filtered suffix at nonzero levels, into the display name.
        tile = new GraphTile (tileIDStr);
        tileID = (GraphTile.ID)tile.getEntityID();

        tile.setTileName (GuiUtil.getString ("TOPO_LABEL_VIEW_L2SWITCH"));
        put (tile);

        // The tile's health and change status are copied from the focus switch alone rather than
        // aggregated over the view. get must find the switch here, because its status getters are
        // called directly.
        swID = (GraphSwitch.ID)((GraphModelSwitchL2.ID)modelID).getFocusEntityID();
        sw = (GraphSwitch)get (swID);
        tile.setHealthStatus (sw.getHealthStatus());
        tile.setChangeRoverStatus (sw.getChangeRoverStatus());
    }

    /**
     * Regroups the focus switch's ports by the bitmap chosen for SWFCPORTGROUP, then adds a "Root"
     * port group whose health, perf and change status fold those of all the new groups. The root
     * gets no port associations; applyFiltering and applyAlertList fill its counts and alerts by
     * summing the non-root groups instead.
     */
    private void groupSubviewConnectivityFCPort (Hashtable groupBySet) {

        GraphFCPort fcport;
        GraphFCPortGroup fcportGroup;
        GraphFCPortGroup.ID fcportGroupID;
        GraphFCPortGroup2FCPort assoc;
        GraphFCPort.ID fcportID;
        GraphGroupKey key;
        String idStr;
        Integer groupByBitmap;

        // Remove existing grouping FCPort
        removeAll (GraphFCPortGroup.TYPE);
        // Clearing both the groups and their links, including any previous Root group, keeps a
        // regrouping from leaving stale entries. The aggregation loop further down relies on this,
        // since it must see only the groups made in this call.
        removeAll (GraphFCPortGroup2FCPort.TYPE);

        // Create FCPort list
        Enumeration enu;
        Vector entityV = new Vector();

        enu = enumerate (GraphFCPort.TYPE);
        while (enu.hasMoreElements()) {
            fcport = (GraphFCPort)enu.nextElement();
            // Only ports with Focus scope, which applyScope gives to the focus switch's ports, are
            // grouped; any other port in the model gets no port group.
            if (fcport.containScope ("Focus")) {
                entityV.add (fcport);
            }
            else {
                continue;
            }
        }

        // Do grouping
        groupByBitmap = (Integer)groupBySet.get (SWFCPORTGROUP);
        // The result maps each GraphGroupKey to the Vector of ports under it. Each key yields one
        // port group with Focus scope, the key as both sort value and group key, and health, perf
        // and change status aggregated over that member vector only.
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create fcport group and assoc fcport group to fcport
        int i;
        enu = groupH.keys();
        while (enu.hasMoreElements()) {
            key = (GraphGroupKey)enu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the FCPort Group
            idStr = key.getID();
            // The group's ID string is the key's ID, so running the same grouping again yields
            // groups with the same IDs.
            fcportGroup = new GraphFCPortGroup (idStr);
            fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

            // Create the Grouping
            fcportGroup.addScope ("Focus");
            fcportGroup.setDisplayName (key.getLabel());
            fcportGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            fcportGroup.setPerfStatus (GraphModelUtilities.aggregatePerfStatus (entityV));
            fcportGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            // The group sorts by its key, while its member ports sort by the port numbers set in
            // applySpecificUpdate.
            fcportGroup.setSortingValue (key);
            fcportGroup.setGroupKey (key);
            put (fcportGroup);

            // Create FCPortGroup link with FCPort
            for (i = 0; i < entityV.size(); i++) {
                fcport = (GraphFCPort)entityV.elementAt (i);
                fcportID = (GraphFCPort.ID)fcport.getEntityID();
                // Link IDs join the group ID and the port ID with "+"; a port listed under two
                // keys gets a link from each of those groups.
                assoc = new GraphFCPortGroup2FCPort (fcportGroupID.getID() + "+" + fcportID.getID());
                assoc.setFCPortGroupID (fcportGroupID);
                assoc.setFCPortID (fcportID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;

        // All three running statuses start as null, so the first group's health and perf are
        // aggregated against null. Change status instead copies the first group's value in and
        // then aggregates it with itself, so the running value starts from that group rather than
        // from null.
        Integer healthStatus = null;
        Integer perfStatus = null;
        Integer changeRoverStatus = null;

        // Aggregate the status of all FCPort groups
        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            fcportGroup = (GraphFCPortGroup)enu.nextElement();
            fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

            healthStatus = GraphModelUtilities.aggregateStatus (healthStatus, fcportGroup.getHealthStatus());
            perfStatus = GraphModelUtilities.aggregateStatus (perfStatus, fcportGroup.getPerfStatus());
            if (changeRoverStatus == null) {
                changeRoverStatus = fcportGroup.getChangeRoverStatus();
            }
            changeRoverStatus = GraphModelUtilities.aggregateChangeRoverStatus (changeRoverStatus, fcportGroup.getChangeRoverStatus());
        }

        // Create the Root Grouping Scope
        String rootFcportGroupIDStr;
        GraphFCPortGroup rootFcportGroup;
        GraphFCPortGroup.ID rootFcportGroupID;

        // Create the Root FCPort Group
        rootFcportGroupIDStr = "Root";
        // The root is created after the aggregation loop, so its own empty statuses never feed the
        // totals. It carries both scopes: Root selects it in the root-only branches of
        // applyFiltering, applyAlertList and groupSubviewConnectivity, and Focus matches the scope
        // every other port group has.
        rootFcportGroup = new GraphFCPortGroup (rootFcportGroupIDStr);
        rootFcportGroupID = (GraphFCPortGroup.ID)rootFcportGroup.getEntityID();

        // Create the Root Grouping
        rootFcportGroup.addScope ("Root");
        rootFcportGroup.addScope ("Focus");
        // Labelled from the grouping-all resource string rather than from a key; the root gets no
        // sort value and no group key.
        rootFcportGroup.setDisplayName (GuiUtil.getString ("TOPO_LABEL_GROUPING_ALL"));
        rootFcportGroup.setHealthStatus (healthStatus);
        rootFcportGroup.setPerfStatus (perfStatus);
        rootFcportGroup.setChangeRoverStatus (changeRoverStatus);
        put (rootFcportGroup);
    }

    /**
     * Regroups every computer in the model, with no scope filter, by the bitmap chosen for
     * COMPUTERGROUP. Unlike port groups, computer groups get no scope and no perf status, and no
     * root group is made; later passes fold each computer group directly.
     */
    private void groupSubviewConnectivityComputer (Hashtable groupBySet) {

        GraphComputer computer;
        GraphComputerGroup computerGroup;
        GraphComputerGroup.ID computerGroupID;
        GraphComputerGroup2Computer assoc;
        GraphComputer.ID computerID;
        GraphGroupKey key;
        String idStr;
        Integer groupByBitmap;

        // Remove existing Computer Group
        removeAll (GraphComputerGroup.TYPE);
        removeAll (GraphComputerGroup2Computer.TYPE);

        // Create Computer list
        Enumeration enu;
        Vector entityV = new Vector();

        // Every computer the model holds is grouped, whether or not it is linked to the focus
        // switch's ports.
        enu = enumerate (GraphComputer.TYPE);
        while (enu.hasMoreElements()) {
            computer = (GraphComputer)enu.nextElement();
            entityV.add (computer);
        }

        // Do the grouping
        groupByBitmap = (Integer)groupBySet.get (COMPUTERGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create Computer group and assoc to Computer
        int i;
        enu = groupH.keys();
        while (enu.hasMoreElements()) {
            key = (GraphGroupKey)enu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the Computer goup
            idStr = key.getID();
            computerGroup = new GraphComputerGroup (idStr);
            computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

            // Create the group context
            computerGroup.setDisplayName (key.getLabel());
            computerGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            computerGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            computerGroup.setSortingValue (key);
            computerGroup.setGroupKey (key);
            put (computerGroup);

            // Associate Computer Group to Computer
            for (i = 0; i < entityV.size(); i++) {
                computer = (GraphComputer)entityV.elementAt (i);
                computerID = (GraphComputer.ID)computer.getEntityID();
                // As with ports, the link ID is the group ID and computer ID joined by "+", and a
                // computer under two keys is linked from both groups.
                assoc = new GraphComputerGroup2Computer (computerGroupID.getID() + "+" + computerID.getID());
                assoc.setComputerGroupID (computerGroupID);
                assoc.setComputerID (computerID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    /**
     * Regroups the switches other than the focus switch. It cannot simply call removeAll on the
     * switch group types, because the helper group from groupFocus and its link to the focus
     * switch must survive. Instead it collects the IDs of every non-Focus group and of the links
     * from those groups, then removes them.
     */
    private void groupSubviewConnectivitySwitch (Hashtable groupBySet) {

        GraphSwitch sw;
        GraphSwitchGroup swGroup;
        GraphSwitchGroup2Switch swGroup2sw;
        GraphSwitchGroup.ID swGroupID;
        GraphSwitchGroup2Switch.ID swGroup2swID;
        GraphGroupKey key;
        String idStr;
        Vector entityV;
        Vector swGroupIDV;
        Vector swGroup2swIDV;

        // Remove existing switch group (except Focus), and their links to switches
        swGroupIDV = new Vector();
        swGroup2swIDV = new Vector();

        Enumeration swGroupEnu;
        // First pass collects the IDs of groups without Focus scope; the helper group is passed
        // over, so it stays in the model.
        swGroupEnu = enumerate (GraphSwitchGroup.TYPE);
        while (swGroupEnu.hasMoreElements()) {
            swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            // Ignore switch in focus
            if (swGroup.containScope ("Focus")) {
                continue;
            }
            swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
            swGroupIDV.add (swGroupID);
        }

        Enumeration swGroup2swEnu;
        // Second pass keeps only links whose group ID was collected above, so the helper group's
        // link, whose group is not in swGroupIDV, is left in place; contains compares IDs with
        // equals.
        swGroup2swEnu = enumerate (GraphSwitchGroup2Switch.TYPE);
        while (swGroup2swEnu.hasMoreElements()) {
            swGroup2sw = (GraphSwitchGroup2Switch)swGroup2swEnu.nextElement();
            swGroupID = swGroup2sw.getSwitchGroupID();
            // Ignore switch in focus
            if (!swGroupIDV.contains (swGroupID)) {
                continue;
            }
            swGroup2swID = (GraphSwitchGroup2Switch.ID)swGroup2sw.getEntityID();
            swGroup2swIDV.add (swGroup2swID);
        }

        int i;
        // Removal runs only after both enumerations have finished, so remove never changes the
        // model while enumerate is still walking it.
        for (i = 0; i < swGroupIDV.size(); i++) {
            swGroupID = (GraphSwitchGroup.ID)swGroupIDV.elementAt (i);
            remove (swGroupID);
        }
        for (i = 0; i < swGroup2swIDV.size(); i++) {
            swGroup2swID = (GraphSwitchGroup2Switch.ID)swGroup2swIDV.elementAt (i);
            remove (swGroup2swID);
        }

        // Create switch list
        Enumeration swEnu;
        GraphSwitch.ID swID;
        GraphSwitchGroup2Switch assoc;

        // Switches with Focus scope, the focus switch after applyScope, are left out, so they
        // appear only in the helper group and never in an ordinary group.
        entityV = new Vector();
        swEnu = enumerate (GraphSwitch.TYPE);
        while (swEnu.hasMoreElements()) {
            sw = (GraphSwitch)swEnu.nextElement();
            if (sw.containScope ("Focus")) {
                continue;
            }
            entityV.add (sw);
        }

        // Apply grouping
        Integer groupByBitmap;

        // The bitmap comes from groupBySet under SWGROUP. The new groups get no scope, and that
        // missing scope is how the later passes tell them from the Focus helper group.
        groupByBitmap = (Integer)groupBySet.get (SWGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create Switch group, and assoc to Switch
        swEnu = groupH.keys();
        while (swEnu.hasMoreElements()) {
            key = (GraphGroupKey)swEnu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the Switch goup
            idStr = key.getID();
            swGroup = new GraphSwitchGroup (idStr);
            swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // Create the group context
            swGroup.setDisplayName (key.getLabel());
            swGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            swGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            swGroup.setSortingValue (key);
            swGroup.setGroupKey (key);
            put (swGroup);

            // Associate Switch Group to Switch
            for (i = 0; i < entityV.size(); i++) {
                sw = (GraphSwitch)entityV.elementAt (i);
                swID = (GraphSwitch.ID)sw.getEntityID();
                // Same "+"-joined ID form as the helper group's link. Because the focus switch is
                // not in entityV, no ordinary group is linked to it.
                assoc = new GraphSwitchGroup2Switch (swGroupID.getID() + "+" + swID.getID());
                assoc.setSwitchGroupID (swGroupID);
                assoc.setSwitchID (swID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    /**
     * Regroups every subsystem in the model by the bitmap chosen for SUBSYSTEMGROUP, in the same
     * steps as the computer grouping: old groups and links removed, new groups with aggregated
     * health and change status, one link per member, no scope and no root group.
     */
    private void groupSubviewConnectivitySubsystem (Hashtable groupBySet) {

        GraphSubsystem subsystem;
        GraphSubsystemGroup subsystemGroup;
        GraphSubsystemGroup.ID subsystemGroupID;
        GraphSubsystemGroup2Subsystem assoc;
        GraphSubsystem.ID subsystemID;
        GraphGroupKey key;
        String idStr;
        Integer groupByBitmap;

        // Remove existing Subsystem Group
        removeAll (GraphSubsystemGroup.TYPE);
        removeAll (GraphSubsystemGroup2Subsystem.TYPE);

        // Create Subsystem list
        Enumeration enu;
        Vector entityV = new Vector();

        enu = enumerate (GraphSubsystem.TYPE);
        while (enu.hasMoreElements()) {
            subsystem = (GraphSubsystem)enu.nextElement();
            entityV.add (subsystem);
        }

        // Do the grouping
        groupByBitmap = (Integer)groupBySet.get (SUBSYSTEMGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create Subsystem group and assoc to Subsystem
        int i;
        enu = groupH.keys();
        while (enu.hasMoreElements()) {
            key = (GraphGroupKey)enu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the Subsystem goup
            idStr = key.getID();
            subsystemGroup = new GraphSubsystemGroup (idStr);
            subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();

            // Create the group context
            subsystemGroup.setDisplayName (key.getLabel());
            subsystemGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            subsystemGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            subsystemGroup.setSortingValue (key);
            subsystemGroup.setGroupKey (key);
            put (subsystemGroup);

            // Associate Subsystem Group to Subsystem
            for (i = 0; i < entityV.size(); i++) {
                subsystem = (GraphSubsystem)entityV.elementAt (i);
                subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                // These links are what applyFiltering and applyAlertList walk through associator
                // to reach a group's subsystems, so a subsystem without a link here is left out of
                // both passes' counts and alerts.
                assoc = new GraphSubsystemGroup2Subsystem (subsystemGroupID.getID() + "+" + subsystemID.getID());
                assoc.setSubsystemGroupID (subsystemGroupID);
                assoc.setSubsystemID (subsystemID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    /**
     * Regroups every tape library in the model by the TAPELIBRARYGROUP bitmap, which allows only
     * change, health and the three UDP criteria; the steps match the subsystem grouping.
     */
    private void groupSubviewConnectivityTapeLibrary (Hashtable groupBySet) {

        GraphTapeLibrary tapeLibrary;
        GraphTapeLibraryGroup tapeLibraryGroup;
        GraphTapeLibraryGroup.ID tapeLibraryGroupID;
        GraphTapeLibraryGroup2TapeLibrary assoc;
        GraphTapeLibrary.ID tapeLibraryID;
        GraphGroupKey key;
        String idStr;
        Integer groupByBitmap;

        // Remove existing TapeLibrary Group
        removeAll (GraphTapeLibraryGroup.TYPE);
        removeAll (GraphTapeLibraryGroup2TapeLibrary.TYPE);

        // Create TapeLibrary list
        Enumeration enu;
        Vector entityV = new Vector();

        enu = enumerate (GraphTapeLibrary.TYPE);
        while (enu.hasMoreElements()) {
            tapeLibrary = (GraphTapeLibrary)enu.nextElement();
            entityV.add (tapeLibrary);
        }

        // Do the grouping
        groupByBitmap = (Integer)groupBySet.get (TAPELIBRARYGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create TapeLibrary group and assoc to TapeLibrary
        int i;
        enu = groupH.keys();
        while (enu.hasMoreElements()) {
            key = (GraphGroupKey)enu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the TapeLibrary goup
            idStr = key.getID();
            tapeLibraryGroup = new GraphTapeLibraryGroup (idStr);
            tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();

            // Create the group context
            tapeLibraryGroup.setDisplayName (key.getLabel());
            tapeLibraryGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            tapeLibraryGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            tapeLibraryGroup.setSortingValue (key);
            tapeLibraryGroup.setGroupKey (key);
            put (tapeLibraryGroup);

            // Associate TapeLibrary Group to TapeLibrary
            for (i = 0; i < entityV.size(); i++) {
                tapeLibrary = (GraphTapeLibrary)entityV.elementAt (i);
                tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
                // One link per tape library in each key's vector; later passes reach a group's
                // members only through this link.
                assoc = new GraphTapeLibraryGroup2TapeLibrary (tapeLibraryGroupID.getID() + "+" + tapeLibraryID.getID());
                assoc.setTapeLibraryGroupID (tapeLibraryGroupID);
                assoc.setTapeLibraryID (tapeLibraryID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    /**
     * Regroups every entity of the other-device type by the OTHERGROUP bitmap, with the same
     * remove, group, aggregate and link steps as the tape library grouping.
     */
    private void groupSubviewConnectivityOther (Hashtable groupBySet) {

        GraphOther other;
        GraphOtherGroup otherGroup;
        GraphOtherGroup.ID otherGroupID;
        GraphOtherGroup2Other assoc;
        GraphOther.ID otherID;
        GraphGroupKey key;
        String idStr;
        Integer groupByBitmap;

        // Remove existing Other Group
        removeAll (GraphOtherGroup.TYPE);
        removeAll (GraphOtherGroup2Other.TYPE);

        // Create Other list
        Enumeration enu;
        Vector entityV = new Vector();

        enu = enumerate (GraphOther.TYPE);
        while (enu.hasMoreElements()) {
            other = (GraphOther)enu.nextElement();
            entityV.add (other);
        }

        // Do the grouping
        groupByBitmap = (Integer)groupBySet.get (OTHERGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping (entityV, groupByBitmap, this);

        // Create Other group and assoc to Other
        int i;
        enu = groupH.keys();
        while (enu.hasMoreElements()) {
            key = (GraphGroupKey)enu.nextElement();
            entityV = (Vector)groupH.get (key);

            // Create the Other goup
            idStr = key.getID();
            otherGroup = new GraphOtherGroup (idStr);
            otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();

            // Create the group context
            otherGroup.setDisplayName (key.getLabel());
            otherGroup.setHealthStatus (GraphModelUtilities.aggregateHealthStatus (entityV));
            otherGroup.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (entityV));
            otherGroup.setSortingValue (key);
            otherGroup.setGroupKey (key);
            put (otherGroup);

            // Associate Other Group to Other
            for (i = 0; i < entityV.size(); i++) {
                other = (GraphOther)entityV.elementAt (i);
                otherID = (GraphOther.ID)other.getEntityID();
                // The link ID joins the group ID and device ID with "+", as in every other
                // grouping here.
                assoc = new GraphOtherGroup2Other (otherGroupID.getID() + "+" + otherID.getID());
                assoc.setOtherGroupID (otherGroupID);
                assoc.setOtherID (otherID);
                put (assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    /**
     * Builds one connectivity subview, with the ID string "Connectivity", and folds group statuses
     * into it. Port groups count only through the root, which already folds every non-root port
     * group. Switch groups count except the Focus helper, which leaves the focus switch's own
     * status to the tile. Every computer, subsystem, tape library and other group counts. Perf
     * status is not carried up.
     */
    private void groupSubviewConnectivity() {

        GraphFCPortGroup fcportGroup;
        GraphComputerGroup computerGroup;
        GraphSwitchGroup swGroup;

        // Grouped to the only one connectivity sub-view
        GraphSubviewSwitchL2Connectivity connectivity;
        GraphSubviewSwitchL2Connectivity.ID connectivityID;
        Enumeration enu;
        String connectivityIDStr;

        connectivityIDStr = "Connectivity";
        connectivity = new GraphSubviewSwitchL2Connectivity (connectivityIDStr);
        connectivityID = (GraphSubviewSwitchL2Connectivity.ID)connectivity.getEntityID();
        // Labelled from the connectivity task resource string. The subview is put before any
        // status is folded, and each fold below updates that same object.
        connectivity.setDisplayName (GuiUtil.getString ("TOPO_LABEL_TASK_CONNECTIVITY"));
        put (connectivity);

        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            fcportGroup = (GraphFCPortGroup)enu.nextElement();

            // Ignore non root fc port group
            if (!fcportGroup.containScope ("Root")) {
                continue;
            }
            // Each fold combines the subview's current value with one group's, so the result
            // depends on every group the earlier groupings put in the model.
            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), fcportGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), fcportGroup.getChangeRoverStatus()));
        }

        enu = enumerate (GraphComputerGroup.TYPE);
        while (enu.hasMoreElements()) {
            computerGroup = (GraphComputerGroup)enu.nextElement();

            // Every computer group counts, since there is no helper or root computer group.
            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), computerGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), computerGroup.getChangeRoverStatus()));
        }

        enu = enumerate (GraphSwitchGroup.TYPE);
        while (enu.hasMoreElements()) {
            swGroup = (GraphSwitchGroup)enu.nextElement();

            // Ignore focus sw group
            if (swGroup.containScope ("Focus")) {
                continue;
            }
            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), swGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
        }

        GraphSubsystemGroup subsystemGroup;
        enu = enumerate (GraphSubsystemGroup.TYPE);
        while (enu.hasMoreElements()) {
            subsystemGroup = (GraphSubsystemGroup)enu.nextElement();

            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), subsystemGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), subsystemGroup.getChangeRoverStatus()));
        }

        GraphTapeLibraryGroup tapeLibraryGroup;
        enu = enumerate (GraphTapeLibraryGroup.TYPE);
        while (enu.hasMoreElements()) {
            tapeLibraryGroup = (GraphTapeLibraryGroup)enu.nextElement();

            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), tapeLibraryGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), tapeLibraryGroup.getChangeRoverStatus()));
        }

        GraphOtherGroup otherGroup;
        enu = enumerate (GraphOtherGroup.TYPE);
        while (enu.hasMoreElements()) {
            otherGroup = (GraphOtherGroup)enu.nextElement();

            connectivity.setHealthStatus (GraphModelUtilities.aggregateStatus (connectivity.getHealthStatus(), otherGroup.getHealthStatus()));
            connectivity.setChangeRoverStatus (GraphModelUtilities.aggregateChangeRoverStatus (connectivity.getChangeRoverStatus(), otherGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Sets each item's filterable flag by level: at 0 nothing is filterable; at any other level
     * abnormal items stay unfilterable. Level 1 checks further: a device is also kept when, on one
     * of its ports, the first port-to-port link or the far port is abnormal, and a port when its
     * first link or a device owning the far port is abnormal. A group is filterable only when no
     * member was kept; member and kept counts go to each group, then are summed into the root port
     * group and the subview.
     */
    public void applyFiltering (final int filteringLevel) {

        // Tiles are never filtered
        GraphTile tile;
        Enumeration enu;
        Enumeration enu2;
        Enumeration enu3;

        // Tiles are never filterable. At any nonzero level the display name becomes the tile name
        // followed by the filtered resource string in parentheses, and at level 0 the plain tile
        // name is restored; because the name is rebuilt from getTileName each time, repeated calls
        // do not stack suffixes.
        enu = enumerate (GraphTile.TYPE);
        while (enu.hasMoreElements()) {
            tile = (GraphTile)enu.nextElement();
            if (filteringLevel == 0) {
                tile.setDisplayName (tile.getTileName());
            }
            else {
                tile.setDisplayName (tile.getTileName() + " (" + GuiUtil.getString ("TOPO_LABEL_COMMON_FILTERED") + ")" );
            }
            tile.setIsFilterable (Boolean.FALSE);
        }

        GraphSwitchGroup swGroup;
        GraphSwitchGroup.ID swGroupID;
        GraphSwitch sw;
        GraphSwitch.ID swID;
        Boolean isFilterable;
        // Only the Focus helper group is handled here: it and every switch linked to it are made
        // unfilterable at every level. Ordinary switch groups are handled by a later loop, which
        // skips this one.
        enu = enumerate (GraphSwitchGroup.TYPE);
        while (enu.hasMoreElements()) {
            swGroup = (GraphSwitchGroup)enu.nextElement();
            swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // The focus switch group and its switches are never filtered
            if (!swGroup.containScope ("Focus")) {
                continue;
            }
            enu2 = associator (GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (enu2.hasMoreElements()) {
                sw = (GraphSwitch)enu2.nextElement();
                sw.setIsFilterable (Boolean.FALSE);
            }
            swGroup.setIsFilterable (Boolean.FALSE);
        }

        GraphFCPortGroup fcportGroup;
        GraphFCPortGroup.ID fcportGroupID;
        GraphFCPort fcport;
        GraphFCPort.ID fcportID;

        // For each non-root port group, each member port counts as in use when a
        // GraphFCPort2FCPort link references it and as empty otherwise, with kept ports counted
        // separately. For example, three linked ports, one abnormal, plus two unlinked normal
        // ports at level 2 give in use 3, abnormal in use 1, empty 2, abnormal empty 0, and the
        // group is not filterable because 1 + 0 is not zero.
        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            fcportGroup = (GraphFCPortGroup)enu.nextElement();
            fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

            // Skip the root fcport group
            if (fcportGroup.containScope ("Root")) {
                continue;
            }
            int totalCountUsed       = 0;
            int unfilteredCountUsed  = 0;
            int totalCountEmpty      = 0;
            int unfilteredCountEmpty = 0;

            // Members are reached only through GraphFCPortGroup2FCPort links, so ports in no
            // group, such as ports outside Focus scope, get no filterable setting from this loop.
            enu2 = associator (GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
            while (enu2.hasMoreElements()) {
                fcport = (GraphFCPort)enu2.nextElement();
                fcportID = (GraphFCPort.ID)fcport.getEntityID();

                // The far-end logic below allows this port to be either end of the link; here only
                // whether any link exists decides in use versus empty.
                enu3 = reference (GraphFCPort2FCPort.TYPE, fcportID);
                if (enu3.hasMoreElements()) {
                    totalCountUsed++;

                    if (filteringLevel == 0) {
                        isFilterable = Boolean.FALSE;
                    }
                    else if (GraphModelUtilities.isAbnormal (fcport)) {
                        isFilterable = Boolean.FALSE;
                    }
                    else {
                        isFilterable = Boolean.TRUE;
                        // Level 1 looks at only the first link returned, taken from enu3 with a
                        // single nextElement; any further links to this port are not checked.
                        if (filteringLevel == 1) {
                            GraphFCPort2FCPort fcp2fcport;
                            GraphFCPort.ID fcpID;

                            fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();
                            if (GraphModelUtilities.isAbnormal (fcp2fcport)) isFilterable = Boolean.FALSE;

                            // The far port is whichever end of the link is not this port; its ID
                            // is then used to find the device that owns it through each
                            // device-to-port association type.
                            fcpID = fcp2fcport.getFCPort1ID();
                            if (fcpID.equals (fcportID)) {
                                fcpID = fcp2fcport.getFCPort2ID();
                            }
                            // For switches, computers, subsystems and tape libraries only the
                            // first owner found is checked, while every other-type owner is
                            // walked; any abnormal owner keeps this port. The far port's own
                            // status is not checked.
                            enu3 = associator (GraphSwitch2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                sw = (GraphSwitch)enu3.nextElement();
                                if (GraphModelUtilities.isAbnormal (sw)) isFilterable = Boolean.FALSE;
                            }
                            enu3 = associator (GraphComputer2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphComputer computer;

                                computer = (GraphComputer)enu3.nextElement();
                                if (GraphModelUtilities.isAbnormal (computer)) isFilterable = Boolean.FALSE;
                            }
                            enu3 = associator (GraphSubsystem2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphSubsystem subsystem;

                                subsystem = (GraphSubsystem)enu3.nextElement();
                                if (GraphModelUtilities.isAbnormal (subsystem)) isFilterable = Boolean.FALSE;
                            }
                            enu3 = associator (GraphTapeLibrary2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphTapeLibrary tapeLibrary;

                                tapeLibrary = (GraphTapeLibrary)enu3.nextElement();
                                if (GraphModelUtilities.isAbnormal (tapeLibrary)) isFilterable = Boolean.FALSE;
                            }
                            enu3 = associator (GraphOther2FCPort.TYPE, fcpID);
                            while (enu3.hasMoreElements()) {
                                GraphOther other;

                                other = (GraphOther)enu3.nextElement();
                                if (GraphModelUtilities.isAbnormal (other)) isFilterable = Boolean.FALSE;
                            }
                        }
                    }
                    // isFilterable is a Boolean, so ! unboxes it; every branch above assigns it
                    // before this point.
                    if (!isFilterable) unfilteredCountUsed++;
                }
                else {
                    // An unlinked port gets no far-end check at any level: it is kept only at
                    // level 0 or when it is itself abnormal.
                    totalCountEmpty++;

                    if (filteringLevel == 0) {
                        isFilterable = Boolean.FALSE;
                    }
                    else if (GraphModelUtilities.isAbnormal (fcport)) {
                        isFilterable = Boolean.FALSE;
                    }
                    else {
                        isFilterable = Boolean.TRUE;
                    }
                    if (!isFilterable) unfilteredCountEmpty++;
                }

                fcport.setIsFilterable (isFilterable);
            }
            // The four counts replace any earlier values. They must be set on every non-root group
            // before the root loop below reads them through intValue().
            fcportGroup.setNumOfFCPortsInUse (new Integer (totalCountUsed));
            fcportGroup.setNumOfAbnormalFCPortsInUse (new Integer (unfilteredCountUsed));
            fcportGroup.setNumOfFCPortsEmpty (new Integer (totalCountEmpty));
            fcportGroup.setNumOfAbnormalFCPortsEmpty (new Integer (unfilteredCountEmpty));
            // A group is filterable only when none of its ports were kept. At level 0 every member
            // is kept, so any group with a port is unfilterable and only a group with no ports is
            // filterable.
            fcportGroup.setIsFilterable (unfilteredCountUsed + unfilteredCountEmpty == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphFCPortGroup rootFcportGroup;
        GraphFCPortGroup.ID rootFcportGroupID;

        // The root group has no ports of its own, so its counts are sums over all non-root groups.
        // For example, groups with 3 in use and 1 abnormal and with 5 in use and 0 abnormal give
        // the root 8 in use and 1 abnormal, which makes it unfilterable. This reads the counts
        // written by the loop above, so it must come after it.
        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            rootFcportGroup = (GraphFCPortGroup)enu.nextElement();
            rootFcportGroupID = (GraphFCPortGroup.ID)rootFcportGroup.getEntityID();

            // Only the root fcport group
            if (!rootFcportGroup.containScope ("Root")) {
                continue;
            }
            int totalCountUsed       = 0;
            int unfilteredCountUsed  = 0;
            int totalCountEmpty      = 0;
            int unfilteredCountEmpty = 0;

            enu2 = enumerate (GraphFCPortGroup.TYPE);
            while (enu2.hasMoreElements()) {
                fcportGroup = (GraphFCPortGroup)enu2.nextElement();
                fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

                // Skip the root fcport group
                if (fcportGroup.containScope ("Root")) {
                    continue;
                }
                totalCountUsed       += fcportGroup.getNumOfFCPortsInUse().intValue();
                unfilteredCountUsed  += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue();
                totalCountEmpty      += fcportGroup.getNumOfFCPortsEmpty().intValue();
                unfilteredCountEmpty += fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
            }
            rootFcportGroup.setNumOfFCPortsInUse (new Integer (totalCountUsed));
            rootFcportGroup.setNumOfAbnormalFCPortsInUse (new Integer (unfilteredCountUsed));
            rootFcportGroup.setNumOfFCPortsEmpty (new Integer (totalCountEmpty));
            rootFcportGroup.setNumOfAbnormalFCPortsEmpty (new Integer (unfilteredCountEmpty));
            rootFcportGroup.setIsFilterable (unfilteredCountUsed + unfilteredCountEmpty == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphComputerGroup computerGroup;
        GraphComputerGroup.ID computerGroupID;

        // Ordinary switch groups: every linked switch is counted, and it is kept at level 0, when
        // it is abnormal, or at level 1 when, on any of its ports, the first port-to-port link or
        // the port at its far end is abnormal.
        enu = enumerate (GraphSwitchGroup.TYPE);
        while (enu.hasMoreElements()) {
            swGroup = (GraphSwitchGroup)enu.nextElement();
            swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // Skip the focus switch group
            if (swGroup.containScope ("Focus")) {
                continue;
            }
            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = associator (GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (enu2.hasMoreElements()) {
                sw = (GraphSwitch)enu2.nextElement();
                swID = (GraphSwitch.ID)sw.getEntityID();
                totalCount++;

                if (filteringLevel == 0) {
                    isFilterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal (sw)) {
                    isFilterable = Boolean.FALSE;
                }
                else {
                    isFilterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        Enumeration fcpIDEnu;
                        GraphFCPort.ID fcpID;
                        // associatorID yields the switch's port IDs rather than entities; only the
                        // IDs are needed to look up the links.
                        fcpIDEnu = associatorID (GraphSwitch2FCPort.TYPE, swID);
                        while (fcpIDEnu.hasMoreElements()) {
                            fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                            enu3 = reference (GraphFCPort2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphFCPort2FCPort fcp2fcport;
                                fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();

                                if (GraphModelUtilities.isAbnormal (fcp2fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    // break leaves only the loop over this switch's ports, so the
                                    // switch is still flagged and counted below once one abnormal
                                    // link or far port is found.
                                    break;
                                }

                                fcportID = fcp2fcport.getFCPort1ID();
                                if (fcportID.equals (fcpID)) {
                                    fcportID = fcp2fcport.getFCPort2ID();
                                }
                                // get fetches the far port entity so its status can be checked;
                                // the status of the switch's own port plays no part in this
                                // decision.
                                fcport = (GraphFCPort)get (fcportID);

                                if (GraphModelUtilities.isAbnormal (fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }
                sw.setIsFilterable (isFilterable);
                if (!isFilterable) unfilteredCount++;
           }
           swGroup.setNumOfSwitches (new Integer (totalCount));
           swGroup.setNumOfAbnormalSwitches (new Integer (unfilteredCount));
           // Same rule as port groups: filterable only when no member switch was kept, so an
           // ordinary group with no switches is filterable.
           swGroup.setIsFilterable (unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        // Computers get the same decision as switches, reaching their ports through
        // GraphComputer2FCPort; every computer group is handled here.
        enu = enumerate (GraphComputerGroup.TYPE);
        while (enu.hasMoreElements()) {
            computerGroup = (GraphComputerGroup)enu.nextElement();
            computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = associator (GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (enu2.hasMoreElements()) {
                GraphComputer computer;
                GraphComputer.ID computerID;

                computer = (GraphComputer)enu2.nextElement();
                computerID = (GraphComputer.ID)computer.getEntityID();
                totalCount++;

                if (filteringLevel == 0) {
                    isFilterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal (computer)) {
                    isFilterable = Boolean.FALSE;
                }
                else {
                    isFilterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        Enumeration fcpIDEnu;
                        GraphFCPort.ID fcpID;
                        fcpIDEnu = associatorID (GraphComputer2FCPort.TYPE, computerID);
                        while (fcpIDEnu.hasMoreElements()) {
                            fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                            enu3 = reference (GraphFCPort2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphFCPort2FCPort fcp2fcport;
                                fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();

                                if (GraphModelUtilities.isAbnormal (fcp2fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }

                                fcportID = fcp2fcport.getFCPort1ID();
                                // As for switches, the port on the other side of the link, not the
                                // computer's own port, is the one checked.
                                if (fcportID.equals (fcpID)) {
                                    fcportID = fcp2fcport.getFCPort2ID();
                                }
                                fcport = (GraphFCPort)get (fcportID);

                                if (GraphModelUtilities.isAbnormal (fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }
                computer.setIsFilterable (isFilterable);
                if (!isFilterable) unfilteredCount++;
           }
           computerGroup.setNumOfComputers (new Integer (totalCount));
           computerGroup.setNumOfAbnormalComputers (new Integer (unfilteredCount));
           computerGroup.setIsFilterable (unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphSubsystemGroup subsystemGroup;
        GraphSubsystemGroup.ID subsystemGroupID;

        // Subsystems get the same member test through GraphSubsystem2FCPort; the counts written
        // here are summed into the connectivity subview further down.
        enu = enumerate (GraphSubsystemGroup.TYPE);
        while (enu.hasMoreElements()) {
            subsystemGroup = (GraphSubsystemGroup)enu.nextElement();
            subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = associator (GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (enu2.hasMoreElements()) {
                GraphSubsystem subsystem;
                GraphSubsystem.ID subsystemID;

                subsystem = (GraphSubsystem)enu2.nextElement();
                subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                totalCount++;

                if (filteringLevel == 0) {
                    isFilterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal (subsystem)) {
                    isFilterable = Boolean.FALSE;
                }
                else {
                    isFilterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        Enumeration fcpIDEnu;
                        GraphFCPort.ID fcpID;
                        fcpIDEnu = associatorID (GraphSubsystem2FCPort.TYPE, subsystemID);
                        while (fcpIDEnu.hasMoreElements()) {
                            fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                            enu3 = reference (GraphFCPort2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphFCPort2FCPort fcp2fcport;
                                fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();

                                if (GraphModelUtilities.isAbnormal (fcp2fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }

                                fcportID = fcp2fcport.getFCPort1ID();
                                if (fcportID.equals (fcpID)) {
                                    fcportID = fcp2fcport.getFCPort2ID();
                                }
                                fcport = (GraphFCPort)get (fcportID);

                                if (GraphModelUtilities.isAbnormal (fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }
                subsystem.setIsFilterable (isFilterable);
                if (!isFilterable) unfilteredCount++;
           }
           subsystemGroup.setNumOfSubsystems (new Integer (totalCount));
           subsystemGroup.setNumOfAbnormalSubsystems (new Integer (unfilteredCount));
           subsystemGroup.setIsFilterable (unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphTapeLibraryGroup tapeLibraryGroup;
        GraphTapeLibraryGroup.ID tapeLibraryGroupID;

        // Tape libraries repeat the test through GraphTapeLibrary2FCPort, counting libraries and
        // kept libraries per group.
        enu = enumerate (GraphTapeLibraryGroup.TYPE);
        while (enu.hasMoreElements()) {
            tapeLibraryGroup = (GraphTapeLibraryGroup)enu.nextElement();
            tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = associator (GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (enu2.hasMoreElements()) {
                GraphTapeLibrary tapeLibrary;
                GraphTapeLibrary.ID tapeLibraryID;

                tapeLibrary = (GraphTapeLibrary)enu2.nextElement();
                tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
                totalCount++;

                if (filteringLevel == 0) {
                    isFilterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal (tapeLibrary)) {
                    isFilterable = Boolean.FALSE;
                }
                else {
                    isFilterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        Enumeration fcpIDEnu;
                        GraphFCPort.ID fcpID;
                        fcpIDEnu = associatorID (GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
                        while (fcpIDEnu.hasMoreElements()) {
                            fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                            enu3 = reference (GraphFCPort2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphFCPort2FCPort fcp2fcport;
                                fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();

                                if (GraphModelUtilities.isAbnormal (fcp2fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }

                                fcportID = fcp2fcport.getFCPort1ID();
                                if (fcportID.equals (fcpID)) {
                                    fcportID = fcp2fcport.getFCPort2ID();
                                }
                                fcport = (GraphFCPort)get (fcportID);

                                if (GraphModelUtilities.isAbnormal (fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }
                tapeLibrary.setIsFilterable (isFilterable);
                if (!isFilterable) unfilteredCount++;
            }
            tapeLibraryGroup.setNumOfTapeLibraries (new Integer (totalCount));
            tapeLibraryGroup.setNumOfAbnormalTapeLibraries (new Integer (unfilteredCount));
            tapeLibraryGroup.setIsFilterable (unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphOtherGroup otherGroup;
        GraphOtherGroup.ID otherGroupID;

        // Other-type devices repeat the test through GraphOther2FCPort, each device checked on its
        // own ports.
        enu = enumerate (GraphOtherGroup.TYPE);
        while (enu.hasMoreElements()) {
            otherGroup = (GraphOtherGroup)enu.nextElement();
            otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = associator (GraphOtherGroup2Other.TYPE, otherGroupID);
            while (enu2.hasMoreElements()) {
                GraphOther other;
                GraphOther.ID otherID;

                other = (GraphOther)enu2.nextElement();
                otherID = (GraphOther.ID)other.getEntityID();
                totalCount++;

                if (filteringLevel == 0) {
                    isFilterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal (other)) {
                    isFilterable = Boolean.FALSE;
                }
                else {
                    isFilterable = Boolean.TRUE;
                    if (filteringLevel == 1) {
                        Enumeration fcpIDEnu;
                        GraphFCPort.ID fcpID;
                        fcpIDEnu = associatorID (GraphOther2FCPort.TYPE, otherID);
                        while (fcpIDEnu.hasMoreElements()) {
                            fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();
                            enu3 = reference (GraphFCPort2FCPort.TYPE, fcpID);
                            if (enu3.hasMoreElements()) {
                                GraphFCPort2FCPort fcp2fcport;
                                fcp2fcport = (GraphFCPort2FCPort)enu3.nextElement();

                                if (GraphModelUtilities.isAbnormal (fcp2fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }

                                fcportID = fcp2fcport.getFCPort1ID();
                                if (fcportID.equals (fcpID)) {
                                    fcportID = fcp2fcport.getFCPort2ID();
                                }
                                fcport = (GraphFCPort)get (fcportID);

                                if (GraphModelUtilities.isAbnormal (fcport)) {
                                    isFilterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }
                other.setIsFilterable (isFilterable);
                if (!isFilterable) unfilteredCount++;
            }
            otherGroup.setNumOfOthers (new Integer (totalCount));
            otherGroup.setNumOfAbnormalOthers (new Integer (unfilteredCount));
            otherGroup.setIsFilterable (unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        GraphSubviewSwitchL2Connectivity connectivity;

        // The subview totals read counts written earlier in this method, so this loop must stay
        // last. Ports come from the root group only, in use plus empty: a root with 8 in use and 4
        // empty, with 1 and 0 abnormal, gives 12 ports and 1 abnormal. Switches skip the Focus
        // helper group, which is never given switch counts, and the subview itself is never
        // filterable.
        enu = enumerate (GraphSubviewSwitchL2Connectivity.TYPE);
        while (enu.hasMoreElements()) {
            connectivity = (GraphSubviewSwitchL2Connectivity)enu.nextElement();

            int totalCount = 0;
            int unfilteredCount = 0;

            enu2 = enumerate (GraphFCPortGroup.TYPE);
            while (enu2.hasMoreElements()) {
                fcportGroup = (GraphFCPortGroup)enu2.nextElement();

                // Ignore non root fc port group
                if (!fcportGroup.containScope ("Root")) {
                    continue;
                }
                totalCount += fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue();
                unfilteredCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
            }
            connectivity.setNumOfFCPorts (new Integer (totalCount));
            connectivity.setNumOfAbnormalFCPorts (new Integer (unfilteredCount));

            totalCount = 0;
            unfilteredCount = 0;
            enu2 = enumerate (GraphSwitchGroup.TYPE);
            while (enu2.hasMoreElements()) {
                swGroup = (GraphSwitchGroup)enu2.nextElement();

                // Ignore focus sw group
                if (swGroup.containScope ("Focus")) {
                    continue;
                }
                totalCount += swGroup.getNumOfSwitches().intValue();
                unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
            }
            connectivity.setNumOfSwitches (new Integer (totalCount));
            connectivity.setNumOfAbnormalSwitches (new Integer (unfilteredCount));

            totalCount = 0;
            unfilteredCount = 0;
            enu2 = enumerate (GraphComputerGroup.TYPE);
            while (enu2.hasMoreElements()) {
                computerGroup = (GraphComputerGroup)enu2.nextElement();

                totalCount += computerGroup.getNumOfComputers().intValue();
                unfilteredCount += computerGroup.getNumOfAbnormalComputers().intValue();
            }
            connectivity.setNumOfComputers (new Integer (totalCount));
            connectivity.setNumOfAbnormalComputers (new Integer (unfilteredCount));

            totalCount = 0;
            unfilteredCount = 0;
            enu2 = enumerate (GraphSubsystemGroup.TYPE);
            while (enu2.hasMoreElements()) {
                subsystemGroup = (GraphSubsystemGroup)enu2.nextElement();

                totalCount += subsystemGroup.getNumOfSubsystems().intValue();
                unfilteredCount += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
            }
            connectivity.setNumOfSubsystems (new Integer (totalCount));
            connectivity.setNumOfAbnormalSubsystems (new Integer (unfilteredCount));

            totalCount = 0;
            unfilteredCount = 0;
            enu2 = enumerate (GraphTapeLibraryGroup.TYPE);
            while (enu2.hasMoreElements()) {
                tapeLibraryGroup = (GraphTapeLibraryGroup)enu2.nextElement();

                totalCount += tapeLibraryGroup.getNumOfTapeLibraries().intValue();
                unfilteredCount += tapeLibraryGroup.getNumOfAbnormalTapeLibraries().intValue();
            }
            connectivity.setNumOfTapeLibraries (new Integer (totalCount));
            connectivity.setNumOfAbnormalTapeLibraries (new Integer (unfilteredCount));

            totalCount = 0;
            unfilteredCount = 0;
            enu2 = enumerate (GraphOtherGroup.TYPE);
            while (enu2.hasMoreElements()) {
                otherGroup = (GraphOtherGroup)enu2.nextElement();

                totalCount += otherGroup.getNumOfOthers().intValue();
                unfilteredCount += otherGroup.getNumOfAbnormalOthers().intValue();
            }
            connectivity.setNumOfOthers (new Integer (totalCount));
            connectivity.setNumOfAbnormalOthers (new Integer (unfilteredCount));
            connectivity.setIsFilterable (Boolean.FALSE);
        }
    }

    /**
     * Folds alert flags, counters and last alert times upward after alertListModel's helper has
     * processed this model. Members feed their groups, and non-root port groups feed the root. The
     * root port group and every group except the Focus helper feed the connectivity subview, while
     * the focus switch feeds the helper group, which feeds the tile. Each step reads values
     * written by the steps before it, so the order of the loops matters.
     */
    public void applyAlertList (GraphModelAlertList alertListModel) {

        Vector childFocusEntityIDV = new Vector();
        // The helper gets a one-element vector holding the focus switch ID taken from the model
        // ID.
        childFocusEntityIDV.add (this.getModelID().getFocusEntityID());
        alertListModel.applyAlertList_helper (this, childFocusEntityIDV);

        Enumeration enu;
        Enumeration enu2;
        Enumeration enu3;

        GraphFCPortGroup fcportGroup;
        GraphFCPortGroup.ID fcportGroupID;
        // Non-root port groups collect from their member ports through the group-to-port links;
        // each fold starts from whatever the group already holds.
        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            fcportGroup = (GraphFCPortGroup)enu.nextElement();
            fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

            // Skip the root fcport group
            if (fcportGroup.containScope ("Root")) {
                continue;
            }
            GraphFCPort fcport;
            enu2 = associator (GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
            while (enu2.hasMoreElements()) {
                fcport = (GraphFCPort)enu2.nextElement();

                // aggregateAlertStatus and aggregateAlertCounter each combine the group's running
                // value with one port's value, and updateLastTriggeredAlertTime is handed every
                // port's last alert time in turn.
                fcportGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
                fcportGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
                fcportGroup.updateLastTriggeredAlertTime (fcport.getLastTriggeredAlertTime());
            }
        }

        GraphFCPortGroup rootFcportGroup;
        GraphFCPortGroup.ID rootFcportGroupID;

        // This must follow the member pass: the root has no ports of its own and takes its alert
        // state only from the non-root groups just updated.
        enu = enumerate (GraphFCPortGroup.TYPE);
        while (enu.hasMoreElements()) {
            rootFcportGroup = (GraphFCPortGroup)enu.nextElement();
            rootFcportGroupID = (GraphFCPortGroup.ID)rootFcportGroup.getEntityID();

            // Only the root fcport group
            if (!rootFcportGroup.containScope ("Root")) {
                continue;
            }
            // The alert state of every non-root FCPort group is folded into the root.
            enu2 = enumerate (GraphFCPortGroup.TYPE);
            while (enu2.hasMoreElements()) {
                fcportGroup = (GraphFCPortGroup)enu2.nextElement();

                // Skip the root fcport group
                if (fcportGroup.containScope ("Root")) {
                    continue;
                }
                rootFcportGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (rootFcportGroup.getIsAlerted(), fcportGroup.getIsAlerted()));
                rootFcportGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (rootFcportGroup.getAlertCounter(), fcportGroup.getAlertCounter()));
                rootFcportGroup.updateLastTriggeredAlertTime (fcportGroup.getLastTriggeredAlertTime());
            }
        }

        GraphSwitchGroup swGroup;
        GraphSwitchGroup.ID swGroupID;
        // Ordinary switch groups collect from their switches; the Focus helper is skipped here and
        // handled in the tile loop at the end.
        enu = enumerate (GraphSwitchGroup.TYPE);
        while (enu.hasMoreElements()) {
            swGroup = (GraphSwitchGroup)enu.nextElement();
            swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // Skip the focus switch group
            if (swGroup.containScope ("Focus")) {
                continue;
            }
            GraphSwitch sw;
            enu2 = associator (GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (enu2.hasMoreElements()) {
                sw = (GraphSwitch)enu2.nextElement();

                swGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (swGroup.getIsAlerted(), sw.getIsAlerted()));
                swGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (swGroup.getAlertCounter(), sw.getAlertCounter()));
                swGroup.updateLastTriggeredAlertTime (sw.getLastTriggeredAlertTime());
            }
        }

        GraphComputerGroup computerGroup;
        GraphComputerGroup.ID computerGroupID;
        // Computer groups fold in every linked computer; there is no computer group to skip.
        enu = enumerate (GraphComputerGroup.TYPE);
        while (enu.hasMoreElements()) {
            computerGroup = (GraphComputerGroup)enu.nextElement();
            computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

            GraphComputer computer;
            enu2 = associator (GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (enu2.hasMoreElements()) {
                computer = (GraphComputer)enu2.nextElement();

                computerGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (computerGroup.getIsAlerted(), computer.getIsAlerted()));
                computerGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (computerGroup.getAlertCounter(), computer.getAlertCounter()));
                computerGroup.updateLastTriggeredAlertTime (computer.getLastTriggeredAlertTime());
            }
        }

        GraphSubsystemGroup subsystemGroup;
        GraphSubsystemGroup.ID subsystemGroupID;
        // Subsystem groups fold their linked subsystems in the same way, and the results feed the
        // subview below.
        enu = enumerate (GraphSubsystemGroup.TYPE);
        while (enu.hasMoreElements()) {
            subsystemGroup = (GraphSubsystemGroup)enu.nextElement();
            subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();

            GraphSubsystem subsystem;
            enu2 = associator (GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (enu2.hasMoreElements()) {
                subsystem = (GraphSubsystem)enu2.nextElement();

                subsystemGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
                subsystemGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
                subsystemGroup.updateLastTriggeredAlertTime (subsystem.getLastTriggeredAlertTime());
            }
        }

        GraphTapeLibraryGroup tapeLibraryGroup;
        GraphTapeLibraryGroup.ID tapeLibraryGroupID;
        // Tape library groups fold in their linked libraries.
        enu = enumerate (GraphTapeLibraryGroup.TYPE);
        while (enu.hasMoreElements()) {
            tapeLibraryGroup = (GraphTapeLibraryGroup)enu.nextElement();
            tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();

            GraphTapeLibrary tapeLibrary;
            enu2 = associator (GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (enu2.hasMoreElements()) {
                tapeLibrary = (GraphTapeLibrary)enu2.nextElement();

                tapeLibraryGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (tapeLibraryGroup.getIsAlerted(), tapeLibrary.getIsAlerted()));
                tapeLibraryGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (tapeLibraryGroup.getAlertCounter(), tapeLibrary.getAlertCounter()));
                tapeLibraryGroup.updateLastTriggeredAlertTime (tapeLibrary.getLastTriggeredAlertTime());
            }
        }

        GraphOtherGroup otherGroup;
        GraphOtherGroup.ID otherGroupID;
        // Other-type groups fold in their linked devices; this is the last member pass before the
        // subview.
        enu = enumerate (GraphOtherGroup.TYPE);
        while (enu.hasMoreElements()) {
            otherGroup = (GraphOtherGroup)enu.nextElement();
            otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();

            GraphOther other;
            enu2 = associator (GraphOtherGroup2Other.TYPE, otherGroupID);
            while (enu2.hasMoreElements()) {
                other = (GraphOther)enu2.nextElement();

                otherGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (otherGroup.getIsAlerted(), other.getIsAlerted()));
                otherGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (otherGroup.getAlertCounter(), other.getAlertCounter()));
                otherGroup.updateLastTriggeredAlertTime (other.getLastTriggeredAlertTime());
            }
        }

        GraphSubviewSwitchL2Connectivity connectivity;
        // The subview folds the root port group, which already holds every non-root port group's
        // alerts, the ordinary switch groups, and all computer, subsystem, tape library and other
        // groups, the same selection groupSubviewConnectivity uses for status.
        enu = enumerate (GraphSubviewSwitchL2Connectivity.TYPE);
        while (enu.hasMoreElements()) {
            connectivity = (GraphSubviewSwitchL2Connectivity)enu.nextElement();

            enu2 = enumerate (GraphFCPortGroup.TYPE);
            while (enu2.hasMoreElements()) {
                fcportGroup = (GraphFCPortGroup)enu2.nextElement();

                // Ignore non root fc port group
                if (!fcportGroup.containScope ("Root")) {
                    continue;
                }
                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), fcportGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), fcportGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (fcportGroup.getLastTriggeredAlertTime());
            }

            enu2 = enumerate (GraphSwitchGroup.TYPE);
            while (enu2.hasMoreElements()) {
                swGroup = (GraphSwitchGroup)enu2.nextElement();

                // Ignore focus sw group
                if (swGroup.containScope ("Focus")) {
                    continue;
                }
                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), swGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), swGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (swGroup.getLastTriggeredAlertTime());
            }

            enu2 = enumerate (GraphComputerGroup.TYPE);
            while (enu2.hasMoreElements()) {
                computerGroup = (GraphComputerGroup)enu2.nextElement();

                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), computerGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), computerGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (computerGroup.getLastTriggeredAlertTime());
            }

            enu2 = enumerate (GraphSubsystemGroup.TYPE);
            while (enu2.hasMoreElements()) {
                subsystemGroup = (GraphSubsystemGroup)enu2.nextElement();

                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), subsystemGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), subsystemGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (subsystemGroup.getLastTriggeredAlertTime());
            }

            enu2 = enumerate (GraphTapeLibraryGroup.TYPE);
            while (enu2.hasMoreElements()) {
                tapeLibraryGroup = (GraphTapeLibraryGroup)enu2.nextElement();

                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), tapeLibraryGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), tapeLibraryGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (tapeLibraryGroup.getLastTriggeredAlertTime());
            }

            enu2 = enumerate (GraphOtherGroup.TYPE);
            while (enu2.hasMoreElements()) {
                otherGroup = (GraphOtherGroup)enu2.nextElement();

                connectivity.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (connectivity.getIsAlerted(), otherGroup.getIsAlerted()));
                connectivity.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (connectivity.getAlertCounter(), otherGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime (otherGroup.getLastTriggeredAlertTime());
            }
        }

        GraphTile tile;
        GraphSwitch sw;
        // For each tile, the Focus helper group first folds in its linked switch, and then the
        // tile takes the helper group's alert flag.
        enu = enumerate (GraphTile.TYPE);
        while (enu.hasMoreElements()) {
            tile = (GraphTile)enu.nextElement();

            enu2 = enumerate (GraphSwitchGroup.TYPE);
            while (enu2.hasMoreElements()) {
                swGroup = (GraphSwitchGroup)enu2.nextElement();
                swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

                // Only the focus switch group
                if (!swGroup.containScope ("Focus")) {
                    continue;
                }
                enu3 = associator (GraphSwitchGroup2Switch.TYPE, swGroupID);
                while (enu3.hasMoreElements()) {
                    sw = (GraphSwitch)enu3.nextElement();

                    swGroup.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (swGroup.getIsAlerted(), sw.getIsAlerted()));
                    swGroup.setAlertCounter (GraphModelUtilities.aggregateAlertCounter (swGroup.getAlertCounter(), sw.getAlertCounter()));
                    swGroup.updateLastTriggeredAlertTime (sw.getLastTriggeredAlertTime());
                }

                // Only the alert flag passes to the tile; the tile's counter and last alert time
                // are not updated here.
                tile.setIsAlerted (GraphModelUtilities.aggregateAlertStatus (tile.getIsAlerted(), swGroup.getIsAlerted()));
            }
        }
    }

    /*----------------------------------------------------------------------------------------------------
     | ID
     *---------------------------------------------------------------------------------------------------*/
    public static class ID extends GraphModel.ID {

        public ID (GraphSwitch focusEntity) {

            // Tags the model with the type string "SwitchL2" and the focus switch's entity ID; the
            // model's methods cast getFocusEntityID() to GraphSwitch.ID, which matches the switch
            // ID passed here.
            super ("SwitchL2", focusEntity.getEntityID());
        }
    }
}
