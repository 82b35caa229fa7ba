/*
 * Builds a tree table of computers grouped under their computer groups. The constructor defines
 * the column layout and the default sort, and reattach rebuilds the rows from dataModel. Rows are
 * positional, so each node must receive one cell per column in the order the constructor added
 * them, including the debug column only when debug info is visible. Nodes are cached by entity ID
 * in treeTableNodeH and reused on every rebuild, with their old cells and children cleared first.
 * When a computer carries a change status, each cell is built from its two attribute versions
 * through merge and hasChanged; otherwise it shows the single current value. After the rows are
 * filled, the change column, node cache post step, mouse motion listener, model reload and sort
 * are applied in that order.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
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
 * Each column gets the same key twice, once as is and once resolved through GuiUtil.getString for
 * display, and the label column's key is also what the default sort of non-group rows refers to.
 */
public class JTopoTableComputer extends AbstractJTopoTable
{
  /**
   * Listener registered on the table by the most recent reattach; it is null until the first one
   * runs, and removing a null listener from a Swing component does nothing, so the first removal
   * has no effect.
   */
  private TopoTableListener motionListener;

  /**
   * Defines the columns in display order and the default sort. The index counter gives consecutive
   * model indices, so with debug info hidden there are 19 columns, 0 to 18; with it visible the
   * debug column takes index 7 and every later column shifts up by one, giving 20.
   */
  public JTopoTableComputer()
  {
    // The cast relies on the inherited table using a DefaultTreeTableColumnModel; any other column
    // model would throw ClassCastException here.
    DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
    int index = 0;
    // The first five columns are narrow status columns with width 10, apart from the change column
    // at 15; the label column at 150 is the widest fixed one.
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_MATCH",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
                                              10));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_PINNED",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"),
                                              10));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_ALERTED",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                              10));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",
                                              GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
                                              15));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_HEALTH",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
                                              10));    
    // The group column is added without an identifier key or width, unlike the columns around it.
    columnModel.addColumn(new TreeTableColumnGroup(index++,
                                                   GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_LABEL",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
                                              150));    
    // This condition must agree with the one in reattach that adds the debug cell, otherwise every
    // cell after the label would land one column off.
    if (GraphDebug.isInfoVisible()) {                                                      
      columnModel.addColumn(new TreeTableColumn(index++,
                                                "TOPO_LABEL_ATTR_COMMON_DEBUG",
                                                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
                                                150));
    }    
    // Columns from here on use the constructor without a width argument.
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_OSTYPE",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_OSTYPE")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_OSVERSION",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_OSVERSION")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_HOSTNAME",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_HOSTNAME")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_IP",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IP")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_TYPE",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_TYPE")));    
    // The hypervisor column is filled from each computer's parent label in reattach.
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ENTITY_HYPERVISOR",
                                              GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_GUID",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_GUID")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMPUTER_AGENTSINSTALLED",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_AGENTSINSTALLED")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_UDP1",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_UDP2",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2")));    
    columnModel.addColumn(new TreeTableColumn(index++,
                                              "TOPO_LABEL_ATTR_COMMON_UDP3",
                                              GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3")));    
    // Group rows and other rows keep separate sort records; groups sort by the GROUP identifier
    // and everything else by the label column's key, both ascending.
    table.getSortingRecordForGroup().setIdentifier("GROUP");
    table.getSortingRecordForGroup().setAsc(true);
    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
    table.getSortingRecordForOthers().setAsc(true);
  }
  
  /**
   * Rebuilds all rows: groups become top-level nodes and their associated computers become
   * children, except helper groups, whose computers go straight under the root. Computers are
   * reached only through GraphComputerGroup2Computer associations, so a computer linked to no
   * enumerated group gets no row.
   */
  protected void reattach()
  {
    DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
    DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
    // Root children are dropped before the null check, so with no data model the tree is left
    // empty; that early return also skips the change column, listener, reload and sort steps at
    // the end.
    root.removeAllChildren();
    if (dataModel == null) {
      return;
    }
    // Called before any cached node is cleared or reused; its partner applyGroupNodeCachePost runs
    // only after every row and the change column are built.
    applyGroupNodeCachePre();
    for (Enumeration structureEnumeration = dataModel.enumerate(GraphComputerGroup.TYPE);
         structureEnumeration.hasMoreElements(); )
    {
      GraphComputerGroup groupBean = (GraphComputerGroup)structureEnumeration.nextElement();
      GraphComputerGroup.ID groupID = (GraphComputerGroup.ID)groupBean.getEntityID();
      // Boolean.TRUE.equals treats a null filterable flag as false. The continue also skips the
      // inner loop, so a filtered or inexistent group hides all of its computers too.
      if (GraphModelUtilities.isInexistentCRStatus(groupBean.getChangeRoverStatus()) ||
          Boolean.TRUE.equals(groupBean.getIsFilterable())) 
      {
        continue;
      }
      DefaultTreeTableNode groupNode = null;
      // For a helper group groupNode stays null, which later decides both where its computers are
      // attached and what their group cell shows.
      if (!Boolean.TRUE.equals(groupBean.getIsHelper())) {
        // Reusing the cached node keeps one node object per entity ID across rebuilds; clearing
        // its data and children keeps the new cells from being appended after the old ones.
        groupNode = (DefaultTreeTableNode)treeTableNodeH.get(groupID);
        if (groupNode == null)
        {
          groupNode = new DefaultTreeTableNode();
          treeTableNodeH.put(groupID, groupNode);
        }
        else
        {
          groupNode.removeAllData();
          groupNode.removeAllChildren();
        }
        groupNode.setChecked(true);
        groupNode.setEntityID(groupID);
        root.add(groupNode);

        // The two empty cells stand for the match and pinned columns, so the alert cell lands at
        // index 2.
        groupNode.addData(new TreeTableCell());
        groupNode.addData(new TreeTableCell());

        
        if (groupBean.getIsAlerted()) {
          groupNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                              TopoResource.ICON_ALERT_ON,
                                              "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        }
        else {
          groupNode.addData(new TreeTableCell());
        }        
        
        // Fills the change column position for the group row; the health cell must follow it to
        // line up with the health column.
        addGroupChangeColumn(groupBean, groupNode);
        
        groupNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(groupBean.getHealthStatus()),
                                       TopoResource.getIconHealth(groupBean.getHealthStatus()),
                                       groupBean.getHealthStatus()));
        
        // Group rows stop after the group column cell; they add nothing for the label or the
        // attribute columns.
        groupNode.addData(new TreeTableCellGroup(groupBean.getDisplayName(),
                                                 groupBean.getSortingValue(),
                                                 groupNode));
      }
      // Iterates only the computers associated with this group's ID; for a helper group the same
      // enumeration runs even though no group node exists.
      for (Enumeration associateEnumeration = dataModel.associator(GraphComputerGroup2Computer.TYPE, groupID);
           associateEnumeration.hasMoreElements(); )
      {
        GraphComputer structureBean = (GraphComputer)associateEnumeration.nextElement();
        GraphComputer.ID structureID = (GraphComputer.ID)structureBean.getEntityID();
        // A null change status selects the plain branch below; any non-null status that is not
        // inexistent selects the merged branch.
        Integer changeRoverStatus = structureBean.getChangeRoverStatus();
        if (GraphModelUtilities.isInexistentCRStatus(changeRoverStatus) ||
            Boolean.TRUE.equals(structureBean.getIsFilterable())) 
        {
          continue;
        }
        // Same reuse rule as for groups: one cached node per computer ID, emptied before
        // refilling.
        DefaultTreeTableNode structureNode = (DefaultTreeTableNode)treeTableNodeH.get(structureID);
        if (structureNode == null)
        {
          structureNode = new DefaultTreeTableNode();
          treeTableNodeH.put(structureID, structureNode);
        }
        else
        {
          structureNode.removeAllData();
          structureNode.removeAllChildren();
        }
        structureNode.setChecked(true);
        structureNode.setEntityID(structureID);
        // A computer in a helper group has groupNode null and is added to root as a top-level row;
        // otherwise it nests under its group's row.
        if (groupNode == null)
        {
          root.add(structureNode);
        }
        else
        {
          groupNode.add(structureNode);
        }
        // Both branches must append cells in the constructor's column order: match, pinned,
        // alerted, change, health, group, label, optional debug, then the twelve attribute columns
        // from operational status to the third UDP.
        if (changeRoverStatus != null)
        {
          // In the changed branch even the empty match and pinned cells carry the change status,
          // so every cell in the row has it.
          structureNode.addData(new TreeTableCell(changeRoverStatus, false));
          structureNode.addData(new TreeTableCell(changeRoverStatus, false));
          
          if (structureBean.getIsAlerted()) {
            structureNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                                    TopoResource.ICON_ALERT_ON,
                                                    "TOPO_LABEL_ATTR_COMMON_ALERTED",
                                                    changeRoverStatus, false));
          }
          else {
            structureNode.addData(new TreeTableCell(changeRoverStatus, false));
          }          
          
          // Called in both branches at the change column position, between the alert and health
          // cells.
          addChangeOverlayCell(structureNode, changeRoverStatus);
          
          // The displayed text merges the aliases of both health versions, while the icon and the
          // raw status passed after it come only from the first version; the last argument flags
          // whether the two versions differ.
          structureNode.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(structureBean.getHealthStatus()),
                                                        GraphModelUtilities.getStatusAlias(structureBean.getHealthStatusV2()),
                                                        changeRoverStatus),
                                             TopoResource.getIconHealth(structureBean.getHealthStatus()),
                                             structureBean.getHealthStatus(),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getHealthStatus(),
                                                        structureBean.getHealthStatusV2())));
          // Computers of helper groups show the not-applicable text in the group column, with null
          // icon and value.
          if (groupNode == null)
          {
            structureNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"),
                                                    null,
                                                    null,
                                                    changeRoverStatus, false));
          }
          else
          {
            // The group cell of a computer repeats its group's display name and sorting value but
            // references the computer's own node.
            structureNode.addData(new TreeTableCellGroup(groupBean.getDisplayName(),
                                                         groupBean.getSortingValue(),
                                                         structureNode,
                                                         changeRoverStatus));
          }
          // The result of merge is cast to String here, so for display names it must return a
          // String; the collation key comes from the first version only.
          structureNode.addData(new TreeTableCellCollatoral((String)merge(structureBean.getDisplayName(),
                                                                   structureBean.getDisplayNameV2(),
                                                                   changeRoverStatus),
                                                            structureBean.getCollationKey(),
                                                            changeRoverStatus,
                                                            hasChanged(structureBean.getDisplayName(),
                                                                structureBean.getDisplayNameV2())));
          // Shows the raw entity ID, under the same debug condition that added the column.
          if (GraphDebug.isInfoVisible()) {
            structureNode.addData(new TreeTableCell(structureID.getID()));
          }
          // Each remaining attribute follows one pattern: the text is merge of the first and V2
          // values under the change status, and the flag is hasChanged of the same pair.
          // Operational status codes are converted by GraphModelUtilities.getOperationalStatus
          // before both calls.
          structureNode.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(structureBean.getOperationalStatus()),
                                                        GraphModelUtilities.getOperationalStatus(structureBean.getOperationalStatusV2()),
                                                        changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(GraphModelUtilities.getOperationalStatus(structureBean.getOperationalStatus()),
                                                        GraphModelUtilities.getOperationalStatus(structureBean.getOperationalStatusV2()))));
          structureNode.addData(new TreeTableCell(merge(structureBean.getOSType(), structureBean.getOSTypeV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getOSType(),
                                                        structureBean.getOSTypeV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getOSVersion(), structureBean.getOSVersionV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getOSVersion(),
                                                        structureBean.getOSVersionV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getHostname(), structureBean.getHostnameV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getHostname(),
                                                        structureBean.getHostnameV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getIPAddress(), structureBean.getIPAddressV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getIPAddress(),
                                                        structureBean.getIPAddressV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getComputerType(), structureBean.getComputerTypeV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getComputerType(),
                                                        structureBean.getComputerTypeV2())));
          // The parent label fills the hypervisor column.
          structureNode.addData(new TreeTableCell(merge(structureBean.getParentLabel(), structureBean.getParentLabelV2(), changeRoverStatus),
                                                  changeRoverStatus,
                                                  hasChanged(structureBean.getParentLabel(),
                                                             structureBean.getParentLabelV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getGUID(), structureBean.getGUIDV2(), changeRoverStatus),
                                                  changeRoverStatus,
                                                  hasChanged(structureBean.getGUID(),
                                                             structureBean.getGUIDV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getAgentsInstalled(), structureBean.getAgentsInstalledV2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getAgentsInstalled(),
                                                        structureBean.getAgentsInstalledV2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getUDP1(), structureBean.getUDP1V2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getUDP1(),
                                                        structureBean.getUDP1V2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getUDP2(), structureBean.getUDP2V2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getUDP2(),
                                                        structureBean.getUDP2V2())));
          structureNode.addData(new TreeTableCell(merge(structureBean.getUDP3(), structureBean.getUDP3V2(), changeRoverStatus),
                                             changeRoverStatus,
                                             hasChanged(structureBean.getUDP3(),
                                                        structureBean.getUDP3V2())));
        }
        else
        {
          // With no change status the row shows only the first version of each value, and its
          // cells are built without a change status.
          structureNode.addData(new TreeTableCell());
          structureNode.addData(new TreeTableCell());

          if (structureBean.getIsAlerted()) {
            structureNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                                    TopoResource.ICON_ALERT_ON,
                                                    "TOPO_LABEL_ATTR_COMMON_ALERTED"));
          }
          else {
            structureNode.addData(new TreeTableCell());
          }        
 
          addChangeOverlayCell(structureNode, changeRoverStatus);
          
          // Unlike the merged branch, health shows a single alias from the first version.
          structureNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(structureBean.getHealthStatus()),
                                             TopoResource.getIconHealth(structureBean.getHealthStatus()),
                                             structureBean.getHealthStatus()));
          if (groupNode == null)
          {
            // Not-applicable text for computers of helper groups.
            structureNode.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
          }
          else
          {
            structureNode.addData(new TreeTableCellGroup(groupBean.getDisplayName(),
                                                         groupBean.getSortingValue(),
                                                         structureNode));
          }
          // The label cell keeps the collation key, as in the merged branch.
          structureNode.addData(new TreeTableCellCollatoral(structureBean.getDisplayName(),
                                                            structureBean.getCollationKey()));
          if (GraphDebug.isInfoVisible()) {
            structureNode.addData(new TreeTableCell(structureID.getID()));
          }
          // Twelve attribute cells follow, one per column from operational status to the third
          // UDP; adding or reordering a column needs the same change here, in the merged branch
          // and in the constructor.
          structureNode.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(structureBean.getOperationalStatus())));
          structureNode.addData(new TreeTableCell(structureBean.getOSType()));
          structureNode.addData(new TreeTableCell(structureBean.getOSVersion()));
          structureNode.addData(new TreeTableCell(structureBean.getHostname()));
          structureNode.addData(new TreeTableCell(structureBean.getIPAddress()));
          structureNode.addData(new TreeTableCell(structureBean.getComputerType()));
          structureNode.addData(new TreeTableCell(structureBean.getParentLabel()));
          structureNode.addData(new TreeTableCell(structureBean.getGUID()));
          structureNode.addData(new TreeTableCell(structureBean.getAgentsInstalled()));
          structureNode.addData(new TreeTableCell(structureBean.getUDP1()));
          structureNode.addData(new TreeTableCell(structureBean.getUDP2()));
          structureNode.addData(new TreeTableCell(structureBean.getUDP3()));
        }
      }
    }
    // Runs once after all rows exist, before the group node cache post step.
    setChangeColumn();
    applyGroupNodeCachePost();
    // The listener added by the previous reattach is removed first, so only one motion listener
    // stays registered on the table.
    table.removeMouseMotionListener(motionListener);
    // Each rebuild binds a fresh listener to the table and keeps it in motionListener for the next
    // removal.
    motionListener = new TopoTableListener(table);
    table.addMouseMotionListener(motionListener);
    // Reload notifies the table of the rebuilt tree; sorting comes after it so it works on the
    // complete set of rows.
    tableModel.reload();
    table.sort(null);
  }
}
