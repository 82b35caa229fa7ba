/*
 * Builds a tree table of storage pools. The constructor lays out a fixed sequence of columns and
 * the default sort keys, and reattach() rebuilds every row from dataModel. Pool groups become
 * parent rows, and the pools returned by the group-to-pool association become their children.
 * Helper groups add no row of their own, so their pools sit directly under the root. Row nodes are
 * cached in treeTableNodeH by entity ID and reused across rebuilds, with applyGroupNodeCachePre
 * and applyGroupNodeCachePost around each rebuild. Cells are positional, so the order in which
 * each row receives them must follow the constructor's column order, including the optional debug
 * column.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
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
 * Adds the pool-specific columns and row building to AbstractJTopoTable; table, dataModel,
 * treeTableNodeH, merge, hasChanged and the cache and change-column helpers used here are all
 * inherited, since none is declared in this class.
 */
public class JTopoTablePool extends AbstractJTopoTable {

	@SuppressWarnings("rawtypes")
	public JTopoTablePool() {
		super();
		// The cast assumes the inherited table carries a DefaultTreeTableColumnModel; any other
		// column model makes this line throw ClassCastException.
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
		// index gives each column its model position and is post-incremented, so numbering stays
		// dense: with the debug column off the label column is 5 and operational status is 6, and
		// with it on operational status moves to 7 and every later column shifts by one.
		int index=0;
		// The same resource key serves both as the column identifier and as the lookup key for the
		// localized header text; the sort records below refer to columns through these identifier
		// strings.
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
		// The group column is built from header text alone, with no identifier string; reattach
		// fills this position with TreeTableCellGroup cells for group rows and pools, or with an
		// NA cell for pools that have no group row.
		columnModel.addColumn(new TreeTableColumnGroup(index++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
		// The debug column exists only if GraphDebug.isInfoVisible() is true when the table is
		// constructed. reattach checks the same flag before adding the matching cell, so if the
		// flag changed between the two, every later cell would land one column off.
		if (GraphDebug.isInfoVisible()) {
			columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
		}
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_TOTAL_SPACE", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_TOTAL_SPACE")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_CONFIGURED_REAL_SPACE", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_CONFIGURED_REAL_SPACE")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_AVAILABLE_REAL_SPACE", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_AVAILABLE_REAL_SPACE")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_EASY_TIER", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_EASY_TIER")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_EASY_TIER_STATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_EASY_TIER_STATUS")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_TIERS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIERS")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_TIER_DISK_COUNTS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_DISK_COUNTS")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_TIER_FREE_CAPACITIES", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_FREE_CAPACITIES")));
	    columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_ISPRIMORDIAL", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_ISPRIMORDIAL")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_RAIDLEVEL", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_RAIDLEVEL")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_NUMOFVOLUMES", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_NUMOFVOLUMES")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_POOL_NUMOFDISKS", GuiUtil.getString("TOPO_LABEL_ATTR_POOL_NUMOFDISKS")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED")));
		columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_IS_SSD", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IS_SSD")));
		
		// Default ordering sorts the group level ascending by the GROUP identifier and all other
		// rows ascending by the label column's identifier declared above.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}
	
	/**
	 * Rebuilds the whole tree on each call: it clears the root, walks every pool group and its
	 * associated pools, fills each node's cells in column order, then refreshes change markers,
	 * the node cache, the hover listener, the model and the sort.
	 */
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void reattach() {
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
		// Children are detached before the null check, so a null dataModel leaves an empty table
		// rather than rows from an earlier model.
		root.removeAllChildren();
		if (dataModel==null) {
			return;
		}
		// applyGroupNodeCachePre runs before any cached node is reused, and
		// applyGroupNodeCachePost runs only after all rows are attached.
		applyGroupNodeCachePre();
		for (Enumeration poolGroupEnum=dataModel.enumerate(GraphPoolGroup.TYPE); poolGroupEnum.hasMoreElements();) {
			GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupEnum.nextElement();
			GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();
			// A group whose change status counts as inexistent, or that is marked filterable, is
			// skipped together with all its pools, because the pool loop is nested inside this
			// iteration.
			if (GraphModelUtilities.isInexistentCRStatus(poolGroup.getChangeRoverStatus())) {
				continue;
			}
			if (Boolean.TRUE.equals(poolGroup.getIsFilterable())) {
				continue;
			}
			
			DefaultTreeTableNode group = null;
			// Helper groups get no row; group stays null, so their pools are added straight under
			// root and show the NA label in the group column.
			if (!Boolean.TRUE.equals(poolGroup.getIsHelper())) {
				// A cached node for the same ID is reused but emptied of both data and children,
				// so its cells are rebuilt from the first column instead of being appended after
				// stale ones, and pools re-attach freshly below.
				group = (DefaultTreeTableNode)treeTableNodeH.get(poolGroupID);
				if (group==null) {
					group = new DefaultTreeTableNode();
					treeTableNodeH.put(poolGroupID, group);
				} else {
					group.removeAllData();
					group.removeAllChildren();
				}
				// The node is marked checked and tagged with the group ID on every rebuild,
				// whether it is new or reused.
				group.setChecked(true);
				group.setEntityID(poolGroupID);
				root.add(group);
				// Group rows fill only the leading columns: an empty match cell, the alert cell,
				// whatever addGroupChangeColumn adds for the change column, health, then the group
				// cell; no label or attribute cells follow for a group row.
				group.addData(new TreeTableCell());
				if (poolGroup.getIsAlerted())
					group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				else
					group.addData(new TreeTableCell());
				
				addGroupChangeColumn(poolGroup, group);
				group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(poolGroup.getHealthStatus()), TopoResource.getIconHealth(poolGroup.getHealthStatus()), poolGroup.getHealthStatus()));
				// The group cell carries the group's sorting value and a reference to this node,
				// which sorting by the GROUP identifier can use.
				group.addData(new TreeTableCellGroup(poolGroup.getDisplayName(), poolGroup.getSortingValue(), group));
			}
			// Pools come only from the group-to-pool association keyed by this group's ID, so a
			// pool not associated with any enumerated group gets no row.
			for (Enumeration poolEnum=dataModel.associator(GraphPoolGroup2Pool.TYPE, poolGroupID); poolEnum.hasMoreElements();) {
				GraphPool pool = (GraphPool)poolEnum.nextElement();
				GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
				Integer changeRover = pool.getChangeRoverStatus();
				// Pools are skipped on the same two rules as groups: inexistent change status or
				// filterable.
				if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
					continue;
				}
				if (Boolean.TRUE.equals(pool.getIsFilterable())) {
					continue;
				}
				// Pool nodes share treeTableNodeH with group nodes, keyed by the pool ID, and get
				// the same reuse-and-clear treatment.
				DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(poolID);
				if (member==null) {
					member = new DefaultTreeTableNode();
					treeTableNodeH.put(poolID, member);
				} else {
					member.removeAllData();
					member.removeAllChildren();
				}
				member.setChecked(true);
				member.setEntityID(poolID);
				// Attaching under group or directly under root depends only on whether the
				// enclosing group was a helper.
				if (group==null) {
					root.add(member);
				} else {
					group.add(member);
				}
				// A non-null change status switches to comparison mode. Most attribute cells are
				// then built by passing the first value and its V2 counterpart to merge with
				// changeRover, plus a hasChanged flag for that pair. With a null status, only the
				// first values are shown.
				if (changeRover!=null) {
					// In comparison mode the match cell, and the alert cell of a pool that is not
					// alerted, carry changeRover instead of being left empty.
					member.addData(new TreeTableCell(null, changeRover, false));
					if (pool.getIsAlerted())
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
					else {
						member.addData(new TreeTableCell(null, changeRover, false));
					}
					// The change column is filled by addChangeOverlayCell in both branches,
					// keeping the cell count per row the same.
					addChangeOverlayCell(member, changeRover);
					// Health text is merged from both versions, while the icon and the sort value
					// come from the first health status only.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(pool.getHealthStatus()),GraphModelUtilities.getStatusAlias(pool.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(pool.getHealthStatus()),pool.getHealthStatus(), changeRover,hasChanged(pool.getHealthStatus(),pool.getHealthStatusV2())));
					if (group==null){
						// Pools under a helper group show the NA label in the group column;
						// otherwise the parent group's name and sorting value are repeated on the
						// pool row.
						member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
					}else {
						member.addData(new TreeTableCellGroup(poolGroup.getDisplayName(), poolGroup.getSortingValue(), member,changeRover));
					}
					member.addData(new TreeTableCellCollatoral((String)merge(pool.getDisplayName(),pool.getDisplayNameV2(),changeRover), pool.getCollationKey(),changeRover,hasChanged(pool.getDisplayName(),pool.getDisplayNameV2())));
					// The debug cell is guarded by the same flag as the debug column, so the
					// operational status and later cells stay aligned.
					if (GraphDebug.isInfoVisible()) 
						member.addData(new TreeTableCell(poolID.getID()));
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(pool.getOperationalStatus()),GraphModelUtilities.getOperationalStatus(pool.getOperationalStatusV2()), changeRover), changeRover, hasChanged(pool.getOperationalStatus(),pool.getOperationalStatusV2())));
					// Space columns pass byte2GBString text from both versions to merge and keep
					// the raw first-version byte count as the cell's sort value.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(pool.getTotalManagedSpace()),GraphModelUtilities.byte2GBString(pool.getTotalManagedSpaceV2()), changeRover), pool.getTotalManagedSpace(), changeRover, hasChanged(pool.getTotalManagedSpace(),pool.getTotalManagedSpaceV2())));
					// A null or negative configured space shows empty text for the first version,
					// while the V2 text still goes to merge; for example, -1 yields merge("", V2
					// text, changeRover).
					if (pool.getConfiguredSpace()!=null && pool.getConfiguredSpace()>=0) {
						member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(pool.getConfiguredSpace()),GraphModelUtilities.byte2GBString(pool.getConfiguredSpaceV2()), changeRover), pool.getConfiguredSpace(),changeRover, hasChanged(pool.getConfiguredSpace(),pool.getConfiguredSpaceV2()))); 
					} else {
						member.addData(new TreeTableCell(merge("",GraphModelUtilities.byte2GBString(pool.getConfiguredSpaceV2()),changeRover), pool.getConfiguredSpace(),changeRover, hasChanged(pool.getConfiguredSpace(),pool.getConfiguredSpaceV2())));
					}
					member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(pool.getRemainingManagedSpace()),GraphModelUtilities.byte2GBString(pool.getRemainingManagedSpaceV2()), changeRover), pool.getRemainingManagedSpace(), changeRover,hasChanged(pool.getRemainingManagedSpace(),pool.getRemainingManagedSpaceV2())));
					// Free space follows the same rule: a null or negative first value gives empty
					// first-version text, but its raw value is still handed over as the sort
					// value.
					if (pool.getFreeSpace()!=null && pool.getFreeSpace()>=0) {
						member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(pool.getFreeSpace()),GraphModelUtilities.byte2GBString(pool.getFreeSpaceV2()), changeRover), pool.getFreeSpace(),changeRover, hasChanged(pool.getFreeSpace(),pool.getFreeSpaceV2()))); 
					} else {
						member.addData(new TreeTableCell(merge("",GraphModelUtilities.byte2GBString(pool.getFreeSpaceV2()),changeRover), pool.getFreeSpace(),changeRover, hasChanged(pool.getFreeSpace(),pool.getFreeSpaceV2())));
					}
					
					// Each tiering string falls back to the NA label when null, on each side
					// separately, before merge and hasChanged see it; if both versions are null,
					// both arguments are the same NA label.
					String info = pool.getEasyTier();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					String infoV2 = pool.getEasyTierV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					
					info = pool.getEasyTierStatus();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					infoV2 = pool.getEasyTierStatusV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					
					info = pool.getTiers();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					infoV2 = pool.getTiersV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					info = pool.getTierDiskCounts();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					infoV2 = pool.getTierDiskCountsV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					info = pool.getTierCapacities();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					infoV2 = pool.getTierCapacitiesV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					info = pool.getTierFreeCapacities();
					if (info==null) {
						info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					infoV2 = pool.getTierFreeCapacitiesV2();
					if (infoV2==null) {
						infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					member.addData(new TreeTableCell(merge(info,infoV2,changeRover),changeRover,hasChanged(info, infoV2)));
					// The primordial flag is turned into display text by getBooleanStr for each
					// version, while hasChanged receives the raw flags.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getBooleanStr(pool.getPrimodial()),GraphModelUtilities.getBooleanStr(pool.getPrimodialV2()), changeRover), changeRover, hasChanged(pool.getPrimodial(),pool.getPrimodialV2())));
					String raidLevelStr = pool.getRAIDLevel();
					if(raidLevelStr==null){
						raidLevelStr = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					String raidLevelStr2 = pool.getRAIDLevelV2();
					if(raidLevelStr2==null){
						raidLevelStr2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
					}
					// A null RAID level, on either side, becomes the NA label before the merge and
					// change check, as with the tiering strings.
					member.addData(new TreeTableCell(merge(raidLevelStr,raidLevelStr2,changeRover),changeRover,hasChanged(raidLevelStr, raidLevelStr2)));
					// Volume and disk counts are passed to merge and hasChanged as raw values,
					// with no text conversion or NA fallback.
					member.addData(new TreeTableCell(merge(pool.getNumOfVolumes(),pool.getNumOfVolumesV2(),changeRover),changeRover,hasChanged(pool.getNumOfVolumes(),pool.getNumOfVolumesV2())));
					member.addData(new TreeTableCell(merge(pool.getNumOfDisks(),pool.getNumOfDisksV2(),changeRover),changeRover,hasChanged(pool.getNumOfDisks(),pool.getNumOfDisksV2())));
					// The text starts as the false label and becomes the true label only for
					// Boolean.TRUE, so a null flag reads as false; each version is resolved on its
					// own before comparison.
					String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
					if (Boolean.TRUE.equals(pool.getIsEncryptable())) {
						isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
					}
					String isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
					if (Boolean.TRUE.equals(pool.getIsEncryptableV2())) {
						isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
					}
					member.addData(new TreeTableCell(merge(isEncryptable, isEncryptableV2,changeRover),changeRover,hasChanged(isEncryptable, isEncryptableV2)));
					
					String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
					if (Boolean.TRUE.equals(pool.getIsEncrypted())) {
						isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
					}
					String isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
					if (Boolean.TRUE.equals(pool.getIsEncryptedV2())) {
						isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
					}
					member.addData(new TreeTableCell(merge(isEncrypted, isEncryptedV2,changeRover),changeRover,hasChanged(isEncrypted, isEncryptedV2)));
					// getSolidState gives the text for each version, but hasChanged compares the
					// raw solid-state values.
					member.addData(new TreeTableCell(merge(GraphModelUtilities.getSolidState(pool.getSolidState()), GraphModelUtilities.getSolidState(pool.getSolidStateV2()),changeRover),changeRover,hasChanged(pool.getSolidState(),pool.getSolidStateV2())));
				} else {
				// Without a change status each cell holds only first-version data. The cells come
				// in the same sequence as the comparison branch, so both branches produce one cell
				// per column.
				member.addData(new TreeTableCell());
				if (pool.getIsAlerted()){
					member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
				} else{
					member.addData(new TreeTableCell());
				}
				addChangeOverlayCell(member, changeRover);
				member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(pool.getHealthStatus()), TopoResource.getIconHealth(pool.getHealthStatus()),pool.getHealthStatus()));
				if (group==null){
					member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
				}else {
					member.addData(new TreeTableCellGroup(poolGroup.getDisplayName(), poolGroup.getSortingValue(), member));
				}
				member.addData(new TreeTableCellCollatoral(pool.getDisplayName(), pool.getCollationKey()));
				if (GraphDebug.isInfoVisible()) {
					member.addData(new TreeTableCell(poolID.getID()));
				}
				member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(pool.getOperationalStatus())));
				member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(pool.getTotalManagedSpace()), pool.getTotalManagedSpace()));
				// Configured space that is null or negative again shows empty text rather than a
				// converted figure.
				if (pool.getConfiguredSpace()!=null && pool.getConfiguredSpace()>=0) {
					member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(pool.getConfiguredSpace()), pool.getConfiguredSpace())); 
				} else {
					member.addData(new TreeTableCell("", pool.getTotalManagedSpace()));
				}
				member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(pool.getRemainingManagedSpace()), pool.getRemainingManagedSpace()));
				// Free space that is null or negative shows empty text, with the raw value kept
				// alongside.
				if (pool.getFreeSpace()!=null && pool.getFreeSpace()>=0) {
					member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(pool.getFreeSpace()), pool.getFreeSpace())); 
				} else {
					member.addData(new TreeTableCell("", pool.getFreeSpace()));
				}
				
				// The NA fallback applies to each tiering string exactly as in the comparison
				// branch, just without a V2 side.
				String info = pool.getEasyTier();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				
				info = pool.getEasyTierStatus();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				
				info = pool.getTiers();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				info = pool.getTierDiskCounts();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				info = pool.getTierCapacities();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				info = pool.getTierFreeCapacities();
				if (info==null) {
					info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(info));
				member.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(pool.getPrimodial())));
				String raidLevelStr = pool.getRAIDLevel();
				if(raidLevelStr==null){
					raidLevelStr = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
				}
				member.addData(new TreeTableCell(raidLevelStr));
				// Counts go into cells as raw values, unlike the space columns, which get GB text
				// plus a sort value.
				member.addData(new TreeTableCell(pool.getNumOfVolumes()));
				member.addData(new TreeTableCell(pool.getNumOfDisks()));
				// Null or false encryption flags both display the false label.
				String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
				if (Boolean.TRUE.equals(pool.getIsEncryptable())) {
					isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
				}
				member.addData(new TreeTableCell(isEncryptable));
				String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
				if (Boolean.TRUE.equals(pool.getIsEncrypted())) {
					isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
				}
				member.addData(new TreeTableCell(isEncrypted));
				member.addData(new TreeTableCell(GraphModelUtilities.getSolidState(pool.getSolidState())));
				}
			}
		}
		// Change markers are applied once, after every row exists, rather than while individual
		// rows are being built.
		setChangeColumn();
		applyGroupNodeCachePost();
		// Any earlier TopoTableListener is removed before a new one is registered, so the table
		// keeps a single one across calls to reattach().
		for (MouseMotionListener old : table.getMouseMotionListeners()) {
			if (old instanceof TopoTableListener) {
				table.removeMouseMotionListener(old);
			}
		}
		TopoTableListener listener = new TopoTableListener(table);
		table.addMouseMotionListener(listener);
		// The model is reloaded only after every node has been attached, so the view is refreshed
		// once with the complete tree. Sorting then runs on the rebuilt rows, using the sort
		// records set in the constructor.
		tableModel.reload();
		table.sort(null);
	}

}
