/*
 * Builds a flat table of the links that touch the entities selected in the controller view, one
 * row per link, and offers a remove action when every selected row's entity has missing health.
 * reattach clears the root, walks the selection and calls addLine for each ID. For a switch,
 * computer, subsystem, tape library, other or volume ID, addLine enumerates the link entities that
 * reference it in the shared data model and fills one cached node per link, appending cells in the
 * order of the constructor's columns. Nodes live in the inherited treeTableNodeH map keyed by link
 * ID, so each rebuild reuses and clears them instead of creating new ones. A custom tree table
 * installs a selection model that rebuilds the connection action combo box on every selection
 * change. The remove action it may add asks the controller app to remove the selected link
 * entities and then refreshes the view.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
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
 * Connection-level table whose rows are links rather than devices; table, tabular, dataModel and
 * treeTableNodeH are inherited, and every method here reads or writes them.
 */
public class JTopoTableConnectionL1 extends AbstractJTopoTable {

	/** Mouse motion listener registered by the last call to reattach. */
	private TopoTableListener topoTableListener;

	/**
	 * Defines the columns once, in the order in which addLine appends each row's cells; the
	 * resource key strings double as column identifiers, which is how the sorting record below
	 * refers to a column.
	 */
	public JTopoTableConnectionL1() {
		// column templates
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
		
		// count hands out consecutive model indexes as the columns are added: with the debug
		// column off, FROM gets index 3 and TO gets index 4; with it on, they get 4 and 5.
		int count = 0;
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_MATCH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
				10));
		// Second column; its identifier is the change-over key, and addChangeOverlayCell supplies
		// the matching cell in each row.
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
				GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
				15));
		// Health column; it holds the cell built from the link's own health status, not from
		// either endpoint's status.
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_HEALTH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
				10));
		// The debug column exists only if GraphDebug.isInfoVisible() is true when the table is
		// built, while addLine checks the same flag for each row. Both checks must agree, or every
		// later cell lands one column off from its header.
		if (GraphDebug.isInfoVisible()) {
			columnModel.addColumn(new TreeTableColumn(
					count++,
					"TOPO_LABEL_ATTR_COMMON_DEBUG",
					GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
					150));
		}
		// FROM always shows the entity that addLine was called for, or for switch-to-switch links
		// the switch that owns the link key.
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_FROM",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FROM"),
				300));
		// TO shows the far end of the link, found from the link's own endpoint IDs.
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_TO",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TO"),
				300));
		// Default sort is FROM ascending; the identifier must equal the FROM column's key string
		// exactly, or the record names no column.
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_FROM");
		table.getSortingRecordForOthers().setAsc(true);
	}

	/**
	 * Throws away the current rows and rebuilds them from the controller's selection. Each visible
	 * row is rebuilt, so every call costs a full pass over the links of every selected entity.
	 */
	@Override
	protected void reattach() {
		// Both casts assume the table uses the default tree table model and node classes, as
		// addLine and the selection model also do.
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
		// Only the root's children are cleared; the nodes stay cached in treeTableNodeH, and
		// addLine reuses them when the same link appears again.
		root.removeAllChildren();
		
		// With no data model, the table is left empty and the method returns before the listener
		// swap, the reload and the sort.
		if (dataModel == null) {
			return;
		}
		
		// add
		ControllerView controllerView = tabular.getControllerView();
		// The selection is a set of GraphEntity.ID values; HashSet order is unspecified, so rows
		// are added in varying order, but the sort at the end fixes what is displayed.
		HashSet selectionHS = controllerView.getSelection();
		
		// add the selection
		Iterator it = selectionHS.iterator();
		while (it.hasNext()) {
			// Each element must be a GraphEntity.ID, or this cast throws. IDs of link types or of
			// any type addLine does not handle add no rows.
			GraphEntity.ID entityID = (GraphEntity.ID) it.next();
	    	addLine(entityID);
		}
		// Runs once, after all rows for the current selection have been added.
		setChangeColumn();
		// Each call to reattach replaces the TopoTableListener registered by the previous call.
		if (topoTableListener != null) {
			// Removing the previous listener first keeps exactly one TopoTableListener on the
			// table, however many times the table is rebuilt.
			table.removeMouseMotionListener(topoTableListener);
		}
		// The listener is built around the table itself and stored in the field so the next
		// rebuild can detach it.
		TopoTableListener listener = new TopoTableListener(table);
		topoTableListener = listener;
		table.addMouseMotionListener(listener);
		
		// refresh view
		tableModel.reload();
		// Sorting comes after reload, so it orders the freshly added rows; with the default record
		// set in the constructor, that is FROM ascending.
		table.sort(null);
	}
	
	/**
	 * Add the selection into table
	 */
	protected void addLine(GraphEntity.ID entityID) {
		// Appends one root child per qualifying link of the given entity, picking the branch by
		// the ID's runtime class. An ID matching none of the six branches adds nothing. Within a
		// branch, each loop skips a link when its change-rover status counts as inexistent or when
		// its far endpoint is filterable, and otherwise fills the link's cached node.
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
		
		// Switch branch: enumerates five link types in turn (switch, computer, subsystem, tape
		// library, other), so before sorting a switch's rows appear grouped in that order.
		if (entityID instanceof GraphSwitch.ID) {
			// The switch must exist in the data model; a null result fails with
			// NullPointerException at getEntityID on the next line.
			GraphSwitch sw = (GraphSwitch) dataModel.get(entityID);
			GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
			// Both labels join the localized entity label with the name in parentheses, for
			// example a label "Switch" and name "sw01" give "Switch (sw01)". The V2 form uses
			// getDisplayNameV2 and feeds the change-aware cells.
			String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayName() + ")";
			String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayNameV2() + ")";
			
			// switch 2 switch
			Enumeration enu = dataModel.reference(GraphSwitch2Switch.TYPE, swID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) enu.nextElement();
				GraphSwitch2Switch.ID sw2swID = (GraphSwitch2Switch.ID) sw2sw.getEntityID();
				
				// The link key is split on ':' and its third and fourth tokens are rejoined with
				// ':' to name the originating switch; for a key a:b:c:d:e the check compares "c:d"
				// with this switch's ID. A key with fewer than four tokens makes nextToken throw
				// NoSuchElementException.
				String port2portKey = sw2swID.getID().toString();
				StringTokenizer tok = new StringTokenizer(port2portKey,
						":", false);
				// skip the first two tokens; the next two form the originating switch key
				tok.nextToken();
				tok.nextToken();
				String fromString = tok.nextToken() + ':' + tok.nextToken();
				// The switch ID must be a String, or this cast throws. A link whose key names the
				// other switch is skipped here, so an inter-switch link is listed once, from its
				// originating side, even when both switches are selected.
				String fromWidgetString = (String) swID.getID();
				if (!fromString.equals(fromWidgetString)) {
					continue;
				}
				
				// Picks the far switch whichever slot this switch occupies: for a link S1–S2
				// visited from S2, getSwitch2ID equals swID, so sw2ID becomes S1.
				GraphSwitch.ID sw2ID = sw2sw.getSwitch2ID();
				if (sw2ID.equals(swID)) {
					sw2ID = sw2sw.getSwitch1ID();
				}
				// The far switch must be present in the data model; a null here fails at
				// getDisplayName on the next line.
				GraphSwitch sw2 = (GraphSwitch) dataModel.get(sw2ID);
				String sw2DisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw2.getDisplayName() + ")";

				// changeRover may be null; a null value reaches the plain branch below. Links
				// skipped here or by the filter check never touch their cached node, so any stale
				// node stays out of the rebuilt root.
				Integer changeRover = sw2sw.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// Boolean.TRUE.equals treats a null flag as not filterable. Only the far switch's
				// flag is checked; the switch being visited is shown regardless.
				if (Boolean.TRUE.equals(sw2.getIsFilterable())) {
					continue;
				}
				
				// The node cache is keyed by link ID. A reused node has its data and children
				// cleared so this pass does not append a second set of cells to the old ones.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2swID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2swID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				// Storing the link ID on the node is what lets the selection model and the remove
				// action map a row back to its entity in the data model.
				member.setChecked(true);
				member.setEntityID(sw2swID);
				root.add(member);
    			// Both branches append cells in the same sequence, so only the cell contents
    			// depend on changeRover. The change-aware branch hands merge both the current and
    			// the V2 value, plus a flag from hasChanged.
    			if (changeRover != null) {
    				member.addData(new TreeTableCell());	// attribute changes
    				addChangeOverlayCell(member, changeRover);
    				// The icon and the raw status come from the current health status only; the V2
    				// status enters only the merged text and the hasChanged flag.
    				member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2sw.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2sw.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2sw.getHealthStatus()), sw2sw.getHealthStatus(), changeRover, hasChanged(sw2sw.getHealthStatus(), sw2sw.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				// The key cell is added under the same debug check as the debug column,
        				// keeping later cells aligned with their headers.
        				member.addData(new TreeTableCell(sw2swID.getID()));	// key
    				}
    				// Endpoint 1 is the visited switch and endpoint 2 the far switch. Each
    				// collatoral cell carries the entity's collation key alongside its text.
    				member.addData(new TreeTableCellCollatoral((String) merge(sw.getDisplayName(), sw.getDisplayNameV2(), changeRover), sw.getCollationKey(), changeRover, hasChanged(sw.getDisplayName(), sw.getDisplayNameV2())));	// endpoint 1
    				member.addData(new TreeTableCellCollatoral((String) merge(sw2.getDisplayName(), sw2.getDisplayNameV2(), changeRover), sw2.getCollationKey(), changeRover, hasChanged(sw2.getDisplayName(), sw2.getDisplayNameV2())));	// endpoint 2
    			}
    			else {
    				member.addData(new TreeTableCell());	// attribute changes
    				addChangeOverlayCell(member, changeRover);
    				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2sw.getHealthStatus()), TopoResource.getIconHealth(sw2sw.getHealthStatus()), sw2sw.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2swID.getID()));	// key
    				}
    				// Without a change-rover status, endpoint texts are the label-prefixed names
    				// built above, and no V2 value or change flag is passed.
    				member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 1
    				member.addData(new TreeTableCellCollatoral(sw2DisplayName, sw2.getCollationKey()));	// endpoint 2
    			}
			}

			// switch 2 computer
			enu = dataModel.reference(GraphSwitch2Computer.TYPE, swID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) enu.nextElement();
				GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID) sw2computer.getEntityID();
				// The far endpoint is read from the link's computer ID; the computer must exist in
				// the model, or the name lookup below throws NullPointerException.
				GraphComputer computer = (GraphComputer) dataModel.get(sw2computer.getComputerID());
				String computerDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayName() + ")";
				String computerDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayNameV2() + ")";

				Integer changeRover = sw2computer.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// Filtering looks only at the computer, the far end of the link.
				if (Boolean.TRUE.equals(computer.getIsFilterable())) {
					continue;
				}
				
				// A GraphSwitch2Computer link can also be reached from the computer branch. Both
				// visits share this cached node, and the later visit's cells replace the earlier
				// ones, so FROM and TO follow HashSet iteration order when both ends are selected.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2computerID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2computerID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2computerID);
				root.add(member);
				// From here on, the change-aware endpoint texts merge the label-prefixed current
				// and V2 names built for each entity.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2computer.getHealthStatus()), sw2computer.getHealthStatus(), changeRover, hasChanged(sw2computer.getHealthStatus(), sw2computer.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2computerID.getID()));	// key
    				}
					// hasChanged compares the two prefixed names; since both carry the same
					// prefix, only a difference in the display names themselves can differ here.
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(computerDisplayName, computerDisplayNameV2, changeRover), computer.getCollationKey(), changeRover, hasChanged(computerDisplayName, computerDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatus()), TopoResource.getIconHealth(sw2computer.getHealthStatus()), sw2computer.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2computerID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(computerDisplayName, computer.getCollationKey()));	// endpoint 2
				}
			}
			
			// switch 2 subsystem
			enu = dataModel.reference(GraphSwitch2Subsystem.TYPE, swID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) enu.nextElement();
				GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID) sw2subsystem.getEntityID();
				// The subsystem is looked up through the link's subsystem ID and must exist in the
				// model.
				GraphSubsystem subsystem = (GraphSubsystem) dataModel.get(sw2subsystem.getSubsystemID());
				String subsystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + "(" + subsystem.getDisplayName() + ")";
				String subsystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + "(" + subsystem.getDisplayNameV2() + ")";
		
				Integer changeRover = sw2subsystem.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// A filterable subsystem hides the link, while the switch side is never checked
				// here.
				if (Boolean.TRUE.equals(subsystem.getIsFilterable())) {
					continue;
				}
				
				// This node is shared with the subsystem branch's visit of the same link, as for
				// computer links.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2subsystemID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2subsystemID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2subsystemID);
				root.add(member);
				// Same cell sequence as the earlier loops, so the table's columns hold whichever
				// link type a row belongs to.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2subsystem.getHealthStatus()), sw2subsystem.getHealthStatus(), changeRover, hasChanged(sw2subsystem.getHealthStatus(), sw2subsystem.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2subsystemID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(subsystemDisplayName, subsystemDisplayNameV2, changeRover), subsystem.getCollationKey(), changeRover, hasChanged(subsystemDisplayName, subsystemDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatus()), TopoResource.getIconHealth(sw2subsystem.getHealthStatus()), sw2subsystem.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2subsystemID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(subsystemDisplayName, subsystem.getCollationKey()));	// endpoint 2
				}
			}			

			// switch 2 tape library
			enu = dataModel.reference(GraphSwitch2TapeLibrary.TYPE, swID);
			while (enu.hasMoreElements()) {
				GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) enu.nextElement();
				GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID) sw2tapeLibrary.getEntityID();
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) dataModel.get(sw2tapeLibrary.getTapeLibraryID());
				String tapeLibraryDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + "(" + tapeLibrary.getDisplayName() + ")";
				String tapeLibraryDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + "(" + tapeLibrary.getDisplayNameV2() + ")";

				Integer changeRover = sw2tapeLibrary.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// The tape library's filterable flag alone decides whether the link is hidden.
				if (Boolean.TRUE.equals(tapeLibrary.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the tape library branch's visit of the same link ID.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2tapeLibraryID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2tapeLibraryID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2tapeLibraryID);
				root.add(member);
				// Change-aware cells merge the prefixed switch and tape library names with their
				// V2 forms.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2tapeLibrary.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2tapeLibrary.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2tapeLibrary.getHealthStatus()), sw2tapeLibrary.getHealthStatus(), changeRover, hasChanged(sw2tapeLibrary.getHealthStatus(), sw2tapeLibrary.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2tapeLibraryID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(tapeLibraryDisplayName, tapeLibraryDisplayNameV2, changeRover), tapeLibrary.getCollationKey(), changeRover, hasChanged(tapeLibraryDisplayName, tapeLibraryDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2tapeLibrary.getHealthStatus()), TopoResource.getIconHealth(sw2tapeLibrary.getHealthStatus()), sw2tapeLibrary.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2tapeLibraryID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(tapeLibraryDisplayName, tapeLibrary.getCollationKey()));	// endpoint 2
				}
			}

			// switch 2 other
			enu = dataModel.reference(GraphSwitch2Other.TYPE, swID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Other sw2other = (GraphSwitch2Other) enu.nextElement();
				GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID) sw2other.getEntityID();
				GraphOther other = (GraphOther) dataModel.get(sw2other.getOtherID());
				String otherDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER") + " " + "(" + other.getDisplayName() + ")";
				String otherDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER") + " " + "(" + other.getDisplayNameV2() + ")";
		
				Integer changeRover = sw2other.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// A null filterable flag on the other entity keeps the link visible.
				if (Boolean.TRUE.equals(other.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the other branch's visit of the same link ID.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2otherID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2otherID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2otherID);
				root.add(member);
				// Identical cell layout to the loops above; only the entity label and the far
				// endpoint differ.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2other.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2other.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2other.getHealthStatus()), sw2other.getHealthStatus(), changeRover, hasChanged(sw2other.getHealthStatus(), sw2other.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2otherID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(otherDisplayName, otherDisplayNameV2, changeRover), other.getCollationKey(), changeRover, hasChanged(otherDisplayName, otherDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2other.getHealthStatus()), TopoResource.getIconHealth(sw2other.getHealthStatus()), sw2other.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2otherID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(otherDisplayName, other.getCollationKey()));	// endpoint 2
				}
			}
		}
		// computer
		else if (entityID instanceof GraphComputer.ID) {
			// Computer branch: lists links to switches and then links to volumes, with the
			// computer always in the FROM column.
			GraphComputer computer = (GraphComputer) dataModel.get(entityID);
			GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
			// Labels are built once per computer and reused for every link in both loops below.
			String computerDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayName() + ")";
			String computerDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayNameV2() + ")";
			
			// computer 2 switch
			Enumeration enu = dataModel.reference(GraphSwitch2Computer.TYPE, computerID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) enu.nextElement();
				GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID) sw2computer.getEntityID();
				// The far switch comes from the link's switch ID and must exist in the model.
				GraphSwitch sw = (GraphSwitch) dataModel.get(sw2computer.getSwitchID());
				String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayName() + ")";
				String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayNameV2() + ")";

				Integer changeRover = sw2computer.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// Here it is the switch's filterable flag that hides the link, not the computer's.
				if (Boolean.TRUE.equals(sw.getIsFilterable())) {
					continue;
				}
				
				// Same cache key as the switch branch's entry for this link, so the two visits
				// overwrite one node rather than create two.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2computerID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2computerID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2computerID);
				root.add(member);
				// With a change-rover status, the computer goes in endpoint 1 and the switch in
				// endpoint 2, the reverse of the order used from the switch side.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2computer.getHealthStatus()), sw2computer.getHealthStatus(), changeRover, hasChanged(sw2computer.getHealthStatus(), sw2computer.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2computerID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(computerDisplayName, computerDisplayNameV2, changeRover), computer.getCollationKey(), changeRover, hasChanged(computerDisplayName, computerDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2computer.getHealthStatus()), TopoResource.getIconHealth(sw2computer.getHealthStatus()), sw2computer.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2computerID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(computerDisplayName, computer.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 2
				}
			}
			
			// computer 2 volume
			enu = dataModel.reference(GraphComputer2Volume.TYPE, computerID);
			while (enu.hasMoreElements()) {
				GraphComputer2Volume computer2volume = (GraphComputer2Volume) enu.nextElement();
				GraphComputer2Volume.ID computer2volumeID = (GraphComputer2Volume.ID) computer2volume.getEntityID();
				// The volume is looked up through the link's volume ID and must be present in the
				// model.
				GraphVolume volume = (GraphVolume) dataModel.get(computer2volume.getVolumeID());
				String volumeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") + " " + "(" + volume.getDisplayName() + ")";
				String volumeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") + " " + "(" + volume.getDisplayNameV2() + ")";

				Integer changeRover = computer2volume.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// A filterable volume hides the link; the computer's own flag is not consulted.
				if (Boolean.TRUE.equals(volume.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the volume branch's visit of the same
				// GraphComputer2Volume link.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(computer2volumeID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(computer2volumeID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(computer2volumeID);
				root.add(member);
				// Same cell sequence, with the computer's names in endpoint 1 and the volume's
				// names in endpoint 2.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatus()), GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(computer2volume.getHealthStatus()), computer2volume.getHealthStatus(), changeRover, hasChanged(computer2volume.getHealthStatus(), computer2volume.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(computer2volumeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(computerDisplayName, computerDisplayNameV2, changeRover), computer.getCollationKey(), changeRover, hasChanged(computerDisplayName, computerDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(volumeDisplayName, volumeDisplayNameV2, changeRover), volume.getCollationKey(), changeRover, hasChanged(volumeDisplayName, volumeDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatus()), TopoResource.getIconHealth(computer2volume.getHealthStatus()), computer2volume.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(computer2volumeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(computerDisplayName, computer.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(volumeDisplayName, volume.getCollationKey()));	// endpoint 2
				}
			}
		}
		// subsystem
		else if (entityID instanceof GraphSubsystem.ID) {
			// Subsystem branch: only switch links are enumerated, so a selected subsystem lists
			// just its switch connections.
			GraphSubsystem subsystem = (GraphSubsystem) dataModel.get(entityID);
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
			String subsystemDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + "(" + subsystem.getDisplayName() + ")";
			String subsystemDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + "(" + subsystem.getDisplayNameV2() + ")";
			
			// subsystem 2 switch
			Enumeration enu = dataModel.reference(GraphSwitch2Subsystem.TYPE, subsystemID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) enu.nextElement();
				GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID) sw2subsystem.getEntityID();
				GraphSwitch sw = (GraphSwitch) dataModel.get(sw2subsystem.getSwitchID());
				String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayName() + ")";
				String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayNameV2() + ")";

				Integer changeRover = sw2subsystem.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// The switch's filterable flag decides visibility for these rows.
				if (Boolean.TRUE.equals(sw.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the switch branch's visit of the same link.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2subsystemID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2subsystemID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2subsystemID);
				root.add(member);
				// The subsystem fills endpoint 1 and the switch endpoint 2 in both cell layouts.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2subsystem.getHealthStatus()), sw2subsystem.getHealthStatus(), changeRover, hasChanged(sw2subsystem.getHealthStatus(), sw2subsystem.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2subsystemID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(subsystemDisplayName, subsystemDisplayNameV2, changeRover), subsystem.getCollationKey(), changeRover, hasChanged(subsystemDisplayName, subsystemDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2subsystem.getHealthStatus()), TopoResource.getIconHealth(sw2subsystem.getHealthStatus()), sw2subsystem.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2subsystemID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(subsystemDisplayName, subsystem.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 2
				}
			}			
		}
		// tape library
		else if (entityID instanceof GraphTapeLibrary.ID) {
			// Tape library branch: only switch links are enumerated, with the tape library in the
			// FROM column.
			GraphTapeLibrary tape = (GraphTapeLibrary) dataModel.get(entityID);
			GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID) tape.getEntityID();
			String tapeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + "(" + tape.getDisplayName() + ")";
			String tapeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + "(" + tape.getDisplayNameV2() + ")";
			
			// tape library 2 switch
			Enumeration enu = dataModel.reference(GraphSwitch2TapeLibrary.TYPE, tapeID);
			while (enu.hasMoreElements()) {
				GraphSwitch2TapeLibrary sw2tape = (GraphSwitch2TapeLibrary) enu.nextElement();
				GraphSwitch2TapeLibrary.ID sw2tapeID = (GraphSwitch2TapeLibrary.ID) sw2tape.getEntityID();
				GraphSwitch sw = (GraphSwitch) dataModel.get(sw2tape.getSwitchID());
				String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayName() + ")";
				String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayNameV2() + ")";

				Integer changeRover = sw2tape.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// A filterable switch hides the link from this side.
				if (Boolean.TRUE.equals(sw.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the switch branch's visit of the same link.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2tapeID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2tapeID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2tapeID);
				root.add(member);
				// The tape library names go in endpoint 1 and the switch names in endpoint 2.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2tape.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2tape.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2tape.getHealthStatus()), sw2tape.getHealthStatus(), changeRover, hasChanged(sw2tape.getHealthStatus(), sw2tape.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2tapeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(tapeDisplayName, tapeDisplayNameV2, changeRover), tape.getCollationKey(), changeRover, hasChanged(tapeDisplayName, tapeDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2tape.getHealthStatus()), TopoResource.getIconHealth(sw2tape.getHealthStatus()), sw2tape.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2tapeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(tapeDisplayName, tape.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 2
				}
			}
		}
		// other
		else if (entityID instanceof GraphOther.ID) {
			// Other branch: only switch links are enumerated, with the GraphOther entity in the
			// FROM column.
			GraphOther other = (GraphOther) dataModel.get(entityID);
			GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
			String otherDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER") + " " + "(" + other.getDisplayName() + ")";
			String otherDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER") + " " + "(" + other.getDisplayNameV2() + ")";
			
			// other 2 switch
			Enumeration enu = dataModel.reference(GraphSwitch2Other.TYPE, otherID);
			while (enu.hasMoreElements()) {
				GraphSwitch2Other sw2other = (GraphSwitch2Other) enu.nextElement();
				GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID) sw2other.getEntityID();
				GraphSwitch sw = (GraphSwitch) dataModel.get(sw2other.getSwitchID());
				String swDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayName() + ")";
				String swDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH") + " " + "(" + sw.getDisplayNameV2() + ")";

				Integer changeRover = sw2other.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// A filterable switch hides the link from this side.
				if (Boolean.TRUE.equals(sw.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the switch branch's visit of the same link.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(sw2otherID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(sw2otherID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(sw2otherID);
				root.add(member);
				// The other entity's names go in endpoint 1 and the switch's names in endpoint 2.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(sw2other.getHealthStatus()), GraphModelUtilities.getStatusAlias(sw2other.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(sw2other.getHealthStatus()), sw2other.getHealthStatus(), changeRover, hasChanged(sw2other.getHealthStatus(), sw2other.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2otherID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(otherDisplayName, otherDisplayNameV2, changeRover), other.getCollationKey(), changeRover, hasChanged(otherDisplayName, otherDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(swDisplayName, swDisplayNameV2, changeRover), sw.getCollationKey(), changeRover, hasChanged(swDisplayName, swDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sw2other.getHealthStatus()), TopoResource.getIconHealth(sw2other.getHealthStatus()), sw2other.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(sw2otherID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(otherDisplayName, other.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(swDisplayName, sw.getCollationKey()));	// endpoint 2
				}
			}
		}
		// volume
		else if (entityID instanceof GraphVolume.ID) {
			// Volume branch: only computer links are enumerated, so a selected volume lists just
			// its computer connections.
			GraphVolume volume = (GraphVolume) dataModel.get(entityID);
			GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
			String volumeDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") + " " + "(" + volume.getDisplayName() + ")";
			String volumeDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") + " " + "(" + volume.getDisplayNameV2() + ")";
			
			// volume 2 computer
			Enumeration enu = dataModel.reference(GraphComputer2Volume.TYPE, volumeID);
			while (enu.hasMoreElements()) {
				GraphComputer2Volume computer2volume = (GraphComputer2Volume) enu.nextElement();
				GraphComputer2Volume.ID computer2volumeID = (GraphComputer2Volume.ID) computer2volume.getEntityID();
				GraphComputer computer = (GraphComputer) dataModel.get(computer2volume.getComputerID());
				String computerDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayName() + ")";
				String computerDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + "(" + computer.getDisplayNameV2() + ")";

				Integer changeRover = computer2volume.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				// The computer's filterable flag decides visibility for these rows.
				if (Boolean.TRUE.equals(computer.getIsFilterable())) {
					continue;
				}
				
				// Shared cache slot with the computer branch's visit of the same link.
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(computer2volumeID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(computer2volumeID, member);
				}
				else {
					member.removeAllData();
					member.removeAllChildren();
				}
				
				member.setChecked(true);
				member.setEntityID(computer2volumeID);
				root.add(member);
				// The volume names go in endpoint 1 and the computer names in endpoint 2.
				if (changeRover != null) {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatus()), GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(computer2volume.getHealthStatus()), computer2volume.getHealthStatus(), changeRover, hasChanged(computer2volume.getHealthStatus(), computer2volume.getHealthStatusV2())));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(computer2volumeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral((String) merge(volumeDisplayName, volumeDisplayNameV2, changeRover), volume.getCollationKey(), changeRover, hasChanged(volumeDisplayName, volumeDisplayNameV2)));	// endpoint 1
					member.addData(new TreeTableCellCollatoral((String) merge(computerDisplayName, computerDisplayNameV2, changeRover), computer.getCollationKey(), changeRover, hasChanged(computerDisplayName, computerDisplayNameV2)));	// endpoint 2
				}
				else {
					member.addData(new TreeTableCell());	// attribute changes
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(computer2volume.getHealthStatus()), TopoResource.getIconHealth(computer2volume.getHealthStatus()), computer2volume.getHealthStatus()));	// health status
    				if (GraphDebug.isInfoVisible()) {
        				member.addData(new TreeTableCell(computer2volumeID.getID()));	// key
    				}
					member.addData(new TreeTableCellCollatoral(volumeDisplayName, volume.getCollationKey()));	// endpoint 1
					member.addData(new TreeTableCellCollatoral(computerDisplayName, computer.getCollationKey()));	// endpoint 2
				}
			}
		}
	}

	/**
	 * Supplies the connection-specific tree table, whose selection model drives the connection
	 * action combo box.
	 */
	@Override
	protected JTreeTable createDefaultTreeTable() {
		return new JTopoTreeTableForConnectionL1(this);
	}
	
	/**
	 * Tree table of the connection table.
	 */
	protected class JTopoTreeTableForConnectionL1 extends
			AbstractJTopoTable.JTopoTreeTable {

		protected AbstractJTopoTable topoTable;
		
		/**
		 * Construct default tree table.
		 */
		public JTopoTreeTableForConnectionL1(AbstractJTopoTable topoTable) {
			// Passes the owning table to the superclass; getTopoTable on this instance is what the
			// selection model below reads.
			super(topoTable);
		}

		/**
		 * Create default list selection model.
		 */
		@Override
		protected ListSelectionModel createDefaultSelectionModel() {
			// Installs the connection selection model in place of the default, so each selection
			// change rebuilds the connection actions.
			return new DefaultTopoTreeTableSelectionModelForConnectionL1(this);
		}

	}
	
	/**
	 * Selection model that fills the connection action combo box from the selected rows.
	 */
	protected class DefaultTopoTreeTableSelectionModelForConnectionL1 extends
			AbstractJTopoTable.DefaultTopoTreeTableSelectionModel {
		
		/**
		 * Construct default selection model.
		 */
		public DefaultTopoTreeTableSelectionModelForConnectionL1(JTreeTable treeTable) {
			// The tree table is kept by the superclass and read here through the inherited table
			// field.
			super(treeTable);
		}
		
		/**
		 * Update the selection in controller view.
		 */
		@Override
		protected void updateSelectionInControllerView() {
			// The cast requires the tree table to be a JTopoTreeTable; without an owning table
			// there is no tabular or model to work with, so the method returns and leaves the
			// combo untouched.
			AbstractJTopoTable topoTable = ((JTopoTreeTable) table).getTopoTable();
			
			if (topoTable == null) {
				return;
			}
			AbstractJTopoTabular tabular = topoTable.getTabular();
			DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
			GraphModel dataModel = topoTable.getDataModel();

			// Action Combo Box
			JComboBox actionCBConnection = tabular.getActionCBConnection();
			// The action map holds each offered action under its display name, so the string shown
			// in the combo is the key that finds it.
			ActionMap actionMap = actionCBConnection.getActionMap();
			DefaultComboBoxModel cbModel = (DefaultComboBoxModel) actionCBConnection.getModel();
			// Listeners are detached while the combo model is emptied and refilled, because
			// changing a JComboBox's items can fire action events; the finally block reattaches
			// them even if the rebuild throws.
			ActionListener[] ils = actionCBConnection.getActionListeners();
			for (ActionListener il : ils) {
				actionCBConnection.removeActionListener(il);
			}
			try {
				// The combo is cleared on every selection change, so it only ever lists actions
				// for the current selection plus the global ones.
				cbModel.removeAllElements();
				// get all selected nodes
				Vector selectionV = new Vector();
				boolean doIt = true;
				// Each selected row index is used as the index of a child of the root, which fits
				// the flat one-level list that reattach builds.
				int[] selectedRows = table.getSelectedRows();
				for (int i = 0; i < selectedRows.length; i++) {
					int selectedRow = selectedRows[i];

					// Retrieve one node from the table model
					DefaultTreeTableNode node = tableModel
							.getChild(selectedRow);
					// Retrieve the entity ID
					GraphEntity.ID entityID = node.getEntityID();
					// Retrieve the entity
					GraphEntity entity = dataModel.get(entityID);
					// The first entity whose health is not STATUS_MISSING clears doIt and stops
					// the scan, so one healthy row suppresses the remove action: with three rows
					// where the second is healthy, no remove entry appears. The entity must exist,
					// or getHealthStatus throws NullPointerException.
					if (! GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus())) {
						doIt = false;
						break;
					}
					// Add the tree node
					selectionV.add(node);
				}

				// Did select
				if (doIt && selectionV.size() > 0) {

					// Added only when the selection is non-empty and every selected entity is
					// missing; an empty selection offers no remove entry.
					Action action = new Action_RemoveMissingEntity(
							selectionV, topoTable);
					// The same NAME value serves as the map key and as the combo item, which ties
					// the displayed entry to this action instance.
					actionMap.put(action.getValue(Action.NAME), action);
					cbModel.addElement(action.getValue(Action.NAME));
				}
				// Global connection actions are appended on every call, after the remove entry
				// when there is one.
				tabular.addGlobalActionForConnectionTable();
				// The return sits inside try, so the finally block still reattaches the listeners.
				return;
			}
			finally {
				// Listeners are restored in the order getActionListeners returned them.
				for (ActionListener il : ils) {
					actionCBConnection.addActionListener(il);
				}
			}
		}
		
	}
	
	/**
	 * Action is to remove selected unit.
	 */
	protected class Action_RemoveMissingEntity extends AbstractAction {
		/** Selected member */
		private Vector memberV;

		/** Data model */
		private GraphModel dataModel;

		/** Tabular */
		private AbstractJTopoTabular tabular;

		/**
		 * Construct a Action_RemoveMissingEntity object.
		 */
		public Action_RemoveMissingEntity(Vector memberV, AbstractJTopoTable topoTable) {
			// Keeps the node vector built at selection time, together with the table's data model
			// and tabular as they are now; later calls use these references even if the table's
			// own fields change.
			this.memberV = memberV;
			this.dataModel = topoTable.getDataModel();
			this.tabular = topoTable.getTabular();
			// This name is both the combo entry text and the action map key used by the selection
			// model.
			putValue(
					NAME,
					GuiUtil.getString("TOPO_LABEL_MENU_UNIT_REMOVE"));
		}

		/**
		 * Action is performed.
		 */
		public void actionPerformed(ActionEvent e) {
			// get entity vector
			Vector nodeV = new Vector();
			// Entity IDs are read from the nodes only when the action runs, so each lookup uses
			// the data model's current contents for those link IDs.
			for (int i = 0; i < memberV.size(); i++) {
				DefaultTreeTableNode node = (DefaultTreeTableNode) memberV
						.elementAt(i);

				// Retrieve the entity ID
				GraphEntity.ID entityID = node.getEntityID();
				// Retrieve the entity
				GraphEntity entity = dataModel.get(entityID);

				// The entities go into nodeV in the same order as the selected nodes.
				nodeV.add(entity);
			}
			// The controller app is reached through the tabular's controller view. Removal runs
			// before refresh, so refreshView, keyed by the data model's ID, is called only after
			// removeMissingEntity has returned.
			ControllerApp topoControllerApp = tabular.getControllerView()
					.getControllerApp();
			// remove missing entity
			topoControllerApp.removeMissingEntity(nodeV);
			
			// refresh view
			topoControllerApp.refreshView(dataModel.getModelID());
		}

	}

	/**
	 * Ignores the delta and rebuilds the whole table through reattach, then always returns false.
	 */
	@Override
	public boolean applySelection(ControllerView.SelectionDelta delta) {
		reattach();
		
		return false;
	}
}
