/*
 * Builds a tree table of NSD groups and their NSD members from the shared graph data model. The
 * constructor sets the column layout and default sort keys once. reattach, an override from the
 * abstract base, clears and refills the tree each time it is called, reusing cached nodes held in
 * treeTableNodeH and bracketing the rebuild with the base class's group-cache hooks. Each row's
 * cells are appended in the order of the non-debug columns. When an entity carries a change-rover
 * status, its cells show both the current and the V2 value through merge and hasChanged.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup2NSD;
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

public class JTopoTableNSD extends AbstractJTopoTable {
	/**
	 * Holds the motion listener registered by the latest reattach so that the next call can
	 * unregister it before adding a new one.
	 */
	private TopoTableListener motionListener;

	public JTopoTableNSD() {
		super();

        DefaultTreeTableColumnModel columnModel
          = (DefaultTreeTableColumnModel) table.getColumnModel();

        // The counter gives each column its consecutive position from 0, so the group column is 4
        // and the label is 5. With debug info on, DEBUG and ID take 6 and 7 and operational status
        // becomes 8, for 13 columns in all; otherwise operational status is 6 and there are 11
        // columns.
        int count = 0;
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_MATCH",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_ALERTED",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
                GuiUtil
                .getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_HEALTH",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        // The group column is a TreeTableColumnGroup built from only a position and a header text,
        // with no identifier string or width, unlike the other columns.
        columnModel.addColumn(new TreeTableColumnGroup(count++,
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_GROUP")
                ));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_LABEL",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));

        // Debug columns are added only when GraphDebug reports info as visible; the same check
        // guards the extra ID cell appended at the end of each NSD row in reattach.
        if (GraphDebug.isInfoVisible()) {
          columnModel.addColumn(new TreeTableColumn(count++,
                  "TOPO_LABEL_ATTR_COMMON_DEBUG",
                  GuiUtil
                  .getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
          columnModel.addColumn(new TreeTableColumn(count++,
                  "TOPO_LABEL_ATTR_COMMON_ID",
                  GuiUtil
                  .getString("TOPO_LABEL_ATTR_COMMON_ID")));
        }

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_TYPE",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_TYPE")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_FAILOVER_GROUP",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_FAILOVER_GROUP")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_DISK_SPACE",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_DISK_SPACE")));
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE",
                GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE")));

        // Group rows start sorted by the GROUP identifier and all other rows by the label column,
        // both ascending.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    } // constructor

    @Override
    protected void reattach() {
      // The root node itself is kept and only its children are dropped. On a null data model the
      // method returns right after this clearing, before the cache hooks, listener swap, reload
      // and sort run.
      DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
      DefaultTreeTableNode rootNode = (DefaultTreeTableNode) tableModel.getRoot();
      rootNode.removeAllChildren();

      if (dataModel == null) {
    	  return;
      }
      
      // applyGroupNodeCachePre is paired with applyGroupNodeCachePost after all rows are built;
      // every node added between the two calls is taken from or stored into treeTableNodeH.
      applyGroupNodeCachePre();
      
      Enumeration enu2 = dataModel.enumerate(GraphNSDGroup.TYPE);
      while (enu2.hasMoreElements()) {
          GraphNSDGroup nsdGroup = (GraphNSDGroup)enu2.nextElement();
          GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();
          // A group whose change-rover status counts as inexistent, or that is flagged filterable,
          // is skipped together with all of its members, since the member loop sits inside this
          // loop.
          if (GraphModelUtilities.isInexistentCRStatus(nsdGroup.getChangeRoverStatus())) {
            continue;
          }
          if (Boolean.TRUE.equals(nsdGroup.getIsFilterable())) {
            continue;
          }
          // parentNode stays null for helper groups. No row is made for such a group, and its
          // members are attached directly to the root with the NA text in their group column.
          DefaultTreeTableNode parentNode = null;
          if (!Boolean.TRUE.equals(nsdGroup.getIsHelper())) {
              // Nodes are cached by entity ID across rebuilds. A cached node is wiped of its cells
              // and children and then refilled, so the same node object survives each reattach.
              parentNode = (DefaultTreeTableNode)treeTableNodeH.get(nsdGroupID);
              if (parentNode == null) {
        		  parentNode = new DefaultTreeTableNode();
        		  treeTableNodeH.put(nsdGroupID, parentNode);
        	  } else {
                  parentNode.removeAllData();
                  parentNode.removeAllChildren();
              }
                			  
              // A group row carries five cells: an empty match cell, the alert flag, the change
              // column from addGroupChangeColumn, health, and a group cell that points back at
              // this node. The later columns get no cells on a group row.
              parentNode.setChecked(true);
              parentNode.setEntityID(nsdGroupID);
              rootNode.add(parentNode); // always put at root for now
              parentNode.addData(new TreeTableCell());
              if (nsdGroup.getIsAlerted()) {
                parentNode.addData(new TreeTableCell(GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                        TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
              } else {
                parentNode.addData(new TreeTableCell());
              }
              addGroupChangeColumn(nsdGroup, parentNode);
              parentNode.addData(new TreeTableCell(
                  GraphModelUtilities.getStatusAlias(nsdGroup.getHealthStatus()),
                  TopoResource.getIconHealth(nsdGroup.getHealthStatus()),
                  nsdGroup.getHealthStatus()));
              parentNode.addData(new TreeTableCellGroup(nsdGroup.getDisplayName(),
                      nsdGroup.getSortingValue(), parentNode));
          }

          // Members come from the GraphNSDGroup2NSD association keyed by the group ID and pass
          // through the same skip rules as groups.
          Enumeration enu = dataModel.associator(GraphNSDGroup2NSD.TYPE, nsdGroupID);
          while (enu.hasMoreElements()) {
              GraphNSD nsd = (GraphNSD)enu.nextElement();
              GraphNSD.ID nsdID = (GraphNSD.ID) nsd.getEntityID();
              Integer changeRover = nsd.getChangeRoverStatus();
              if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                continue;
              }
              if (Boolean.TRUE.equals(nsd.getIsFilterable())) {
                continue;
              }
              // NSD nodes use the same cache-or-create step as group nodes, keyed by the NSD's own
              // ID.
              DefaultTreeTableNode node = (DefaultTreeTableNode)treeTableNodeH.get(nsdID);
              
              if (node == null) {
      		    node = new DefaultTreeTableNode();
      		    treeTableNodeH.put(nsdID, node);
      	      } else {
                  node.removeAllData();
                  node.removeAllChildren();
              }
              
              node.setChecked(true); // checkbox always shows
              node.setEntityID(nsdID);
              // Members of a helper group hang off the root; all other members hang under their
              // group's row.
              if (parentNode == null) {
                rootNode.add(node);
              } else {
                parentNode.add(node);
              }
              // A non-null change-rover status puts the row in compare mode. Each value cell is
              // built from merge of the current and V2 values with changeRover, passes changeRover
              // on, and takes hasChanged of the two values as its last flag.
              if (changeRover != null) {
		          node.addData(new TreeTableCell(null, changeRover, false));
		        if (nsd.getIsAlerted()) {
		          node.addData(new TreeTableCell(GuiUtil
		                  .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
		                  TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
		        } else {
		          node.addData(new TreeTableCell(null, changeRover, false));
		        }
				addChangeOverlayCell(node, changeRover);

                node.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(nsd.getHealthStatus()),
                    GraphModelUtilities.getStatusAlias(nsd.getHealthStatusV2()), changeRover),
                    TopoResource.getIconHealth(nsd.getHealthStatus()),
                    nsd.getHealthStatus(), changeRover,
                    hasChanged(nsd.getHealthStatus(), nsd.getHealthStatusV2())));

                if (parentNode == null) {
                  node.addData(new TreeTableCell(GuiUtil
                      .getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
                } else {
                  // nsdGroup is the group from the enclosing loop; this branch is reached only
                  // when parentNode is set, that is, for a non-helper group.
                  node.addData(new TreeTableCellGroup(nsdGroup.getDisplayName(),
                      nsdGroup.getSortingValue(), node, changeRover, false));
                }
                // The label cell is a TreeTableCellCollatoral carrying the NSD's collation key.
                // The merged name is cast to String because this cell takes text.
                node.addData(new TreeTableCellCollatoral(
                        (String) merge(nsd.getDisplayName(), nsd.getDisplayNameV2(), changeRover),
                        nsd.getCollationKey(), changeRover,
                        hasChanged(nsd.getDisplayName(), nsd.getDisplayNameV2())));

                // Consolidated status codes 0, 1 and 2 each map to their own message, any other
                // code falls back to a fourth message, and a null status leaves the text empty. V2
                // is mapped the same way so that the two texts can be merged and compared. For
                // example, code 5 with V2 code 1 gives the fallback text against the code-1 text
                // for hasChanged.
                String dStatus = new String();
                if (nsd.getConsolidatedStatus() != null) {
                    switch(nsd.getConsolidatedStatus()) {
                    case 0: dStatus = MessageLog.getMessageNoID("ADG0007L");break;
                    case 1: dStatus = MessageLog.getMessageNoID("GUI0229L");break;
                    case 2: dStatus = MessageLog.getMessageNoID("GUI0230L");break;
                    default: dStatus = MessageLog.getMessageNoID("GUI0129T");break;
                    }
                }
                String dStatusV2 = new String();
                if (nsd.getConsolidatedStatusV2() != null) {
                    switch(nsd.getConsolidatedStatusV2()) {
                    case 0: dStatusV2 = MessageLog.getMessageNoID("ADG0007L");break;
                    case 1: dStatusV2 = MessageLog.getMessageNoID("GUI0229L");break;
                    case 2: dStatusV2 = MessageLog.getMessageNoID("GUI0230L");break;
                    default: dStatusV2 = MessageLog.getMessageNoID("GUI0129T");break;
                    }
                }
                node.addData(new TreeTableCell(merge(dStatus, dStatusV2, changeRover), changeRover,
                        hasChanged(dStatus, dStatusV2)));

                // Type codes follow the same pattern: 0 to 2 map to distinct messages, any other
                // code to a default message, and null to an empty string, for both the current and
                // the V2 value.
                String dType = new String();
                if (nsd.getType() != null) {
                    switch(nsd.getType()) {
                  case 0: dType = MessageLog.getMessageNoID("STG9618L");break;
                  case 1: dType = MessageLog.getMessageNoID("STG9619L");break;
                  case 2: dType = MessageLog.getMessageNoID("STG9620L");break;
                  default: dType = MessageLog.getMessageNoID("ADG0283T");break;
                    }
                }
                String dTypeV2 = new String();
                if (nsd.getTypeV2() != null) {
                    switch(nsd.getTypeV2()) {
                  case 0: dTypeV2 = MessageLog.getMessageNoID("STG9618L");break;
                  case 1: dTypeV2 = MessageLog.getMessageNoID("STG9619L");break;
                  case 2: dTypeV2 = MessageLog.getMessageNoID("STG9620L");break;
                  default: dTypeV2 = MessageLog.getMessageNoID("ADG0283T");break;
                    }
                }
                node.addData(new TreeTableCell(merge(dType, dTypeV2, changeRover), changeRover,
                        hasChanged(dType, dTypeV2)));

                // The failover group is merged and compared as returned, without any mapping.
                node.addData(new TreeTableCell(merge(nsd.getFailoverGroup(),
                        nsd.getFailoverGroupV2(), changeRover), changeRover,
                        hasChanged(nsd.getFailoverGroup(), nsd.getFailoverGroupV2())));
                
                // Disk and available space are formatted with byte2GBString before merging, while
                // hasChanged compares the raw current and V2 values rather than the formatted
                // text.
                node.addData(new TreeTableCell(
                        merge(GraphModelUtilities.byte2GBString(nsd.getDiskSpace()),
                                GraphModelUtilities.byte2GBString(nsd.getDiskSpaceV2()), changeRover),
                                changeRover, hasChanged(nsd.getDiskSpace(), nsd.getDiskSpaceV2())));

                node.addData(new TreeTableCell(
                        merge(GraphModelUtilities.byte2GBString(nsd.getAvailableSpace()),
                                GraphModelUtilities.byte2GBString(nsd.getAvailableSpaceV2()), changeRover),
                                changeRover, hasChanged(nsd.getAvailableSpace(), nsd.getAvailableSpaceV2())));

                // The debug ID cell is appended last, after available space.
                if (GraphDebug.isInfoVisible()) {
                    node.addData(new TreeTableCell(nsdID.getID()));
                }

              } else {
                // Without a change-rover status the row is built from current values only, in the
                // same cell order, and no V2 value is read.
                node.addData(new TreeTableCell()); // empty check box
                if (nsd.getIsAlerted()) {
                  node.addData(new TreeTableCell(GuiUtil
                          .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                          TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                  node.addData(new TreeTableCell());
                }
				// The change overlay cell is still added here with a null changeRover so that the
				// health cell stays in the fourth position.
				addChangeOverlayCell(node, changeRover);

                node.addData(new TreeTableCell(
                    GraphModelUtilities.getStatusAlias(nsd.getHealthStatus()),
                    TopoResource.getIconHealth(nsd.getHealthStatus()),
                    nsd.getHealthStatus()));

                // As in compare mode, members of a helper group show the NA text where the group
                // name would be.
                if (parentNode == null) {
                  node.addData(new TreeTableCell(GuiUtil
                      .getString("TOPO_LABEL_COMMON_NA")));
                } else {
                  node.addData(new TreeTableCellGroup(nsdGroup.getDisplayName(),
                      nsdGroup.getSortingValue(), node));
                }
                node.addData(new TreeTableCellCollatoral(nsd.getDisplayName(),
                        nsd.getCollationKey()));

                String dStatus = new String();
                if (nsd.getConsolidatedStatus() != null) {
                    switch(nsd.getConsolidatedStatus()) {
                    case 0: dStatus = MessageLog.getMessageNoID("ADG0007L");break;
                    case 1: dStatus = MessageLog.getMessageNoID("GUI0229L");break;
                    case 2: dStatus = MessageLog.getMessageNoID("GUI0230L");break;
                    default: dStatus = MessageLog.getMessageNoID("GUI0129T");break;
                    }
                }
                node.addData(new TreeTableCell(dStatus));

                String dType = new String();
                if (nsd.getType() != null) {
                    switch(nsd.getType()) {
                    case 0: dType = MessageLog.getMessageNoID("STG9618L");break;
                    case 1: dType = MessageLog.getMessageNoID("STG9619L");break;
                    case 2: dType = MessageLog.getMessageNoID("STG9620L");break;
                    default: dType = MessageLog.getMessageNoID("ADG0283T");break;
                    }
                }
                node.addData(new TreeTableCell(dType));

                node.addData(new TreeTableCell(nsd.getFailoverGroup()));
                
                // Here each space cell also receives the raw byte count alongside the formatted
                // text, which the compare-mode space cells do not get.
                node.addData(new TreeTableCell(
                        GraphModelUtilities.byte2GBString(nsd.getDiskSpace()),
                         nsd.getDiskSpace()));

                node.addData(new TreeTableCell(
                        GraphModelUtilities.byte2GBString(nsd.getAvailableSpace()), 
                         nsd.getAvailableSpace()));

                if (GraphDebug.isInfoVisible()) {
                    node.addData(new TreeTableCell(nsdID.getID()));
                }

              }
          }
      }
      
      // setChangeColumn runs once after all rows exist; applyGroupNodeCachePost then closes the
      // cache pass opened before the loop.
      setChangeColumn();
      applyGroupNodeCachePost();
      // add a mouse motion listener to the table
      table.removeMouseMotionListener(motionListener);
      motionListener = new TopoTableListener(table);
      table.addMouseMotionListener(motionListener);
      // reload makes the model report the rebuilt tree, and sorting comes after it so that rows
      // are ordered over the new structure.
      tableModel.reload();
      table.sort(null);
    } // reattach()

} // class
