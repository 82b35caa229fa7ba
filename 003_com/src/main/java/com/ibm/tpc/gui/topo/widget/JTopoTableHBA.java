/*
 * Builds a flat tree table with one row for each HBA entity in the graph data model, every row
 * sitting directly under the root. The constructor fixes the columns and the default sort keys,
 * and reattach rebuilds the rows on each call. It reuses nodes cached in treeTableNodeH by entity
 * ID and appends cells in the same order as the columns. A row uses the comparison layout, which
 * pairs each attribute with its V2 value, when the entity has a change-rover status, and uses the
 * plain layout otherwise. Each rebuild ends by replacing the listener held in motionListener,
 * reloading the model and re-sorting.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

public class JTopoTableHBA extends AbstractJTopoTable {
	/**
	 * Holds the listener added by the last reattach and is null until the first rebuild. Only this
	 * instance is removed on the next rebuild, so a TopoTableListener added by any other code
	 * stays attached.
	 */
	private TopoTableListener motionListener;

	public JTopoTableHBA() {
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
		// count sets each column's model index in the order of addition: Match 0, Alerted 1,
		// Change 2, Health 3, Label 4, then Debug 5 if shown, so Operational Status is 6 with the
		// debug column and 5 without it.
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
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_LABEL",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
				150
		));
		// reattach appends the debug cell right after the label cell, which matches this position,
		// but only if the same flag is still true at that time.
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
				"TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_WWN",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"),
				150
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_VENDOR",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_MODEL",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_SERIAL",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL")
			));
		columnModel.addColumn(new TreeTableColumn(
				count++,
				"TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION",
				GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION")
			));
		// Rows sort by the label column ascending; the group sort record is set as well, although
		// every HBA row is a direct child of the root.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}
	@Override
	protected void reattach() {
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
		// The root is cleared before the null check, so a missing data model yields an empty
		// table.
		root.removeAllChildren();
		if (dataModel == null)
			return;
		// applyGroupNodeCachePre runs before any cached node is reused, and
		// applyGroupNodeCachePost runs after all rows are attached.
		applyGroupNodeCachePre();
		for (final Enumeration enu = dataModel.enumerate(GraphHBA.TYPE); enu.hasMoreElements(); ) {
			final GraphHBA hba = (GraphHBA) enu.nextElement();
			final GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
			final Integer changeRover = hba.getChangeRoverStatus();
			// HBAs with an inexistent change-rover status, or flagged filterable, get no row at
			// all.
			if (GraphModelUtilities.isInexistentCRStatus(changeRover) || Boolean.TRUE.equals(hba.getIsFilterable()))
				continue;
			// A reused node is emptied of its cells and children, so the appends below start again
			// from the Match column.
			DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(hbaID);
			if (member == null) {
				member = new DefaultTreeTableNode();
				treeTableNodeH.put(hbaID, member);
			} else {
				member.removeAllData();
				member.removeAllChildren();
			}
			member.setChecked(true);
			member.setEntityID(hbaID);
			root.add(member);
			// A non-null changeRover selects the comparison layout: each attribute is merged with
			// its V2 counterpart using changeRover, and hasChanged on the pair sets the cell's
			// change flag. Otherwise the cells show the current values only.
			if (changeRover != null) {
				// The Match cell is a plain empty cell in both layouts, while the Alerted cell in
				// this layout also carries changeRover.
				member.addData(new TreeTableCell());
				if (hba.getIsAlerted())
					member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
				else
					member.addData(new TreeTableCell(null, changeRover, false));
				addChangeOverlayCell(member, changeRover);
				member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(hba.getHealthStatus()), GraphModelUtilities.getStatusAlias(hba.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(hba.getHealthStatus()), hba.getHealthStatus(), changeRover, hasChanged(hba.getHealthStatus(), hba.getHealthStatusV2())));
				member.addData(new TreeTableCellCollatoral((String) merge(hba.getDisplayName(), hba.getDisplayNameV2(), changeRover), hba.getCollationKey(), changeRover, hasChanged(hba.getDisplayName(), hba.getDisplayNameV2())));
				if (GraphDebug.isInfoVisible())
					member.addData(new TreeTableCell(hbaID.getID()));
				// Both operational status codes are mapped through getOperationalStatus before
				// merging, but the change flag compares the raw codes.
				member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(hba.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(hba.getOperationalStatusV2()), changeRover), changeRover, hasChanged(hba.getOperationalStatus(), hba.getOperationalStatusV2())));
				member.addData(new TreeTableCell(merge(hba.getWWN(), hba.getWWNV2(), changeRover), changeRover, hasChanged(hba.getWWN(), hba.getWWNV2())));
				// A vendor equal to "UNKNOWN" in any letter case is replaced by the localized
				// label before merge and hasChanged. For example, "unknown" and "Unknown" become
				// the same text and are not flagged as changed. A null vendor stays null because
				// equalsIgnoreCase on the literal returns false for null.
				String vendor = hba.getVendor();
				if ("UNKNOWN".equalsIgnoreCase(vendor))
					vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				String vendor2 = hba.getVendorV2();
				if ("UNKNOWN".equalsIgnoreCase(vendor2))
					vendor2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				member.addData(new TreeTableCell(merge(vendor, vendor2, changeRover), changeRover, hasChanged(vendor, vendor2)));
				// Model gets the same "UNKNOWN" substitution on both sides before it is compared.
				String model = hba.getModel();
				if ("UNKNOWN".equalsIgnoreCase(model))
					model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				String model2 = hba.getModelV2();
				if ("UNKNOWN".equalsIgnoreCase(model2))
					model2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				member.addData(new TreeTableCell(merge(model, model2, changeRover), changeRover, hasChanged(model, model2)));
				member.addData(new TreeTableCell(merge(hba.getSerialNumber(), hba.getSerialNumberV2(), changeRover), changeRover, hasChanged(hba.getSerialNumber(), hba.getSerialNumberV2())));
				member.addData(new TreeTableCell(merge(hba.getFirmwareVersion(), hba.getFirmwareVersionV2(), changeRover), changeRover, hasChanged(hba.getFirmwareVersion(), hba.getFirmwareVersionV2())));
			} else {
				// The plain layout keeps the same column sequence, including the "UNKNOWN"
				// substitution for vendor and model, using only the current values.
				member.addData(new TreeTableCell());
				if (hba.getIsAlerted())
					member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				else
					member.addData(new TreeTableCell());
				addChangeOverlayCell(member, changeRover);
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(hba.getHealthStatus()), TopoResource.getIconHealth(hba.getHealthStatus()), hba.getHealthStatus()));
				member.addData(new TreeTableCellCollatoral(hba.getDisplayName(), hba.getCollationKey()));
				if (GraphDebug.isInfoVisible())
					member.addData(new TreeTableCell(hbaID.getID()));
				member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(hba.getOperationalStatus())));
				member.addData(new TreeTableCell(hba.getWWN()));
				String vendor = hba.getVendor();
				if ("UNKNOWN".equalsIgnoreCase(vendor))
					vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				member.addData(new TreeTableCell(vendor));
				String model = hba.getModel();
				if ("UNKNOWN".equalsIgnoreCase(model))
					model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
				member.addData(new TreeTableCell(model));
				member.addData(new TreeTableCell(hba.getSerialNumber()));
				member.addData(new TreeTableCell(hba.getFirmwareVersion()));
			}
		}
		// setChangeColumn runs once, after every row exists.
		setChangeColumn();
		applyGroupNodeCachePost();
		// The previous motion listener is replaced on every rebuild.
		table.removeMouseMotionListener(motionListener);
		motionListener = new TopoTableListener(table);
		table.addMouseMotionListener(motionListener);
		// The model is reloaded only after all rows are built, and then sort(null) is called to
		// re-sort them.
		tableModel.reload();
		table.sort(null);
	}
}
