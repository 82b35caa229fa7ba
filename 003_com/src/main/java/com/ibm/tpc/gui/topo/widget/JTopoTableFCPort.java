/*
 * Builds a tree table of ports, grouped under the GraphFCPortGroup, GraphHBA or GraphTapeDrive
 * entity they are associated with in the graph data model. The constructor fixes the column layout
 * once. reattach rebuilds every row from dataModel, reusing row nodes cached in treeTableNodeH by
 * entity ID and filling group rows itself. populate fills each port row. Every row must add its
 * cells in the same order as the constructor adds columns, including the optional debug column.
 * reattach runs applyGroupNodeCachePre before building rows and applyGroupNodeCachePost, reload
 * and sort after them.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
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
 * Table view of the ports; the rows are rebuilt by reattach rather than being updated in place.
 */
public class JTopoTableFCPort extends AbstractJTopoTable
{
  /**
   * Listener currently registered on the table for mouse motion; reattach removes it before
   * registering a replacement, so only one stays attached.
   */
  private TopoTableListener motionListener;

  public JTopoTableFCPort()
  {
    super();
    DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();

    // Running column index; each added column takes the next value, so the index a cell ends up in
    // depends on this exact sequence.
    int count = 0;

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil
        .getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
    
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
    
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10));

    // The group column passes no separate identifier string, unlike the other columns; sorting
    // refers to it by the identifier "GROUP".
    columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));

    // The debug column exists only when GraphDebug.isInfoVisible() is true at construction. Both
    // branches of populate check the same flag, so row cells stay aligned with the columns.
    if(GraphDebug.isInfoVisible())
      columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));
    
   
    // This column and the Type and Port Speed columns use the constructor overload without a width
    // argument.
    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_WWN", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"), 150));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TYPE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE")));

    columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_FCPORT_PORTSPEED", GuiUtil.getString("TOPO_LABEL_ATTR_FCPORT_PORTSPEED")));

    // Group rows sort ascending by the group column, and all other rows sort ascending by label.
    table.getSortingRecordForGroup().setIdentifier("GROUP");
    table.getSortingRecordForGroup().setAsc(true);
    table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
    table.getSortingRecordForOthers().setAsc(true);
  }

  @Override
  protected void reattach()
  {
    DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
    DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
    // The root is emptied on every rebuild, but nodes survive in treeTableNodeH, so an entity that
    // reappears gets the same node object back.
    root.removeAllChildren();

    // With no data model the table is left with an empty root and nothing further is built.
    if (dataModel == null)
      return;

    // Must run before any rows are added; its counterpart applyGroupNodeCachePost runs only after
    // all three owner kinds are processed.
    applyGroupNodeCachePre();
    
    Enumeration enu2 = dataModel.enumerate(GraphFCPortGroup.TYPE);
    while (enu2.hasMoreElements())
    {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) enu2.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      
      // Entities whose change-rover status isInexistentCRStatus reports as inexistent are dropped,
      // together with all of their ports.
      if(GraphModelUtilities.isInexistentCRStatus(fcportGroup.getChangeRoverStatus()))
        continue;
      
      // Boolean.TRUE.equals treats a null flag as false, so entities with no filter flag set are
      // shown.
      if(Boolean.TRUE.equals(fcportGroup.getIsFilterable()))
        continue;
      
      // Port groups whose scope contains "Switch" are skipped entirely, and none of their ports
      // are listed under this loop.
      if(fcportGroup.containScope("Switch"))
        continue;

      // Stays null for helper groups. Their ports are then attached directly to the root and get
      // an N/A group cell in populate.
      DefaultTreeTableNode group = null;
      if(!Boolean.TRUE.equals(fcportGroup.getIsHelper()))
      {
        // A reused node has its old cells and children cleared, so addData starts again at column
        // 0 and the cells line up with the columns.
        group = (DefaultTreeTableNode) treeTableNodeH.get(fcportGroupID);
        if(group == null)
        {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(fcportGroupID, group);
        }
        else
        {
          group.removeAllData();
          group.removeAllChildren();
        }
        group.setChecked(true);
        group.setEntityID(fcportGroupID);
        root.add(group);

        // cells of the group row
        group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_MATCH
        // A group row fills only the columns up to GROUP; the label and later cells are never
        // added for it.
        if(fcportGroup.getIsAlerted())
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        else
          group.addData(new TreeTableCell());
        // The change column cell for the group row is added by addGroupChangeColumn, keeping the
        // health cell in the fourth position.
        addGroupChangeColumn(fcportGroup, group);

        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fcportGroup.getHealthStatus()), TopoResource.getIconHealth(fcportGroup.getHealthStatus()),
            fcportGroup.getHealthStatus()));// TOPO_LABEL_ATTR_COMMON_HEALTH

        // Only port groups get a performance cell for their own row; HBA and tape drive group rows
        // always get an empty one.
        Integer perfStatus = fcportGroup.getPerfStatus();
        if(perfStatus != null)
          group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));
        else
          group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_PERF
        
        // The group cell holds a reference to the group's own node alongside its name and sorting
        // value.
        group.addData(new TreeTableCellGroup(fcportGroup.getDisplayName(), fcportGroup.getSortingValue(), group));// GROUP
      }
      
      // Walks the ports associated with this group; each port passes the same inexistent and
      // filter checks as its owner.
      Enumeration enu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);      
      while (enu.hasMoreElements())
      {
        GraphFCPort fcport = (GraphFCPort) enu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        if(GraphModelUtilities.isInexistentCRStatus(fcport.getChangeRoverStatus()))
          continue;

        if(Boolean.TRUE.equals(fcport.getIsFilterable()))
          continue;

        // Nodes are cached by port ID, so a port reached through more than one owner reuses one
        // node. Its cells are cleared and rebuilt on each visit.
        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fcportID);
        if(member == null)
        {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(fcportID, member);
        }
        else
        {
          member.removeAllData();
          member.removeAllChildren();
        }
        member.setChecked(true);
        member.setEntityID(fcportID);
        // add to tree structure
        if(group == null)
          root.add(member);
        else
          group.add(member);
       
        // The four-argument overload passes the group entity's own display names for the member's
        // group cell.
        populate(fcportGroup, fcport, group, member);        
      }  
    }

    
    /******************** Populate HBAs ********************/
    /** *******************************************************/
    enu2 = dataModel.enumerate(GraphHBA.TYPE);
    while (enu2.hasMoreElements())
    {
      GraphHBA hba = (GraphHBA) enu2.nextElement();
      
      GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
      // The status is kept in a local because it also decides below whether the group cell is
      // built in change-aware form.
      Integer changeRover = hba.getChangeRoverStatus();
      if(GraphModelUtilities.isInexistentCRStatus(changeRover))
        continue;
      
      if(Boolean.TRUE.equals(hba.getIsFilterable()))
        continue;

      DefaultTreeTableNode group = null;
      // Both names stay null for helper HBAs; populate then receives nulls, but with a null group
      // it writes N/A instead of using them.
      String hbaDisplayName = null;
      String hbaDisplayNameV2 = null;
      if(!Boolean.TRUE.equals(hba.getIsHelper()))
      {
        group = (DefaultTreeTableNode) treeTableNodeH.get(hbaID);
        if(group == null)
        {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(hbaID, group);
        }
        else
        {
          group.removeAllData();
          group.removeAllChildren();
        }
        group.setChecked(true);
        group.setEntityID(hbaID);
        root.add(group);

        // cells of the group row
        group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_MATCH
        if(hba.getIsAlerted())
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        else
          group.addData(new TreeTableCell());
        addGroupChangeColumn(hba, group);

        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(hba.getHealthStatus()), TopoResource.getIconHealth(hba.getHealthStatus()),
            hba.getHealthStatus()));// TOPO_LABEL_ATTR_COMMON_HEALTH
        group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_PERF
        
        // The HBA label is the localized entity word, then ": ", then the display name. The V2
        // name is built the same way so the two can be passed to merge and hasChanged.
        hbaDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_HBA") + ": " + hba.getDisplayName();
        hbaDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_HBA") + ": " + hba.getDisplayNameV2();
        // With a change status, the group cell is built from merge of both names, the status and
        // the hasChanged result; otherwise it shows only the prefixed current name.
        if(changeRover != null)
          group.addData(new TreeTableCellGroup((String)merge(hbaDisplayName, hbaDisplayNameV2, changeRover), hba.getSortingValue(), group, changeRover, hasChanged(hbaDisplayName, hbaDisplayNameV2)));// GROUP
        else
          group.addData(new TreeTableCellGroup(hbaDisplayName, hba.getSortingValue(), group));// GROUP
      }
      
      Enumeration enu = dataModel.associator(GraphHBA2FCPort.TYPE, hbaID);     
      while (enu.hasMoreElements())
      {
        GraphFCPort fcport = (GraphFCPort) enu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        if(GraphModelUtilities.isInexistentCRStatus(fcport.getChangeRoverStatus()))
          continue;

        if(Boolean.TRUE.equals(fcport.getIsFilterable()))
          continue;

        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fcportID);
        if(member == null)
        {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(fcportID, member);
        }
        else
        {
          member.removeAllData();
          member.removeAllChildren();
        }
        member.setChecked(true);
        member.setEntityID(fcportID);
        // add to tree structure
        if(group == null)
          root.add(member);
        else
          group.add(member);
       
        // The prefixed names are passed on, so each port's group cell shows the same label as its
        // HBA row.
        populate(hba, fcport, group, member, hbaDisplayName, hbaDisplayNameV2);
      }  
    }
    
    /******************** Populate TAPE_DRIVEs ********************/
    /** *******************************************************/
    enu2 = dataModel.enumerate(GraphTapeDrive.TYPE);
    while (enu2.hasMoreElements())
    {
      GraphTapeDrive tapeDrive = (GraphTapeDrive) enu2.nextElement();
      
      GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive.getEntityID();
      // Kept in a local for the inexistent check and to choose the change-aware group cell below.
      Integer changeRover = tapeDrive.getChangeRoverStatus();
      if(GraphModelUtilities.isInexistentCRStatus(changeRover))
        continue;
      
      if(Boolean.TRUE.equals(tapeDrive.getIsFilterable()))
        continue;

      DefaultTreeTableNode group = null;
      String tapeDriveDisplayName = null;
      String tapeDriveDisplayNameV2 = null;
      if(!Boolean.TRUE.equals(tapeDrive.getIsHelper()))
      {
        group = (DefaultTreeTableNode) treeTableNodeH.get(tapeDriveID);
        if(group == null)
        {
          group = new DefaultTreeTableNode();
          treeTableNodeH.put(tapeDriveID, group);
        }
        else
        {
          group.removeAllData();
          group.removeAllChildren();
        }
        group.setChecked(true);
        group.setEntityID(tapeDriveID);
        root.add(group);

        // cells of the group row
        group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_MATCH
        if(tapeDrive.getIsAlerted())
          group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
        else
          group.addData(new TreeTableCell());
        addGroupChangeColumn(tapeDrive, group);

        group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(tapeDrive.getHealthStatus()), TopoResource.getIconHealth(tapeDrive.getHealthStatus()),
            tapeDrive.getHealthStatus()));// TOPO_LABEL_ATTR_COMMON_HEALTH
        group.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_PERF
        
        // Tape drive labels use the same localized-prefix scheme as HBA labels.
        tapeDriveDisplayName = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE") + ": " + tapeDrive.getDisplayName();
        tapeDriveDisplayNameV2 = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE") + ": " + tapeDrive.getDisplayNameV2();
        if(changeRover != null)
          group.addData(new TreeTableCellGroup((String)merge(tapeDriveDisplayName, tapeDriveDisplayNameV2, changeRover), tapeDrive.getSortingValue(), group, changeRover, hasChanged(tapeDriveDisplayName, tapeDriveDisplayNameV2)));// GROUP
        else
          group.addData(new TreeTableCellGroup(tapeDrive.getDisplayName(), tapeDrive.getSortingValue(), group));// GROUP
      }
      
      Enumeration enu = dataModel.associator(GraphTapeDrive2FCPort.TYPE, tapeDriveID);     
      while (enu.hasMoreElements())
      {
        GraphFCPort fcport = (GraphFCPort) enu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        if(GraphModelUtilities.isInexistentCRStatus(fcport.getChangeRoverStatus()))
          continue;

        if(Boolean.TRUE.equals(fcport.getIsFilterable()))
          continue;

        DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(fcportID);
        if(member == null)
        {
          member = new DefaultTreeTableNode();
          treeTableNodeH.put(fcportID, member);
        }
        else
        {
          member.removeAllData();
          member.removeAllChildren();
        }
        member.setChecked(true);
        member.setEntityID(fcportID);
        // add to tree structure
        if(group == null)
          root.add(member);
        else
          group.add(member);
       
        // The four-argument overload is used here, so port rows under a tape drive show the
        // drive's unprefixed display names in their group cell.
        populate(tapeDrive, fcport, group, member);
      }  
    }
        
    // Called only after all rows exist, since every owner kind has been added by this point.
    setChangeColumn();
    applyGroupNodeCachePost();
    
    // A new listener is created and registered on each reattach, replacing the previous one.
    table.removeMouseMotionListener(motionListener);
    motionListener = new TopoTableListener(table);

    table.addMouseMotionListener(motionListener);

    // reload is called only after the tree is fully built; sort(null) then orders rows using the
    // sorting records set in the constructor.
    tableModel.reload();
    table.sort(null);
  }
  
  /**
   * Convenience overload that takes the group names straight from the entity's getDisplayName and
   * getDisplayNameV2.
   */
  private void populate(GraphEntity  groupEntity, GraphFCPort fcport, DefaultTreeTableNode group, DefaultTreeTableNode member)
  {
    populate(groupEntity,fcport,group, member, groupEntity.getDisplayName(),groupEntity.getDisplayNameV2());
  }
  
  /**
   * Adds one cell per column to a port row, in column order. The order must match the constructor
   * exactly, or values land under the wrong headers.
   */
  private void populate(GraphEntity  groupEntity, GraphFCPort fcport, DefaultTreeTableNode group, DefaultTreeTableNode member, String groupDisplayName, String groupDisplayNameV2)// add fcports as group member
  {
    GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
    Integer changeRover = fcport.getChangeRoverStatus();
    // A non-null change-rover status selects the comparison form, where each value cell gets both
    // versions through merge and a changed flag from hasChanged.
    if(changeRover != null) 
    {
      // Columns with nothing to compare pass false where the other cells pass the hasChanged
      // result.
      member.addData(new TreeTableCell(null, changeRover, false)); // TOPO_LABEL_ATTR_COMMON_MATCH
      if(fcport.getIsAlerted())
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false));
      else
        member.addData(new TreeTableCell(null, changeRover, false));
      // In both branches the change column cell is added through addChangeOverlayCell, which
      // receives the status (null in the else branch).
      addChangeOverlayCell(member, changeRover);// TOPO_LABEL_STATUS_CHANGEROVER_CHANGE
      
      // The health text merges the aliases of both health values, while the icon and the stored
      // value come from the current health status only.
      member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(fcport.getHealthStatus()),GraphModelUtilities.getStatusAlias(fcport.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(fcport.getHealthStatus()),
          fcport.getHealthStatus(), changeRover, hasChanged(fcport.getHealthStatus(), fcport.getHealthStatusV2())));// TOPO_LABEL_ATTR_COMMON_HEALTH
      // In comparison form the performance cell is always empty; performance lookups happen only
      // in the other branch.
      member.addData(new TreeTableCell(null, changeRover, false));// TOPO_LABEL_ATTR_COMMON_PERF
      // A null group means the owner is a helper entity with no row of its own, so the group
      // column shows the localized N/A text.
      if(group == null)
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false));
      else
        member.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(), member, changeRover, false));// GROUP
 
      // The label cell also carries the port's collation key, which is passed alongside the merged
      // name.
      member.addData(new TreeTableCellCollatoral((String)merge(fcport.getDisplayName(), fcport.getDisplayNameV2(), changeRover),
                                                  fcport.getCollationKey(), 
                                                  changeRover,
                                                  hasChanged(fcport.getDisplayName(), fcport.getDisplayNameV2()))); // TOPO_LABEL_ATTR_COMMON_LABEL
      
      if(GraphDebug.isInfoVisible())
        member.addData(new TreeTableCell(fcportID.getID()));

      // Both operational statuses are converted to text first, so merge and hasChanged work on the
      // displayed strings.
      String s1 = GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatus());
      String s2 = GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatusV2());      
      member.addData(new TreeTableCell(merge(s1, s2, changeRover), changeRover, hasChanged(s1,s2))); // TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS
      member.addData(new TreeTableCell(merge(fcport.getName(), fcport.getNameV2(), changeRover), changeRover, hasChanged(fcport.getName(),fcport.getNameV2()))); // TOPO_LABEL_ATTR_COMMON_WWN
      member.addData(new TreeTableCell(merge(fcport.getType(), fcport.getTypeV2(), changeRover),changeRover, hasChanged(fcport.getType(), fcport.getTypeV2()))); // TOPO_LABEL_ATTR_COMMON_TYPE
      // The speed cell gets the formatted text of both speeds, with the raw current speed as a
      // separate value. hasChanged compares the raw speeds, not the formatted strings.
      member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(fcport.getPortSpeed()), GraphModelUtilities.byte2GBString(fcport.getPortSpeedV2()), changeRover),fcport.getPortSpeed(), changeRover,
                                                                                                                                                                    hasChanged(fcport.getPortSpeed(), fcport.getPortSpeedV2()))); // TOPO_LABEL_ATTR_FCPORT_PORTSPEED
    }    
    else
    {
      // The normal form shows current values only and looks up performance status from associated
      // perf entities.
      member.addData(new TreeTableCell()); // TOPO_LABEL_ATTR_COMMON_MATCH
      
      if(fcport.getIsAlerted())
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
      else
        member.addData(new TreeTableCell());
      addChangeOverlayCell(member, changeRover);// TOPO_LABEL_STATUS_CHANGEROVER_CHANGE
      member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fcport.getHealthStatus()), TopoResource.getIconHealth(fcport.getHealthStatus()), fcport
          .getHealthStatus()));// TOPO_LABEL_ATTR_COMMON_HEALTH
  
      
      // A switch-side perf entity takes precedence. The subsystem-side one is consulted only when
      // none exists, and only the first associated entity is used in either case.
      Enumeration fcportPerfEnu = dataModel.associator(GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
      if (fcportPerfEnu.hasMoreElements())
      {
        GraphSwitchFCPortPerf perf = (GraphSwitchFCPortPerf) fcportPerfEnu.nextElement();
        Integer perfStatus = perf.getHealthStatus();
        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));// TOPO_LABEL_ATTR_COMMON_PERF
      }
      else
      {//no switch fcport perf, try for subsystem
        fcportPerfEnu = dataModel.associator(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
        if (fcportPerfEnu.hasMoreElements())
        {
          GraphSubsystemFCPortPerf perf = (GraphSubsystemFCPortPerf) fcportPerfEnu.nextElement();
          Integer perfStatus = perf.getHealthStatus();
          member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus));// TOPO_LABEL_ATTR_COMMON_PERF
        }
        else
        {//no perf
          member.addData(new TreeTableCell());// TOPO_LABEL_ATTR_COMMON_PERF
        }
      }
      // Same N/A rule as in the comparison form when the owner has no group row.
      if(group == null)
        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
      else
        member.addData(new TreeTableCellGroup(groupDisplayName, groupEntity.getSortingValue(), member));// GROUP
      member.addData(new TreeTableCellCollatoral(fcport.getDisplayName(), fcport.getCollationKey())); // TOPO_LABEL_ATTR_COMMON_LABEL
      // Must match the constructor's debug column condition, or every later cell in the row shifts
      // one column.
      if(GraphDebug.isInfoVisible())
        member.addData(new TreeTableCell(fcportID.getID()));
      member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(fcport.getOperationalStatus()))); // TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS
      member.addData(new TreeTableCell(fcport.getName())); // TOPO_LABEL_ATTR_COMMON_WWN
      member.addData(new TreeTableCell(fcport.getType())); // TOPO_LABEL_ATTR_COMMON_TYPE
      // The formatted speed is shown while the raw speed value is stored alongside it.
      member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(fcport.getPortSpeed()), fcport.getPortSpeed())); // TOPO_LABEL_ATTR_FCPORT_PORTSPEED
    }
  }
}
