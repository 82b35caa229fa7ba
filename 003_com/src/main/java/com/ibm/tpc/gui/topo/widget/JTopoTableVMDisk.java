/*
 * Shows virtual machine disks as a tree table. The constructor fixes the column layout and the
 * initial sort keys, and reattach rebuilds every row from dataModel. For each disk group, reattach
 * adds a group row unless the group is a helper. It then hangs the disks associated with that
 * group under the group row, or directly under the root when there is no group row. Row nodes are
 * kept in treeTableNodeH, keyed by entity ID, and reused across rebuilds between the
 * applyGroupNodeCachePre and applyGroupNodeCachePost calls. Every row must receive its cells in
 * exactly the column order set up here.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup2VMDisk;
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

public class JTopoTableVMDisk extends AbstractJTopoTable {

	public JTopoTableVMDisk() {
		super();

		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
		// Each column gets the next value of count as its model index, so indexes follow the order
		// of addition. Match is 0, alerted 1, change 2, health 3, group 4 and label 5. Operational
		// status is 7 when the debug column exists and 6 when it does not.
		int count = 0;
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));		
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));

		// Unlike the other columns, the group column is built without a string identifier or a
		// width.
		columnModel.addColumn(new TreeTableColumnGroup(count ++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
		// reattach checks the same GraphDebug flag before adding the debug cell, so each row's
		// cell count stays equal to the column count.
		if (GraphDebug.isInfoVisible()) {
			columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
		}

		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_VMDISK_HYPERVISOR", GuiUtil.getString("TOPO_LABEL_ATTR_VMDISK_HYPERVISOR")));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_VMDISK_FILENAME", GuiUtil.getString("TOPO_LABEL_ATTR_VMDISK_FILENAME")));
		columnModel.addColumn(new TreeTableColumn(count ++, "TOPO_LABEL_ATTR_COMMON_DISK_SPACE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DISK_SPACE")));
		
		// These records set the initial sort keys: "GROUP" ascending for groups and the label
		// column ascending for the other rows.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}

	@Override
	protected void reattach()
	{
		// The root is emptied before the null check, so a missing dataModel leaves the table with
		// no rows at all.
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
		root.removeAllChildren();
		if(dataModel == null)
			return;

		// This must run before nodes are fetched from treeTableNodeH, and it is paired with
		// applyGroupNodeCachePost after every row is built.
		applyGroupNodeCachePre();
		Enumeration diskGroupEnum = dataModel.enumerate(GraphVMDiskGroup.TYPE);
		while(diskGroupEnum.hasMoreElements()) {
			GraphVMDiskGroup diskGroup = (GraphVMDiskGroup)diskGroupEnum.nextElement();
			GraphVMDiskGroup.ID diskGroupID = (GraphVMDiskGroup.ID)diskGroup.getEntityID();
			// Skipping a group here also skips all of its disks, because continue bypasses the
			// inner disk loop.
			if(GraphModelUtilities.isInexistentCRStatus(diskGroup.getChangeRoverStatus()) || Boolean.TRUE.equals(diskGroup.getIsFilterable()))
				continue;
			DefaultTreeTableNode group = null;

			// A helper group gets no row, so group stays null. Its disks are then added straight
			// under the root, and their group cell shows the NA label.
			if (!Boolean.TRUE.equals(diskGroup.getIsHelper())) {
				// create group node
				group = (DefaultTreeTableNode)treeTableNodeH.get(diskGroupID);
				// A node reused from the cache is stripped of its old cells and children,
				// otherwise every rebuild would append a duplicate set.
				if (group == null) {
					group = new DefaultTreeTableNode();
					treeTableNodeH.put(diskGroupID, group);
				} else {
					group.removeAllData();
					group.removeAllChildren();
				}
				group.setChecked(true);
	
				group.setEntityID(diskGroupID);
				// add the group first
				root.add(group);
				
				// Group rows fill the five leading columns: an empty match cell, alert, change
				// (from addGroupChangeColumn), health and group name.
				group.addData(new TreeTableCell()); // match
				// alert
				if (diskGroup.getIsAlerted()) {
					group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				} else {
					group.addData(new TreeTableCell());
				}
				addGroupChangeColumn(diskGroup, group);
				// health
				group.addData(new TreeTableCell(
						GraphModelUtilities.getStatusAlias(diskGroup.getHealthStatus()),
						TopoResource.getIconHealth(diskGroup.getHealthStatus()),
						diskGroup.getHealthStatus()));
				
				// group
				group.addData(new TreeTableCellGroup(diskGroup.getDisplayName(), diskGroup.getSortingValue(), group));
			}

			// Walks only the disks linked to this group's ID through the group-to-disk
			// association.
			Enumeration diskEnum = dataModel.associator(GraphVMDiskGroup2VMDisk.TYPE, diskGroupID);
			while(diskEnum.hasMoreElements()) {
				GraphVMDisk disk = (GraphVMDisk)diskEnum.nextElement();
				GraphVMDisk.ID diskID = (GraphVMDisk.ID)disk.getEntityID();
				Integer changeRover = disk.getChangeRoverStatus();
				// Disks are filtered by the same two tests as groups. A skipped disk gets no node
				// and leaves its cached node unattached.
				if(GraphModelUtilities.isInexistentCRStatus(changeRover) || Boolean.TRUE.equals(disk.getIsFilterable()))
					continue;

				DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(diskID);
				if (member == null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(diskID, member);
				} else {
					member.removeAllData();
					member.removeAllChildren();
				}
				member.setChecked(true);
	
				member.setEntityID(diskID);
				if (group == null) {
					root.add(member);
				} else {
					group.add(member);
				}
				// A non-null change-rover status puts the row into comparison form. Each value
				// cell is built from the value and its V2 counterpart through merge, carries
				// changeRover, and gets a hasChanged flag for the pair.
				if (changeRover != null) {
					member.addData(new TreeTableCell(null, changeRover, false)); // match
					// alert
					if (disk.getIsAlerted()) {
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
					} else {
						member.addData(new TreeTableCell(null, changeRover, false));
					}
					// The change column is filled by addChangeOverlayCell in both branches,
					// keeping it at index 2.
					addChangeOverlayCell(member, changeRover);
					// health
					member.addData(new TreeTableCell(
							GraphModelUtilities.getStatusAlias(disk.getHealthStatus()),
							TopoResource.getIconHealth(disk.getHealthStatus()),
							disk.getHealthStatus()));
					
					// group
					if (group == null) {
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
					} else {
						member.addData(new TreeTableCellGroup(diskGroup.getDisplayName(), diskGroup.getSortingValue(), member, changeRover, false));
					}
					// The merged display name is cast to String because TreeTableCellCollatoral
					// takes the text together with the disk's collation key.
					member.addData(new TreeTableCellCollatoral((String) merge(disk.getDisplayName(), disk.getDisplayNameV2(),  changeRover), disk.getCollationKey(), changeRover, hasChanged(disk.getDisplayName(), disk.getDisplayNameV2())));
					if (GraphDebug.isInfoVisible()) {
						member.addData(new TreeTableCell(diskID.getID()));
					}
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(disk.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(disk.getOperationalStatusV2()), changeRover), changeRover, hasChanged(disk.getOperationalStatus(), disk.getOperationalStatusV2()))); 
					member.addData(new TreeTableCell(merge(disk.getHypervisor(), disk.getHypervisorV2(), changeRover), changeRover, hasChanged(disk.getHypervisor(), disk.getHypervisorV2()))); 
					member.addData(new TreeTableCell(merge(disk.getFileName(), disk.getFileNameV2(), changeRover), changeRover, hasChanged(disk.getFileName(), disk.getFileNameV2()))); 
					// Both capacities are turned into GB strings before merging, while hasChanged
					// compares the raw capacity values.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(disk.getCapacity()), GraphModelUtilities.byte2GBString(disk.getCapacityV2()), changeRover), changeRover, hasChanged(disk.getCapacity(), disk.getCapacityV2()))); 
				} else {
					// With no change-rover status, each cell holds only the current value and gets
					// no comparison arguments.
					member.addData(new TreeTableCell()); // match
					// alert
					if (disk.getIsAlerted()) {
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
					} else {
						member.addData(new TreeTableCell());
					}
					addChangeOverlayCell(member, changeRover);
					// health
					member.addData(new TreeTableCell(
							GraphModelUtilities.getStatusAlias(disk.getHealthStatus()),
							TopoResource.getIconHealth(disk.getHealthStatus()),
							disk.getHealthStatus()));
					
					// group
					if (group == null) {
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
					} else {
						member.addData(new TreeTableCellGroup(diskGroup.getDisplayName(), diskGroup.getSortingValue(), member));
					}
					member.addData(new TreeTableCellCollatoral(disk.getDisplayName(), disk.getCollationKey()));
					if (GraphDebug.isInfoVisible()) {
						member.addData(new TreeTableCell(diskID.getID()));
					}
					member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(disk.getOperationalStatus()))); 
					member.addData(new TreeTableCell(disk.getHypervisor())); 
					member.addData(new TreeTableCell(disk.getFileName()));
					// Unlike the comparison branch, the capacity cell also receives the raw
					// capacity next to its GB text.
					member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(disk.getCapacity()), disk.getCapacity())); 
				}
			}
		}
		// setChangeColumn runs only after every row exists, so it sees the complete set of rows.
		setChangeColumn();
		applyGroupNodeCachePost();
		// The listener from an earlier reattach is removed before a new one is added, so the
		// table keeps a single listener across rebuilds.
		for (MouseMotionListener old : table.getMouseMotionListeners()) {
			if (old instanceof TopoTableListener) {
				table.removeMouseMotionListener(old);
			}
		}
		TopoTableListener listener = new TopoTableListener(table);
		table.addMouseMotionListener(listener);

		// The model is reloaded only after the rows and the listener are in place, and sorting
		// follows the reload.
		tableModel.reload();
		table.sort(null);	
	}
}
