/*
 * Builds a tree table of disks grouped under their disk groups, using the inherited graph data
 * model. The constructor sets the column set and the default sort once. reattach() rebuilds the
 * whole tree each time it is called: it clears the root, walks each disk group and the disks
 * associated with it, skips filtered entries and fills each row node's cells one column at a time.
 * Row nodes are kept in the inherited treeTableNodeH map keyed by entity ID, so each rebuild
 * reuses and refills the same node objects. Disks with a change-rover status get cells carrying
 * both their V1 and V2 values and a changed flag, while other disks show a single value.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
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
 * Disk view of the topology tables; the table, dataModel and treeTableNodeH fields it uses are
 * inherited from AbstractJTopoTable.
 */
public class JTopoTableDisk extends AbstractJTopoTable {
    
    /**
     * Declares every column once. The cast assumes the inherited table's column model is a
     * DefaultTreeTableColumnModel; any other model type makes construction fail with a
     * ClassCastException.
     */
    public JTopoTableDisk() {
        super();
        
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table
                .getColumnModel();
        
        // count hands out column indices in declaration order. Without the debug column: match 0,
        // alerted 1, change 2, health 3, group 4, label 5, operational status 6. With debug
        // visible, debug takes 6 and every later column moves up by one, so operational status
        // becomes 7.
        int count = 0;
        columnModel
            .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel
            .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED",
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
                GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        // The group column is built only from an index and a translated title, without the
        // identifier string that the plain columns pass.
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
        // The flag is read at construction time, so the column set is fixed for this instance;
        // reattach reads the same flag again before adding each disk's debug cell.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150)); 
        }
        columnModel
            .addColumn(new TreeTableColumn(count++,
                    "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_COMMON_VIRTUAL",
                GuiUtil.getString("TOPO_LABEL_COMMON_VIRTUAL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VENDOR",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MODEL",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_SERIAL", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_SERIAL")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DISK_SPACE",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DISK_SPACE")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_IS_SSD", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_IS_SSD")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIER",
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER")));
        // Group rows and other rows keep separate sort records, and both default to ascending.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        // This identifier must equal the one given to the label column above, or the default sort
        // for non-group rows does not match that column.
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }
    
    /**
     * Rebuilds the tree from dataModel. It runs the inherited group-node cache hooks before and
     * after the fill, reinstalls the hover listener, reloads the model and re-sorts. It does
     * nothing beyond clearing the root when there is no data model.
     */
    @Override
    protected void reattach() {
        
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table
                .getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        
        // The root is emptied before anything else, so a null data model still leaves an empty
        // tree, not stale rows.
        root.removeAllChildren();
        
        // This returns before the cache hooks, the listener swap, reload() and sort() run.
        if (this.dataModel == null) {
            return;
        }
        
        // Paired with applyGroupNodeCachePost() near the end; the two calls bracket the whole
        // rebuild of group and disk nodes.
        applyGroupNodeCachePre();
        
        // Each disk group of GraphDiskGroup.TYPE is visited; its disks are collected inside this
        // loop, so disks are reached only through a group.
        for (Enumeration groupEnum = this.dataModel
                .enumerate(GraphDiskGroup.TYPE); groupEnum.hasMoreElements();) {
            
            GraphDiskGroup diskGroup = (GraphDiskGroup) groupEnum.nextElement();
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup
                    .getEntityID();
            
            // A group is dropped if it has the "Computer" scope, an inexistent change-rover
            // status, or is flagged filterable. The continue also skips every disk of that group,
            // since the disk loop is nested below.
            if (diskGroup.containScope("Computer")
                    || GraphModelUtilities.isInexistentCRStatus(diskGroup
                        .getChangeRoverStatus())
                        || Boolean.TRUE.equals(diskGroup.getIsFilterable())) {
                continue;
            }
            
            // group stays null for helper groups. Their disks are then added straight under the
            // root, and their group cell shows the N/A label.
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(diskGroup.getIsHelper())) {
                // The node is looked up by the group's entity ID so the same node object survives
                // rebuilds; a new one is created and cached only on first sight.
                group = (DefaultTreeTableNode) this.treeTableNodeH
                        .get(diskGroupID);
                if (group == null) {
                    group = new DefaultTreeTableNode();
                    this.treeTableNodeH.put(diskGroupID, group);
                }
                else {
                    // A reused node still holds the previous rebuild's cells and children; both
                    // are cleared first so the cells below are not appended after old ones.
                    group.removeAllData();
                    group.removeAllChildren();
                }
                // The node is re-marked checked and given its ID on every rebuild, whether it was
                // new or reused.
                group.setChecked(true);
                group.setEntityID(diskGroupID);
                
                root.add(group);
                
                // A group row has five cells: an empty match cell, the alerted cell, the change
                // cell, health and group name. Later columns stay empty for group rows.
                group.addData(new TreeTableCell());
                if (diskGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                            TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else {
                    group.addData(new TreeTableCell());
                }
                // Writes the group's change-column cell. It must come third, between alerted and
                // health, to line up with the change column declared in the constructor.
                addGroupChangeColumn(diskGroup, group);
                // The health cell holds the translated status alias, the matching icon and the raw
                // health status value.
                group.addData(new TreeTableCell(GraphModelUtilities
                        .getStatusAlias(diskGroup.getHealthStatus()),
                        TopoResource.getIconHealth(diskGroup.getHealthStatus()), 
                        diskGroup
                                .getHealthStatus()));
                // The group cell gets the display name, the group's sorting value and the row node
                // itself.
                group.addData(new TreeTableCellGroup(diskGroup.getDisplayName(), 
                        diskGroup.getSortingValue(), group));
                
            }
            
            // Walks only the disks linked to this group through GraphDiskGroup2Disk associations,
            // keyed by the group ID.
            for (Enumeration diskEnum = this.dataModel.associator(
                    GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnum
                    .hasMoreElements();) {
                
                GraphDisk disk = (GraphDisk) diskEnum.nextElement();
                GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
                
                Integer changeRover = disk.getChangeRoverStatus();
                // A disk with an inexistent change-rover status or a filterable flag gets no row.
                // changeRover is read once and reused for every cell of the row.
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)
                        || Boolean.TRUE.equals(disk.getIsFilterable())) {
                    continue;
                }
                
                // Disk nodes use the same ID-keyed cache as groups and are cleared of old cells
                // and children on reuse.
                DefaultTreeTableNode member = (DefaultTreeTableNode) this.treeTableNodeH
                        .get(diskID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    this.treeTableNodeH.put(diskID, member);
                }
                else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(diskID);
                
                // A null group means a helper group, so the disk hangs directly off the root.
                if (group == null) {
                    root.add(member);
                }
                else {
                    group.add(member);
                }
                
                // A non-null change-rover status selects the comparison layout: each cell gets
                // changeRover and, where two versions exist, a hasChanged flag for the V1/V2 pair.
                // A null status selects the single-value layout in the else branch.
                if (changeRover != null) {
                    
                    // Both branches add cells in the same order: match, alerted, change, health,
                    // group, label, operational status, virtual, vendor, model, serial, capacity,
                    // encryptable, encrypted, SSD, tier, then the optional debug cell. A new
                    // column needs its cell added at the same point in both branches.
                    member.addData(new TreeTableCell(null, changeRover, false));
                    
                    if (disk.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
                    }
                    else {
                        member.addData(new TreeTableCell(null, changeRover, false));
                    }
                    
                    // The change cell comes from addChangeOverlayCell in both branches, with the
                    // status passed through, possibly null.
                    addChangeOverlayCell(member, changeRover);
                    // Health text comes from merge() on the V1 and V2 aliases, but the icon and
                    // the raw value use only the V1 health status. hasChanged compares the raw
                    // statuses, not the aliases.
                    member
                    .addData(new TreeTableCell(
                    		merge(GraphModelUtilities.getStatusAlias(disk
                    				.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(disk
                                    .getHealthStatusV2()),
                                    changeRover), 
                                    TopoResource
                                    .getIconHealth(disk
                                    		.getHealthStatus()),
                                    		disk.getHealthStatus(),
                                    		changeRover,
                                    		hasChanged(disk.getHealthStatus(),
                            disk.getHealthStatusV2())));
                    
                    // The group cell shows N/A for disks of helper groups, otherwise the owning
                    // group's name and sorting value.
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
                    }
                    else {
                        member.addData(new TreeTableCellGroup(diskGroup
                                .getDisplayName(), diskGroup.getSortingValue(),
                                member, changeRover, false));
                    }
                    
                    // The merge result is cast to String for TreeTableCellCollatoral. The
                    // collation key is taken from the disk alone, not from either version's name.
                    member
                            .addData(new TreeTableCellCollatoral(
                                    (String) merge(disk.getDisplayName(), disk
                                            .getDisplayNameV2(), changeRover), 
                                            disk.getCollationKey(),
                                    changeRover,
                                    hasChanged(disk.getDisplayName(), disk
                                            .getDisplayNameV2())));
                    
                    // The operational status codes are translated before merging, while hasChanged
                    // compares the raw V1 and V2 codes.
                    member.addData(new TreeTableCell(
                            merge(GraphModelUtilities.getOperationalStatus(disk
                                    .getOperationalStatus()),
                                    GraphModelUtilities
                                            .getOperationalStatus(disk
                                                    .getOperationalStatusV2()),
                                    changeRover), changeRover, 
                                    hasChanged(disk.getOperationalStatus(),
                                            disk.getOperationalStatusV2())));
                    
                    // A null or FALSE flag maps to the translated FALSE label, so the merged
                    // values and the comparison are always between translated strings. The same
                    // mapping is used for the V2 flag and for the encryption flags below.
                    String isVirtual = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsVirtual())) {
                        isVirtual = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isVirtualV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsVirtualV2())) {
                        isVirtualV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isVirtual,
                            isVirtualV2, changeRover), changeRover,
                            hasChanged(isVirtual, isVirtualV2)));
                    
                    // "UNKNOWN" in any letter case is replaced with the translated unknown label.
                    // A null vendor stays null, since equalsIgnoreCase(null) returns false. Model
                    // is handled the same way.
                    String vendor = disk.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) {
                        vendor = GuiUtil
                                .getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    String vendorV2 = disk.getVendorV2();
                    if ("UNKNOWN".equalsIgnoreCase(vendorV2)) {
                        vendorV2 = GuiUtil
                                .getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    
                    // hasChanged runs after the UNKNOWN substitution, so "UNKNOWN" on one side and
                    // "unknown" on the other compare as the same translated label.
                    member.addData(new TreeTableCell(merge(vendor, vendorV2,
                            changeRover), changeRover, hasChanged(vendor,
                            vendorV2)));
                    
                    String model = disk.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) {
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    String modelV2 = disk.getModelV2();
                    if ("UNKNOWN".equalsIgnoreCase(modelV2)) {
                        modelV2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    
                    member.addData(new TreeTableCell(merge(model, modelV2,
                            changeRover), changeRover, hasChanged(model,
                            modelV2)));
                    
                    // Serial numbers are merged and compared exactly as returned, with no
                    // substitution.
                    member.addData(new TreeTableCell(merge(disk
                            .getSerialNumber(), disk.getSerialNumberV2(),
                            changeRover), changeRover, hasChanged(disk
                            .getSerialNumber(), disk.getSerialNumberV2())));
                    
                    // The displayed text is the GB string of each capacity, but hasChanged
                    // compares the raw capacity values. Unlike the single-value branch, no raw
                    // capacity is passed to the cell.
                    member.addData(new TreeTableCell(
                            merge(GraphModelUtilities.byte2GBString(disk
                                    .getCapacity()), GraphModelUtilities
                                    .byte2GBString(disk.getCapacityV2()),
                                    changeRover), changeRover, hasChanged(disk
                                    .getCapacity(), disk.getCapacityV2())));
                    
                    String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncryptable())) {
                        isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncryptableV2())) {
                        isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isEncryptable,
                            isEncryptableV2, changeRover), changeRover,
                            hasChanged(isEncryptable, isEncryptableV2)));
                    
                    String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncrypted())) {
                        isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncryptedV2())) {
                        isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isEncrypted,
                            isEncryptedV2, changeRover), changeRover,
                            hasChanged(isEncrypted, isEncryptedV2)));
                    
                    // A null tier on either side becomes the N/A label before the SSD check and
                    // the comparison.
                    String tier = disk.getTier();
                    if (tier == null) {
                        tier = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    String tierV2 = disk.getTierV2();
                    if (tierV2 == null) {
                        tierV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    // The V1 SSD flag is derived only from tier equalling "generic_ssd" exactly,
                    // in that case. For example, a tier of "generic_ssd" gives TRUE and
                    // "Generic_SSD" gives FALSE.
                    String isSSD = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if ("generic_ssd".equals(tier)) {
                        isSSD = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    // The V2 SSD flag comes from getIsSolidStateV2() instead of from tierV2, so
                    // the two sides of this comparison are derived from different fields.
                    String isSSDV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsSolidStateV2())) {
                        isSSDV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isSSD, isSSDV2,
                            changeRover), changeRover, hasChanged(isSSD,
                            isSSDV2)));
                    member.addData(new TreeTableCell(merge(tier, tierV2,
                            changeRover), changeRover,
                            hasChanged(tier, tierV2)));
                    
                    // The debug cell holds the disk's raw ID and is appended after the tier cell,
                    // only when debug info is visible.
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(diskID.getID()));
                    }
                }
                else {
                    
                    // Single-value layout: cells carry no change-rover status or changed flag,
                    // only the disk's current values.
                    member.addData(new TreeTableCell());
                    
                    if (disk.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    }
                    else {
                        member.addData(new TreeTableCell());
                    }
                    
                    // addChangeOverlayCell is called here with a null status, so the change cell
                    // is still written and the later cells stay in their positions.
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(GraphModelUtilities
                            .getStatusAlias(disk.getHealthStatus()),
                            TopoResource.getIconHealth(disk.getHealthStatus()), 
                            disk.getHealthStatus()));
                    
                    // Same N/A-or-group rule as the comparison branch, without the extra status
                    // arguments.
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_COMMON_NA")));
                    }
                    else {
                        member.addData(new TreeTableCellGroup(
                                diskGroup.getDisplayName(),
                                diskGroup.getSortingValue(),
                                member));
                    }
                    
                    // The label cell uses the disk's own display name and collation key.
                    member.addData(new TreeTableCellCollatoral(
                                    disk.getDisplayName(), disk.getCollationKey()));
                    
                    member
                            .addData(new TreeTableCell(GraphModelUtilities
                                    .getOperationalStatus(disk
                                            .getOperationalStatus())));
                    
                    String isVirtual = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsVirtual())) {
                        isVirtual = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isVirtual));
                    
                    String vendor = disk.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) {
                        vendor = GuiUtil
                                .getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(vendor));
                    
                    String model = disk.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) {
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
                    }
                    member.addData(new TreeTableCell(model));
                    // The serial number is shown as returned; a null serial is passed straight to
                    // the cell.
                    member.addData(new TreeTableCell(disk.getSerialNumber()));
                    // This capacity cell gets both the GB text and the raw capacity value, unlike
                    // the comparison branch.
                    member.addData(new TreeTableCell(GraphModelUtilities
                            .byte2GBString(disk.getCapacity()), disk
                            .getCapacity()));
                    
                    String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncryptable())) {
                        isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isEncryptable));
                    
                    String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(disk.getIsEncrypted())) {
                        isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isEncrypted));
                    
                    // Here isSSD is computed before the null tier is replaced, so a null tier
                    // gives FALSE and the tier cell shows N/A.
                    String tier = disk.getTier();
                    String isSSD = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if ("generic_ssd".equals(tier)) {
                        isSSD = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isSSD));
                    
                    // The N/A substitution for a null tier happens only after the SSD flag has
                    // been set.
                    if (tier == null) {
                        tier = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(tier));
                    
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(diskID.getID()));
                    }
                }
            }
        }
        
        // setChangeColumn() runs once, after every group and disk row has been filled.
        setChangeColumn();
        
        // Closes the cache bracket opened by applyGroupNodeCachePre(), now that the tree holds all
        // the rows for this rebuild.
        applyGroupNodeCachePost();
        
        // A new listener is created and registered on every rebuild, replacing the earlier one.
        MouseMotionListener[] oldListeners = table.getMouseMotionListeners();
        // Matching by type removes any number of earlier TopoTableListener instances. Mouse-motion
        // listeners of other types stay registered.
        for (int i = 0; i < oldListeners.length; i++) {
            if (oldListeners[i] instanceof TopoTableListener) {
                table.removeMouseMotionListener(oldListeners[i]);
            }
        }
        TopoTableListener listener = new TopoTableListener(table);
        
        table.addMouseMotionListener(listener);
        
        // The model is reloaded only after the tree and the listener are in place, so views see
        // the finished tree at once.
        tableModel.reload();
        
        // Sorting runs last on the rebuilt rows; the sort records on this table default to group
        // ascending and label ascending.
        table.sort(null);
    }
    
}
