/*
 * Builds and refreshes a two-level tree table of Fibre Channel ports on a switch, arranged under
 * the port groups they belong to. The constructor fixes the column layout and the default sort.
 * reattach() rebuilds the tree from dataModel on each call, reusing nodes cached in treeTableNodeH
 * by entity ID, and calls populate() to fill each port row. Group rows are filled inline in
 * reattach(). Every row's cells are appended in the same order as the columns declared in the
 * constructor, so that order and the debug-flag checks must stay in step across all three places.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

/**
 * Cells are positional: a row's n-th addData call fills the n-th column, so any column added,
 * removed or reordered here needs the matching change in reattach() and populate().
 */
public class JTopoTableSwitchFCPort extends AbstractJTopoTable {

    /**
     * Constructor.
     */
    public JTopoTableSwitchFCPort() {
        DefaultTreeTableColumnModel ctm = (DefaultTreeTableColumnModel)table.getColumnModel();
        
        // count hands out consecutive model indices starting at 0, so each column's index follows
        // its position even when the optional debug column shifts the later ones by one.
        int count = 0;
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",   GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),   10));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",  GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),  10));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PERF",    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"),    10));

        // The group column is built with TreeTableColumnGroup and, unlike the others, gets only an
        // index and a localized title.
        ctm.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL",  GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),  150));

        // The debug column exists only when GraphDebug.isInfoVisible() is true here; populate()
        // checks the same flag before adding the port ID cell, and both answers must agree or
        // every later cell lands one column off.
        if (GraphDebug.isInfoVisible()) {
            ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",      GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),      150));
        }

        // Columns built without a width argument get whatever width TreeTableColumn uses by
        // default.
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_WWN", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"), 150));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_PORTNUMBER",   GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_PORTNUMBER") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_SLOT",         GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_SLOT") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_INDEX",        GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_INDEX") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TYPE",         GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_PORTSPEED",    GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_PORTSPEED") ));
        ctm.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_ENABLED_STATE", GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_ENABLED_STATE") ));

        // Group rows and port rows use separate sorting records: groups sort ascending by the
        // "GROUP" identifier, ports ascending by the label column.
        table.getSortingRecordForGroup().setIdentifier("GROUP");        
        table.getSortingRecordForGroup().setAsc(true);

        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }

    /**
     * @see AbstractJTopoTable#reattach()
     */
    @Override
    protected void reattach() {
        DefaultTreeTableModel dtm = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode   root = (DefaultTreeTableNode)dtm.getRoot();

        // Clearing the root first means a null model, or a model that is not a GraphModelSwitchL2,
        // leaves an empty tree rather than stale rows.
        root.removeAllChildren();
        
        if (dataModel == null) {
            return;
        }

        applyGroupNodeCachePre();

        // Only a GraphModelSwitchL2 model produces rows; any other model type skips straight to
        // the change column and listener setup.
        if (dataModel instanceof GraphModelSwitchL2) {
            DefaultTreeTableNode  groupRoot = null;

            // First pass: creates a top-level node for each group that is root-scoped, not
            // filterable, not a helper, and whose change-rover status is not inexistent.
            for (Enumeration enu3 = dataModel.enumerate(GraphFCPortGroup.TYPE); enu3.hasMoreElements();) {
                GraphFCPortGroup  fcportGroupRoot = (GraphFCPortGroup)enu3.nextElement();
                GraphFCPortGroup.ID  fcportGroupRootID = (GraphFCPortGroup.ID)fcportGroupRoot.getEntityID(); 

                if (GraphModelUtilities.isInexistentCRStatus(fcportGroupRoot.getChangeRoverStatus())) {
                    continue;
                }

                // Groups without the "Root" scope are left for the second pass, which skips
                // exactly those that do have it, so each group is handled by only one of the two
                // passes.
                if ((Boolean.TRUE.equals(fcportGroupRoot.getIsFilterable())) || fcportGroupRoot.containScope("Root") == false) {
                    continue;
                }

                if (Boolean.TRUE.equals(fcportGroupRoot.getIsHelper())) {
                    continue;
                }
                
                // Nodes are cached by entity ID across reattach calls; a reused node is stripped
                // of its data and children because addData appends, and old cells would otherwise
                // stay ahead of the new ones.
                groupRoot = (DefaultTreeTableNode)treeTableNodeH.get(fcportGroupRootID);
                if (groupRoot == null) {
                    groupRoot = new DefaultTreeTableNode();
                    treeTableNodeH.put(fcportGroupRootID, groupRoot);
                } else {
                    groupRoot.removeAllData();
                    groupRoot.removeAllChildren();
                }
                groupRoot.setChecked(true);
                groupRoot.setEntityID(fcportGroupRootID);
                
                    root.add(groupRoot);
                    
                // Group rows get cells only for match, alerted, change, health, performance and
                // group; the columns after the group column have no cells on these rows.
                groupRoot.addData(new TreeTableCell());//column - Match
                if (fcportGroupRoot.getIsAlerted()) {
                    groupRoot.addData( new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                                         TopoResource.ICON_ALERT_ON, 
                                                         "TOPO_LABEL_ATTR_COMMON_ALERTED") );
                } else {
                    groupRoot.addData(new TreeTableCell());
                }
                addGroupChangeColumn(fcportGroupRoot, groupRoot);
                groupRoot.addData(new TreeTableCell( GraphModelUtilities.getStatusAlias(fcportGroupRoot.getHealthStatus()), TopoResource.getIconHealth(fcportGroupRoot.getHealthStatus()), fcportGroupRoot.getHealthStatus() ));
                
                //perf
                Integer perfStatus = fcportGroupRoot.getPerfStatus();
                // A group with no performance status still gets an empty cell so the group cell
                // stays in its column.
                if (perfStatus != null) {
                    groupRoot.addData( new TreeTableCell( GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus ));
                } else {
                    groupRoot.addData(new TreeTableCell());
                }
                groupRoot.addData( new TreeTableCellGroup( fcportGroupRoot.getDisplayName(), fcportGroupRoot.getSortingValue(), groupRoot) );
            }
            
            //add children for all groups. If it has no parent, it will be a child of root
            for (Enumeration enu2 = dataModel.enumerate(GraphFCPortGroup.TYPE); enu2.hasMoreElements(); ) {
                GraphFCPortGroup fcportGroup = (GraphFCPortGroup)enu2.nextElement();
                GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

                if (GraphModelUtilities.isInexistentCRStatus(fcportGroup.getChangeRoverStatus())) {
                    continue;
                }

                if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) {
                    continue;
                }
                
                // Root-scoped groups were already turned into nodes by the first pass and are not
                // processed again, so their own port associations are never walked here.
                if (fcportGroup.containScope("Root")) {
                    continue;
                }

                DefaultTreeTableNode  group = null;
                
                // Helper groups get no row of their own: group stays null, and their ports are
                // attached straight to the table root.
                if (Boolean.TRUE.equals(fcportGroup.getIsHelper()) == false) {
                    group = (DefaultTreeTableNode)treeTableNodeH.get(fcportGroupID);
                    if (group == null) {
                        group = new DefaultTreeTableNode();
                        treeTableNodeH.put(fcportGroupID, group);
                    } else {
                        group.removeAllData();
                        group.removeAllChildren();                        
                    }
                    group.setChecked(true);
                    group.setEntityID(fcportGroupID);
                                
                    // groupRoot is whichever root group the first pass accepted last; if root
                    // groups A and then B are accepted, every non-root group nests under B, and if
                    // none were accepted, under the table root.
                    if (groupRoot != null) {
                        groupRoot.add(group);
                    } else {
                        root.add(group);
                    }
                    group.addData(new TreeTableCell());
                    if (fcportGroup.getIsAlerted()) {
                        group.addData( new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                                         TopoResource.ICON_ALERT_ON, 
                                                         "TOPO_LABEL_ATTR_COMMON_ALERTED") );            	
                    } else {
                        group.addData(new TreeTableCell());
                    }
                    addGroupChangeColumn(fcportGroup, group);
                    group.addData(new TreeTableCell( GraphModelUtilities.getStatusAlias(fcportGroup.getHealthStatus()), TopoResource.getIconHealth(fcportGroup.getHealthStatus()), fcportGroup.getHealthStatus() ));
                    
                    Integer perfStatus = fcportGroup.getPerfStatus();
                    if (perfStatus != null) {
                        group.addData( new TreeTableCell( GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus ) );
                    } else {
                        group.addData(new TreeTableCell());
                    }
                    group.addData( new TreeTableCellGroup( fcportGroup.getDisplayName(), fcportGroup.getSortingValue(), group) );
                }

                // Walks the ports associated with this group, skipping those with an inexistent
                // change-rover status or flagged as filterable.
                for (Enumeration enu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID); enu.hasMoreElements();) {
                    GraphFCPort         fcport   = (GraphFCPort)enu.nextElement();
                    GraphFCPort.ID      fcportID = (GraphFCPort.ID)fcport.getEntityID();

                    if (GraphModelUtilities.isInexistentCRStatus(fcport.getChangeRoverStatus())) {
                        continue;
                    }

                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) {
                        continue;
                    }
                    
                    DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(fcportID);
                    if (member == null) {
                        member = new DefaultTreeTableNode();
                        treeTableNodeH.put(fcportID, member);
                    } else {
                        member.removeAllData();
                        member.removeAllChildren();
                    }
                    member.setChecked(true);
                    member.setEntityID(fcportID);
                    
                    // A null group only arises from a helper group, so such ports appear at the
                    // top level.
                    if (group == null) {
                        root.add(member);
                    } else {
                        group.add(member);
                    }

                    // The port's cells are filled after it is linked into the tree; populate needs
                    // the group entity too so it can show that group's name and sorting value in
                    // the port's group column.
                    populate(fcportGroup, fcport, group, member);
                }
            }
        }

        // The change column and the group node cache post-step run after all rows exist, and
        // before the model is reloaded.
        setChangeColumn();
        applyGroupNodeCachePost();

        // A new listener is added on every reattach, replacing the earlier one.
        for (MouseMotionListener old : table.getMouseMotionListeners()) {
            if (old instanceof TopoTableListener) {
                table.removeMouseMotionListener(old);
            }
        }
        TopoTableListener l = new TopoTableListener(table);
        table.addMouseMotionListener(l);

        // reload() makes the model announce the rebuilt structure, and sort() then orders the new
        // rows using the sorting records set up in the constructor.
        dtm.reload();
        table.sort(null);
    }

    /**
     * Appends one cell per column to a port row, choosing between two layouts by the port's
     * change-rover status. When it is non-null, most cells come from merge() of the current and V2
     * values, with a changed flag from hasChanged(). When it is null, plain current values are
     * shown and the performance cell is looked up from associated performance entities.
     */
    private void populate(GraphEntity groupEntity, GraphFCPort fcport, 
                          DefaultTreeTableNode group, DefaultTreeTableNode member) {
        GraphFCPort.ID   fcportID = (GraphFCPort.ID)fcport.getEntityID();
        Integer changeRover = fcport.getChangeRoverStatus();

        // Change-rover branch: every cell, including the empty ones, carries the changeRover
        // status and a changed flag, which is false for cells with no V2 counterpart.
        if (changeRover != null) {
	    member.addData( new TreeTableCell( null, changeRover,false));
            if (fcport.getIsAlerted()) {
                member.addData( new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                                  TopoResource.ICON_ALERT_ON,
					          "TOPO_LABEL_ATTR_COMMON_ALERTED",changeRover,false));
            } else {
                member.addData( new TreeTableCell( null, changeRover,false ));
            }
            addChangeOverlayCell(member, changeRover);
            // Health passes the current and V2 status aliases to merge, and portSpeed does the same;
            // the changed flag compares the current
            // and V2 values.
            member.addData(new TreeTableCell( merge(GraphModelUtilities.getStatusAlias(fcport.getHealthStatus()), GraphModelUtilities.getStatusAlias(fcport.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(fcport.getHealthStatus()), fcport.getHealthStatus(),changeRover,hasChanged(fcport.getHealthStatus(), fcport.getHealthStatusV2())));
            // In this branch the performance column is always an empty cell; no performance entity
            // is consulted.
            member.addData( new TreeTableCell(null, changeRover,false) );
            if (group == null) {
                // A port with no group row, which happens for ports of helper groups, shows the
                // localized not-applicable text in the group column.
                member.addData( new TreeTableCell( GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover,false ) );
            }else {
                member.addData(new TreeTableCellGroup( groupEntity.getDisplayName(), groupEntity.getSortingValue(), member ,changeRover,false) );
            }
            // The label cell keeps the port's collation key alongside the merged display name.
            member.addData( new TreeTableCellCollatoral( (String)merge(fcport.getDisplayName(), fcport.getDisplayNameV2(), changeRover), fcport.getCollationKey(), changeRover, hasChanged(fcport.getDisplayName(), fcport.getDisplayNameV2()) ) );
            if (GraphDebug.isInfoVisible()) {
                member.addData(new TreeTableCell( fcportID.getID() ) );
            }
            member.addData( new TreeTableCell( merge(GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatusV2()), changeRover), changeRover, hasChanged(fcport.getOperationalStatus(), fcport.getOperationalStatusV2())) );
            // The port's name fills the WWN column position, both here and in the plain branch.
            member.addData( new TreeTableCell( merge(fcport.getName(),   fcport.getNameV2(), changeRover), changeRover, hasChanged(fcport.getName(),   fcport.getNameV2())) );
            
            String portNumber = fcport.getPortNumber();
            String portNumberV2 = fcport.getPortNumberV2();
            
            // Both port numbers are normalized through Integer before comparison, so "07" and "7"
            // become "7" and do not count as changed; a null or non-numeric value throws, the
            // exception is swallowed, and the string is kept as it was.
            try {
               Integer x = new Integer(portNumber);
               portNumber = x.toString();
            } catch(Exception e) {}

            try {
               Integer x = new Integer(portNumberV2);
               portNumberV2 = x.toString();
            } catch(Exception e) {}
            
	    member.addData( new TreeTableCell( merge(portNumber, portNumberV2,changeRover), changeRover, hasChanged(portNumber, portNumberV2))     );
	    
            member.addData( new TreeTableCell( merge(fcport.getSlot(),  fcport.getSlotV2(),changeRover), changeRover, hasChanged(fcport.getSlot(),  fcport.getSlotV2()))   );
            member.addData( new TreeTableCell( merge(fcport.getIndex(), fcport.getIndexV2(),changeRover), changeRover, hasChanged(fcport.getIndex(), fcport.getIndexV2())) );
            member.addData( new TreeTableCell( merge(fcport.getType(),  fcport.getTypeV2(),changeRover), changeRover,  hasChanged(fcport.getType(),  fcport.getTypeV2())) );
            // Speed shows merged text from byte2GBString but also keeps the raw current
            // getPortSpeed() value in the cell.
            member.addData( new TreeTableCell( merge(GraphModelUtilities.byte2GBString(fcport.getPortSpeed()), GraphModelUtilities.byte2GBString(fcport.getPortSpeedV2()),changeRover),fcport.getPortSpeed(),changeRover, hasChanged(fcport.getPortSpeed(),  fcport.getPortSpeedV2())) );
            member.addData( new TreeTableCell( merge(fcport.getEnabledState(), fcport.getEnabledStateV2(),changeRover),changeRover, hasChanged(fcport.getEnabledState(),  fcport.getEnabledStateV2())) );
            
	} else {
	    // Plain branch: cells carry no change-rover status or changed flag.
	    member.addData( new TreeTableCell());
            if (fcport.getIsAlerted()) {
                member.addData( new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                                  TopoResource.ICON_ALERT_ON,
					          "TOPO_LABEL_ATTR_COMMON_ALERTED"));
            } else {
                member.addData( new TreeTableCell());
            }
            addChangeOverlayCell(member, changeRover);
            member.addData(new TreeTableCell( GraphModelUtilities.getStatusAlias(fcport.getHealthStatus()), TopoResource.getIconHealth(fcport.getHealthStatus()), fcport.getHealthStatus()));
            
            Enumeration perfEnu = null;
            // Performance status comes from the first associated switch port performance entity;
            // only if there is none is the first subsystem port performance entity used, and with
            // neither the cell is left empty.
            Enumeration fcportPerfEnu = dataModel.associator(GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
            if (fcportPerfEnu.hasMoreElements()) {
                GraphSwitchFCPortPerf perf = (GraphSwitchFCPortPerf)fcportPerfEnu.nextElement();
                Integer perfStatus = perf.getHealthStatus();
                member.addData( new TreeTableCell( GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus ) );
            } else {
                perfEnu = dataModel.associator(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
                if (perfEnu.hasMoreElements()) {
                    GraphSubsystemFCPortPerf perf = (GraphSubsystemFCPortPerf)perfEnu.nextElement();
            		Integer perfStatus = perf.getHealthStatus();
                    member.addData( new TreeTableCell( GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus ) );
                } else {
                    member.addData( new TreeTableCell());
                }
            }
            
            if (group == null) {
                member.addData( new TreeTableCell( GuiUtil.getString("TOPO_LABEL_COMMON_NA") ));
            }else {
                // The group cell shows the parent group's name and sorting value, so ports sort
                // within the group order.
                member.addData(new TreeTableCellGroup( groupEntity.getDisplayName(), groupEntity.getSortingValue(), member ) );
            }
            member.addData( new TreeTableCellCollatoral( fcport.getDisplayName(), fcport.getCollationKey() ) );
            if (GraphDebug.isInfoVisible()) {
                member.addData(new TreeTableCell( fcportID.getID() ) );
            }
            member.addData( new TreeTableCell( GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatus()) ) );
            member.addData( new TreeTableCell( fcport.getName() ) );
            
            String portNumber  = fcport.getPortNumber();
            // A numeric port number is stored as an Integer, so "08" becomes the number 8;
            // otherwise, null included, the raw string goes in the cell unchanged.
            try {
               Integer x = new Integer(portNumber);
               member.addData( new TreeTableCell( x ) );
            } catch(Exception e) {
               member.addData( new TreeTableCell( portNumber ) );
            }
            
            member.addData( new TreeTableCell( fcport.getSlot() ) );
            member.addData( new TreeTableCell( fcport.getIndex() ) );
            member.addData( new TreeTableCell( fcport.getType() ) );
            // Like the change-rover branch, speed stores the formatted text together with the raw
            // speed value.
            member.addData( new TreeTableCell( GraphModelUtilities.byte2GBString(fcport.getPortSpeed()), fcport.getPortSpeed()) );
            // Enabled state is mapped through getEnabledState() here, whereas the change-rover
            // branch merges the raw enabled-state values.
            member.addData( new TreeTableCell( GraphModelUtilities.getEnabledState(fcport.getEnabledState()) ) );
	
       }
    }
}
