/*
 * Builds the drill-down box for the focused subsystem in its initiator role. reattach reads the
 * GraphSubsystem and its GraphDPEInitiatorL2 subview from the canvas data model and copies name,
 * health, alert and icon data into the group model. It sets a performance status from the
 * subsystem's performance associations, then rebuilds disk and FC port summaries before firing one
 * change event. Unlike the computer box, neither summary carries an auxiliary. The nested
 * ContainerPanel places disk group boxes and FC port group boxes in two side-by-side panels, each
 * shown only while it holds at least one entity.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * This widget displays unified a SVC(as Initiator) Drill Down
 */
public class JTopoDPETabSVCAsInitiator extends AbstractJTopoBox {

    @Override
    protected void reattach() {
    	// Nothing to show without a focus, so the model is left untouched and no event fires.
    	if(focusEntity == null) {
    		return;
    	}
    	
        // Get focus from DataModel(the subview is maintained by DataModel)
    	// To get focus
    	GraphSubsystem svc = (GraphSubsystem) focusEntity;
    	// The subsystem ID string is reused as the initiator subview key; that subview must be in
    	// the data model, since its counts are read unconditionally below.
    	GraphSubsystem.ID svcID = (GraphSubsystem.ID)svc.getEntityID(); 

    	// To transform focus' entityID to the corresponding subview entityID
        GraphDPEInitiatorL2.ID subviewID = new GraphDPEInitiatorL2.ID(svcID.getID().toString());
          
    	// To get out subview and cast it into GraphDPEInitiatorL2
        GraphDPEInitiatorL2 subview = (GraphDPEInitiatorL2) canvas.getDataModel().get(subviewID); 
        
        // DataModel Transform
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALIZERSUBSYSTEM"));       
        groupModel.setLabel(svc.getDisplayName());      
        groupModel.setHealth(svc.getHealthStatus());        
        groupModel.setAlerted(svc.getIsAlerted());      
        groupModel.setAlertCounter(svc.getAlertCounter());        
        groupModel.setLastTriggeredAlertTime(svc.getLastTriggeredAlertTime());

        groupModel.setIconSelected(TopoResource.ICON_SVC_16_SELECTED);     
        groupModel.setIconUnselected(TopoResource.ICON_SVC_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SVC_16_MISSING);
        
  		// Evaluate and set performance indicator
  		Enumeration enu = canvas.getDataModel().associator(GraphSubsystem2SubsystemPerf.TYPE, focusEntityID);
  		// The enumeration holds the focused entity's GraphSubsystem2SubsystemPerf associations;
  		// setPerfStatus combines them with the subsystem to set the group model's performance
  		// state.
  		JTopoIconSubsystem.setPerfStatus(groupModel, svc, enu);      

        // Summaries from a previous reattach are cleared before rebuilding.
        groupModel.removeAllSummaries();
             
        // add the Disk summary
        int diskTotal = subview.getNumOfDisks();
        int diskUnfiltered = subview.getNumOfAbnormalDisks();
        ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(
        	diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));        
        // Added without an auxiliary summary, so disks and FC ports are the only items summarized.
        groupModel.addSummary(diskSummary);
        
        // add the FCPort summary
        int fcportTotal = subview.getNumOfFCPorts();
        int fcportUnfiltered = subview.getNumOfAbnormalFCPorts();
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(
        	fcportTotal, fcportUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        groupModel.addSummary(fcportSummary);

        // Total count = diskTotal + fcPortTotal
        // unfiltered count = diskUnfiltered + fcPortUnfiltered
        int total = diskTotal + fcportTotal;
        // Example: 8 disks with 0 abnormal and 4 FC ports with 1 abnormal give total 12 and
        // unfiltered 1.
        int unfiltered = diskUnfiltered + fcportUnfiltered;
        
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(svc.getGroupKey());
               
        // Fired last, after the performance status, summaries and counts are all set.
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

    	// Disk Entity Panels: Disk Group Panels(Vertical)
        protected JPanel diskGroupPanel;
        
        // FCPort Entity Panels: FCPort Group Panels(Vertical)
        protected JPanel fcportGroupPanel;
  
        // Constructor
        // ----------------------------------------------------------- 
        public ContainerPanel(ITopoUnitModel unitModel) {
        	super(unitModel);
        	
            // Disk Group Panel
            this.diskGroupPanel= new JPanel();
            this.diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout diskGroupLayout = new TopoLayoutUtilities.VerticalLayout();
            this.diskGroupPanel.setLayout(diskGroupLayout);                       

            // FCPort Group Panel
            this.fcportGroupPanel = new JPanel();
            this.fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout fcportGroupLayout = new TopoLayoutUtilities.VerticalLayout();
            this.fcportGroupPanel.setLayout(fcportGroupLayout);            
            
            // Must follow creation of both panels because removeAllEntities clears and hides each
            // of them.
            initState();
        }
 
    	private void initState() {
    		// Both group panels sit directly in the container, with no aux wrapper between them
    		// and it.
    		this.add(this.diskGroupPanel);
    		this.add(this.fcportGroupPanel);
    		removeAllEntities();
    	}
    	
        @Override
        public void resetState() {
            super.resetState();
            // Re-adds the two group panels after the base reset and empties them.
            initState();
        }
        
        /**
         * Arrange records are ignored; placement comes only from the panel layouts.
         */
        @Override
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
        	// The do-nothing implementation
        }     
        
        @Override
        public void addEntity(AbstractJTopoEntity entity) {
            // Every entity is tracked here; only disk groups and FC port groups are then placed in
            // a panel.
            entityV.add(entity);
            
            // For disk Entity: DiskGroup
            if (entity instanceof JTopoBoxDiskGroup) {
            	// set visible
            	this.diskGroupPanel.setVisible(true);
            	this.diskGroupPanel.add(entity);
            }
            // For FCPort Entity: FCPort Group
            else if (entity instanceof JTopoBoxFCPortGroup) {
           	    // set visible
            	this.fcportGroupPanel.setVisible(true);
            	this.fcportGroupPanel.add(entity);            	
            }
        }
        
        @Override
        public void removeEntity(AbstractJTopoEntity entity) {
            entityV.remove(entity);                                  
            
            // For disk Entity
            if (entity instanceof JTopoBoxDiskGroup) {
            	// remove
            	this.diskGroupPanel.remove(entity);
            	// Hidden again once its last disk group is gone.
            	this.diskGroupPanel.setVisible(this.diskGroupPanel.getComponentCount() > 0);
            // For FCPort Entity
            } else if (entity instanceof JTopoBoxFCPortGroup) {                	
                this.fcportGroupPanel.remove(entity);
                // Same rule for FC port groups: the panel hides once its last entity is removed.
                this.fcportGroupPanel.setVisible(this.fcportGroupPanel.getComponentCount() > 0);
            }    
        }
        
        @Override
        public void removeAllEntities() {
            entityV.clear();
            // Disk Entity related
            this.diskGroupPanel.removeAll();
            // Both panels end up empty and hidden, so an empty box shows no entity panels.
            this.diskGroupPanel.setVisible(false);
            
            // FCPort Entity related
            this.fcportGroupPanel.removeAll();
            this.fcportGroupPanel.setVisible(false);  
        }
        
        @Override
        protected LayoutManager createDefaultLayout() {
        	return new DefaultLayout();
        }
        
        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
        	public DefaultLayout() {
        		// Horizontal: the disk group panel, added first, sits beside the FC port group
        		// panel, with margin 15, spacing 10 and alignment 0.
        		this.setMargin(15);
        		this.setSpacing(10);
        		this.setAlignment(0);
        	}
           
        }
    }        // End-of-ContainerPanel
}
