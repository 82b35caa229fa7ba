/*
 * Builds the drill-down box for a fabric. reattach reads the focused GraphFabric and its
 * GraphDPEFabricL2 subview from the canvas data model, then copies name, health, alert and icon
 * data into the group model. It rebuilds a single FC port summary with switches as its auxiliary
 * before firing one change event. The nested ContainerPanel stacks switch boxes in one panel that
 * is shown only while it holds at least one switch, while entityV records every entity passed to
 * addEntity.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * This widget displays unified a Fabric level's view
 */
public class JTopoDPETabFabric extends AbstractJTopoBox {

    @Override
    protected void reattach() {
    	// No focus means no update and no change event.
    	if(focusEntity == null) {
    		return;
    	}
    	
        // Get focus from DataModel(the subview is maintained by DataModel)
    	// To get focus
        GraphFabric fabric = (GraphFabric) focusEntity;
        // The fabric ID's string form keys the GraphDPEFabricL2 subview, which must be present in
        // the data model because its counts are read unconditionally below.
        GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID(); 

    	// To transform focus' entityID to the corresponding subview entityID
        GraphDPEFabricL2.ID subviewID = new GraphDPEFabricL2.ID(fabricID.getID().toString());
          
    	// To get out subview and cast it into GraphDPEFabricL2
        GraphDPEFabricL2 subview = (GraphDPEFabricL2) canvas.getDataModel().get(subviewID); 
        
        // DataModel Transform
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"));       
        groupModel.setLabel(fabric.getDisplayName());      
        groupModel.setHealth(fabric.getHealthStatus());        
        groupModel.setAlerted(fabric.getIsAlerted());      
        groupModel.setAlertCounter(fabric.getAlertCounter());        
        groupModel.setLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());

        groupModel.setIconSelected(TopoResource.ICON_FABRIC_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FABRIC_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_FABRIC_16_MISSING);
        
        // Clears the summaries from any earlier reattach before rebuilding.
        groupModel.removeAllSummaries();
        
        // Switch summary (auxiliary to the FCPort summary)
        int controllerTotal = subview.getNumOfSwitches();
        // controllerTotal and controllerUnfiltered hold the switch total and the abnormal switch
        // count here.
        int controllerUnfiltered = subview.getNumOfAbnormalSwitches();
        ITopoGroupModel.Summary swSummary = new ITopoGroupModel.Summary(
        		controllerTotal, controllerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));              

        // add FCPort summary
        int fcportTotal = subview.getNumOfFCPorts();
        int fcportUnfiltered = subview.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(
        	fcportTotal, fcportUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        // The switch summary is attached only as the FC port summary's auxiliary, so the group
        // model receives one summary.
        fcportSummary.setAuxSummary(swSummary);
        groupModel.addSummary(fcportSummary);

        // Total count = fcPortTotal
        // unfiltered count = fcPortUnfiltered
        int total = fcportTotal;
        // Switches are not counted. Example: 12 FC ports with 3 abnormal give total 12 and
        // unfiltered 3, whatever the switch counts are.
        int unfiltered = fcportUnfiltered;
        
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(fabric.getGroupKey());
               
        // Fired after every field and the summary are set, so the change is reported once,
        // complete.
        groupModel.fireModelChanged();
    }

    // Protected API
    // -----------------------------------------------------------
    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
    	return new ContainerPanel(unitModel);
    }
    
    // Protected Class
    // -----------------------------------------------------------
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

    	// Switch Entity Panel(Vertical)
        protected JPanel swPanel;
              
        // Constructor
        // ----------------------------------------------------------- 
        public ContainerPanel(ITopoUnitModel unitModel) {
        	super(unitModel);
       
    		// swPanel
            this.swPanel = new JPanel();
            this.swPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout =  new TopoLayoutUtilities.VerticalLayout();   
            this.swPanel.setLayout(layout);            
                      
            // Runs after swPanel exists, since removeAllEntities uses it.
            initState();
        }
 
        private void initState() {
        	// The switch panel is the only direct child; removeAllEntities then empties and hides
        	// it.
        	this.add(this.swPanel);
            
            removeAllEntities();
        }
           
        @Override
        public void resetState() {
            super.resetState();
            // After the base reset, the switch panel is added back and emptied.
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
            // Recorded for every type, but only switch boxes are placed in a panel.
            entityV.add(entity);
            
            // For switch Entity
            if (entity instanceof JTopoBoxSwitch) {
                	// set visible
            		this.swPanel.setVisible(true);
                	this.swPanel.add(entity);
            	} 
        }
        
        @Override
        public void removeEntity(AbstractJTopoEntity entity) {
            entityV.remove(entity);                                  
            // For switch Entity
            if (entity instanceof JTopoBoxSwitch) {
            	// remove
            	this.swPanel.remove(entity);
            	// Hides the panel once its last switch is removed.
            	this.swPanel.setVisible(this.swPanel.getComponentCount() > 0);
            }   
        }
        
        @Override
        public void removeAllEntities() {
            entityV.clear();
            // Switch Entity related
            this.swPanel.removeAll();
            // Stays hidden until the next switch arrives through addEntity.
            this.swPanel.setVisible(false);
            
        }
        
        @Override
        protected LayoutManager createDefaultLayout() {
        	return new DefaultLayout();
        }
        
        protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
        	public DefaultLayout() {
        		// Unlike the computer and initiator boxes, this layout is vertical; margin 15,
        		// spacing 10, alignment 0.
        		this.setMargin(15);
        		this.setSpacing(10);
        		this.setAlignment(0);
        	}
           
        }
    }        // End-of-ContainerPanel
}
