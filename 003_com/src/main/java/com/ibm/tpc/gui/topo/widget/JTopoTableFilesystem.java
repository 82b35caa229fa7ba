/*
 * Builds a two-level tree table of filesystem groups and their filesystems from the graph data
 * model, and rebuilds the tree's contents on every reattach call. The constructor fixes the column
 * layout and the default sort keys. reattach walks each group entity and creates or reuses a
 * cached node for each group and each member, filling every node with cells appended column by
 * column. Nodes are kept in treeTableNodeH by entity ID so the same node objects survive rebuilds,
 * and applyGroupNodeCachePre and applyGroupNodeCachePost are called around the rebuild. After the
 * tree is built, the mouse motion listener is swapped, the model is reloaded and the table is
 * re-sorted.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup2Filesystem;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

public class JTopoTableFilesystem extends AbstractJTopoTable {
	public JTopoTableFilesystem() {
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
		// count gives each column its model index in the order the columns are added, so when the
		// debug column is left out every later column shifts down by one; for example Type is
		// index 7 with the debug column and 6 without it.
		int count = 0;
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_MATCH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
				10
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_ALERTED",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
				10
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
				GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
				15
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_HEALTH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
				10
		));
		// Unlike the other columns, this one is created from only an index and a header; no
		// identifier key is passed here.
		columnModel.addColumn(new TreeTableColumnGroup(
				count++,
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")
		));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_LABEL",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
				150
			));
		// The debug column exists only if GraphDebug.isInfoVisible() is true when the table is
		// constructed; reattach checks the same flag again before it appends a debug cell to each
		// member.
		if (GraphDebug.isInfoVisible()) {
			columnModel.addColumn(new TreeTableColumn(
					count++,
					"TOPO_LABEL_ATTR_COMMON_DEBUG",
					GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
					150
				));
		}
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_TYPE",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_FILESYSTEM_MOUNTPOINT",
				GuiUtil.getString("TOPO_LABEL_ATTR_FILESYSTEM_MOUNTPOINT")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_CAPACITY",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY")
			));
		// Group rows sort by the "GROUP" key and all other rows by the label column, both
		// ascending.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}
	@Override
	protected void reattach() {
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
		// The root is cleared before the null check, so a missing data model leaves an empty table
		// instead of stale rows.
		root.removeAllChildren();
		if (dataModel == null)
			return;
		// applyGroupNodeCachePre runs before any cached node is reused, and
		// applyGroupNodeCachePost runs only after every node has been attached.
		applyGroupNodeCachePre();
		for (final Enumeration enu2 = dataModel.enumerate(GraphFilesystemGroup.TYPE); enu2.hasMoreElements(); ) {
			final GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) enu2.nextElement();
			final GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();
			// A group with an inexistent change-rover status, or one flagged filterable, is
			// skipped together with all of its filesystems, because this continue comes before the
			// member loop.
			if (GraphModelUtilities.isInexistentCRStatus(filesystemGroup.getChangeRoverStatus()) || Boolean.TRUE.equals(filesystemGroup.getIsFilterable()))
				continue;
			DefaultTreeTableNode group = null;
			// Helper groups get no row of their own: group stays null, so their filesystems are
			// added directly under the root and show the N/A text in the group column.
			if (!Boolean.TRUE.equals(filesystemGroup.getIsHelper())) {
				// A reused node is emptied of its data and children, so the cells appended below
				// start again from the first column instead of piling onto the previous build's
				// cells.
				group = (DefaultTreeTableNode) treeTableNodeH.get(filesystemGroupID);
				if (group == null) {
					group = new DefaultTreeTableNode();
					treeTableNodeH.put(filesystemGroupID, group);
				} else {
					group.removeAllData();
					group.removeAllChildren();
				}
				group.setChecked(true);
				group.setEntityID(filesystemGroupID);
				root.add(group);
				// A group row gets the empty Match cell, the Alerted cell, whatever
				// addGroupChangeColumn adds, Health and the group-name cell, and nothing for the
				// label or any later column.
				group.addData(new TreeTableCell());
				if (filesystemGroup.getIsAlerted())
					group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				else
					group.addData(new TreeTableCell());
				addGroupChangeColumn(filesystemGroup, group);
				group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(filesystemGroup.getHealthStatus()), TopoResource.getIconHealth(filesystemGroup.getHealthStatus()), filesystemGroup.getHealthStatus()));
				group.addData(new TreeTableCellGroup(filesystemGroup.getDisplayName(), filesystemGroup.getSortingValue(), group));
			}
			// Members come from the group-to-filesystem association for filesystemGroupID, and
			// each member is skipped on the same two conditions as groups.
			for (final Enumeration enu = dataModel.associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID); enu.hasMoreElements(); ) {
				final GraphFilesystem filesystem = (GraphFilesystem) enu.nextElement();
				final GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) filesystem.getEntityID();
				final Integer changeRover = filesystem.getChangeRoverStatus();
				if (GraphModelUtilities.isInexistentCRStatus(changeRover) || Boolean.TRUE.equals(filesystem.getIsFilterable()))
					continue;
				DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(filesystemID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(filesystemID, member);
				} else {
					member.removeAllData();
					member.removeAllChildren();
				}
				member.setChecked(true);
				member.setEntityID(filesystemID);
				// Members of helper groups hang directly off the root, next to the group rows.
				if (group == null)
					root.add(member);
				else
					group.add(member);
				// A non-null changeRover selects the comparison layout: each attribute is passed
				// to merge with its V2 counterpart and changeRover, and hasChanged on the pair
				// supplies the cell's last argument. With a null changeRover the cells show the
				// current values only.
				if (changeRover != null) {
					member.addData(new TreeTableCell(null, changeRover, false));
					if (filesystem.getIsAlerted())
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
					else
						member.addData(new TreeTableCell(null, changeRover, false));
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(filesystem.getHealthStatus()), GraphModelUtilities.getStatusAlias(filesystem.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(filesystem.getHealthStatus()), filesystem.getHealthStatus(), changeRover, hasChanged(filesystem.getHealthStatus(), filesystem.getHealthStatusV2())));
					if (group == null)
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
					else
						member.addData(new TreeTableCellGroup(filesystemGroup.getDisplayName(), filesystemGroup.getSortingValue(), member, changeRover));
					member.addData(new TreeTableCellCollatoral((String) merge(filesystem.getDisplayName(), filesystem.getDisplayNameV2(), changeRover), filesystem.getCollationKey(), changeRover, hasChanged(filesystem.getDisplayName(), filesystem.getDisplayNameV2())));
					// Type names are read from Filesystem.TYPES at the type value plus one, so
					// type 0 reads TYPES[1] and -1 reads TYPES[0]; a null type or typeV2 leaves
					// its string unset by the lookup.
					String filesystemType = new String();
					String filesystemTypeV2 = new String();
					if (filesystem.getType() != null)
						filesystemType = Filesystem.TYPES[filesystem.getType().intValue() + 1];
					if (filesystem.getTypeV2() != null)
						filesystemTypeV2 = Filesystem.TYPES[filesystem.getTypeV2().intValue() + 1];
					member.addData(new TreeTableCell(merge(filesystemType, filesystemTypeV2, changeRover), changeRover, hasChanged(filesystem.getType(), filesystem.getTypeV2())));
					member.addData(new TreeTableCell(merge(filesystem.getMountPoint(), filesystem.getMountPointV2(), changeRover), changeRover, hasChanged(filesystem.getMountPoint(), filesystem.getMountPointV2())));
					// Both capacities go through byte2GBString for display, but the change flag
					// compares the raw capacities, not the formatted strings.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(filesystem.getCapacity()), GraphModelUtilities.byte2GBString(filesystem.getCapacityV2()), changeRover), changeRover, hasChanged(filesystem.getCapacity(), filesystem.getCapacityV2())));
					if (GraphDebug.isInfoVisible())
						member.addData(new TreeTableCell(filesystemID.getID()));
				} else {
					// The plain layout uses the same column sequence as the comparison layout,
					// built from the current values alone.
					member.addData(new TreeTableCell());
					if (filesystem.getIsAlerted())
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
					else
						member.addData(new TreeTableCell());
					addChangeOverlayCell(member, changeRover);
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(filesystem.getHealthStatus()), TopoResource.getIconHealth(filesystem.getHealthStatus()), filesystem.getHealthStatus()));
					if (group == null)
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
					else
						member.addData(new TreeTableCellGroup(filesystemGroup.getDisplayName(), filesystemGroup.getSortingValue(), member));
					member.addData(new TreeTableCellCollatoral(filesystem.getDisplayName(), filesystem.getCollationKey()));
					member.addData(new TreeTableCell(Filesystem.TYPES[filesystem.getType().intValue() + 1]));
					member.addData(new TreeTableCell(filesystem.getMountPoint()));
					// Here the raw capacity is passed together with its formatted text, which the
					// comparison layout does not do.
					member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(filesystem.getCapacity()), filesystem.getCapacity()));
					if (GraphDebug.isInfoVisible())
						member.addData(new TreeTableCell(filesystemID.getID()));
				}
			}
		}
		// setChangeColumn runs once, after every group and member row exists.
		setChangeColumn();
		applyGroupNodeCachePost();
		// Each rebuild replaces the motion listener on the same table.
		final MouseMotionListener[] oldListeners = table.getMouseMotionListeners();
		// Listeners are removed by type instead of by a remembered instance, which also drops any
		// TopoTableListener left from earlier rebuilds, so rebuilds do not pile up listeners.
		for (int i = 0; i < oldListeners.length; i++)
			if (oldListeners[i] instanceof TopoTableListener)
				table.removeMouseMotionListener(oldListeners[i]);
		final TopoTableListener listener = new TopoTableListener(table);
		table.addMouseMotionListener(listener);
		// The model is reloaded only after the whole tree is built, and then sort(null) is called
		// to re-sort the rebuilt rows.
		tableModel.reload();
		table.sort(null);
	}
}
