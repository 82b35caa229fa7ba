/*
 * Fills a topology box's group model from a tape drive entity: type label, display name, status
 * and alert fields, three icons, and two summaries for FC ports in use and empty. reattach writes
 * every field first and fires a single change event at the end, so listeners see a complete model.
 * createContainerPanel supplies the nested panel subclass, whose createDefaultLayout returns a
 * HorizontalGridLayout built with the argument 4.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

/**
 * A box for tape drives.
 * 
 * 
 */
public class JTopoBoxTapeDrive extends AbstractJTopoBox
{

  /**
   * Re-attach or refresh the tape drive box with the focus entity, which is a
   * tape drive instance.
   */
  protected void reattach()
  {
    // Without a focus entity the model keeps whatever it held before.
    if ( focusEntity == null ) return;

    // Both casts assume a GraphTapeDrive focus entity and an ITopoGroupModel widget model; any
    // other type throws ClassCastException.
    GraphTapeDrive tapeDrive = ( GraphTapeDrive )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;

    groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE"));
    groupModel.setLabel(tapeDrive.getDisplayName());
    groupModel.setChangeRoverStatus(tapeDrive.getChangeRoverStatus());
    groupModel.setHealth(tapeDrive.getHealthStatus());
    groupModel.setAlerted(tapeDrive.getIsAlerted());
    groupModel.setAlertCounter(tapeDrive.getAlertCounter());
    groupModel.setLastTriggeredAlertTime(tapeDrive.getLastTriggeredAlertTime());
    groupModel.setIconSelected(TopoResource.ICON_TAPEDRIVE_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_TAPEDRIVE_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_TAPEDRIVE_16_MISSING);

    // summary group
    groupModel.removeAllSummaries();
    // Summaries were just cleared, so each reattach rebuilds the list instead of stacking
    // duplicates.
    int total;
    int unfiltered;

    // fc port summary group
    int fcportUsedTotal = tapeDrive.getNumOfFCPortsInUse();
    int fcportUsedUnfiltered = tapeDrive.getNumOfAbnormalFCPortsInUse();
    // Each summary pairs a count with its abnormal count, which becomes the unfiltered figure,
    // plus singular and plural labels joined from the localized adjective and port noun.
    groupModel.addSummary( new ITopoGroupModel.Summary( 
        fcportUsedTotal, 
        fcportUsedUnfiltered, 
        GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
        GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS") ) );

    int fcportEmptyTotal = tapeDrive.getNumOfFCPortsEmpty();
    int fcportEmptyUnfiltered = tapeDrive.getNumOfAbnormalFCPortsEmpty();
    groupModel.addSummary( new ITopoGroupModel.Summary( 
        fcportEmptyTotal, 
        fcportEmptyUnfiltered, 
        GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
        GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS") ) );

    // Box totals sum both summaries, e.g. 3 ports in use and 5 empty give 8, and 1 abnormal in use
    // plus 2 abnormal empty give an unfiltered count of 3.
    total = fcportUsedTotal + fcportEmptyTotal;
    unfiltered = fcportUsedUnfiltered + fcportEmptyUnfiltered;
    groupModel.setTotalCount( total );
    groupModel.setUnfilteredCount( unfiltered );
    groupModel.setGroupKey( tapeDrive.getGroupKey() );

    // Fired last, after the group key, so observers read finished values.
    groupModel.fireModelChanged();
  }

  protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoUnitModel  unitModel )
  {
    return( new ContainerPanel( unitModel ) );
  }
  

  //########################################
  // inner class ContainerPanel
  //########################################

  protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
  {
    public ContainerPanel( ITopoUnitModel  unitModel )
    {
      super( unitModel );
    }

    /**
     * Creates the default layout manager for this container panel.
     * 
     * @return the default layout manager
     */
    protected LayoutManager createDefaultLayout()
    {
      return( new DefaultLayout() );
    }

    //########################################
    // inner class DefaultLayout
    //########################################

    protected class DefaultLayout extends TopoLayoutUtilities.HorizontalGridLayout
    {
      public DefaultLayout()
      {
        super( 4 );
      }
    }

  }

}
