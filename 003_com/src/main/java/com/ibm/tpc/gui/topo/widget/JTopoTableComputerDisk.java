/*
 * Builds a tree table of a computer's disks: one grouping pass over disk groups, a second over
 * controllers, each placing its disks beneath a group node. The constructor fixes the column
 * order, reattach rebuilds the whole tree from dataModel, and populate fills one disk row with
 * cells in exactly that column order. Row nodes are kept in treeTableNodeH keyed by entity ID and
 * reused on each rebuild after their old cells and children are cleared. When a disk has a
 * change-rover status, each value cell merges its first and V2 values and records whether they
 * differ; otherwise only the first values are shown.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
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
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

public class JTopoTableComputerDisk extends AbstractJTopoTable
{
  /**
   * Replaced on every reattach; the old instance is removed from the table before the new one is
   * added, so listeners do not pile up across rebuilds.
   */
  private TopoTableListener motionListener;

  public JTopoTableComputerDisk()
  {
    super();

    // add column data.
    DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();

    // Running model index for the columns; each addColumn takes the next value, so the optional
    // debug column shifts the index of every column after it.
    int count = 0;

    columnModel.addColumn(new TreeTableColumn(count++,
        "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil
            .getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
    columnModel.addColumn(new TreeTableColumn(count++,
        "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil
            .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
    columnModel.addColumn(new TreeTableColumn(count++,
        "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil
            .getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
    columnModel.addColumn(new TreeTableColumn(count++,
        "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil
            .getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
    // The group column takes only an index and a caption, with no identifier key like the other
    // columns.
    columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil
        .getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
    // populate adds its debug cell under this same condition, which keeps each row's cells lined
    // up with the columns whether or not the debug column exists.
    if (GraphDebug.isInfoVisible())
    {
      columnModel.addColumn(new TreeTableColumn(count++,
          "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil
              .getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
    }
    columnModel.addColumn(new TreeTableColumn(count++,
        "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil
            .getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VENDOR", GuiUtil
        .getString("TOPO_LABEL_ATTR_COMMON_VENDOR")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MODEL", GuiUtil
        .getString("TOPO_LABEL_ATTR_COMMON_MODEL")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SERIAL",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL")));
    columnModel
        .addColumn(new TreeTableColumn(count++,
            "TOPO_LABEL_ATTR_COMMON_DISK_SPACE", GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_DISK_SPACE")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DISK_ADAPTERID", GuiUtil
        .getString("TOPO_LABEL_ATTR_DISK_ADAPTERID")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DISK_BUSID", GuiUtil
        .getString("TOPO_LABEL_ATTR_DISK_BUSID")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DISK_TARGETID", GuiUtil
        .getString("TOPO_LABEL_ATTR_DISK_TARGETID")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_DISK_LUNID", GuiUtil
        .getString("TOPO_LABEL_ATTR_DISK_LUNID")));

    // Group nodes are sorted ascending by the group record, and all other rows ascending by the
    // label column; reattach applies these through table.sort at its end.
    table.getSortingRecordForGroup().setIdentifier("GROUP");
    table.getSortingRecordForGroup().setAsc(true);
    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
    table.getSortingRecordForOthers().setAsc(true);
  }

  @Override
  protected void reattach()
  {
    // Clear the table
    DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();

    // The root is emptied before the null check, so a null data model leaves an empty table
    // instead of stale rows.
    DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
    root.removeAllChildren();

    if (dataModel == null)
    {
      return;
    }

    // Paired with applyGroupNodeCachePost after both grouping passes, so the whole rebuild runs
    // between the two calls.
    applyGroupNodeCachePre();

    // Step 1: enumerate all GraphDiskGroup from the root
    Enumeration enu2 = dataModel.enumerate(GraphDiskGroup.TYPE);
    while (enu2.hasMoreElements())
    {
      GraphDiskGroup diskGroup = (GraphDiskGroup) enu2.nextElement();
      GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();

      // filter out the inexistent element
      if (diskGroup.containScope("Subsystem")
          || GraphModelUtilities.isInexistentCRStatus(diskGroup.getChangeRoverStatus())
          || Boolean.TRUE.equals(diskGroup.getIsFilterable()))
      {
        continue;
      }

      DefaultTreeTableNode group = null;

      // A helper disk group gets no node of its own; group stays null and its disks are attached
      // straight to the root.
      if (!Boolean.TRUE.equals(diskGroup.getIsHelper()))
      {
        // Try to get the table node from treeTableNodeH
        group = (DefaultTreeTableNode) treeTableNodeH.get(diskGroupID);
        if (group == null)
        {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(diskGroupID, group);
        }
        else
        {
          // A reused node still holds the cells and children of the previous rebuild; clearing
          // them stops the new cells from being appended after the old ones, which would shift
          // every column.
          group.removeAllData();
          group.removeAllChildren();
        }

        group.setChecked(true);
        group.setEntityID(diskGroupID);

        root.add(group);

        // Populate the group
        group.addData(new TreeTableCell());

        if (diskGroup.getIsAlerted())
        {
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
              TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        }
        else
        {
          group.addData(new TreeTableCell());
        }

        // Fills the change column of the group row, third in column order.
        addGroupChangeColumn(diskGroup, group);

        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(diskGroup
            .getHealthStatus()), TopoResource.getIconHealth(diskGroup.getHealthStatus()), diskGroup
            .getHealthStatus()));
        // Group-column cell; it receives the group node itself along with the display name and
        // sorting value.
        group.addData(new TreeTableCellGroup(diskGroup.getDisplayName(), diskGroup
            .getSortingValue(), group));
      }

      // Step 2: navigate all GraphDisk from GraphDiskGroup
      Enumeration enu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
      while (enu.hasMoreElements())
      {
        GraphDisk disk = (GraphDisk) enu.nextElement();
        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

        // filter out the inexistent element
        if (GraphModelUtilities.isInexistentCRStatus(disk.getChangeRoverStatus())
            || Boolean.TRUE.equals(disk.getIsFilterable()))
        {
          continue;
        }

        // Keyed by disk ID, so a disk reached again later, for example under a controller, gets
        // the same node back and is cleared and refilled there.
        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(diskID);
        if (member == null)
        {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(diskID, member);
        }
        else
        {
          member.removeAllData();
          member.removeAllChildren();
        }

        member.setChecked(true);
        member.setEntityID(diskID);

        if (group == null)
        {
          root.add(member);
        }
        else
        {
          group.add(member);
        }

        // Populate the disk into this node
        populate(diskGroup, disk, group, member);

      } // end of GraphDisk
    } // end of GraphDiskGroup

    // Step 3: enumerate all GraphController and the disks attached to them
    enu2 = dataModel.enumerate(GraphController.TYPE);
    while (enu2.hasMoreElements())
    {
      GraphController controller = (GraphController) enu2.nextElement();
      GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();
      // Read once here and used both for the skip test and for choosing the merged or plain label
      // below.
      Integer changeRover = controller.getChangeRoverStatus();

      // filter out the inexistent element
      if (GraphModelUtilities.isInexistentCRStatus(changeRover)
          || Boolean.TRUE.equals(controller.getIsFilterable()))
      {
        continue;
      }

      DefaultTreeTableNode group = null;
      String controllerDisplayName = null;
      String controllerDisplayNameV2 = null;
      if (!Boolean.TRUE.equals(controller.getIsHelper()))
      {
        group = (DefaultTreeTableNode) treeTableNodeH.get(controllerID);
        if (group == null)
        {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(controllerID, group);
        }
        else
        {
          group.removeAllData();
          group.removeAllChildren();
        }
        group.setChecked(true);
        group.setEntityID(controllerID);
        root.add(group);

        group.addData(new TreeTableCell());
        if (controller.getIsAlerted())
        {
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
              TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        }
        else
        {
          group.addData(new TreeTableCell());
        }

        addGroupChangeColumn(controller, group);
        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(controller
            .getHealthStatus()), TopoResource.getIconHealth(controller.getHealthStatus()),
            controller.getHealthStatus()));

        // Change overlay display for controllers
        controllerDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER") + ": "
            + controller.getDisplayName();
        controllerDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER") + ": "
            + controller.getDisplayNameV2();
        // With a change-rover status the label merges the first and V2 names and marks whether
        // they differ; without one, only the first name is shown.
        if (changeRover != null)
        {
          group.addData(new TreeTableCellGroup((String) merge(controllerDisplayName,
              controllerDisplayNameV2, changeRover), controller.getSortingValue(), group,
              changeRover, hasChanged(controllerDisplayName, controllerDisplayNameV2)));
        }
        else
        {
          group.addData(new TreeTableCellGroup(controllerDisplayName, controller.getSortingValue(),
              group));
        }
      }

      // Disks linked to this controller; a helper controller leaves group and both name strings
      // null, and its disks go to the root.
      Enumeration enu = dataModel.associator(GraphController2Disk.TYPE, controllerID);
      while (enu.hasMoreElements())
      {
        GraphDisk disk = (GraphDisk) enu.nextElement();
        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

        // filter out the inexistent element
        if (GraphModelUtilities.isInexistentCRStatus(disk.getChangeRoverStatus())
            || Boolean.TRUE.equals(disk.getIsFilterable()))
        {
          continue;
        }
        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(diskID);
        if (member == null)
        {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(diskID, member);
        }
        else
        {
          member.removeAllData();
          member.removeAllChildren();
        }

        member.setChecked(true);
        member.setEntityID(diskID);

        if (group == null)
        {
          root.add(member);
        }
        else
        {
          group.add(member);
        }
        // Use the controller label as the group name of the disk
        populate(controller, disk, group, member, controllerDisplayName, controllerDisplayNameV2);
      }

    }

    // Runs after both passes so that every row already exists.
    setChangeColumn();

    applyGroupNodeCachePost();

    // Swapped before the model reload so the new listener is attached to the table that shows the
    // new rows.
    this.table.removeMouseMotionListener(motionListener);
    motionListener = new TopoTableListener(this.table);
    this.table.addMouseMotionListener(motionListener);

    // Reload publishes the rebuilt tree to the view; sort then orders it with the sorting records
    // set in the constructor.
    tableModel.reload();
    this.table.sort(null);
  }

  /**
   * Variant for disk groups: takes the group names straight from the group entity.
   */
  private void populate(GraphEntity groupEntity, GraphDisk disk, DefaultTreeTableNode group,
      DefaultTreeTableNode member)
  {
    populate(groupEntity, disk, group, member, groupEntity.getDisplayName(), groupEntity
        .getDisplayNameV2());
  }

  /**
   * Adds one cell per column to the member row, in constructor order: match, alerted, change,
   * health, group, label, optional debug, operational status, vendor, model, serial, disk space,
   * adapter, bus, target and LUN. Adding, removing or reordering a cell here without the matching
   * column change shifts every later column.
   */
  private void populate(GraphEntity groupEntity, GraphDisk disk, DefaultTreeTableNode group,
      DefaultTreeTableNode member, String groupDisplayName, String groupDisplayNameV2)
  {
    GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
    Integer changeRover = disk.getChangeRoverStatus();

    // A non-null change-rover status selects the branch that merges each first value with its V2
    // value and passes the status and a changed flag into each cell.
    if (changeRover != null)
    {
      member.addData(new TreeTableCell());
      if (disk.getIsAlerted())
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
            TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
      }
      else
      {
        member.addData(new TreeTableCell());
      }

      // Called in both branches, so the change column always receives a cell, even when the status
      // is null.
      addChangeOverlayCell(member, changeRover);

      member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(disk.getHealthStatus()),
          TopoResource.getIconHealth(disk.getHealthStatus()), disk.getHealthStatus()));
      // A disk without a group node, under a helper group or controller, shows the not-available
      // label in the group column.
      if (group == null)
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover,
            false));
      }
      else
      {
        member.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(),
            member, changeRover, false));
      }
      // Label cell built with the disk's collation key; the merged name and its changed flag come
      // from the first and V2 display names.
      member.addData(new TreeTableCellCollatoral((String) merge(disk.getDisplayName(), disk
          .getDisplayNameV2(), changeRover), disk.getCollationKey(), changeRover, hasChanged(disk
          .getDisplayName(), disk.getDisplayNameV2())));

      if (GraphDebug.isInfoVisible())
      {
        member.addData(new TreeTableCell(diskID.getID()));
      }
      member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(disk
          .getOperationalStatus()), GraphModelUtilities.getOperationalStatus(disk
          .getOperationalStatusV2()), changeRover), changeRover, hasChanged(disk
          .getOperationalStatus(), disk.getOperationalStatusV2())));

      String vendor = disk.getVendor();
      // A vendor of "UNKNOWN" in any letter case becomes the localized unknown label before
      // merging, so "unknown" against "UNKNOWN" yields two identical strings for hasChanged.
      if ("UNKNOWN".equalsIgnoreCase(vendor))
      {
        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }

      String vendorV2 = disk.getVendorV2();
      if ("UNKNOWN".equalsIgnoreCase(vendorV2))
      {
        vendorV2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }
      member.addData(new TreeTableCell(merge(vendor, vendorV2, changeRover), changeRover, hasChanged(
          vendor, vendorV2)));

      String model = disk.getModel();
      if ("UNKNOWN".equalsIgnoreCase(model))
      {
        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }
      String modelV2 = disk.getModelV2();
      if ("UNKNOWN".equalsIgnoreCase(modelV2))
      {
        modelV2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }
      member.addData(new TreeTableCell(merge(model, modelV2, changeRover), changeRover, hasChanged(
          model, modelV2)));

      member.addData(new TreeTableCell(merge(disk.getSerialNumber(), disk.getSerialNumberV2(),
          changeRover), changeRover, hasChanged(disk.getSerialNumber(), disk.getSerialNumberV2())));

      // capacity
      String diskCapacity = null;
      if (disk.getCapacity() != null && disk.getCapacity() < 0)
      {
        diskCapacity = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        diskCapacity = GraphModelUtilities.byte2GBString(disk.getCapacity());
      }

      String diskCapacityV2 = null;
      if (disk.getCapacityV2() != null && disk.getCapacityV2() < 0)
      {
        diskCapacityV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        diskCapacityV2 = GraphModelUtilities.byte2GBString(disk.getCapacityV2());
      }
      member.addData(new TreeTableCell(merge(diskCapacity, diskCapacityV2, changeRover),
          changeRover, hasChanged(diskCapacity, diskCapacityV2)));

      // Adapter ID
      Integer adapterID = disk.getAdapterID();
      String strAdapterID = null;
      if (adapterID != null && adapterID < 0)
      {
        strAdapterID = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (adapterID != null)
          strAdapterID = "0x" + Util.charToHex(adapterID.toString(), 4);
      }
      Integer adapterIDV2 = disk.getAdapterIDV2();
      String strAdapterIDV2 = null;
      if (adapterIDV2 != null && adapterIDV2 < 0)
      {
        strAdapterIDV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (adapterIDV2 != null)
          strAdapterIDV2 = "0x" + Util.charToHex(adapterIDV2.toString(), 4);
      }
      member.addData(new TreeTableCell(merge(strAdapterID, strAdapterIDV2, changeRover),
          changeRover, hasChanged(strAdapterID, strAdapterIDV2)));

      // BUS ID
      Integer busID = disk.getBusID();
      String strBusID = null;
      if (busID != null && busID < 0)
      {
        strBusID = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (busID != null)
          strBusID = "0x" + Util.charToHex(busID.toString(), 4);
      }
      Integer busIDV2 = disk.getBusIDV2();
      String strBusIDV2 = null;
      if (busIDV2 != null && busIDV2 < 0)
      {
        strBusIDV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (busIDV2 != null)
          strBusIDV2 = "0x" + Util.charToHex(busIDV2.toString(), 4);
      }
      member.addData(new TreeTableCell(merge(strBusID, strBusIDV2, changeRover), changeRover,
          hasChanged(strBusID, strBusIDV2)));

      // Target ID
      Integer targetID = disk.getTargetID();
      String strTargetID = null;
      if (targetID != null && targetID < 0)
      {
        strTargetID = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (targetID != null)
          strTargetID = "0x" + Util.charToHex(targetID.toString(), 6);
      }
      Integer targetIDV2 = disk.getTargetIDV2();
      String strTargetIDV2 = null;
      if (targetIDV2 != null && targetIDV2 < 0)
      {
        strTargetIDV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (targetIDV2 != null)
          strTargetIDV2 = "0x" + Util.charToHex(targetIDV2.toString(), 6);
      }
      member.addData(new TreeTableCell(merge(strTargetID, strTargetIDV2, changeRover), changeRover,
          hasChanged(strTargetID, strTargetIDV2)));

      // Lun ID
      Integer lunID = disk.getLunID();
      String lunIDstr = null;
      if (lunID != null && lunID < 0)
      {
        lunIDstr = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (lunID != null)
          lunIDstr = "0x" + Util.charToHex(lunID.toString(), 4);
      }
      Integer lunIDV2 = disk.getLunIDV2();
      String lunIDstrV2 = null;
      if (lunIDV2 != null && lunIDV2 < 0)
      {
        lunIDstrV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
      }
      else
      {
        if (lunIDV2 != null)
          lunIDstrV2 = "0x" + Util.charToHex(lunIDV2.toString(), 4);
      }
      member.addData(new TreeTableCell(merge(lunIDstr, lunIDstrV2, changeRover), changeRover,
          hasChanged(lunIDstr, lunIDstrV2)));
    }
    // non-ChangeOverlay stuff here
    else
    {
      member.addData(new TreeTableCell());
      if (disk.getIsAlerted())
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
            TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
      }
      else
      {
        member.addData(new TreeTableCell());
      }

      addChangeOverlayCell(member, changeRover);

      member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(disk.getHealthStatus()),
          TopoResource.getIconHealth(disk.getHealthStatus()), disk.getHealthStatus()));
      if (group == null)
      {
        // Same not-available group label as in the change branch, here without a status.
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }
      else
      {
        member.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(),
            member));
      }
      // Plain label cell using only the first display name, with the disk's collation key.
      member.addData(new TreeTableCellCollatoral(disk.getDisplayName(), disk.getCollationKey()));
      if (GraphDebug.isInfoVisible())
      {
        member.addData(new TreeTableCell(diskID.getID()));
      }
      member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(disk
          .getOperationalStatus())));

      String vendor = disk.getVendor();
      if ("UNKNOWN".equalsIgnoreCase(vendor))
      {
        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }
      member.addData(new TreeTableCell(vendor));

      String model = disk.getModel();
      if ("UNKNOWN".equalsIgnoreCase(model))
      {
        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
      }
      member.addData(new TreeTableCell(model));

      member.addData(new TreeTableCell(disk.getSerialNumber()));

      Long diskCapacity = disk.getCapacity();
      // Unlike the change branch, a null capacity here also shows not available; a valid one keeps
      // the raw byte count in the cell beside its formatted text.
      if (diskCapacity == null || diskCapacity < 0)
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }
      else
      {
        member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(disk.getCapacity()),
            disk.getCapacity()));
      }

      // add Adapter ID.
      Integer adapterID = disk.getAdapterID();
      // A null or negative adapter ID gives the not-available label; otherwise it is formatted as
      // in the change branch.
      if (adapterID != null && adapterID >= 0)
      {
        if (adapterID != null)
          member.addData(new TreeTableCell("0x" + Util.charToHex(adapterID.toString(), 4)));
      }
      else
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }

      // add BUS ID.
      Integer busID = disk.getBusID();
      // Bus ID handled the same way as the adapter ID, with width 4.
      if (busID != null && busID >= 0)
      {
        if (busID != null)
          member.addData(new TreeTableCell("0x" + Util.charToHex(busID.toString(), 4)));
      }
      else
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }

      // add Target ID.
      Integer targetID = disk.getTargetID();
      // A null or negative target ID gives the not-available label.
      if (targetID != null && targetID >= 0)
      {
        // target ID is written with 6 digits
        if (targetID != null)
          member.addData(new TreeTableCell("0x" + Util.charToHex(targetID.toString(), 6)));
      }
      else
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }

      // add Lun ID.
      Integer lunID = disk.getLunID();
      // A null or negative LUN ID gives the not-available label; otherwise the width is 4, as for
      // the adapter ID.
      if (lunID != null && lunID >= 0)
      {
        if (lunID != null)
          member.addData(new TreeTableCell("0x" + Util.charToHex(lunID.toString(), 4)));
      }
      else
      {
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      }
    }
  }

}
