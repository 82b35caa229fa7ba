/*
 * Fills a topology box's group model from a hypervisor group entity and lays out its children in a
 * container panel. reattach writes the hypervisor type label, name, status, alert fields and
 * computer icons, then two summaries for virtual machines and VM disks summed into the box totals,
 * plus performance status and group key, and fires one change event. The container keeps a VM
 * sub-panel with a VM disk sub-panel nested inside it; addEntity and removeEntity route computer
 * icons and VM disk group boxes to the outer panel and VM disk icons to the inner one.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphVMGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A box for a hypervisor with its virtual machines and VM disks.
 *
 */
public class JTopoBoxVMGroup extends AbstractJTopoBox
{

  @Override
  protected void reattach()
  {
    // Returns without changes when no entity is focused.
    if ( focusEntity==null )  return;

    GraphVMGroup vmGroup = ( GraphVMGroup )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;

    groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"));
    groupModel.setLabel( vmGroup.getDisplayName() );
    groupModel.setChangeRoverStatus(vmGroup.getChangeRoverStatus());
    groupModel.setHealth( vmGroup.getHealthStatus() );
    groupModel.setAlerted( vmGroup.getIsAlerted() );
    groupModel.setAlertCounter(vmGroup.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( vmGroup.getLastTriggeredAlertTime() );
    groupModel.setIconSelected( TopoResource.ICON_COMPUTER_16_SELECTED );
    groupModel.setIconUnselected( TopoResource.ICON_COMPUTER_16_UNSELECTED );
    groupModel.setIconMissing( TopoResource.ICON_COMPUTER_16_MISSING );

    // summary group
    groupModel.removeAllSummaries();

    int total;
    int unfiltered;

    // VM summary group
    int vmTotal = vmGroup.getNumOfVMs();
    int vmUnfiltered = vmGroup.getNumOfAbnormalVMs();
    groupModel.addSummary( new ITopoGroupModel.Summary( 
      vmTotal, 
      vmUnfiltered, 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALMACHINE"), 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALMACHINES") ) );

    // VMDisk summary group
    int vmdiskTotal = vmGroup.getNumOfVMDisks();
    int vmdiskUnfiltered = vmGroup.getNumOfAbnormalVMDisks();
    groupModel.addSummary( new ITopoGroupModel.Summary( 
      vmdiskTotal, 
      vmdiskUnfiltered, 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), 
      GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS") ) );
    
    // E.g. 4 VMs and 12 VM disks give a total of 16, and 1 abnormal VM plus 2 abnormal disks give
    // an unfiltered count of 3.
    total = vmTotal + vmdiskTotal;
    unfiltered = vmUnfiltered + vmdiskUnfiltered;
    
    groupModel.setTotalCount( total  );
    groupModel.setUnfilteredCount( unfiltered );
    groupModel.setGroupKey( vmGroup.getGroupKey() );

    // Set before firing so the event carries performance status along with the counts and key.
    groupModel.setPerf(vmGroup.getPerfStatus());

    groupModel.fireModelChanged();
  }

  @Override
  protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoUnitModel unitModel )
  {
    return( new ContainerPanel( unitModel ) );
  }

  //########################################
  // inner class ContainerPanel
  //########################################

  protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
  {
    /**
     * The outer sub-panel added to this container; it holds vmdiskGroupPanel as its first child,
     * followed by computer icons and VM disk group boxes.
     */
    protected JPanel vmGroupPanel;
    protected JPanel vmdiskGroupPanel;

    public ContainerPanel( ITopoUnitModel  unitModel )
    {
      super( unitModel );

      // One VerticalLayout instance is given to both the outer and the nested panel.
      TopoLayoutUtilities.VerticalLayout vmdiskLayout = new TopoLayoutUtilities.VerticalLayout();
      vmGroupPanel = new JPanel();
      vmGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
      vmGroupPanel.setName("vmGroupPanel");
      vmGroupPanel.setLayout( vmdiskLayout );

      vmdiskGroupPanel = new JPanel();
      vmdiskGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND );
      vmdiskGroupPanel.setLayout( vmdiskLayout );

      vmGroupPanel.add( vmdiskGroupPanel );
      initState();
    }

    private void initState()
    {
      add( vmGroupPanel );
      // removeAllEntities empties both panels and nests vmdiskGroupPanel in vmGroupPanel again.
      removeAllEntities();
    }


    //========================================
    // state management
    //========================================

    public void resetState()
    {
      super.resetState();
      // Re-adds the outer panel and empties both sub-panels after the base class reset.
      initState();
    }


    //========================================
    // entity management
    //========================================
    public void addEntity( AbstractJTopoEntity  entity )
    {
      entityV.add( entity );
      // Computer icons and VM disk group boxes go into the outer panel after the nested disk
      // panel, VM disk icons go into the nested one, and other types are only tracked in entityV.
      if ( ( entity instanceof JTopoIconComputer ) || ( entity instanceof JTopoBoxVMDiskGroup ) )
      {
        vmGroupPanel.add( entity );
        vmGroupPanel.setVisible( true );
      }
      else if ( entity instanceof JTopoIconVMDisk )
      {
        vmdiskGroupPanel.setVisible( true );
        vmdiskGroupPanel.add( entity );
      }
    }

    public void removeEntity( AbstractJTopoEntity  entity )
    {
      // Removes from entityV first, then from whichever sub-panel the type selects, and sets that
      // panel's visibility from its remaining child count.
      entityV.remove( entity );
      if ( ( entity instanceof JTopoIconComputer ) || ( entity instanceof JTopoBoxVMDiskGroup ) )
      {
        vmGroupPanel.remove( entity );
        vmGroupPanel.setVisible( vmGroupPanel.getComponentCount() > 0 );
      }
      else if ( entity instanceof JTopoIconVMDisk )
      {
        vmdiskGroupPanel.remove( entity );
        vmdiskGroupPanel.setVisible( vmdiskGroupPanel.getComponentCount() > 0 );
      }
    }

    public void removeAllEntities()
    {
      // Both panels are emptied, the disk panel is nested again as the first child of the VM
      // panel, and both are hidden.
      entityV.clear();
      vmGroupPanel.removeAll();
      vmdiskGroupPanel.removeAll();
      vmdiskGroupPanel.setVisible( false );
      vmGroupPanel.add( vmdiskGroupPanel );
      vmGroupPanel.setVisible( false );
    }

    //========================================
    // GUI implementation
    //========================================

    /**
     * Creates the default layout manager for this container panel.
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
        setSpacing( 40 );
        setAlignment( 0 );
      }
    }

    
  }

}
