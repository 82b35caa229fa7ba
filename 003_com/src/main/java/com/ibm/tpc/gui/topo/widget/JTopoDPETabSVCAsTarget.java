/*
 * Keeps a topology box for a virtualizer subsystem in step with the data model, and lays out the
 * group boxes inside it. reattach reads the focused GraphSubsystem and the GraphDPETargetL2 record
 * stored under the same ID string. It copies label, health, alert and icon state into the shared
 * group model, adds volume and FC port summaries, and fires one change event at the end. The
 * nested ContainerPanel holds two vertical sub-panels, FC port groups first and volume groups
 * second. Each sub-panel is shown only while it has children, and entityV is kept in step with
 * both.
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

public class JTopoDPETabSVCAsTarget extends AbstractJTopoBox {

	protected void reattach() {
		if ( focusEntity == null )
			return;
		GraphSubsystem svc = (GraphSubsystem)focusEntity;
		GraphSubsystem.ID svcID = (GraphSubsystem.ID)svc.getEntityID();
		
        // The subview is keyed by the subsystem's ID rendered as a string, so both records must
        // share that ID for this lookup to find the counts used below.
        GraphDPETargetL2.ID subviewID = new GraphDPETargetL2.ID(svcID.getID().toString());
		GraphDPETargetL2 subview = (GraphDPETargetL2)canvas.getDataModel().get(subviewID);
		
		// widgetModel is cast to ITopoGroupModel; every field set below goes into it before the
		// single change event at the end.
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
		
		// get perf data for virtualized subsystem, then update 
		Enumeration enu = canvas.getDataModel().associator(GraphSubsystem2SubsystemPerf.TYPE, focusEntityID);
		// Performance status comes from the subsystem-to-perf associations of focusEntityID,
		// passed as an enumeration to the helper shared with JTopoIconSubsystem.
		JTopoIconSubsystem.setPerfStatus(groupModel, svc, enu);				
		
		// Clearing first makes each reattach rebuild the summaries instead of appending to those
		// left by an earlier call.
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
		
		// The totals combine both kinds: 12 volumes (3 abnormal) and 8 FC ports (1 abnormal) give
		// a total of 20 and an unfiltered count of 4.
		int total = volumeTotal + fcportTotal;
		int unfiltered = volumeUnfiltered + fcportUnfiltered;
		
		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		groupModel.setGroupKey(svc.getGroupKey());
				
		// Fired last, so listeners see the whole update at once rather than a half-filled model.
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

            // Runs only after both sub-panels are configured, because it adds them to this
            // container.
            initState();
        }
        
        private void initState() {
            // FC port groups are added before volume groups, which fixes their order within this
            // container.
            add(fcportGroupPanel);
            add(volumeGroupPanel);
            // The container starts with both sub-panels empty and hidden.
            removeAllEntities();
        }

        public void resetState() {
            super.resetState();
            // Re-adds and empties the two sub-panels after the base reset has run.
            initState();
        }

        /**
         * Arrange records from the canvas are ignored, so the sub-panels keep the fixed order set
         * in initState.
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
            // do nothing
        }

        // add a box entity to the container panel
        public void addEntity(AbstractJTopoEntity entity) {

            // Every entity is recorded in entityV, but only FC port and volume group boxes are
            // placed in a sub-panel; any other kind is tracked without being shown here.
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
                // Visibility follows the child count, so the sub-panel hides once its last group
                // is removed.
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount() > 0);
            }
            else if (entity instanceof JTopoBoxVolumeGroup) {
                volumeGroupPanel.remove(entity);
                volumeGroupPanel.setVisible(volumeGroupPanel.getComponentCount() > 0);
            }
        }

        // remove all box entity from the container panel
        public void removeAllEntities() {

            // The tracked list is cleared together with both sub-panels so the two never disagree.
            entityV.clear();
            fcportGroupPanel.removeAll();
            fcportGroupPanel.setVisible(false);
            
            volumeGroupPanel.removeAll();
            volumeGroupPanel.setVisible(false);
        }
        
        protected LayoutManager createDefaultLayout() {
            // Supplies a horizontal layout with margin 15 and spacing 10, with content centred.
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
