/*
 * Fills a flat tree table with one row per link touching the entities selected in the controller
 * view, showing each link's health and both end points with first- and second-version values side
 * by side. reattach empties the root, calls addLine for every selected ID, then reloads and sorts.
 * addLine picks a branch by ID type and walks the data model outward: through FC port links for
 * fabric nodes, and through membership links for storage and file-system objects. Row nodes are
 * cached by link ID in treeTableNodeH and refilled on each pass. Selecting rows rebuilds the
 * connection action combo box.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;

/**
 * Connection table of the topology tabular. The constructor fixes the columns, reattach and
 * addLine fill the rows, and applySelection rebuilds them whenever the selection changes. Every
 * row must carry exactly one cell per column, in constructor order. Any change to the columns
 * therefore needs the same change in every addLine branch, including the debug-only cell and the
 * placeholder cells used where a column has no value.
 */
public class JTopoTableConnectionL2 extends AbstractJTopoTable {
    /**
     * Kept so reattach can detach the previous listener before installing a fresh one bound to the
     * same table. Without this reference each rebuild would add another listener and none would
     * ever be removed.
     */
    private TopoTableListener motionListener;

    /**
     * Builds the column model in the order addLine writes cells: match, change, health, an
     * optional debug column, then From, From FC port, To and To FC port. Each column's identifier
     * string is also the key passed to GuiUtil.getString for its header text, so renaming an
     * identifier changes both the lookup key and the sort identifier used further down.
     */
    public JTopoTableConnectionL2() {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
        // Running index handed to each new column. Because the debug column is inserted in the
        // middle of the sequence, the four name columns take indexes 3 to 6 when it is absent and
        // 4 to 7 when it is present.
        int count = 0;
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_MATCH",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
            10
            ));
        // Second column. In every addLine branch the cell appended by addChangeOverlayCell lands
        // here, because it always follows the single blank match cell.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
            GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
            15
            ));
        // Third column, filled by the health cell that each addLine branch builds from the link's
        // health status.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_HEALTH",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
            10
            ));
        // The debug column exists only if GraphDebug.isInfoVisible() is true at construction.
        // addLine checks the same flag for every row, so the flag must give the same answer here
        // and at every rebuild; otherwise each row has one cell more or fewer than there are
        // columns and the name cells slide sideways.
        if (GraphDebug.isInfoVisible()) {
	        columnModel.addColumn(new TreeTableColumn(
	            count++,
	            "TOPO_LABEL_ATTR_COMMON_DEBUG",
	            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
	            150
	            ));
        }
        // From column: the selected fabric, storage or file-system entity in most branches, or the
        // model's focus entity when a single FC port is selected.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_FROM",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FROM"),
            200
            ));
        // The From end's FC port. Rows built by the disk, VM disk, pool, volume and file-system
        // branches put a placeholder cell here, because those links have no ports.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_FROMFCPORT",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FROMFCPORT"),
            200
            ));
        // To column: the owner of the far FC port for fabric rows, or the entity at the other end
        // of a membership link for storage and file-system rows.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_TO",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TO"),
            200
            ));
        // Last column, holding the far FC port. Storage and file-system rows put a placeholder
        // cell here as well.
        columnModel.addColumn(new TreeTableColumn(
            count++,
            "TOPO_LABEL_ATTR_COMMON_TOFCPORT",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TOFCPORT"),
            200
            ));
        // The default sort is on the From column, ascending. It is set while the table is still
        // empty; reattach ends each rebuild with table.sort(null) after the rows exist.
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_FROM");
        table.getSortingRecordForOthers().setAsc(true);
    }
    
    /**
     * Rebuilds every row for the current selection; applySelection calls it on each selection
     * change. Order matters: rows are added first, then setChangeColumn runs over the finished
     * rows, the listener is swapped, the model is told to reload, and sorting comes last. The
     * shown order therefore never depends on the selection set's iteration order.
     */
    @Override
    protected void reattach() {
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        // Clearing before the null check means a missing data model leaves an empty root rather
        // than the previous rows. Nodes cached in treeTableNodeH stay in the map and are attached
        // again only if their link turns up in a later pass.
        root.removeAllChildren();
        if (dataModel == null) {
            return;
        }
        // The selection is a set of GraphEntity.ID values. Each one may yield zero, one or many
        // rows, depending on how many of its links survive the filters in addLine.
        ControllerView controllerView = tabular.getControllerView();
        HashSet selectionHS = controllerView.getSelection();
        // HashSet iteration order is unspecified, so rows are appended in arbitrary order. The
        // final sort decides what the user sees.
        Iterator it = selectionHS.iterator();
        while (it.hasNext()) {
            GraphEntity.ID entityID = (GraphEntity.ID) it.next();
            // An ID whose class matches none of addLine's branches adds nothing and causes no
            // error.
            addLine(entityID);
        }
        // Runs once all rows exist, before the model reload, so it sees the full set of rows built
        // in this pass.
        setChangeColumn();
        // Removing the old listener before adding the new one keeps a single TopoTableListener on
        // the table across rebuilds. On the first call motionListener is still null, and
        // Component.removeMouseMotionListener ignores a null argument.
        table.removeMouseMotionListener(motionListener);
        motionListener = new TopoTableListener(table);
        table.addMouseMotionListener(motionListener);
        // The root's children were changed directly, not through model events, so the model must
        // reload before the view reads the rows again.
        tableModel.reload();
        // Sorting after the reload puts the rows in the table's sort order. The default set in the
        // constructor is the From column, ascending.
        table.sort(null);
    }
    
    /**
     * Appends the rows for one selected entity to the table root. It dispatches on the ID's class.
     * Each branch reads the entity from dataModel and lists its links. It skips links whose change
     * status counts as inexistent, or whose far side is filterable, and writes one row per kept
     * link. Precondition: dataModel is not null and maps entityID to an entity of the class the
     * branch casts to. Otherwise the cast or a null dereference throws.
     */
    protected void addLine(GraphEntity.ID entityID) {
        // The rows are always attached directly to the model's root, so the table stays one level
        // deep.
        DefaultTreeTableModel model = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) model.getRoot();
        // Switch selected. Each link from each of its FC ports becomes a row. The To side is the
        // owner of the far port, which may be a switch, computer, subsystem, tape library or other
        // node.
        if (entityID instanceof GraphSwitch.ID) {
            // The cast assumes dataModel maps a GraphSwitch.ID to a GraphSwitch. The entity's own
            // ID is then reread; it is used both for the port association and for the link-key
            // check below.
            GraphSwitch sw = (GraphSwitch) dataModel.get(entityID);
            GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
            // Labels are the localized type name followed by the entity name in parentheses. For
            // example, a type label of Switch and a name of core1 give Switch (core1). The V2
            // label is built the same way from the second-version name, and the two are later
            // merged or compared.
            String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
            String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
            // associator walks the switch-to-port association and yields the GraphFCPort entities
            // on the port side, one outer iteration per port.
            Enumeration enu = dataModel.associator(GraphSwitch2FCPort.TYPE, swID);
            while (enu.hasMoreElements()) {
                GraphFCPort fromfcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
                // A port label gains its port number after a comma when one is set. FC Port (p1)
                // with number 7 becomes FC Port (p1), 7; a null number leaves the label without a
                // suffix.
                String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
                String fromfcpPortNumber = fromfcp.getPortNumber();
                if (fromfcpPortNumber != null) {
                    fromfcpDisplayName += ", "+fromfcpPortNumber;
                }
                // The second-version label uses the second-version number independently. A number
                // present in only one version therefore appears on that side alone.
                String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
                String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
                if (fromfcpPortNumberV2 != null) {
                    fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
                }
                // reference yields the GraphFCPort2FCPort link entities that refer to this port.
                // Each link is a candidate row.
                Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                    GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                    // The link ID's string form is split on commas, and its second token is
                    // compared with the switch's own raw ID; a link whose second token names
                    // anything else is skipped. For a key whose tokens are A, B and C, only B is
                    // checked. The key must hold at least two tokens, or nextToken throws
                    // NoSuchElementException. swID.getID() must return a String, or the cast
                    // fails.
                    String port2portKey = fromfcp2tofcpID.toString();
                    StringTokenizer tok = new StringTokenizer(port2portKey, ",", false);
                    tok.nextToken();
                    String fromString = tok.nextToken();
                    String fromWidgetString = (String) swID.getID();
                    if (!fromString.equals(fromWidgetString)) {
                        continue;
                    }
                    // The far port is whichever end is not the current port. For a link between P5
                    // and P9 read from P9, FCPort2ID equals P9, so FCPort1ID is taken and the far
                    // port is P5.
                    GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort2ID();
                    if (tofcpID.equals(fromfcpID)) {
                        tofcpID = fromfcp2tofcp.getFCPort1ID();
                    }
                    // The far port must exist in dataModel. Its labels follow the same pattern and
                    // number rule as the near port's.
                    GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                    String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                    String tofcpPortNumber = tofcp.getPortNumber();
                    if (tofcpPortNumber != null) {
                        tofcpDisplayName += ", "+tofcpPortNumber;
                    }
                    String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                    String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                    if (tofcpPortNumberV2 != null) {
                        tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                    }
                    // A far port flagged filterable drops the whole link before any owner lookup.
                    // Boolean.TRUE.equals treats a null flag as not filterable.
                    if (Boolean.TRUE.equals(tofcp.getIsFilterable())) {
                        continue;
                    }
                    // The five owner lookups below run in sequence, and each match overwrites the
                    // previous one. If a port were associated with several owner kinds, the later
                    // check wins, so other beats tape library, subsystem, computer and switch.
                    // Only the first element of each enumeration is looked at.
                    GraphEntity toNode = null;
                    String toDisplayName = null;
                    String toDisplayNameV2 = null;
                    // associator in this direction yields the switch that owns the far port, if
                    // any. The same call pattern is repeated for each owner kind.
                    Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSwitch sw2 = (GraphSwitch) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw2.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw2.getDisplayNameV2()+")";
                        toNode = sw2;
                    }
                    // A computer owning the far port replaces any switch found above.
                    enu3 = dataModel.associator(GraphComputer2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphComputer computer = (GraphComputer) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayNameV2()+")";
                        toNode = computer;
                    }
                    // A subsystem owner replaces any earlier match.
                    enu3 = dataModel.associator(GraphSubsystem2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSubsystem subsystem = (GraphSubsystem) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayNameV2()+")";
                        toNode = subsystem;
                    }
                    // A tape library owner replaces any earlier match.
                    enu3 = dataModel.associator(GraphTapeLibrary2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayNameV2()+")";
                        toNode = tapeLibrary;
                    }
                    // Checked last, so an other-type owner takes precedence over every kind
                    // checked before it.
                    enu3 = dataModel.associator(GraphOther2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphOther other = (GraphOther) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayNameV2()+")";
                        toNode = other;
                    }
                    // A far port with none of the five owner kinds leaves toDisplayName null and
                    // produces no row. toNode is always set together with toDisplayName, so past
                    // this test it is not null.
                    if (toDisplayName != null) {
                        // changeRover is the link's change status between the two versions. A null
                        // value means there is no comparison data and selects the plain layout
                        // further down.
                        Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                        // Links whose status counts as inexistent are dropped before any node is
                        // touched, so no cache entry is created for them.
                        if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                            continue;
                        }
                        // For a removed connection the second-version names are blanked, so the
                        // merged cells show only the first version. The blanked values apply to
                        // this row only.
                        String rowSwDisplayNameV2 = swDisplayNameV2;
                        String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                        if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                            rowSwDisplayNameV2 = "";
                            rowFromfcpDisplayNameV2 = "";
                            toDisplayNameV2 = "";
                            tofcpDisplayNameV2 = "";
                        }
                        // treeTableNodeH maps a link ID to its row node across rebuilds. A cached
                        // node is reused after its data and children are cleared, so no stale cell
                        // survives into the new row. A link reached again in the same pass is
                        // found in the cache and refilled.
                        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(fromfcp2tofcpID, member);
                        } else {
                            member.removeAllData();
                            member.removeAllChildren();
                        }
                        // Every row is marked checked and tagged with the link's ID. The selection
                        // model later reads this ID back to look the link entity up in the data
                        // model.
                        member.setChecked(true);
                        member.setEntityID(fromfcp2tofcpID);
                        // The node is attached before its cells are added. The cell order that
                        // follows must match the constructor's column order exactly.
                        root.add(member);
                        // A non-null status gives the comparison layout. Each text cell gets
                        // merged first- and second-version text, the status, and a changed flag
                        // computed by hasChanged on the two values.
                        if (changeRover != null) {
                            // Blank cell for the match column. addChangeOverlayCell then supplies
                            // the change column's cell from the status.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            // The health text merges the status aliases of both versions. The icon
                            // and the sort value use the first-version health only, so sorting by
                            // health follows the first version.
                            member.addData(new TreeTableCell(merge(
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                    changeRover),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus(),
                                changeRover,
                                hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                                ));
                            // Debug cell with the raw link ID. It is written under the same flag
                            // as the debug column, so the cell count matches the column count.
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
                            // From cell: the switch label merged with its row-local V2 label,
                            // paired with the switch's collation key. For a removed link the V2
                            // side is the blank set above.
                            member.addData(new TreeTableCellCollatoral(
                                (String) merge(swDisplayName, rowSwDisplayNameV2, changeRover),
                                sw.getCollationKey(),
                                changeRover,
                                hasChanged(swDisplayName, rowSwDisplayNameV2)
                                ));
                            // From FC port cell, built from the near port's labels and collation
                            // key.
                            member.addData(new TreeTableCellCollatoral(
                                (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                                fromfcp.getCollationKey(),
                                changeRover,
                                hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
                                ));
                            // To cell for the owner found above, using that owner's collation key.
                            member.addData(new TreeTableCellCollatoral(
                                (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                                toNode.getCollationKey(),
                                changeRover,
                                hasChanged(toDisplayName, toDisplayNameV2)
                                ));
                            // To FC port cell for the far port. For a removed link its V2 label
                            // was blanked above.
                            member.addData(new TreeTableCellCollatoral(
                                (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                                tofcp.getCollationKey(),
                                changeRover,
                                hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
                                ));
                        } else {
                            // No change status: the same cell order, but health and name cells
                            // carry only first-version values and no change flags.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            // Three-argument health cell: alias text, icon and sort value, all
                            // from the first-version health.
                            member.addData(new TreeTableCell(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus()
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        // Plain name cells pair the first-version label with the entity's
	                        // collation key. The V2 labels built earlier are not used in this
	                        // layout.
	                        member.addData(new TreeTableCellCollatoral(
	                            swDisplayName,
	                            sw.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            fromfcpDisplayName,
                                fromfcp.getCollationKey()));
	                        member.addData(new TreeTableCellCollatoral(
	                            toDisplayName,
                                toNode.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            tofcpDisplayName,
                                tofcp.getCollationKey()
	                            ));
                        }
                    }
                }
            }
        } else if (entityID instanceof GraphComputer.ID) {
            // Computer selected. The walk is the same as for a switch, but without the link-key
            // token check, and only switches and subsystems are accepted as far owners. Links to
            // computers, tape libraries or other nodes leave toDisplayName null and produce no
            // row.
            GraphComputer computer = (GraphComputer) dataModel.get(entityID);
            GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
            // The computer's labels are built once and shared by every row of this branch. Only
            // the row-local copies made further down are ever blanked.
            String computerDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayName()+")";
            String computerDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayNameV2()+")";
            // Lists the computer's FC ports through the computer-to-port association. Each port is
            // processed the same way, and a computer without ports adds nothing.
            Enumeration enu = dataModel.associator(GraphComputer2FCPort.TYPE, computerID);
            while (enu.hasMoreElements()) {
                GraphFCPort fromfcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
                String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
                String fromfcpPortNumber = fromfcp.getPortNumber();
                if (fromfcpPortNumber != null) {
                    fromfcpDisplayName += ", "+fromfcpPortNumber;
                }
                String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
                String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
                if (fromfcpPortNumberV2 != null) {
                    fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
                }
                // Each link entity that refers to the current port is one candidate row.
                Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                    GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                    // Here FCPort1ID is tried first, and FCPort2ID is used when it equals the
                    // current port. Either order gives the end that is not this port: for a link
                    // P3 to P4 read from P3, FCPort1ID is P3, so P4 is taken.
                    GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort1ID();
                    if (tofcpID.equals(fromfcpID)) {
                        tofcpID = fromfcp2tofcp.getFCPort2ID();
                    }
                    GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                    String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                    String tofcpPortNumber = tofcp.getPortNumber();
                    if (tofcpPortNumber != null) {
                        tofcpDisplayName += ", "+tofcpPortNumber;
                    }
                    String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                    String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                    if (tofcpPortNumberV2 != null) {
                        tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                    }
                    // A filterable far port drops the link; a null flag counts as not filterable.
                    if (Boolean.TRUE.equals(tofcp.getIsFilterable())) {
                        continue;
                    }
                    GraphEntity toNode = null;
                    String toDisplayName = null;
                    String toDisplayNameV2 = null;
                    // Far owners are checked as switch, then subsystem. A subsystem match
                    // overwrites a switch match found for the same port.
                    Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
                        toNode = sw;
                    }
                    enu3 = dataModel.associator(GraphSubsystem2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSubsystem subsystem = (GraphSubsystem) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayNameV2()+")";
                        toNode = subsystem;
                    }
                    // Only ports owned by a switch or subsystem pass this test.
                    if (toDisplayName != null) {
                        // Same status handling as the switch branch: inexistent links are skipped
                        // and null selects the plain layout.
                        Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                        if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                            continue;
                        }
                        // Row-local copies keep the computer and near-port V2 labels intact for
                        // later links when this one is removed. The far labels are declared per
                        // link and are blanked directly.
                        String rowComputerDisplayNameV2 = computerDisplayNameV2;
                        String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                        if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                            rowComputerDisplayNameV2 = "";
                            rowFromfcpDisplayNameV2 = "";
                            toDisplayNameV2 = "";
                            tofcpDisplayNameV2 = "";
                        }
                        // Cache lookup by link ID, shared with every other branch. A link seen
                        // from a switch row earlier in the same pass reuses the same node.
                        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(fromfcp2tofcpID, member);
                        } else {
                            member.removeAllData();
                            member.removeAllChildren();
                        }
                        member.setChecked(true);
                        member.setEntityID(fromfcp2tofcpID);
                        root.add(member);
                        // Comparison layout, identical in cell order to the switch branch.
                        if (changeRover != null) {
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(merge(
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                    changeRover),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus(),
                                changeRover,
                                hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
                            // The From cell names the computer, with its row-local V2 label and
                            // its collation key.
                            member.addData(new TreeTableCellCollatoral(
                                (String) merge(computerDisplayName, rowComputerDisplayNameV2, changeRover),
                                computer.getCollationKey(),
                                changeRover,
                                hasChanged(computerDisplayName, rowComputerDisplayNameV2)
                                ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                                fromfcp.getCollationKey(),
                                changeRover,
                                hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                                toNode.getCollationKey(),
                                changeRover,
                                hasChanged(toDisplayName, toDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                                tofcp.getCollationKey(),
                                changeRover,
                                hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
	                            ));
                        } else {
                            // Plain layout for links without a change status.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus()
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        // The From cell shows the computer's first-version label only.
	                        member.addData(new TreeTableCellCollatoral(
	                            computerDisplayName,
	                            computer.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            fromfcpDisplayName,
                                fromfcp.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            toDisplayName,
                                toNode.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            tofcpDisplayName,
                                tofcp.getCollationKey()
	                            ));
                        }
                    }
                }
            }
        } else if (entityID instanceof GraphSubsystem.ID) {
            // Subsystem selected. The far owner may be a switch or a computer, checked in that
            // order, so a computer match wins. Tape library, other and subsystem owners are
            // ignored.
            GraphSubsystem subsystem = (GraphSubsystem) dataModel.get(entityID);
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
            String subsystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayName()+")";
            String subsystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayNameV2()+")";
            // Ports come from the subsystem-to-port association; each port's links are scanned in
            // the inner loop.
            Enumeration enu = dataModel.associator(GraphSubsystem2FCPort.TYPE, subsystemID);
            while (enu.hasMoreElements()) {
                GraphFCPort fromfcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
                String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
                String fromfcpPortNumber = fromfcp.getPortNumber();
                if (fromfcpPortNumber != null) {
                    fromfcpDisplayName += ", "+fromfcpPortNumber;
                }
                String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
                String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
                if (fromfcpPortNumberV2 != null) {
                    fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
                }
                Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                    GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                    // Far-end choice as in the switch branch: FCPort2ID unless it is the current
                    // port.
                    GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort2ID();
                    if (tofcpID.equals(fromfcpID)) {
                        tofcpID = fromfcp2tofcp.getFCPort1ID();
                    }
                    GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                    String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                    String tofcpPortNumber = tofcp.getPortNumber();
                    if (tofcpPortNumber != null) {
                        tofcpDisplayName += ", "+tofcpPortNumber;
                    }
                    String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                    String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                    if (tofcpPortNumberV2 != null) {
                        tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                    }
                    // A filterable far port drops the link before owner lookup.
                    if (Boolean.TRUE.equals(tofcp.getIsFilterable())) {
                        continue;
                    }
                    GraphEntity toNode = null;
                    String toDisplayName = null;
                    String toDisplayNameV2 = null;
                    // A switch owner is tried first and may be replaced by a computer owner below.
                    Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
                        toNode = sw;
                    }
                    enu3 = dataModel.associator(GraphComputer2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphComputer computer = (GraphComputer) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayNameV2()+")";
                        toNode = computer;
                    }
                    // No switch or computer owner means no row for this link.
                    if (toDisplayName != null) {
                        Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                        if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                            continue;
                        }
                        // Row-local copies protect the subsystem and near-port V2 labels from the
                        // blanking of removed links.
                        String rowSubsystemDisplayNameV2 = subsystemDisplayNameV2;
                        String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                        if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                            rowSubsystemDisplayNameV2 = "";
                            rowFromfcpDisplayNameV2 = "";
                            toDisplayNameV2 = "";
                            tofcpDisplayNameV2 = "";
                        }
                        // The node is reused from the cache if present, otherwise created and
                        // stored under the link ID.
                        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(fromfcp2tofcpID, member);
                        } else {
                            member.removeAllData();
                            member.removeAllChildren();
                        }
                        member.setChecked(true);
                        member.setEntityID(fromfcp2tofcpID);
                        root.add(member);
                        // Comparison layout with merged text and change flags for every cell.
                        if (changeRover != null) {
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(merge(
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                    changeRover),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus(),
                                changeRover,
                                hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        // The From cell names the subsystem.
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(subsystemDisplayName, rowSubsystemDisplayNameV2, changeRover),
                                subsystem.getCollationKey(),
                                changeRover,
                                hasChanged(subsystemDisplayName, rowSubsystemDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                                fromfcp.getCollationKey(),
                                changeRover,
                                hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                                toNode.getCollationKey(),
                                changeRover,
                                hasChanged(toDisplayName, toDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                                tofcp.getCollationKey(),
                                changeRover,
                                hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
	                            ));
                        } else {
                            // Plain layout: first-version values only.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus()
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        member.addData(new TreeTableCellCollatoral(
	                            subsystemDisplayName,
	                            subsystem.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            fromfcpDisplayName,
                                fromfcp.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            toDisplayName,
                                toNode.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            tofcpDisplayName,
                                tofcp.getCollationKey()
	                            ));
                        }
                    }
                }
            }
        } else if (entityID instanceof GraphTapeLibrary.ID) {
            // Tape library selected. Only far ports owned by a switch give a row; links to any
            // other owner kind are dropped.
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) dataModel.get(entityID);
            GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary.getEntityID();
            String tapeLibraryDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayName()+")";
            String tapeLibraryDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayNameV2()+")";
            // Ports come from the tape-library-to-port association.
            Enumeration enu = dataModel.associator(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
            while (enu.hasMoreElements()) {
                GraphFCPort fromfcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
                String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
                String fromfcpPortNumber = fromfcp.getPortNumber();
                if (fromfcpPortNumber != null) {
                    fromfcpDisplayName += ", "+fromfcpPortNumber;
                }
                String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
                String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
                if (fromfcpPortNumberV2 != null) {
                    fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
                }
                Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                    GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                    // Far-end choice: FCPort2ID unless it equals the current port.
                    GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort2ID();
                    if (tofcpID.equals(fromfcpID)) {
                        tofcpID = fromfcp2tofcp.getFCPort1ID();
                    }
                    GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                    String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                    String tofcpPortNumber = tofcp.getPortNumber();
                    if (tofcpPortNumber != null) {
                        tofcpDisplayName += ", "+tofcpPortNumber;
                    }
                    String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                    String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                    if (tofcpPortNumberV2 != null) {
                        tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                    }
                    // A filterable far port drops the link.
                    if (Boolean.TRUE.equals(tofcp.getIsFilterable())) {
                        continue;
                    }
                    GraphEntity toNode = null;
                    String toDisplayName = null;
                    String toDisplayNameV2 = null;
                    // The single owner check in this branch. Without a switch, toDisplayName stays
                    // null.
                    Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
                        toNode = sw;
                    }
                    if (toDisplayName != null) {
                        Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                        if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                            continue;
                        }
                        // Row-local copies so removal blanking stays within this row.
                        String rowTapeLibraryDisplayNameV2 = tapeLibraryDisplayNameV2;
                        String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                        if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                            rowTapeLibraryDisplayNameV2 = "";
                            rowFromfcpDisplayNameV2 = "";
                            toDisplayNameV2 = "";
                            tofcpDisplayNameV2 = "";
                        }
                        // Cache lookup shared with the other branches.
                        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(fromfcp2tofcpID, member);
                        } else {
                            member.removeAllData();
                            member.removeAllChildren();
                        }
                        member.setChecked(true);
                        member.setEntityID(fromfcp2tofcpID);
                        root.add(member);
                        // Comparison layout.
                        if (changeRover != null) {
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(merge(
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                    changeRover),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus(),
                                changeRover,
                                hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        // The From cell names the tape library.
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(tapeLibraryDisplayName, rowTapeLibraryDisplayNameV2, changeRover),
                                tapeLibrary.getCollationKey(),
                                changeRover,
                                hasChanged(tapeLibraryDisplayName, rowTapeLibraryDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                                fromfcp.getCollationKey(),
                                changeRover,
                                hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                                toNode.getCollationKey(),
                                changeRover,
                                hasChanged(toDisplayName, toDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                                tofcp.getCollationKey(),
                                changeRover,
                                hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
	                            ));
                        } else {
                            // Plain layout.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus()
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        member.addData(new TreeTableCellCollatoral(
	                            tapeLibraryDisplayName,
	                            tapeLibrary.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            fromfcpDisplayName,
                                fromfcp.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            toDisplayName,
                                toNode.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            tofcpDisplayName,
                                tofcp.getCollationKey()
	                            ));
                        }
                    }
                }
            }
        } else if (entityID instanceof GraphOther.ID) {
            // Other-type node selected. As for a tape library, only far ports owned by a switch
            // give a row.
            GraphOther other = (GraphOther) dataModel.get(entityID);
            GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
            String otherDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayName()+")";
            String otherDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayNameV2()+")";
            // Ports come from the other-to-port association.
            Enumeration enu = dataModel.associator(GraphOther2FCPort.TYPE, otherID);
            while (enu.hasMoreElements()) {
                GraphFCPort fromfcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
                String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
                String fromfcpPortNumber = fromfcp.getPortNumber();
                if (fromfcpPortNumber != null) {
                    fromfcpDisplayName += ", "+fromfcpPortNumber;
                }
                String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
                String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
                if (fromfcpPortNumberV2 != null) {
                    fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
                }
                Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
                while (enu2.hasMoreElements()) {
                    GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                    GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                    // Far-end choice as in the switch branch.
                    GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort2ID();
                    if (tofcpID.equals(fromfcpID)) {
                        tofcpID = fromfcp2tofcp.getFCPort1ID();
                    }
                    GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                    String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                    String tofcpPortNumber = tofcp.getPortNumber();
                    if (tofcpPortNumber != null) {
                        tofcpDisplayName += ", "+tofcpPortNumber;
                    }
                    String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                    String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                    if (tofcpPortNumberV2 != null) {
                        tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                    }
                    // A filterable far port drops the link.
                    if (Boolean.TRUE.equals(tofcp.getIsFilterable())) {
                        continue;
                    }
                    GraphEntity toNode = null;
                    String toDisplayName = null;
                    String toDisplayNameV2 = null;
                    // The only accepted far owner kind is a switch.
                    Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                    if (enu3.hasMoreElements()) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
                        toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
                        toNode = sw;
                    }
                    if (toDisplayName != null) {
                        Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                        if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                            continue;
                        }
                        // Row-local copies for removal blanking.
                        String rowOtherDisplayNameV2 = otherDisplayNameV2;
                        String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                        if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                            rowOtherDisplayNameV2 = "";
                            rowFromfcpDisplayNameV2 = "";
                            toDisplayNameV2 = "";
                            tofcpDisplayNameV2 = "";
                        }
                        // The node is reused from the cache or created.
                        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                        if (member == null) {
                            member = new DefaultTreeTableNode();
                            treeTableNodeH.put(fromfcp2tofcpID, member);
                        } else {
                            member.removeAllData();
                            member.removeAllChildren();
                        }
                        member.setChecked(true);
                        member.setEntityID(fromfcp2tofcpID);
                        root.add(member);
                        // Comparison layout.
                        if (changeRover != null) {
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(merge(
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                    GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                    changeRover),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus(),
                                changeRover,
                                hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        // The From cell names the other-type node.
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(otherDisplayName, rowOtherDisplayNameV2, changeRover),
                                other.getCollationKey(),
                                changeRover,
                                hasChanged(otherDisplayName, rowOtherDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                                fromfcp.getCollationKey(),
                                changeRover,
                                hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                                toNode.getCollationKey(),
                                changeRover,
                                hasChanged(toDisplayName, toDisplayNameV2)
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
                                (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                                tofcp.getCollationKey(),
                                changeRover,
                                hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
	                            ));
                        } else {
                            // Plain layout.
                            member.addData(new TreeTableCell());
                            addChangeOverlayCell(member, changeRover);
                            member.addData(new TreeTableCell(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                                fromfcp2tofcp.getHealthStatus()
                                ));
                            if (GraphDebug.isInfoVisible()) {
                                member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                            }
	                        member.addData(new TreeTableCellCollatoral(
	                            otherDisplayName,
	                            other.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            fromfcpDisplayName,
                                fromfcp.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            toDisplayName,
                                toNode.getCollationKey()
	                            ));
	                        member.addData(new TreeTableCellCollatoral(
	                            tofcpDisplayName,
                                tofcp.getCollationKey()
	                            ));
                        }
                    }
                }
            }
        } else if (entityID instanceof GraphFCPort.ID) {
            // Single FC port selected. Each of its links becomes a row. The From node is not
            // looked up through a port association; it is taken from the model's focus entity.
            GraphFCPort fromfcp = (GraphFCPort) dataModel.get(entityID);
            GraphFCPort.ID fromfcpID = (GraphFCPort.ID) fromfcp.getEntityID();
            // The port label and number suffix follow the same rule as in the node branches.
            String fromfcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayName()+")";
            String fromfcpPortNumber = fromfcp.getPortNumber();
            if (fromfcpPortNumber != null) {
                fromfcpDisplayName += ", "+fromfcpPortNumber;
            }
            String fromfcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+fromfcp.getDisplayNameV2()+")";
            String fromfcpPortNumberV2 = fromfcp.getPortNumberV2();
            if (fromfcpPortNumberV2 != null) {
                fromfcpDisplayNameV2 += ", "+fromfcpPortNumberV2;
            }
            // The From node is whatever dataModel reports as the focus entity of its model ID. It
            // must exist, since its collation key is read for every row.
            GraphEntity fromNode = dataModel.get(dataModel.getModelID().getFocusEntityID());
            String fromDisplayName = null;
            String fromDisplayNameV2 = null;
            // Only the five fabric kinds get a From label. Any other focus type leaves both labels
            // null, and they are passed as they are into the From cell.
            if (fromNode instanceof GraphSwitch) {
                fromDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+fromNode.getDisplayName()+")";
                fromDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+fromNode.getDisplayNameV2()+")";
            } else if (fromNode instanceof GraphComputer) {
                fromDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+fromNode.getDisplayName()+")";
                fromDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+fromNode.getDisplayNameV2()+")";
            } else if (fromNode instanceof GraphSubsystem) {
                fromDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+fromNode.getDisplayName()+")";
                fromDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+fromNode.getDisplayNameV2()+")";
            } else if (fromNode instanceof GraphTapeLibrary) {
                fromDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+fromNode.getDisplayName()+")";
                fromDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+fromNode.getDisplayNameV2()+")";
            } else if (fromNode instanceof GraphOther) {
                fromDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+fromNode.getDisplayName()+")";
                fromDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+fromNode.getDisplayNameV2()+")";
            }
            // Links referring to this port. There is no outer port loop, because the selection is
            // the port itself.
            Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
            while (enu2.hasMoreElements()) {
                GraphFCPort2FCPort fromfcp2tofcp = (GraphFCPort2FCPort) enu2.nextElement();
                GraphFCPort2FCPort.ID fromfcp2tofcpID = (GraphFCPort2FCPort.ID) fromfcp2tofcp.getEntityID();
                // Far-end choice: FCPort2ID unless it equals the selected port, then FCPort1ID.
                GraphFCPort.ID tofcpID = fromfcp2tofcp.getFCPort2ID();
                if (tofcpID.equals(fromfcpID)) {
                    tofcpID = fromfcp2tofcp.getFCPort1ID();
                }
                GraphFCPort tofcp = (GraphFCPort) dataModel.get(tofcpID);
                String tofcpDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayName()+")";
                String tofcpPortNumber = tofcp.getPortNumber();
                if (tofcpPortNumber != null) {
                    tofcpDisplayName += ", "+tofcpPortNumber;
                }
                String tofcpDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT")+" ("+tofcp.getDisplayNameV2()+")";
                String tofcpPortNumberV2 = tofcp.getPortNumberV2();
                if (tofcpPortNumberV2 != null) {
                    tofcpDisplayNameV2 += ", "+tofcpPortNumberV2;
                }
                // Unlike the node branches, this branch does not skip filterable far ports. It
                // checks filterability on each far owner instead.
                GraphEntity toNode = null;
                String toDisplayName = null;
                String toDisplayNameV2 = null;
                Enumeration enu3 = dataModel.associator(GraphSwitch2FCPort.TYPE, tofcpID);
                if (enu3.hasMoreElements()) {
                    GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                    toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayName()+")";
                    toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")+" ("+sw.getDisplayNameV2()+")";
                    toNode = sw;
                    // A filterable owner skips the link at once. Because each continue sits inside
                    // its lookup, a filterable switch drops the link even when a later check would
                    // have replaced it with a different owner.
                    if (Boolean.TRUE.equals(sw.getIsFilterable())) {
                        continue;
                    }
                }
                // Computer owners are accepted here too, so this branch shows links to all five
                // owner kinds.
                enu3 = dataModel.associator(GraphComputer2FCPort.TYPE, tofcpID);
                if (enu3.hasMoreElements()) {
                    GraphComputer computer = (GraphComputer) enu3.nextElement();
                    toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayName()+")";
                    toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER")+" ("+computer.getDisplayNameV2()+")";
                    toNode = computer;
                    if (Boolean.TRUE.equals(computer.getIsFilterable())) {
                        continue;
                    }
                }
                // A subsystem owner replaces earlier matches unless an earlier filterable owner
                // already skipped the link.
                enu3 = dataModel.associator(GraphSubsystem2FCPort.TYPE, tofcpID);
                if (enu3.hasMoreElements()) {
                    GraphSubsystem subsystem = (GraphSubsystem) enu3.nextElement();
                    toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayName()+")";
                    toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")+" ("+subsystem.getDisplayNameV2()+")";
                    toNode = subsystem;
                    if (Boolean.TRUE.equals(subsystem.getIsFilterable())) {
                        continue;
                    }
                }
                // Tape library owner; replaces earlier matches unless the link was already
                // skipped.
                enu3 = dataModel.associator(GraphTapeLibrary2FCPort.TYPE, tofcpID);
                if (enu3.hasMoreElements()) {
                    GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) enu3.nextElement();
                    toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayName()+")";
                    toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY")+" ("+tapeLibrary.getDisplayNameV2()+")";
                    toNode = tapeLibrary;
                    if (Boolean.TRUE.equals(tapeLibrary.getIsFilterable())) {
                        continue;
                    }
                }
                // Checked last, so an other-type owner wins over all earlier matches.
                enu3 = dataModel.associator(GraphOther2FCPort.TYPE, tofcpID);
                if (enu3.hasMoreElements()) {
                    GraphOther other = (GraphOther) enu3.nextElement();
                    toDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayName()+")";
                    toDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")+" ("+other.getDisplayNameV2()+")";
                    toNode = other;
                    if (Boolean.TRUE.equals(other.getIsFilterable())) {
                        continue;
                    }
                }
                // A far port with no owner of the five kinds gives no row.
                if (toDisplayName != null) {
                    // Status handling as elsewhere: inexistent links are skipped, and null selects
                    // the plain layout.
                    Integer changeRover = fromfcp2tofcp.getChangeRoverStatus();
                    if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                        continue;
                    }
                    // Row-local copies of the focus-entity and port V2 labels. They are shared by
                    // every link of this port, so they must not be blanked in place.
                    String rowFromDisplayNameV2 = fromDisplayNameV2;
                    String rowFromfcpDisplayNameV2 = fromfcpDisplayNameV2;
                    if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                        rowFromDisplayNameV2 = "";
                        rowFromfcpDisplayNameV2 = "";
                        toDisplayNameV2 = "";
                        tofcpDisplayNameV2 = "";
                    }
                    // Cache lookup by link ID.
                    DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fromfcp2tofcpID);
                    if (member == null) {
                        member = new DefaultTreeTableNode();
                        treeTableNodeH.put(fromfcp2tofcpID, member);
                    } else {
                        member.removeAllData();
                        member.removeAllChildren();
                    }
                    member.setChecked(true);
                    member.setEntityID(fromfcp2tofcpID);
                    root.add(member);
                    // Comparison layout with merged values.
                    if (changeRover != null) {
                        member.addData(new TreeTableCell());
                        addChangeOverlayCell(member, changeRover);
                        member.addData(new TreeTableCell(merge(
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                                GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatusV2()),
                                changeRover),
                            TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                            fromfcp2tofcp.getHealthStatus(),
                            changeRover,
                            hasChanged(fromfcp2tofcp.getHealthStatus(), fromfcp2tofcp.getHealthStatusV2())
                            ));
                        if (GraphDebug.isInfoVisible()) {
                            member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                        }
                        // The From cell uses the focus entity's labels and collation key.
                        member.addData(new TreeTableCellCollatoral(
                            (String) merge(fromDisplayName, rowFromDisplayNameV2, changeRover),
                            fromNode.getCollationKey(),
                            changeRover,
                            hasChanged(fromDisplayName, rowFromDisplayNameV2)
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            (String) merge(fromfcpDisplayName, rowFromfcpDisplayNameV2, changeRover),
                            fromfcp.getCollationKey(),
                            changeRover,
                            hasChanged(fromfcpDisplayName, rowFromfcpDisplayNameV2)
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            (String) merge(toDisplayName, toDisplayNameV2, changeRover),
                            toNode.getCollationKey(),
                            changeRover,
                            hasChanged(toDisplayName, toDisplayNameV2)
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            (String) merge(tofcpDisplayName, tofcpDisplayNameV2, changeRover),
                            tofcp.getCollationKey(),
                            changeRover,
                            hasChanged(tofcpDisplayName, tofcpDisplayNameV2)
                            ));
                    } else {
                        // Plain layout.
                        member.addData(new TreeTableCell());
                        addChangeOverlayCell(member, changeRover);
                        member.addData(new TreeTableCell(
                            GraphModelUtilities.getStatusAlias(fromfcp2tofcp.getHealthStatus()),
                            TopoResource.getIconHealth(fromfcp2tofcp.getHealthStatus()),
                            fromfcp2tofcp.getHealthStatus()
                            ));
                        if (GraphDebug.isInfoVisible()) {
                            member.addData(new TreeTableCell(fromfcp2tofcpID.getID()));
                        }
                        // First-version From label for the focus entity, which may be null when
                        // the focus is not one of the five fabric kinds.
                        member.addData(new TreeTableCellCollatoral(
                            fromDisplayName,
                            fromNode.getCollationKey()
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            fromfcpDisplayName,
                            fromfcp.getCollationKey()
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            toDisplayName,
                            toNode.getCollationKey()
                            ));
                        member.addData(new TreeTableCellCollatoral(
                            tofcpDisplayName,
                            tofcp.getCollationKey()
                            ));
                    }
                }
            }
        } else if (entityID instanceof GraphDisk.ID) {
            // Disk selected. Rows come from three link kinds in turn: pool-to-disk, volume-to-disk
            // and VM-disk-to-disk. Each row shows the disk as From and the linked entity as To,
            // with placeholder cells in both FC port columns.
            GraphDisk disk = (GraphDisk) dataModel.get(entityID);
            GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
            // The disk labels are built once for all three passes below.
            String diskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayName()+")";
            String diskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayNameV2()+")";
            // reference yields the pool-to-disk link entities for this disk. The pool is then
            // fetched through the link's pool ID.
            Enumeration enu = dataModel.reference(GraphPool2Disk.TYPE, diskID);
            while (enu.hasMoreElements()) {
                GraphPool2Disk pool2disk = (GraphPool2Disk) enu.nextElement();
                GraphPool2Disk.ID pool2diskID = (GraphPool2Disk.ID) pool2disk.getEntityID();
                // The pool must exist in dataModel; its labels feed the To column.
                GraphPool pool  = (GraphPool) dataModel.get(pool2disk.getPoolID());
                String poolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayName()+")";
                String poolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayNameV2()+")";
                // The status comes from the link entity, not from the disk or the pool.
                Integer changeRover = pool2disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Only the disk's V2 label needs a row-local copy. The pool label is declared per
                // link, so blanking it directly cannot affect other rows.
                String rowDiskDisplayNameV2 = diskDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowDiskDisplayNameV2 = "";
                    poolDisplayNameV2 = "";
                }
                // The filter check comes after the blanking above; the blanked names apply to
                // this row only.
                if (Boolean.TRUE.equals(pool.getIsFilterable())) {
                    continue;
                }
                // The node is reused from the cache by link ID, or created and stored.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(pool2diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(pool2diskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(pool2diskID);
                root.add(member);
                // Comparison layout. The name cells sit in the From and To columns, and each is
                // followed by an FC port placeholder.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    // Health text merges the aliases of both versions; the icon and sort value use
                    // the first version.
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(pool2disk.getHealthStatus()),
                        pool2disk.getHealthStatus(),
                        changeRover,
                        hasChanged(pool2disk.getHealthStatus(), pool2disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2diskID.getID()));
                    }
                    // The From cell is the disk, merged with its row-local V2 label.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, rowDiskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, rowDiskDisplayNameV2)
                        ));
                    // Placeholder for the From FC port column. It has no text, but it still
                    // carries the status, with the changed flag false.
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    // The To cell names the pool.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(poolDisplayName, poolDisplayNameV2, changeRover),
                        pool.getCollationKey(),
                        changeRover,
                        hasChanged(poolDisplayName, poolDisplayNameV2)
                        ));
                    // Placeholder for the To FC port column. It keeps the row at one cell per
                    // column.
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout without a change status.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatus()),
                        TopoResource.getIconHealth(pool2disk.getHealthStatus()),
                        pool2disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2diskID.getID()));
                    }
	                // First-version disk label with the disk's collation key.
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                // An empty cell holds the From FC port column when there is no status.
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    poolDisplayName,
	                    pool.getCollationKey()
	                    ));
	                // An empty cell holds the To FC port column.
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass over the same disk, for volume links. enu is reused, and rows from all
            // passes share the same root and cache.
            enu = dataModel.reference(GraphVolume2Disk.TYPE, diskID);
            while (enu.hasMoreElements()) {
                GraphVolume2Disk volume2disk = (GraphVolume2Disk) enu.nextElement();
                GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID) volume2disk.getEntityID();
                // The volume is resolved through the link's volume ID.
                GraphVolume volume  = (GraphVolume) dataModel.get(volume2disk.getVolumeID());
                String volumeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayName()+")";
                String volumeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayNameV2()+")";
                Integer changeRover = volume2disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A fresh row-local copy of the disk's V2 label for each volume link.
                String rowDiskDisplayNameV2 = diskDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowDiskDisplayNameV2 = "";
                    volumeDisplayNameV2 = "";
                }
                // A filterable volume drops the link. The check runs after the status test, so
                // skipped links never touch the cache.
                if (Boolean.TRUE.equals(volume.getIsFilterable())) {
                    continue;
                }
                // The node is reused by link ID or created.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(volume2diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(volume2diskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(volume2diskID);
                root.add(member);
                // Comparison layout: disk in From, volume in To, status-carrying placeholders for
                // the ports.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(volume2disk.getHealthStatus()),
                        volume2disk.getHealthStatus(),
                        changeRover,
                        hasChanged(volume2disk.getHealthStatus(), volume2disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volume2diskID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, rowDiskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, rowDiskDisplayNameV2)
                        ));
                    // From FC port placeholder with the status.
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(volumeDisplayName, volumeDisplayNameV2, changeRover),
                        volume.getCollationKey(),
                        changeRover,
                        hasChanged(volumeDisplayName, volumeDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout with empty placeholders.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatus()),
                        TopoResource.getIconHealth(volume2disk.getHealthStatus()),
                        volume2disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volume2diskID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    volumeDisplayName,
	                    volume.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Third pass, for VM-disk-to-disk links of the same disk.
            enu = dataModel.reference(GraphVMDisk2Disk.TYPE, diskID);
            while (enu.hasMoreElements()) {
                GraphVMDisk2Disk vmDisk2disk = (GraphVMDisk2Disk) enu.nextElement();
                GraphVMDisk2Disk.ID vmDisk2diskID = (GraphVMDisk2Disk.ID) vmDisk2disk.getEntityID();
                // The VM disk is resolved through the link's VM disk ID.
                GraphVMDisk vmDisk = (GraphVMDisk) dataModel.get(vmDisk2disk.getVMDiskID());
                String vmDiskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK")+" ("+vmDisk.getDisplayName()+")";
                String vmDiskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK")+" ("+vmDisk.getDisplayNameV2()+")";
                Integer changeRover = vmDisk2disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the disk's V2 label for this link.
                String rowDiskDisplayNameV2 = diskDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowDiskDisplayNameV2 = "";
                    vmDiskDisplayNameV2 = "";
                }
                // A filterable VM disk drops the link.
                if (Boolean.TRUE.equals(vmDisk.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(vmDisk2diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(vmDisk2diskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(vmDisk2diskID);
                root.add(member);
                // Comparison layout: disk in From, VM disk in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(vmDisk2disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(vmDisk2disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(vmDisk2disk.getHealthStatus()),
                        vmDisk2disk.getHealthStatus(),
                        changeRover,
                        hasChanged(vmDisk2disk.getHealthStatus(), vmDisk2disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(vmDisk2diskID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, rowDiskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, rowDiskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(vmDiskDisplayName, vmDiskDisplayNameV2, changeRover),
                        vmDisk.getCollationKey(),
                        changeRover,
                        hasChanged(vmDiskDisplayName, vmDiskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(vmDisk2disk.getHealthStatus()),
                        TopoResource.getIconHealth(vmDisk2disk.getHealthStatus()),
                        vmDisk2disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(vmDisk2diskID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    vmDiskDisplayName,
	                    vmDisk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphVMDisk.ID) {
            // VM disk selected. Each VM-disk-to-disk link gives a row with the VM disk as From and
            // the disk as To.
            GraphVMDisk vmDisk = (GraphVMDisk) dataModel.get(entityID);
            GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID) vmDisk.getEntityID();
            String vmDiskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK")+" ("+vmDisk.getDisplayName()+")";
            String vmDiskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK")+" ("+vmDisk.getDisplayNameV2()+")";
            // Links come from reference on the VM disk's ID.
            Enumeration enu = dataModel.reference(GraphVMDisk2Disk.TYPE, vmDiskID);
            while (enu.hasMoreElements()) {
                GraphVMDisk2Disk vmDisk2Disk = (GraphVMDisk2Disk) enu.nextElement();
                GraphVMDisk2Disk.ID vmDiskl2DiskID = (GraphVMDisk2Disk.ID) vmDisk2Disk.getEntityID();
                // The disk is resolved through the link's disk ID.
                GraphDisk disk = (GraphDisk) dataModel.get(vmDisk2Disk.getDiskID());
                String diskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayName()+")";
                String diskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayNameV2()+")";
                Integer changeRover = vmDisk2Disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Only the VM disk's label is copied per row. The disk label is declared per link,
                // so blanking it directly cannot leak into other rows.
                String rowVmDiskDisplayNameV2 = vmDiskDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    diskDisplayNameV2 = "";
                    rowVmDiskDisplayNameV2 = "";
                }
                // A filterable disk drops the link.
                if (Boolean.TRUE.equals(disk.getIsFilterable())) {
                    continue;
                }
                // The node is reused by link ID or created.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(vmDiskl2DiskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(vmDiskl2DiskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(vmDiskl2DiskID);
                root.add(member);
                // Comparison layout with port placeholders.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(vmDisk2Disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(vmDisk2Disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(vmDisk2Disk.getHealthStatus()),
                        vmDisk2Disk.getHealthStatus(),
                        changeRover,
                        hasChanged(vmDisk2Disk.getHealthStatus(), vmDisk2Disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(vmDiskl2DiskID.getID()));
                    }
                    // The From cell is the VM disk.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(vmDiskDisplayName, rowVmDiskDisplayNameV2, changeRover),
                        vmDisk.getCollationKey(),
                        changeRover,
                        hasChanged(vmDiskDisplayName, rowVmDiskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    // The To cell is the disk.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, diskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, diskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(vmDisk2Disk.getHealthStatus()),
                        TopoResource.getIconHealth(vmDisk2Disk.getHealthStatus()),
                        vmDisk2Disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(vmDiskl2DiskID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    vmDiskDisplayName,
	                    vmDisk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphPool.ID) {
            // Pool selected. Rows come first from pool-to-disk links, then from pool-to-volume
            // links, with the pool always in the From column.
            GraphPool pool = (GraphPool) dataModel.get(entityID);
            GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
            String poolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayName()+")";
            String poolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayNameV2()+")";
            // reference on the pool's ID yields its pool-to-disk links.
            Enumeration enu = dataModel.reference(GraphPool2Disk.TYPE, poolID);
            while (enu.hasMoreElements()) {
                GraphPool2Disk pool2disk = (GraphPool2Disk) enu.nextElement();
                GraphPool2Disk.ID pool2diskID = (GraphPool2Disk.ID) pool2disk.getEntityID();
                // The disk is resolved through the link's disk ID.
                GraphDisk disk  = (GraphDisk) dataModel.get(pool2disk.getDiskID());
                String diskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayName()+")";
                String diskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayNameV2()+")";
                Integer changeRover = pool2disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the pool's V2 label. The disk label is blanked directly.
                String rowPoolDisplayNameV2 = poolDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    diskDisplayNameV2 = "";
                    rowPoolDisplayNameV2 = "";
                }
                // A filterable disk drops the link.
                if (Boolean.TRUE.equals(disk.getIsFilterable())) {
                    continue;
                }
                // The node is reused by link ID or created.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(pool2diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(pool2diskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(pool2diskID);
                root.add(member);
                // Comparison layout.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(pool2disk.getHealthStatus()),
                        pool2disk.getHealthStatus(),
                        changeRover,
                        hasChanged(pool2disk.getHealthStatus(), pool2disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2diskID.getID()));
                    }
                    // The From cell is the pool.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(poolDisplayName, rowPoolDisplayNameV2, changeRover),
                        pool.getCollationKey(),
                        changeRover,
                        hasChanged(poolDisplayName, rowPoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, diskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, diskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(pool2disk.getHealthStatus()),
                        TopoResource.getIconHealth(pool2disk.getHealthStatus()),
                        pool2disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2diskID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    poolDisplayName,
	                    pool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass for pool-to-volume links, on the same root and cache.
            enu = dataModel.reference(GraphPool2Volume.TYPE, poolID);
            while (enu.hasMoreElements()) {
                GraphPool2Volume pool2volume = (GraphPool2Volume) enu.nextElement();
                GraphPool2Volume.ID pool2volumeID = (GraphPool2Volume.ID) pool2volume.getEntityID();
                // The volume is resolved through the link's volume ID.
                GraphVolume volume  = (GraphVolume) dataModel.get(pool2volume.getVolumeID());
                String volumeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayName()+")";
                String volumeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayNameV2()+")";
                Integer changeRover = pool2volume.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A new row-local copy of the pool's V2 label for each volume link.
                String rowPoolDisplayNameV2 = poolDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowPoolDisplayNameV2 = "";
                    volumeDisplayNameV2 = "";
                }
                // A filterable volume drops the link.
                if (Boolean.TRUE.equals(volume.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(pool2volumeID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(pool2volumeID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(pool2volumeID);
                root.add(member);
                // Comparison layout: pool in From, volume in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(pool2volume.getHealthStatus()),
                        pool2volume.getHealthStatus(),
                        changeRover,
                        hasChanged(pool2volume.getHealthStatus(), pool2volume.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2volumeID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(poolDisplayName, rowPoolDisplayNameV2, changeRover),
                        pool.getCollationKey(),
                        changeRover,
                        hasChanged(poolDisplayName, rowPoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(volumeDisplayName, volumeDisplayNameV2, changeRover),
                        volume.getCollationKey(),
                        changeRover,
                        hasChanged(volumeDisplayName, volumeDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatus()),
                        TopoResource.getIconHealth(pool2volume.getHealthStatus()),
                        pool2volume.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2volumeID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    poolDisplayName,
	                    pool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    volumeDisplayName,
	                    volume.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphVolume.ID) {
            // Volume selected. Rows come first from pool-to-volume links, then from volume-to-disk
            // links, with the volume in From.
            GraphVolume volume = (GraphVolume) dataModel.get(entityID);
            GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
            String volumeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayName()+")";
            String volumeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME")+" ("+volume.getDisplayNameV2()+")";
            // reference on the volume's ID yields its pool links.
            Enumeration enu = dataModel.reference(GraphPool2Volume.TYPE, volumeID);
            while (enu.hasMoreElements()) {
                GraphPool2Volume pool2volume = (GraphPool2Volume) enu.nextElement();
                GraphPool2Volume.ID pool2volumeID = (GraphPool2Volume.ID) pool2volume.getEntityID();
                // The pool is resolved through the link's pool ID.
                GraphPool pool  = (GraphPool) dataModel.get(pool2volume.getPoolID());
                String poolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayName()+")";
                String poolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL")+" ("+pool.getDisplayNameV2()+")";
                Integer changeRover = pool2volume.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the volume's V2 label.
                String rowVolumeDisplayNameV2 = volumeDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    poolDisplayNameV2 = "";
                    rowVolumeDisplayNameV2 = "";
                }
                // A filterable pool drops the link.
                if (Boolean.TRUE.equals(pool.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(pool2volumeID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(pool2volumeID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(pool2volumeID);
                root.add(member);
                // Comparison layout: volume in From, pool in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(pool2volume.getHealthStatus()),
                        pool2volume.getHealthStatus(),
                        changeRover,
                        hasChanged(pool2volume.getHealthStatus(), pool2volume.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2volumeID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(volumeDisplayName, rowVolumeDisplayNameV2, changeRover),
                        volume.getCollationKey(),
                        changeRover,
                        hasChanged(volumeDisplayName, rowVolumeDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(poolDisplayName, poolDisplayNameV2, changeRover),
                        pool.getCollationKey(),
                        changeRover,
                        hasChanged(poolDisplayName, poolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(pool2volume.getHealthStatus()),
                        TopoResource.getIconHealth(pool2volume.getHealthStatus()),
                        pool2volume.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(pool2volumeID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    volumeDisplayName,
	                    volume.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    poolDisplayName,
	                    pool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass for volume-to-disk links.
            enu = dataModel.reference(GraphVolume2Disk.TYPE, volumeID);
            while (enu.hasMoreElements()) {
                GraphVolume2Disk volume2disk = (GraphVolume2Disk) enu.nextElement();
                GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID) volume2disk.getEntityID();
                // The disk is resolved through the link's disk ID.
                GraphDisk disk  = (GraphDisk) dataModel.get(volume2disk.getDiskID());
                String diskDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayName()+")";
                String diskDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK")+" ("+disk.getDisplayNameV2()+")";
                Integer changeRover = volume2disk.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A fresh row-local copy of the volume's V2 label.
                String rowVolumeDisplayNameV2 = volumeDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    diskDisplayNameV2 = "";
                    rowVolumeDisplayNameV2 = "";
                }
                // A filterable disk drops the link.
                if (Boolean.TRUE.equals(disk.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(volume2diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(volume2diskID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(volume2diskID);
                root.add(member);
                // Comparison layout: volume in From, disk in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(volume2disk.getHealthStatus()),
                        volume2disk.getHealthStatus(),
                        changeRover,
                        hasChanged(volume2disk.getHealthStatus(), volume2disk.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volume2diskID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(volumeDisplayName, rowVolumeDisplayNameV2, changeRover),
                        volume.getCollationKey(),
                        changeRover,
                        hasChanged(volumeDisplayName, rowVolumeDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(diskDisplayName, diskDisplayNameV2, changeRover),
                        disk.getCollationKey(),
                        changeRover,
                        hasChanged(diskDisplayName, diskDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(volume2disk.getHealthStatus()),
                        TopoResource.getIconHealth(volume2disk.getHealthStatus()),
                        volume2disk.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volume2diskID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    volumeDisplayName,
	                    volume.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    diskDisplayName,
	                    disk.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphFilesystem.ID) {
            // File system selected. Four passes follow, over NSD, fileset, file pool and export
            // links. Each row shows the file system as From and the linked entity as To.
            GraphFilesystem filesystem = (GraphFilesystem) dataModel.get(entityID);
            GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) filesystem.getEntityID();
            String filesystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")+" ("+filesystem.getDisplayName()+")";
            String filesystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")+" ("+filesystem.getDisplayNameV2()+")";
            // reference on the file system's ID yields its NSD links.
            Enumeration enu = dataModel.reference(GraphFilesystem2NSD.TYPE, filesystemID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2NSD filesystem2NSD = (GraphFilesystem2NSD) enu.nextElement();
                GraphFilesystem2NSD.ID filesystem2NSDID = (GraphFilesystem2NSD.ID) filesystem2NSD.getEntityID();
                // The NSD is resolved through the link's NSD ID.
                GraphNSD nsd  = (GraphNSD) dataModel.get(filesystem2NSD.getNSDID());
                String nsdDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayName()+")";
                String nsdDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayNameV2()+")";
                Integer changeRover = filesystem2NSD.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the file system's V2 label, reused across all four passes only
                // through fresh copies.
                String rowFilesystemDisplayNameV2 = filesystemDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowFilesystemDisplayNameV2 = "";
                    nsdDisplayNameV2 = "";
                }
                // A filterable NSD drops the link.
                if (Boolean.TRUE.equals(nsd.getIsFilterable())) {
                    continue;
                }
                // Cache lookup by the link's ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2NSDID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2NSD, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                // Checked and tagged with the link ID, as in every branch.
                member.setChecked(true);
                member.setEntityID(filesystem2NSDID);
                root.add(member);
                // Comparison layout with status-carrying port placeholders.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2NSD.getHealthStatus()),
                        filesystem2NSD.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2NSD.getHealthStatus(), filesystem2NSD.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2NSDID.getID()));
                    }
                    // The From cell is the file system.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, rowFilesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, rowFilesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    // The To cell is the NSD.
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(nsdDisplayName, nsdDisplayNameV2, changeRover),
                        nsd.getCollationKey(),
                        changeRover,
                        hasChanged(nsdDisplayName, nsdDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2NSD.getHealthStatus()),
                        filesystem2NSD.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2NSDID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    nsdDisplayName,
	                    nsd.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass, for fileset links.
            enu = dataModel.reference(GraphFilesystem2Fileset.TYPE, filesystemID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2Fileset filesystem2Fileset = (GraphFilesystem2Fileset) enu.nextElement();
                GraphFilesystem2Fileset.ID filesystem2FilesetID = (GraphFilesystem2Fileset.ID) filesystem2Fileset.getEntityID();
                // The fileset is resolved through the link's fileset ID.
                GraphFileset fileset  = (GraphFileset) dataModel.get(filesystem2Fileset.getFilesetID());
                String filesetDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET")+" ("+fileset.getDisplayName()+")";
                String filesetDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET")+" ("+fileset.getDisplayNameV2()+")";
                Integer changeRover = filesystem2Fileset.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A fresh row-local copy of the file system's V2 label.
                String rowFilesystemDisplayNameV2 = filesystemDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowFilesystemDisplayNameV2 = "";
                    filesetDisplayNameV2 = "";
                }
                // A filterable fileset drops the link.
                if (Boolean.TRUE.equals(fileset.getIsFilterable())) {
                    continue;
                }
                // Cache lookup by link ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2FilesetID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2Fileset, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2FilesetID);
                root.add(member);
                // Comparison layout: file system in From, fileset in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2Fileset.getHealthStatus()),
                        filesystem2Fileset.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2Fileset.getHealthStatus(), filesystem2Fileset.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilesetID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, rowFilesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, rowFilesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesetDisplayName, filesetDisplayNameV2, changeRover),
                        fileset.getCollationKey(),
                        changeRover,
                        hasChanged(filesetDisplayName, filesetDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2Fileset.getHealthStatus()),
                        filesystem2Fileset.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilesetID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filesetDisplayName,
	                    fileset.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Third pass, for file pool links.
            enu = dataModel.reference(GraphFilepool2Filesystem.TYPE, filesystemID);
            while (enu.hasMoreElements()) {
                GraphFilepool2Filesystem filesystem2Filepool = (GraphFilepool2Filesystem) enu.nextElement();
                GraphFilepool2Filesystem.ID filesystem2FilepoolID = (GraphFilepool2Filesystem.ID) filesystem2Filepool.getEntityID();
                // The file pool is resolved through the link's file pool ID.
                GraphFilepool filepool  = (GraphFilepool) dataModel.get(filesystem2Filepool.getFilepoolID());
                String filepoolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")+" ("+filepool.getDisplayName()+")";
                String filepoolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")+" ("+filepool.getDisplayNameV2()+")";
                Integer changeRover = filesystem2Filepool.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy for this link.
                String rowFilesystemDisplayNameV2 = filesystemDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowFilesystemDisplayNameV2 = "";
                    filepoolDisplayNameV2 = "";
                }
                // A filterable file pool drops the link.
                if (Boolean.TRUE.equals(filepool.getIsFilterable())) {
                    continue;
                }
                // Cache lookup by link ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2FilepoolID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2Filepool, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2FilepoolID);
                root.add(member);
                // Comparison layout: file system in From, file pool in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2Filepool.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2Filepool.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2Filepool.getHealthStatus()),
                        filesystem2Filepool.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2Filepool.getHealthStatus(), filesystem2Filepool.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilepoolID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, rowFilesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, rowFilesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filepoolDisplayName, filepoolDisplayNameV2, changeRover),
                        filepool.getCollationKey(),
                        changeRover,
                        hasChanged(filepoolDisplayName, filepoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filesystem2Filepool.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2Filepool.getHealthStatus()),
                        filesystem2Filepool.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilepoolID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filepoolDisplayName,
	                    filepool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Fourth pass, for export links.
            enu = dataModel.reference(GraphFilesystem2Export.TYPE, filesystemID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2Export filesystem2Export = (GraphFilesystem2Export) enu.nextElement();
                GraphFilesystem2Export.ID filesystem2ExportID = (GraphFilesystem2Export.ID) filesystem2Export.getEntityID();
                // The export is resolved through the link's export ID.
                GraphExport export  = (GraphExport) dataModel.get(filesystem2Export.getExportID());
                String exportDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT")
                    +" ("+export.getDisplayName()+")";
                String exportDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT")
                    +" ("+export.getDisplayNameV2()+")";
                Integer changeRover = filesystem2Export.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy for this link.
                String rowFilesystemDisplayNameV2 = filesystemDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowFilesystemDisplayNameV2 = "";
                    exportDisplayNameV2 = "";
                }
                // A filterable export drops the link.
                if (Boolean.TRUE.equals(export.getIsFilterable())) {
                    continue;
                }
                // Cache lookup by link ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2ExportID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2Export, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2ExportID);
                root.add(member);
                // Comparison layout: file system in From, export in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2Export.getHealthStatus()),
                        filesystem2Export.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2Export.getHealthStatus(), filesystem2Export.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2ExportID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, rowFilesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, rowFilesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(exportDisplayName, exportDisplayNameV2, changeRover),
                        export.getCollationKey(),
                        changeRover,
                        hasChanged(exportDisplayName, exportDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
                        GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2Export.getHealthStatus()),
                        filesystem2Export.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2ExportID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        filesystemDisplayName,
                        filesystem.getCollationKey()
                        ));
                    member.addData(new TreeTableCell());
                    member.addData(new TreeTableCellCollatoral(
                        exportDisplayName,
                        export.getCollationKey()
                        ));
                    member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphNSD.ID) {
            // NSD selected. Rows come from file-system-to-NSD links, then from file-pool-to-NSD
            // links, with the NSD in From.
            GraphNSD nsd = (GraphNSD) dataModel.get(entityID);
            GraphNSD.ID nsdID = (GraphNSD.ID) nsd.getEntityID();
            String nsdDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayName()+")";
            String nsdDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayNameV2()+")";
            // reference on the NSD's ID yields its file system links.
            Enumeration enu = dataModel.reference(GraphFilesystem2NSD.TYPE, nsdID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2NSD filesystem2NSD = (GraphFilesystem2NSD) enu.nextElement();
                GraphFilesystem2NSD.ID filesystem2NSDID = (GraphFilesystem2NSD.ID) filesystem2NSD.getEntityID();
                // The file system is resolved through the link's file system ID.
                GraphFilesystem filesystem  = (GraphFilesystem) dataModel.get(filesystem2NSD.getFilesystemID());
                String filesystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayName()+")";
                String filesystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayNameV2()+")";
                Integer changeRover = filesystem2NSD.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the NSD's V2 label.
                String rowNsdDisplayNameV2 = nsdDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    filesystemDisplayNameV2 = "";
                    rowNsdDisplayNameV2 = "";
                }
                // A filterable file system drops the link.
                if (Boolean.TRUE.equals(filesystem.getIsFilterable())) {
                    continue;
                }
                // Cache lookup by link ID.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2NSDID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2NSD, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2NSDID);
                root.add(member);
                // Comparison layout: NSD in From, file system in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2NSD.getHealthStatus()),
                        filesystem2NSD.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2NSD.getHealthStatus(), filesystem2NSD.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2NSDID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(nsdDisplayName, rowNsdDisplayNameV2, changeRover),
                        nsd.getCollationKey(),
                        changeRover,
                        hasChanged(nsdDisplayName, rowNsdDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, filesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, filesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filesystem2NSD.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2NSD.getHealthStatus()),
                        filesystem2NSD.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2NSDID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    nsdDisplayName,
	                    nsd.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass, for file pool links of the same NSD.
            enu = dataModel.reference(GraphFilepool2NSD.TYPE, nsdID);
            while (enu.hasMoreElements()) {
                GraphFilepool2NSD filepool2NSD = (GraphFilepool2NSD) enu.nextElement();
                GraphFilepool2NSD.ID filepool2NSDID = (GraphFilepool2NSD.ID) filepool2NSD.getEntityID();
                // The file pool is resolved through the link's file pool ID.
                GraphFilepool filepool  = (GraphFilepool) dataModel.get(filepool2NSD.getFilepoolID());
                String filepoolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")
                    +" ("+filepool.getDisplayName()+")";
                String filepoolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")
                    +" ("+filepool.getDisplayNameV2()+")";
                Integer changeRover = filepool2NSD.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A fresh row-local copy of the NSD's V2 label.
                String rowNsdDisplayNameV2 = nsdDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    filepoolDisplayNameV2 = "";
                    rowNsdDisplayNameV2 = "";
                }
                // A filterable file pool drops the link.
                if (Boolean.TRUE.equals(filepool.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filepool2NSDID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filepool2NSD, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filepool2NSDID);
                root.add(member);
                // Comparison layout: NSD in From, file pool in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filepool2NSD.getHealthStatus()),
                        filepool2NSD.getHealthStatus(),
                        changeRover,
                        hasChanged(filepool2NSD.getHealthStatus(), filepool2NSD.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2NSDID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(nsdDisplayName, rowNsdDisplayNameV2, changeRover),
                        nsd.getCollationKey(),
                        changeRover,
                        hasChanged(nsdDisplayName, rowNsdDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filepoolDisplayName, filepoolDisplayNameV2, changeRover),
                        filepool.getCollationKey(),
                        changeRover,
                        hasChanged(filepoolDisplayName, filepoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatus()),
                        TopoResource.getIconHealth(filepool2NSD.getHealthStatus()),
                        filepool2NSD.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2NSDID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    nsdDisplayName,
	                    nsd.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filepoolDisplayName,
	                    filepool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphFilepool.ID) {
            // File pool selected. Rows come from file-pool-to-file-system links, then from
            // file-pool-to-NSD links, with the file pool in From.
            GraphFilepool filepool = (GraphFilepool) dataModel.get(entityID);
            GraphFilepool.ID filepoolID = (GraphFilepool.ID) filepool.getEntityID();
            String filepoolDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")
                +" ("+filepool.getDisplayName()+")";
            String filepoolDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL")
                +" ("+filepool.getDisplayNameV2()+")";
            // reference on the file pool's ID yields its file system links.
            Enumeration enu = dataModel.reference(GraphFilepool2Filesystem.TYPE, filepoolID);
            while (enu.hasMoreElements()) {
                GraphFilepool2Filesystem filepool2Filesystem = (GraphFilepool2Filesystem) enu.nextElement();
                GraphFilepool2Filesystem.ID filepool2FilesystemID = (GraphFilepool2Filesystem.ID) filepool2Filesystem.getEntityID();
                // The file system is resolved through the link's file system ID.
                GraphFilesystem filesystem  = (GraphFilesystem) dataModel.get(filepool2Filesystem.getFilesystemID());
                String filesystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayName()+")";
                String filesystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayNameV2()+")";
                Integer changeRover = filepool2Filesystem.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the file pool's V2 label.
                String rowFilepoolDisplayNameV2 = filepoolDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    filesystemDisplayNameV2 = "";
                    rowFilepoolDisplayNameV2 = "";
                }
                // A filterable file system drops the link.
                if (Boolean.TRUE.equals(filesystem.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filepool2FilesystemID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filepool2Filesystem, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filepool2FilesystemID);
                root.add(member);
                // Comparison layout: file pool in From, file system in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filepool2Filesystem.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filepool2Filesystem.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filepool2Filesystem.getHealthStatus()),
                        filepool2Filesystem.getHealthStatus(),
                        changeRover,
                        hasChanged(filepool2Filesystem.getHealthStatus(), filepool2Filesystem.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2FilesystemID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filepoolDisplayName, rowFilepoolDisplayNameV2, changeRover),
                        filepool.getCollationKey(),
                        changeRover,
                        hasChanged(filepoolDisplayName, rowFilepoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, filesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, filesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filepool2Filesystem.getHealthStatus()),
                        TopoResource.getIconHealth(filepool2Filesystem.getHealthStatus()),
                        filepool2Filesystem.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2FilesystemID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filepoolDisplayName,
	                    filepool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
            // Second pass, for NSD links.
            enu = dataModel.reference(GraphFilepool2NSD.TYPE, filepoolID);
            while (enu.hasMoreElements()) {
                GraphFilepool2NSD filepool2NSD = (GraphFilepool2NSD) enu.nextElement();
                GraphFilepool2NSD.ID filepool2NSDID = (GraphFilepool2NSD.ID) filepool2NSD.getEntityID();
                // The NSD is resolved through the link's NSD ID.
                GraphNSD nsd  = (GraphNSD) dataModel.get(filepool2NSD.getNSDID());
                String nsdDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayName()+")";
                String nsdDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD")+" ("+nsd.getDisplayNameV2()+")";
                Integer changeRover = filepool2NSD.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // A fresh row-local copy of the file pool's V2 label.
                String rowFilepoolDisplayNameV2 = filepoolDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    rowFilepoolDisplayNameV2 = "";
                    nsdDisplayNameV2 = "";
                }
                // A filterable NSD drops the link.
                if (Boolean.TRUE.equals(nsd.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filepool2NSDID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filepool2NSD, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filepool2NSDID);
                root.add(member);
                // Comparison layout: file pool in From, NSD in To.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filepool2NSD.getHealthStatus()),
                        filepool2NSD.getHealthStatus(),
                        changeRover,
                        hasChanged(filepool2NSD.getHealthStatus(), filepool2NSD.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2NSDID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filepoolDisplayName, rowFilepoolDisplayNameV2, changeRover),
                        filepool.getCollationKey(),
                        changeRover,
                        hasChanged(filepoolDisplayName, rowFilepoolDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(nsdDisplayName, nsdDisplayNameV2, changeRover),
                        nsd.getCollationKey(),
                        changeRover,
                        hasChanged(nsdDisplayName, nsdDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filepool2NSD.getHealthStatus()),
                        TopoResource.getIconHealth(filepool2NSD.getHealthStatus()),
                        filepool2NSD.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filepool2NSDID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filepoolDisplayName,
	                    filepool.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    nsdDisplayName,
	                    nsd.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphExport.ID) {
            // Export selected. Each file-system-to-export link gives a row with the export in From
            // and the file system in To.
            GraphExport export = (GraphExport) dataModel.get(entityID);
            GraphExport.ID exportID = (GraphExport.ID) export.getEntityID();
            String exportDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT")
                +" ("+export.getDisplayName()+")";
            String exportDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT")
                +" ("+export.getDisplayNameV2()+")";
            // reference on the export's ID yields its file system links.
            Enumeration enu = dataModel.reference(GraphFilesystem2Export.TYPE, exportID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2Export filesystem2Export = (GraphFilesystem2Export) enu.nextElement();
                GraphFilesystem2Export.ID filesystem2ExportID = (GraphFilesystem2Export.ID) filesystem2Export.getEntityID();
                // The file system is resolved through the link's file system ID.
                GraphFilesystem filesystem  = (GraphFilesystem) dataModel.get(filesystem2Export.getFilesystemID());
                String filesystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayName()+")";
                String filesystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayNameV2()+")";
                Integer changeRover = filesystem2Export.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the export's V2 label.
                String rowExportDisplayNameV2 = exportDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    filesystemDisplayNameV2 = "";
                    rowExportDisplayNameV2 = "";
                }
                // A filterable file system drops the link.
                if (Boolean.TRUE.equals(filesystem.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2ExportID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2Export, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2ExportID);
                root.add(member);
                // Comparison layout.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2Export.getHealthStatus()),
                        filesystem2Export.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2Export.getHealthStatus(), filesystem2Export.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2ExportID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(exportDisplayName, rowExportDisplayNameV2, changeRover),
                        export.getCollationKey(),
                        changeRover,
                        hasChanged(exportDisplayName, rowExportDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, filesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, filesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
                        GraphModelUtilities.getStatusAlias(filesystem2Export.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2Export.getHealthStatus()),
                        filesystem2Export.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2ExportID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        exportDisplayName,
                        export.getCollationKey()
                        ));
                    member.addData(new TreeTableCell());
                    member.addData(new TreeTableCellCollatoral(
                        filesystemDisplayName,
                        filesystem.getCollationKey()
                        ));
                    member.addData(new TreeTableCell());
                }
            }
        } else if (entityID instanceof GraphFileset.ID) {
            // Fileset selected. Each file-system-to-fileset link gives a row with the fileset in
            // From and the file system in To.
            GraphFileset fileset = (GraphFileset) dataModel.get(entityID);
            GraphFileset.ID filesetID = (GraphFileset.ID) fileset.getEntityID();
            String filesetDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET")
                +" ("+fileset.getDisplayName()+")";
            String filesetDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET")
                +" ("+fileset.getDisplayNameV2()+")";
            // reference on the fileset's ID yields its file system links.
            Enumeration enu = dataModel.reference(GraphFilesystem2Fileset.TYPE, filesetID);
            while (enu.hasMoreElements()) {
                GraphFilesystem2Fileset filesystem2Fileset = (GraphFilesystem2Fileset) enu.nextElement();
                GraphFilesystem2Fileset.ID filesystem2FilesetID = (GraphFilesystem2Fileset.ID) filesystem2Fileset.getEntityID();
                // The file system is resolved through the link's file system ID.
                GraphFilesystem filesystem  = (GraphFilesystem) dataModel.get(filesystem2Fileset.getFilesystemID());
                String filesystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayName()+")";
                String filesystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM")
                    +" ("+filesystem.getDisplayNameV2()+")";
                Integer changeRover = filesystem2Fileset.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                // Row-local copy of the fileset's V2 label.
                String rowFilesetDisplayNameV2 = filesetDisplayNameV2;
                if (GraphModelConstant.STATUS_REMOVED.equals(changeRover)) {
                    filesystemDisplayNameV2 = "";
                    rowFilesetDisplayNameV2 = "";
                }
                // A filterable file system drops the link.
                if (Boolean.TRUE.equals(filesystem.getIsFilterable())) {
                    continue;
                }
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystem2FilesetID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(filesystem2Fileset, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(filesystem2FilesetID);
                root.add(member);
                // Comparison layout.
                if (changeRover != null) {
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatusV2()),
                            changeRover),
                        TopoResource.getIconHealth(filesystem2Fileset.getHealthStatus()),
                        filesystem2Fileset.getHealthStatus(),
                        changeRover,
                        hasChanged(filesystem2Fileset.getHealthStatus(), filesystem2Fileset.getHealthStatusV2())
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilesetID.getID()));
                    }
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesetDisplayName, rowFilesetDisplayNameV2, changeRover),
                        fileset.getCollationKey(),
                        changeRover,
                        hasChanged(filesetDisplayName, rowFilesetDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                    member.addData(new TreeTableCellCollatoral(
                        (String) merge(filesystemDisplayName, filesystemDisplayNameV2, changeRover),
                        filesystem.getCollationKey(),
                        changeRover,
                        hasChanged(filesystemDisplayName, filesystemDisplayNameV2)
                        ));
                    member.addData(new TreeTableCell(
                        null,
                        changeRover,
                        false
                        ));
                } else {
                    // Plain layout.
                    member.addData(new TreeTableCell());
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(
	                    GraphModelUtilities.getStatusAlias(filesystem2Fileset.getHealthStatus()),
                        TopoResource.getIconHealth(filesystem2Fileset.getHealthStatus()),
                        filesystem2Fileset.getHealthStatus()
                        ));
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(filesystem2FilesetID.getID()));
                    }
	                member.addData(new TreeTableCellCollatoral(
	                    filesetDisplayName,
	                    fileset.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
	                member.addData(new TreeTableCellCollatoral(
	                    filesystemDisplayName,
	                    filesystem.getCollationKey()
	                    ));
	                member.addData(new TreeTableCell());
                }
            }
        }
    }
    
    /**
     * Supplies this table's tree table, the connection variant, so that the connection selection
     * model below is the one installed.
     */
    @Override
    protected JTreeTable createDefaultTreeTable() {
        return new JTopoTreeTableForConnectionL2(this);
    }

    /**
     * Tree table whose only change from its parent is the selection model it creates.
     */
    protected class JTopoTreeTableForConnectionL2 extends AbstractJTopoTable.JTopoTreeTable {
        protected AbstractJTopoTable topoTable;

        public JTopoTreeTableForConnectionL2(AbstractJTopoTable topoTable) {
            super(topoTable);
        }
        
        /**
         * Returns the connection selection model bound to this tree table, so selection changes
         * rebuild the connection action list.
         */
        @Override
        protected ListSelectionModel createDefaultSelectionModel() {
            return new DefaultTopoTreeTableSelectionModelForConnectionL2(this);
        }
    }
    
    /**
     * Selection model that turns the selected rows into entries of the connection action combo
     * box.
     */
    protected class DefaultTopoTreeTableSelectionModelForConnectionL2 extends AbstractJTopoTable.DefaultTopoTreeTableSelectionModel {
        public DefaultTopoTreeTableSelectionModelForConnectionL2(JTreeTable treeTable) {
            super(treeTable);
        }
        
        /**
         * Recomputes the combo box entries from the selected rows. A remove entry is offered only
         * when at least one row is selected and every selected row's entity has missing health.
         * The tabular's global connection actions are added every time.
         */
        @Override
        protected void updateSelectionInControllerView()
        {
            // Nothing is updated while the tree table is not attached to a topo table.
            AbstractJTopoTable topoTable = ((AbstractJTopoTable.JTopoTreeTable) table).getTopoTable();
            if (topoTable == null) {
                return;
            }
            AbstractJTopoTabular tabular = topoTable.getTabular();
            DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
            GraphModel dataModel = topoTable.getDataModel(); 
            JComboBox actionCBConnection =  tabular.getActionCBConnection();
            ActionMap actionMap = actionCBConnection.getActionMap();
            DefaultComboBoxModel cbModel = (DefaultComboBoxModel) actionCBConnection.getModel();
            // Action listeners are detached during the rebuild, so emptying and refilling the
            // combo box model does not reach them as a user choice. The finally block restores
            // them even if the rebuild throws.
            ActionListener[] ils = actionCBConnection.getActionListeners();
            for (ActionListener il : ils) {
            	actionCBConnection.removeActionListener(il);
            }
            try {
	            // Previous entries are dropped, so the list always reflects the current selection
	            // only.
	            cbModel.removeAllElements();
	            Vector selectionV = new Vector();
	            // doIt stays true only while every selected row so far refers to an entity with
	            // missing health. The first other status stops the scan and withdraws the remove
	            // entry.
	            boolean doIt = true;
		        int[] selectedRows = table.getSelectedRows();
		        for (int i = 0; i < selectedRows.length; i++) {
		        	int selectedRow = selectedRows[i];
		            // Each selected row index goes through tableModel.getChild to reach its row
		            // node. The node's entity ID was set by addLine and names the link entity.
		            DefaultTreeTableNode node = tableModel.getChild(selectedRow);
		            GraphEntity.ID entityID = node.getEntityID();
		            GraphEntity entity = dataModel.get(entityID);
		            // The test reads the link entity's first-version health, not its change
		            // status. For example, if three rows are selected and the second is not
		            // missing, the loop ends after two rows with doIt false.
		            if (!GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus())) {
		            	doIt = false;
		            	break;
		            } else {
		            	selectionV.add(node);
		            }
		        }
		        // An empty selection adds no entry, since selectionV stays empty.
		        if (doIt && selectionV.size() > 0) {
		        	Action action = new Action_RemoveMissingEntity(selectionV, topoTable);
		        	// The action's name is both the combo box item and its ActionMap key. The
		        	// chosen item can therefore be mapped back to the action by that string.
		        	actionMap.put(action.getValue(Action.NAME), action);
		        	cbModel.addElement(action.getValue(Action.NAME));
		        }
	            // Global connection actions are appended whatever the selection holds.
	            tabular.addGlobalActionForConnectionTable();
            } finally {
	            // The saved listeners are put back in their original order.
	            for (ActionListener il : ils) {
	            	actionCBConnection.addActionListener(il);
	            }
            }
        }
    }
    
    /**
     * Action that removes the entities behind the stored row nodes through the controller app,
     * then refreshes the view.
     */
    protected class Action_RemoveMissingEntity extends AbstractAction {
        /**
         * Row nodes captured when the entry was built. Their entities are looked up again only
         * when the action runs.
         */
        private Vector memberV;
        private GraphModel dataModel;
        private AbstractJTopoTabular tabular;
        
        /**
         * Takes the data model and the tabular from the topo table at construction. The action
         * keeps using them even if the table later switches models.
         */
        public Action_RemoveMissingEntity(Vector memberV, AbstractJTopoTable topoTable) {
            this.memberV = memberV;
            this.dataModel = topoTable.getDataModel();
            this.tabular = topoTable.getTabular();
            // Its name is also the combo box text and the ActionMap key used by the selection
            // model.
            this.putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_REMOVE"));
        }
        
        /**
         * Resolves each stored node's entity ID against the data model at run time and collects
         * the entities. It then asks the controller app to remove them and refreshes the view for
         * the data model's model ID.
         */
        public void actionPerformed(ActionEvent e) {
        	Vector nodeV = new Vector();
        	System.out.println("dataModel: "+dataModel);
            for (int i = 0; i < memberV.size(); i++) {
            	DefaultTreeTableNode node = (DefaultTreeTableNode) memberV.elementAt(i);
                GraphEntity.ID entityID = node.getEntityID();
        		GraphEntity entity = dataModel.get(entityID);
        		System.out.println("Remove, adding: "+entity);
        		nodeV.add(entity);
            }
            // The controller app is reached through the tabular's controller view.
            ControllerApp topoControllerApp = tabular.getControllerView().getControllerApp();
            topoControllerApp.removeMissingEntity(nodeV);
            // The refresh follows the removal so the view is rebuilt for the same model ID.
            topoControllerApp.refreshView(dataModel.getModelID());
        }
    }
    
    /**
     * Ignores the delta's contents and rebuilds every row through reattach. It returns false in
     * every case.
     */
    @Override
    public boolean applySelection(ControllerView.SelectionDelta delta) {
        reattach();
        return false;
    }

}
