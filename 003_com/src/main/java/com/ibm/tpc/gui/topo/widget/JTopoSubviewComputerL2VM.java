/*
 * Fills the group model for a subview that lists virtual machines and shows their boxes in one
 * row. reattach copies health, alert data and the VM counts from the focused
 * GraphSubviewComputerL2VM into the ITopoGroupModel, then fires one change event. ContainerPanel
 * keeps a single vmGroupPanel that is visible only while it holds a computer group box.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2VM;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewComputerL2VM extends AbstractJTopoSubview {
  /**
   * Rebuilds the model on every call and does nothing without a focus entity; no alert flag or
   * change-rover status is set here.
   */
  protected void reattach(){
    if ( focusEntity == null ) return;    // nothing to do
    
    // sync data model
    GraphSubviewComputerL2VM subviewLevel = (GraphSubviewComputerL2VM) focusEntity;
    ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
    groupModel.setType( subviewLevel.getDisplayName());
    groupModel.setLabel( subviewLevel.getDisplayName());

    groupModel.setHealth( subviewLevel.getHealthStatus());
    groupModel.setIconSelected(TopoResource.ICON_COMPUTERGROUP_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_COMPUTERGROUP_16_MISSING);

    groupModel.setAlertCounter( subviewLevel.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( subviewLevel.getLastTriggeredAlertTime());

    // Cleared first so repeated calls leave exactly one VM summary.
    groupModel.removeAllSummaries();
    
    int vmTotal = subviewLevel.getNumOfVMs();
    int vmUnfiltered = subviewLevel.getNumOfAbnormalVMs();
    ITopoGroupModel.Summary vmSummary = new ITopoGroupModel.Summary(vmTotal, vmUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS"));
    groupModel.addSummary(vmSummary);
    
    // The totals are the VM counts alone; with 5 VMs, 2 of them abnormal, total is 5 and
    // unfiltered is 2.
    int total = vmTotal;
    int unfiltered = vmUnfiltered;
    
    groupModel.setTotalCount( total);
    groupModel.setUnfilteredCount( unfiltered);
    groupModel.setGroupKey( subviewLevel.getGroupKey());

    // fire model changes
    groupModel.fireModelChanged();
  }

  /**
   * Takes an ITopoGroupModel, which the ContainerPanel constructor accepts as an ITopoUnitModel.
   */
  protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoGroupModel groupModel){
	    return new ContainerPanel( groupModel);
	  }


  protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
	    protected JPanel vmGroupPanel;


	    public ContainerPanel( ITopoUnitModel unitModel){
	      super( unitModel);

	      // config layout of panels
	      vmGroupPanel = new JPanel();
	      vmGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
	      TopoLayoutUtilities.HorizontalLayout hLayout = new TopoLayoutUtilities.HorizontalLayout();
	      vmGroupPanel.setLayout( hLayout);

	      initState();
	    }

	    /**
	     * Adds the single row panel, then empties and hides it until an entity arrives.
	     */
	    private void initState(){
	      add( vmGroupPanel);

	      removeAllEntities();
	    }
	    public void resetState(){
	      super.resetState();
	      initState();
	    }

	    /**
	     * Only JTopoBoxComputerGroup entities are placed in the row; other entities are kept in
	     * entityV but never shown.
	     */
	    public void addEntity( AbstractJTopoEntity entity){
	      entityV.add( entity);
	      if( entity instanceof JTopoBoxComputerGroup){
	        vmGroupPanel.setVisible( true);
	        vmGroupPanel.add( entity);
	      }

	    }
	    /**
	     * Hides the row once its last child is removed.
	     */
	    public void removeEntity( AbstractJTopoEntity entity){
	      entityV.remove( entity);
	      if( entity instanceof JTopoBoxComputerGroup){
	        vmGroupPanel.remove( entity);
	        vmGroupPanel.setVisible( vmGroupPanel.getComponentCount() > 0);
	      }

	    }
	    public void removeAllEntities(){
	      entityV.clear();
	      vmGroupPanel.removeAll();
	      vmGroupPanel.setVisible( false);

	    }
	    protected LayoutManager createDefaultLayout(){
	      return new DefaultLayout();
	    }
	    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
	      public DefaultLayout(){
	        super();
	        setMargin(15);
	        setSpacing(10);
	        setAlignment( 0);
	      }
	    }


	  }
}
