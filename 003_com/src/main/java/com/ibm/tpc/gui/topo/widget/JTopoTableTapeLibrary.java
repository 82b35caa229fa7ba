/*
 * Builds a tree table of tape libraries, nested under the tape library groups they belong to. The
 * constructor defines the columns once, and reattach rebuilds every row from dataModel, reusing
 * nodes cached in treeTableNodeH by entity ID. Each row must add its cells in the same order as
 * the columns, so any column added, removed or moved in the constructor needs the same change in
 * both cell-building branches of reattach. When a library has a ChangeRover status, its cells pair
 * each current value with its V2 counterpart through merge and hasChanged. Once the rows are
 * built, reattach replaces the table's TopoTableListener, reloads the model and sorts.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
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
 * Tape Library Table
 */
public class JTopoTableTapeLibrary extends AbstractJTopoTable {

    /**
     * Column indexes come from count++, so each column's index depends on how many columns were
     * added before it. Without the debug column, OPERATIONALSTATUS gets index 7; with it, index 8,
     * and every later column shifts by one in the same way.
     */
    public JTopoTableTapeLibrary() {
        // The cast assumes the inherited table was built with a DefaultTreeTableColumnModel and
        // would throw ClassCastException otherwise.
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
        int count = 0;

        // The first five columns are narrow status columns (widths 10, 10, 10, 15 and 10), filled
        // per row in this same order: match, pinned, alerted, change and health.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PINNED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));

        // The group column is built with TreeTableColumnGroup and a display label only, unlike the
        // other columns, which also take a string identifier.
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));

        // The label column is the widest fixed column at 150 and is the default sort key set at
        // the end of the constructor.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));

        // id column for debug
        if (GraphDebug.isInfoVisible()) {
            // This column exists only when GraphDebug.isInfoVisible() is true, and reattach adds
            // the matching id cell under the same test, so the flag must not change between
            // building the columns and building the rows.
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
        }

        // From here on no width argument is passed, so these columns use whatever width the
        // shorter TreeTableColumn constructor gives them.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VENDOR", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MODEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SERIAL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_TAPELIBRARY_NUMOFDRIVES", GuiUtil.getString("TOPO_LABEL_ATTR_TAPELIBRARY_NUMOFDRIVES")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_TAPELIBRARY_NUMOFCARTRIDGES", GuiUtil.getString("TOPO_LABEL_ATTR_TAPELIBRARY_NUMOFCARTRIDGES")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_TAPELIBRARY_MAXNUMOFCARTRIDGES", GuiUtil.getString("TOPO_LABEL_ATTR_TAPELIBRARY_MAXNUMOFCARTRIDGES")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP1", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP2", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP3", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3")));

        // Two separate sorting records are kept: the group level sorts by the GROUP identifier and
        // everything else by the label column, both ascending.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);

    }

    /**
     * updates table by re-adding nodes to the existing columns
     */
    @Override
    protected void reattach() {
        // Both casts assume the model and its root are the default tree-table types; the root is
        // emptied first so that even an early return leaves no rows from an earlier build.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        root.removeAllChildren();

        // With no data model the table stays empty, and the cache hooks, listener swap, reload and
        // sort below are all skipped.
        if (dataModel == null) return;

        // Runs before any cached node is looked up or reused, and is paired with
        // applyGroupNodeCachePost after every row has been built.
        applyGroupNodeCachePre();

        Enumeration enu2 = dataModel.enumerate(GraphTapeLibraryGroup.TYPE);
        while (enu2.hasMoreElements()) {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) enu2.nextElement();
            GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
            // Groups whose ChangeRover status counts as inexistent, or that are flagged
            // filterable, are skipped together with all their libraries, since the member loop is
            // nested inside this one; Boolean.TRUE.equals treats a null flag as false.
            if (GraphModelUtilities.isInexistentCRStatus(tapeLibraryGroup.getChangeRoverStatus())) continue;
            if (Boolean.TRUE.equals(tapeLibraryGroup.getIsFilterable())) continue;

            // group stays null for helper groups, which gives their libraries the root as parent
            // and an NA group cell further down.
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(tapeLibraryGroup.getIsHelper())) {
                // A node cached under the same ID is reused but emptied of data and children
                // first; without that, new cells would be appended after stale ones and fall into
                // the wrong columns.
                group = (DefaultTreeTableNode) treeTableNodeH.get(tapeLibraryGroupID);
                if (group == null) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(tapeLibraryGroupID, group);
                } else {
                    group.removeAllData();
                    group.removeAllChildren();
                }
                // The node is marked checked and given its entity ID on every rebuild, whether it
                // is new or reused.
                group.setChecked(true);
                group.setEntityID(tapeLibraryGroupID);

                // The group node is attached to the root before its cells are added, and its
                // member rows are attached under it below.
                root.add(group);

                // Group rows fill only the leading columns, up to and including GROUP, so they
                // carry no label, debug or attribute cells.
                group.addData(new TreeTableCell()); // ChangeRover match column placeholder
                group.addData(new TreeTableCell()); // ChangeRover pinned column placeholder

                if (tapeLibraryGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    group.addData(new TreeTableCell()); // ChangeRover alerted column placeholder
                }
                addGroupChangeColumn(tapeLibraryGroup, group); // ChangeRover change column
                // The health status value is used three times: converted to a display alias,
                // mapped to an icon, and passed unchanged as the cell's third argument.
                group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(tapeLibraryGroup.getHealthStatus()), TopoResource.getIconHealth(tapeLibraryGroup.getHealthStatus()), tapeLibraryGroup.getHealthStatus())); // ChangeRover health column

                // The group cell gets the node itself and the group's sorting value, which lets
                // rows be placed by group order rather than by display text alone.
                group.addData(new TreeTableCellGroup(tapeLibraryGroup.getDisplayName(), tapeLibraryGroup.getSortingValue(), group)); // L10n column GROUP
            }

            // Libraries are enumerated through the group-to-library association for this group ID,
            // and this also runs for helper groups that got no row of their own.
            Enumeration enu = dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (enu.hasMoreElements()) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) enu.nextElement();
                GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary.getEntityID();
                // A null changeRover means there is no comparison data, and the plain branch
                // further down builds the row instead.
                Integer changeRover = tapeLibrary.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) continue;
                if (Boolean.TRUE.equals(tapeLibrary.getIsFilterable())) continue;

                // Library nodes use the same cache-and-clear rule as group nodes, keyed by library
                // ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(tapeLibraryID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(tapeLibraryID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(tapeLibraryID);

                // Libraries in a helper group become top-level rows beside the group rows.
                if (group == null)
                    root.add(member); // tapeLibrary without tapeLibraryGroup
                else
                    group.add(member);

                // In this branch every cell carries changeRover, and most also carry the
                // hasChanged result for their current/V2 pair, so the column renderers receive
                // both the change state and the per-cell difference.
                if (changeRover != null) {
                    member.addData(new TreeTableCell(null, changeRover, false)); // ChangeRover match column placeholder
                    member.addData(new TreeTableCell(null, changeRover, false)); // ChangeRover pinned column placeholder
                    if (tapeLibrary.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false)); // ChangeRover alerted column
                    } else {
                        member.addData(new TreeTableCell(null, changeRover, false)); // ChangeRover alerted column placeholder
                    }
                    // The change column cell is added the same way in both branches, with
                    // changeRover passed even when it is null.
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(tapeLibrary.getHealthStatus()), GraphModelUtilities.getStatusAlias(tapeLibrary.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(tapeLibrary.getHealthStatus()), tapeLibrary.getHealthStatus(), changeRover, hasChanged(tapeLibrary.getHealthStatus(), tapeLibrary.getHealthStatusV2()))); // ChangeRover health column

                    // A library without a visible group still needs a GROUP cell, so that the
                    // label cell after it lands in the label column.
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover)); // L10n column GROUP
                    } else {
                        member.addData(new TreeTableCellGroup(tapeLibraryGroup.getDisplayName(), tapeLibraryGroup.getSortingValue(), member, changeRover, false)); // L10n column GROUP
                    }

                    // The merge result is cast to String here, which assumes merge returns a
                    // String when both display names are Strings.
                    member.addData(new TreeTableCellCollatoral((String) merge(tapeLibrary.getDisplayName(), tapeLibrary.getDisplayNameV2(), changeRover), tapeLibrary.getCollationKey(), changeRover, hasChanged(tapeLibrary.getDisplayName(), tapeLibrary.getDisplayNameV2()))); // L10n column COLLATORAL

                    // Added under the same test as the debug column in the constructor; if the two
                    // disagreed, every later cell in the row would sit one column off.
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(tapeLibraryID.getID()));  // debug id column
                    }

                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(tapeLibrary.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(tapeLibrary.getOperationalStatusV2()), changeRover), changeRover, hasChanged(tapeLibrary.getOperationalStatus(), tapeLibrary.getOperationalStatusV2())));
                    // A vendor equal to "UNKNOWN" in any letter case is replaced by the localized
                    // unknown text before merge and hasChanged, so both sides are compared after
                    // this replacement. A null vendor stays null, because equalsIgnoreCase(null)
                    // is false.
                    String vendor = tapeLibrary.getVendor(), vendorV2 = tapeLibrary.getVendorV2();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    if ("UNKNOWN".equalsIgnoreCase(vendorV2)) vendorV2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    member.addData(new TreeTableCell(merge(vendor, vendorV2, changeRover), changeRover, hasChanged(vendor, vendorV2)));
                    // Model values get the same UNKNOWN localization as vendor, applied to both
                    // the current and the V2 value.
                    String model = tapeLibrary.getModel(), modelV2 = tapeLibrary.getModelV2();
                    if ("UNKNOWN".equalsIgnoreCase(model)) model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    if ("UNKNOWN".equalsIgnoreCase(modelV2)) modelV2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    member.addData(new TreeTableCell(merge(model, modelV2, changeRover), changeRover, hasChanged(model, modelV2)));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getSerialNumber(), tapeLibrary.getSerialNumberV2(), changeRover), changeRover, hasChanged(tapeLibrary.getSerialNumber(), tapeLibrary.getSerialNumberV2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getFirmwareVersion(), tapeLibrary.getFirmwareVersionV2(), changeRover), changeRover, hasChanged(tapeLibrary.getFirmwareVersion(), tapeLibrary.getFirmwareVersionV2())));
                    // Numeric attributes are passed to merge and hasChanged exactly as the getters
                    // return them.
                    member.addData(new TreeTableCell(merge(tapeLibrary.getNumOfDrives(), tapeLibrary.getNumOfDrivesV2(), changeRover), changeRover, hasChanged(tapeLibrary.getNumOfDrives(), tapeLibrary.getNumOfDrivesV2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getNumOfCartridges(), tapeLibrary.getNumOfCartridgesV2(), changeRover), changeRover, hasChanged(tapeLibrary.getNumOfCartridges(), tapeLibrary.getNumOfCartridgesV2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getMaxNumOfCartridges(), tapeLibrary.getMaxNumOfCartridgesV2(), changeRover), changeRover, hasChanged(tapeLibrary.getMaxNumOfCartridges(), tapeLibrary.getMaxNumOfCartridgesV2())));
                    // This branch reads the default element manager pair, while the plain branch
                    // reads getElementManager.
                    member.addData(new TreeTableCell(merge(tapeLibrary.getDefaultElementManager(), tapeLibrary.getDefaultElementManagerV2(), changeRover), changeRover, hasChanged(tapeLibrary.getDefaultElementManager(), tapeLibrary.getDefaultElementManagerV2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getUDP1(), tapeLibrary.getUDP1V2(), changeRover), changeRover, hasChanged(tapeLibrary.getUDP1(), tapeLibrary.getUDP1V2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getUDP2(), tapeLibrary.getUDP2V2(), changeRover), changeRover, hasChanged(tapeLibrary.getUDP2(), tapeLibrary.getUDP2V2())));
                    member.addData(new TreeTableCell(merge(tapeLibrary.getUDP3(), tapeLibrary.getUDP3V2(), changeRover), changeRover, hasChanged(tapeLibrary.getUDP3(), tapeLibrary.getUDP3V2())));
                } else { // no change rover
                    // Without ChangeRover the cells hold only current values and use the shorter
                    // constructors, in the same column order as the branch above.
                    member.addData(new TreeTableCell()); // ChangeRover match column placeholder
                    member.addData(new TreeTableCell()); // ChangeRover pinned column placeholder
                    if (tapeLibrary.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED")); // alerted column
                    } else {
                        member.addData(new TreeTableCell()); // ChangeRover alerted column placeholder
                    }
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(tapeLibrary.getHealthStatus()), TopoResource.getIconHealth(tapeLibrary.getHealthStatus()), tapeLibrary.getHealthStatus())); // health column

                    if (group == null)
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"))); // L10n column GROUP
                    else
                        member.addData(new TreeTableCellGroup(tapeLibraryGroup.getDisplayName(), tapeLibraryGroup.getSortingValue(), member)); // L10n column GROUP
                    // The label cell keeps the collation key with the display name, so sorting can
                    // use the key and not the raw text.
                    member.addData(new TreeTableCellCollatoral(tapeLibrary.getDisplayName(), tapeLibrary.getCollationKey())); // L10n column COLLATORAL

                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(tapeLibraryID.getID()));  // debug id column
                    }

                    // The operational status goes through the same
                    // GraphModelUtilities.getOperationalStatus conversion as in the ChangeRover
                    // branch, applied here to the current value only.
                    member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(tapeLibrary.getOperationalStatus())));
                    String vendor = tapeLibrary.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    member.addData(new TreeTableCell(vendor));
                    String model = tapeLibrary.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    member.addData(new TreeTableCell(model));
                    member.addData(new TreeTableCell(tapeLibrary.getSerialNumber()));
                    member.addData(new TreeTableCell(tapeLibrary.getFirmwareVersion()));
                    member.addData(new TreeTableCell(tapeLibrary.getNumOfDrives()));
                    member.addData(new TreeTableCell(tapeLibrary.getNumOfCartridges()));
                    member.addData(new TreeTableCell(tapeLibrary.getMaxNumOfCartridges()));
                    member.addData(new TreeTableCell(tapeLibrary.getElementManager()));
                    member.addData(new TreeTableCell(tapeLibrary.getUDP1()));
                    member.addData(new TreeTableCell(tapeLibrary.getUDP2()));
                    member.addData(new TreeTableCell(tapeLibrary.getUDP3()));
                }

            }

        }

        // Called once, after every row has been built and before the cache post-processing.
        setChangeColumn();
        // Closes the cache pass opened by applyGroupNodeCachePre, after every group and member
        // node for this build has been visited.
        applyGroupNodeCachePost();

        // mouse motion listener for the table
        for (MouseMotionListener l : table.getMouseMotionListeners()) {
            if (l instanceof TopoTableListener) table.removeMouseMotionListener(l);
        }
        // The new listener is built around the current table and is the only TopoTableListener
        // left after the removal loop above.
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);

        // The model is reloaded only after the whole tree has been rebuilt, so the view sees the
        // new structure in one step before it is sorted.
        tableModel.reload();
        table.sort(null);
    }

}
