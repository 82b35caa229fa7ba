/*
 * Builds and refreshes a tree table of volumes grouped under their volume groups, with one row per
 * volume showing status, format, capacity, used space, encryption and subsystem. The constructor
 * fixes the column order and the default sorting. reattach empties the root and rebuilds the rows
 * from dataModel. It walks each volume group and then the volumes associated with that group,
 * reusing nodes cached in treeTableNodeH by entity ID. When a volume carries a change-rover
 * status, its cells get that status and are built from both the current and the V2 values, so the
 * row can show a comparison; otherwise its cells hold current values only. After rebuilding,
 * reattach replaces the mouse-motion listener, reloads the model and sorts.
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

import java.util.Enumeration;

/**
 * TOPO-TABLE-PP-VOLUME
 * 
 */
public class JTopoTablePPVolume extends AbstractJTopoTable {

    /**
     * Mouse-motion listener for the table. reattach removes the previous instance before
     * installing a new one over the same table, so repeated rebuilds replace this class's listener
     * rather than stacking copies.
     */
    private TopoTableListener topoTableListener;

    /**
     * Constructor
     */
    public JTopoTablePPVolume() {
        // Columns are added in display order, and each takes its index from the running count.
        // When the optional debug column is present, it shifts the index of every later column by
        // one.
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table
                .getColumnModel();
        // Starts at 0 and is post-incremented, so the first column gets index 0 and each added
        // column takes the next index.
        int count = 0;
        // The columns up to preferred node pass an explicit size argument of 10, 15, 100 or 150.
        // The columns from operational status onward use the constructor without it.
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString(
                        "TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString(
                        "TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel
                .addColumn(new TreeTableColumn(count++,
                        "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil
                                .getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
                        15));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10));
        // The group column is a TreeTableColumnGroup built from only an index and a label, with no
        // separate key string like the other columns.
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_IOGROUP", GuiUtil
                        .getString("TOPO_LABEL_ATTR_IOGROUP"), 100));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_PREFERRED_NODE", GuiUtil
                        .getString("TOPO_LABEL_ATTR_PREFERRED_NODE"), 100));
        // The debug flag is read once here, when the table is constructed; reattach reads the same
        // flag again for each row when it adds cells.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++,
                    "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
        }
        columnModel
                .addColumn(new TreeTableColumn(
                        count++,
                        "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
                        GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
        columnModel
                .addColumn(new TreeTableColumn(count++,
                        "TOPO_LABEL_ATTR_VOLUME_FORMAT", GuiUtil
                                .getString("TOPO_LABEL_ATTR_VOLUME_FORMAT")));
        columnModel
                .addColumn(new TreeTableColumn(count++,
                        "TOPO_LABEL_ATTR_VOLUME_CAPACITY", GuiUtil
                                .getString("TOPO_LABEL_ATTR_VOLUME_CAPACITY")));
        columnModel
                .addColumn(new TreeTableColumn(
                        count++,
                        "TOPO_LABEL_ATTR_VOLUME_REAL_SPACE",
                        GuiUtil
                                .getString("TOPO_LABEL_ATTR_VOLUME_REAL_SPACE")));
        columnModel
                .addColumn(new TreeTableColumn(
                        count++,
                        "TOPO_LABEL_ATTR_VOLUME_ISASSIGNED",
                        GuiUtil
                                .getString("TOPO_LABEL_ATTR_VOLUME_ISASSIGNED")));
        columnModel
                .addColumn(new TreeTableColumn(
                        count++,
                        "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE",
                        GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTABLE")));
        columnModel
                .addColumn(new TreeTableColumn(
                        count++,
                        "TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED",
                        GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_IS_ENCRYPTED")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ENTITY_SUBSYSTEM", GuiUtil
                        .getString("TOPO_LABEL_ENTITY_SUBSYSTEM")));
        //sorting
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        // Group rows are sorted ascending by the identifier "GROUP".
        table.getSortingRecordForGroup().setAsc(true);
        // All other rows are sorted ascending by the same key that was given to the label column
        // above.
        table.getSortingRecordForOthers().setIdentifier(
                "TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }

    /**
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoTable#reattach()
     */
    @Override
    protected void reattach() {
        // Every rebuild starts from an empty root, so rows for entities no longer present simply
        // disappear.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table
                .getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        root.removeAllChildren();
        // With no data model the table is left empty, and the listener, reload and sort steps at
        // the end are skipped.
        if (dataModel == null) {
            return;
        }

        // Runs before any node is touched and is paired with applyGroupNodeCachePost, which runs
        // after setChangeColumn once all rows exist.
        applyGroupNodeCachePre();

        // For a subsystem L2 model, the focused entity is cast to GraphSubsystem and used as the
        // subsystem of every volume. Other models set it per volume inside the member loop.
        GraphSubsystem subsystem = null;
        if (dataModel.getModelID() instanceof GraphModelSubsystemL2.ID) {
            subsystem = (GraphSubsystem) dataModel.get(dataModel.getModelID()
                    .getFocusEntityID());
        }

        // Walks every volume group in the model; volumes are reached only through their group's
        // association below.
        Enumeration volumeGroupEnu = dataModel
                .enumerate(GraphVolumeGroup.TYPE);
        while (volumeGroupEnu.hasMoreElements()) {
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu
                    .nextElement();
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup
                    .getEntityID();
            // A group with an inexistent change-rover status is skipped. Because the continue
            // comes before the member loop, all of that group's volumes are skipped too.
            if (GraphModelUtilities.isInexistentCRStatus(volumeGroup
                    .getChangeRoverStatus())) {
                continue;
            }
            // Set up filtering
            if (Boolean.TRUE.equals(volumeGroup.getIsFilterable())) {
                // A group whose filterable flag is Boolean.TRUE is dropped together with all its
                // volumes; null or FALSE keeps it.
                continue;
            }

            // group stays null for helper groups. Their volumes then attach directly to the root
            // and show the NA text in the group column.
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(volumeGroup.getIsHelper())) {
                // Cached nodes are reused by entity ID. They are stripped of old cells and
                // children so that no stale data or members from the previous rebuild remain.
                group = (DefaultTreeTableNode) treeTableNodeH.get(volumeGroupID);
                if (group == null) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeGroupID, group);
                } else {
                    group.removeAllData();
                    group.removeAllChildren();
                }
                // Every rebuilt node is marked checked and tagged with its entity ID before it
                // gets its cells.
                group.setChecked(true);
                group.setEntityID(volumeGroupID);
                // The group node is linked under the root before its cells are added. Its volumes
                // are attached to it in the member loop.
                root.add(group);
                // A group row fills only the first six columns: an empty match cell, then alerted,
                // change, health, perf and group. Later columns have no cell for it.
                group.addData(new TreeTableCell());
                if (volumeGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                            TopoResource.ICON_ALERT_ON,
                            "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    group.addData(new TreeTableCell()); // alerted
                }
                // addGroupChangeColumn supplies the change-column cell from the group's own data.
                addGroupChangeColumn(volumeGroup, group); // change
                group.addData(new TreeTableCell(GraphModelUtilities
                        .getStatusAlias(volumeGroup.getHealthStatus()),
                        TopoResource.getIconHealth(volumeGroup.getHealthStatus()),
                        volumeGroup.getHealthStatus())); //health
                // A null perf status gives an empty cell, so the group name still lands in the
                // sixth position.
                Integer perfStatus = volumeGroup.getPerfStatus();
                if (perfStatus != null) {
                    group.addData(new TreeTableCell(GraphModelUtilities
                            .getStatusAlias(perfStatus), TopoResource
                            .getIconPerf(perfStatus), perfStatus));
                } else {
                    group.addData(new TreeTableCell());
                }
                group
                        .addData(new TreeTableCellGroup(volumeGroup
                                .getDisplayName(), volumeGroup
                                .getSortingValue(), group)); //group
            }

            // subcomponents
            Enumeration enu = dataModel.associator(
                    GraphVolumeGroup2Volume.TYPE, volumeGroupID);
            // Enumerates every volume associated with this group, including volumes of helper
            // groups, which have no group node.
            while (enu.hasMoreElements()) {

                GraphVolume volume = (GraphVolume) enu.nextElement();
                GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
                // A null change-rover status selects the plain branch below. A status that
                // GraphModelUtilities treats as inexistent drops the volume entirely.
                Integer changeRover = volume.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }

                // Outside the L2 model, the first subsystem associated with this volume is used
                // for the CKD divisor and the subsystem column. If the volume has no association,
                // it has no subsystem.
                if (!(dataModel.getModelID() instanceof GraphModelSubsystemL2.ID)) {
                    // Reset for each volume so the previous volume's subsystem cannot carry over.
                    // Only the first associated subsystem is used, and with none the volume shows
                    // no subsystem and uses the default cylinder divisor.
                    subsystem = null;
                    Enumeration subsystemEnu = dataModel.associator(
                            GraphSubsystem2Volume.TYPE, volumeID);
                    if (subsystemEnu.hasMoreElements()) {
                        subsystem = (GraphSubsystem) subsystemEnu
                                .nextElement();
                    }
                }

                // Set up filtering
                if (Boolean.TRUE.equals(volume.getIsFilterable())) {
                    // The filter test runs after the subsystem lookup. A filterable volume gets no
                    // node and no row.
                    continue;
                }

                // Volume nodes are cached by volume ID in the same way as group nodes, and they
                // are also cleared before reuse.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH
                        .get(volumeID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(volumeID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(volumeID);
                // The parent is the group node when one was built, and the root for helper groups.
                if (group == null) {
                    root.add(member);
                } else {
                    group.add(member);
                }
                // In the change-rover branch every cell carries changeRover. Cells built with
                // merge from a current and a V2 value also carry a flag from hasChanged. Cells
                // with no V2 counterpart pass false.
                if (changeRover != null) {

                    // The match cell has no text of its own and exists to carry the change-rover
                    // status in the first column.
                    member
                            .addData(new TreeTableCell(null, changeRover,
                                    false)); //match
                    if (volume.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover,
                                false)); //alerted
                    } else {
                        member.addData(new TreeTableCell(null, changeRover,
                                false)); //alerted
                    }
                    // Both branches fill the change column through addChangeOverlayCell with the
                    // volume's change-rover status, which is null in the plain branch.
                    addChangeOverlayCell(member, changeRover);//change rover
                    // The health text merges the aliases of both health statuses. The icon and the
                    // sort value use only the current status, and the changed flag compares the
                    // raw statuses rather than their aliases.
                    member
                            .addData(new TreeTableCell(
                                    merge(GraphModelUtilities.getStatusAlias(
                                            volume.getHealthStatus()),
                                            GraphModelUtilities.getStatusAlias(
                                                    volume.getHealthStatusV2()),
                                            changeRover), TopoResource
                                            .getIconHealth(volume
                                                    .getHealthStatus()), volume
                                            .getHealthStatus(), changeRover,
                                    hasChanged(volume.getHealthStatus(), volume
                                            .getHealthStatusV2()))); //health
                    // Only the first associated GraphVolumePerf is used. A volume with no perf
                    // association gets an empty perf cell that still carries the change-rover
                    // status.
                    Enumeration volumePerfEnu = dataModel.associator(
                            GraphVolume2VolumePerf.TYPE, volumeID);
                    if (volumePerfEnu.hasMoreElements()) {
                        GraphVolumePerf perf = (GraphVolumePerf) volumePerfEnu
                                .nextElement();
                        Integer perfStatus = perf.getHealthStatus();

                        member.addData(new TreeTableCell(GraphModelUtilities
                                .getStatusAlias(perfStatus), TopoResource
                                .getIconPerf(perfStatus), perfStatus,
                                changeRover, false)); //perf
                    } else {
                        member.addData(new TreeTableCell(null, changeRover,
                                false)); //perf
                    }

                    //group column
                    if (group == null) {
                        // Volumes of helper groups show the NA text in the group column.
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_COMMON_NA"),
                                changeRover, false)); //group
                    } else {
                        // volumeGroup is the group of the enclosing loop, and the cell is tied to
                        // the member node rather than the group node.
                        member.addData(new TreeTableCellGroup(volumeGroup
                                .getDisplayName(), volumeGroup
                                .getSortingValue(), member, changeRover, false)); //group
                    }
                    // The label merges both display names, while the collation key comes from the
                    // current side only. The changed flag compares the two raw names.
                    member
                            .addData(new TreeTableCellCollatoral(
                                    (String) merge(volume.getDisplayName(),
                                            volume.getDisplayNameV2(),
                                            changeRover), volume
                                            .getCollationKey(), changeRover,
                                    hasChanged(volume.getDisplayName(), volume
                                            .getDisplayNameV2()))); //label
                    if (GraphDebug.isInfoVisible()) {
                        // The debug cell holds the raw volume ID and is appended right after the
                        // label.
                        member.addData(new TreeTableCell(volumeID.getID())); //debug
                    }
                    // IO group and preferred node have no V2 counterpart and are added as plain
                    // cells without change-rover data.
                    member
                            .addData(new TreeTableCell(volume.getIOGroup())); //ioGroup
                    member.addData(new TreeTableCell(volume
                            .getPreferredNode())); //preferred node
                    // The operational status texts of both sides are merged, while the changed
                    // flag compares the raw status values.
                    member
                            .addData(new TreeTableCell(
                                    merge(
                                            GraphModelUtilities
                                                    .getOperationalStatus(volume
                                                            .getOperationalStatus()),
                                            GraphModelUtilities
                                                    .getOperationalStatus(volume
                                                            .getOperationalStatusV2()),
                                            changeRover),
                                    changeRover,
                                    hasChanged(
                                            volume.getOperationalStatus(),
                                            volume.getOperationalStatusV2()))); //op status
                    // A volume counts as FB only when its format equals FORMAT_FB. Any other
                    // format, including null, goes to the cylinder branch.
                    boolean fbVolume = GraphVolume.FORMAT_FB.equals(volume
                            .getFormat());
                    if (fbVolume) {
                        member
                                .addData(new TreeTableCell(
                                        GuiUtil
                                                .getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_FB"),
                                        changeRover, false)); //format
                        // Both capacities become GB text with the unit label appended. hasChanged
                        // compares these formatted strings rather than the raw byte counts, and
                        // the sort value is the raw current capacity.
                        String s = GraphModelUtilities
                                .byte2GBString(volume.getCapacity())
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        String s2 = GraphModelUtilities
                                .byte2GBString(volume.getCapacityV2())
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        member
                                .addData(new TreeTableCell(merge(s, s2,
                                        changeRover), volume.getCapacity(),
                                        changeRover, hasChanged(s, s2))); //capacity
                    } else {
                        // Picks the divisor that turns the current capacity into cylinders, keyed
                        // by subsystem type and volume format. For example, MODEL_2107 with
                        // CKD_3390 selects 849960.
                        String subsystemType = subsystem == null ? null
                                : subsystem.getType();//ckd
                        Integer type = volume.getFormat();
                        // The default 798720 stays when there is no subsystem or type, when the
                        // subsystem matches none of the listed models, when the format is neither
                        // CKD_3380 nor CKD_3390, or when the subsystem is MODEL_2105 with
                        // CKD_3380.
                        int multiplier = 798720; //CKD_3380 2105
                        if (subsystemType != null) {
                            if (subsystemType.equals(GraphSubsystem.MODEL_2107)
                                    || subsystemType
                                            .equals(GraphSubsystem.MODEL_1705)) {
                                if (GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    multiplier = 712140;
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type)) {
                                    multiplier = 849960;
                                }
                            } else if (subsystemType
                                    .equals(GraphSubsystem.MODEL_2105)) {
                                // This empty branch leaves MODEL_2105 with CKD_3380 on the default
                                // divisor.
                                if (GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type)) {
                                    multiplier = 860160;
                                }
                            }
                        }
                        // The V2 side repeats the same selection with the same subsystem but with
                        // getFormatV2, so only the format can give the two sides different
                        // divisors.
                        String subsystemType2 = subsystem == null ? null
                                : subsystem.getType();//ckd
                        Integer type2 = volume.getFormatV2();
                        int multiplier2 = 798720; //CKD_3380 2105
                        if (subsystemType2 != null) {
                            if (subsystemType2.equals(GraphSubsystem.MODEL_2107)
                                    || subsystemType2
                                            .equals(GraphSubsystem.MODEL_1705)) {
                                if (GraphVolume.FORMAT_CKD_3380.equals(type2)) {
                                    multiplier2 = 712140;
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type2)) {
                                    multiplier2 = 849960;
                                }
                            } else if (subsystemType2
                                    .equals(GraphSubsystem.MODEL_2105)) {
                                if (GraphVolume.FORMAT_CKD_3380.equals(type2)) {
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type2)) {
                                    multiplier2 = 860160;
                                }
                            }
                        }

                        // The integer division truncates; for example, 1,700,000 / 849960 gives 2,
                        // and the remainder of 80 is dropped. A null current capacity shows as 0
                        // cylinders.
                        Long value = new Long(0);
                        if (volume.getCapacity() != null) {
                            value = new Long(volume.getCapacity()
                                    / multiplier);
                        }
                        member
                                .addData(new TreeTableCell(
                                        GuiUtil
                                                .getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_CKD"),
                                        changeRover, false)); //format
                        // The cylinder count is formatted with byte2ByteString and the cylinder
                        // unit label.
                        String s = GraphModelUtilities.byte2ByteString(value)
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        // v2
                        String s2 = null;
                        // A null V2 capacity shows the NA text, unlike a null current capacity,
                        // which shows 0.
                        if (volume.getCapacityV2() != null) {
                            Long value2 = new Long(volume.getCapacityV2()
                                    / multiplier2);
                            s2 = GraphModelUtilities.byte2ByteString(value2)
                                    + " "
                                    + GuiUtil
                                            .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        } else {
                            s2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                        }
                        // Here the sort value is the cylinder count, whereas the FB branch sorts
                        // by raw capacity.
                        member
                                .addData(new TreeTableCell(merge(s, s2,
                                        changeRover), value, changeRover,
                                        hasChanged(s, s2))); //capacity
                    }
                    // Both used-space strings are built before the range check, but only the check
                    // on the current value decides which cell is used.
                    String s1 = GraphModelUtilities.byte2GBString(volume
                            .getUsedSpace())
                            + " "
                            + GuiUtil.getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                    String s2 = GraphModelUtilities.byte2GBString(volume
                            .getUsedSpaceV2())
                            + " "
                            + GuiUtil
                                    .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                    // A null or negative current used space gives an empty-text cell with no
                    // change-rover status, and the V2 value is ignored. The raw value is still
                    // passed as the sort value.
                    if (volume.getUsedSpace() != null
                            && volume.getUsedSpace() >= 0) {
                        member
                                .addData(new TreeTableCell(merge(s1, s2,
                                        changeRover), volume.getUsedSpace(),
                                        changeRover, hasChanged(s1, s2))); //real space gb
                    } else {
                        member.addData(new TreeTableCell("", volume
                                .getUsedSpace())); //real space gb
                    }
                    // The assigned flags of both sides are turned into text with getBooleanStr and
                    // merged, while hasChanged compares the raw values.
                    member
                            .addData(new TreeTableCell(
                                    merge(
                                            GraphModelUtilities
                                                    .getBooleanStr(volume
                                                            .getIsAssigned()),
                                            GraphModelUtilities
                                                    .getBooleanStr(volume
                                                            .getIsAssignedV2()),
                                            changeRover),
                                    changeRover,
                                    hasChanged(
                                            volume.getIsAssigned(),
                                            volume.getIsAssignedV2()))); //is assigned
                    // Any value other than Boolean.TRUE, including null, shows the false text.
                    // Both sides are normalized first, so null and FALSE do not count as a change.
                    String isEncryptable = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncryptable())) {
                        isEncryptable = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptableV2 = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncryptableV2())) {
                        isEncryptableV2 = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }

                    member
                            .addData(new TreeTableCell(merge(isEncryptable,
                                    isEncryptableV2, changeRover), changeRover,
                                    hasChanged(isEncryptable, isEncryptableV2))); //encrypable

                    // Encrypted follows the same rule: only Boolean.TRUE shows the true text, and
                    // the normalized texts are compared.
                    String isEncrypted = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncrypted())) {
                        isEncrypted = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    String isEncryptedV2 = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncryptedV2())) {
                        isEncryptedV2 = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member
                            .addData(new TreeTableCell(merge(isEncrypted,
                                    isEncryptedV2, changeRover), changeRover,
                                    hasChanged(isEncrypted, isEncryptedV2))); //encryped
                    // The subsystem column merges both display names of the subsystem chosen
                    // above: the focus entity in L2 models, otherwise the volume's first
                    // associated subsystem.
                    if (subsystem != null) {
                        member
                                .addData(new TreeTableCell(merge(subsystem
                                        .getDisplayName(), subsystem
                                        .getDisplayNameV2(), changeRover),
                                        changeRover, hasChanged(subsystem
                                                .getDisplayName(), subsystem
                                                .getDisplayNameV2()))); //subsystem
                    } else {
                        // Without a subsystem the cell is empty but still carries the change-rover
                        // status.
                        member.addData(new TreeTableCell(null, changeRover,
                                false)); //subsystem
                    }

                } else {
                    // The plain branch fills the same columns in the same order, with current
                    // values only and no change-rover data or changed flags.
                    member.addData(new TreeTableCell()); //match
                    if (volume.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED")); //alerted
                    } else {
                        member.addData(new TreeTableCell()); //alerted
                    }
                    addChangeOverlayCell(member, changeRover);//change rover
                    // The health alias, icon and sort value all come from the current health
                    // status.
                    member.addData(new TreeTableCell(GraphModelUtilities
                            .getStatusAlias(volume.getHealthStatus()),
                            TopoResource.getIconHealth(volume.getHealthStatus()),
                            volume.getHealthStatus())); //health
                    // As in the other branch, only the first associated perf entity is used.
                    Enumeration volumePerfEnu = dataModel.associator(
                            GraphVolume2VolumePerf.TYPE, volumeID);
                    if (volumePerfEnu.hasMoreElements()) {
                        GraphVolumePerf perf = (GraphVolumePerf) volumePerfEnu
                                .nextElement();
                        Integer perfStatus = perf.getHealthStatus();

                        member.addData(new TreeTableCell(GraphModelUtilities
                                .getStatusAlias(perfStatus), TopoResource
                                .getIconPerf(perfStatus), perfStatus)); //perf
                    } else {
                        member.addData(new TreeTableCell()); //perf
                    }

                    //group column
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_COMMON_NA"))); //group
                    } else {
                        member.addData(new TreeTableCellGroup(volumeGroup
                                .getDisplayName(), volumeGroup
                                .getSortingValue(), member)); //group
                    }
                    // The label shows the current display name and sorts by the collation key.
                    member.addData(new TreeTableCellCollatoral(volume
                            .getDisplayName(), volume.getCollationKey())); //label
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(volumeID.getID())); //debug
                    }
                    member
                            .addData(new TreeTableCell(volume.getIOGroup())); //ioGroup
                    member.addData(new TreeTableCell(volume
                            .getPreferredNode())); //preferred node
                    member
                            .addData(new TreeTableCell(
                                    GraphModelUtilities
                                            .getOperationalStatus(volume
                                                    .getOperationalStatus()))); //op status
                    // The same FB test applies: any format other than FORMAT_FB, including null,
                    // is shown in cylinders.
                    boolean fbVolume = GraphVolume.FORMAT_FB.equals(volume
                            .getFormat());
                    if (fbVolume) {
                        member
                                .addData(new TreeTableCell(
                                        GuiUtil
                                                .getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_FB"))); //format
                        String s = GraphModelUtilities
                                .byte2GBString(volume.getCapacity())
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB");
                        // The capacity text is in GB, and the cell sorts by the raw byte capacity.
                        member.addData(new TreeTableCell(s, volume.getCapacity())); //capacity
                    } else {
                        // The divisor rules are identical to those for the current side in the
                        // change-rover branch.
                        String subsystemType = subsystem == null ? null
                                : subsystem.getType();//ckd
                        Integer type = volume.getFormat();
                        int multiplier = 798720; //CKD_3380 2105
                        if (subsystemType != null) {
                            if (subsystemType.equals(GraphSubsystem.MODEL_2107)
                                    || subsystemType
                                            .equals(GraphSubsystem.MODEL_1705)) {
                                if (GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                    multiplier = 712140;
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type)) {
                                    multiplier = 849960;
                                }
                            } else if (subsystemType
                                    .equals(GraphSubsystem.MODEL_2105)) {
                                if (GraphVolume.FORMAT_CKD_3380.equals(type)) {
                                } else if (GraphVolume.FORMAT_CKD_3390
                                        .equals(type)) {
                                    multiplier = 860160;
                                }
                            }
                        }
                        // A null capacity shows as 0 cylinders, and the division truncates as
                        // above.
                        Long value = new Long(0);
                        if (volume.getCapacity() != null) {
                            value = new Long(volume.getCapacity()
                                    / multiplier);
                        }
                        member
                                .addData(new TreeTableCell(
                                        GuiUtil
                                                .getString("TOPO_LABEL_ATTR_VOLUME_FORMAT_CKD")));
                        String s = GraphModelUtilities.byte2ByteString(value)
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_CYL");
                        // The cell sorts by the cylinder count, not by raw bytes.
                        member.addData(new TreeTableCell(s, value)); //capacity
                    }

                    // A null or negative used space gives an empty-text cell.
                    if (volume.getUsedSpace() != null
                            && volume.getUsedSpace() >= 0) {
                        member.addData(new TreeTableCell(GraphModelUtilities
                                .byte2GBString(volume.getUsedSpace())
                                + " "
                                + GuiUtil
                                        .getString("TOPO_LABEL_ATTR_VOLUME_UNITS_GB"))); //real space gb
                    } else {
                        member.addData(new TreeTableCell("")); //real space gb
                    }
                    member
                            .addData(new TreeTableCell(GraphModelUtilities
                                    .getBooleanStr(volume.getIsAssigned()))); //is assigned
                    // Only Boolean.TRUE shows the true text; null and FALSE both show the false
                    // text.
                    String isEncryptable = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncryptable())) {
                        isEncryptable = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isEncryptable)); //encrypable

                    String isEncrypted = GuiUtil
                            .getString("TOPO_LABEL_COMMON_FALSE");
                    if (Boolean.TRUE.equals(volume.getIsEncrypted())) {
                        isEncrypted = GuiUtil
                                .getString("TOPO_LABEL_COMMON_TRUE");
                    }
                    member.addData(new TreeTableCell(isEncrypted)); //encryped

                    // Without a subsystem the subsystem column gets an empty cell, which keeps the
                    // row's cell count unchanged.
                    if (subsystem != null) {
                        member.addData(new TreeTableCell(subsystem
                                .getDisplayName())); //subsystem
                    } else {
                        member.addData(new TreeTableCell()); //subsystem
                    }
                }
            }
        }

        // Runs only after every group and volume row has been built.
        setChangeColumn();

        applyGroupNodeCachePost();

        // table listener
        table.removeMouseMotionListener(topoTableListener);
        // The old listener is removed before a new one is created over the same table, so each
        // rebuild leaves only the latest instance from this class attached.
        topoTableListener = new TopoTableListener(table);
        table.addMouseMotionListener(topoTableListener);

        // done
        tableModel.reload();
        // Sorting runs after reload so that the freshly built tree is ordered by the sorting
        // records set in the constructor.
        table.sort(null);
    }

}
