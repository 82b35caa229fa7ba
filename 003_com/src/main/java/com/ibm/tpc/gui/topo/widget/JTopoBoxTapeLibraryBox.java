/*
 * Fills a topology box's group model from a tape library box entity and manages a container panel
 * that sorts child widgets into two sub-panels, one for media changer groups and one for tape
 * drive groups. reattach writes labels, status, alert fields and icons, then adds media changer
 * and tape drive summaries only when GuiMain.enableDeviceManagement is true. addEntity and
 * removeEntity keep entityV and the sub-panels in step and show a sub-panel only while it has
 * children; resetState runs the base reset and then re-adds both sub-panels empty.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The box for tape library box.
 * 
 * 
 */
public class JTopoBoxTapeLibraryBox extends AbstractJTopoBox
{

  /**
   * Re-attach or refresh the tape library box with the focus entity, which is a
   * tape library box instance.
   */
  protected void reattach()
  {
    if ( focusEntity == null ) return;

    GraphTapeLibraryBox subsystem = ( GraphTapeLibraryBox )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;

    groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"));
    groupModel.setType(subsystem.getDisplayName());
    groupModel.setLabel(subsystem.getDisplayName());
    groupModel.setChangeRoverStatus(subsystem.getChangeRoverStatus());
    groupModel.setHealth(subsystem.getHealthStatus());
    groupModel.setAlerted(subsystem.getIsAlerted());
    groupModel.setAlertCounter(subsystem.getAlertCounter());
    groupModel.setLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
    groupModel.setIconSelected(TopoResource.ICON_TAPELIBRARY_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_TAPELIBRARY_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_TAPELIBRARY_16_MISSING);

    // summary group
    groupModel.removeAllSummaries();
    int total;
    int unfiltered;

    // When device management is off, the ternaries keep every device count at 0 and skip the
    // getters entirely; when on, each Integer is unboxed with intValue.
    int mediaChangerTotal = !GuiMain.enableDeviceManagement ? 0 : subsystem.getNumOfMediaChangers().intValue();
    int mediaChangerUnfiltered = !GuiMain.enableDeviceManagement ? 0 : subsystem.getNumOfAbnormalMediaChangers().intValue();
    // With device management off no summary is added, yet the totals below still come out as 0.
    if ( GuiMain.enableDeviceManagement ) {
      groupModel.addSummary( new ITopoGroupModel.Summary(
          mediaChangerTotal, 
          mediaChangerUnfiltered, 
          GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER"), 
          GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS") ) );
    }
    
    int tapeDriveTotal = !GuiMain.enableDeviceManagement ? 0 : subsystem.getNumOfTapeDrives().intValue();
    int tapeDriveUnfiltered = !GuiMain.enableDeviceManagement ? 0 : subsystem.getNumOfAbnormalTapeDrives().intValue();
    if ( GuiMain.enableDeviceManagement ) {
      groupModel.addSummary( new ITopoGroupModel.Summary(
          tapeDriveTotal, 
          tapeDriveUnfiltered, 
          GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE"), 
          GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVES") ) );
    }

    // E.g. 1 media changer and 4 tape drives give a total of 5; with device management off both
    // addends are 0.
    total = mediaChangerTotal + tapeDriveTotal;
    unfiltered = mediaChangerUnfiltered + tapeDriveUnfiltered;
    groupModel.setTotalCount( total );
    groupModel.setUnfilteredCount( unfiltered );
    groupModel.setGroupKey( subsystem.getGroupKey() );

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
    //========================================
    // instance variables and objects
    //========================================

    protected JPanel mediaChangerGroupPanel;
    /**
     * Holds JTopoBoxTapeDriveGroup children, as mediaChangerGroupPanel holds
     * JTopoBoxMediaChangerGroup children; both stay hidden until something is added.
     */
    protected JPanel     tapeDriveGroupPanel;


    //========================================
    // constructors and initializers
    //========================================

    public ContainerPanel( ITopoUnitModel  unitModel )
    {
      super( unitModel );

      // One VerticalLayout instance is given to both sub-panels.
      TopoLayoutUtilities.VerticalLayout theLayout = new TopoLayoutUtilities.VerticalLayout();

      mediaChangerGroupPanel = new JPanel();
      mediaChangerGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
      mediaChangerGroupPanel.setLayout( theLayout );
      
      tapeDriveGroupPanel = new JPanel();
      tapeDriveGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
      tapeDriveGroupPanel.setLayout( theLayout );

      // Runs only after both sub-panels exist, since it adds them to this panel and then empties
      // and hides them.
      initState();
    }

    private void initState()
    {
      // The media changer sub-panel is added before the tape drive sub-panel, so it comes first
      // among the children added here.
      add( mediaChangerGroupPanel );
      add( tapeDriveGroupPanel );
      removeAllEntities();
    }


    //========================================
    // state management
    //========================================

    public void resetState()
    {
      super.resetState();
      initState();
    }


    //========================================
    // entity management
    //========================================
    public void addEntity( AbstractJTopoEntity  entity )
    {
      // Every entity goes into entityV, but only the two group types are placed in a sub-panel;
      // any other type is tracked without being shown here.
      entityV.add( entity );

      if ( entity instanceof JTopoBoxMediaChangerGroup )
      {
        mediaChangerGroupPanel.setVisible( true );
        mediaChangerGroupPanel.add( entity );
      }
      else if ( entity instanceof JTopoBoxTapeDriveGroup )
      {
        tapeDriveGroupPanel.setVisible( true );
        tapeDriveGroupPanel.add( entity );
      }
    }

    public void removeEntity( AbstractJTopoEntity  entity )
    {
      entityV.remove( entity );
      
      if ( entity instanceof JTopoBoxMediaChangerGroup )
      {
        mediaChangerGroupPanel.remove( entity );
        // A sub-panel hides once its last child leaves, e.g. removing the only media changer group
        // leaves a count of 0 and sets it invisible.
        mediaChangerGroupPanel.setVisible( mediaChangerGroupPanel.getComponentCount() > 0 );
      }
      else if ( entity instanceof JTopoBoxTapeDriveGroup )
      {
        tapeDriveGroupPanel.remove( entity );
        tapeDriveGroupPanel.setVisible( tapeDriveGroupPanel.getComponentCount() > 0 );
      }
    }

    public void removeAllEntities()
    {
      // Clears the tracking list along with both sub-panels so the list and the panels stay
      // consistent.
      entityV.clear();
      mediaChangerGroupPanel.removeAll();
      mediaChangerGroupPanel.setVisible( false );
      tapeDriveGroupPanel.removeAll();
      tapeDriveGroupPanel.setVisible( false );
    }


    //########################################
    // GUI implementation
    //########################################

    /**
     * Creates the default layout manager for this container panel.
     * 
     * @return the default layout manager.
     */
    protected LayoutManager createDefaultLayout()
    {
      return( new DefaultLayout() );
    }

    //########################################
    // inner class DefaultLayout
    //########################################

    protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
    {
      public DefaultLayout()
      {
        setMargin( 15 );
        setSpacing( 20 );
        setAlignment( 1 );
      }
    }

  }


}
