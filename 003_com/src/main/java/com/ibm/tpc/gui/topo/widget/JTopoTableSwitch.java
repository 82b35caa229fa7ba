/*
 * Shows switches from the topology data model as rows of a tree table, nested under their switch
 * groups. The constructor sets up the columns and the default sort. reattach clears the root and
 * rebuilds every row from the data model, reusing cached nodes by entity ID. It must append cells
 * in exactly the column order the constructor created. When a switch carries a change status, its
 * cells combine the current and V2 attribute values and are flagged where they differ; otherwise
 * they show current values only. After the rebuild, the fabric column is hidden or restored
 * depending on the enclosing tabular, with the hidden column kept in a field so it can be put
 * back.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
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

import java.util.Enumeration;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Takes table, dataModel, treeTableNodeH and the helpers merge, hasChanged, addChangeOverlayCell
 * and addGroupChangeColumn from AbstractJTopoTable; reattach relies on all of them.
 */
public class JTopoTableSwitch extends AbstractJTopoTable  {

    /**
     * Holds the fabric column only while it is hidden and is null while it is in the column model;
     * showFabricColumn uses this to tell the two states apart.
     */
    private TableColumn removedColumnFabric;

    /** Mouse motion listener of the last rebuild; each rebuild replaces it. */
    private TopoTableListener topoTableListener;

    /**
     * Builds the column model once. The counter passed to each column is its model index, so
     * columns are numbered from 0 upward in the order they are added.
     */
    public JTopoTableSwitch() {
        DefaultTreeTableColumnModel columnModel =
            (DefaultTreeTableColumnModel)table.getColumnModel();
        
        int count = 0;
        
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PINNED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10));
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));

        // The debug column exists only when debug info is visible at construction time. It shifts
        // every later model index by one (24 columns without it, 25 with it), so reattach checks
        // the same flag before adding its debug cell.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
        }

        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_WWN", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"), 150));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_SWITCH_TYPE", GuiUtil.getString("TOPO_LABEL_ATTR_SWITCH_TYPE")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DOMAIN", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DOMAIN")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_IP", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IP")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VENDOR", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MODEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SERIAL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VERSION", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VERSION")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DESCRIPTION", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DESCRIPTION"))); 
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_SWITCH_PARENTWWN", GuiUtil.getString("TOPO_LABEL_ATTR_SWITCH_PARENTWWN"))); 
        // showFabricColumn searches for this identifier when it hides the fabric column.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_FABRIC", GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC")));
        // A restored fabric column is reinserted just before the column with this identifier,
        // which matches the order set up here.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP1", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1"))); 
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP2", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2"))); 
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP3", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3"))); 
                
        // Default sort puts group rows in ascending order by the GROUP identifier and all other
        // rows in ascending order by the label column's identifier, which must match the
        // identifier given to the label column above.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }

    @Override
    protected void reattach() {
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        // Children are removed before the null check, so a null data model leaves an empty table
        // rather than stale rows.
        root.removeAllChildren();
        
        if (dataModel == null) {
            return;
        }

        // applyGroupNodeCachePre runs before any node is rebuilt, and applyGroupNodeCachePost runs
        // only after all nodes are attached; the whole rebuild sits between the two calls.
        applyGroupNodeCachePre();
        
        Enumeration groupEnum = dataModel.enumerate(GraphSwitchGroup.TYPE);
        while (groupEnum.hasMoreElements()) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup)groupEnum.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // A group with an inexistent change status, or one marked filterable, is skipped
            // together with all its switches, because the switch loop lies inside this iteration.
            if (GraphModelUtilities.isInexistentCRStatus(swGroup.getChangeRoverStatus()) 
                || Boolean.TRUE.equals(swGroup.getIsFilterable())) {
                continue;
            }
            
            // group stays null for helper groups. No row is made for them, and their switches are
            // attached directly to the root.
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(swGroup.getIsHelper())) {
                // Nodes are cached by entity ID and reused across rebuilds. A reused node is
                // emptied of data and children so its cells are appended from index zero again.
                group = (DefaultTreeTableNode)treeTableNodeH.get(swGroupID);
                if (group == null) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(swGroupID, group);
                } else {
                    group.removeAllData();
                    group.removeAllChildren();
                }
                group.setChecked(true);
                group.setEntityID(swGroupID);
                
                root.add(group);
    
                // Group rows get only the leading status cells and the group cell; the label and
                // attribute columns after them receive no data for a group row.
                group.addData(new TreeTableCell()); // SWITCH_MATCH
                group.addData(new TreeTableCell()); // MATCH_PINNED
                if (swGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    group.addData(new TreeTableCell());
                }
                addGroupChangeColumn(swGroup, group);
                group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(swGroup.getHealthStatus()), TopoResource.getIconHealth(swGroup.getHealthStatus()), swGroup.getHealthStatus()));
                
                // A null performance status gives an empty cell instead of an alias and icon.
                Integer perfStatus = swGroup.getPerfStatus();
                if (perfStatus != null) {
                    group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));
                } else {
                    group.addData(new TreeTableCell());
                }
                
                // The group cell stores the display name and sorting value and keeps a reference
                // back to its own node.
                group.addData(new TreeTableCellGroup(swGroup.getDisplayName(), swGroup.getSortingValue(), group));

    }
            // Switches come only from this group association, so a switch outside every enumerated
            // group gets no row.
            Enumeration switchEnum = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (switchEnum.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch)switchEnum.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                
                Integer changeRover = sw.getChangeRoverStatus();
                // The same skip rule as for groups applies to each switch.
                if (GraphModelUtilities.isInexistentCRStatus(changeRover) || Boolean.TRUE.equals(sw.getIsFilterable())) {
                    continue;
                }
                
                DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(swID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(swID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(swID);
                
                // Members of a helper group become top-level rows.
                if (group == null) {
                    root.add(member);
                } else {
                    group.add(member);
                }
                
                // A non-null change status selects the comparison branch. Here each attribute cell
                // is built by merge from the current and V2 values plus the change status, and
                // hasChanged on the pair marks the cell. The null branch below shows current
                // values only. Both branches must append cells in the constructor's column order.
                if (changeRover != null) {
                    member.addData(new TreeTableCell((String)null, changeRover, false)); // SWITCH_MATCH
                    member.addData(new TreeTableCell((String)null, changeRover, false));  // MATCH_PINNED
                    if (sw.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
                    } else {
                        member.addData(new TreeTableCell((String)null, changeRover, false));
                    }
                    addChangeOverlayCell(member, changeRover);
                    // The health text merges the aliases of both health values, but the icon and
                    // the stored value come from the current health only.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw.getHealthStatus()), sw.getHealthStatus(), changeRover, hasChanged(sw.getHealthStatus(), sw.getHealthStatusV2())));
                    
                    // Only the first performance record associated with the switch is used, and
                    // with none the cell is empty. The performance cell is never marked as
                    // changed.
                    Enumeration swPerfEnu = dataModel.associator(GraphSwitch2SwitchPerf.TYPE, swID);
                    if (swPerfEnu.hasMoreElements()) {
                        GraphSwitchPerf perf = (GraphSwitchPerf)swPerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus, changeRover, false));
                    } else {
                        member.addData(new TreeTableCell((String)null, changeRover, false));
                    }
        
    
                    if (group == null) {
                        // Members of a helper group show the localized not-applicable text in the
                        // group column instead of a group cell.
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
                    } else {
                        member.addData(new TreeTableCellGroup(swGroup.getDisplayName(), swGroup.getSortingValue(), member, changeRover));
                    }
                    // The label cell also carries the switch's collation key, in addition to the
                    // merged display name.
                    member.addData(new TreeTableCellCollatoral((String)merge(sw.getDisplayName(), sw.getDisplayNameV2(), changeRover), sw.getCollationKey(), changeRover, hasChanged(sw.getDisplayName(), sw.getDisplayNameV2())));
                    
                    // The debug cell is appended only under the same flag that added the debug
                    // column, which keeps later cells aligned with their columns.
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(swID.getID()));
                    }
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(sw.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(sw.getOperationalStatusV2()), changeRover), changeRover, hasChanged(sw.getOperationalStatus(), sw.getOperationalStatusV2())));
                    member.addData(new TreeTableCell(merge(sw.getWWN(), sw.getWWNV2(), changeRover), changeRover, hasChanged(sw.getWWN(), sw.getWWNV2())));
                    member.addData(new TreeTableCell(merge(sw.getSwitchType(), sw.getSwitchTypeV2(), changeRover), changeRover, hasChanged(sw.getSwitchType(), sw.getSwitchTypeV2())));
                    member.addData(new TreeTableCell(merge(sw.getDomain(), sw.getDomainV2(), changeRover), changeRover, hasChanged(sw.getDomain(), sw.getDomainV2())));
                    member.addData(new TreeTableCell(merge(sw.getIPAddress(), sw.getIPAddressV2(), changeRover), changeRover, hasChanged(sw.getIPAddress(), sw.getIPAddressV2())));

                    // A vendor or model of UNKNOWN, in any letter case, is replaced by the
                    // localized unknown text before merging. For example, "unknown" and "UNKNOWN"
                    // both become the same string, so hasChanged receives equal values.
                    // equalsIgnoreCase on the literal returns false for null, so null passes
                    // through unchanged.
                    String vendor = sw.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) {
                        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    String vendor2 = sw.getVendorV2();
                    if ("UNKNOWN".equalsIgnoreCase(vendor2)) {
                        vendor2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(merge(vendor, vendor2, changeRover), changeRover, hasChanged(vendor, vendor2)));

                    String model = sw.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) {
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    String model2 = sw.getModelV2();
                    if ("UNKNOWN".equalsIgnoreCase(model2)) {
                        model2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(merge(model, model2, changeRover), changeRover, hasChanged(model, model2)));

                    member.addData(new TreeTableCell(merge(sw.getSerialNumber(), sw.getSerialNumberV2(), changeRover), changeRover, hasChanged(sw.getSerialNumber(), sw.getSerialNumberV2())));
                    member.addData(new TreeTableCell(merge(sw.getVersion(), sw.getVersionV2(), changeRover), changeRover, hasChanged(sw.getVersion(), sw.getVersionV2())));
                    member.addData(new TreeTableCell(merge(sw.getDescription(), sw.getDescriptionV2(), changeRover), changeRover, hasChanged(sw.getDescription(), sw.getDescriptionV2())));
                    member.addData(new TreeTableCell(merge(sw.getParentWWN(), sw.getParentWWNV2(), changeRover), changeRover, hasChanged(sw.getParentWWN(), sw.getParentWWNV2())));
                    
                    // Only the first associated fabric is shown, and with none the cell is empty.
                    // The fabric cell is never marked as changed.
                    Enumeration fabricEnum = dataModel.associator(GraphFabric2Switch.TYPE, swID);
                    if (fabricEnum.hasMoreElements()) {
                        GraphFabric fabric = (GraphFabric)fabricEnum.nextElement();
                        member.addData(new TreeTableCell(fabric.getDisplayName(), changeRover, false));
                    }else 
                        member.addData(new TreeTableCell((String)null, changeRover, false));
                    
                    member.addData(new TreeTableCell(merge(sw.getDefaultElementManager(), sw.getDefaultElementManagerV2(), changeRover), changeRover, hasChanged(sw.getDefaultElementManager(), sw.getDefaultElementManagerV2())));
                    member.addData(new TreeTableCell(merge(sw.getUDP1(), sw.getUDP1V2(), changeRover), changeRover, hasChanged(sw.getUDP1(), sw.getUDP1V2())));
                    member.addData(new TreeTableCell(merge(sw.getUDP2(), sw.getUDP2V2(), changeRover), changeRover, hasChanged(sw.getUDP2(), sw.getUDP2V2())));
                    member.addData(new TreeTableCell(merge(sw.getUDP3(), sw.getUDP3V2(), changeRover), changeRover, hasChanged(sw.getUDP3(), sw.getUDP3V2())));
                    
                } else {
                    // Cells in this branch carry no change status and no changed flag, unlike the
                    // branch above.
                    member.addData(new TreeTableCell()); // SWITCH_MATCH
                    member.addData(new TreeTableCell());  // MATCH_PINNED
                    if (sw.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    } else {
                        member.addData(new TreeTableCell());
                    }
                    // addChangeOverlayCell is called at the same position in both branches, here
                    // with a null status.
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw.getHealthStatus()), TopoResource.getIconHealth(sw.getHealthStatus()), sw.getHealthStatus()));
                    
                    Enumeration swPerfEnu = dataModel.associator(GraphSwitch2SwitchPerf.TYPE, swID);
                    if (swPerfEnu.hasMoreElements()) {
                        GraphSwitchPerf perf = (GraphSwitchPerf)swPerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));
                    } else {
                        member.addData(new TreeTableCell());
                    }
        
    
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
                    } else {
                        member.addData(new TreeTableCellGroup(swGroup.getDisplayName(), swGroup.getSortingValue(), member));
                    }
                    member.addData(new TreeTableCellCollatoral(sw.getDisplayName(), sw.getCollationKey()));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(swID.getID()));
                    }
                    member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(sw.getOperationalStatus())));
                    member.addData(new TreeTableCell(sw.getWWN()));
                    member.addData(new TreeTableCell(sw.getSwitchType()));
                    member.addData(new TreeTableCell(sw.getDomain()));
                    member.addData(new TreeTableCell(sw.getIPAddress()));
                    
                    String vendor = sw.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) {
                        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(vendor));
                    
                    String model = sw.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) {
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(model));

                    member.addData(new TreeTableCell(sw.getSerialNumber()));
                    member.addData(new TreeTableCell(sw.getVersion()));
                    member.addData(new TreeTableCell(sw.getDescription()));
                    member.addData(new TreeTableCell(sw.getParentWWN()));
                    
                    // The fabric lookup matches the branch above: the first associated fabric
                    // only, or an empty cell when there is none.
                    Enumeration fabricEnum = dataModel.associator(GraphFabric2Switch.TYPE, swID);
                    if (fabricEnum.hasMoreElements()) {
                        GraphFabric fabric = (GraphFabric)fabricEnum.nextElement();
                        member.addData(new TreeTableCell(fabric.getDisplayName()));
                    }else 
                        member.addData(new TreeTableCell());
                    
                    member.addData(new TreeTableCell(sw.getElementManager()));
                    member.addData(new TreeTableCell(sw.getUDP1()));
                    member.addData(new TreeTableCell(sw.getUDP2()));
                    member.addData(new TreeTableCell(sw.getUDP3()));                    
                    
                }
            }
        }
        // if the abstract tabular is JTopoTabularFabricL2
        // remove the fabric column
        AbstractJTopoTabular tabular = getTabular();
        // The fabric column is hidden when this table sits in a JTopoTabularFabricL2 and shown
        // otherwise. showFabricColumn ignores a request that matches the column's current state,
        // so this runs safely on every rebuild.
        if (tabular instanceof JTopoTabularFabricL2)
            showFabricColumn ( false );
        else 
            showFabricColumn (true);
        // setChangeColumn and applyGroupNodeCachePost run only after every row has been attached.
        setChangeColumn();
        applyGroupNodeCachePost(); 
        // The previous listener is removed before the new one is added; without this, each rebuild
        // would stack another listener on the table.
        if (topoTableListener != null) {
            table.removeMouseMotionListener(topoTableListener);
        }
        topoTableListener = new TopoTableListener(table);
        table.addMouseMotionListener(topoTableListener);
        // reload runs after all structural changes to the tree, so the view is refreshed once
        // before the rows are sorted.
        tableModel.reload();
        table.sort(null);
    }

    /**
     * Hide or show the fabric column, on the basis of the argument
     * @param bShow true to show the fabric column, false to hide it
     */
    protected void showFabricColumn( boolean bShow )
    {
        // Hiding removes the TableColumn from the column model only and keeps the same object in
        // removedColumnFabric, so it can be restored later.
        TableColumnModel columnModel = table.getColumnModel();
        if ( bShow )
        {
            // With no stored column, the fabric column is already shown and the call does nothing.
            if ( removedColumnFabric!= null )
            { 
                columnModel.addColumn( removedColumnFabric );
                // The index is looked up after the append, so the element-manager index is not
                // disturbed by the new last column. Example without the debug column: with fabric
                // hidden there are 23 columns and the element manager is at 19. The fabric column
                // is appended at 23 and moved to 19, which pushes the element manager to 20 and
                // restores the constructor order.
                int newIndex = columnModel.getColumnIndex( "TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER" );
                columnModel.moveColumn( columnModel.getColumnCount() - 1, newIndex );
                // Clearing the field marks the column as shown again.
                removedColumnFabric = null;
            }
        }
        else
        {
            // A stored column means the fabric column is already hidden, so a second hide does
            // nothing.
            if ( removedColumnFabric == null )
            {
                int columnIndexFabric = -1;
                // The search goes by identifier rather than a fixed position, because the position
                // depends on the debug column and on any moves made in the column model.
                for (int i = 0; i < columnModel.getColumnCount(); i++) 
                {
                    TableColumn column = columnModel.getColumn(i);
                        Object identifier = column.getIdentifier();
                        if (identifier.equals( "TOPO_LABEL_ENTITY_FABRIC" )) 
                        {
                            columnIndexFabric = i;
                             break;
                        }
                    
                }
                // If no fabric column is found, nothing is stored, and a later show has nothing to
                // restore.
                if ( columnIndexFabric != -1 )
                {
                    removedColumnFabric = columnModel.getColumn( columnIndexFabric );
                    columnModel.removeColumn ( removedColumnFabric );
                }
            }
        }
    }
}
