/*
 * Keeps a topology box for a storage subsystem in step with the data model, and arranges the group
 * boxes it contains. reattach takes the focused GraphSubsystem and finds the GraphDPETargetL2
 * record whose ID is the subsystem's ID as a string. It fills the shared group model with display
 * name, health, alerts, icons and performance status, rebuilds the volume and FC port summaries,
 * and fires a change event last. The nested ContainerPanel splits children into an FC port
 * sub-panel and a volume sub-panel. It keeps entityV and each sub-panel's visibility matched to
 * what has been added.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JTopoDPETabSubsystem extends AbstractJTopoBox {

	protected void reattach() {
		if ( focusEntity == null ) {
			return;
		}
		GraphSubsystem subsystem = (GraphSubsystem)focusEntity;

        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
        // Both records must share this ID string; the counts for the summaries come only from the
        // record found here.
        GraphDPETargetL2.ID subviewID = new GraphDPETargetL2.ID(subsystemID.getID().toString());
		GraphDPETargetL2 subview = (GraphDPETargetL2)canvas.getDataModel().get(subviewID);
		
		// All updates below go into this group model and become visible to listeners only through
		// the event fired at the end.
		ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;

		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"));
		groupModel.setLabel(subsystem.getDisplayName());
		groupModel.setHealth(subsystem.getHealthStatus());
		groupModel.setAlerted(subsystem.getIsAlerted());
		groupModel.setAlertCounter(subsystem.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
		groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEM_16_SELECTED);
		groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
		groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEM_16_MISSING);

		// get perf data for subsystem, then update 
		Enumeration enu = canvas.getDataModel().associator(GraphSubsystem2SubsystemPerf.TYPE, focusEntityID);
		// The perf associations of focusEntityID are handed to the helper in JTopoIconSubsystem,
		// which sets the performance status on the group model.
		JTopoIconSubsystem.setPerfStatus(groupModel, subsystem, enu);	
		
		// Without this, each reattach would add another pair of summaries to those from the
		// previous call.
		groupModel.removeAllSummaries();
		
		int volumeTotal = subview.getNumOfVolumes();
		int volumeUnfiltered = subview.getNumOfAbnormalVolumes();
		
		ITopoGroupModel.Summary volumeSummary = new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"), GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES"));
		groupModel.addSummary(volumeSummary);
		
		int fcportTotal = subview.getNumOfFCPorts();			
		int fcportUnfiltered = subview.getNumOfAbnormalFCPorts();	
		ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(fcportTotal, fcportUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
		groupModel.addSummary(fcportSummary);
		
		// For example, 40 volumes with 5 abnormal and 16 FC ports with 2 abnormal give a total of
		// 56 and an unfiltered count of 7.
		int total = volumeTotal + fcportTotal;
		int unfiltered = volumeUnfiltered + fcportUnfiltered;
		
		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		groupModel.setGroupKey(subsystem.getGroupKey());
		// Sent only after the group key is set, so one event carries the complete state.
		groupModel.fireModelChanged();
	}
	
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
        return new ContainerPanel(unitModel);
    }
  
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
    	
        protected JPanel fcportGroupPanel = new JPanel();
        protected JPanel volumeGroupPanel;
       
        public ContainerPanel(ITopoUnitModel unitModel) {
            super(unitModel);

            fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout fcportLayout = new TopoLayoutUtilities.VerticalLayout();
            fcportGroupPanel.setLayout(fcportLayout);
            
            volumeGroupPanel = new JPanel();
            volumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout volumeLayout = new TopoLayoutUtilities.VerticalLayout();
            volumeGroupPanel.setLayout(volumeLayout);

            // Called after both sub-panels have their background and vertical layout, since it
            // adds them to the container.
            initState();
        }
        
        private void initState() {
            // The FC port sub-panel is added first, so it precedes the volume sub-panel in this
            // container.
            add(fcportGroupPanel);
            add(volumeGroupPanel);
            // Leaves both sub-panels empty and hidden until entities arrive.
            removeAllEntities();
        }

        public void resetState() {
            super.resetState();
            // After the base reset, the two sub-panels are re-added and cleared again.
            initState();
        }

        /**
         * Arrange records are ignored, keeping the fixed sub-panel order from initState.
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
            // do nothing
        }

        // add a box entity to the container panel
        public void addEntity(AbstractJTopoEntity entity) {

            // Every entity goes into entityV; only FC port and volume group boxes also get a
            // sub-panel, and other kinds stay tracked but unshown here.
            entityV.add(entity);
 
            if (entity instanceof JTopoBoxFCPortGroup) {
                
                fcportGroupPanel.setVisible(true);
                fcportGroupPanel.add(entity);
            }
            else if (entity instanceof JTopoBoxVolumeGroup) {
                
                volumeGroupPanel.setVisible(true);
                volumeGroupPanel.add(entity);
            }
        }

        public void removeEntity(AbstractJTopoEntity entity) {

            entityV.remove(entity);

            if (entity instanceof JTopoBoxFCPortGroup) {
                fcportGroupPanel.remove(entity);
                // The sub-panel stays visible only while it still holds at least one group.
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount() > 0);
            }
            else if (entity instanceof JTopoBoxVolumeGroup) {
                volumeGroupPanel.remove(entity);
                volumeGroupPanel.setVisible(volumeGroupPanel.getComponentCount() > 0);
            }
        }

        // remove all box entity from the container panel
        public void removeAllEntities() {

            // Clears the tracked list together with both sub-panels, so they stay consistent.
            entityV.clear();
            
            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible(false);
            
            volumeGroupPanel.removeAll();
            volumeGroupPanel.setVisible(false);
        }
        
        protected LayoutManager createDefaultLayout() {
            // Supplies a horizontal layout with margin 15 and spacing 10, centred.
            return new DefaultLayout();
        }

        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {

            public DefaultLayout() {
                setMargin(15);
                setSpacing(10);
                setAlignment(SwingConstants.CENTER);
            }
        }
    }
}
