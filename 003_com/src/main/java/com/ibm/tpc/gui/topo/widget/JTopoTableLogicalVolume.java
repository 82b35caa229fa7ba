/*
 * Builds the rows of a topology tree table that lists logical volumes, nested under their logical
 * volume groups and logical volume managers. The constructor fixes the column order and the
 * default sort, and reattach rebuilds the whole tree from the inherited dataModel each time it
 * runs. Nodes are kept in the inherited treeTableNodeH map keyed by entity ID, so a rebuild clears
 * and refills the same node objects instead of making new ones. The populate overloads fill each
 * volume row, and every node must receive its cells in the exact order the constructor added the
 * columns. When an entity has a change rover status, its cells are built from both the current
 * value and the V2 value through merge and hasChanged.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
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
 * Tree table for logical volumes; it relies on the inherited table, dataModel and treeTableNodeH
 * fields and on the inherited merge, hasChanged and change-column helpers.
 */
public class JTopoTableLogicalVolume extends AbstractJTopoTable {

	/**
	 * Kept so reattach can remove the listener it added on the previous rebuild; null until the
	 * first rebuild.
	 */
	private TopoTableListener multiClickListener;
	 
	// ----------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------
	
	public JTopoTableLogicalVolume() {
		super();
		
		// The cast assumes the inherited table uses a DefaultTreeTableColumnModel; pos numbers the
		// columns in the order they are added, starting at zero.
		DefaultTreeTableColumnModel c = (DefaultTreeTableColumnModel) table.getColumnModel();
		int pos = 0;
		
		// This order (match, alerted, change, health, group, label, optional debug, operational
		// status, type, capacity, free space) is the order in which reattach and populate must add
		// cells, so adding or moving a column means changing every addData sequence below.
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_MATCH",      GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),      10));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_ALERTED",    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),    10));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_HEALTH",     GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),     10));
		// The group column is given no identifier key here; the default group sort below refers to
		// it as "GROUP".
		c.addColumn(new TreeTableColumnGroup(pos++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_LABEL",      GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),      150));
		// The debug column exists only when GraphDebug.isInfoVisible() is true, and populate
		// checks the same flag before adding its debug cell so the cell count matches. With it,
		// operational status gets index 7; without it, index 6.
		if (GraphDebug.isInfoVisible())
			c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));

		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
											GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_TYPE",
											GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE")));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_CAPACITY_TOTAL",
											GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY_TOTAL")));
		c.addColumn(new TreeTableColumn(pos++, "TOPO_LABEL_ATTR_COMMON_CAPACITY_AVAILABLE",
											GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY_AVAILABLE")));

		// ---------------------------
		// Default sorting by Group and then by Label
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		// Group rows sort ascending by the group column, and all other rows sort ascending by
		// label.
		table.getSortingRecordForGroup().setAsc(true);

		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}

	// ----------------------------------------------------------------------
	// AbstractJTopoTable
	// ----------------------------------------------------------------------
	
	/**
	 * Re-construct tree table nodes and set tree table model.
	 */
	@Override
	protected void reattach() {
		
		// Children are removed from the root on every rebuild, but the nodes themselves stay in
		// treeTableNodeH and can be reused below.
		DefaultTreeTableModel treeTableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) treeTableModel.getRoot();
		root.removeAllChildren();

		// With no data model the root is left empty, and the method returns before the listener is
		// replaced and before the model is reloaded and sorted.
		if (dataModel == null)
			return;

		// Called before any node is rebuilt and paired with applyGroupNodeCachePost once every row
		// has been added.
		applyGroupNodeCachePre();

		// ------------------------------------------
		// Step One: Construct nodes

		for (Enumeration grps = dataModel.enumerate(GraphLogicalVolumeGroup.TYPE); grps.hasMoreElements();) {
			// One pass per logical volume group; each group's volumes are attached under it in the
			// inner loop.
			GraphLogicalVolumeGroup grp = (GraphLogicalVolumeGroup) grps.nextElement();
			GraphLogicalVolumeGroup.ID grpID = (GraphLogicalVolumeGroup.ID) grp.getEntityID();

			// A group with an inexistent change rover status or marked filterable is skipped along
			// with all its volumes, because the continue runs before the volume loop.
			if (GraphModelUtilities.isInexistentCRStatus(grp.getChangeRoverStatus()) || Boolean.TRUE.equals(grp.getIsFilterable()))
    			continue;
           			
            // Modify logical volume group node
			DefaultTreeTableNode grpNode = null;

			// Helper groups get no row of their own; grpNode stays null, so their volumes are
			// added straight to the root.
			if (!Boolean.TRUE.equals(grp.getIsHelper())) {
				// A cached node is cleared of cells and children before reuse; without this, each
				// rebuild would append a second set of cells to it.
				grpNode = (DefaultTreeTableNode) treeTableNodeH.get(grpID);
				if (grpNode == null) {
					grpNode = new DefaultTreeTableNode();
					treeTableNodeH.put(grpID, grpNode);
				} else {
					grpNode.removeAllData();
					grpNode.removeAllChildren();
				}

				// Group rows fill only the first five columns: match, alerted, change, health and
				// group.
				grpNode.setChecked(true);
				grpNode.setEntityID(grpID);
				root.add(grpNode);

				// data for column #1 - match
				grpNode.addData(new TreeTableCell()); // no icon to display
				// data for column #2 - alerted icon
				if (grp.getIsAlerted()) {
					// An alerted entity gets the alert icon with the localized label; otherwise an
					// empty cell still fills the column so later cells keep their positions.
					grpNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
							TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				} else {
					grpNode.addData(new TreeTableCell());
				}
              
				// data for column #3
				addGroupChangeColumn(grp, grpNode);

				// data for column #4 - health status
				grpNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(grp.getHealthStatus()), TopoResource
                        .getIconHealth(grp.getHealthStatus()),
						grp.getHealthStatus()));

				// note: sorting, rendering of icons etc. by same node
				grpNode.addData(new TreeTableCellGroup(grp.getDisplayName(), grp.getSortingValue(), grpNode));
            } // !getIsHelper
             
            // Modify Volume Nodes
            for (Enumeration volumes = dataModel.associator(GraphLogicalVolumeGroup2LogicalVolume.TYPE, grpID); volumes.hasMoreElements();) {
                // Volumes come from the group-to-volume association for this group's ID.
                GraphLogicalVolume volume = (GraphLogicalVolume)volumes.nextElement();
            	GraphLogicalVolume.ID volumeID = (GraphLogicalVolume.ID) volume.getEntityID();
                
            	// Each volume is filtered by the same inexistent-status and filterable test as its
            	// group.
            	if (GraphModelUtilities.isInexistentCRStatus(volume.getChangeRoverStatus()) || Boolean.TRUE.equals(volume.getIsFilterable()))
        			continue;
            			            	
                // The cache is keyed by volume ID, so a volume reached from both a group and a
                // manager maps to one node, and the second visit clears and refills it.
                DefaultTreeTableNode volumeNode = (DefaultTreeTableNode)treeTableNodeH.get(volumeID);
                if (volumeNode == null) {
                    volumeNode = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeID, volumeNode);        
                } else {
                    volumeNode.removeAllData();          
                    volumeNode.removeAllChildren();
                }

                volumeNode.setChecked(true);
                volumeNode.setEntityID(volumeID);

                // grpNode is null only for helper groups.
                if (grpNode == null) 
                    root.add(volumeNode);
                else
                    grpNode.add(volumeNode);
                            
			// The four-argument overload uses the group's own display names for the volume's group
			// cell.
			populate(grp, volume, grpNode, volumeNode);
			}
            
		}

        /* Modify Logical Volume Manager Nodes */
		for (Enumeration lvmList = dataModel.enumerate(GraphLogicalVolumeManager.TYPE); lvmList.hasMoreElements();) {
			// Logical volume managers are handled like groups, but with a prefixed group label and
			// change-aware group cells.
			GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager) lvmList.nextElement();
			GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID) lvm.getEntityID();
			// The status is kept because it both filters the manager and decides how its group
			// cell is built.
			Integer crStatus = lvm.getChangeRoverStatus();
			if (GraphModelUtilities.isInexistentCRStatus(crStatus) || Boolean.TRUE.equals(lvm.getIsFilterable()))
    			continue;
           			
            // Modify Logical Volume Manager
            DefaultTreeTableNode lvmNode = null;
			// Both names stay null for helper managers; populate reads them only when the manager
			// node exists.
			String groupDisplayName = null;
			String groupDisplayNameV2 = null;
			
			if (!Boolean.TRUE.equals(lvm.getIsHelper())) {
				lvmNode = (DefaultTreeTableNode) treeTableNodeH.get(lvmID);
				if (lvmNode == null) {
					lvmNode = new DefaultTreeTableNode();
					treeTableNodeH.put(lvmID, lvmNode);
				} else {
					lvmNode.removeAllData();
					lvmNode.removeAllChildren();
				}

				lvmNode.setChecked(true);
				lvmNode.setEntityID(lvmID);
				root.add(lvmNode);

				// data for column #1 - match
				lvmNode.addData(new TreeTableCell()); // no icon to display

				// data for column #2 - alerted icon
				if (lvm.getIsAlerted()) {
					lvmNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
							TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				} else {
					lvmNode.addData(new TreeTableCell());
				}
             
				// data for column #3
				addGroupChangeColumn(lvm, lvmNode);

				// data for column #4 - health status
				lvmNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(lvm.getHealthStatus()), TopoResource
						.getIconHealth(lvm.getHealthStatus()),
						lvm.getHealthStatus()));

				// The group label is the localized entity name, a colon and the manager's name,
				// for both the current and the V2 name.
				groupDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMEMANAGER") + ": " + lvm.getDisplayName();
				groupDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUMEMANAGER") + ": " + lvm.getDisplayNameV2();
				// note: sorting, rendering of icons etc. by same node
				// data for column #5 - group
				if (crStatus != null) {
					lvmNode.addData(
							new TreeTableCellGroup((String) merge(groupDisplayName, groupDisplayNameV2, crStatus), lvm
									.getSortingValue(), lvmNode, crStatus, hasChanged(groupDisplayName, groupDisplayNameV2)));
				}
				else
					lvmNode.addData(new TreeTableCellGroup(groupDisplayName, lvm.getSortingValue(), lvmNode));
            } // !getIsHelper
             
			// Volumes come from the manager-to-volume association for this manager's ID.
			for (Enumeration volumes = dataModel.associator(GraphLogicalVolumeManager2LogicalVolume.TYPE, lvmID); volumes
					.hasMoreElements();) {
                GraphLogicalVolume volume = (GraphLogicalVolume)volumes.nextElement();
            	GraphLogicalVolume.ID volumeID = (GraphLogicalVolume.ID) volume.getEntityID();
                
            	// Same per-volume filter as in the group pass.
            	if (GraphModelUtilities.isInexistentCRStatus(volume.getChangeRoverStatus()) || Boolean.TRUE.equals(volume.getIsFilterable()))
        			continue;
            			            	
                // Cache lookup and reset work as in the group pass above.
                DefaultTreeTableNode volumeNode = (DefaultTreeTableNode)treeTableNodeH.get(volumeID);
                if (volumeNode == null) {
                    volumeNode = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeID, volumeNode);        
                } else {
                    volumeNode.removeAllData();          
                    volumeNode.removeAllChildren();
                }

                volumeNode.setChecked(true);
                volumeNode.setEntityID(volumeID);

                // lvmNode is null only for helper managers, whose volumes go to the root.
                if (lvmNode == null) 
                    root.add(volumeNode);
                else
                    lvmNode.add(volumeNode);
                
			// Passes the prefixed names so each volume row shows the same group text as its
			// manager row.
			populate(lvm, volume, lvmNode, volumeNode, groupDisplayName, groupDisplayNameV2);
		}
            
		}
		
		// Update change column. 
		setChangeColumn();
		
		// Closes the cache handling opened by applyGroupNodeCachePre.
		applyGroupNodeCachePost();
		// ---------------------------
		// add listener to the table
		// The listener from the previous rebuild is removed first, so the table keeps only one.
		if (multiClickListener != null)
			table.removeMouseMotionListener(multiClickListener);
		// The listener is bound to this table and replaced on every rebuild.
		multiClickListener = new TopoTableListener(table);
		table.addMouseMotionListener(multiClickListener);
		// ---------------------------
		treeTableModel.reload();
		// Sorting runs after the reload, so it sees the freshly built nodes.
		table.sort(null);

	}

	/**
	 * Populate tree table node with specified logical volume.
	 * 
	 * @param groupEntity
	 *            - Group entity to which specified logical volume belongs
	 * @param logicalVolume
	 *            - Logical volume that populate the tree table node
	 * @param group
	 *            - Tree table node of the group, or null
	 * @param volumeNode
	 *            - Tree table node of the logical volume to be populated
	 */
	private void populate(GraphEntity groupEntity, GraphLogicalVolume logicalVolume, DefaultTreeTableNode group, DefaultTreeTableNode volumeNode) {
		// Delegates with the group entity's own current and V2 display names; the manager pass
		// calls the six-argument form directly with prefixed names.
		populate(groupEntity, logicalVolume, group, volumeNode, groupEntity.getDisplayName(), groupEntity.getDisplayNameV2());
	}

	/**
	 * Appends one cell per column in constructor order to an already cleared volume node; group is
	 * the parent row node, or null when the parent is a helper.
	 */
	private void populate(GraphEntity groupEntity, GraphLogicalVolume logicalVolume, DefaultTreeTableNode group,
			DefaultTreeTableNode volumeNode, String groupDisplayName, String groupDisplayNameV2) {
		// The ID is used only for the debug cell.
		GraphLogicalVolume.ID volumeID = (GraphLogicalVolume.ID) logicalVolume.getEntityID();
		// A null status selects the plain branch with single values; any other status selects the
		// branch that compares current and V2 values.
		Integer crStatus = logicalVolume.getChangeRoverStatus();

       // In this branch most cells pass current and V2 values through merge with the status, and
       // add a flag from hasChanged. The capacity and free-space cells also carry the raw current
       // number next to the GB text, and the debug cell is added only under the same flag the
       // constructor checked.
       if (crStatus != null) {
             // data for column #1
             // --Match
             volumeNode.addData(new TreeTableCell());

             // data for column #2
             // --Alerted
             if (logicalVolume.getIsAlerted()) {
             // Same alert cell as for groups and managers.
             volumeNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));
             } else {
			// Without an alert, the cell still carries the change rover status, whereas the
			// null-status branch adds a plain empty cell.
			volumeNode.addData(new TreeTableCell(null, crStatus, false)); // no alert; cell carries the change rover status
             }

            // data for column #3 - Change Overlay
            addChangeOverlayCell(volumeNode, crStatus);
      
             // data for column #4 - health status
             volumeNode.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(logicalVolume.getHealthStatus()),
						GraphModelUtilities.getStatusAlias(logicalVolume.getHealthStatusV2()), crStatus),
                     TopoResource.getIconHealth(logicalVolume
										.getHealthStatus()),
						logicalVolume.getHealthStatus(),
						crStatus,
						hasChanged(logicalVolume.getHealthStatus(), logicalVolume.getHealthStatusV2())));

			// group
			if (group == null)
				volumeNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), crStatus, false));
			else
				volumeNode.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(), volumeNode,
						crStatus, false));
			// label
			volumeNode.addData(new TreeTableCellCollatoral((String) merge(logicalVolume.getDisplayName(),
					logicalVolume.getDisplayNameV2(), crStatus),
					logicalVolume.getCollationKey(),
					crStatus,
					hasChanged(logicalVolume.getDisplayName(), logicalVolume.getDisplayNameV2())));
            // debug
             if (GraphDebug.isInfoVisible())
				volumeNode.addData(new TreeTableCell(volumeID.getID()));
            // operationalStatus
			volumeNode.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(logicalVolume
						.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(logicalVolume
						.getOperationalStatusV2()), crStatus), crStatus,
					hasChanged(logicalVolume.getOperationalStatus(), logicalVolume.getOperationalStatusV2())));
			// type
			volumeNode.addData(new TreeTableCell(merge(logicalVolume.getType(), logicalVolume.getTypeV2(), crStatus),
					crStatus, hasChanged(logicalVolume.getType(), logicalVolume.getTypeV2())));
            // capacity
			volumeNode.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(logicalVolume.getCapacity()),
					GraphModelUtilities.byte2GBString(logicalVolume.getCapacityV2()), crStatus),
					logicalVolume.getCapacity(), crStatus,
					hasChanged(logicalVolume.getCapacity(), logicalVolume.getCapacityV2())));
            // free space
			volumeNode.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(logicalVolume.getFreeSpace()),
					GraphModelUtilities
							.byte2GBString(logicalVolume.getFreeSpaceV2()), crStatus), logicalVolume.getFreeSpace(), crStatus,
					hasChanged(logicalVolume.getFreeSpace(), logicalVolume.getFreeSpaceV2())));
        } else {
             // data for column #1
             volumeNode.addData(new TreeTableCell()); // no match, so nothing to display

             // data for column #2
             if (logicalVolume.getIsAlerted()) {
             // In this branch cells hold only current values: health gets its alias and icon,
             // group falls back to the localized not-available text when there is no parent row,
             // and capacity cells pair the GB text with the raw byte value.
             volumeNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));
             } else {
                // An empty cell keeps the alerted column position filled so the later cells stay
                // aligned.
                volumeNode.addData(new TreeTableCell()); // nothing to display
             }
             
             // data for column #3 - Change Overlay
             addChangeOverlayCell(volumeNode, crStatus);
      
             // data for column #4 - health status
             volumeNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(logicalVolume.getHealthStatus()), TopoResource
                     .getIconHealth(logicalVolume.getHealthStatus()),
					logicalVolume.getHealthStatus()));

			// group
			if (group == null)
				volumeNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
			else
				volumeNode.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(), volumeNode));
            // label
			volumeNode
					.addData(new TreeTableCellCollatoral(logicalVolume.getDisplayName(), logicalVolume.getCollationKey()));
            // debug
             if (GraphDebug.isInfoVisible())
				volumeNode.addData(new TreeTableCell(volumeID.getID()));
			// operationalStatus
			volumeNode.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(logicalVolume.getOperationalStatus())));
			// type
			volumeNode.addData(new TreeTableCell(logicalVolume.getType()));
			// capacity
			volumeNode.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(logicalVolume.getCapacity()),
					logicalVolume.getCapacity()));
			// free space
			volumeNode.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(logicalVolume.getFreeSpace()), logicalVolume
					.getFreeSpace()));
		}
	}
}
