/*
 * Builds the drill-down box for a computer. reattach reads the focused GraphComputer and its
 * matching GraphDPEInitiatorL2 subview from the canvas data model. It copies name, health, alert
 * and icon data into the group model, then rebuilds two summaries (disks with controllers as
 * auxiliary, FC ports with HBAs as auxiliary) and fires one change event. The nested
 * ContainerPanel places child entity boxes side by side in two groups, controllers with disk
 * groups and HBAs with FC port groups. Each group and each of its inner panels is shown only while
 * it holds at least one entity, and entityV records every entity passed to addEntity.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL2;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * This widget displays unified a Computer Drill Down
 */
public class JTopoDPETabComputer extends AbstractJTopoBox {

    @Override
    protected void reattach() {
    	// With no focus there is nothing to show, so the group model is left as it was and no
    	// change event fires.
    	if(focusEntity == null) {
    		return;
    	}
    	
        // Get focus from DataModel(the subview is maintained by DataModel)
    	// To get focus
        GraphComputer computer = (GraphComputer) focusEntity;
        // The computer ID's string form is reused as the subview key, so the subview must have
        // been stored under that same string.
        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID(); 

    	// To transform focus' entityID to the corresponding subview entityID
        GraphDPEInitiatorL2.ID subviewID = new GraphDPEInitiatorL2.ID(computerID.getID().toString());
          
    	// To get out subview and cast it into GraphDPEInitiatorL2
        GraphDPEInitiatorL2 subview = (GraphDPEInitiatorL2) canvas.getDataModel().get(subviewID); 
        
        // DataModel Transform
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        // Precondition: the data model holds a subview for this computer, since its counts are
        // read unconditionally below. Header fields come straight from the computer entity; only
        // the type label is a localized resource string.
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));       
        groupModel.setLabel(computer.getDisplayName());      
        groupModel.setHealth(computer.getHealthStatus());        
        groupModel.setAlerted(computer.getIsAlerted());      
        groupModel.setAlertCounter(computer.getAlertCounter());        
        groupModel.setLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());

        // All three icon variants are set together so the box has an image for its selected,
        // unselected and missing states.
        groupModel.setIconSelected(TopoResource.ICON_COMPUTER_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_COMPUTER_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_COMPUTER_16_MISSING);
        
        // Summaries are rebuilt on every reattach, so the previous set is cleared before the new
        // ones are added.
        groupModel.removeAllSummaries();
        
        // Controller summary (auxiliary to the Disk summary)
        int controllerTotal = subview.getNumOfControllers();
        // The abnormal count goes into the summary's unfiltered slot, and both the singular and
        // plural labels are passed in.
        int controllerUnfiltered = subview.getNumOfAbnormalControllers();
        ITopoGroupModel.Summary controllerSummary = new ITopoGroupModel.Summary(
        		controllerTotal, controllerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER"), GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLERS"));              

        // add the Disk summary
        int diskTotal = subview.getNumOfDisks();
        int diskUnfiltered = subview.getNumOfAbnormalDisks();
        ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(
        	diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));        
        // The controller summary is never added to the group model itself; it is attached as the
        // disk summary's auxiliary, and the HBA summary pairs with the FC port summary the same
        // way.
        diskSummary.setAuxSummary(controllerSummary);
        groupModel.addSummary(diskSummary);

        // HBA summary (auxiliary to the FCPort summary)
        int hbaTotal = subview.getNumOfHBAs();
        int hbaUnfiltered = subview.getNumOfAbnormalHBAs();
        ITopoGroupModel.Summary hbaSummary = new ITopoGroupModel.Summary(
        	hbaTotal, hbaUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_HBA"), GuiUtil.getString("TOPO_LABEL_ENTITY_HBAS"));
        
        // add the FCPort summary
        int fcportTotal = subview.getNumOfFCPorts();
        int fcportUnfiltered = subview.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(
        	fcportTotal, fcportUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        // Only two summaries reach the group model, disk first and FC port second.
        fcportSummary.setAuxSummary(hbaSummary);
        groupModel.addSummary(fcportSummary);

        // Total count = diskTotal + fcPortTotal
        // unfiltered count = diskUnfiltered + fcPortUnfiltered
        int total = diskTotal + fcportTotal;
        // Controllers and HBAs are left out of the totals. Example: 4 disks with 1 abnormal and 6
        // FC ports with 2 abnormal give total 10 and unfiltered 3, however many controllers or
        // HBAs there are.
        int unfiltered = diskUnfiltered + fcportUnfiltered;
        
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(computer.getGroupKey());
               
        // Fired last, once every field and summary is in place, so anything reacting to the event
        // reads the finished model.
        groupModel.fireModelChanged();
    }

    // Protected API
    // -----------------------------------------------------------
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
    	// Supplies the nested panel below, which sorts entities into the disk and FC port groups.
    	return new ContainerPanel(unitModel);
    }
    
    // Protected Class
    // -----------------------------------------------------------
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

    	// Disk Entity Panels: Controller Panels(Vertical); Disk Group panels(Vertical)
        protected JPanel diskAuxPanel;
        /**
         * diskAuxPanel receives controllerPanel and then diskGroupPanel; the two inner panels hold
         * the entity boxes themselves.
         */
        protected JPanel controllerPanel;
        protected JPanel diskGroupPanel;  

        // FCPort Entity Panels: HBA Panels(Vertical); FCPort Group panels(Vertical)
        protected JPanel fcportAuxPanel;
        /**
         * fcportAuxPanel receives hbaPanel and then fcportGroupPanel in the same arrangement.
         */
        protected JPanel hbaPanel;
        protected JPanel fcportGroupPanel;  
        
        // Constructor
        // ----------------------------------------------------------- 
        public ContainerPanel(ITopoUnitModel unitModel) {
        	super(unitModel);
       
    		// DiskAuxPanel
            this.diskAuxPanel = new JPanel();
            this.diskAuxPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout diskAuxLayout =  new TopoLayoutUtilities.VerticalLayout();   
            // Spacing 10 separates the controller panel from the disk group panel; the inner
            // panels keep their layout's default spacing.
            diskAuxLayout.setSpacing(10);
            this.diskAuxPanel.setLayout(diskAuxLayout);            
            
        	// Controller Panel
            this.controllerPanel = new JPanel();
            this.controllerPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout controllerLayout =  new TopoLayoutUtilities.VerticalLayout();   
            this.controllerPanel.setLayout(controllerLayout);            
            this.diskAuxPanel.add(this.controllerPanel);            

        	// Disk Group Panel
            this.diskGroupPanel = new JPanel();
            this.diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout diskGroupLayout =  new TopoLayoutUtilities.VerticalLayout();
            this.diskGroupPanel.setLayout(diskGroupLayout);
            this.diskAuxPanel.add(this.diskGroupPanel);
             
    		// FCPortAuxPanel
            this.fcportAuxPanel = new JPanel();
            this.fcportAuxPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout fcportAuxLayout =  new TopoLayoutUtilities.VerticalLayout();   
            fcportAuxLayout.setSpacing(10);
            this.fcportAuxPanel.setLayout(fcportAuxLayout);  
            
        	// HBA Panel
            this.hbaPanel = new JPanel();
            this.hbaPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout hbaLayout =  new TopoLayoutUtilities.VerticalLayout();   
            this.hbaPanel.setLayout(hbaLayout);            
            this.fcportAuxPanel.add(this.hbaPanel);            

        	// FCPort Group Panel
            this.fcportGroupPanel = new JPanel();
            this.fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout fcportGroupLayout =  new TopoLayoutUtilities.VerticalLayout();
            this.fcportGroupPanel.setLayout(fcportGroupLayout);
            this.fcportAuxPanel.add(this.fcportGroupPanel);
            
            // Called only after all six panels exist, because removeAllEntities touches each of
            // them and would hit a null field if run earlier.
            initState();
        }
 
        private void initState() {
        	// Only the two aux panels are direct children; the four inner panels reach the
        	// container through them.
        	this.add(this.diskAuxPanel);
            this.add(this.fcportAuxPanel);
            
            // Starts with every panel empty and hidden until entities arrive.
            removeAllEntities();
        }
           
        @Override
        public void resetState() {
            // The base reset runs first, then initState adds the aux panels again and empties
            // them.
            super.resetState();
            initState();
        }
        
        // Public API
        // -----------------------------------------------------------    
        @Override
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
        	// The do-nothing implementation
        }     
        
        @Override
        public void addEntity(AbstractJTopoEntity entity) {
            // Every entity is recorded in entityV, including types matched by neither branch
            // below, which are tracked but not placed in any panel.
            entityV.add(entity);
            
            // For disk Entity
            if (entity instanceof JTopoBoxController || entity instanceof JTopoBoxDiskGroup) {
                	// set visible
                	if (entity instanceof JTopoBoxController) {
                		this.controllerPanel.setVisible(true);
                		this.controllerPanel.add(entity);
                	} else if (entity instanceof JTopoBoxDiskGroup) {                	
                        this.diskGroupPanel.setVisible(true);
                        this.diskGroupPanel.add(entity);
                	}
                	// The aux panel is shown along with whichever inner panel received the entity,
                	// since a hidden parent would keep the child hidden.
                	this.diskAuxPanel.setVisible(true);   
            	}
            // For FCPort Entity
            else if (entity instanceof JTopoBoxHBA || entity instanceof JTopoBoxFCPortGroup) {
            	if (entity instanceof JTopoBoxHBA) {
            		this.hbaPanel.setVisible(true);
                    this.hbaPanel.add(entity);
            	} else if (entity instanceof JTopoBoxFCPortGroup) {
            		this.fcportGroupPanel.setVisible(true);
                    this.fcportGroupPanel.add(entity);
            	}
            	this.fcportAuxPanel.setVisible(true);
            }	
        }
        
        @Override
        public void removeEntity(AbstractJTopoEntity entity) {
            // entityV is updated first, whatever the entity's type.
            entityV.remove(entity);                                  
            // For disk Entity
            if (entity instanceof JTopoBoxController || entity instanceof JTopoBoxDiskGroup) {
            	// remove Controller
            	if (entity instanceof JTopoBoxController) {
            		this.controllerPanel.remove(entity);
            		// Visibility follows the remaining child count, so removing the last
            		// controller hides the controller panel.
            		this.controllerPanel.setVisible(this.controllerPanel.getComponentCount() > 0);
            	// remove DiskGroup
            	} else if (entity instanceof JTopoBoxDiskGroup) {                	
                    this.diskGroupPanel.remove(entity);
                    // The aux panel then stays visible while either inner panel is. Example:
                    // removing the only controller while 2 disk groups remain hides
                    // controllerPanel but keeps diskAuxPanel shown.
                    this.diskGroupPanel.setVisible(this.diskGroupPanel.getComponentCount() > 0);
            	}
            	// reset visibility of diskAuxPanel
            	this.diskAuxPanel.setVisible(this.controllerPanel.isVisible() || this.diskGroupPanel.isVisible());   
            	}
            else if (entity instanceof JTopoBoxHBA || entity instanceof JTopoBoxFCPortGroup) {
            	// remove HBA
            	if (entity instanceof JTopoBoxHBA) {
            		this.hbaPanel.remove(entity);
            		this.hbaPanel.setVisible(this.hbaPanel.getComponentCount() > 0);
            	// remove FCPortGroup
            	} else if (entity instanceof JTopoBoxFCPortGroup) {                	
                    this.fcportGroupPanel.remove(entity);
                    // Same rule for FC ports: fcportAuxPanel hides only once both the HBA panel
                    // and the FC port group panel are empty.
                    this.fcportGroupPanel.setVisible(this.fcportGroupPanel.getComponentCount() > 0);
            	}
            	// reset visibility of fcportAuxPanel
            	this.fcportAuxPanel.setVisible(this.hbaPanel.isVisible() || this.fcportGroupPanel.isVisible());   
            }   
        }
        
        @Override
        public void removeAllEntities() {
            // Clears the tracking list and every panel, then hides all six, giving the empty state
            // that initState relies on.
            entityV.clear();
            // Disk Entity related
            this.controllerPanel.removeAll();
            this.controllerPanel.setVisible(false);
            
            this.diskGroupPanel.removeAll();
            this.diskGroupPanel.setVisible(false);

            // FCPort Entity related
            this.hbaPanel.removeAll();
            this.hbaPanel.setVisible(false);
            
            this.fcportGroupPanel.removeAll();
            this.fcportGroupPanel.setVisible(false);

            // The aux panels are hidden last; with both hidden the container shows no entity
            // boxes.
            this.diskAuxPanel.setVisible(false);
            this.fcportAuxPanel.setVisible(false);
        }
        
        @Override
        protected LayoutManager createDefaultLayout() {
        	// Places the two aux panels side by side.
        	return new DefaultLayout();
        }
        
        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
        	public DefaultLayout() {
        		// Margin 15 and spacing 10 between the disk and FC port groups; alignment is
        		// passed through as 0.
        		this.setMargin(15);
        		this.setSpacing(10);
        		this.setAlignment(0);
        	}
           
        }
    }        // End-of-ContainerPanel
}
