/*
 * Builds and refreshes a Swing tree table that lists storage volumes under their volume groups,
 * with columns for status, format, capacity, tiering, encryption and subsystem. The constructor
 * fixes the column order and the default sorting. reattach overrides a parent hook: it clears the
 * root and rebuilds every row from the inherited dataModel, reusing nodes cached in treeTableNodeH
 * by entity ID. Each row's cells are appended in the same order the constructor adds columns, so
 * the two must change together. When a volume has a change-rover status, its cells carry both the
 * current and the V2 value. After the rows are built, the subsystem column is hidden or restored,
 * the mouse-motion listener is replaced, and the model is reloaded and sorted.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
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

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Volume table whose only state of its own is the hidden subsystem column; the table, dataModel
 * and node cache are inherited from AbstractJTopoTable.
 */
public class JTopoTableVolume extends AbstractJTopoTable {
    
    /**
     * Holds the subsystem column while it is hidden, so showSubsystemColumn can put the same
     * column object back; it is null while the column is shown or when no such column was found.
     */
    private TableColumn removedColumnSubsystem;

    /**
     * Adds the columns in a fixed order that reattach mirrors cell by cell. count gives each
     * column its model index, so the optional debug column shifts the index of every later column
     * by one. Without debug info there are 19 columns; with it there are 20. Rows are sorted first
     * by group ascending, then by the label column ascending.
     */
    public JTopoTableVolume() {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        int count = 0;
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10));
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
        // The debug column exists only when GraphDebug info is visible; reattach checks the same
        // flag before adding the volume ID cell, which keeps cells aligned with columns.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
        }
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));            
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_VOLUME_FORMAT", GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_FORMAT")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_VOLUME_CAPACITY", GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_CAPACITY")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_VOLUME_REAL_SPACE", GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_REAL_SPACE")));            
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_EASY_TIER", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_EASY_TIER")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_EASY_TIER_STATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_EASY_TIER_STATUS")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIERS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIERS")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_VOLUME_ISASSIGNED", GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_ISASSIGNED")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE")));
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED")));
        // The subsystem column is found later by this identifier key, not by position, because the
        // optional debug column moves its index.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_SUBSYSTEM", GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM")));
        
        // Two sort records are kept: the group record orders group rows, and the other orders the
        // rows inside them by the label column.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);       
    }
    
    /**
     * Rebuilds all rows from dataModel. The steps run in this order: clear the root, rebuild
     * between applyGroupNodeCachePre and applyGroupNodeCachePost, set subsystem column visibility
     * and the change column, swap the listener, then reload and sort. Reload must come after the
     * rows are filled so the table reads the new cell values.
     */
    @Override
    protected void reattach() {
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        // The root is cleared before the null check, so a null dataModel leaves an empty table
        // rather than stale rows.
        root.removeAllChildren();
        
        if(dataModel == null) {
            return;
        }
        
        applyGroupNodeCachePre();
        
        Enumeration enu2, enu;
        GraphSubsystem subsystem = null;
        GraphVolume volume;
        GraphVolume.ID volumeID;
        Integer changeRover;
        // In a subsystem-level model, the focus entity is the single subsystem for every volume.
        // It is fetched once here, and the per-volume lookup below is skipped.
        if(dataModel.getModelID() instanceof GraphModelSubsystemL2.ID) {
            subsystem = (GraphSubsystem)dataModel.get(dataModel.getModelID().getFocusEntityID());
        }
        
        // Volumes are reached only through their volume groups, so a volume with no
        // GraphVolumeGroup2Volume association gets no row.
        enu2 = dataModel.enumerate(GraphVolumeGroup.TYPE);
        while(enu2.hasMoreElements()) {
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup)enu2.nextElement();
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
            
            // Do not add in-existent (white color) object to the tree as filtered.
            if(GraphModelUtilities.isInexistentCRStatus(volumeGroup.getChangeRoverStatus())) {
                continue;
            }
            
            // Skipping a filterable group also drops all of its volumes, because the volume loop
            // sits inside this one.
            if(Boolean.TRUE.equals(volumeGroup.getIsFilterable())) {
                continue;
            }
            
            // group stays null for helper groups. No row is made for such a group; its volumes go
            // straight under the root and show N/A in the group column.
            DefaultTreeTableNode group = null;
            
            if(!Boolean.TRUE.equals(volumeGroup.getIsHelper())) {
                // Nodes are reused from treeTableNodeH by entity ID. A reused node has its old
                // cells and children removed before it is filled again; otherwise cells would pile
                // up past the column count.
                group = (DefaultTreeTableNode)treeTableNodeH.get(volumeGroupID);
                if(group == null) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeGroupID, group);
                } else {
                    group.removeAllData();
                    group.removeAllChildren();
                }
                group.setChecked(true);
                group.setEntityID(volumeGroupID);
                root.add(group);
                
                // Group rows fill only the columns up to the group column: an empty match cell,
                // the alert cell, the change column, health, performance (empty when the status is
                // null), and the group name with its sort value.
                group.addData(new TreeTableCell());
                if(volumeGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    group.addData(new TreeTableCell());
                }
                
                addGroupChangeColumn(volumeGroup, group);
                
                group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(volumeGroup.getHealthStatus()), TopoResource.getIconHealth(volumeGroup.getHealthStatus()), volumeGroup.getHealthStatus()));
                Integer perfStatus = volumeGroup.getPerfStatus();
                if(perfStatus != null) {
                    group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));
                } else {
                    group.addData(new TreeTableCell());
                }
                group.addData(new TreeTableCellGroup(volumeGroup.getDisplayName(), volumeGroup.getSortingValue(), group));
            }
            
            // Each volume associated with this group becomes a child row, or a root row when the
            // group is a helper.
            enu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
            while(enu.hasMoreElements()) {
                volume = (GraphVolume)enu.nextElement();
                volumeID = (GraphVolume.ID)volume.getEntityID();
                changeRover = volume.getChangeRoverStatus();
                
                // Do not add in-existent (white color) object to the tree and table.
                if(GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                
                // Outside the subsystem-level model, the subsystem is looked up per volume from
                // its first GraphSubsystem2Volume association. Resetting it to null first stops a
                // volume with no association from showing the previous volume's subsystem.
                if(!(dataModel.getModelID() instanceof GraphModelSubsystemL2.ID)) {
                    subsystem = null;
                    Enumeration subsystemEnu = dataModel.associator(GraphSubsystem2Volume.TYPE, volumeID);
                    if(subsystemEnu.hasMoreElements()) {
                        subsystem = (GraphSubsystem)subsystemEnu.nextElement();
                    }
                }
                
                // Filterable volumes get no row. The subsystem lookup above still runs for them,
                // but its result is not used.
                if(Boolean.TRUE.equals(volume.getIsFilterable())) {
                    continue;
                }
                
                DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH.get(volumeID);
                if(member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(volumeID);
                // A volume under a helper group (group is null) is attached to the root rather
                // than to a group row.
                if(group == null) {
                    root.add(member);
                } else {
                    group.add(member);
                }
                
                // A non-null change-rover status selects the comparison layout. Every cell carries
                // changeRover, and cells built with merge combine the current and V2 values, with
                // the last argument from hasChanged marking whether they differ. Cells that pass
                // false are never marked as changed.
                if(changeRover != null) {
                    member.addData(new TreeTableCell(null, changeRover, false));
                    
                    if(volume.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
                    } else {
                        member.addData(new TreeTableCell(null, changeRover, false));
                    }
                    
                    addChangeOverlayCell(member, changeRover);
                    
                    // The health text merges both statuses, but the icon and sort value come from
                    // the current health status only.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(volume.getHealthStatus()), GraphModelUtilities.getStatusAlias(volume.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(volume.getHealthStatus()), volume.getHealthStatus(), changeRover, hasChanged(volume.getHealthStatus(), volume.getHealthStatusV2())));
                    
                    // The performance status is taken from the first associated GraphVolumePerf;
                    // with none, the cell holds only the change-rover status.
                    Enumeration volumePerfEnu = dataModel.associator(GraphVolume2VolumePerf.TYPE, volumeID);
                    if(volumePerfEnu.hasMoreElements()) {
                        GraphVolumePerf perf = (GraphVolumePerf)volumePerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus, changeRover, false));
                    } else {
                        member.addData(new TreeTableCell(null, changeRover, false));
                    }
                    // Under a helper group the group column shows the N/A label, so the cell count
                    // stays the same either way.
                    if(group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
                    } else {
                        member.addData(new TreeTableCellGroup(volumeGroup.getDisplayName(), volumeGroup.getSortingValue(), member, changeRover, false));
                    }
                    // The label cell keeps the volume's collation key, so sorting by label uses
                    // that key rather than the merged display text.
                    member.addData(new TreeTableCellCollatoral((String)merge(volume.getDisplayName(), volume.getDisplayNameV2(), changeRover), volume.getCollationKey(), changeRover, hasChanged(volume.getDisplayName(), volume.getDisplayNameV2())));
                    // This check must match the constructor's debug-column check, or every later
                    // cell would land one column off.
                    if(GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volumeID.getID()));
                    }
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(volume.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(volume.getOperationalStatusV2()), changeRover), changeRover,hasChanged(volume.getOperationalStatus(), volume.getOperationalStatusV2())));
                        
                    
                    // Only the FB format is shown in GB; any other format, including null, goes to
                    // the cylinder branch.
                    boolean fbVolume = GraphVolume.FORMAT_FB.equals(volume.getFormat());
                    if(fbVolume) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_FB"), changeRover, false));
                        String s = GraphModelUtilities.byte2GBString(volume.getCapacity()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        String s2 = GraphModelUtilities.byte2GBString(volume.getCapacityV2()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        // The text merges the GB strings, while the sort value is the current raw
                        // capacity in bytes.
                        member.addData(new TreeTableCell(merge(s, s2, changeRover), volume.getCapacity(), changeRover, hasChanged(s, s2)));
                    } else {
                        // CKD capacity is shown in cylinders: bytes divided by bytesPerCylinder,
                        // chosen by subsystem type and CKD format. The divisor is 798720 when the
                        // subsystem, its type or the format matches none of the cases. For
                        // example, a 3390 volume of 8,499,600,000 bytes on a MODEL_2107 subsystem
                        // gives 8,499,600,000 / 849960 = 10000 cylinders, and integer division
                        // drops any remainder.
                        String subsystemType = subsystem == null? null : subsystem.getType();
                        Integer type = volume.getFormat();
                        int bytesPerCylinder = 798720;
                        if(subsystemType != null) {
                            if(subsystemType.equals(GraphSubsystem.MODEL_2107) || subsystemType.equals(GraphSubsystem.MODEL_1705)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    bytesPerCylinder = 712140;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type)) {
                                    bytesPerCylinder = 849960;
                                }
                            } else if(subsystemType.equals(GraphSubsystem.MODEL_2105)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    bytesPerCylinder = 798720;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type)) {
                                    bytesPerCylinder = 860160;
                                }
                            }
                        }
                        
                        // The V2 divisor uses the same subsystem but the V2 format, so only a
                        // change of format gives it a different value.
                        String subsystemType2 = subsystem == null? null : subsystem.getType();
                        Integer type2 = volume.getFormatV2();
                        int bytesPerCylinder2 = 798720;
                        if(subsystemType2 != null) {
                            if(subsystemType2.equals(GraphSubsystem.MODEL_2107) || subsystemType2.equals(GraphSubsystem.MODEL_1705)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type2)) {
                                    bytesPerCylinder2 = 712140;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type2)) {
                                    bytesPerCylinder2 = 849960;
                                }
                            } else if(subsystemType2.equals(GraphSubsystem.MODEL_2105)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type2)) {
                                    bytesPerCylinder2 = 798720;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type2)) {
                                    bytesPerCylinder2 = 860160;
                                }
                            }
                        }
                        
                        // A null current capacity shows as 0 cylinders, while a null V2 capacity
                        // shows the N/A label instead of a cylinder count.
                        long cylinderValue = volume.getCapacity() == null ? 0 : volume.getCapacity().longValue() / bytesPerCylinder;
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_CKD"), changeRover, false));
                        String s = GraphModelUtilities.byte2ByteString(new Long(cylinderValue)) + " "	+ GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        
                        
                        String s2 = null;
                        if(volume.getCapacityV2() != null) {
                            long cylinderValue2 = volume.getCapacityV2() / bytesPerCylinder2;
                            s2 = GraphModelUtilities.byte2ByteString(new Long(cylinderValue2)) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        } else {
                            s2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                        }
                        
                        // The sort value is the current cylinder count, not bytes, unlike the FB
                        // branch.
                        member.addData(new TreeTableCell(merge(s, s2, changeRover), new Long(cylinderValue), changeRover, hasChanged(s, s2)));
                    }
                    
                    String s1 = GraphModelUtilities.byte2GBString(volume.getUsedSpace()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                    String s2 = GraphModelUtilities.byte2GBString(volume.getUsedSpaceV2()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                    
                    // A null or negative used space gives an empty text cell with no change flag. The raw
                    // value is still kept for sorting.
                    if(volume.getUsedSpace() != null && volume.getUsedSpace().longValue() >= 0) {
                        member.addData(new TreeTableCell(merge(s1, s2, changeRover), volume.getUsedSpace(), changeRover, hasChanged(s1, s2)));
                    } else {
                        member.addData(new TreeTableCell("", volume.getUsedSpace()));
                    }
                    
                    // A missing string on either side becomes the N/A label before merging, so
                    // these cells never show null text; the same holds for the three tier cells
                    // that follow.
                    String info = volume.getEasyTier();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    String infoV2 = volume.getEasyTierV2();
                    if(infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2)));
                    
                    info = volume.getEasyTierStatus();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    infoV2 = volume.getEasyTierStatusV2();
                    if(infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2)));
                    
                    info = volume.getTiers();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    infoV2 = volume.getTiersV2();
                    if(infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2)));
                    
                    info = volume.getTierCapacities();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    infoV2 = volume.getTierCapacitiesV2();
                    if(infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2)));
                    
                    // The assigned flag is compared on the raw values, while the text comes from
                    // getBooleanStr on each side.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getBooleanStr(volume.getIsAssigned()), GraphModelUtilities.getBooleanStr(volume.getIsAssignedV2()), changeRover), changeRover, hasChanged(volume.getIsAssigned(), volume.getIsAssignedV2())));
                
                    // Only Boolean.TRUE reads as true; both FALSE and null show the false label,
                    // on the current and the V2 side alike.
                    String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncryptable())) {
                        isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncryptableV2())) {
                        isEncryptableV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isEncryptable, isEncryptableV2, changeRover), changeRover, hasChanged(isEncryptable, isEncryptableV2)));
                    
                    String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncrypted())) {
                        isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncryptedV2())) {
                        isEncryptedV2 = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(merge(isEncrypted, isEncryptedV2, changeRover), changeRover, hasChanged(isEncrypted, isEncryptedV2)));
                    
                    // With no subsystem, found either as the focus entity or through an
                    // association, the column holds an empty change-rover cell.
                    if(subsystem != null) {
                        member.addData(new TreeTableCell(subsystem.getDisplayName(), changeRover, false));
                    } else {
                        member.addData(new TreeTableCell(null, changeRover, false));
                    }
                } else {
                    // Without a change-rover status, the same columns are filled in the same order
                    // with plain cells that hold only current values and no change flags.
                    member.addData(new TreeTableCell());
                    if(volume.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    } else {
                        member.addData(new TreeTableCell());
                    }
                    
                    // The change column is still filled here, through the same call as the
                    // comparison layout but with a null status, so later cells keep their
                    // positions.
                    addChangeOverlayCell(member, changeRover);
                    
                    member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(volume.getHealthStatus()), TopoResource.getIconHealth(volume.getHealthStatus()), volume.getHealthStatus()));
                    Enumeration volumePerfEnu = dataModel.associator(GraphVolume2VolumePerf.TYPE, volumeID);
                    if(volumePerfEnu.hasMoreElements()) {
                        GraphVolumePerf perf = (GraphVolumePerf)volumePerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));
                    } else {
                        member.addData(new TreeTableCell());
                    }
                    if(group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
                    } else {
                        // In the plain layout the group cell still carries the group's sort value,
                        // so grouping sorts the same way in both layouts.
                        member.addData(new TreeTableCellGroup(volumeGroup.getDisplayName(), volumeGroup.getSortingValue(), member));
                    }
                    member.addData(new TreeTableCellCollatoral(volume.getDisplayName(), volume.getCollationKey()));
                    if(GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volumeID.getID()));
                    }
                    member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(volume.getOperationalStatus())));
    
                    boolean fbVolume = GraphVolume.FORMAT_FB.equals(volume.getFormat());
                    if(fbVolume) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_FB")));
    
                        String s = GraphModelUtilities.byte2GBString(volume.getCapacity()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        member.addData(new TreeTableCell(s, volume.getCapacity()));
                    } else {
                        // This uses the same divisor choice as the comparison layout, based on the
                        // current format only; the example of 10000 cylinders for 8,499,600,000
                        // bytes on a MODEL_2107 3390 volume applies here too.
                        String subsystemType = subsystem == null? null : subsystem.getType();
                        Integer type = volume.getFormat();
                        int bytesPerCylinder = 798720;
                        if(subsystemType != null) {
                            if(subsystemType.equals(GraphSubsystem.MODEL_2107) || subsystemType.equals(GraphSubsystem.MODEL_1705)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    bytesPerCylinder = 712140;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type)) {
                                    bytesPerCylinder = 849960;
                                }
                            } else if(subsystemType.equals(GraphSubsystem.MODEL_2105)) {
                                if(GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    bytesPerCylinder = 798720;
                                } else if(GraphVolume.FORMAT_CKD_3390.equals(type)) {
                                    bytesPerCylinder = 860160;
                                }
                            }
                        }
                        // A null capacity leaves 0, so the row shows 0 cylinders rather than the
                        // N/A label.
                        long cylinderValue = 0;
                        if(volume.getCapacity() != null)
                        	cylinderValue = volume.getCapacity().longValue() / bytesPerCylinder;
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_CKD")));
                        String s = GraphModelUtilities.byte2ByteString(new Long(cylinderValue)) + " "	+ GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        member.addData(new TreeTableCell(s, new Long(cylinderValue)));
                    }
                    
                    // Unlike the comparison layout, both outcomes here are text-only cells with no
                    // raw value for sorting.
                    if(volume.getUsedSpace() == null || volume.getUsedSpace().longValue() < 0) {
                        member.addData(new TreeTableCell(""));
                    } else {
                        member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(volume.getUsedSpace()) + " " + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB")));
                    }
                    
                    String info = volume.getEasyTier();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(info));
    
                    info = volume.getEasyTierStatus();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(info));
                    
                    info = volume.getTiers();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(info));
    
                    info = volume.getTierCapacities();
                    if(info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }
                    member.addData(new TreeTableCell(info));
                    
                    member.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(volume.getIsAssigned())));
                
                    // As in the comparison layout, null and FALSE both show the false label.
                    String isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncryptable())) {
                        isEncryptable = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
    
                    member.addData(new TreeTableCell(isEncryptable));
                    
                    String isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_FALSE");
                    if(Boolean.TRUE.equals(volume.getIsEncrypted())) {
                        isEncrypted = GuiUtil.getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isEncrypted));
                    
                    // The subsystem cell is empty when none was found, which keeps the cell count
                    // equal to the column count.
                    if(subsystem != null) {
                        member.addData(new TreeTableCell(subsystem.getDisplayName()));
                    } else {
                        member.addData(new TreeTableCell());
                    }
                }
            }
        }
        // The subsystem column is hidden when the tabular is a JTopoTabularSubsystemL2 and shown
        // for any other tabular, including null. The call is repeated on every rebuild and does
        // nothing when the state already matches.
        AbstractJTopoTabular tabular = getTabular();
        if(tabular instanceof JTopoTabularSubsystemL2) {
            showSubsystemColumn(false);
        } else {
            showSubsystemColumn(true);
        }
        // The change column is set after all rows exist, then the group-node cache step closes the
        // rebuild that applyGroupNodeCachePre opened.
        setChangeColumn();
        applyGroupNodeCachePost();
        // A new listener is added on every rebuild, replacing the earlier one.
        for (MouseMotionListener old : table.getMouseMotionListeners()) {
            if (old instanceof TopoTableListener) {
                table.removeMouseMotionListener(old);
            }
        }
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);
        // Force JTreeTable to reflect changed data.
        // This cause the fields to be accessed again (via TreeNode#getValueAt) to get the new values.
        tableModel.reload();
        // Sorting runs after the reload, so the order reflects the rebuilt rows.
        table.sort(null);
    }
    
    /**
     * Hides or restores the subsystem column by moving its TableColumn object between the column
     * model and removedColumnSubsystem. Each direction does nothing if the column is already in
     * that state, so repeated calls are harmless. A restored column is added back through
     * addColumn, not at its old index.
     */
    private void showSubsystemColumn(boolean visible) {
        int i;
        TableColumnModel columnModel = table.getColumnModel();
        if(visible) {
            if(removedColumnSubsystem != null) {
                columnModel.addColumn(removedColumnSubsystem);
                removedColumnSubsystem = null;
            }
        } else {
            if(removedColumnSubsystem == null) {
                TableColumn column;
                int columnIndexSubsystem = -1;
                // The search uses the identifier rather than an index, because the optional debug
                // column and earlier removals change where the column sits.
                for(i=0; i<columnModel.getColumnCount(); i++) {
                    column = columnModel.getColumn(i);
                    if(column.getIdentifier().equals("TOPO_LABEL_ENTITY_SUBSYSTEM")) {
                        columnIndexSubsystem = i;
                        break;
                    }
                }
                // If no column has the identifier, nothing is removed and the field stays null, so
                // a later call to show the column adds nothing.
                if(columnIndexSubsystem != -1) {
                    removedColumnSubsystem = columnModel.getColumn(columnIndexSubsystem);
                    columnModel.removeColumn(removedColumnSubsystem);
                }
            }
        }
    }
}
