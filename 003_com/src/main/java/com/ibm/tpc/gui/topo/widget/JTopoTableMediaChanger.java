/*
 * Builds a tree table that lists media changers under their media changer groups, with columns for
 * alert, change-rover state, health, group, label, operational status and firmware version. The
 * constructor fixes the column order, and reattach rebuilds the rows from dataModel, adding one
 * cell per column in that same order. Row nodes are kept in treeTableNodeH by entity ID and reused
 * on each rebuild. The debug column exists only while GraphDebug.isInfoVisible() is true, and both
 * methods check that flag so cells stay aligned with columns.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup2MediaChanger;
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
 * The MediaChanger table.
 */
public class JTopoTableMediaChanger extends AbstractJTopoTable {

  /*******************************************************************************
   * Instantiate this MediaChanger table.
   */
  public JTopoTableMediaChanger() {
    // Column indices come from count in the order columns are added. Each row built in reattach
    // must add its cells in this same order, so a column inserted here needs a matching cell at
    // the same position there.
    DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
    int count = 0;

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
        GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
    // The group column takes index 4, after match (0), alerted (1), change (2) and health (3).
    columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
    // The optional debug column shifts the later columns. With it, operational status is index 7
    // and firmware is 8. Without it, they are 6 and 7.
    if (GraphDebug.isInfoVisible()) {
      columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",
          GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
    }
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION",
        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION")));

    // These records set the starting sort keys: group rows by the "GROUP" identifier ascending,
    // and all other rows by label ascending.
    table.getSortingRecordForGroup().setIdentifier("GROUP");
    table.getSortingRecordForGroup().setAsc(true);
    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
    table.getSortingRecordForOthers().setAsc(true);
  }


  /*******************************************************************************
   * Reattach this MediaChanger table.
   */
  @Override
  protected void reattach() {
    DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
    DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
    DefaultTreeTableNode group;
    DefaultTreeTableNode member;
    // The root is emptied before the null check, so a missing data model leaves an empty tree
    // rather than stale rows. That early return also skips the listener setup and reload below.
    root.removeAllChildren();

    if (dataModel == null) {
      return;
    }

    // This call is paired with applyGroupNodeCachePost near the end and brackets the whole
    // rebuild.
    applyGroupNodeCachePre();

    Enumeration enu2 = dataModel.enumerate(GraphMediaChangerGroup.TYPE);
    while (enu2.hasMoreElements()) {
      GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) enu2.nextElement();
      GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID) mediaChangerGroup.getEntityID();
      // A group whose change-rover status is inexistent, or which is flagged filterable, is
      // skipped together with all of its members, because continue runs before the member loop.
      if (GraphModelUtilities.isInexistentCRStatus(mediaChangerGroup.getChangeRoverStatus()) ||
          Boolean.TRUE.equals(mediaChangerGroup.getIsFilterable())) {
        continue;
      }

      group = null;
      // Helper groups get no node. group stays null, so their members attach straight to the root
      // and show the N/A text in the group column.
      if (!Boolean.TRUE.equals(mediaChangerGroup.getIsHelper())) {
        // Nodes are looked up by entity ID in treeTableNodeH so the same node object is reused
        // across rebuilds. A reused node is cleared of data and children because it is filled
        // again below.
        group = (DefaultTreeTableNode) treeTableNodeH.get(mediaChangerGroupID);
        if (group == null) {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(mediaChangerGroupID, group);
        } else {
          group.removeAllData();
          group.removeAllChildren();
        }
        group.setChecked(true);
        group.setEntityID(mediaChangerGroupID);
        root.add(group);
        // Group rows get cells only up to the group column, in column order: empty match, alert,
        // change, health, then the group cell. Label and later columns have no cells on group
        // rows.
        group.addData(new TreeTableCell());
        if (mediaChangerGroup.getIsAlerted()) {
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
              TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        }
        else {
          group.addData(new TreeTableCell());
        }
        addGroupChangeColumn(mediaChangerGroup, group);
        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(mediaChangerGroup.getHealthStatus()),
            TopoResource.getIconHealth(mediaChangerGroup.getHealthStatus()), mediaChangerGroup.getHealthStatus()));
        group.addData(new TreeTableCellGroup(mediaChangerGroup.getDisplayName(), mediaChangerGroup.getSortingValue(), group));
      }

      // Members come from the group-to-media-changer association keyed by group ID, including
      // those of helper groups.
      Enumeration enu = dataModel.associator(GraphMediaChangerGroup2MediaChanger.TYPE, mediaChangerGroupID);
      while (enu.hasMoreElements()) {
        GraphMediaChanger mediaChanger = (GraphMediaChanger) enu.nextElement();
        GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger.getEntityID();
        Integer changeRover = mediaChanger.getChangeRoverStatus();

        // Members use the same skip rule as groups, checked for each media changer.
        if (GraphModelUtilities.isInexistentCRStatus(changeRover) ||
            Boolean.TRUE.equals(mediaChanger.getIsFilterable())) {
          continue;
        }

        member = (DefaultTreeTableNode) treeTableNodeH.get(mediaChangerID);
        if (member == null) {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(mediaChangerID, member);
        } else {
          member.removeAllData();
          member.removeAllChildren();
        }
        member.setChecked(true);
        member.setEntityID(mediaChangerID);
        if (group == null) {
          root.add(member);
        } else {
          group.add(member);
        }

        // A non-null changeRover selects change-rover display. Each cell combines the current
        // value and its V2 counterpart through merge, passes changeRover along, and flags the cell
        // with hasChanged. With null, the cells show the current values only.
        if (changeRover != null) {
          member.addData(new TreeTableCell());
          if (mediaChanger.getIsAlerted()) {
            member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
          }
          else {
            member.addData(new TreeTableCell(null, changeRover, false));
          }
          addChangeOverlayCell(member, changeRover);
          // The health text merges the aliases of both health statuses, but the icon and the cell
          // value come only from getHealthStatus().
          member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(mediaChanger.getHealthStatus()), GraphModelUtilities.getStatusAlias(mediaChanger.getHealthStatusV2()), changeRover),
              TopoResource.getIconHealth(mediaChanger.getHealthStatus()), mediaChanger.getHealthStatus(),
              changeRover, hasChanged(mediaChanger.getHealthStatus(), mediaChanger.getHealthStatusV2())));
          if (group == null) {
            // A member of a helper group shows the N/A string in the group column instead of a
            // group cell.
            member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover));
          } else {
            member.addData(new TreeTableCellGroup(mediaChangerGroup.getDisplayName(), mediaChangerGroup.getSortingValue(), member, changeRover));
          }
          member.addData(new TreeTableCellCollatoral((String) merge(mediaChanger.getDisplayName(), mediaChanger.getDisplayNameV2(), changeRover), mediaChanger.getCollationKey(), changeRover,
              hasChanged(mediaChanger.getDisplayName(), mediaChanger.getDisplayNameV2())));
          // The debug cell is added exactly when the debug column exists. This keeps operational
          // status and firmware in their own columns.
          if (GraphDebug.isInfoVisible()) {
            member.addData(new TreeTableCell(mediaChangerID.getID()));
          }
          member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(mediaChanger.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(mediaChanger.getOperationalStatusV2()), changeRover),
              changeRover, hasChanged(mediaChanger.getOperationalStatus(), mediaChanger.getOperationalStatusV2())));
          member.addData(new TreeTableCell(merge(mediaChanger.getFirmwareVersion(), mediaChanger.getFirmwareVersionV2(), changeRover),
              changeRover, hasChanged(mediaChanger.getFirmwareVersion(), mediaChanger.getFirmwareVersionV2())));
        }
        else {
          member.addData(new TreeTableCell());
          if (mediaChanger.getIsAlerted()) {
            member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
          }
          else {
            member.addData(new TreeTableCell());
          }
          // Even with a null changeRover, this call fills the change column so the later cells
          // keep their positions.
          addChangeOverlayCell(member, changeRover);
          member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(mediaChanger.getHealthStatus()),
              TopoResource.getIconHealth(mediaChanger.getHealthStatus()), mediaChanger.getHealthStatus()));
          if (group == null) {
            member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
          } else {
            member.addData(new TreeTableCellGroup(mediaChangerGroup.getDisplayName(), mediaChangerGroup.getSortingValue(), member));
          }
          member.addData(new TreeTableCellCollatoral(mediaChanger.getDisplayName(), mediaChanger.getCollationKey()));
          if (GraphDebug.isInfoVisible()) {
            member.addData(new TreeTableCell(mediaChangerID.getID()));
          }
          member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(mediaChanger.getOperationalStatus())));
          member.addData(new TreeTableCell(mediaChanger.getFirmwareVersion()));
        }
      }
    }
    // setChangeColumn runs only after every row has been built.
    setChangeColumn();
    applyGroupNodeCachePost();
    // A new listener is added on each reattach. Listeners added on earlier calls are removed
    // first.
    for (MouseMotionListener old : table.getMouseMotionListeners()) {
      // Only TopoTableListener instances are removed. Other mouse-motion listeners on the table
      // stay attached.
      if (old instanceof TopoTableListener) {
        table.removeMouseMotionListener(old);
      }
    }
    TopoTableListener listener = new TopoTableListener(table);
    table.addMouseMotionListener(listener);
    // The model is reloaded after the tree has been changed so the table shows the new structure.
    // Sorting comes last so the sort records apply to the fresh rows.
    tableModel.reload();
    table.sort(null);
  }
}
