/*
 * Shows cluster groups and their clusters as a sortable tree table whose columns are fixed once in
 * the constructor. Each call to reattach empties the root and walks the data model. It adds one
 * node per visible cluster group, with the group's clusters as its children, or puts clusters
 * directly under the root when the group is a helper. Nodes are reused across calls through the
 * treeTableNodeH cache, keyed by entity ID, and the applyGroupNodeCachePre and
 * applyGroupNodeCachePost calls bracket the rebuild. After the rebuild the mouse motion listener
 * is replaced, the model is reloaded and the table is sorted.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterGroup2Cluster;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

/**
 * Tree table view of clusters; the column set is built here and the rows are rebuilt by reattach.
 */
public class JTopoTableCluster extends AbstractJTopoTable {
  /**
   * Listener attached by the most recent reattach, kept so the next reattach can detach it before
   * adding a new one.
   */
  private TopoTableListener motionListener;

  /**
   * Adds the columns in a fixed order, and reattach fills each row's cells in that same order.
   * Without debug info the columns are match, alerted, change, health, group, label and type.
   */
  public JTopoTableCluster() {
    super();

    DefaultTreeTableColumnModel ctm = (DefaultTreeTableColumnModel) table.getColumnModel();

    // Incremented after each column, so each column gets the next consecutive index starting at
    // zero.
    int colIndex = 0;

    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_ATTR_COMMON_MATCH",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
            10));
    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_ATTR_COMMON_ALERTED",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
            10));
    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
            GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
            15));
    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_ATTR_COMMON_HEALTH",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
            10));
    // The group column is a TreeTableColumnGroup and takes no identifier key, unlike the others.
    ctm.addColumn(
        new TreeTableColumnGroup(
            colIndex++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_ATTR_COMMON_LABEL",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
            150));

    // Debug and ID columns exist only when GraphDebug info is visible; reattach checks the same
    // flag before adding its debug cell.
    if (GraphDebug.isInfoVisible()) {
      ctm.addColumn(
          new TreeTableColumn(
              colIndex++,
              "TOPO_LABEL_ATTR_COMMON_DEBUG",
              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
              150));
      ctm.addColumn(
          new TreeTableColumn(
              colIndex++,
              "TOPO_LABEL_ATTR_COMMON_ID",
              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ID")));
    }

    ctm.addColumn(
        new TreeTableColumn(
            colIndex++,
            "TOPO_LABEL_ATTR_COMMON_TYPE",
            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE")));

    // Default sorting puts groups ascending by the "GROUP" identifier and all other rows ascending
    // by the label column.
    table.getSortingRecordForGroup().setIdentifier("GROUP");

    table.getSortingRecordForGroup().setAsc(true);

    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");

    table.getSortingRecordForOthers().setAsc(true);
  }

  /**
   * Rebuilds the whole tree from dataModel. Every row is built again on each call, so it can be
   * called repeatedly, for example whenever the model changes.
   */
  @Override
  protected void reattach() {

    DefaultTreeTableModel dtm = (DefaultTreeTableModel) table.getModel();
    DefaultTreeTableNode rootNode = (DefaultTreeTableNode) dtm.getRoot();
    // Clearing the root first means a null dataModel leaves an empty table rather than stale rows.
    rootNode.removeAllChildren();

    if (dataModel == null) {
      return;
    }

    applyGroupNodeCachePre();

    // Walks every cluster group in the model; its clusters are found afterwards through the
    // group-to-cluster association.
    Enumeration enu2 = dataModel.enumerate(GraphClusterGroup.TYPE);
    while (enu2.hasMoreElements()) {
      GraphClusterGroup clusterGroup = (GraphClusterGroup) enu2.nextElement();
      GraphClusterGroup.ID clusterGroupID = (GraphClusterGroup.ID) clusterGroup.getEntityID();

      // Skip this group if it's marked as deleted by ChangeRover or if it's a filterable node.
      if (GraphModelUtilities.isInexistentCRStatus(clusterGroup.getChangeRoverStatus())
          || Boolean.TRUE.equals(clusterGroup.getIsFilterable())) {
        continue;
      }

      // if group is a helper, simply assign entries to the root node
      DefaultTreeTableNode groupNode = null;
      // Helper groups get no node of their own, so groupNode stays null and their clusters are
      // attached directly to the root below.
      if (!Boolean.TRUE.equals(clusterGroup.getIsHelper())) {
        // Reuses the cached node for this group ID if one exists, clearing its old cells and
        // children so they are not duplicated; otherwise it creates and caches a new node.
        groupNode = (DefaultTreeTableNode) treeTableNodeH.get(clusterGroupID);
        if (groupNode == null) {
        	groupNode = new DefaultTreeTableNode();
        	treeTableNodeH.put(clusterGroupID, groupNode);
        } else {
        	groupNode.removeAllData();
        	groupNode.removeAllChildren();
        }
        
        groupNode.setChecked(true);
        groupNode.setEntityID(clusterGroupID);
        
        rootNode.add(groupNode);
        
        // Group rows fill only the match, alerted, change, health and group cells; they carry no
        // label or type cells.
        groupNode.addData(new TreeTableCell());

        if (clusterGroup.getIsAlerted()) {
          groupNode.addData(
              new TreeTableCell(
                  GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                  TopoResource.ICON_ALERT_ON,
                  "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        } else {
          groupNode.addData(new TreeTableCell());
        }

        // Check for ChangeRover change activity on the group.
        addGroupChangeColumn(clusterGroup, groupNode);

        groupNode.addData(
            new TreeTableCell(
                GraphModelUtilities.getStatusAlias(clusterGroup.getHealthStatus()),
                TopoResource.getIconHealth(clusterGroup.getHealthStatus()),
                clusterGroup.getHealthStatus()));

        groupNode.addData(
            new TreeTableCellGroup(
                clusterGroup.getDisplayName(), clusterGroup.getSortingValue(), groupNode));

      }
      // The clusters of this group are gathered even for helper groups, whose node is null.
      Enumeration enu = dataModel.associator(GraphClusterGroup2Cluster.TYPE, clusterGroupID);

      while (enu.hasMoreElements()) {
        GraphCluster cluster = (GraphCluster) enu.nextElement();
        GraphCluster.ID clusterID = (GraphCluster.ID) cluster.getEntityID();

        // Skip this cluster if it's marked as deleted by ChangeRover or it's a
        // Filterable node.
        Integer changeRover = cluster.getChangeRoverStatus();
        if (GraphModelUtilities.isInexistentCRStatus(changeRover)
            || Boolean.TRUE.equals(cluster.getIsFilterable())) {
          continue;
        }

        // Cluster nodes come from the same ID-keyed cache as group nodes, and are cleared before
        // reuse for the same reason.
        DefaultTreeTableNode node = (DefaultTreeTableNode) treeTableNodeH.get(clusterID);
        if (node == null) {
        	node = new DefaultTreeTableNode();
        	treeTableNodeH.put(clusterID, node);
        } else {
        	node.removeAllData();
        	node.removeAllChildren();
        }
        
        node.setChecked(true);
        node.setEntityID(clusterID);
        
        // add the tree table node to the data model
        if (groupNode == null) 
          rootNode.add(node);
        else 
          groupNode.add(node);


        // Check ChangeRover status of cluster.
        if (changeRover != null) {
          // A non-null ChangeRover status means every cell in this row is built with that status.
          // Most cells also get a changed flag from hasChanged, which compares the first value
          // with its V2 value.
          node.addData(new TreeTableCell(null, changeRover, false));

          if (cluster.getIsAlerted()) {
            node.addData(
                new TreeTableCell(
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                    TopoResource.ICON_ALERT_ON,
                    "TOPO_LABEL_ATTR_COMMON_ALERTED",
                    changeRover,
                    false));
          } else {
            node.addData(new TreeTableCell(null, changeRover, false));
          }

          // Fills the change column, which the constructor places between alerted and health.
          addChangeOverlayCell(node, changeRover);

          // Shows the first health alias and its V2 alias through merge; the icon and sort value
          // come from the first health status only.
          node.addData(
              new TreeTableCell(
                  merge(
                      GraphModelUtilities.getStatusAlias(cluster.getHealthStatus()),
                      GraphModelUtilities.getStatusAlias(cluster.getHealthStatusV2()),
                      changeRover),
                  TopoResource.getIconHealth(cluster.getHealthStatus()),
                  cluster.getHealthStatus(),
                  changeRover,
                  hasChanged(cluster.getHealthStatus(), cluster.getHealthStatusV2())));

          // Clusters under a helper group show the "not applicable" text in the group column
          // instead of a group cell.
          if (groupNode == null) {
            node.addData(
                new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"),
                    changeRover, false));

          } else {
            // The group cell of a cluster row uses the parent group's name and sorting value, so
            // cluster rows sort by group in the same way as their group row.
            node.addData(
                new TreeTableCellGroup(
                    clusterGroup.getDisplayName(),
                    clusterGroup.getSortingValue(),
                    node,
                    changeRover,
                    false));

          }

          // Label and V2 label are merged for display, while the cell sorts by the cluster's
          // collation key.
          node.addData(
              new TreeTableCellCollatoral(
                  (String) merge(cluster.getDisplayName(), cluster.getDisplayNameV2(), changeRover),
                  cluster.getCollationKey(),
                  changeRover,
                  hasChanged(cluster.getDisplayName(), cluster.getDisplayNameV2())));

          // cluster type text for both versions
          String clusterType = new String();
          // Both type texts start empty and stay empty when the type is null or is not 41, 42 or
          // 43.
          String clusterTypeV2 = new String();

          // Each known type code maps to one, two or three message texts joined by commas. For
          // example, 42 gives the STG9609L text, a comma, then the STG9611L text.
          if (cluster.getType() != null) {
            switch (cluster.getType().shortValue()) {
              case 41:
                clusterType = MessageLog.getMessageNoID("STG9610L");
                break;
              case 42:
                clusterType = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
              case 43:
                clusterType = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9610L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
            }
          }

          if (cluster.getTypeV2() != null) {
            switch (cluster.getTypeV2().shortValue()) {
              case 41:
                clusterTypeV2 = MessageLog.getMessageNoID("STG9610L");
                break;
              case 42:
                clusterTypeV2 = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
              case 43:
                clusterTypeV2 = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9610L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
            }
          }

          // In this branch the type cell is a plain TreeTableCell that merges both type texts; the
          // branch without ChangeRover status uses a collatoral cell instead.
          node.addData(new TreeTableCell(
              merge(clusterType, clusterTypeV2, changeRover),
              changeRover, hasChanged(cluster.getType(), cluster.getTypeV2())));

          if (GraphDebug.isInfoVisible()) {
            node.addData(new TreeTableCell(clusterID.getID()));
          }
        } else {
          // In this branch changeRover is null, so the cells are built without status or changed
          // flags.
          node.addData(new TreeTableCell());
          if (cluster.getIsAlerted()) {
            node.addData(
                new TreeTableCell(
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                    TopoResource.ICON_ALERT_ON,
                    "TOPO_LABEL_ATTR_COMMON_ALERTED"));
          } else {
            node.addData(new TreeTableCell());
          }

          // Called with a null status here, so the change column still gets its cell and later
          // cells keep their positions.
          addChangeOverlayCell(node, changeRover);

          node.addData(
              new TreeTableCell(
                  GraphModelUtilities.getStatusAlias(cluster.getHealthStatus()),
                  TopoResource.getIconHealth(cluster.getHealthStatus()),
                  cluster.getHealthStatus()));

          if (groupNode == null) {
            node.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
          } else {
            node.addData(
                new TreeTableCellGroup(
                    clusterGroup.getDisplayName(),
                    clusterGroup.getSortingValue(),
                    node));
          }

          node.addData(
              new TreeTableCellCollatoral(cluster.getDisplayName(), cluster.getCollationKey()));

          String clusterType = new String();
          if (cluster.getType() != null) {
            switch (cluster.getType().shortValue()) {
              case 41:
                clusterType = MessageLog.getMessageNoID("STG9610L");
                break;
              case 42:
                clusterType = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
              case 43:
                clusterType = MessageLog.getMessageNoID("STG9609L") + "," +
                    MessageLog.getMessageNoID("STG9610L") + "," +
                    MessageLog.getMessageNoID("STG9611L");
                break;
            }
          }

          // Unlike the ChangeRover branch, this type cell sorts by the cluster's collation key
          // rather than by its text.
          node.addData(new TreeTableCellCollatoral(clusterType, cluster.getCollationKey()));
          if (GraphDebug.isInfoVisible()) {
            node.addData(new TreeTableCell(clusterID.getID()));
          }
        }
      }
    }
    
    // Runs after every row exists, so it acts on the complete tree.
    setChangeColumn();

    applyGroupNodeCachePost();


    // The mouse motion listener attached by the previous reattach call is replaced.
    table.removeMouseMotionListener(motionListener);
    // Detaching the previous listener first stops listeners from piling up on the table over
    // repeated reattach calls.
    motionListener = new TopoTableListener(table);
    table.addMouseMotionListener(motionListener);

    // Tells the tree table that the whole structure under the root has changed, so the view
    // reflects the rebuilt nodes.
    dtm.reload();

    // Sorting with null is the last step, once all nodes are in place, so the new rows are ordered
    // using the current sorting records.
    table.sort(null);
  }

}
