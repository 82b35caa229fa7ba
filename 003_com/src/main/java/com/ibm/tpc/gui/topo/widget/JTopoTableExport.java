/*
 * Builds the tree table that lists exports under their export groups, with extra columns for
 * comparing changes. The constructor sets the column layout and the default sort. Each call to
 * reattach rebuilds all rows from dataModel, reusing nodes cached in treeTableNodeH by entity ID.
 * Cells are appended to each row by position, so the order in which reattach adds them is tied to
 * the column order set in the constructor. Exports that have a change-rover status get cells built
 * from both their plain and V2 values through merge and hasChanged.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup2Export;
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

/**
 * Table view of export groups and their exports; row building lives in reattach, and the inherited
 * table, dataModel and node cache are shared with the base class.
 */
public class JTopoTableExport extends AbstractJTopoTable
{
	/**
	 * Kept so the previous listener can be removed before a new one is added on each rebuild;
	 * without it, every reattach would stack another mouse-motion listener.
	 */
	private TopoTableListener motionListener;

	public JTopoTableExport()
	{
		// The cast assumes the inherited table was created with a DefaultTreeTableColumnModel.
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
		
		// Each column gets the next consecutive index, so the two debug-only columns shift the
		// indices of every column added after them when debug info is visible.
		int count = 0;
		// Each column gets an identifier key and a localized header looked up with that same key;
		// the trailing numbers are passed as the column width argument.
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", 
				GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
		// The group column takes only an index and a header, with no identifier key or width.
		columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
		// Debug and ID columns are present only when GraphDebug reports info as visible at
		// construction time; toggling it later does not change the layout.
		if (GraphDebug.isInfoVisible())
		{
			columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",
					GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
			columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ID",
					GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ID")));
		}
		// In reattach, export rows fill this column with the active or not-active text.
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
		// export label (path)
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_EXPORT_PATH",
				GuiUtil.getString("TOPO_LABEL_ATTR_EXPORT_PATH")));
		// export my cluster
		columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_EXPORT_CLUSTER",
				GuiUtil.getString("TOPO_LABEL_ATTR_EXPORT_CLUSTER")));
		
		// Group rows sort by the "GROUP" identifier ascending, while all other rows sort by label
		// ascending.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);

		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}

	/**
	 * Clears and repopulates the whole tree from dataModel, then reloads and re-sorts the table;
	 * runs to completion on the calling thread.
	 */
	@Override
	protected void reattach()
	{
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();

		// Children are dropped before the null check, so a missing dataModel leaves an empty root
		// instead of stale rows.
		root.removeAllChildren();
		if (dataModel == null)
		{
			return;
		}
		// The cache pre and post hooks bracket the rebuild; the post hook runs only after every
		// group and export node has been attached.
		applyGroupNodeCachePre();

		// look for groups
		DefaultTreeTableNode group;
		DefaultTreeTableNode member;
		
		// Groups come in whatever order dataModel.enumerate returns them; the final sort call sets
		// the display order.
		for (Enumeration groups = dataModel.enumerate(GraphExportGroup.TYPE); groups.hasMoreElements();)
		{
			GraphExportGroup exportGroup = (GraphExportGroup) groups.nextElement();
			GraphExportGroup.ID exportGroupID = (GraphExportGroup.ID) exportGroup.getEntityID();
			// Groups whose change-rover status counts as inexistent, or that are marked
			// filterable, are skipped together with all their exports, since the export loop is
			// nested inside.
			if (GraphModelUtilities.isInexistentCRStatus(exportGroup.getChangeRoverStatus()) || Boolean.TRUE.equals(exportGroup.getIsFilterable()))
			{
				continue;
			}

			// Create a node for GraphExportGroup, except it's a helper group.
			group = null;
			// Helper groups get no node; their exports are attached straight to the root, and
			// group stays null to signal this below.
			if (!Boolean.TRUE.equals(exportGroup.getIsHelper()))
			{
				// Reusing the cached node keeps its identity across rebuilds; its old cells and
				// children are cleared so data is never duplicated.
				group = (DefaultTreeTableNode) treeTableNodeH.get(exportGroupID);
				if (group == null)
				{
					group = new DefaultTreeTableNode();
					treeTableNodeH.put(exportGroupID, group);
				}
				else
				{
					group.removeAllData();
					group.removeAllChildren();
				}

				// Group rows are not tri-state: they always use plain cells, whatever their
				// change-rover status.
				group.setChecked(true);
				group.setEntityID(exportGroupID);
				root.add(group);

				// add match list status -- matched
				group.addData(new TreeTableCell());

				// add user alerted status
				if (exportGroup.getIsAlerted())
				{
					group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, 
							"TOPO_LABEL_ATTR_COMMON_ALERTED"));
				}
				else
				{
					group.addData(new TreeTableCell());
				}
				addGroupChangeColumn(exportGroup, group);
				
				// add health status, group
				group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(exportGroup.getHealthStatus()), TopoResource.getIconHealth(exportGroup.getHealthStatus()), exportGroup.getHealthStatus()));
				// The group cell carries the sorting value and a reference to its own node.
				group.addData(new TreeTableCellGroup(exportGroup.getDisplayName(), exportGroup.getSortingValue(), group));
			}

			// We'll follow GraphExportGroup2Export associator
			for (Enumeration exports = dataModel.associator(GraphExportGroup2Export.TYPE, exportGroupID); exports.hasMoreElements();)
			{
				GraphExport export = (GraphExport) exports.nextElement();
				GraphExport.ID exportID = (GraphExport.ID) export.getEntityID();
				// A null changeRover selects the plain-cell branch below; any non-null value
				// builds tri-state cells that also record whether V1 and V2 differ.
				Integer changeRover = export.getChangeRoverStatus();
				// Same skip rule as for groups, applied to each export separately.
				if (GraphModelUtilities.isInexistentCRStatus(changeRover) || Boolean.TRUE.equals(export.getIsFilterable()))
				{
					continue;
				}

				// Export nodes share the same cache map as groups, keyed by their own ID type.
				member = (DefaultTreeTableNode) treeTableNodeH.get(exportID);
				if (member == null)
				{
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(exportID, member);
				}
				else
				{
					member.removeAllData();
					member.removeAllChildren();
				}

				member.setChecked(true);
				member.setEntityID(exportID);
				// For example, an export under a helper group is added to the root with "not
				// applicable" text in its group cell.
				if (group == null)
				{
					root.add(member);
				}
				else
				{
					group.add(member);
				}

				// Both branches append cells in the same order: match, alerted, change overlay,
				// health, group, label, active, path, cluster, and debug ID when visible.
				if (changeRover != null)
				{
					// add match list status -- matched
					member.addData(new TreeTableCell(null, changeRover, false));

					// add user alerted status, support tri-state here same as change over icon
					if (export.getIsAlerted())
					{
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, 
								"TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
					}
					else
					{
						member.addData(new TreeTableCell(null, changeRover, false));
					}
					// The change-overlay cell is added third, matching the position of the change
					// column.
					addChangeOverlayCell(member, changeRover);

					// add health status, support tri-state here same as change over icon
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(export.getHealthStatus()),
							GraphModelUtilities.getStatusAlias(export.getHealthStatusV2()), changeRover), 
							TopoResource.getIconHealth(export.getHealthStatus()), export.getHealthStatus(),
							changeRover, hasChanged(export.getHealthStatus(), export.getHealthStatusV2())));

					// add matched group, support tri-state here same as change over icon
					if (group == null)
					{
						// The group cell keeps changeRover even when there is no group, so the
						// row's tri-state rendering stays consistent.
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
					}
					else
					{
						member.addData(new TreeTableCellGroup(exportGroup.getDisplayName(), exportGroup.getSortingValue(), member, changeRover, false));
					}

					// add match item, support tri-state here same as change over icon
					member.addData(new TreeTableCellCollatoral((String) merge(export.getDisplayName(), export.getDisplayNameV2(), changeRover), 
							export.getCollationKey(), changeRover, hasChanged(export.getDisplayName(), export.getDisplayNameV2())));

					// add isActive, support tri-state here same as change over icon
					String isActive = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_NOT_ACTIVE");
					// Boolean.TRUE.equals treats a null active flag as not active instead of
					// failing on unboxing.
					if (Boolean.TRUE.equals(export.getIsActive()))
					{
						isActive = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE");
					}
					String isActiveV2 = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_NOT_ACTIVE");
					if (Boolean.TRUE.equals(export.getIsActiveV2()))
					{
						isActiveV2 = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE");
					}
					// For example, with V1 active and V2 not active, hasChanged receives two
					// different strings, so the cell is marked as changed.
					member.addData(new TreeTableCell(merge(isActive, isActiveV2, changeRover), changeRover, hasChanged(isActive, isActiveV2)));
					
					// add my path, support tri-state here same as change over icon
					member.addData(new TreeTableCellCollatoral((String) merge(export.getPath(), export.getPathV2(), changeRover), 
							export.getCollationKey(), changeRover, hasChanged(export.getPath(), export.getPathV2())));
					
					// add my cluster, support tri-state here same as change over icon
					member.addData(new TreeTableCellCollatoral((String) merge(export.getCluster(), export.getClusterV2(), changeRover), 
							export.getCollationKey(), changeRover, hasChanged(export.getCluster(), export.getClusterV2())));
					
					// Debug info
					if (GraphDebug.isInfoVisible())
					{
						// The raw entity ID is appended last, after cluster, and only in debug
						// mode.
						member.addData(new TreeTableCell(exportID.getID()));
					}
				}
				else
				{
					// add match list status -- matched
					member.addData(new TreeTableCell());

					// add user alerted status
					if (export.getIsAlerted())
					{
						// The plain branch mirrors the tri-state one but reads only the V1 values.
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, 
								"TOPO_LABEL_ATTR_COMMON_ALERTED"));
					}
					else
					{
						member.addData(new TreeTableCell());
					}
					// It receives a null changeRover here; the handling of null is up to that
					// helper.
					addChangeOverlayCell(member, changeRover);

					// add health status
					member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(export.getHealthStatus()),
							TopoResource.getIconHealth(export.getHealthStatus()), export.getHealthStatus()));

					// add matched group
					if (group == null)
					{
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
					}
					else
					{
						member.addData(new TreeTableCellGroup(exportGroup.getDisplayName(), exportGroup.getSortingValue(), member));
					}

					// add match item
					member.addData(new TreeTableCellCollatoral(export.getDisplayName(), export.getCollationKey()));

					// add isActive
					String isActive = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_NOT_ACTIVE");
					if (Boolean.TRUE.equals(export.getIsActive()))
					{
						isActive = GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE");
					}
					// Only the V1 active flag is used, since there is no second version to
					// compare.
					member.addData(new TreeTableCell(isActive));
					
					// add my path
					member.addData(new TreeTableCellCollatoral(export.getPath(), export.getCollationKey()));
					
					// add my cluster
					member.addData(new TreeTableCellCollatoral(export.getCluster(), export.getCollationKey()));
					
					// Debug info
					if (GraphDebug.isInfoVisible())
					{
						member.addData(new TreeTableCell(exportID.getID()));
					}
				}
			}
		}
		// Runs once after every row has been built, so it can work on the complete tree.
		setChangeColumn();
		
		applyGroupNodeCachePost();
		// The old listener is removed first, so exactly one TopoTableListener from this class
		// stays attached after any number of rebuilds.
		if (motionListener != null)
		{
			table.removeMouseMotionListener(motionListener);
		}
		motionListener = new TopoTableListener(table);
		table.addMouseMotionListener(motionListener);
		// Reload tells the view the tree changed; sort(null) then reorders rows by the sorting
		// records set in the constructor.
		tableModel.reload();
		table.sort(null);
	}
}
