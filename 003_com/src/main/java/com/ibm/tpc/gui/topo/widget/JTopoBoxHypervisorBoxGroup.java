/*
 * Fills a group box model for a hypervisor and arranges its children by kind. reattach copies
 * label, status, alert and computer icon data, adds rows for virtual machines, disks and VM disks,
 * sums them into totals, and sets the group key and performance status. The nested container keeps
 * every added entity in the inherited entityV list. It also places computer icons, disk icons and
 * VM disk group boxes into three sub-panels, each hidden while empty. Both the constructor and
 * resetState go through initState, so a new or reset container starts in the same empty state.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphHypervisorBox;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxHypervisorBoxGroup extends AbstractJTopoBox {
   
   /**
    * Returns early when nothing is focused. Otherwise the entity must be a GraphHypervisorBox and
    * the model an ITopoGroupModel.
    */
   protected void reattach() {
      if (focusEntity == null) {
         return;
      }

      final GraphHypervisorBox vmGroup = (GraphHypervisorBox)focusEntity;
      final ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
      // set type
      groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR")); //$NON-NLS-1$
      // set label
      groupModel.setLabel(vmGroup.getDisplayName());
      // set status
      groupModel.setChangeRoverStatus(vmGroup.getChangeRoverStatus());
      groupModel.setHealth(vmGroup.getHealthStatus());
      groupModel.setAlerted(vmGroup.getIsAlerted());
      groupModel.setAlertCounter(vmGroup.getAlertCounter());
      groupModel.setLastTriggeredAlertTime(vmGroup.getLastTriggeredAlertTime());
      // set icon
      groupModel.setIconSelected(TopoResource.ICON_COMPUTER_16_SELECTED);
      // This box reuses the computer icon set rather than a hypervisor-specific one.
      groupModel.setIconUnselected(TopoResource.ICON_COMPUTER_16_UNSELECTED);
      groupModel.setIconMissing(TopoResource.ICON_COMPUTER_16_MISSING);
      // add summary
      groupModel.removeAllSummaries();
      // add virtual machines
      int vmTotal = vmGroup.getNumOfVMs();
      int vmUnfiltered = vmGroup.getNumOfAbnormalVMs();
      groupModel.addSummary(new ITopoGroupModel.Summary(vmTotal, vmUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALMACHINE"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALMACHINES"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add disks
      int diskTotal = vmGroup.getNumOfDisks();
      int diskUnfiltered = vmGroup.getNumOfAbnormalDisks();
      groupModel.addSummary(new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"))); //$NON-NLS-1$ //$NON-NLS-2$
      // add vmdisks
      int vmdiskTotal = vmGroup.getNumOfVMDisks();
      int vmdiskUnfiltered = vmGroup.getNumOfAbnormalVMDisks();
      groupModel.addSummary(new ITopoGroupModel.Summary(vmdiskTotal, vmdiskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS"))); //$NON-NLS-1$ //$NON-NLS-2$
      

      // set total count
      int total = vmTotal + diskTotal + vmdiskTotal;
      // Adds the three rows. For example, 4 VMs, 6 disks and 2 VM disks give a total of 12; the
      // abnormal counts are summed the same way.
      int unfiltered = vmUnfiltered + diskUnfiltered + vmdiskUnfiltered;
      groupModel.setTotalCount(total);
      groupModel.setUnfilteredCount(unfiltered);
      
      groupModel.setGroupKey(vmGroup.getGroupKey());
      groupModel.setPerf(vmGroup.getPerfStatus());
      // Fired after the group key and performance status so listeners see the complete model.
      groupModel.fireModelChanged();
   }

   /**
    * Overrides the base factory so this box uses the container that sorts children into
    * sub-panels.
    */
   protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
      return new ContainerPanel(unitModel);
   } 
	
   /**
    * Container that sorts child entities into separate panels for
    * virtual machines, disks and VM disk groups.
    */
   protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

	   /**
	    * The three sub-panels are created in the constructor and added to this container by
	    * initState, in the order disk, VM, VM disk.
	    */
	   protected JPanel diskGroupPanel;
	   protected JPanel vmGroupPanel;
	   protected JPanel vmdiskGroupPanel;
	   
	   /**
        * Constructor
        */
      public ContainerPanel(ITopoUnitModel unitModel) {
         super(unitModel);
         
         // One VerticalLayout instance is given to all three sub-panels, so each stacks its
         // children vertically.
         TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
         
         diskGroupPanel = new JPanel();
         diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
         diskGroupPanel.setName("diskGroupPanel");
         diskGroupPanel.setLayout(layout);
         
         vmGroupPanel = new JPanel();
         vmGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
         vmGroupPanel.setName("vmGroupPanel");
         
         vmGroupPanel.setLayout(layout);
         
         vmdiskGroupPanel = new JPanel();
         vmdiskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
         vmdiskGroupPanel.setLayout(layout);
         
         // Must run after all three panels exist, because initState adds each one and
         // removeAllEntities empties and hides each one.
         initState();
      }
      
      /**
       * Adds the sub-panels in a fixed order and then clears entityV and all panels, so every
       * panel starts hidden until an entity of its kind arrives.
       */
      private void initState() {
    	  add(diskGroupPanel);
    	  add(vmGroupPanel);
    	  add(vmdiskGroupPanel);
    	  removeAllEntities();
      }
      
      /**
       * The base reset runs first, then initState adds the sub-panels back and empties them,
       * leaving the same state as a fresh container.
       */
      public void resetState() {
    	  super.resetState();
    	  initState();
      }
            
      public void addEntity(AbstractJTopoEntity entity) {
    	// add entity into container     	 	      
    	 entityV.add(entity); //entityV here is inherited from AbstractJtopoBox
    	     	  
    	 // Routes by runtime type. An entity of none of the three kinds stays in entityV but is
    	 // placed in no sub-panel, so it is not displayed here.
    	 if (entity instanceof JTopoIconComputer) {
    		 vmGroupPanel.add(entity);
    		 vmGroupPanel.setVisible(true );
    	 } else if (entity instanceof JTopoIconDisk) {
    		 diskGroupPanel.setVisible(true );
    		 diskGroupPanel.add(entity);
         } else if (entity instanceof JTopoBoxVMDiskGroup) {
        	 vmdiskGroupPanel.setVisible(true );
        	 vmdiskGroupPanel.add(entity);
         }
      }
      
      public void removeEntity(AbstractJTopoEntity entity) {
         // After removal, visibility follows the remaining child count. For example, removing the
         // only disk icon leaves 0 components, so diskGroupPanel is hidden.
         entityV.remove(entity);
         if (entity instanceof JTopoIconComputer) {
        	 vmGroupPanel.remove(entity);
        	 vmGroupPanel.setVisible(vmGroupPanel.getComponentCount() > 0); 
         } else if (entity instanceof JTopoIconDisk) {
        	 diskGroupPanel.remove(entity);   
        	 diskGroupPanel.setVisible(diskGroupPanel.getComponentCount() > 0); 
         } else if (entity instanceof JTopoBoxVMDiskGroup) {
        	 vmdiskGroupPanel.remove(entity);
        	 vmdiskGroupPanel.setVisible(vmdiskGroupPanel.getComponentCount() > 0); 
         }
      }
      
      
      public void removeAllEntities() {
         // Clears the tracking list and all three sub-panels together, then hides every panel, so
         // entityV and the displayed children stay in step.
         entityV.clear();
         vmGroupPanel.removeAll();
         vmGroupPanel.setVisible(false);
         vmdiskGroupPanel.removeAll();
         vmdiskGroupPanel.setVisible(false);
         diskGroupPanel.removeAll();
         diskGroupPanel.setVisible(false);
      }
      
      protected LayoutManager createDefaultLayout() {
         return new DefaultLayout();
      }

      protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {

         public DefaultLayout() {
            // Fixed settings for the horizontal layout that places the three sub-panels side by
            // side: margin 15, spacing 40, alignment 0.
            setMargin(15);
            setSpacing(40);
            setAlignment(0);
         }
      }

   } // End of ContainerPanel      
   
}
